/*
 * Builds the request models the POS app sends to its server, one static method per server action.
 * Most methods create a fresh RequestModel, set the action with putAction and copy their arguments
 * into named params. The upload builder instead sets a URL and attaches a file. The create-order
 * and POS-login builders also read stored or device values through the application instance. No
 * builder keeps state, so each call returns an independent model.
 */
package com.syvano.pos.http;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.syvano.pos.application.WangCaiApplication;
import com.syvano.pos.bean.LoginRecord;
import com.syvano.pos.cachemanager.LoginManager;
import com.syvano.pos.utils.AppUtil;
import com.syvano.pos.utils.FileUtils;
import com.syvano.pos.utils.SharedPreferencesUtils;
import com.syvano.pos.volleyimageco.config.UrlConfig;
import com.syvano.pos.volleyimageco.imagecorequest.ActivateRequest;

/**
 * 用来构建请求模型的工厂类
 */
public class RequestModelFactory {
    public static final String trans_type_money = "1";  //金额计算的交易方式
    public static final String trans_type_pwd = "2";  //密码计算的交易方式
    public static final String trans_type_times = "3";  //次数
    /**
     * Sent as asscode_type: the scan builder always passes the first value and the input builder
     * always passes the second.
     */
    public static final String asscode_type_scan = "098";
    public static final String asscode_type_input = "099";


    /**
     * Unlike the other builders, this sets no action. The target is the upload URL from UrlConfig,
     * and the single part is named "file", holding the file FileUtils derives from filePath rather
     * than filePath itself.
     */
    public static RequestModel buildUpPicModel(String filePath) {
        RequestModel requestModel = new RequestModel();
        requestModel.setUrl(UrlConfig.getInstance().getUploadUrl());
        requestModel.putFile("file", FileUtils.getTempFileScaleFile(filePath));
        return requestModel;
    }

    /**
     * All four params are put whatever trans_type is; nothing here checks which of money, pwd or
     * times matches the type.
     */
    public static RequestModel buildSecondCheckModel(String trans_type, String money, String pwd, String times) {
        RequestModel requestModel = new RequestModel();
        requestModel.putAction("CheckMoneyPwd");
        requestModel.putParam("trans_type", trans_type);
        requestModel.putParam("money", money);
        requestModel.putParam("pwd", pwd);
        requestModel.putParam("times", times);
        return requestModel;
    }

    /**
     * Used by the scan and input builders. An empty or null code or asscode_hex is left out, while
     * asscode_type is always put. For example, the scan builder passes "" as code, so its model
     * carries only asscode_hex and asscode_type "098".
     */
    private static RequestModel buildCheckCodeModel(String code, String asscode_hex, String asscode_type) {
        RequestModel requestModel = new RequestModel();
        requestModel.putAction("CheckCode");
        if (!TextUtils.isEmpty(code)) {
            requestModel.putParam("asscode", code);
        }
        if (!TextUtils.isEmpty(asscode_hex)) {
            requestModel.putParam("asscode_hex", asscode_hex);
        }
        requestModel.putParam("asscode_type", asscode_type);
        return requestModel;
    }

    public static RequestModel buildCheckCodeModeForScan(String asscode_hex) {
        return buildCheckCodeModel("", asscode_hex, asscode_type_scan);
    }

    public static RequestModel buildCheckCodeModeForInput(String code) {
        return buildCheckCodeModel(code, "", asscode_type_input);
    }

    /**
     * Copies the seven fields of params one to one; params must not be null because its fields are
     * read directly.
     */
    public static RequestModel buildActivateModel(ActivateRequest.ActivateParams params) {
        RequestModel requestModel = new RequestModel();
        requestModel.putAction("ActivateEpos");
        requestModel.putParam("pos_name", params.pos_name);
        requestModel.putParam("address", params.address);
        requestModel.putParam("city_code", params.city_code);
        requestModel.putParam("node_id", params.node_id);
        requestModel.putParam("province_code", params.province_code);
        requestModel.putParam("town_code", params.town_code);
        requestModel.putParam("store_id", params.store_id);
        return requestModel;
    }

    /**
     * String concatenation turns goodsNum into text, so 5 becomes "5" and -1 becomes "-1". The two
     * messages set below are the common failure and success texts for this request.
     */
    public static RequestModel buildAddStorageModel(String goodsId, int goodsNum) {
        RequestModel requestModel = new RequestModel();
        requestModel.putAction("AddStorage");
        requestModel.putParam("goods_id", goodsId);
        requestModel.putParam("goods_num", "" + goodsNum);
        requestModel.setStr_common_fail_msg("添加失败");
        requestModel.setStr_common_success_msg("添加成功");
        return requestModel;
    }

    /**
     * Marks an order as failed: trans_status is fixed at "0" and transType at "2". trace_no,
     * batch_no and reference_no are sent empty, and only org_pos_seq comes from the caller.
     */
    public static RequestModel buildCompleteFalseOrderModel(@NonNull String org_pos_seq) {
        RequestModel requestModel = new RequestModel();
        requestModel.putAction("CompleteOrder");
        requestModel.putParam("org_pos_seq", org_pos_seq);
        requestModel.putParam("trans_status", "0");//交易失败
        requestModel.putParam("trace_no", "");
        requestModel.putParam("batch_no", "");
        requestModel.putParam("reference_no", "");
        requestModel.putParam("transType", "2");
        return requestModel;
    }


    public static RequestModel buildCreateOrderModel(String promPayMoney, String totalPayMoney, String orderID) {
        RequestModel requestModel = new RequestModel();
        requestModel.putAction("CreateOrder");
        // terminalId is added only for the channel LoginManager reports. Its value is the
        // "BASE_POSID" preference, falling back to "" when none is stored, so the param can be
        // present but empty.
        if (LoginManager.getInstance().isSHHS_channel()) {//该渠道专属参数，绑定该POS机ID
            String base_posid = (String) SharedPreferencesUtils.getParam(WangCaiApplication.getInstance(), "BASE_POSID", "");
            requestModel.putParam("terminalId", base_posid);
        }
        // Argument names differ from the keys: orderID goes out as card_no, promPayMoney as
        // order_amt and totalPayMoney as no_discount_amt.
        requestModel.putParam("card_no", orderID);
        requestModel.putParam("order_amt", promPayMoney);
        requestModel.putParam("no_discount_amt", totalPayMoney);
        return requestModel;
    }


    public static RequestModel buildLoginManagerModel(LoginRecord loginRecord) {
        RequestModel requestModel = new RequestModel();
        // Sends only the credentials; buildLoginPosModel uses the "Login" action and also binds
        // the POS id and the device serial.
        requestModel.putAction("NodeLogin");
        requestModel.putParam("username", loginRecord.getUserName());
        requestModel.putParam("password", loginRecord.getPwd());
        return requestModel;
    }

    public static RequestModel buildLoginPosModel(LoginRecord loginRecord) {
        RequestModel requestModel = new RequestModel();
        requestModel.putAction("Login");
        requestModel.putParam("username", loginRecord.getUserName());
        requestModel.putParam("password", loginRecord.getPwd());
        requestModel.putParam("pos_id", loginRecord.getPosId());
        // The serial is read from the device through AppUtil at call time, not taken from
        // loginRecord.
        requestModel.putParam("sn", AppUtil.getSn(WangCaiApplication.getInstance()));
        return requestModel;
    }

    public static RequestModel buildStarPosNewOrderInfoModel(String money) {
        RequestModel requestModel = new RequestModel();
        requestModel.putAction("XyfBankCardPayCreate");
        // No order number is sent here; the finish, query and cancel builders below each take one
        // from the caller.
        requestModel.putParam("order_amt", money);
        return requestModel;
    }

    //结束交易
    public static RequestModel buildStarPosFinishModel(String orderNo, String jsonStr, String signatureData, String signatureMeth) {


        RequestModel requestModel = new RequestModel();
        requestModel.putAction("XyfBankCardPayComplate");
        // Argument names differ from the keys: signatureData is sent as code, signatureMeth as
        // tradeType and orderNo as prdordno.
        requestModel.putParam("jsonstr", jsonStr);
        requestModel.putParam("code", signatureData);
        requestModel.putParam("tradeType", signatureMeth);
        requestModel.putParam("prdordno", orderNo);

        return requestModel;
    }

    //订单查询
    public static RequestModel buildStarPosQueryOrderModel(String orderNo) {
        RequestModel requestModel = new RequestModel();
        requestModel.putAction("XyfBankCardPayQuery");
        // The caller's orderNo goes out under reference_no, the same key the cancel builder uses.
        requestModel.putParam("reference_no", orderNo);
        return requestModel;
    }

    //订单取消
    public static RequestModel buildStarPosCancelModel(String reference_no, String jsonStr, String code, String tradeType) {
        RequestModel requestModel = new RequestModel();
        requestModel.putAction("XyfBankCardPayCancel");
        requestModel.putParam("jsonstr", jsonStr);
        requestModel.putParam("code", code);
        requestModel.putParam("tradeType", tradeType);
        requestModel.putParam("reference_no", reference_no);
        return requestModel;
    }

    //退货
    public static RequestModel buildStarPosGoodsReturnModel(String jsonStr) {
        RequestModel requestModel = new RequestModel();
        // Unlike the cancel builder, no reference, code or tradeType params are added; only
        // jsonStr is sent.
        requestModel.putAction("XyfBankCardPayRefund");
        requestModel.putParam("jsonstr", jsonStr);
        return requestModel;
    }

    //交接班查询
    public static RequestModel buildShiftSettleSelectModel() {
        RequestModel requestModel = new RequestModel();
        // Carries the action alone with no params, as does the ShiftSettleDailyV3 builder below.
        requestModel.putAction("ShiftSettleSelect");
        return requestModel;
    }

    //日结明细
    public static RequestModel buildAccountDailyDetailModel(String resid, String type) {
        RequestModel requestModel = new RequestModel();
        requestModel.putAction("AccountDailyDetail");
        // resid and type pass through unchecked; the settle-detail builder sends the same two keys
        // under another action.
        requestModel.putParam("resid", resid);
        requestModel.putParam("type", type);
        return requestModel;

    }

    //结算明细
    public static RequestModel buildAccountSettleDetailModel(String resid, String type) {
        RequestModel requestModel = new RequestModel();
        requestModel.putAction("AccountSettleDetail");
        requestModel.putParam("resid", resid);
        requestModel.putParam("type", type);
        return requestModel;
    }

    //交接班
    public static RequestModel buildShiftSettleDailyModel() {
        RequestModel requestModel = new RequestModel();
        requestModel.putAction("ShiftSettleDailyV3");
        return requestModel;
    }

    //日结
    public static RequestModel buildAccountDailyModel(String deal_date) {
        RequestModel requestModel = new RequestModel();
        requestModel.putAction("AccountDailyV3");
        // deal_date is sent as given, with no formatting or check here.
        requestModel.putParam("deal_date", deal_date);
        return requestModel;
    }
}
