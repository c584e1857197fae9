/*
 * Declares the barcode payment operations a view can trigger: pay, status query, reversal,
 * remaining-amount lookup and refund, the last four identified by an org_pos_seq value.
 */
package com.syvano.pos.presenter;

/**
 * 功能：条码支付Presenter接口
 */
public interface IBarCodePayPresenter {

    void requestBarCodePay(String barcode_info, String order_amt, String trans_type);

    void requestBarCodeQuery(String orgPosSeq);

    void requestBarCodeReversePay(String org_pos_seq,String passkey);

    void requestBarCodeRemain(String org_pos_seq);

    void requestBarCodeRefund(String org_pos_seq,String remain_amt,String tx_amt,String passkey);

}
