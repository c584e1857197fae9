/*
 * A text view that acts as a "request code" button with a 60-second cooldown. A tap calls the
 * OnClickCodeListener unless a countdown is running. startCountTime begins a countdown that
 * rewrites the text each second through the view's Handler, and stopCountTime clears the flag that
 * keeps it going.
 */
package com.syvano.pos.customview;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class TextViewCode extends TextView {

    public TextViewCode(Context context) {
        super(context);
    }

    public TextViewCode(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Tap routing is set up only in this constructor, the one used when inflating from XML.
        this.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View view) {
                if(!isCountTimeing) {
                    onClickCodeListener.onClickCode();
                }
            }
        });
    }

    public TextViewCode(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private final int TIMECOUNT = 60; //倒计时时长
    OnClickCodeListener onClickCodeListener = null;
    boolean isCountTimeing = false;
    /**
     * Counts down from TIMECOUNT and is reset to it when the countdown runs out.
     */
    private int remainTime = TIMECOUNT;

    public void setOnClickCodeListener(OnClickCodeListener onClickCodeListener) {
        this.onClickCodeListener = onClickCodeListener;
    }

    /**
     * Must be called while the view is attached, since it posts through getHandler(). The first
     * tick comes after 100 ms, then one per second: 59 is shown first, and after about 59 seconds
     * the text resets and taps work again.
     */
    public void startCountTime(){
        this.isCountTimeing = true;

        final Runnable runnable = new Runnable() {
            @Override public void run() {
                remainTime--;
                if (remainTime < 1) {
                    isCountTimeing = false;
                    remainTime = TIMECOUNT;
                    setText("获取验证码");
                } else {
                    if(isCountTimeing){
                        setText(remainTime + "s后重试");
                        // Rescheduling stops if the view has detached and no Handler remains.
                        Handler h = getHandler();
                        if (h != null) {
                            getHandler().postDelayed(this, 1000);
                        }
                    }
                }
            }
        };
        getHandler().postDelayed(runnable, 100);
    }

    public void stopCountTime(){
        // The pending tick sees the cleared flag and neither updates nor reschedules; remainTime
        // and the text keep their current values.
        this.isCountTimeing = false;
    }

    public interface OnClickCodeListener{
        void onClickCode();
    }
}
