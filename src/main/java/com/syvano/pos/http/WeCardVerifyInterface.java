/*
 * Sends a WeCardVerify request with code and amount through HttpUtil as soon as the object is
 * constructed. On response code "0" it opens the verify screen with the returned data, or shows a
 * toast when that data is missing. Any other code shows an alert with the server message.
 */
package com.syvano.pos.http;

import com.syvano.pos.activity.BaseFragmentActivity;
import com.syvano.pos.activity.WeCardVerifyActivity;
import com.syvano.pos.dialog.CustomDialog;
import com.syvano.pos.model.WeCardVerifyModel;
import com.syvano.pos.utils.ToastUtil;

public class WeCardVerifyInterface {


    public WeCardVerifyInterface(final BaseFragmentActivity activity, String code, String amount) {
        RequestModel requestModel = new RequestModel();
        requestModel.putAction("WeCardVerify");
        requestModel.putParam("code", code);
        requestModel.putParam("amount", amount);


        HttpUtil.getInstance().post(requestModel, new RequestCallBack<WeCardVerifyModel>() {
            @Override
            public void onSuccess(WeCardVerifyModel response) {
                if ("0".equals(response.getCode())) {
                    WeCardVerifyModel.DataBean dataBean = response.getData();
                    if (dataBean==null){
                        ToastUtil.showToast("微信礼品卡验证异常");
                    }else {
                        WeCardVerifyActivity.toActivity(activity, dataBean);
                    }
                } else {
                    WeCardVerifyModel.DataBean errorData = response.getData();
                    // Data may be absent on failure, so the detail line falls back to an empty
                    // string instead of dereferencing null.
                    CustomDialog.alert(response.getMsg(), errorData == null ? "" : errorData.getDetail_error_desc());
                }
            }
        });
    }
}
