/*
 * Shows the date of the last daily settlement next to today's date and, once the user confirms a
 * dialog, saves today as the new last settlement date and opens SettleDailyActivity with both
 * dates. The read in initData and the write in the confirm callback share the DAY_CLEAR_LAST_TIME
 * preference key, so each confirmed settlement becomes the "last time" shown on the next visit.
 */
package com.syvano.pos.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvano.pos.R;
import com.syvano.pos.customview.SimpleTitleBar;
import com.syvano.pos.dialog.CustomDialog;
import com.syvano.pos.utils.SharedPreferencesUtils;
import com.syvano.pos.utils.TimeUtils;

import java.util.Date;

public class AccountDailyPreActivity extends BaseActivity {
    private static final String TITLE = "日结";
    public static final String DAY_CLEAR_LAST_TIME = "day_clear_last_time";
    @Bind(R.id.title)
    SimpleTitleBar title;
    @Bind(R.id.tvLastTime)
    TextView tvLastTime;
    @Bind(R.id.tvNowTime)
    TextView tvNowTime;
    private String mLastTime;
    private String mNowTime;

    public static void toActivity(Activity activity) {
        Intent intent = new Intent(activity, AccountDailyPreActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_daily_pre);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        initTitle();
        initData();
    }

    private void initData() {
        // An empty default means no settlement has been recorded yet; the label then keeps
        // whatever text the layout gives it.
        mLastTime = (String) SharedPreferencesUtils.getParam(this,DAY_CLEAR_LAST_TIME,"");
        if(!TextUtils.isEmpty(mLastTime)){
            tvLastTime.setText(mLastTime);
        }
        // The day-only pattern makes the value a date string without a time part, the same form
        // that is stored on confirm.
        mNowTime = TimeUtils.timeFormat(new Date().getTime(), "yyyy.MM.dd");
        tvNowTime.setText(mNowTime);
    }

    @Override
    public void initTitle() {
        title.setTitle(TITLE);

    }

    @OnClick(R.id.btn)
    public void onClick() {
        CustomDialog.confirm("每天只能日结一次！",new CustomDialog.OnConfirmListener() {
            @Override
            public void onConfirmListener() {
                // The new date is saved before navigating, while mLastTime still holds the value
                // read in initData, so the next screen gets the previous and current dates rather
                // than today twice.
                SharedPreferencesUtils.setParam(AccountDailyPreActivity.this, DAY_CLEAR_LAST_TIME, TimeUtils.timeFormat(new Date().getTime(), "yyyy.MM.dd"));
                SettleDailyActivity.toActivity(AccountDailyPreActivity.this, mLastTime,mNowTime);
                // Finishing removes this screen from the back stack, so leaving the settlement
                // screen does not return here.
                finish();
            }
        });
    }
}
