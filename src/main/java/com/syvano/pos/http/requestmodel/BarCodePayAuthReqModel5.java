/*
 * Builds a BarCodePayAuth request with trans_type "5", naming the order as org_pos_seq together
 * with tx_amt; pay_type is fixed at "502".
 */
package com.syvano.pos.http.requestmodel;

import com.syvano.pos.http.RequestModel;

/**
 * 条码支付授权请求，trans_type 为 5
 */
public class BarCodePayAuthReqModel5 extends RequestModel {

    public BarCodePayAuthReqModel5(String tx_amt, String order){
        putAction("BarCodePayAuth");
        putParam("pay_type", "502");
        putParam("trans_type", "5");
        putParam("tx_amt", tx_amt);
        putParam("org_pos_seq", order);
    }
}
