/*
 * The clear icon lives in the EditText's right compound-drawable slot and is swapped in or out
 * there, never drawn separately. Its visibility is recomputed on every text change and focus
 * change. On finger up, the touch handler hit-tests the icon column to clear the text and then
 * fires the listener.
 */
package com.syvano.pos.customview;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 带清除按钮的输入框：有焦点且有内容时右侧显示清除图标，点击图标清空内容。
 * 每次点击输入框时回调 OnTouchEventListener（页面据此弹出自定义键盘）。
 */
public class ClearEditText extends EditText {

    private Drawable mClearDrawable;
    private OnTouchEventListener mOnTouchEventListener;

    public ClearEditText(Context context) {
        // All constructors funnel into the three-argument one, so init runs exactly once however
        // the view is created. The editTextStyle default keeps the normal EditText look.
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // A right drawable set in XML is used as the clear icon, otherwise Android's built-in one.
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        }
        // Index 2 is the right-hand drawable. The icon is squared to 1.2 times the text size, so
        // 20 px text gives a 24 px icon. Bounds must be set because setCompoundDrawables, unlike
        // the WithIntrinsicBounds variant, draws using the drawable's own bounds.
        int size = (int) (getTextSize() * 1.2f);
        mClearDrawable.setBounds(0, 0, size, size);
        // Hidden at first, since a new field has neither focus nor text.
        setClearIconVisible(false);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The focus check keeps text set in code on an unfocused field from showing the
                // icon.
                setClearIconVisible(hasFocus() && s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Losing focus always hides the icon; gaining focus shows it only if text is already
        // present.
        setClearIconVisible(focused && length() > 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_UP is handled, so one tap clears and notifies once, not on every move event.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The null check means a tap clears only while the icon is showing. The x range is the
            // icon column between the total right padding and the plain right padding. For
            // example, with width 300, total right padding 40 and padding 10, a tap at x between
            // 260 and 290 clears.
            if (getCompoundDrawables()[2] != null
                    && event.getX() > getWidth() - getTotalPaddingRight()
                    && event.getX() < getWidth() - getPaddingRight()) {
                setText("");
            }
            // The listener fires on every tap, including one that just cleared the text.
            if (mOnTouchEventListener != null) {
                mOnTouchEventListener.onTouch();
            }
        }
        // Passing the event on to super keeps normal cursor placement and focus handling.
        return super.onTouchEvent(event);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] d = getCompoundDrawables();
        // Left, top and bottom drawables are kept, so only the right slot changes.
        setCompoundDrawables(d[0], d[1], visible ? mClearDrawable : null, d[3]);
    }

    /**
     * 去掉首尾空格后的内容
     */
    public String getTrimText() {
        return getText().toString().trim();
    }

    public void setMyHint(String hint) {
        setHint(hint);
    }

    public void setOnTouchEventListener(OnTouchEventListener listener) {
        mOnTouchEventListener = listener;
    }

    public interface OnTouchEventListener {
        void onTouch();
    }
}
