/*
 * Second step of a card payment: it takes the card number, track data and amount forwarded by
 * N900BankcardActivity and registers the order with the server as CreateOrder. It then shows the
 * order, discount and transaction amounts that come back. Confirm sends the transaction amount and
 * the card data to the external payment app. The app's result is reported as CompleteOrder, tied
 * to the pos_seq from CreateOrder, and the screen then closes. Any server failure also closes the
 * screen.
 */
package com.syvano.pos.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvano.pos.R;
import com.syvano.pos.constant.SHHSConfig;
import com.syvano.pos.customview.SimpleTitleBar;
import com.syvano.pos.dialog.CustomDialog;
import com.syvano.pos.http.HttpUtil;
import com.syvano.pos.http.RequestCallBack;
import com.syvano.pos.http.RequestModel;
import com.syvano.pos.model.base.BaseModel;
import com.syvano.pos.model.base.CreateOrderModel;
import com.syvano.pos.utils.NumberUtil;
import com.syvano.pos.utils.UiUtil;

public class N900BankcardCollectionActivity extends BaseActivity {

    /**
     * Extra keys; they must equal the literal keys that N900BankcardActivity puts on its intent.
     */
    public static final String CARDNO = "cardNo";
    public static final String TRACK2 = "track2";
    public static final String TRACK3 = "track3";
    public static final String ORDER_AMT = "order_amt";
    @Bind(R.id.title)
    SimpleTitleBar title;
    @Bind(R.id.tip)
    TextView tip;
    @Bind(R.id.tvOrderAmt)
    TextView tvOrderAmt;
    @Bind(R.id.tvDiscountAmt)
    TextView tvDiscountAmt;
    @Bind(R.id.tvTransAmt)
    TextView tvTransAmt;
    @Bind(R.id.btnConfirm)
    Button btnConfirm;
    private String mCardNo;
    private String mTrack2;
    private String mTrack3;
    private String mOrder_amt;
    /**
     * Order sequence from CreateOrder; it stays null until that request succeeds and is sent as
     * org_pos_seq in CompleteOrder.
     */
    private String mPos_seq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_n900_bankcard_collection);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        initTitleBar();
        getIntentData();
    }

    private void initTitleBar() {
        title.setTitle("收款");
        title.right1Blank();
    }

    /**
     * Besides reading the extras, this starts the CreateOrder request, so a new order is created
     * every time this screen is created.
     */
    private void getIntentData() {
        mCardNo = getIntent().getStringExtra(CARDNO);
        mTrack2 = getIntent().getStringExtra(TRACK2);
        mTrack3 = getIntent().getStringExtra(TRACK3);
        mOrder_amt = getIntent().getStringExtra(ORDER_AMT);
        RequestModel model = new RequestModel();
        model.putAction("CreateOrder");
        model.putParam("card_no", mCardNo);
        model.putParam("order_amt", mOrder_amt);
        HttpUtil.getInstance().post(model, new RequestCallBack<CreateOrderModel>() {
            @Override
            public void onSuccess(final CreateOrderModel response) {
                if ("0".equals(response.getCode())) {
                    final CreateOrderModel.DataBean data = response.getData();
                    mPos_seq = data.getPos_seq();
                    tvOrderAmt.setText(data.getOrderAmt());
                    tvDiscountAmt.setText(data.getDiscountAmt());
                    tvTransAmt.setText(data.getTransAmt());
                    // Confirm is wired only after a successful CreateOrder, so mPos_seq is set
                    // before any payment can start. The amount charged is the server's transAmt
                    // passed through NumberUtil.setDoubleToLong, not the order_amt that was sent.
                    btnConfirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UiUtil.saveCrashInfo2File("newland2");
                            Intent intent = new Intent(N900BankcardActivity.Action);
                            intent.putExtra("transType", SHHSConfig.TRANS_TYPE_CONSUME);
                            intent.putExtra("operatorNo", 1);
                            intent.putExtra("cardNo", mCardNo);
                            intent.putExtra(TRACK2, mTrack2);
                            intent.putExtra(TRACK3, mTrack3);
                            intent.putExtra("amount", NumberUtil.setDoubleToLong(data.getTransAmt()));
                            startActivityForResult(intent, 2);
                        }
                    });
                } else {
                    // A code other than "0" shows the server message and closes the screen once it
                    // is confirmed.
                    CustomDialog.alert(response.getMsg(), new CustomDialog.OnConfirmListener() {
                        @Override
                        public void onConfirmListener() {
                            finish();
                        }
                    });
                }
            }

            @Override
            public void onFailure(Exception e) {
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is ignored, and a null data closes the screen without any report.
        if (data != null) {
            if (requestCode == 2) {
                RequestModel model = new RequestModel();
                model.putAction("CompleteOrder");
                model.putParam("org_pos_seq", mPos_seq);
                // A missing responseCode throws on equals and the catch skips trans_status; "00"
                // maps to "1", anything else to "0".
                try {
                    model.putParam("trace_no", data.getStringExtra("traceNo"));
                    model.putParam("batch_no", data.getStringExtra("batchNum"));
                    model.putParam("reference_no", data.getStringExtra("referenceNo"));
                    if (data.getStringExtra("responseCode").equals("00")) {
                        model.putParam("trans_status", "1");
                    } else {
                        model.putParam("trans_status", "0");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Both outcomes close the screen: success after the user confirms the message,
                // failure at once.
                HttpUtil.getInstance().post(model, new RequestCallBack<BaseModel>() {
                    @Override
                    public void onSuccess(BaseModel response) {
                        CustomDialog.alert(response.getMsg(), new CustomDialog.OnConfirmListener() {
                            @Override
                            public void onConfirmListener() {
                                finish();
                            }
                        });
                    }

                    @Override
                    public void onFailure(Exception e) {
                        finish();
                    }
                });
            }
        } else {
            finish();
        }
    }
}
