/*
 * Shows when the last day-end close was done and the current time, and records a new close after
 * the operator confirms. On creation, the last time is read from shared preferences under
 * DAYCLEARLASTTIME. Confirming writes the current formatted time under that key and opens the
 * success screen with it.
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

/**
 * 日结
 */
public class DayClearActivity extends BaseActivity {
    @Bind(R.id.title)
    SimpleTitleBar title;
    @Bind(R.id.tvLastTime)
    TextView tvLastTime;
    @Bind(R.id.tvNowTime)
    TextView tvNowTime;


    /**
     * The stored value is the formatted string from TimeUtils.timeFormat, not a raw timestamp.
     */
    public static final String DAYCLEARLASTTIME = "day_clear_last_time";  //上次日结时间的key
    private String lasttime;

    public static void toActivity(Activity activity) {
        Intent intent = new Intent(activity, DayClearActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_day_clear);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        initTitle();
        initData();
    }

    private void initData() {
        lasttime = (String) SharedPreferencesUtils.getParam(this, DAYCLEARLASTTIME, "");
        // When no time is stored, the view keeps whatever text the layout gives it.
        if (!TextUtils.isEmpty(lasttime)) {
            tvLastTime.setText(lasttime);
        }
        tvNowTime.setText(TimeUtils.timeFormat(new Date().getTime()));
    }

    @Override
    public void initTitle() {
        title.setTitle("日结");
    }

    @OnClick(R.id.btn)
    public void onClick() {
        // The time is written only in the confirm callback, so cancelling leaves the last close
        // time unchanged.
        CustomDialog.confirm("每天只能日结一次！", new CustomDialog.OnConfirmListener() {
            @Override
            public void onConfirmListener() {
                // The time is stored before the success screen opens, so the next visit shows this
                // close as the last one.
                SharedPreferencesUtils.setParam(DayClearActivity.this, DAYCLEARLASTTIME, TimeUtils.timeFormat(new Date().getTime()));
                DayClearSucceedActivity.toActivity(DayClearActivity.this, TimeUtils.timeFormat(new Date().getTime()));
            }
        });
    }
}
