/*
 * Builds a BarCodePayAuth request with trans_type "8" for the order in org_pos_seq, with no
 * amount; isPolling is forwarded unchanged as is_polling.
 */
package com.syvano.pos.http.requestmodel;

import com.syvano.pos.http.RequestModel;

/**
 * 条码支付授权请求，trans_type 为 8
 */
public class BarCodePayAuthReqModel8 extends RequestModel{


    public BarCodePayAuthReqModel8(String order,String isPolling){
        putAction("BarCodePayAuth");
        putParam("pay_type", "502");
        putParam("trans_type", "8");
        putParam("org_pos_seq", order);
        putParam("is_polling",isPolling);
    }
}
