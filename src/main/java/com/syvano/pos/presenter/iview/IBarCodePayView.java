/*
 * Declares the callbacks a presenter uses to hand scan-code payment results back to the screen:
 * one success callback each for payment, refund, reversal and balance query, a general failure and
 * a payment-specific failure carrying a message, and a request to close the screen.
 */
package com.syvano.pos.presenter.iview;

import com.syvano.pos.model.BarCodeReversePayModel;
import com.syvano.pos.model.PayRefundModel;
import com.syvano.pos.model.base.BarCodeRemainModel;
import com.syvano.pos.model.base.BarcodePayModel;

/**
 * 扫码支付界面iview
 */
public interface IBarCodePayView {

    /**
     * Takes only a message string, so the screen gets no response object on this path.
     */
    void requestFailure(String msg);

    void requestBarCodePaySuccess(BarcodePayModel response);

    void requestBarCodeRefundSuccess(PayRefundModel response);

    void requestBarCodeReversePaySuccess(BarCodeReversePayModel response);

    void requestBarCodeRemainSuccess(BarCodeRemainModel response);

    /**
     * Kept apart from requestFailure so the screen can react to a failed payment differently from
     * other failed requests.
     */
    void requestBarCodePayFailure(String msg);

    void finishActivity();

}
