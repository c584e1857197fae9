/*
 * Uploads stored third-party payment results to the backend. uploadStarPosTrade picks a cancel,
 * finish or goods-return request from the flags on a stored row, posts it without a network check,
 * and deletes that row once isNeedDelete accepts the response. isRequestSuccess only tests a
 * CompleteOrderModel for null.
 */
package com.syvano.pos.thirdpayment;

import com.syvano.pos.dao.TableStarPosUploadBeanDao;
import com.syvano.pos.database.table.TableStarPosUploadBean;
import com.syvano.pos.http.HttpUtil;
import com.syvano.pos.http.RequestCallBack;
import com.syvano.pos.http.RequestModel;
import com.syvano.pos.http.RequestModelFactory;
import com.syvano.pos.model.base.BaseModel;
import com.syvano.pos.model.base.CompleteOrderModel;

/**
 * 第三方支付交易上传
 */
public class TradeUploadManager {

    /**
     * Any non-null response counts as success, whatever its own status.
     */
    public static boolean isRequestSuccess(CompleteOrderModel response) {
        if (response != null) {
            return true;
        }
        return false;
    }

    /**
     * 上传交易结果---星火付
     * @param bean
     */
    public static void uploadStarPosTrade(final TableStarPosUploadBean bean) {
        RequestModel requestModel = null;

        // The flags are checked in this order, so a row marked as both cancel and POS pay is
        // uploaded as a cancel.
        if (bean.isCancelPay()) {
            requestModel = RequestModelFactory.buildStarPosCancelModel(bean.getReference_no(), bean.getJsonstr(), bean.getCode(), bean.getTradeType());
        } else if (bean.isPosPay()) {
            requestModel = RequestModelFactory.buildStarPosFinishModel(bean.getPrdordno(), bean.getJsonstr(), bean.getCode(), bean.getTradeType());
        } else if (bean.isGoodsReturn()) {
            requestModel = RequestModelFactory.buildStarPosGoodsReturnModel(bean.getJsonstr());
        }

        HttpUtil.getInstance().postNoCheckNet(requestModel, new RequestCallBack<BaseModel>(true) {
            @Override
            public void onSuccess(BaseModel response) {

            }

            @Override
            public void onFinish(BaseModel response) {
                // The row is removed in onFinish, not onSuccess, so the keep-or-delete decision
                // comes from isNeedDelete alone.
                if (isNeedDelete(response)) {
                    TableStarPosUploadBeanDao.delete(bean.getId());
                }
            }
        });

    }

    /**
     * The row stays when the response is null or is a failure with code "99999", "99998" or
     * "99996". Any success, or a failure with any other code such as "10001", deletes it.
     */
    private static boolean isNeedDelete(BaseModel response) {
        if (response != null) {
            if (!response.isSuccess()) {
                if (response.getCode().equals("99999")||response.getCode().equals("99998")||response.getCode().equals("99996")) {
                    return false;
                }
            }
            return true;
        } else {
            return false;
        }
    }
}
