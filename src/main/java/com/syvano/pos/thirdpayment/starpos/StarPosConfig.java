/*
 * Keeps fixed response codes and trade-type names for the payment SDK. The trade types are
 * compared as exact, case-sensitive strings.
 */
package com.syvano.pos.thirdpayment.starpos;

public class StarPosConfig {

    /**
     * Codes are six-digit strings and must be compared as strings, since leading zeros matter.
     */
    public final static String RspCod_SUCCESS = "000000";                       //成功
    public final static String RspCod_FALSE = "000001";                         //失败
    public final static String RspCod_NOLOGIN = "000009";                       //未登陆
    public final static String TRANS_TYPE_CANCELPAY = "CANCELPAY";              //撤销交易
    public final static String TRANS_TYPE_POSPAY = "POSPAY";                    //正常交易
    /**
     * Unlike the two uppercase types above, this value is lower camel case, and it has to match
     * exactly when compared.
     */
    public final static String TRANS_TYPE_GOODS_RETURN = "goodsReturn";         //货品关联

}
