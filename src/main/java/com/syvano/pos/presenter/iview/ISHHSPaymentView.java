/*
 * Declares the callbacks a presenter uses once a terminal payment action has been reported, so the
 * screen can finish. Each callback gets back the Intent the terminal returned together with the
 * server's CompleteOrderModel. Refund and revocation also carry the original reference number and
 * amount.
 */
package com.syvano.pos.presenter.iview;

import android.content.Intent;

import com.syvano.pos.model.base.CompleteOrderModel;

/**
 * 栅格支付界面iview
 */
public interface ISHHSPaymentView {

    void finishActivity();

    /**
     * 获取支付信息后uploadResult
     */
    void collectionCompleteOrderFinish(Intent intent,CompleteOrderModel response);

    /**
     * 扫码成功后uploadResult
     */
    void collectionRecordOrderFinish(Intent intent,CompleteOrderModel response);

    /**
     * 退货后uploadResult
     */
    void refundFinish(Intent intent,CompleteOrderModel response,String orgRefNo,String orgAmount);

    /**
     * 撤销后uploadResult
     */
    void revocationFinish(Intent intent,CompleteOrderModel response,String orgRefNo,String orgAmount);

}
