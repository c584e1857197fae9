/*
 * Shows a member-card recharge summary and collects payment for it by barcode. On create it reads
 * the amounts and member number from the Intent and asks the server for the member's name and
 * phone. The button opens the scanner, and a scanned or typed code is sent as a BarCodePay request
 * for the recharge amount. update routes each reply: success prints receipts, codes 9998 and 4071
 * start a countdown that re-queries with BarCodeQuery and feeds the reply back into update, and
 * others show an error. The round counter, dialog and timer are shared across poll rounds.
 */
package com.syvano.pos.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvano.pos.R;
import com.syvano.pos.customview.SimpleTitleBar;
import com.syvano.pos.dialog.CustomDialog;
import com.syvano.pos.dialog.PayPollDialog;
import com.syvano.pos.http.HttpUtil;
import com.syvano.pos.http.RequestCallBack;
import com.syvano.pos.http.RequestModel;
import com.syvano.pos.model.GetCardInfoByMember;
import com.syvano.pos.model.base.BarcodePayModel;
import com.syvano.pos.utils.IntentUtil;
import com.syvano.pos.utils.PrintUtil;
import com.syvano.pos.utils.ToastUtil;
import com.syvano.pos.zxinglib.activity.CaptureActivity;

public class DValueCardActivity extends BaseActivity {

    /**
     * Created lazily on the first poll and reused by later rounds and by onDestroy.
     */
    private PayPollDialog myDialog;
    /**
     * The countdown of the current poll round, cancelled when the screen is destroyed.
     */
    private CountDownTimer pollTimer;
    /**
     * Counts poll rounds started by this instance and is never reset, so the limit of six rounds
     * covers every payment made from one screen.
     */
    private int number = 0;
    @Bind(R.id.title)
    SimpleTitleBar title;
    @Bind(R.id.tvRechargeAmt)
    TextView tvRechargeAmt;
    @Bind(R.id.tvGiveAmt)
    TextView tvGiveAmt;
    @Bind(R.id.tvCouponNum)
    TextView tvCouponNum;
    @Bind(R.id.tvMemberName)
    TextView tvMemberName;
    @Bind(R.id.tvPhoneNum)
    TextView tvPhoneNum;

    /**
     * Kept as the raw extra string and sent unchanged as order_amt in the pay request.
     */
    private String rechargeAmt;
    /**
     * Sent both when fetching the member's details and with every pay request.
     */
    private String member_num;

    /**
     * All four values travel as String extras under the keys getIntentData reads back.
     */
    public static void toActivity(Activity act, String rechargeAmt, String giveAmt,
                                  String couponNum, String member_num) {
        Intent intent = new Intent(act, DValueCardActivity.class);
        intent.putExtra("rechargeAmt", rechargeAmt);
        intent.putExtra("giveAmt", giveAmt);
        intent.putExtra("couponNum", couponNum);
        intent.putExtra("member_num", member_num);
        act.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_value_card_d);
        ButterKnife.bind(this);
        // Runs after bind because initView and getIntentData write to the bound views.
        init();
    }

    public void init() {
        initView();
        getIntentData();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (null != intent) {
            rechargeAmt = intent.getStringExtra("rechargeAmt");
            member_num = intent.getStringExtra("member_num");
            // A missing extra is concatenated as the text null followed by the unit.
            tvRechargeAmt.setText(rechargeAmt + "元");
            tvGiveAmt.setText(intent.getStringExtra("giveAmt") + "元");
            tvCouponNum.setText(intent.getStringExtra("couponNum") + "张");
            RequestModel req = new RequestModel();
            req.putAction("GetCardInfoByMember");
            req.putParam("member_num", member_num);
            HttpUtil.getInstance().post(req, new RequestCallBack<GetCardInfoByMember>() {
                @Override
                public void onSuccess(GetCardInfoByMember response) {
                    GetCardInfoByMember.DataBean data = response.getData();
                    if (data == null){
                        CustomDialog.alert("获取会员信息为空", "请检查会员码是否正确", new CustomDialog.OnConfirmListener() {
                            @Override
                            public void onConfirmListener() {
                                finish();
                            }
                        });
                    }else {
                        // Each empty value raises its own alert, so both can appear at once. The
                        // name and phone fields below are still filled, and the activity closes
                        // only when an alert is confirmed.
                        if (TextUtils.isEmpty(data.getUser_name())) {
                            CustomDialog.alert("获取会员姓名为空", "请检查会员码是否正确", new CustomDialog.OnConfirmListener() {
                                @Override
                                public void onConfirmListener() {
                                    finish();
                                }
                            });
                        }
                        if (TextUtils.isEmpty(data.getPhone_no())) {
                            CustomDialog.alert("获取会员手机号为空", "请检查会员码是否正确", new CustomDialog.OnConfirmListener() {
                                @Override
                                public void onConfirmListener() {
                                    finish();
                                }
                            });
                        }
                        tvMemberName.setText(response.getData().getUser_name());
                        tvPhoneNum.setText(response.getData().getPhone_no());
                    }
                }
            });
        }
    }

    @Override
    public void initView() {
        title.setTitle("充值");
    }

    @OnClick(R.id.btn)
    public void onClick() {
        // Request code 600 is the value onActivityResult checks to recognise the scanner's result.
        CaptureActivity.toActivityForResult(this, 600);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A scan result sends the code with trans type 098. The input result opens the typed-code
        // screen instead, and a code confirmed there is sent with 099. Any other result code is
        // ignored.
        if (requestCode == 600) {
            if (resultCode == CaptureActivity.RESULT_CODE_INPUT) {
                AssistCodeActivity.toActivityForResult(this, AssistCodeActivity.ASSIST_CODE);
            } else if (resultCode == CaptureActivity.RESULT_CODE_SCAN) {
                String scannedCode = IntentUtil.getStringExtra(data, "result2", "");
                requestBarCodePay(scannedCode, "098");
            }
        } else if (requestCode == AssistCodeActivity.ASSIST_CODE) {
            if (resultCode == AssistCodeActivity.RESULT_OK) {
                String typedCode = IntentUtil.getStringExtra(data, "result", "");
                requestBarCodePay(typedCode, "099");
            }
        }
    }

    /**
     * A reply of any business code goes to update, and an exception shows a generic payment-failed
     * alert.
     */
    private void requestBarCodePay(String barcode_info, String trans_type) {
        RequestModel req = new RequestModel();
        req.putAction("BarCodePay");
        req.putParam("barcode_info", barcode_info);
        req.putParam("order_amt", rechargeAmt);
        req.putParam("trans_type", trans_type);
        req.putParam("member_num", member_num);
        HttpUtil.getInstance().post(req, new RequestCallBack<BarcodePayModel>() {
            @Override
            public void onSuccess(BarcodePayModel response) {
                update(response);
            }

            @Override
            public void onFailure(Exception e) {
                CustomDialog.alert("支付失败");
            }
        });
    }

    /**
     * orgPosSeq is the pos_seq from an earlier pending reply. Because this reply re-enters update,
     * a still-pending code schedules the next poll round, which forms the loop.
     */
    private void requestBarCodeQuery(String orgPosSeq) {
        RequestModel req = new RequestModel();
        req.putAction("BarCodeQuery");
        req.putParam("org_pos_seq", orgPosSeq);
        HttpUtil.getInstance().post(req, new RequestCallBack<BarcodePayModel>() {
            @Override
            public void onSuccess(BarcodePayModel response) {
                update(response);
            }

            @Override
            public void onFailure(Exception e) {
                CustomDialog.alert("支付失败");
            }
        });
    }

    /**
     * 支付结果
     * @param response
     */
    private void update(BarcodePayModel response) {
        // Code 0 is success: the message is toasted, and when data is present the shop and
        // customer receipts are printed.
        if ("0".equals(response.getCode())) {
            Toast.makeText(this, response.getMsg(), Toast.LENGTH_SHORT).show();
            if (response.getData() != null) {
                new PrintUtil(this).printBySC(response.getData().getShop_print_json(),
                        response.getData().getCustomer_print_json());
            }
        } else if ("9998".equals(response.getCode()) || "4071".equals(response.getCode())) {
            if (response.getData() != null) {
                poll(response.getData().getPos_seq());
            } else {
                ToastUtil.showToastShort("交易未支付,请在数据模块中查询！");
            }
        } else if ("4070".equals(response.getCode())) {
            if (response.getData() != null) {
                CustomDialog.alert(response.getMsg(), response.getData().getDetail_error_desc());
            } else {
                CustomDialog.alert(response.getMsg());
            }
        } else {
            // Every other code, 4070 included, shows the server message, adding the detailed error
            // description when data is present.
            if (response.getData() != null) {
                CustomDialog.alert(response.getMsg(), response.getData().getDetail_error_desc());
            } else {
                CustomDialog.alert(response.getMsg());
            }
        }
    }

    /**
     * 轮询
     * @param orgPosSeq
     */
    private void poll(final String orgPosSeq) {
        if (myDialog == null) {
            myDialog = new PayPollDialog(this);
        }
        // Each round waits 10 seconds before querying. For example, pending replies start rounds 1
        // through 6, and the seventh pending reply lands here, dismissing the dialog with a toast
        // instead of polling again.
        if (number < 6) {
            number++;
            myDialog.show();
            // Ticks every second, showing whole seconds left by integer division, so 9400 ms
            // remaining displays as 9, next to the current round number.
            pollTimer = new CountDownTimer(10000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String titleText = "等待客户支付中！";
                    String contentText = String.format("%s秒后进行第%s次轮询，请稍等...",
                            millisUntilFinished / 1000, number);
                    myDialog.setTitleAndContent(titleText, contentText);
                }

                @Override
                public void onFinish() {
                    // The dialog is hidden while the query runs and shown again only if the reply
                    // is still pending.
                    myDialog.dismiss();
                    requestBarCodeQuery(orgPosSeq);
                }
            }.start();
        } else {
            myDialog.dismiss();
            ToastUtil.showToastShort("交易未支付,请在数据模块中查询！");
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onFinish from querying and touching the dialog after the screen is
        // gone.
        if (pollTimer != null) {
            pollTimer.cancel();
        }
        if (myDialog != null) {
            myDialog.dismiss();
        }
        super.onDestroy();
    }
}
