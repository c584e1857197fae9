/*
 * Runs one payment transaction requested by another app through intent extras and returns its
 * outcome as an activity result. The transaction can be a barcode payment, reverse or refund
 * through IBarCodePayPresenter, or a bank-card collection, revocation, refund or reprint through
 * BankCardPresenter. The flow is: getIntentData reads the extras, checkAccount gates everything,
 * and initData then either runs the transaction at once or first opens an entry activity for any
 * missing input. Those entry activities report back through onActivityResult under fixed request
 * codes, which resumes the same flow. Presenter callbacks, print, result and the two resultFinish
 * overloads all end the activity. When isReturn is true, each ending sends transName, transType
 * and a responseCode of "00" or "-01" back to the caller.
 */
package com.syvano.pos.eci.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.syvano.pos.R;
import com.syvano.pos.activity.AssistCodeActivity;
import com.syvano.pos.activity.BarCodePayActivity;
import com.syvano.pos.activity.BarCodePayOrderDetailActivity;
import com.syvano.pos.activity.BarCodePayRefundDetailActivity;
import com.syvano.pos.activity.SHHSPaymentActivity;
import com.syvano.pos.activity.SHHSPaymentRefundDetailActivity;
import com.syvano.pos.constant.Config;
import com.syvano.pos.dialog.CustomDialog;
import com.syvano.pos.dialog.PwdConfirmDialog;
import com.syvano.pos.eci.utils.ECIUtil;
import com.syvano.pos.model.BarCodeReversePayModel;
import com.syvano.pos.model.PayRefundModel;
import com.syvano.pos.model.base.BarCodeRemainModel;
import com.syvano.pos.model.base.BarcodePayModel;
import com.syvano.pos.model.base.CompleteOrderModel;
import com.syvano.pos.model.base.PrintJsonModel;
import com.syvano.pos.presenter.IBarCodePayPresenter;
import com.syvano.pos.presenter.impl.BankCardPresenter;
import com.syvano.pos.presenter.impl.BarCodePayPresenterImpl;
import com.syvano.pos.presenter.iview.IBarCodePayView;
import com.syvano.pos.shhs.SHHSResult;
import com.syvano.pos.shhs.SHHSUtils;
import com.syvano.pos.utils.CheckUtil;
import com.syvano.pos.utils.IntentUtil;
import com.syvano.pos.utils.PrintUtil;
import com.syvano.pos.utils.SharedPreferencesUtils;
import com.syvano.pos.utils.UmsReceiptUtil;
import com.syvano.pos.utils.UsePermissionUtil;
import com.syvano.pos.zxinglib.activity.CaptureActivity;
import com.newland.payment.aidl.IPaymentService;

import java.util.List;

/**
 *     参数名称     参数值
 *     transName    1或"条码支付"：条码支付     2或"银行卡收款"：银行卡收款
 *     transType    1或"消费"：消费
 *                  2或"消费撤销"：消费撤销
 *                  3或"退款"：退款
 *                  4或"重打印最后一笔"：重打印最后一笔
 *
 * Parameters：
 *         消费
 *
 *        key      orderAmt
 *        value    xxx
 *
 * Parameters：
 *        条码支付  消费撤销 / 退款
 *
 *        key       oriTraceNo
 *        value     XXXXXXXXXXXXX
 *
 * Parameters：
 *         银行卡  消费撤销
 *
 *        key       oriTraceNo
 *        value     上笔消费返回  XXXXXXXXXXXXX
 *
 *        key      oriBatchNo
 *        value    上笔消费返回  XXXXXXXXXXXXX
 *
 * Parameters：
 *         银行卡  退款
 *
 *        key        oriReferenceNo
 *        value      XXXXXXXXXXXXX
 *
 *        key        ordTransTime
 *        value      XXXXXXXXXXXXX
 *
 *        key         orderAmt
 *        value       XXXXXXXXXXXXX
 */
public class ECIPaymentActivity extends ECIBaseActivity implements IBarCodePayView {

    /**
     * Every transType is accepted either as a digit string or as a Chinese label. The digit
     * strings overlap with the transName constants, so "1" means collection or barcode pay
     * depending on which field it is compared against.
     */
    public static final String COLLECTION_1 = "1";
    public static final String COLLECTION_2 = "消费";

    public static final String REVOCATION_1 = "2";
    public static final String REVOCATION_2 = "消费撤销";

    public static final String REFUND_1 = "3";
    public static final String REFUND_2 = "退款";

    public static final String REPRINT_1 = "4";
    public static final String REPRINT_2 = "重打印最后一笔";

    /**
     * BANKCARD_COLLECTION_1 shares the value "2" with REVOCATION_1. Each check therefore only
     * makes sense against its own field, mTransName or mTransType.
     */
    public static final String BARCODE_PAY_1 = "1";
    public static final String BARCODE_PAY_2 = "条码支付";

    public static final String BANKCARD_COLLECTION_1 = "2";
    public static final String BANKCARD_COLLECTION_2 = "银行卡收款";

    /**
     * These fields are filled from extras that default to "" when absent. Fields never read for
     * the requested name and type stay null. Later checks use TextUtils.isEmpty, which treats both
     * null and "" as missing.
     */
    private String mTransName;
    private String mTransType;
    private String mOrderAmt;
    private String mOriTraceNo;
    private String mOriBatchNo;
    private String mOriReferenceNo;
    private String mOrdTransTime;
    /**
     * This field is set only when the barcode refund detail screen returns 1101. In every other
     * flow it stays null, and resultFinish(msg, code) then leaves refundAmount out of the result.
     */
    private String mRefundAmount;

    /**
     * The presenter is created only for the barcode transName. On bank-card flows it stays null,
     * so every call to it must sit on a barcode branch.
     */
    private IBarCodePayPresenter mIBarCodePayPresenter;

    /**
     * mIsReturn defaults to true. When true, outcomes go back to the caller as a result intent.
     * When false, some branches open the app's own screens instead of finishing. mIsPrint, also
     * true by default, allows receipt printing in print().
     */
    private boolean mIsReturn;
    private boolean mIsPrint;
    /**
     * This flag holds the return value of bindService, so onDestroy unbinds only when a binding
     * was actually made.
     */
    private boolean mIsServiceBound;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eci_payment);
        init();
    }

    private void init() {
        // The extras must be read before checkAccount, because initData depends on the fields that
        // getIntentData fills.
        getIntentData();
        // initData runs only from loginSuccess. A failed login ends at once with responseCode
        // "-01".
        checkAccount();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        // If there is no intent, every field stays null and initData ends with the
        // invalid-transaction-method message.
        if (intent != null) {
            mTransName = (String) IntentUtil.getExtra(intent, "transName", "");
            mTransType = (String) IntentUtil.getExtra(intent, "transType", "");
            mIsReturn = (Boolean) IntentUtil.getExtra(intent, "isReturn", true);
            mIsPrint = (Boolean) IntentUtil.getExtra(intent, "isPrint", true);
            // Only the extras that the given name/type pair needs are read. Barcode refund and
            // revocation both need just the original trace number.
            if (BARCODE_PAY_1.equals(mTransName) || BARCODE_PAY_2.equals(mTransName)) {
                if (COLLECTION_1.equals(mTransType) || COLLECTION_2.equals(mTransType)) {
                    mOrderAmt = (String) IntentUtil.getExtra(intent, "orderAmt", "");
                } else if (REVOCATION_1.equals(mTransType) || REVOCATION_2.equals(mTransType)) {
                    mOriTraceNo = (String) IntentUtil.getExtra(intent, "oriTraceNo", "");
                } else if (REFUND_1.equals(mTransType) || REFUND_2.equals(mTransType)) {
                    mOriTraceNo = (String) IntentUtil.getExtra(intent, "oriTraceNo", "");
                }
                // The presenter is created even when transType is unknown, because initData may
                // still open the barcode screen when isReturn is false.
                initBarCodePayPresenter();
            } else if (BANKCARD_COLLECTION_1.equals(mTransName) || BANKCARD_COLLECTION_2.equals(mTransName)) {
                if (COLLECTION_1.equals(mTransType) || COLLECTION_2.equals(mTransType)) {
                    mOrderAmt = (String) IntentUtil.getExtra(intent, "orderAmt", "");
                } else if (REVOCATION_1.equals(mTransType) || REVOCATION_2.equals(mTransType)) {
                    mOriTraceNo = (String) IntentUtil.getExtra(intent, "oriTraceNo", "");
                    mOriBatchNo = (String) IntentUtil.getExtra(intent, "oriBatchNo", "");
                } else if (REFUND_1.equals(mTransType) || REFUND_2.equals(mTransType)) {
                    // A bank-card refund needs the amount, the original reference number and the
                    // original transaction time. Any that are missing are collected later through
                    // request code 1200 or 1000.
                    mOrderAmt = (String) IntentUtil.getExtra(intent, "orderAmt", "");
                    mOriReferenceNo = (String) IntentUtil.getExtra(intent, "oriReferenceNo", "");
                    mOrdTransTime = (String) IntentUtil.getExtra(intent, "ordTransTime", "");
                }
                // Binding starts here, before the account check finishes, so the connection can
                // cache merchant parameters while the transaction is still in progress.
                initAIDL();
            }
        }
    }

    private void initBarCodePayPresenter() {
        mIBarCodePayPresenter = new BarCodePayPresenterImpl(this, this);
    }

    private void initAIDL() {
        Intent intent = new Intent("android.intent.action.NEWLAND.PAYMENT.SERVICE");
        intent.setPackage("com.newland.shhs");    // an implicit service intent is refused since Android 5.0
        // BIND_AUTO_CREATE creates the service if it is not already running. A false return leaves
        // mIsServiceBound false, and no unbind happens later.
        mIsServiceBound = bindService(intent, paymentServiceConnection, Context.BIND_AUTO_CREATE);
    }

    private void checkAccount() {
        ECIUtil.checkAccount(new ECIUtil.CheckAccountListener() {
            @Override
            public void loginSuccess() {
                initData();
            }

            @Override
            public void loginFalse() {
                resultFinish();
            }
        });
    }

    private void initData() {
        // Each branch either runs the transaction when its inputs are present or asks for them
        // first. For example, barcode "消费" with no orderAmt opens amount entry under code 500. A
        // 501 reply stores the amount and opens the scanner under code 600, and the scanned code
        // then goes to requestBarCodePay.
        if (BARCODE_PAY_1.equals(mTransName) || BARCODE_PAY_2.equals(mTransName)) {
            if (COLLECTION_1.equals(mTransType) || COLLECTION_2.equals(mTransType)) {
                if (TextUtils.isEmpty(mOrderAmt)) {
                    ECICollectionActivity.toActivityForResult(this, 500);
                } else {
                    CaptureActivity.toActivityForResult(this, 600);
                }
            } else if (REVOCATION_1.equals(mTransType) || REVOCATION_2.equals(mTransType)) {
                if (TextUtils.isEmpty(mOriTraceNo)) {
                    ECIRevocationActivity.toActivityForResult(this, mTransName, mTransType, 400);
                } else {
                    // A barcode revocation always asks for a password first. Closing the dialog
                    // through onFinish ends with responseCode "-01" and makes no request.
                    new PwdConfirmDialog(this, mOriTraceNo, new PwdConfirmDialog.OnDialogListener() {
                        @Override
                        public void onInputFinish(String password) {
                            mIBarCodePayPresenter.requestBarCodeReversePay(mOriTraceNo, password);
                        }

                        @Override
                        public void onFinish() {
                            resultFinish();
                        }
                    });
                }
            } else if (REFUND_1.equals(mTransType) || REFUND_2.equals(mTransType)) {
                if (TextUtils.isEmpty(mOriTraceNo)) {
                    ECIRevocationActivity.toActivityForResult(this, mTransName, mTransType, 400);
                } else {
                    // A barcode refund first asks for the remaining refundable amount.
                    // requestBarCodeRemainSuccess then opens the refund detail screen under code
                    // 1100.
                    mIBarCodePayPresenter.requestBarCodeRemain(mOriTraceNo);
                }
            } else {
                // For an unrecognised transType, a returning call shows an error dialog and
                // reports "-01". Otherwise the app's barcode payment screen opens.
                if (mIsReturn) {
                    resultFinish("请传入正确的交易类型(例:消费, 消费撤销, 退款)", "-01");
                } else {
                    BarCodePayActivity.toActivity(this);
                }
            }
        } else if (BANKCARD_COLLECTION_1.equals(mTransName) || BANKCARD_COLLECTION_2.equals(mTransName)) {
            // The bank-card flows run only when Build.MODEL equals the listed model and the listed
            // external package is installed. Each failed check ends with its own message and
            // "-01".
            if ("N900".equals(android.os.Build.MODEL)) {
                if (CheckUtil.checkPackageInfo(this, "com.newland.shhs") != null) {
                    if (UsePermissionUtil.getBankPermission(this)) {
                        if (COLLECTION_1.equals(mTransType) || COLLECTION_2.equals(mTransType)) {
                            if (TextUtils.isEmpty(mOrderAmt)) {
                                ECICollectionActivity.toActivityForResult(this, 500);
                            } else {
                                bankCardCollection();
                            }
                        } else if (REVOCATION_1.equals(mTransType) || REVOCATION_2.equals(mTransType)) {
                            // A revocation needs both the trace and the batch number. If either is
                            // missing, the entry screen is opened under code 400 to collect them.
                            if (TextUtils.isEmpty(mOriTraceNo) || TextUtils.isEmpty(mOriBatchNo)) {
                                ECIRevocationActivity.toActivityForResult(this, mTransName, mTransType, 400);
                            } else {
                                bankCardRevocation();
                            }
                        } else if (REFUND_1.equals(mTransType) || REFUND_2.equals(mTransType)) {
                            if (TextUtils.isEmpty(mOriReferenceNo) || TextUtils.isEmpty(mOrdTransTime)) {
                                ECIRefundActivity.toActivityForResult(this, 1200);
                            } else {
                                // When the reference and time are known but the amount is not, the
                                // refund detail activity supplies all three on result code 1001.
                                if (TextUtils.isEmpty(mOrderAmt)) {
                                    SHHSPaymentRefundDetailActivity.toActivityForResult(this,
                                            mOriReferenceNo, mOrdTransTime, 1000);
                                } else {
                                    bankCardRefund();
                                }
                            }
                        } else if (REPRINT_1.equals(mTransType) || REPRINT_2.equals(mTransType)) {
                            // The reprint request is fired off, and then finishECI is called
                            // straight away without waiting for the reprint result.
                            bankCardRePrintLast();
                            finishECI();
                        } else {
                            if (mIsReturn) {
                                resultFinish("请传入正确的交易类型(例:消费, 消费撤销, 退款)", "-01");
                            } else {
                                SHHSPaymentActivity.toActivity(this);
                            }
                        }
                    }
                } else {
                    resultFinish("您尚未安装华势App!", "-01");
                }
            } else {
                resultFinish("该功能仅限N900终端使用", "-01");
            }
        } else if (REPRINT_2.equals(mTransName) || REFUND_1.equals(mTransName)) {
            bankCardRePrintLast();
            finishECI();
        } else {
            resultFinish("请传入正确的交易方式(例:条码支付, 银行卡收款等)", "-01");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is first passed to the SHHSUtils singleton. Only after that are this
        // activity's own request codes examined, and codes not listed below get no further
        // handling here.
        SHHSUtils.getInstance().onActivityResult(requestCode, resultCode, data);
        if (requestCode == 600) {
            // The scanner can return a manual-input code instead of a scan. In that case the flow
            // moves to AssistCodeActivity, whose result is handled under ASSIST_CODE.
            if (resultCode == CaptureActivity.RESULT_CODE_INPUT) {
                AssistCodeActivity.toActivityForResult(this, AssistCodeActivity.ASSIST_CODE);
            } else if (resultCode == CaptureActivity.RESULT_CODE_SCAN) {
                String code = (String) IntentUtil.getExtra(data, "result2", "");
                // A scanned code is read from the "result2" extra. The scanned and manually
                // entered paths pass different third arguments to requestBarCodePay.
                mIBarCodePayPresenter.requestBarCodePay(code, mOrderAmt, "098");
            } else {
                resultFinish();
            }

        } else if (requestCode == AssistCodeActivity.ASSIST_CODE) {
            if (resultCode == AssistCodeActivity.RESULT_OK) {
                String code = (String) IntentUtil.getExtra(data, "result", "");
                mIBarCodePayPresenter.requestBarCodePay(code, mOrderAmt,"099");
            } else {
                resultFinish();
            }

        } else if (requestCode == 1100) {
            // A 1101 reply carries the original sequence, the remaining amount, the refund amount
            // and a passkey. The refund amount is kept in mRefundAmount so the final dialog result
            // can report it.
            if (resultCode == 1101) {
                String org_pos_seq = data.getStringExtra("org_pos_seq");
                String remain_amt = data.getStringExtra("remain_amt");
                String passkey = data.getStringExtra("passkey");
                mRefundAmount = data.getStringExtra("tx_amt");
                mIBarCodePayPresenter.requestBarCodeRefund(org_pos_seq, remain_amt, mRefundAmount, passkey);
            } else {
                resultFinish();
            }

        } else if (requestCode == 1000) {
            if (resultCode == 1001) {
                mOriReferenceNo = data.getStringExtra("ori_reference_no");
                mOrdTransTime = data.getStringExtra("ord_trans_time");
                mOrderAmt = data.getStringExtra("amount");
                bankCardRefund();
            } else {
                resultFinish();
            }

        } else if (requestCode == 500) {
            // Amount entry is shared by barcode and bank-card collection. The amount is stored,
            // and then the transName decides whether to scan or start the card transaction.
            if (resultCode == 501) {
                mOrderAmt = (String) IntentUtil.getExtra(data, "amount", "");
                if (BARCODE_PAY_1.equals(mTransName) || BARCODE_PAY_2.equals(mTransName)) {
                    CaptureActivity.toActivityForResult(this, 600);
                } else if (BANKCARD_COLLECTION_1.equals(mTransName) || BANKCARD_COLLECTION_2.equals(mTransName)) {
                    bankCardCollection();
                } else {
                    resultFinish();
                }
            } else {
                resultFinish();
            }

        } else if (requestCode == 400) {
            // For bank card, the batch number comes back under "batchNum". This key differs from
            // the "oriBatchNo" extra accepted in the original intent.
            if (resultCode == 401) {
                if (BARCODE_PAY_1.equals(mTransName) || BARCODE_PAY_2.equals(mTransName)) {
                    if (REVOCATION_1.equals(mTransType) || REVOCATION_2.equals(mTransType)) {
                        mOriTraceNo = (String) IntentUtil.getExtra(data, "oriTraceNo", "");
                        new PwdConfirmDialog(this, mOriTraceNo, new PwdConfirmDialog.OnDialogListener() {
                            @Override
                            public void onInputFinish(String password) {
                                mIBarCodePayPresenter.requestBarCodeReversePay(mOriTraceNo, password);
                            }

                            @Override
                            public void onFinish() {
                                resultFinish();
                            }
                        });
                    } else if (REFUND_1.equals(mTransType) || REFUND_2.equals(mTransType)) {
                        mOriTraceNo = (String) IntentUtil.getExtra(data, "oriTraceNo", "");
                        mIBarCodePayPresenter.requestBarCodeRemain(mOriTraceNo);
                    } else {
                        resultFinish();
                    }
                } else if (BANKCARD_COLLECTION_1.equals(mTransName) || BANKCARD_COLLECTION_2.equals(mTransName)) {
                    mOriBatchNo = (String) IntentUtil.getExtra(data, "batchNum", "");
                    mOriTraceNo = (String) IntentUtil.getExtra(data, "oriTraceNo", "");
                    bankCardRevocation();
                }
            } else {
                resultFinish();
            }

        } else if (requestCode == 1200) {
            // A 1201 reply supplies all three refund inputs at once. bankCardRefund then runs
            // without checking whether any of them is empty.
            if (resultCode == 1201) {
                mOriReferenceNo = (String) IntentUtil.getExtra(data, "oriReferenceNo", "");
                mOrdTransTime = (String) IntentUtil.getExtra(data, "ordTransTime", "");
                mOrderAmt = (String) IntentUtil.getExtra(data, "amount", "");
                bankCardRefund();
            } else {
                resultFinish();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false without calling super skips Activity's default key handling, so the keys
        // do not take their usual effect on this screen.
        return false;
    }

    @Override
    public void finishActivity() {
        resultFinish();
    }

    @Override
    public void requestBarCodePaySuccess(BarcodePayModel response) {
        // Success requires the server code "0" and non-null data, and it maps to responseCode
        // "00". Any other reply shows the server message and reports "-01".
        if ("0".equals(response.getCode()) && response.getData() != null) {
            if (mIsReturn) {
                Intent intent = new Intent();
                intent.putExtra("transName", mTransName);
                intent.putExtra("transType", mTransType);
                intent.putExtra("responseCode", "00");
                intent.putExtra("posId", response.getData().getPos_id());
                intent.putExtra("posSeq", response.getData().getPos_seq());
                intent.putExtra("transTime", response.getData().getTrans_time());
                // orderAmt echoes back the amount that was requested, while txAmt is the value
                // taken from the server response.
                intent.putExtra("orderAmt", mOrderAmt);
                intent.putExtra("txAmt", response.getData().getTx_amt());
                intent.putExtra("openId", response.getData().getOpen_id());
                intent.putExtra("tradeNo", response.getData().getTrade_no());
                intent.putExtra("outTradeNo", response.getData().getOut_trade_no());
                setResult(Activity.RESULT_OK, intent);
                finishECI();
            } else {
                // When isReturn is false, the activity is not finished here; the order detail
                // screen opens on top of it.
                BarCodePayOrderDetailActivity.toActivity(this, response);
            }
        } else {
            resultFinish(response.getMsg(), "-01");
        }
    }

    @Override
    public void requestBarCodePayFailure(String errorMsg) {
    }

    @Override
    public void requestBarCodeReversePaySuccess(BarCodeReversePayModel response) {
        // The server code "0" maps to "00", and anything else maps to "-01". Either way the server
        // message is shown first in a confirm dialog.
        if ("0".equals(response.getCode())) {
            resultFinish(response.getMsg(), "00");
        } else {
            resultFinish(response.getMsg(), "-01");
        }
    }

    @Override
    public void requestBarCodeRemainSuccess(BarCodeRemainModel response) {
        // The remaining-amount response is passed on unchanged to the refund detail screen. Its
        // reply arrives under code 1100.
        BarCodePayRefundDetailActivity.toActivityForResult(this, response, 1100);
    }

    @Override
    public void requestBarCodeRefundSuccess(PayRefundModel response) {
        if ("0".equals(response.getCode())) {
            resultFinish(response.getMsg(), "00");
        } else {
            resultFinish(response.getMsg(), "-01");
        }
    }

    @Override
    public void requestFailure(String errorMsg) {
        // All generic request failures end immediately with "-01" and no message.
        resultFinish();
    }

    /**
     * On connect, the three merchant parameters are read once and written to SharedPreferences,
     * where result() later reads them. If the connection never completes, result() uses any
     * earlier stored values, or "" if none were ever stored.
     */
    ServiceConnection paymentServiceConnection = new ServiceConnection() {
        IPaymentService iPaymentService;

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                iPaymentService = IPaymentService.Stub.asInterface(service);
                String BASE_MERCHANTID = iPaymentService.getParam("BASE_MERCHANTID");//商户号
                String BASE_POSID = iPaymentService.getParam("BASE_POSID");//终端号
                String BASE_MERCHANTNAME = iPaymentService.getParam("BASE_MERCHANTNAME");//商户号名称
                SharedPreferencesUtils.setParam(ECIPaymentActivity.this, "BASE_MERCHANTID", BASE_MERCHANTID);
                SharedPreferencesUtils.setParam(ECIPaymentActivity.this, "BASE_POSID", BASE_POSID);
                SharedPreferencesUtils.setParam(ECIPaymentActivity.this, "BASE_MERCHANTNAME", BASE_MERCHANTNAME);
            } catch (RemoteException e) {
                // A RemoteException only logs. Values cached by an earlier binding stay as they
                // were.
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only the local reference is cleared here; the cached preferences are kept.
            iPaymentService = null;
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding only when bindService succeeded avoids calling unbindService for a connection
        // that was never registered.
        if (mIsServiceBound) {
            unbindService(paymentServiceConnection);
            mIsServiceBound = false;
        }
    }

    private void bankCardCollection() {
        // On success, the server's shop and customer print data are used when the shop data
        // exists. Otherwise receipts are built locally from the card result, with true giving the
        // shop copy and false the customer copy. Both paths continue into print.
        BankCardPresenter.collection(this, mOrderAmt, new BankCardPresenter.OnRecordOrderListener() {
            @Override
            public void onRecordOrder(SHHSResult result, CompleteOrderModel response) {
                if (response != null && response.getData() != null && response.getData().getShop_print_json() != null) {
                    print(result, response.getData().getShop_print_json(), response.getData().getCustomer_print_json());
                } else {
                    print(result, UmsReceiptUtil.getSaleReceipt(ECIPaymentActivity.this, result, true), UmsReceiptUtil.getSaleReceipt(ECIPaymentActivity.this, result, false));
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                resultFinish();
            }
        });
    }

    private void bankCardRevocation() {
        // The batch number is passed before the trace number. The receipt handling is the same as
        // in collection.
        BankCardPresenter.revocation(this, mOriBatchNo, mOriTraceNo, new BankCardPresenter.OnCancelOrderListener() {
            @Override
            public void onCancelOrder(SHHSResult result, CompleteOrderModel response) {
                if (response != null && response.getData() != null && response.getData().getShop_print_json() != null) {
                    print(result, response.getData().getShop_print_json(), response.getData().getCustomer_print_json());
                } else {
                    print(result, UmsReceiptUtil.getSaleReceipt(ECIPaymentActivity.this, result, true), UmsReceiptUtil.getSaleReceipt(ECIPaymentActivity.this, result, false));
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                resultFinish();
            }
        });
    }

    private void bankCardRefund() {
        // The refund is started with the original reference, the original time and the amount. The
        // receipt handling is the same as in collection.
        BankCardPresenter.refund(this, mOriReferenceNo, mOrdTransTime, mOrderAmt, new BankCardPresenter.OnRefundOrderListener() {
            @Override
            public void onRefundOrder(SHHSResult result, CompleteOrderModel response) {
                if (response != null && response.getData() != null && response.getData().getShop_print_json() != null) {
                    print(result, response.getData().getShop_print_json(), response.getData().getCustomer_print_json());
                } else {
                    print(result, UmsReceiptUtil.getSaleReceipt(ECIPaymentActivity.this, result, true), UmsReceiptUtil.getSaleReceipt(ECIPaymentActivity.this, result, false));
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                resultFinish();
            }
        });
    }

    /**
     * Ends at once without a dialog and always reports "-01". refundAmount is never added on this
     * path.
     */
    private void resultFinish() {
        if (mIsReturn) {
            Intent intent = new Intent();
            intent.putExtra("transName", mTransName);
            intent.putExtra("transType", mTransType);
            intent.putExtra("responseCode", "-01");
            setResult(Activity.RESULT_OK, intent);
        }
        finishECI();
    }

    private void resultFinish(String msg, final String responseCode) {
        // The result is set and the activity finishes only when the user confirms the dialog.
        // Until then the activity stays open.
        CustomDialog.alert(msg, new CustomDialog.OnConfirmListener() {
            @Override
            public void onConfirmListener() {
                if (mIsReturn) {
                    Intent intent = new Intent();
                    intent.putExtra("transName", mTransName);
                    intent.putExtra("transType", mTransType);
                    intent.putExtra("responseCode", responseCode);
                    // Only the barcode refund path sets mRefundAmount, so only that outcome
                    // carries refundAmount.
                    if (!TextUtils.isEmpty(mRefundAmount)) {
                        intent.putExtra("refundAmount", mRefundAmount);
                    }
                    setResult(Activity.RESULT_OK, intent);
                }
                finishECI();
            }
        });
    }

    private void print(final SHHSResult result, List<PrintJsonModel> printShopJsonBeans, List<PrintJsonModel> printCustomerJsonBeans) {
        // Printing happens only when mIsPrint is true and the external package's versionName,
        // parsed as an integer, is at least 321000. Otherwise the result is reported without
        // printing.
        if (mIsPrint && Integer.valueOf(CheckUtil.checkPackageInfo(this, "com.newland.shhs").versionName) >= 321000) {
            PrintUtil printUtil = new PrintUtil(this);
            printUtil.setOnPrinterListener(new PrintUtil.OnPrinterListener() {
                @Override
                public void startPrint() {

                }

                @Override
                public void endPrint() {
                    // The result is reported only after the printer signals endPrint, so the
                    // caller gets no answer while printing is still running.
                    result(result);
                }
            });
            // Only the shop copy gets the user signature added. The customer copy is printed as it
            // was given.
            List<PrintJsonModel> shop_print_json = Config.getInstance().addUserSignToPrintModel(printShopJsonBeans);

            printUtil.printBySC(shop_print_json, printCustomerJsonBeans);
        } else {
            result(result);
        }
    }

    private void result(SHHSResult result) {
        // A card response code of "00" returns the card and transaction details together with the
        // cached merchant parameters. Any other code returns "-01". A null result returns only
        // transName and transType.
        if (mIsReturn) {
            Intent intent = new Intent();
            intent.putExtra("transName", mTransName);
            intent.putExtra("transType", mTransType);
            if (result != null) {
                if ("00".equals(result.getResponseCode())) {
                    intent.putExtra("amount", result.getAmount());
                    intent.putExtra("transAmount", result.getTransAmount());
                    intent.putExtra("transTime", result.getTransTime());
                    intent.putExtra("cardNo", result.getCardNo());
                    intent.putExtra("traceNo", result.getTraceNo());
                    intent.putExtra("batchNum", result.getBatchNum());
                    intent.putExtra("referenceNo", result.getReferenceNo());
                    intent.putExtra("isoField55", result.getIsoField55());
                    intent.putExtra("acqCode", result.getAcqCode());
                    intent.putExtra("iisCode", result.getIisCode());
                    intent.putExtra("CardSerialNo", result.getCardSerialNo());
                    intent.putExtra("expDate", result.getExpDate());

                    // These values come from the preferences written in onServiceConnected, and
                    // each defaults to "" when it was never stored.
                    intent.putExtra("baseMerchantId", (String) SharedPreferencesUtils.getParam(this, "BASE_MERCHANTID", ""));
                    intent.putExtra("baseMerchantName", (String) SharedPreferencesUtils.getParam(this, "BASE_MERCHANTNAME", ""));
                    intent.putExtra("basePosId", (String) SharedPreferencesUtils.getParam(this, "BASE_POSID", ""));
                    intent.putExtra("responseCode", "00");
                } else {
                    intent.putExtra("responseCode", "-01");
                }
            }
            setResult(Activity.RESULT_OK, intent);
        }
        finishECI();
    }

    /**
     * 重打印最后一笔
     */
    private void bankCardRePrintLast() {
        try {
            // The reprint action is given the integer transType 16 and is started under request
            // code 16. onActivityResult has no branch for that code.
            Intent intent = new Intent("android.intent.action.NEWLAND.PAYMENT");
            intent.putExtra("transType", 16);
            startActivityForResult(intent, 16);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
