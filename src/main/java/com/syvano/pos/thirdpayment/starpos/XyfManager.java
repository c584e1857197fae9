/*
 * Starts the external payment SDK for payment, cancellation, daily settlement and goods return.
 * Each entry point reads the agency, company id and key from LoginManager, builds a key=value text
 * ending in the key, and takes its uppercase MD5 as the sign. It then builds a JSON request that
 * carries the fields and the sign but never the key. resolveBackIntent turns the SDK's returned
 * Intent into an XyfRespData.
 */
package com.syvano.pos.thirdpayment.starpos;

import android.app.Activity;
import android.content.Intent;

import cn.sellalix.xyfcashiersdk.service.XyfPay;
import cn.sellalix.xyfcashiersdk.utils.CalendarUtil;
import cn.sellalix.xyfcashiersdk.utils.XYFMD5Util;

import com.syvano.pos.cachemanager.LoginManager;
import com.syvano.pos.model.QueryStarPosOrderModel;

/**
 * 星火付支付
 */
public class XyfManager {
    /**
     * Created eagerly, so every caller shares one instance and the one currentCancelRefNo field.
     */
    private static XyfManager ourInstance = new XyfManager();
    private XyfManager() {
    }
    public static XyfManager getInstance() {
        return ourInstance;
    }

    /**
     * Starts as an empty string and is only read back through its getter, so it holds whatever the
     * last caller set.
     */
    private String currentCancelRefNo=""; //当前需要撤销的单据
    public String getCurrentCancelRefNo() {
        return currentCancelRefNo;
    }
    public void setCurrentCancelRefNo(String currentCancelRefNo) {
        this.currentCancelRefNo = currentCancelRefNo;
    }

    /**
     * 打开星火付支付
     * @param activty
     * @param mAmount
     * @param mOrderNo
     */
    public void startXyfPay(Activity activty, String mAmount, String mOrderNo) {
        String agency = LoginManager.getInstance().getStarPos_agency();
        String companyId = LoginManager.getInstance().getStarPos_companyId();
        String key = LoginManager.getInstance().getStarPos_key();

        // The signature input is key=value pairs joined by &, in a fixed order that ends with key.
        // An example is
        // actionName=com.syvano.StarPos&agency=A&amount=1.00&code=POSPAY&companyId=C&prdordno=N&key=K.
        // Changing the order, a name or a value changes the MD5 and so the sign.
        StringBuffer buffer = new StringBuffer();
        buffer.append("actionName=").append("com.syvano.StarPos");
        buffer.append("&agency=").append(agency);
        buffer.append("&amount=").append(mAmount);
        buffer.append("&code=").append("POSPAY");
        buffer.append("&companyId=").append(companyId);
        buffer.append("&prdordno=").append(mOrderNo);
        buffer.append("&key=").append(key);

        // The JSON below lists its fields in a different order from the signed text, and it also
        // sends the sign.
        String sign = buffer.toString();
        sign = XYFMD5Util.getMD5Str(sign).toUpperCase();//大写
        String jsonStr = "{\"actionName\":\"com.imageco.StarPos\",\"agency\":\""+agency+"\",\"amount\":\""+mAmount+"\"," +
                "\"code\":\"POSPAY\",\"prdordno\":\""+mOrderNo+"\",\"companyId\":\""+companyId+"\",\"sign\":\""+sign+"\"}";
        XyfPay xyfPay = new XyfPay();
        xyfPay.goXyfPay(activty, jsonStr, 0);
    }

    /**
     * 打开星火付撤销
     * @param activty
     * @param response
     * @param payMode
     */
    public void startXyfCancelPay(Activity activty, QueryStarPosOrderModel response, String payMode) {
        String agency = LoginManager.getInstance().getStarPos_agency();
        String companyId = LoginManager.getInstance().getStarPos_companyId();
        String key = LoginManager.getInstance().getStarPos_key();

        StringBuffer buffer = new StringBuffer();
        buffer.append("actionName=").append("com.syvano.StarPos");
        buffer.append("&agency=").append(agency);
        // Every signed value comes from response.getData(), so a null data object throws before
        // anything reaches the SDK.
        buffer.append("&amount=").append(response.getData().getAmout());
        buffer.append("&code=").append("CANCELPAY");
        buffer.append("&companyId=").append(companyId);
        buffer.append("&createDate=").append(response.getData().getCreatedate());
        buffer.append("&payNo=").append(response.getData().getPAYNO());
        buffer.append("&prdordno=").append(response.getData().getPrdordno());
        buffer.append("&key=").append(key);

        String sign = buffer.toString();
        sign = XYFMD5Util.getMD5Str(sign).toUpperCase();//大写
        String jsonStr = "{\"actionName\":\"com.imageco.StarPos\",\"agency\":\""+agency+"\",\"amount\":\""+response.getData().getAmout()+"\"," +
                "\"code\":\"CANCELPAY\",\"createDate\":\""+response.getData().getCreatedate()+"\",\"payNo\":\""+response.getData().getPAYNO()+"\","+
                "\"prdordno\":\""+response.getData().getPrdordno()+"\",\"companyId\":\""+companyId+"\",\"sign\":\""+sign+"\"}";
        XyfPay xyfPay = new XyfPay();
        // A payMode that is not an integer makes parseInt throw NumberFormatException, and the SDK
        // is never called.
        xyfPay.cancelPay(activty, jsonStr , Integer.parseInt(payMode));
    }

    /**
     * 封装星火付数据
     * @param intent
     */
    public XyfRespData resolveBackIntent(Intent intent){
        // Any missing extra gives null from getStringExtra, which replaces the empty defaults in
        // XyfRespData.
        XyfRespData respData = new XyfRespData();
        respData.setCode(intent.getStringExtra("code"));
        respData.setJsonstr(intent.getStringExtra("jsonStr"));
        respData.setTradeType(intent.getStringExtra("tradeType"));
        return respData;
    }

    /**
     * 日结
     * @param activty
     */
    public void startXyfSettleBill(Activity activty) {
        String agency = LoginManager.getInstance().getStarPos_agency();
        String companyId = LoginManager.getInstance().getStarPos_companyId();
        String key = LoginManager.getInstance().getStarPos_key();

        // A 14-digit time stamp from year down to second, taken once so that the signed text and
        // the JSON carry the same value.
        String timestamps = CalendarUtil.getCurrentDate("yyyyMMddHHmmss");
        StringBuffer buffer = new StringBuffer();
        buffer.append("actionName=").append("com.syvano.StarPos");
        buffer.append("&agency=").append(agency);
        buffer.append("&companyId=").append(companyId);
        buffer.append("&timestamps=").append(timestamps);
        buffer.append("&key=").append(key);

        String sign = buffer.toString();
        sign = XYFMD5Util.getMD5Str(sign).toUpperCase();//大写
        String jsonStr = "{\"actionName\":\"com.imageco.StarPos\",\"agency\":\""+agency+"\",\"companyId\":\""+companyId+"\"," +
                "\"timestamps\":\""+timestamps+"\",\"sign\":\""+sign+"\"}";
        XyfPay xyfPay = new XyfPay();
        xyfPay.goSettleBill(activty, jsonStr);
    }

    /**
     * 打开星火付货品关联
     * @param activty
     * @param returnType
     */
    public void startXyfGoodsReturn(Activity activty, int returnType) {
        String agency = LoginManager.getInstance().getStarPos_agency();
        String companyId = LoginManager.getInstance().getStarPos_companyId();
        String key = LoginManager.getInstance().getStarPos_key();

        String timestamps = CalendarUtil.getCurrentDate("yyyyMMddHHmmss");
        StringBuffer buffer = new StringBuffer();
        buffer.append("actionName=").append("com.syvano.StarPos");
        buffer.append("&agency=").append(agency);
        buffer.append("&companyId=").append(companyId);
        // returnType is signed as a bare number but sent in the JSON as a quoted string.
        buffer.append("&returnType=").append(returnType);
        buffer.append("&timestamps=").append(timestamps);
        buffer.append("&key=").append(key);

        String sign = buffer.toString();
        sign = XYFMD5Util.getMD5Str(sign).toUpperCase();//大写
        String jsonStr = "{\"actionName\":\"com.imageco.StarPos\",\"agency\":\""+agency+"\",\"companyId\":\""+companyId+"\"," +
                "\"returnType\":\""+returnType+"\",\"timestamps\":\""+timestamps+"\",\"sign\":\""+sign+"\"}";
        XyfPay xyfPay = new XyfPay();
        xyfPay.goodsReturn(activty, jsonStr);
    }

}
