/*
 * Lets the cashier type a payment amount on an on-screen keypad, checks it, then opens a code
 * scanner and starts a barcode payment with the scanned code. onClick edits the amount field's
 * Editable directly, and the confirm key runs checkMoney before it launches the scanner. The
 * scanner's answer in onActivityResult either hands the amount to AssistCodeActiviy or sends a
 * BarCodePay request. Each response goes through updata, which opens the order details, shows an
 * error or starts poll. poll and requestBarCodeQuery call each other through updata and count
 * attempts in number, which onActivityResult resets to 0 before each new payment.
 */
package com.syvano.pos.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvano.pos.R;
import com.syvano.pos.activity.AssistCodeActiviy;
import com.syvano.pos.activity.OrderdetailActivity;
import com.syvano.pos.customview.LongClickButton;
import com.syvano.pos.dialog.CustomDialog;
import com.syvano.pos.dialog.PayPollDialog;
import com.syvano.pos.http.HttpUtil;
import com.syvano.pos.http.RequestCallBack;
import com.syvano.pos.http.RequestModel;
import com.syvano.pos.model.base.BarcodePayModel;
import com.syvano.pos.utils.BaseUtil;
import com.syvano.pos.utils.ToastUtil;
import com.syvano.pos.utils.UiUtil;
import com.syvano.pos.zxinglib.activity.CaptureActivity;

public class CollectionFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Request code for the scanner; onActivityResult only reacts to results that carry it.
     */
    public static final int COLLECTIONCODE = 100;

    @Bind(R.id.etCollectionMoney)
    EditText etCollectionMoney;

    /**
     * The amount field's own Editable, taken once in initKeyboardPopup; inserting into it or
     * deleting from it changes the text shown in etCollectionMoney.
     */
    private Editable editable;

    @Bind(R.id.btn_1)
    Button btn_1;
    @Bind(R.id.btn_2)
    Button btn_2;
    @Bind(R.id.btn_3)
    Button btn_3;
    @Bind(R.id.btn_4)
    Button btn_4;
    @Bind(R.id.btn_5)
    Button btn_5;
    @Bind(R.id.btn_6)
    Button btn_6;
    @Bind(R.id.btn_7)
    Button btn_7;
    @Bind(R.id.btn_8)
    Button btn_8;
    @Bind(R.id.btn_9)
    Button btn_9;
    @Bind(R.id.btn_point)
    Button btn_point;
    @Bind(R.id.btn_0)
    Button btn_0;
    @Bind(R.id.btn_delect)
    LongClickButton btn_delect;
    @Bind(R.id.btn_confirm)
    Button btn_confirm;

    // 记录轮询的次数
    private int number = 0;
    //正在等待客户支付
    PayPollDialog myDialog;

    /**
     * Payment type read from the fragment arguments and sent unchanged on both the no-code path
     * and the scanned-code path.
     */
    private String mPayType;

    /**
     * Latest ten-second countdown started by poll; onDestroyView cancels it so that no query fires
     * after the view is gone.
     */
    private CountDownTimer pollTimer;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_collection, null);
        ButterKnife.bind(this, v);
        init();
        return v;
    }

    /**
     * getIntentData runs first, and initKeyboardPopup needs the views that ButterKnife.bind set in
     * onCreateView.
     */
    private void init() {
        getIntentData();
        initKeyboardPopup();
    }

    private void getIntentData() {
        // getArguments() is null when no arguments bundle was set, so the fragment must be created
        // with one; a missing key leaves mPayType null.
        mPayType = getArguments().getString("payType");
    }

    private void initKeyboardPopup() {
        // 关闭软键盘
        UiUtil.hideInputMethodShowFocus(getActivity(), etCollectionMoney);

        editable = etCollectionMoney.getText();
        btn_1.setOnClickListener(this);
        btn_2.setOnClickListener(this);
        btn_3.setOnClickListener(this);
        btn_4.setOnClickListener(this);
        btn_5.setOnClickListener(this);
        btn_6.setOnClickListener(this);
        btn_7.setOnClickListener(this);
        btn_8.setOnClickListener(this);
        btn_9.setOnClickListener(this);
        btn_0.setOnClickListener(this);
        btn_point.setOnClickListener(this);
        btn_delect.setOnClickListener(this);
        btn_confirm.setOnClickListener(this);

        btn_delect.setLongClickRepeatListener(new LongClickButton.LongClickRepeatListener() {
               @Override
               public void repeatAction(View v) {
                   int start = etCollectionMoney.getSelectionStart();
                   // The start > 0 check keeps delete away from a cursor at position 0, where
                   // start - 1 would be out of range; each repeat removes the one character before
                   // the cursor.
                   if (editable != null && editable.length() > 0 && start > 0) {
                       editable.delete(start - 1, start);
                   }
               }
           });
    }

    @Override
    public void onResume() {
        super.onResume();

        // A transparent dialog is shown on every resume and dismissed 100 ms later by a Handler on
        // the main thread's looper.
        final Dialog dialog = CustomDialog.transparent();
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        }, 100);
    }

    @Override
    public void onDestroyView() {
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer = null;
        }
        if (myDialog != null)
            myDialog.dismiss();
        super.onDestroyView();
    }

    /**
     * 验证金额是否合法
     */
    private boolean checkMoney(String money) {
        boolean flag = false;

        if (TextUtils.isEmpty(money)) {
            ToastUtil.showToast("支付金额不能为空！");
            return flag;
        }

        int point = money.indexOf('.');
        // Counts the characters after the first point. For "12.345", point is 2 and 6 - 2 - 1 = 3
        // digits, so it is rejected, while "12.34" gives 2 and passes on.
        if (point >= 0 && money.length() - point - 1 > 2) {
            ToastUtil.showToast("支付金额必须大于等于0.01，精确到分");
            return flag;
        }

        try {
            // The cast truncates toward zero; amounts with more than two decimal places are
            // rejected before this point, and "0.00" gives 0, which is rejected as below 0.01.
            int moneyCents = (int) (Double.parseDouble(money) * 100);
            String moneyCentsStr = Integer.toString(moneyCents);

            // The zero case is tested first. "0.5" becomes 50 cents, and "50" goes on to
            // BaseUtil.isMoney, while "0" gives "0" and gets the minimum-amount message.
            if (BaseUtil.isMoney(moneyCentsStr) && moneyCentsStr.equals("0")) {
                ToastUtil.showToast("支付金额必须大于等于0.01，精确到分");
            } else if (!BaseUtil.isMoney(moneyCentsStr)) {
                ToastUtil.showToast("支付金额必须为数字，且大于等于0.01元");
            } else {
                flag = true;
            }
        } catch (Exception e) {
            // Text that passes the decimal check but is not a number lands here. For example, a
            // lone "." has point 0 and 0 decimals, then parseDouble throws.
            ToastUtil.showToast("支付金额必须为数字，且大于等于0.01元");
        }

        return flag;
    }

    @Override
    public void onClick(View v) {
        // Only confirm and delete have their own cases; every other registered button (the digits
        // 0-9 and the point) falls to default.
        switch (v.getId()) {
            case R.id.btn_confirm:
                // 判断输入金额的合法性
                if (checkMoney(etCollectionMoney.getText().toString().trim()))
                    // 点击确定按钮打开二维码扫描
                    CaptureActivity.toActivityForResult(getActivity(), COLLECTIONCODE);
                break;
            case R.id.btn_delect:
                // Same guard as the long-press listener, so a single tap removes one character
                // before the cursor and does nothing at position 0.
                int start1 = etCollectionMoney.getSelectionStart();
                if (editable != null && editable.length() > 0 && start1 > 0) {
                    editable.delete(start1 - 1, start1);
                }
                break;
            default:
                // Inserts the button's label at the cursor. The point key is not limited here, so
                // checkMoney is what rejects badly formed amounts on confirm.
                editable.insert(etCollectionMoney.getSelectionStart(), ((Button) v).getText());
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == COLLECTIONCODE) {//收款码
            // The scanner's resultCode is compared directly with -654. In that case the amount
            // goes to AssistCodeActiviy with trans type "099" and no BarCodePay request is sent.
            if (resultCode == -654) {//无码消费
                AssistCodeActiviy.toActivity(getActivity(), etCollectionMoney.getText().toString().trim(), mPayType, "099");
            } else if (resultCode == Activity.RESULT_OK) {//有码支付
                // 根据返回的结果进行下一步请求
                number = 0;
                // data is read only on RESULT_OK and must then carry the scanned code in its
                // "result" extra; the amount is read again from the field at this moment.
                requestBarCodePay(data.getStringExtra("result"), etCollectionMoney.getText().toString().trim(), mPayType, "098");
            }
        }
    }

    /**
     * 请求二维码支付接口，成功后跳转到订单详情界面
     */
    private void requestBarCodePay(String barcode_info, String order_amt, String pay_type, String trans_type) {
        RequestModel req = new RequestModel();
        req.putAction("BarCodePay");
        req.putParam("barcode_info", barcode_info);
        req.putParam("order_amt", order_amt);
        req.putParam("pay_type", pay_type);
        req.putParam("trans_type", trans_type);

        // Only onSuccess is overridden here, and each successful response goes through updata, so
        // the outcome handling lives in one place.
        HttpUtil.getInstance().post(req, new RequestCallBack<BarcodePayModel>() {
            @Override
            public void onSuccess(BarcodePayModel obj) {
                updata(obj);
            }
        });
    }

    /**
     * 请求二维码查询
     */
    private void requestBarCodeQuery(String org_pos_seq) {
        RequestModel req = new RequestModel();
        req.putAction("BarCodeQuery");
        req.putParam("org_pos_seq", org_pos_seq);

        // Queries the payment by the pos_seq returned in the waiting response; the answer
        // re-enters updata, which may call poll again.
        HttpUtil.getInstance().post(req, new RequestCallBack<BarcodePayModel>() {
            @Override
            public void onSuccess(BarcodePayModel obj) {
                updata(obj);
            }
        });
    }

    /**
     * 根据返回的结果进行跳转
     */
    private void updata(BarcodePayModel obj) {
        // 订单支付成功
        if ("0".equals(obj.getCode())) {
            // 跳转到订单详情界面
            OrderdetailActivity.toActivity(getActivity(), obj);
        } else if ("9998".equals(obj.getCode()) || "4071".equals(obj.getCode())) {
            // 正在等待客户支付
            if (obj.getData() != null)
                poll(obj.getData().getPos_seq());
        } else {
            CustomDialog.alert(obj.getMsg());
        }
    }

    /**
     * 轮询支付查询，最多6次
     */
    private void poll(final String org_pos_seq) {
        // The dialog is created once and reused by every poll round.
        if (myDialog == null)
            myDialog = new PayPollDialog(getActivity());

        // number counts rounds for one payment. Calls one to six each start a 10 s wait, and a
        // seventh call, reached when the sixth query still reports waiting, shows the failure
        // toast instead.
        if (number < 6) {
            number++;
            myDialog.show();
            // Ticks every 1000 ms over 10000 ms. onFinish then closes the dialog and sends the
            // query, and its answer decides whether another round starts.
            pollTimer = new CountDownTimer(10000, 1000) { // 倒计时10秒，结束后调用onFinish()方法
                public void onTick(long millisUntilFinished) {
                    String title = "等待客户支付中！";
                    // millisUntilFinished / 1000 is whole seconds rounded down, and number is the
                    // round now counting down.
                    String content = String.format("%s秒后进行第%s次轮询，请稍等...", (millisUntilFinished / 1000), number);
                    myDialog.setTitleAndContent(title, content);
                }

                public void onFinish() {
                    myDialog.dismiss();
                    requestBarCodeQuery(org_pos_seq);
                }
            }.start();
        } else {
            myDialog.dismiss();
            ToastUtil.showToastShort("交易失败！");
        }
    }
}
