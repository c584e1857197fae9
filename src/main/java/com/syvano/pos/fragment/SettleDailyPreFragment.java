/*
 * Shows the shift-close entry page: the last shift close reported by the server, the current time,
 * and a button. The button opens the summary screen in shift mode (false) and closes this page.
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
import com.syvano.pos.utils.SharedPreferencesManager;
import com.syvano.pos.utils.TimeUtils;

import java.util.Date;

/**
 * Page shown under the title "班结" of SettleDailyPreActiviity (the class name says daily, the
 * page does the shift close): last shift close, now, and the button that opens the shift
 * summary.
 */
public class SettleDailyPreFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settle_daily_pre, container, false);
        TextView tvLastTime = (TextView) view.findViewById(R.id.tvLastTime);
        TextView tvNowTime = (TextView) view.findViewById(R.id.tvNowTime);
        // The server's last shift close, stored by UseFragment just before this screen opens.
        // Without it the layout text stays.
        String lastTime = SharedPreferencesManager.getInstance().getLastSettleTime();
        if (!TextUtils.isEmpty(lastTime)) {
            tvLastTime.setText(TimeUtils.formatSettleTime(lastTime));
        }
        // The current device time, for example in the pattern year.month.day hour:minute:second;
        // it is set once when the view is built and does not tick.
        tvNowTime.setText(TimeUtils.timeFormat(new Date().getTime(), "yyyy.MM.dd HH:mm:ss"));
        view.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The summary screen asks the server for the shift figures and its start and end.
                AccountDailyActivity.toActivity(getActivity(), false);
                // Finishing this page means backing out of the summary screen skips it.
                getActivity().finish();
            }
        });
        return view;
    }
}
