/*
 * Looks up a WeChat card by its code on the server and routes by card type: type "2" goes straight
 * to verification, and type "3" opens the amount input screen with the brand name and the overplus
 * value from the trace info. The request starts in the constructor, so creating the object is the
 * call. A reply whose code is not "0" shows the server message in a dialog, while missing data,
 * base info or trace info shows a toast instead.
 */
package com.syvano.pos.http;

import com.syvano.pos.activity.BaseFragmentActivity;
import com.syvano.pos.activity.WeCardInputAmountActivity;
import com.syvano.pos.dialog.CustomDialog;
import com.syvano.pos.model.GetWeCardInfoModel;
import com.syvano.pos.utils.ToastUtil;

/**
 * 创建描述：获取微信卡券  获取卡券信息
 */

public class GetWeCardInfoInterface {



    public GetWeCardInfoInterface(final BaseFragmentActivity activity, final String code) {
        RequestModel requestModel = new RequestModel();
        requestModel.putAction("GetWeCardInfo");
        requestModel.putParam("code",code);
        HttpUtil.getInstance().post(requestModel, new RequestCallBack<GetWeCardInfoModel>() {
            @Override
            public void onSuccess(GetWeCardInfoModel response) {

                if ("0".equals(response.getCode())) {

                    GetWeCardInfoModel.DataBean data = response.getData();
                    if (data==null){
                        ToastUtil.showToast("获取微信礼品卡信息异常");
                    }else {

                        GetWeCardInfoModel.DataBean.BaseInfoBean base_info = data.getBase_info();
                        if (base_info==null){
                            ToastUtil.showToast("获取微信礼品卡信息异常");
                        }else {
                            // Card types other than "2" and "3" fall through with no action and no
                            // message.
                            if ("2".equals(base_info.getCard_type())){
                                new WeCardVerifyInterface(activity,code,null);
                            }else if ("3".equals(base_info.getCard_type())){
                                if (data.getTrace_info()==null){
                                    ToastUtil.showToast("获取微信礼品卡信息异常");
                                    return;
                                }
                                //进入输入金额页面
                                WeCardInputAmountActivity.toActivity(activity,code,base_info.getBrand_name(),data.getTrace_info().getOverplus());
                            }
                        }
                    }

                } else {
                    CustomDialog.alert(response.getMsg());
                }
            }
        });
    }
}
