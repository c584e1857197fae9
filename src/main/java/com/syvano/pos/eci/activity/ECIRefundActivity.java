/*
 * Collects a refund's reference number and transaction date, passes them to
 * SHHSPaymentRefundDetailActivity and relays that screen's outcome to its own caller. The date
 * defaults to today as a two-digit month and day, kept in mMonth and mDay. It can be changed
 * through a TimePickerPopup that is built on first use. Confirming on the keyboard requires a
 * non-empty reference number and starts the detail screen with request 1000. Only a result of 1001
 * with data sends the original reference, time and amount back with code 1201 and closes the
 * screen.
 */
package com.syvano.pos.eci.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvano.pos.R;
import com.syvano.pos.activity.SHHSPaymentRefundDetailActivity;
import com.syvano.pos.customview.ClearEditText;
import com.syvano.pos.customview.KeyboardView;
import com.syvano.pos.customview.SimpleTitleBar;
import com.syvano.pos.pop.TimePickerPopup;
import com.syvano.pos.utils.CheckUtil;

import java.util.Calendar;

/**
 * ECI退款逻辑
 */
public class ECIRefundActivity extends Activity {

    /*进入码*/
    public static final int ECI_REFUND_CODE = 1200;

    /*返回码*/
    public static final int RESULT_OK = 1201;

    /**
     * Two-digit month and day strings, joined as MMDD when passed to the detail screen.
     */
    private String mMonth;
    private String mDay;

    /**
     * Created on the first tap on the time row and released in onDestroy.
     */
    private TimePickerPopup tpp;

    @Bind(R.id.title)
    SimpleTitleBar title;
    @Bind(R.id.rlTime)
    RelativeLayout rlTime;
    @Bind(R.id.tvTime)
    TextView tvTime;
    @Bind(R.id.etReferenceNo)
    ClearEditText etReferenceNo;
    @Bind(R.id.llRefund)
    LinearLayout llRefund;
    @Bind(R.id.keyboard)
    KeyboardView keyboard;

    public static void toActivityForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, ECIRefundActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eci_refund);
        ButterKnife.bind(this);

        init();
    }

    /**
     * 初始化
     */
    private void init() {
        initTitle();
        initKeyboardPopup();
        initTimePickerPopup();
    }

    /**
     * 初始化标题栏
     */
    public void initTitle() {
        title.setTitle("退款");
    }

    /**
     * 初始化键盘输入框
     */
    private void initKeyboardPopup() {
        // The keyboard edits the reference number field, and llRefund is passed along with it.
        keyboard.showKeyboard(etReferenceNo, llRefund);

        keyboard.setOnConfirmListener(new KeyboardView.OnConfirmListener() {
            @Override
            public void onConfirm() {
                // When checkNull returns false the confirm stops here; the text passed to it is
                // the empty-field message.
                if (!CheckUtil.checkNull(etReferenceNo.getTrimText(), "参考号不能为空")) {
                    return;
                }
                // The date is sent as month plus day, for example "03" + "05" gives "0305". The
                // request code 1000 is the one onActivityResult matches.
                SHHSPaymentRefundDetailActivity.toActivityForResult(ECIRefundActivity.this,
                        etReferenceNo.getTrimText(), mMonth + mDay,
                        1000);
            }
        });
    }

    /**
     * 初始化时间选择器
     */
    private void initTimePickerPopup() {
        Calendar c = Calendar.getInstance();
        // Calendar.MONTH is zero-based, hence the +1, and values below 10 get a leading zero. For
        // example, March gives 2 + 1 = 3 and then "03", while December gives "12".
        if (c.get(Calendar.MONTH) + 1 < 10) {
            mMonth = "0" + (c.get(Calendar.MONTH) + 1);
        } else {
            mMonth = "" + (c.get(Calendar.MONTH) + 1);
        }

        // Day of month is one-based and padded the same way, so 5 becomes "05".
        if (c.get(Calendar.DAY_OF_MONTH) < 10) {
            mDay = "0" + c.get(Calendar.DAY_OF_MONTH);
        } else {
            mDay = "" + c.get(Calendar.DAY_OF_MONTH);
        }
        // Shown with a separator, for example "03 - 05", while the stored strings stay
        // unseparated.
        tvTime.setText(mMonth + " - " + mDay);

        rlTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tpp == null) {
                    tpp = new TimePickerPopup(ECIRefundActivity.this);
                }
                tpp.showPopupWindow(v);
                // The listener is set again on every tap. It overwrites the stored month and day
                // with the popup's strings exactly as given, with no padding applied here.
                tpp.setOnSelectTimeListener(new TimePickerPopup.OnSelectTimeListener() {
                    @Override
                    public void onSelectTime(String month, String day) {
                        mMonth = month;
                        mDay = day;

                        tvTime.setText(mMonth + " - " + mDay);
                    }
                });
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results without data, such as a cancelled detail screen, are ignored, and this screen
        // stays open.
        if (data != null) {
            if (requestCode == 1000 &&
                    resultCode == 1001) {
                Intent intent = new Intent();
                // The extras are renamed from snake case to camel case for the caller.
                intent.putExtra("oriReferenceNo", data.getStringExtra("ori_reference_no"));
                intent.putExtra("ordTransTime", data.getStringExtra("ord_trans_time"));
                intent.putExtra("amount", data.getStringExtra("amount"));
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Dismisses the popup so its window does not outlive the activity, then drops the
        // reference.
        if (tpp != null) {
            tpp.dismiss();
            tpp = null;
        }
    }

}
