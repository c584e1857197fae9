/*
 * Builds a BarCodePayAuth request with trans_type "4", carrying tx_amt and the barcode info as
 * given; pay_type is always "502".
 */
package com.syvano.pos.http.requestmodel;

import com.syvano.pos.http.RequestModel;

/**
 * 条码支付授权请求，trans_type 为 4
 */
public class BarCodePayAuthReqModel4 extends RequestModel {

    public BarCodePayAuthReqModel4(String tx_amt, String barcodeInfo) {
        putAction("BarCodePayAuth");
        putParam("pay_type", "502");
        putParam("trans_type", "4");
        putParam("tx_amt", tx_amt);
        putParam("barcode_info", barcodeInfo);
    }
}
