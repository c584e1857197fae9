/*
 * Half-screen month and day wheel picker that opens at today's date and reports the pair as
 * two-digit strings. init builds the value lists, seeds both indexes from the calendar and hands
 * wheel setup to posted runnables. Each wheel's handler updates its own index and then reports the
 * current month together with the current day. Values are pushed on every wheel change; the
 * confirm button only closes the popup.
 */
package com.syvano.pos.pop;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import com.syvano.pos.R;
import com.syvano.pos.customview.wheelview.LoopView;
import com.syvano.pos.customview.wheelview.OnItemSelectedListener;
import com.syvano.pos.utils.UiUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Function:日期选择器
 */
public class TimePickerPopup extends PopupWindow {
    private Activity activity;
    private LoopView month, day;
    private Button confirm;
    private OnSelectTimeListener mOnSelectTimeListener;

    public TimePickerPopup(Activity activity) {
        this.activity = activity;
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View conentView = inflater.inflate(R.layout.popup_timepicker, null);
        this.setContentView(conentView);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // 弹出窗体高度为屏幕的一半
        this.setHeight(UiUtil.getScreenHeight(activity) / 2);
        this.setFocusable(false);
        this.setOutsideTouchable(true);
        this.setAnimationStyle(R.style.mystyle);


        confirm = (Button) conentView.findViewById(R.id.confirm);
        month = (LoopView) conentView.findViewById(R.id.month);
        day = (LoopView) conentView.findViewById(R.id.day);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Labels are zero-padded, so 1 becomes "01" and 12 stays "12"; list positions run 0..11.
        for (int i = 1; i <= 12; i++) {
            if(i<10){
                monthList.add("0"+i);
            }else {
                monthList.add(""+i);
            }
        }
        // The day list always holds 31 entries, 01 to 31, whatever the month.
        for (int i = 1; i <= 31; i++) {
            if(i<10){
                dayList.add("0"+i);
            }else {
                dayList.add(""+i);
            }
        }

        Calendar calendar = Calendar.getInstance();// 日历对象
        // Calendar.MONTH is zero-based, which matches the list positions: March gives 2, which
        // selects "03".
        monthIndex = calendar.get(Calendar.MONTH);
        // Wheel setup goes through post, so it runs later from the view's message queue rather
        // than during construction.
        month.post(new Runnable() {
            @Override
            public void run() {
                month.setItems(monthList);
                month.setInitPosition(monthIndex);
                month.setTextSize(20);
                month.setListener(new OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int index) {
                        // A month change is paired with whatever dayIndex holds, which may be
                        // today's default or an earlier day selection.
                        monthIndex = index;
                        if (mOnSelectTimeListener != null) {
                            mOnSelectTimeListener.onSelectTime(monthList.get(monthIndex),
                                    dayList.get(dayIndex));
                        }
                    }
                });
            }
        });


        // DAY_OF_MONTH is one-based, so subtracting 1 gives the list position: the 15th gives 14,
        // which selects "15".
        dayIndex = calendar.get(Calendar.DAY_OF_MONTH) - 1;
        day.post(new Runnable() {
            @Override
            public void run() {
                day.setItems(dayList);
                day.setInitPosition(dayIndex);
                day.setTextSize(20);
                day.setListener(new OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int index) {
                        dayIndex = index;

                        if (mOnSelectTimeListener != null) {
                            mOnSelectTimeListener.onSelectTime(monthList.get(monthIndex),
                                    dayList.get(dayIndex));
                        }
                    }
                });
            }
        });

    }


    /**
     * These initializers run before the constructor body, so the lists already exist when init
     * fills them, even though they are declared later.
     */
    private List<String> monthList = new ArrayList<>();
    private List<String> dayList = new ArrayList<>();
    private int monthIndex = 0;
    private int dayIndex = 0;

    /**
     * Toggle: shows centred at the bottom of the anchor's window when hidden and dismisses
     * otherwise.
     */
    public void showPopupWindow(View parent) {
        if (!this.isShowing()) {
            this.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            this.dismiss();
        }
    }

    public void setOnSelectTimeListener(OnSelectTimeListener listener) {
        mOnSelectTimeListener = listener;
    }

    /**
     * After this call, wheel changes still update the indexes but report nothing.
     */
    public void onDestroy() {
        setOnSelectTimeListener(null);
    }

    public interface OnSelectTimeListener {
        void onSelectTime(String month, String day);
    }
}
