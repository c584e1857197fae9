/*
 * Drives bank-card operations on the POS terminal: sale, coupon redemption, refund, void, and
 * pre-authorization with its reverse and confirm steps. Each public method builds an SHHSRequest
 * with a fixed trans type and hands it to the SHHSUtils singleton. When the callback result is
 * successful and echoes the same trans type, a private method posts a matching action to the
 * backend through HttpUtil. In that post's onFinish, a response that isRequestSuccess rejects
 * makes BankCardDao keep the record locally, and the caller's listener is notified afterwards
 * either way. The sale and card-redemption flows keep their outbound order number in
 * SharedPreferences under OUT_ORDER_NO so that a follow-up request can reuse it.
 */
package com.syvano.pos.presenter.impl;

import android.app.Activity;

import com.syvano.pos.dao.BankCardDao;
import com.syvano.pos.http.HttpUtil;
import com.syvano.pos.http.RequestCallBack;
import com.syvano.pos.http.RequestModel;
import com.syvano.pos.model.base.CompleteOrderModel;
import com.syvano.pos.shhs.BankCardInfo;
import com.syvano.pos.shhs.SHHSRequest;
import com.syvano.pos.shhs.SHHSResult;
import com.syvano.pos.shhs.SHHSUtils;
import com.syvano.pos.thirdpayment.PayUtils;
import com.syvano.pos.utils.NumberUtil;
import com.syvano.pos.utils.SharedPreferencesUtils;
import com.syvano.pos.utils.SoundPlayUtils;

/**
 * Holds no state of its own, only static methods and listener interfaces. The state that calls
 * share lives in SharedPreferences: OUT_ORDER_NO, written per sale, and the BASE_MERCHANTID,
 * BASE_POSID and BASE_MERCHANTNAME values read for every backend post. All results reach callers
 * through callbacks, never through return values.
 */
public class BankCardPresenter {

    /**
     * 银行卡收款
     *
     * @param activity                 activity
     * @param amount                   收款金额
     * @param onRecordOrderListener    RecordOrder回调
     */
    public static void collection(final Activity activity, final String amount,
                                  final OnRecordOrderListener onRecordOrderListener) {
        // Must run before either callback below reaches SoundPlayUtils.getInstance(). Only this
        // flow and the card-based favorableCollection play sounds, so only they call init.
        SoundPlayUtils.init(activity);
        final SHHSRequest request = new SHHSRequest();
        // A sale is a trans type 2 request whose amount is the caller's string converted to a long
        // by NumberUtil; that long is the value the terminal sees.
        request.setTransType(2);
        request.setAmount(NumberUtil.setDoubleToLong(amount));
        // The fresh order number is written to preferences before send, because the failure branch
        // rebuilds its request from the stored copy rather than from this local variable. A second
        // collection started before the first finishes would overwrite it.
        String outOrderNo = PayUtils.createOrderNo();
        SharedPreferencesUtils.setParam(activity, "OUT_ORDER_NO", outOrderNo);
        request.setOutOrderNo(outOrderNo);
        // Both branches of this callback end by informing the listener: on success through
        // recordOrder, which calls onRecordOrder, and on failure through onFailure after the
        // follow-up request.
        SHHSUtils.getInstance().send(activity, request, new SHHSUtils.SHHSCallBack() {
            @Override
            public void onSHHSCallBack(SHHSResult result) {
                // Success needs both the flag and an echo of the request's type. For example, a
                // result that is successful but reports type 211 instead of 2 still falls into the
                // else branch.
                if (result.isSuccess() && result.getTransType() == request.getTransType()) {
                    SoundPlayUtils.getInstance().playSuccess();
                    recordOrder(activity, result, onRecordOrderListener);
                } else {
                    // Shadows the outer request, so the callback nested below compares the result
                    // against type 211, not 2. The follow-up request carries only the type and the
                    // stored order number, with no amount or card data.
                    final SHHSRequest request = new SHHSRequest();
                    request.setTransType(211);
                    // Reads back the value stored just before the sale was sent. If the key is
                    // missing, the empty-string default is sent as the order number.
                    request.setOutOrderNo((String) SharedPreferencesUtils.getParam(activity, "OUT_ORDER_NO", ""));
                    SHHSUtils.getInstance().send(activity, request, new SHHSUtils.SHHSCallBack() {
                        @Override
                        public void onSHHSCallBack(SHHSResult result) {
                            // A successful type 211 result is treated the same as a direct sale
                            // success: the success sound plays and the result is recorded with the
                            // backend.
                            if (result.isSuccess() && result.getTransType() == request.getTransType()) {
                                SoundPlayUtils.getInstance().playSuccess();
                                recordOrder(activity, result, onRecordOrderListener);
                            } else {
                                // Reached only when the sale and the follow-up have both failed.
                                // The listener then gets onFailure and never onRecordOrder.
                                SoundPlayUtils.getInstance().playFalse();
                                if (onRecordOrderListener != null) {
                                    onRecordOrderListener.onFailure("交易异常,请重新发起交易或拨打客服热线400-555-0100");
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * 保存成功的交易记录
     *
     * @param activity                 activity
     * @param result                   交易结果
     * @param onRecordOrderListener    RecordOrder回调
     */
    private static void recordOrder(final Activity activity, final SHHSResult result,
                                    final OnRecordOrderListener onRecordOrderListener) {
        // Builds the RecordOrder post for a successful sale. Every value comes from the terminal
        // result or from stored merchant settings, so nothing the caller passed in reaches it
        // except the activity and the listener.
        RequestModel req = new RequestModel();
        req.putAction("RecordOrder");
        req.putParam("trans_status", "1");
        // Converts the result's long amount back with NumberUtil.getLongToDouble for order_amt.
        // The raw long is also sent as "amount" further down.
        req.putParam("order_amt", NumberUtil.getLongToDouble(result.getAmount()));
        // The card number goes out twice, as card_no here and as cardNo below; both keys are
        // filled from the same getter.
        req.putParam("card_no", result.getCardNo());

        // Numeric fields are turned into strings by concatenation, so trans type 2 is sent as "2".
        req.putParam("transType", result.getTransType() + "");
        req.putParam("amount", result.getAmount() + "");
        req.putParam("transAmount", result.getTransAmount() + "");
        req.putParam("transTime", result.getTransTime());
        req.putParam("cardNo", result.getCardNo());
        req.putParam("trace_no", result.getTraceNo());
        req.putParam("batch_no", result.getBatchNum());
        req.putParam("reference_no", result.getReferenceNo());
        req.putParam("isoField55", result.getIsoField55());
        req.putParam("acqCode", result.getAcqCode());
        req.putParam("IisCode", result.getIisCode());
        req.putParam("CardSerialNo", result.getCardSerialNo());
        req.putParam("expDate", result.getExpDate());
        req.putParam("operatorNo", result.getOperatorNo());
        // Merchant and terminal identity come from preferences, each with an empty-string default,
        // so a device that has never stored them posts empty values rather than failing.
        req.putParam("merchantId", (String) SharedPreferencesUtils.getParam(activity, "BASE_MERCHANTID", ""));
        req.putParam("terminalId", (String) SharedPreferencesUtils.getParam(activity, "BASE_POSID", ""));
        req.putParam("merchantName", (String) SharedPreferencesUtils.getParam(activity, "BASE_MERCHANTNAME", ""));
        // The outcome is handled in onFinish; onSuccess is left empty, so the local save and the
        // listener call are not repeated there.
        HttpUtil.getInstance().postNoCheckNet(req, new RequestCallBack<CompleteOrderModel>() {

            @Override
            public void onSuccess(CompleteOrderModel response) {

            }

            @Override
            public void onFinish(CompleteOrderModel response) {
                // Whenever isRequestSuccess rejects the response, including a null one, the
                // terminal result is saved through BankCardDao so that the record is kept on the
                // device.
                if (!isRequestSuccess(response)) {
                    BankCardDao.saveRecordOrder(activity, result);
                }
                // The listener receives the response whether or not it was accepted, so callers
                // must inspect the response themselves to tell a backend failure from success.
                if (onRecordOrderListener != null) {
                    onRecordOrderListener.onRecordOrder(result, response);
                }
            }
        });
    }

    /**
     * 优惠券核销
     *
     * @param activity    activity
     * @param org_pos_seq 订单号
     */
    public static void favorableCollection(final Activity activity, String org_pos_seq) {
        // Runs no card transaction. It sends CompleteOrder for the given order number with a newly
        // constructed SHHSResult and no listener, so no caller is notified. completeOrder's
        // response-code check on that result decides which fields are sent.
        completeOrder(activity, new SHHSResult(), org_pos_seq, null);
    }

    /**
     * 优惠券核销(刷卡核销)
     *
     * @param activity    activity
     * @param org_pos_seq 订单号
     * @param amount      核销金额
     * @param cardInfo    卡信息
     * @param onCompleteOrderListener CompleteOrder回调
     */
    public static void favorableCollection(final Activity activity, final String org_pos_seq,
                                           final String amount,
                                           BankCardInfo.CardInfo cardInfo,
                                           final OnCompleteOrderListener onCompleteOrderListener) {
        // Required because both nested callbacks play sounds through SoundPlayUtils.getInstance().
        SoundPlayUtils.init(activity);
        final SHHSRequest request = new SHHSRequest();
        request.setTransType(2);
        request.setAmount(NumberUtil.setDoubleToLong(amount));
        // The card number and both tracks come from cardInfo, so cardInfo must be non-null: its
        // getters run before anything is sent.
        request.setCardNo(cardInfo.getCardNo());
        request.setTrack2(cardInfo.getTrack2());
        request.setTrack3(cardInfo.getTrack3());
        String outOrderNo = PayUtils.createOrderNo();
        // Stores the order number under the same OUT_ORDER_NO key that collection uses, so the two
        // flows share one slot. The follow-up request below reads it back.
        SharedPreferencesUtils.setParam(activity, "OUT_ORDER_NO", "" + outOrderNo);
        request.setOutOrderNo(outOrderNo);
        SHHSUtils.getInstance().send(activity, request, new SHHSUtils.SHHSCallBack() {
            @Override
            public void onSHHSCallBack(SHHSResult result) {
                // On a matching successful sale, completeOrder posts the result against the
                // caller's org_pos_seq.
                if (result.isSuccess() && result.getTransType() == request.getTransType()) {
                    SoundPlayUtils.getInstance().playSuccess();
                    completeOrder(activity, result, org_pos_seq, onCompleteOrderListener);
                } else {
                    final SHHSRequest request = new SHHSRequest();
                    request.setTransType(211);
                    request.setOutOrderNo((String) SharedPreferencesUtils.getParam(activity, "OUT_ORDER_NO", ""));
                    SHHSUtils.getInstance().send(activity, request, new SHHSUtils.SHHSCallBack() {
                        @Override
                        public void onSHHSCallBack(SHHSResult result) {
                            // A successful type 211 follow-up only plays the success sound here;
                            // the post happens after the if/else.
                            if (result.isSuccess() && result.getTransType() == request.getTransType()) {
                                SoundPlayUtils.getInstance().playSuccess();
                            } else {
                                SoundPlayUtils.getInstance().playFalse();
                                if (onCompleteOrderListener != null) {
                                    onCompleteOrderListener.onFailure("交易异常,请重新发起交易或拨打客服热线400-555-0100");
                                }
                            }
                            // Runs after both outcomes. After a failure, the listener therefore
                            // gets onFailure and then, once the post finishes, onCompleteOrder.
                            // completeOrder chooses trans_status from the result's response code,
                            // not from isSuccess.
                            completeOrder(activity, result, org_pos_seq, onCompleteOrderListener);
                        }
                    });
                }
            }
        });
    }

    /**
     * 更新交易记录
     *
     * @param activity                 activity
     * @param result                   交易结果
     * @param org_pos_seq              订单号
     * @param onCompleteOrderListener  CompleteOrder回调
     */
    private static void completeOrder(final Activity activity, final SHHSResult result,
                                      final String org_pos_seq,
                                      final OnCompleteOrderListener onCompleteOrderListener) {
        // org_pos_seq is always sent. The transaction fields are sent only for response code "00";
        // any other code, including none, produces a post carrying just org_pos_seq and
        // trans_status "0".
        RequestModel req = new RequestModel();
        req.putAction("CompleteOrder");
        req.putParam("org_pos_seq", org_pos_seq);
        if ("00".equals(result.getResponseCode())) {
            req.putParam("trans_status", "1");
            req.putParam("transType", result.getTransType() + "");
            req.putParam("amount", result.getAmount() + "");
            req.putParam("transAmount", result.getTransAmount() + "");
            req.putParam("transTime", result.getTransTime());
            req.putParam("cardNo", result.getCardNo());
            req.putParam("trace_no", result.getTraceNo());
            req.putParam("batch_no", result.getBatchNum());
            req.putParam("reference_no", result.getReferenceNo());
            req.putParam("isoField55", result.getIsoField55());
            req.putParam("acqCode", result.getAcqCode());
            req.putParam("IisCode", result.getIisCode());
            req.putParam("CardSerialNo", result.getCardSerialNo());
            req.putParam("expDate", result.getExpDate());
            req.putParam("operatorNo", result.getOperatorNo());
            req.putParam("merchantId", (String) SharedPreferencesUtils.getParam(activity, "BASE_MERCHANTID", ""));
            req.putParam("terminalId", (String) SharedPreferencesUtils.getParam(activity, "BASE_POSID", ""));
            req.putParam("merchantName", (String) SharedPreferencesUtils.getParam(activity, "BASE_MERCHANTNAME", ""));
        } else {
            // The failure form sends no amount, card or merchant fields at all.
            req.putParam("trans_status", "0");
        }
        HttpUtil.getInstance().postNoCheckNet(req, new RequestCallBack<CompleteOrderModel>() {

            @Override
            public void onSuccess(CompleteOrderModel response) {

            }

            @Override
            public void onFinish(CompleteOrderModel response) {
                // On a rejected response, BankCardDao keeps the result together with org_pos_seq,
                // so the order it belongs to is not lost.
                if (!isRequestSuccess(response)) {
                    BankCardDao.saveCompleteOrder(activity, result, org_pos_seq);
                }
                if (onCompleteOrderListener != null) {
                    onCompleteOrderListener.onCompleteOrder(result, response);
                }
            }
        });
    }

    /**
     * 刷卡退款
     *
     * @param activity                 activity
     * @param oriReferenceNo           原交易参考号
     * @param ordTransTime             原交易时间
     * @param amount                   退款金额
     * @param onRefundOrderListener    RefundOrder回调
     */
    public static void refund(final Activity activity, final String oriReferenceNo,
                              final String ordTransTime,
                              final String amount,
                              final OnRefundOrderListener onRefundOrderListener) {
        // Refund is trans type 6, carrying the amount plus the original reference number and time.
        // It uses no sound and no stored order number, and on failure it makes no follow-up
        // request.
        final SHHSRequest request = new SHHSRequest();
        request.setTransType(6);
        request.setAmount(NumberUtil.setDoubleToLong(amount));
        request.setOriReferenceNo(oriReferenceNo);
        request.setOrdTransTime(ordTransTime);
        SHHSUtils.getInstance().send(activity, request, new SHHSUtils.SHHSCallBack() {
            @Override
            public void onSHHSCallBack(SHHSResult result) {
                // On a matching success, the original reference and time are forwarded to
                // refundOrder. Any other result goes straight to onFailure, and refundOrder is
                // never reached.
                if (result.isSuccess() && result.getTransType() == request.getTransType()) {
                    refundOrder(activity, result, oriReferenceNo, ordTransTime, onRefundOrderListener);
                } else {
                    if (onRefundOrderListener != null) {
                        onRefundOrderListener.onFailure("退款失败");
                    }
                }
            }
        });
    }

    /**
     * 退款成功后更新交易记录
     *
     * @param activity                 activity
     * @param result                   交易结果
     * @param oriReferenceNo           原交易参考号
     * @param ordTransTime             原交易时间
     * @param onRefundOrderListener    RefundOrder回调
     */
    private static void refundOrder(final Activity activity, final SHHSResult result,
                                    final String oriReferenceNo,
                                    final String ordTransTime,
                                    final OnRefundOrderListener onRefundOrderListener) {
        // Posts RefundOrder with status "1", keyed to the original transaction by org_reference_no
        // and org_trans_date as the caller supplied them.
        RequestModel req = new RequestModel();
        req.putAction("RefundOrder");
        req.putParam("org_reference_no", oriReferenceNo);
        req.putParam("org_trans_date", ordTransTime);
        req.putParam("status", "1");
        // refund_amt is taken from the result's transAmount, not from the amount the caller asked
        // for, so it reports what the terminal actually processed.
        req.putParam("refund_amt", NumberUtil.getLongToDouble(result.getTransAmount()));
        req.putParam("transType", result.getTransType() + "");
        req.putParam("amount", result.getAmount() + "");
        req.putParam("transAmount", result.getTransAmount() + "");
        req.putParam("transTime", result.getTransTime());
        req.putParam("cardNo", result.getCardNo());
        req.putParam("trace_no", result.getTraceNo());
        req.putParam("batch_no", result.getBatchNum());
        req.putParam("reference_no", result.getReferenceNo());
        req.putParam("isoField55", result.getIsoField55());
        req.putParam("acqCode", result.getAcqCode());
        req.putParam("IisCode", result.getIisCode());
        req.putParam("CardSerialNo", result.getCardSerialNo());
        req.putParam("expDate", result.getExpDate());
        req.putParam("operatorNo", result.getOperatorNo());
        req.putParam("merchantId", (String) SharedPreferencesUtils.getParam(activity, "BASE_MERCHANTID", ""));
        req.putParam("terminalId", (String) SharedPreferencesUtils.getParam(activity, "BASE_POSID", ""));
        req.putParam("merchantName", (String) SharedPreferencesUtils.getParam(activity, "BASE_MERCHANTNAME", ""));
        HttpUtil.getInstance().postNoCheckNet(req, new RequestCallBack<CompleteOrderModel>() {

            @Override
            public void onSuccess(CompleteOrderModel response) {

            }

            @Override
            public void onFinish(CompleteOrderModel response) {
                // A rejected response saves the refund locally along with the original reference
                // and time.
                if (!isRequestSuccess(response)) {
                    BankCardDao.saveRefundOrder(activity, result, oriReferenceNo, ordTransTime);
                }
                if (onRefundOrderListener != null) {
                    onRefundOrderListener.onRefundOrder(result, response);
                }
            }
        });
    }

    /**
     * 撤销
     *
     * @param activity                 activity
     * @param orgBatchNo               原交易批次
     * @param oriTraceNo               原交易流水
     * @param onCancelOrderListener    CancelOrder回调
     */
    public static void revocation(final Activity activity, final String orgBatchNo,
                                  final String oriTraceNo,
                                  final OnCancelOrderListener onCancelOrderListener) {
        // Void is trans type 7, and the terminal request carries only the original trace number.
        // orgBatchNo is not set on the request; it reaches only the backend post in cancelOrder.
        final SHHSRequest request = new SHHSRequest();
        request.setTransType(7);
        request.setOriTraceNo(oriTraceNo);
        SHHSUtils.getInstance().send(activity, request, new SHHSUtils.SHHSCallBack() {
            @Override
            public void onSHHSCallBack(SHHSResult result) {
                if (result.isSuccess() && result.getTransType() == request.getTransType()) {
                    // Both original identifiers are forwarded so the backend can match the voided
                    // transaction.
                    cancelOrder(activity, result, orgBatchNo, oriTraceNo, onCancelOrderListener);
                } else {
                    if (onCancelOrderListener != null) {
                        onCancelOrderListener.onFailure("撤销失败");
                    }
                }
            }
        });
    }

    /**
     * 撤销成功后更新交易记录
     *
     * @param activity                 activity
     * @param result                   交易结果
     * @param orgBatchNo               原交易批次
     * @param oriTraceNo               原交易流水
     * @param onCancelOrderListener    CancelOrder回调
     */
    private static void cancelOrder(final Activity activity, final SHHSResult result,
                                    final String orgBatchNo,
                                    final String oriTraceNo,
                                    final OnCancelOrderListener onCancelOrderListener) {
        RequestModel req = new RequestModel();
        // Sends the original batch and trace numbers next to the new trace and batch numbers that
        // the terminal returned in result.
        req.putAction("CancelOrder");
        req.putParam("org_batch_no", orgBatchNo);
        req.putParam("org_trace_no", oriTraceNo);
        req.putParam("status", "1");
        req.putParam("transType", result.getTransType() + "");
        req.putParam("amount", result.getAmount() + "");
        req.putParam("transAmount", result.getTransAmount() + "");
        req.putParam("transTime", result.getTransTime());
        req.putParam("cardNo", result.getCardNo());
        req.putParam("trace_no", result.getTraceNo());
        req.putParam("batch_no", result.getBatchNum());
        req.putParam("reference_no", result.getReferenceNo());
        req.putParam("isoField55", result.getIsoField55());
        req.putParam("acqCode", result.getAcqCode());
        req.putParam("IisCode", result.getIisCode());
        req.putParam("CardSerialNo", result.getCardSerialNo());
        req.putParam("expDate", result.getExpDate());
        req.putParam("operatorNo", result.getOperatorNo());
        req.putParam("merchantId", (String) SharedPreferencesUtils.getParam(activity, "BASE_MERCHANTID", ""));
        req.putParam("terminalId", (String) SharedPreferencesUtils.getParam(activity, "BASE_POSID", ""));
        req.putParam("merchantName", (String) SharedPreferencesUtils.getParam(activity, "BASE_MERCHANTNAME", ""));
        HttpUtil.getInstance().postNoCheckNet(req, new RequestCallBack<CompleteOrderModel>() {

            @Override
            public void onSuccess(CompleteOrderModel response) {

            }

            @Override
            public void onFinish(CompleteOrderModel response) {
                if (!isRequestSuccess(response)) {
                    // saveCancelOrder takes the trace number before the batch number, the reverse
                    // of cancelOrder's own parameter order. Keep these arguments in this order
                    // when editing.
                    BankCardDao.saveCancelOrder(activity, result, oriTraceNo, orgBatchNo);
                }
                if (onCancelOrderListener != null) {
                    onCancelOrderListener.onCancelOrder(result, response);
                }
            }
        });
    }

    /**
     * 预授权
     *
     * @param activity                      activity
     * @param amount                        预授权金额
     * @param onBankCardPayPreAuthListener  BankCardPayPreAuth回调
     */
    public static void authorization(final Activity activity, final String amount,
                                     final OnBankCardPayPreAuthListener onBankCardPayPreAuthListener) {
        // Pre-authorization is trans type 5 with an amount only, and it has no follow-up on
        // failure.
        final SHHSRequest request = new SHHSRequest();
        request.setTransType(5);
        request.setAmount(NumberUtil.setDoubleToLong(amount));
        SHHSUtils.getInstance().send(activity, request, new SHHSUtils.SHHSCallBack() {
            @Override
            public void onSHHSCallBack(SHHSResult result) {
                if (result.isSuccess() && result.getTransType() == request.getTransType()) {
                    // Passes the caller's original amount string on, so the backend's order_amt is
                    // that text rather than a value converted from the terminal's result.
                    bankCardPayPreAuth(activity, result, amount, onBankCardPayPreAuthListener);
                } else {
                    if (onBankCardPayPreAuthListener != null) {
                        onBankCardPayPreAuthListener.onFailure("预授权失败");
                    }
                }
            }
        });
    }

    /**
     * 预授权成功后更新交易记录
     *
     * @param activity  activity
     */
    private static void bankCardPayPreAuth(final Activity activity, final SHHSResult result,
                                           final String amount,
                                           final OnBankCardPayPreAuthListener onBankCardPayPreAuthListener) {
        RequestModel req = new RequestModel();
        req.putAction("BankCardPayPreAuth");
        req.putParam("b_pos_id", (String) SharedPreferencesUtils.getParam(activity, "BASE_POSID", ""));
        // Unlike RecordOrder, order_amt here is the caller's string, while "amount" and
        // "transAmount" below carry the terminal's long values. The terminal id appears twice, as
        // b_pos_id and terminalId, both read from BASE_POSID.
        req.putParam("order_amt", amount);
        req.putParam("card_no", result.getCardNo());
        req.putParam("trans_status", "1");
        req.putParam("trace_no", result.getTraceNo());
        req.putParam("batch_no", result.getBatchNum());
        req.putParam("reference_no", result.getReferenceNo());
        // The auth code from this result is what authorizationCancel and authorizationConfirm
        // later expect as oriAuthCode.
        req.putParam("auth_code", result.getAuthCode());
        req.putParam("transType", result.getTransType() + "");
        req.putParam("amount", result.getAmount() + "");
        req.putParam("transAmount", result.getTransAmount() + "");
        req.putParam("transTime", result.getTransTime());
        req.putParam("cardNo", result.getCardNo());
        req.putParam("isoField55", result.getIsoField55());
        req.putParam("acqCode", result.getAcqCode());
        req.putParam("IisCode", result.getIisCode());
        req.putParam("CardSerialNo", result.getCardSerialNo());
        req.putParam("expDate", result.getExpDate());
        req.putParam("merchantId", (String) SharedPreferencesUtils.getParam(activity, "BASE_MERCHANTID", ""));
        req.putParam("terminalId", (String) SharedPreferencesUtils.getParam(activity, "BASE_POSID", ""));
        req.putParam("merchantName", (String) SharedPreferencesUtils.getParam(activity, "BASE_MERCHANTNAME", ""));
        req.putParam("operatorNo", result.getOperatorNo());
        HttpUtil.getInstance().postNoCheckNet(req, new RequestCallBack<CompleteOrderModel>() {

            @Override
            public void onSuccess(CompleteOrderModel response) {

            }

            @Override
            public void onFinish(CompleteOrderModel response) {
                if (!isRequestSuccess(response)) {
                    // The local copy keeps the caller's amount string beside the result, matching
                    // what was posted.
                    BankCardDao.saveBankCardPayPreAuth(activity, result, amount);
                }
                if (onBankCardPayPreAuthListener != null) {
                    onBankCardPayPreAuthListener.onBankCardPayPreAuth(result, response);
                }
            }
        });
    }

    /**
     * 预授权撤销
     *
     * @param activity                            activity
     * @param oriAuthCode                         原授权码
     * @param oriDate                             原交易日期
     * @param onBankCardPayPreAuthReverseListener BankCardPayPreAuthReverse回调
     */
    public static void authorizationCancel(final Activity activity, final String oriAuthCode,
                                           final String oriDate,
                                           final OnBankCardPayPreAuthReverseListener onBankCardPayPreAuthReverseListener) {
        // The reverse of a pre-authorization is trans type 9. It sends no amount, only the
        // original auth code and the original date.
        final SHHSRequest request = new SHHSRequest();
        request.setTransType(9);
        request.setOriAuthCode(oriAuthCode);
        request.setOriDate(oriDate);
        SHHSUtils.getInstance().send(activity, request, new SHHSUtils.SHHSCallBack() {
            @Override
            public void onSHHSCallBack(SHHSResult result) {
                if (result.isSuccess() && result.getTransType() == request.getTransType()) {
                    // The caller's auth code and date are forwarded unchanged as org_auth_code and
                    // org_trans_date.
                    bankCardPayPreAuthReverse(activity, result, oriAuthCode, oriDate, onBankCardPayPreAuthReverseListener);
                } else {
                    if (onBankCardPayPreAuthReverseListener != null) {
                        onBankCardPayPreAuthReverseListener.onFailure("预授权撤销失败");
                    }
                }
            }
        });
    }

    /**
     * 预授权撤销成功后更新交易记录
     *
     * @param activity                            activity
     * @param result                              交易结果
     * @param org_auth_code                       原授权码
     * @param org_trans_date                      原交易日期
     * @param onBankCardPayPreAuthReverseListener BankCardPayPreAuthReverse回调
     */
    private static void bankCardPayPreAuthReverse(final Activity activity, final SHHSResult result,
                                                  final String org_auth_code,
                                                  final String org_trans_date,
                                                  final OnBankCardPayPreAuthReverseListener onBankCardPayPreAuthReverseListener) {
        RequestModel req = new RequestModel();
        req.putAction("BankCardPayPreAuthReverse");
        req.putParam("b_pos_id", (String) SharedPreferencesUtils.getParam(activity, "BASE_POSID", ""));
        // With no caller amount in this flow, order_amt is derived from the result's transAmount
        // through NumberUtil.getLongToDouble.
        req.putParam("order_amt", NumberUtil.getLongToDouble(result.getTransAmount()));
        req.putParam("card_no", result.getCardNo());
        req.putParam("trans_status", "1");
        req.putParam("trace_no", result.getTraceNo());
        req.putParam("batch_no", result.getBatchNum());
        req.putParam("reference_no", result.getReferenceNo());
        req.putParam("org_auth_code", org_auth_code);
        req.putParam("org_trans_date", org_trans_date);
        req.putParam("transType", result.getTransType() + "");
        req.putParam("amount", result.getAmount() + "");
        req.putParam("transAmount", result.getTransAmount() + "");
        req.putParam("transTime", result.getTransTime());
        req.putParam("cardNo", result.getCardNo());
        req.putParam("isoField55", result.getIsoField55());
        req.putParam("acqCode", result.getAcqCode());
        req.putParam("IisCode", result.getIisCode());
        req.putParam("CardSerialNo", result.getCardSerialNo());
        req.putParam("expDate", result.getExpDate());
        req.putParam("merchantId", (String) SharedPreferencesUtils.getParam(activity, "BASE_MERCHANTID", ""));
        req.putParam("terminalId", (String) SharedPreferencesUtils.getParam(activity, "BASE_POSID", ""));
        req.putParam("merchantName", (String) SharedPreferencesUtils.getParam(activity, "BASE_MERCHANTNAME", ""));
        req.putParam("operatorNo", result.getOperatorNo());
        HttpUtil.getInstance().postNoCheckNet(req, new RequestCallBack<CompleteOrderModel>() {

            @Override
            public void onSuccess(CompleteOrderModel response) {

            }

            @Override
            public void onFinish(CompleteOrderModel response) {
                if (!isRequestSuccess(response)) {
                    // The offline record keeps the original auth code and date, so it can still be
                    // matched to the pre-authorization.
                    BankCardDao.saveBankCardPayPreAuthReverse(activity, result, org_auth_code, org_trans_date);
                }
                if (onBankCardPayPreAuthReverseListener != null) {
                    onBankCardPayPreAuthReverseListener.onBankCardPayPreAuthReverse(result, response);
                }
            }
        });
    }

    /**
     * 预授权确认
     *
     * @param activity                        activity
     * @param amount                          预授权金额
     * @param oriAuthCode                     原授权码
     * @param oriTransDate                    原交易日期
     * @param onBankCardPayPreAuthConfListener BankCardPayPreAuthConf回调
     */
    public static void authorizationConfirm(final Activity activity, final String amount,
                                            final String oriAuthCode,
                                            final String oriTransDate,
                                            final OnBankCardPayPreAuthConfListener onBankCardPayPreAuthConfListener) {
        // Confirmation is trans type 3, carrying the amount together with the original auth code
        // and transaction date. Note that it uses setOriTransDate, while the reverse flow uses
        // setOriDate.
        final SHHSRequest request = new SHHSRequest();
        request.setTransType(3);
        request.setAmount(NumberUtil.setDoubleToLong(amount));
        request.setOriAuthCode(oriAuthCode);
        request.setOriTransDate(oriTransDate);
        SHHSUtils.getInstance().send(activity, request, new SHHSUtils.SHHSCallBack() {
            @Override
            public void onSHHSCallBack(SHHSResult result) {
                if (result.isSuccess() && result.getTransType() == request.getTransType()) {
                    // Forwards the caller's amount string as well as both original identifiers.
                    bankCardPayPreAuthConf(activity, result, amount, oriAuthCode, oriTransDate, onBankCardPayPreAuthConfListener);
                } else {
                    if (onBankCardPayPreAuthConfListener != null) {
                        onBankCardPayPreAuthConfListener.onFailure("预授权确认失败");
                    }
                }
            }
        });
    }

    /**
     * 预授权确认
     *
     * @param activity                        activity
     * @param result                          交易结果
     * @param amount                          预授权金额
     * @param org_auth_code                   原授权码
     * @param org_trans_date                  原交易日期
     * @param onBankCardPayPreAuthConfListener BankCardPayPreAuthConf回调
     */
    private static void bankCardPayPreAuthConf(final Activity activity, final SHHSResult result,
                                               final String amount,
                                               final String org_auth_code,
                                               final String org_trans_date,
                                               final OnBankCardPayPreAuthConfListener onBankCardPayPreAuthConfListener) {
        RequestModel req = new RequestModel();
        req.putAction("BankCardPayPreAuthConf");
        req.putParam("b_pos_id", (String) SharedPreferencesUtils.getParam(activity, "BASE_POSID", ""));
        // As in bankCardPayPreAuth, order_amt is the caller's string and not a value converted
        // from the result.
        req.putParam("order_amt", amount);
        req.putParam("card_no", result.getCardNo());
        req.putParam("trans_status", "1");
        req.putParam("trace_no", result.getTraceNo());
        req.putParam("batch_no", result.getBatchNum());
        req.putParam("reference_no", result.getReferenceNo());
        req.putParam("org_auth_code", org_auth_code);
        req.putParam("org_trans_date", org_trans_date);
        req.putParam("transType", result.getTransType() + "");
        req.putParam("amount", result.getAmount() + "");
        req.putParam("transAmount", result.getTransAmount() + "");
        req.putParam("transTime", result.getTransTime());
        req.putParam("cardNo", result.getCardNo());
        req.putParam("isoField55", result.getIsoField55());
        req.putParam("acqCode", result.getAcqCode());
        req.putParam("IisCode", result.getIisCode());
        req.putParam("CardSerialNo", result.getCardSerialNo());
        req.putParam("expDate", result.getExpDate());
        req.putParam("merchantId", (String) SharedPreferencesUtils.getParam(activity, "BASE_MERCHANTID", ""));
        req.putParam("terminalId", (String) SharedPreferencesUtils.getParam(activity, "BASE_POSID", ""));
        req.putParam("merchantName", (String) SharedPreferencesUtils.getParam(activity, "BASE_MERCHANTNAME", ""));
        req.putParam("operatorNo", result.getOperatorNo());
        HttpUtil.getInstance().postNoCheckNet(req, new RequestCallBack<CompleteOrderModel>() {

            @Override
            public void onSuccess(CompleteOrderModel response) {

            }

            @Override
            public void onFinish(CompleteOrderModel response) {
                if (!isRequestSuccess(response)) {
                    // A rejected response saves the amount and both original identifiers with the
                    // result.
                    BankCardDao.saveBankCardPayPreAuthConf(activity, result, amount, org_auth_code, org_trans_date);
                }
                if (onBankCardPayPreAuthConfListener != null) {
                    onBankCardPayPreAuthConfListener.onBankCardPayPreAuthConf(result, response);
                }
            }
        });
    }

    /**
     * Null always counts as failure; otherwise only the code strings "0" and "2000" pass. For
     * example, "2000" gives true, while "200" or a null code give false.
     */
    private static boolean isRequestSuccess(CompleteOrderModel response) {
        return response != null && ("0".equals(response.getCode()) || "2000".equals(response.getCode()));
    }

    /**
     * Sale callbacks. onFailure comes only when both the sale and the follow-up fail; otherwise
     * onRecordOrder comes once the backend post finishes.
     */
    public interface OnRecordOrderListener {
        void onRecordOrder(SHHSResult result, CompleteOrderModel response);

        void onFailure(String errMsg);
    }


    /**
     * Card-redemption callbacks. In the failure path both methods can fire, onFailure first and
     * then onCompleteOrder.
     */
    public interface OnCompleteOrderListener {
        void onCompleteOrder(SHHSResult result, CompleteOrderModel response);

        void onFailure(String errMsg);
    }

    /**
     * Refund callbacks: onFailure for a terminal failure, onRefundOrder after the backend post.
     * The response may be one that the backend rejected.
     */
    public interface OnRefundOrderListener {
        void onFailure(String errMsg);

        void onRefundOrder(SHHSResult result, CompleteOrderModel response);
    }

    /**
     * Void callbacks. onCancelOrder comes only after a matching terminal success and its backend
     * post.
     */
    public interface OnCancelOrderListener {
        void onCancelOrder(SHHSResult result, CompleteOrderModel response);

        void onFailure(String errMsg);
    }


    /**
     * Pre-authorization callbacks, with the same split between terminal failure and a finished
     * backend post.
     */
    public interface OnBankCardPayPreAuthListener {
        void onBankCardPayPreAuth(SHHSResult result, CompleteOrderModel response);

        void onFailure(String errMsg);
    }

    /**
     * Callbacks for reversing a pre-authorization. onFailure carries a fixed message; it is not
     * taken from the terminal result.
     */
    public interface OnBankCardPayPreAuthReverseListener {
        void onBankCardPayPreAuthReverse(SHHSResult result, CompleteOrderModel response);

        void onFailure(String errMsg);
    }

    /**
     * Pre-authorization confirmation callbacks. The response passed on has not been filtered by
     * isRequestSuccess.
     */
    public interface OnBankCardPayPreAuthConfListener {
        void onBankCardPayPreAuthConf(SHHSResult result, CompleteOrderModel response);

        void onFailure(String errMsg);
    }
}
