/*
 * Repeats an action for as long as the button stays held after a long press. The long-click
 * listener posts a runnable once. The runnable calls the repeat listener and reposts itself every
 * 100 ms until the view is no longer pressed.
 */
package com.syvano.pos.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

/**
 * 长按连续触发的按钮（如删除键）：长按后每隔 100ms 回调一次，直到松开。
 */
public class LongClickButton extends Button {
    private static final long REPEAT_INTERVAL = 100;

    private LongClickRepeatListener mRepeatListener;

    /**
     * Stops itself when the finger lifts (isPressed turns false) or no listener is set, so
     * releasing needs no explicit removeCallbacks.
     */
    private final Runnable mRepeat = new Runnable() {
        @Override
        public void run() {
            if (isPressed() && mRepeatListener != null) {
                mRepeatListener.repeatAction(LongClickButton.this);
                postDelayed(this, REPEAT_INTERVAL);
            }
        }
    };

    public LongClickButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                post(mRepeat);
                // Consumed, so releasing after a long press does not also click.
                return true;
            }
        });
    }

    public void setLongClickRepeatListener(LongClickRepeatListener listener) {
        mRepeatListener = listener;
    }

    public interface LongClickRepeatListener {
        void repeatAction(View v);
    }
}
