/*
 * Builds a BarCodePayAuth request with trans_type "7" that carries no amount, only the order as
 * org_pos_seq and pay_type "502".
 */
package com.syvano.pos.http.requestmodel;

import com.syvano.pos.http.RequestModel;

/**
 * 条码支付授权请求，trans_type 为 7
 */
public class BarCodePayAuthReqModel7 extends RequestModel {

    public BarCodePayAuthReqModel7(String order){
        putAction("BarCodePayAuth");
        putParam("pay_type", "502");
        putParam("trans_type", "7");
        putParam("org_pos_seq", order);
    }
}
