/*
 * Declares the payment operations a presenter offers: binding and unbinding an AIDL service,
 * collection, refund, pre-authorization with confirm and cancel, revocation, card-number lookup,
 * reprint of the last slip and a default EPOS check. Most requests have a matching Result method
 * that takes the returned Intent plus the amounts or codes needed to handle it.
 */
package com.syvano.pos.presenter;

import android.content.Intent;

public interface ISHHSPaymentPresenter {
    public void bindAIDLService();

    public void unbindAIDLService();

    public void collection(String oriSalesOrderId, String soSalesOrderId, String txnAmt, String txnTime);

    /**
     * Collection has two result handlers, one that records the order and one that completes it,
     * both given the same transaction flow number.
     */
    public void collectionResultRecordOrder(Intent intent, String txnFlowNumber);

    public void collectionResultCompleteOrder(Intent intent, String txnFlowNumber);

    public void refund(String txnAmt, String discountAmt, String ori_order_no);

    public void refundResult(Intent intent, String txnAmt, String discountAmt);

    public void authorization(String txnAmt);

    public void authorizationResult(Intent intent, String txnAmt);

    public void authorizationConfirm(String authCode, String voucherNo, String txnAmt);

    public void authorizationConfirmResult(Intent intent, String authCode, String txnAmt);

    public void authorizationCancel(String authCode, String voucherNo, String txnAmt);

    public void authorizationCancelResult(Intent intent, String authCode, String txnAmt);

    public void revocation(String ori_order_no);

    public void revocationResult(Intent intent, String txnAmt, String discountAmt);

    public void getCardNum();

    public void rePrintLast();

    public void requestCheckDefaultEpos();
}
