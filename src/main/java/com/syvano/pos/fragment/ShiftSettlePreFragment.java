/*
 * Shows the daily-close entry page: the last daily close, today's date, and a button. The last
 * close is taken from the server value when there is one. Otherwise it uses the date this device
 * saved at its last confirmed daily close. The button asks for confirmation, then saves today's
 * date, opens the summary screen in daily mode (true) and closes this page.
 */
package com.syvano.pos.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvano.pos.R;
import com.syvano.pos.activity.AccountDailyActivity;
import com.syvano.pos.dialog.CustomDialog;
import com.syvano.pos.utils.SharedPreferencesManager;
import com.syvano.pos.utils.SharedPreferencesUtils;
import com.syvano.pos.utils.TimeUtils;

import java.util.Date;

/**
 * Page shown under the title "日结" of SettleDailyPreActiviity (the class name says shift, the
 * page does the daily close): last daily close, today, and the button that opens the daily
 * summary.
 */
public class ShiftSettlePreFragment extends BaseFragment {

    /**
     * Same preference key as AccountDailyPreActivity and DayClearActivity.
     */
    private static final String DAY_CLEAR_LAST_TIME = "day_clear_last_time";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shift_settle_pre, container, false);
        TextView tvLastTime = (TextView) view.findViewById(R.id.tvLastTime);
        TextView tvNowTime = (TextView) view.findViewById(R.id.tvNowTime);
        // The server's last daily close (stored by UseFragment just before this screen opens);
        // without it the last close confirmed on this device. With neither, the layout text stays.
        String lastTime = SharedPreferencesManager.getInstance().getLastDailySettleTime();
        if (!TextUtils.isEmpty(lastTime)) {
            // Only the server value is reformatted. The local fallback is already stored in the
            // dotted year.month.day form that confirm writes.
            lastTime = TimeUtils.formatShiftSettleTime(lastTime);
        } else {
            // The default "" keeps the text unset when this device has never confirmed a daily
            // close.
            lastTime = (String) SharedPreferencesUtils.getParam(getActivity(), DAY_CLEAR_LAST_TIME, "");
        }
        if (!TextUtils.isEmpty(lastTime)) {
            tvLastTime.setText(lastTime);
        }
        tvNowTime.setText(TimeUtils.getCurrentDottedDate());
        view.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        return view;
    }

    private void confirm() {
        CustomDialog.confirm("每天只能日结一次！", new CustomDialog.OnConfirmListener() {
            @Override
            public void onConfirmListener() {
                // The confirm callback can come after the fragment has left its activity; without
                // this check, the getActivity() calls below would throw.
                if (getActivity() == null) {
                    return;
                }
                // Written before the summary opens, so even if the server sends no date the next
                // visit shows today's date as the last close.
                SharedPreferencesUtils.setParam(getActivity(), DAY_CLEAR_LAST_TIME, TimeUtils.timeFormat(new Date().getTime(), "yyyy.MM.dd"));
                // true selects daily mode on the summary screen; the shift page passes false.
                AccountDailyActivity.toActivity(getActivity(), true);
                getActivity().finish();
            }
        });
    }
}
