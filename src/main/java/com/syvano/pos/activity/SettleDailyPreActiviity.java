/*
 * Hosts two settlement fragments under a title bar whose center text opens a menu popup for
 * switching between them. init builds the popup, makes the title clickable, then shows the first
 * fragment, which matches the popup's selected index 0. Picking an item swaps both the fragment in
 * R.id.content and the title text. The title's arrow icon points up while the popup is open and
 * down once it is dismissed.
 */
package com.syvano.pos.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvano.pos.R;
import com.syvano.pos.activity.base.BaseComonFragActivity;
import com.syvano.pos.customview.SimpleTitleBar;
import com.syvano.pos.fragment.SettleDailyPreFragment;
import com.syvano.pos.fragment.ShiftSettlePreFragment;
import com.syvano.pos.pop.TitleMenuPopup;

/**
 * 日结前
 */
public class SettleDailyPreActiviity extends BaseComonFragActivity {

    @Bind(R.id.title)
    SimpleTitleBar title;
    /**
     * The same strings feed both title.setTitle and the popup entries, so items 0 and 1 keep the
     * title in step with the fragment shown.
     */
    private final String TITLE_shiftSettle = "日结";
    private final String TITLE_SettleDaily = "班结";
    private TitleMenuPopup titleMenuPopup;

    public static void toActivity(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, SettleDailyPreActiviity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settle_daily_pre);
        ButterKnife.bind(this);
        init();

    }

    private void init() {
        initPop();
        initTitle();
        showShiftSettle();

    }

    private void initTitle() {
        title.mTvCenter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.triangle_down, 0);
        title.mTvCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                title.mTvCenter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.triangle_top, 0);
                // titleMenuPopup is created in initPop, which init calls before this method, so it
                // is already set when a click arrives.
                titleMenuPopup.showPopupWindow(v);
            }
        });
    }

    private void showShiftSettle() {
        title.setTitle(TITLE_shiftSettle);
        switchFragment(R.id.content, ShiftSettlePreFragment.class, null, false);
    }

    private void showSettleDaily() {
        title.setTitle(TITLE_SettleDaily);
        switchFragment(R.id.content, SettleDailyPreFragment.class, null, false);
    }

    private void initPop() {
        titleMenuPopup = new TitleMenuPopup(this);
        // The third entry is empty text. Its index 2 falls to the default case and changes
        // nothing.
        titleMenuPopup.setContentText(TITLE_shiftSettle, TITLE_SettleDaily, "");
        titleMenuPopup.setOnItemClickListener(new TitleMenuPopup.OnItemClickListener() {
            @Override
            public void onItemClick(int index) {
                switch (index) {
                    case 0:
                        showShiftSettle();
                        break;
                    case 1:
                        showSettleDaily();
                        break;
                    default:
                        break;
                }
            }
        });
        // Index 0 matches showShiftSettle, which init calls right after, so the popup's marked
        // item agrees with the first fragment shown.
        titleMenuPopup.setSelectIndex(0);
        titleMenuPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                title.mTvCenter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.triangle_down, 0);
            }
        });
    }
}
