/*
 * Runs card transactions for a point-of-sale screen. Each launcher method starts an external
 * payment activity with a transType extra and uses the same value as the request code. The
 * matching result method takes the Intent that comes back and turns it into a RecordOrder,
 * CompleteOrder, CancelOrder or RefundOrder server request, or hands a pre-authorization request
 * to a detail screen. Every server request carries the merchant id, terminal id and merchant name
 * read from the bound payment service, so bindAIDLService has to connect before results are
 * handled. Several flows store the result locally first, delete it once the post succeeds, and
 * play a success or failure sound.
 */
package com.syvano.pos.presenter.impl;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.IBinder;
import android.os.RemoteException;

import com.syvano.pos.R;
import com.syvano.pos.dialog.CustomDialog;
import com.syvano.pos.fragment.managerfragment.SHHSAuthorizationDetailActivity;
import com.syvano.pos.http.HttpUtil;
import com.syvano.pos.http.RequestCallBack;
import com.syvano.pos.http.RequestModel;
import com.syvano.pos.model.base.BaseModel;
import com.syvano.pos.model.base.CompleteOrderModel;
import com.syvano.pos.presenter.ISHHSPaymentPresenter;
import com.syvano.pos.presenter.iview.ISHHSPaymentView;
import com.syvano.pos.utils.DealDataPersistHelper;
import com.syvano.pos.utils.IntentUtil;
import com.syvano.pos.utils.NumberUtil;
import com.syvano.pos.utils.SharedPreferencesUtils;
import com.newland.payment.aidl.IPaymentService;

import java.util.HashMap;

public class SHHSPaymentPresenterImpl implements
        ISHHSPaymentPresenter {

    /**
     * Host activity. It launches the payment activity, binds the service, shows the dialogs and
     * serves as the context for the local store.
     */
    private Activity mActivity;
    /**
     * View that receives finish notifications. Every use is null-checked, so a null view only
     * skips those notifications and never stops the server requests.
     */
    private ISHHSPaymentView mISHHSPaymentView;

    /**
     * Read once in the constructor and passed to the local inserts for collection and revocation.
     * A later change to the preference is not seen by this instance.
     */
    private boolean mIsECI;

    /**
     * 声音相关
     */
    private SoundPool soundPool;
    /**
     * Maps key 1 to the success clip and key 2 to the failure clip. The values are the sound ids
     * SoundPool.load returned, and playVoice looks them up by key.
     */
    private HashMap<Integer, Integer> soundPoolMap;

    /**
     * These three fields are filled by onServiceConnected and stay null until it runs.
     * mBaseMerchantId is sent as merchantId, mBasePosId as terminalId and, in the
     * pre-authorization flows, as b_pos_id, and mBaseMerchantName as merchantName.
     */
    public String mBaseMerchantId;
    public String mBasePosId;
    public String mBaseMerchantName;

    public SHHSPaymentPresenterImpl(Activity activity,
                                    ISHHSPaymentView iSHHSPaymentView) {
        mActivity = activity;
        mISHHSPaymentView = iSHHSPaymentView;

        // The cast requires the stored value to be a Boolean; when the key is missing the default
        // false is used.
        mIsECI = (boolean) SharedPreferencesUtils.getParam(activity, "is_eci", false);

        soundPoolMap = new HashMap<>();
        // 第二个参数,音频流的类型
        // 第三个参数5,起到质量的作用
        soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 5);
        // 第三个值为优先级
        soundPoolMap.put(1, soundPool.load(activity, R.raw.payment_success, 1));
        // Both clips are loaded once per presenter instance, and playVoice needs the returned ids
        // to play them later.
        soundPoolMap.put(2, soundPool.load(activity, R.raw.payment_failure, 1));
    }

    /**
     * Binds with BIND_AUTO_CREATE to the service that answers this action. The merchant fields are
     * set only when onServiceConnected runs, which happens asynchronously after this method
     * returns.
     */
    @Override
    public void bindAIDLService() {
        Intent service = new Intent("android.intent.action.NEWLAND.PAYMENT.SERVICE");
        mActivity.bindService(service, this.mPaymentServiceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Launches the payment activity with transType 0x10 and uses the same value as the request
     * code, so the host's onActivityResult can tell this launch apart. No result method in this
     * class handles it.
     */
    @Override
    public void rePrintLast() {
        try {
            Intent intent = new Intent("android.intent.action.NEWLAND.PAYMENT");
            intent.putExtra("transType", 0x10);
            mActivity.startActivityForResult(intent, 0x10);
        } catch (Exception e) {
            // Any exception from the launch, such as no activity answering the action, is printed
            // and swallowed, so the caller gets no signal that nothing started; every launcher
            // below behaves the same way.
            e.printStackTrace();
        }
    }

    /**
     * Releases the binding made by bindAIDLService. The merchant fields keep their last values
     * after unbinding.
     */
    @Override
    public void unbindAIDLService() {
        if (this.mPaymentServiceConnection != null) {
            mActivity.unbindService(this.mPaymentServiceConnection);
        }
    }

    /**
     * Asks the server, through the CheckDefaultEpos action, whether this terminal may proceed. A
     * "0" code does nothing further, any other code shows the server's message and closes the view
     * once confirmed, and a failure closes the view at once.
     */
    @Override
    public void requestCheckDefaultEpos() {
        RequestModel req = new RequestModel();
        req.putAction("CheckDefaultEpos");
        HttpUtil.getInstance().post(req, new RequestCallBack<BaseModel>() {

            @Override
            public void onSuccess(final BaseModel response) {

                // The constant is compared first, so a null code takes the rejection branch
                // instead of throwing.
                if (!"0".equals(response.getCode())) {
                    CustomDialog.alert(response.getMsg(), new CustomDialog.OnConfirmListener() {
                        @Override
                        public void onConfirmListener() {
                            if (mISHHSPaymentView != null) {
                                mISHHSPaymentView.finishActivity();
                            }

                        }
                    });
                }
            }

            @Override
            public void onFailure(Exception exception) {
                // On failure the view is closed without a dialog, so the user sees no reason.
                if (mISHHSPaymentView != null) {
                    mISHHSPaymentView.finishActivity();
                }
            }
        });

    }

    /**
     * Launches the payment activity with transType 200 and request code 200. Only the host's
     * result handler receives what comes back.
     */
    @Override
    public void getCardNum() {
        try {
            Intent intent = new Intent("android.intent.action.NEWLAND.PAYMENT");
            intent.putExtra("transType", 200);
            mActivity.startActivityForResult(intent, 200);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 收款
     *
     * @param cardNo
     */
    @Override
    public void collection(String cardNo, String track2, String track3, String amount) {
        // Sends transType 2 with the fixed operator "01", the card number, both track strings and
        // the amount converted from text by NumberUtil.setDoubleToLong. The request code is also
        // 2.
        try {
            Intent intent = new Intent("android.intent.action.NEWLAND.PAYMENT");
            intent.putExtra("transType", 2);
            intent.putExtra("operatorNo", "01");
            intent.putExtra("cardNo", cardNo);
            intent.putExtra("track2", track2);
            intent.putExtra("track3", track3);
            intent.putExtra("amount", NumberUtil.setDoubleToLong(amount));
            mActivity.startActivityForResult(intent, 2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the Intent from a collection. Any responseCode other than "00", including a missing
     * one read as the empty default, only shows an alert and plays the failure sound; nothing is
     * stored or sent. An approved result is stored locally first and then posted as RecordOrder.
     */
    @Override
    public void collectionResultRecordOrder(final Intent data, final String order_amt) {
        // 收款成功
        if ("00".equals(IntentUtil.getExtra(data, "responseCode", ""))) {
            // The local row is written before the post, and the final id is captured by the
            // callback below. The copy therefore remains in the store unless onSuccess runs for
            // this request.
            final long id = DealDataPersistHelper.getInstance(mActivity).insertDataCollection("", order_amt,data, mIsECI, false);

            RequestModel req = new RequestModel();
            req.putAction("RecordOrder");

            // order_amt is the caller's text amount, while amount and transAmount are the Intent's
            // long extras turned into strings. The card number is sent twice, under the keys
            // card_no and cardNo.
            req.putParam("order_amt", order_amt);
            req.putParam("trans_status", "1");
            req.putParam("card_no", (String) IntentUtil.getExtra(data, "cardNo", ""));

            // The default 2 is used only when the Intent has no transType extra.
            req.putParam("transType", String.valueOf(IntentUtil.getExtra(data, "transType", 2)));
            req.putParam("amount", String.valueOf(IntentUtil.getExtra(data, "amount", 0L)));
            req.putParam("transAmount", String.valueOf(IntentUtil.getExtra(data, "transAmount", 0L)));

            req.putParam("transTime", (String) IntentUtil.getExtra(data, "transTime", ""));
            req.putParam("cardNo", (String) IntentUtil.getExtra(data, "cardNo", ""));
            req.putParam("trace_no", (String) IntentUtil.getExtra(data, "traceNo", ""));
            req.putParam("batch_no", (String) IntentUtil.getExtra(data, "batchNum", ""));
            req.putParam("reference_no", (String) IntentUtil.getExtra(data, "referenceNo", ""));
            req.putParam("isoField55", (String) IntentUtil.getExtra(data, "isoField55", ""));
            req.putParam("acqCode", (String) IntentUtil.getExtra(data, "acqCode", ""));
            req.putParam("IisCode", (String) IntentUtil.getExtra(data, "iisCode", ""));
            req.putParam("CardSerialNo", (String) IntentUtil.getExtra(data, "cardSerialNo", ""));
            req.putParam("expDate", (String) IntentUtil.getExtra(data, "expDate", ""));
            req.putParam("operatorNo", (String) IntentUtil.getExtra(data, "operatorNo", ""));
            // These are null if the payment service has not connected yet.
            req.putParam("merchantId", mBaseMerchantId);
            req.putParam("terminalId", mBasePosId);
            req.putParam("merchantName", mBaseMerchantName);

            HttpUtil.getInstance().postNoCheckNet(req, new RequestCallBack<CompleteOrderModel>() {

                @Override
                public void onSuccess(CompleteOrderModel response) {
                    // The local copy is deleted only here, so it stays stored whenever the server
                    // never reports success.
                    DealDataPersistHelper.getInstance(mActivity).deleteDataCollection(id);
                    // The success sound plays after the server accepts the record, not when the
                    // card is approved.
                    playVoice(1);
                }

                @Override
                public void onFinish(CompleteOrderModel response) {
                    if (mISHHSPaymentView != null) {
                        // The view gets the original Intent together with the server response.
                        // This call and the flag reset below sit in onFinish, so they do not
                        // depend on onSuccess having deleted the row.
                        mISHHSPaymentView.collectionRecordOrderFinish(data, response);
                    }
                    DealDataPersistHelper.getInstance(mActivity).setCProcessingQueue(false);
                }
            });

        } else {
            // In the declined case the dialog and the failure sound are the only effects.
            CustomDialog.alertAuthFail(mActivity, "收款失败", false);
            playVoice(2);
        }
    }

    /**
     * Unlike collectionResultRecordOrder, this method stores and posts the result for both
     * approved and declined outcomes, and the two are told apart by trans_status. The order is
     * identified by the caller's org_pos_seq.
     */
    @Override
    public void collectionResultCompleteOrder(final Intent data, String org_pos_seq) {
        // The row is stored before responseCode is checked, so declined results are kept too. The
        // merchant fields are saved with it as they are at this moment, which may be null.
        final long id = DealDataPersistHelper.getInstance(mActivity).insertcollectionResultCompleteOrder(org_pos_seq, mBaseMerchantId, mBasePosId,
                mBaseMerchantName, data);

        RequestModel req = new RequestModel();
        req.putAction("CompleteOrder");
        req.putParam("org_pos_seq", org_pos_seq);
        // For a declined result only org_pos_seq and trans_status "0" are sent. The card and trace
        // fields are added only in this approved branch.
        if ("00".equals(IntentUtil.getExtra(data, "responseCode", ""))) {
            req.putParam("trans_status", "1");

            req.putParam("transType", String.valueOf(IntentUtil.getExtra(data, "transType", 2)));
            req.putParam("amount", String.valueOf(IntentUtil.getExtra(data, "amount", 0L)));
            req.putParam("transAmount", String.valueOf(IntentUtil.getExtra(data, "transAmount", 0L)));

            req.putParam("transTime", (String) IntentUtil.getExtra(data, "transTime", ""));
            req.putParam("cardNo", (String) IntentUtil.getExtra(data, "cardNo", ""));
            req.putParam("trace_no", (String) IntentUtil.getExtra(data, "traceNo", ""));
            req.putParam("batch_no", (String) IntentUtil.getExtra(data, "batchNum", ""));
            req.putParam("reference_no", (String) IntentUtil.getExtra(data, "referenceNo", ""));
            req.putParam("isoField55", (String) IntentUtil.getExtra(data, "isoField55", ""));
            req.putParam("acqCode", (String) IntentUtil.getExtra(data, "acqCode", ""));
            req.putParam("IisCode", (String) IntentUtil.getExtra(data, "iisCode", ""));
            req.putParam("CardSerialNo", (String) IntentUtil.getExtra(data, "cardSerialNo", ""));
            req.putParam("expDate", (String) IntentUtil.getExtra(data, "expDate", ""));
            req.putParam("operatorNo", (String) IntentUtil.getExtra(data, "operatorNo", ""));
            req.putParam("merchantId", mBaseMerchantId);
            req.putParam("terminalId", mBasePosId);
            req.putParam("merchantName", mBaseMerchantName);

        } else {
            req.putParam("trans_status", "0");
            // In the declined case the alert and the failure sound come before the post. An
            // approved result gets its success sound only in onFinish.
            CustomDialog.alertAuthFail(mActivity, "优惠收款失败", false);
            playVoice(2);
        }

        HttpUtil.getInstance().postNoCheckNet(req,
                new RequestCallBack<CompleteOrderModel>() {

                    @Override
                    public void onSuccess(CompleteOrderModel response) {
                        // Removes the row stored at the start of this method, whether the result
                        // was approved or declined.
                        DealDataPersistHelper.getInstance(mActivity).deleteCollectionResultCompleteOrder(id);
                    }

                    @Override
                    public void onFinish(CompleteOrderModel response) {
                        if (mISHHSPaymentView != null) {
                            mISHHSPaymentView.collectionCompleteOrderFinish(data, response);
                        }
                        // responseCode is read again from the captured Intent. A declined result
                        // already played the failure sound above, so it gets no second sound here.
                        if ("00".equals(IntentUtil.getExtra(data, "responseCode", ""))) {
                            playVoice(1);
                        }
                        // Resets the CO flag, which is separate from the C flag reset in
                        // collectionResultRecordOrder.
                        DealDataPersistHelper.getInstance(mActivity).setCOProcessingQueue(false);
                    }
                });
    }

    /**
     * 撤销
     *
     * @param oriTraceNo
     */
    @Override
    public void revocation(String oriTraceNo) {
        // Launches the payment activity with transType 7, the fixed operator "01" and the original
        // trace number; the request code is also 7.
        try {
            Intent intent = new Intent("android.intent.action.NEWLAND.PAYMENT");
            intent.putExtra("transType", 7);
            intent.putExtra("operatorNo", "01");
            intent.putExtra("oriTraceNo", oriTraceNo);
            mActivity.startActivityForResult(intent, 7);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void revocationResult(final Intent data, final String org_batch_no, final String org_trace_no) {

        // Only an approved result is stored locally and posted as CancelOrder. A declined result
        // shows an alert and nothing else.
        if ("00".equals(IntentUtil.getExtra(data, "responseCode", ""))) {
            // 本地库插入信息
            final Long id = DealDataPersistHelper.getInstance(mActivity).insertDataRevocation(org_trace_no, org_batch_no, data, mIsECI);

            RequestModel req = new RequestModel();
            req.putAction("CancelOrder");

            // org_batch_no and org_trace_no come from the caller and identify the original
            // transaction. The new trace and batch numbers are read from the Intent further down.
            req.putParam("org_batch_no", org_batch_no);
            req.putParam("org_trace_no", org_trace_no);
            // This action uses the key status where the collection requests use trans_status.
            req.putParam("status", "1");

            // The default is 7 here, matching the transType this flow launched with.
            req.putParam("transType", String.valueOf(IntentUtil.getExtra(data, "transType", 7)));
            req.putParam("amount", String.valueOf(IntentUtil.getExtra(data, "amount", 0L)));
            req.putParam("transAmount", String.valueOf(IntentUtil.getExtra(data, "transAmount", 0L)));

            req.putParam("transTime", (String) IntentUtil.getExtra(data, "transTime", ""));
            req.putParam("cardNo", (String) IntentUtil.getExtra(data, "cardNo", ""));
            req.putParam("trace_no", (String) IntentUtil.getExtra(data, "traceNo", ""));
            req.putParam("batch_no", (String) IntentUtil.getExtra(data, "batchNum", ""));
            req.putParam("reference_no", (String) IntentUtil.getExtra(data, "referenceNo", ""));
            req.putParam("isoField55", (String) IntentUtil.getExtra(data, "isoField55", ""));
            req.putParam("acqCode", (String) IntentUtil.getExtra(data, "acqCode", ""));
            req.putParam("IisCode", (String) IntentUtil.getExtra(data, "iisCode", ""));
            req.putParam("CardSerialNo", (String) IntentUtil.getExtra(data, "cardSerialNo", ""));
            req.putParam("expDate", (String) IntentUtil.getExtra(data, "expDate", ""));
            req.putParam("operatorNo", (String) IntentUtil.getExtra(data, "operatorNo", ""));
            req.putParam("merchantId", mBaseMerchantId);
            req.putParam("terminalId", mBasePosId);
            req.putParam("merchantName", mBaseMerchantName);

            HttpUtil.getInstance().postNoCheckNet(req, new RequestCallBack<CompleteOrderModel>() {

                @Override
                public void onSuccess(CompleteOrderModel response) {

                    // 本地库删除信息
                    DealDataPersistHelper.getInstance(mActivity).deleteDataRevocation(id);

                }

                @Override
                public void onFinish(CompleteOrderModel response) {
                    if (mISHHSPaymentView != null) {
                        // Passes the original batch and trace numbers back together with the
                        // Intent and the response.
                        mISHHSPaymentView.revocationFinish(data, response, org_batch_no, org_trace_no);
                    }
                    // Resets the R flag, which is separate from the collection flags.
                    DealDataPersistHelper.getInstance(mActivity).setRProcessingQueue(false);
                }
            });

        } else {
            // No sound is played for a declined revocation, unlike the collection flows.
            CustomDialog.alertAuthFail(mActivity, "撤销失败", false);
        }
    }

    /**
     * 退款
     *
     * @param oriReferenceNo
     * @param ordTransTime
     * @param amount
     */
    @Override
    public void refund(String oriReferenceNo, String ordTransTime,
                       String amount) {
        // Launches the payment activity with transType 6, the fixed operator "01", the original
        // reference number and transaction time, and the converted amount; the request code is
        // also 6.
        try {
            Intent intent = new Intent("android.intent.action.NEWLAND.PAYMENT");
            intent.putExtra("transType", 6);
            intent.putExtra("operatorNo", "01");
            intent.putExtra("oriReferenceNo", oriReferenceNo);
            intent.putExtra("ordTransTime", ordTransTime);
            intent.putExtra("amount", NumberUtil.setDoubleToLong(amount));
            mActivity.startActivityForResult(intent, 6);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void refundResult(final Intent data, final String org_reference_no, final String org_trans_date) {

        // An approved refund is posted as RefundOrder without any local row, so there is nothing
        // to delete and onSuccess stays empty. A declined refund only shows an alert.
        if ("00".equals(IntentUtil.getExtra(data, "responseCode", ""))) {
            RequestModel req = new RequestModel();
            req.putAction("RefundOrder");

            req.putParam("org_reference_no", org_reference_no);
            req.putParam("org_trans_date", org_trans_date);
            req.putParam("status", "1");
            // refund_amt is the Intent's transAmount turned back into text by
            // NumberUtil.getLongToDouble. The cast requires the extra, or its 0L default, to be a
            // Long.
            req.putParam("refund_amt", NumberUtil.getLongToDouble((Long) IntentUtil.getExtra(data, "transAmount", 0L)));

            req.putParam("transType", String.valueOf(IntentUtil.getExtra(data, "transType", 6)));
            req.putParam("amount", String.valueOf(IntentUtil.getExtra(data, "amount", 0L)));
            req.putParam("transAmount", String.valueOf(IntentUtil.getExtra(data, "transAmount", 0L)));

            req.putParam("transTime", (String) IntentUtil.getExtra(data, "transTime", ""));
            req.putParam("cardNo", (String) IntentUtil.getExtra(data, "cardNo", ""));
            req.putParam("trace_no", (String) IntentUtil.getExtra(data, "traceNo", ""));
            req.putParam("batch_no", (String) IntentUtil.getExtra(data, "batchNum", ""));
            req.putParam("reference_no", (String) IntentUtil.getExtra(data, "referenceNo", ""));
            req.putParam("isoField55", (String) IntentUtil.getExtra(data, "isoField55", ""));
            req.putParam("acqCode", (String) IntentUtil.getExtra(data, "acqCode", ""));
            req.putParam("IisCode", (String) IntentUtil.getExtra(data, "iisCode", ""));
            req.putParam("CardSerialNo", (String) IntentUtil.getExtra(data, "cardSerialNo", ""));
            req.putParam("expDate", (String) IntentUtil.getExtra(data, "expDate", ""));
            req.putParam("operatorNo", (String) IntentUtil.getExtra(data, "operatorNo", ""));
            req.putParam("merchantId", mBaseMerchantId);
            req.putParam("terminalId", mBasePosId);
            req.putParam("merchantName", mBaseMerchantName);

            HttpUtil.getInstance().postNoCheckNet(req,
                    new RequestCallBack<CompleteOrderModel>() {

                        @Override
                        public void onSuccess(CompleteOrderModel response) {

                        }

                        @Override
                        public void onFinish(CompleteOrderModel response) {
                            // The refund flow resets no processing flag and plays no sound; only
                            // the view is told.
                            if (mISHHSPaymentView != null) {
                                mISHHSPaymentView.refundFinish(data, response, org_reference_no, org_trans_date);
                            }
                        }
                    });
        } else {
            CustomDialog.alertAuthFail(mActivity, "退款失败", false);
        }
    }
    /**
     * 播放音频
     */
    private void playVoice(int payResult) {
        // Key 1 plays the success clip and any other value plays the failure clip. The call uses
        // full volume on both channels, priority 0, no loop and normal rate, and SoundPool plays
        // nothing if the clip has not finished loading.
        if (1 == payResult) {
            soundPool.play(soundPoolMap.get(1), 1, 1, 0, 0, 1);
        } else {
            soundPool.play(soundPoolMap.get(2), 1, 1, 0, 0, 1);
        }
    }

    /**
     * 预授权交易
     *
     * @param amount
     */
    @Override
    public void authorization(String amount) {
        // Launches the payment activity with transType 5, the fixed operator "01" and the
        // converted amount; the request code is also 5.
        try {
            Intent intent = new Intent("android.intent.action.NEWLAND.PAYMENT");
            intent.putExtra("transType", 5);
            intent.putExtra("operatorNo", "01");
            intent.putExtra("amount", NumberUtil.setDoubleToLong(amount));
            mActivity.startActivityForResult(intent, 5);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void authorizationResult(Intent data, String amount) {
        // Builds a BankCardPayPreAuth request but does not post it here. An approved request and
        // its Intent go to SHHSAuthorizationDetailActivity.toActivity, and a null Intent makes
        // this method do nothing at all.
        RequestModel req = new RequestModel();
        req.putAction("BankCardPayPreAuth");
        if (data != null) {
            // b_pos_id and, further down, terminalId both carry mBasePosId.
            req.putParam("b_pos_id", mBasePosId);
            req.putParam("order_amt", amount);
            req.putParam("card_no", (String) IntentUtil.getExtra(data, "cardNo", ""));
            req.putParam("trace_no", (String) IntentUtil.getExtra(data, "traceNo", ""));
            req.putParam("batch_no", (String) IntentUtil.getExtra(data, "batchNum", ""));
            req.putParam("reference_no", (String) IntentUtil.getExtra(data, "referenceNo", ""));
            req.putParam("auth_code", (String) IntentUtil.getExtra(data, "authCode", ""));

            req.putParam("transType", String.valueOf(IntentUtil.getExtra(data, "transType", 5)));
            req.putParam("transAmount", String.valueOf(IntentUtil.getExtra(data, "transAmount", 0L)));

            req.putParam("transTime", (String) IntentUtil.getExtra(data, "transTime", ""));
            req.putParam("cardNo", (String) IntentUtil.getExtra(data, "cardNo", ""));
            req.putParam("isoField55", (String) IntentUtil.getExtra(data, "isoField55", ""));
            req.putParam("acqCode", (String) IntentUtil.getExtra(data, "acqCode", ""));
            req.putParam("IisCode", (String) IntentUtil.getExtra(data, "iisCode", ""));
            req.putParam("CardSerialNo", (String) IntentUtil.getExtra(data, "cardSerialNo", ""));
            req.putParam("expDate", (String) IntentUtil.getExtra(data, "expDate", ""));

            req.putParam("merchantId", mBaseMerchantId);
            req.putParam("terminalId", mBasePosId);
            req.putParam("merchantName", mBaseMerchantName);
            req.putParam("operatorNo", (String) IntentUtil.getExtra(data, "operatorNo", ""));

            // trans_status is set inside each branch, so the request passed on for an approved
            // result already carries status "1".
            if ("00".equals(IntentUtil.getExtra(data, "responseCode", ""))) {
                req.putParam("trans_status", "1");
                SHHSAuthorizationDetailActivity.toActivity(mActivity, req, data);
            } else {
                req.putParam("trans_status", "0");
                CustomDialog.alertAuthFail(mActivity, "预授权失败", false);
            }

        }
    }

    /**
     * 授权确认交易
     */
    @Override
    public void authorizationConfirm(String amount, String oriAuthCode, String oriTransDate) {
        // Launches the payment activity with transType 3, the fixed operator "01", the converted
        // amount, and the original auth code and date under oriAuthCode and oriTransDate; the
        // request code is also 3.
        try {
            Intent intent = new Intent("android.intent.action.NEWLAND.PAYMENT");
            intent.putExtra("transType", 3);
            intent.putExtra("operatorNo", "01");
            intent.putExtra("amount", NumberUtil.setDoubleToLong(amount));

            intent.putExtra("oriAuthCode", oriAuthCode);
            intent.putExtra("oriTransDate", oriTransDate);
            mActivity.startActivityForResult(intent, 3);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void authorizationConfirmResult(Intent data, String order_amt, String org_auth_code) {
        // Follows the same pattern as authorizationResult with the BankCardPayPreAuthConf action,
        // and a null Intent does nothing. An approved result is forwarded to the detail screen
        // without being posted.
        RequestModel req = new RequestModel();
        req.putAction("BankCardPayPreAuthConf");
        if (data != null) {
            req.putParam("b_pos_id", mBasePosId);
            req.putParam("order_amt", order_amt);

            req.putParam("card_no", (String) IntentUtil.getExtra(data, "cardNo", ""));
            req.putParam("trace_no", (String) IntentUtil.getExtra(data, "traceNo", ""));
            req.putParam("batch_no", (String) IntentUtil.getExtra(data, "batchNum", ""));
            req.putParam("reference_no", (String) IntentUtil.getExtra(data, "referenceNo", ""));
            // org_auth_code comes from the caller, while org_trans_date is read from the Intent's
            // oldDate extra.
            req.putParam("org_auth_code", org_auth_code);
            req.putParam("auth_code", (String) IntentUtil.getExtra(data, "authCode", ""));
            req.putParam("org_trans_date", (String) IntentUtil.getExtra(data, "oldDate", ""));

            req.putParam("transType", String.valueOf(IntentUtil.getExtra(data, "transType", 5)));
            req.putParam("transAmount", String.valueOf(IntentUtil.getExtra(data, "transAmount", 0L)));

            req.putParam("transTime", (String) IntentUtil.getExtra(data, "transTime", ""));
            req.putParam("cardNo", (String) IntentUtil.getExtra(data, "cardNo", ""));
            req.putParam("isoField55", (String) IntentUtil.getExtra(data, "isoField55", ""));
            req.putParam("acqCode", (String) IntentUtil.getExtra(data, "acqCode", ""));
            req.putParam("IisCode", (String) IntentUtil.getExtra(data, "iisCode", ""));
            req.putParam("CardSerialNo", (String) IntentUtil.getExtra(data, "cardSerialNo", ""));
            req.putParam("expDate", (String) IntentUtil.getExtra(data, "expDate", ""));

            req.putParam("merchantId", mBaseMerchantId);
            req.putParam("merchantName", mBaseMerchantName);
            req.putParam("operatorNo", (String) IntentUtil.getExtra(data, "operatorNo", ""));

            // The success branch is chosen only when the Intent's responseCode equals "00".
            if ("00".equals(IntentUtil.getExtra(data, "responseCode", ""))) {
                req.putParam("trans_status", "1");
                SHHSAuthorizationDetailActivity.toActivity(mActivity, req, data);
            } else {
                req.putParam("trans_status", "0");
                CustomDialog.alertAuthFail(mActivity, "预授权确认失败", false);
            }

        }
    }

    /**
     * 授权撤销
     */
    @Override
    public void authorizationCancel(String oriAuthCode, String oriDate, String amount) {
        // Launches the payment activity with transType 0x9 and request code 9, which are the same
        // value. The original date goes under the key oriDate, whereas authorizationConfirm uses
        // oriTransDate.
        try {
            Intent intent = new Intent("android.intent.action.NEWLAND.PAYMENT");
            intent.putExtra("transType", 0x9);
            intent.putExtra("operatorNo", "01");
            intent.putExtra("oriAuthCode", oriAuthCode);
            intent.putExtra("oriDate", oriDate);
            intent.putExtra("amount", NumberUtil.setDoubleToLong(amount));
            mActivity.startActivityForResult(intent, 9);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void authorizationCancelResult(Intent data, String org_trans_date, String org_auth_code) {
        // Builds a BankCardPayPreAuthReverse request in the same pattern. order_amt here comes
        // from the Intent's transAmount through getLongToDouble rather than from a caller amount.
        RequestModel req = new RequestModel();
        req.putAction("BankCardPayPreAuthReverse");
        if (data != null) {
            req.putParam("b_pos_id", mBasePosId);
            req.putParam("order_amt", NumberUtil.getLongToDouble((Long) IntentUtil.getExtra(data, "transAmount", 0L)));

            req.putParam("card_no", (String) IntentUtil.getExtra(data, "cardNo", ""));
            req.putParam("trace_no", (String) IntentUtil.getExtra(data, "traceNo", ""));
            req.putParam("batch_no", (String) IntentUtil.getExtra(data, "batchNum", ""));
            req.putParam("reference_no", (String) IntentUtil.getExtra(data, "referenceNo", ""));
            req.putParam("org_auth_code", org_auth_code);
            // org_trans_date is read from the Intent's oldDate extra, as in
            // authorizationConfirmResult.
            req.putParam("org_trans_date", (String) IntentUtil.getExtra(data, "oldDate", ""));

            req.putParam("transType", String.valueOf(IntentUtil.getExtra(data, "transType", 5)));
            req.putParam("transAmount", String.valueOf(IntentUtil.getExtra(data, "transAmount", 0L)));

            req.putParam("transTime", (String) IntentUtil.getExtra(data, "transTime", ""));
            req.putParam("cardNo", (String) IntentUtil.getExtra(data, "cardNo", ""));
            req.putParam("isoField55", (String) IntentUtil.getExtra(data, "isoField55", ""));
            req.putParam("acqCode", (String) IntentUtil.getExtra(data, "acqCode", ""));
            req.putParam("IisCode", (String) IntentUtil.getExtra(data, "iisCode", ""));
            req.putParam("CardSerialNo", (String) IntentUtil.getExtra(data, "cardSerialNo", ""));
            req.putParam("expDate", (String) IntentUtil.getExtra(data, "expDate", ""));

            req.putParam("merchantId", mBaseMerchantId);
            req.putParam("merchantName", mBaseMerchantName);
            req.putParam("operatorNo", (String) IntentUtil.getExtra(data, "operatorNo", ""));

            // An approved result opens the detail screen with the built request, and a declined
            // one shows the cancel-failure alert.
            if ("00".equals(IntentUtil.getExtra(data, "responseCode", ""))) {
                req.putParam("trans_status", "1");
                SHHSAuthorizationDetailActivity.toActivity(mActivity, req, data);
            } else {
                req.putParam("trans_status", "0");
                CustomDialog.alertAuthFail(mActivity, "预授权撤销失败", false);
            }

        }
    }

    /**
     * Set when the service connects and cleared when it disconnects. Only onServiceConnected reads
     * from it.
     */
    private IPaymentService iPaymentService;

    /**
     * Created together with the instance, so bindAIDLService and unbindAIDLService always pass the
     * same connection object.
     */
    ServiceConnection mPaymentServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            try {
                // asInterface wraps the binder in the AIDL-generated interface so the getParam
                // calls below can be made.
                iPaymentService = IPaymentService.Stub.asInterface(iBinder);

                // Each getParam is a remote call that can throw RemoteException. If one throws,
                // the fields after it keep their earlier values, which are null on the first
                // connect.
                mBaseMerchantId = iPaymentService.getParam("BASE_MERCHANTID");
                mBasePosId = iPaymentService.getParam("BASE_POSID");
                mBaseMerchantName = iPaymentService.getParam("BASE_MERCHANTNAME");
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Only the service reference is cleared. The merchant fields keep their last values,
            // so later requests still send them.
            iPaymentService = null;
        }
    };

}
