/*
 * A reusable title bar: inflates a layout with a left button, a centre title, two right items and
 * a divider line. The public fields expose those views to callers. The setters change text,
 * compound-drawable icons and visibility, and store the matching click listener. One onClick
 * dispatches by view id to whichever listener was set; the left button falls back to finishing the
 * host Activity.
 */
package com.syvano.pos.customview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvano.pos.R;

/**
 * 通用的标题栏
 */
public class SimpleTitleBar extends FrameLayout implements View.OnClickListener {
    /**
     * Public so callers can restyle the views directly beyond what the setters cover.
     */
    public TextView mTvCenter;

    public LinearLayout mLlLeft;
    public TextView mTvLeft;
    public TextView mTvLine;
    public LinearLayout mLlRight1;
    public TextView mTvRight1;
    public TextView mTvRight2;
    /**
     * Root panel of the inflated layout; initForCommon sets its background.
     */
    private View mParentPanel;
    private OnLeftButtonClickListener mOnLeftButtonClickListener;
    private OnRightButton1ClickListener mOnRightButton1ClickListener;
    private OnRightButton2ClickListener mOnRightButton2ClickListener;
    private OnTitleClickListener onTitleClickListener;

    public SimpleTitleBar(Context context) {
        super(context);
        init(context);
    }

    public SimpleTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        init(context);
    }

    public SimpleTitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * All three constructors run this, so the listeners below are wired on every instance however
     * it is built.
     */
    private void init(Context context) {
        inflate(context, R.layout.view_simple_titlebar, this);
        mParentPanel = findViewById(R.id.mParentPanel);

        mLlLeft = (LinearLayout) findViewById(R.id.llLeft);
        mLlRight1 = (LinearLayout) findViewById(R.id.llRight1);
        mTvLeft = (TextView) findViewById(R.id.tvLeft);
        mTvCenter = (TextView) findViewById(R.id.tvCenter);
        mTvRight1 = (TextView) findViewById(R.id.tvRight1);
        mTvRight2 = (TextView) findViewById(R.id.tvRight2);
        mTvLine = (TextView) findViewById(R.id.line);

        // The left and first right actions listen on their containers, while the second right
        // action and the title listen on their text views; onClick switches on these same ids.
        mLlLeft.setOnClickListener(this);
        mLlRight1.setOnClickListener(this);
        mTvRight2.setOnClickListener(this);
        mTvCenter.setOnClickListener(this);
    }

    public void setTitle(String title) {
        mTvCenter.setText(title);
    }


    public void setTitleColor(int color) {
        mTvCenter.setTextColor(color);
    }

    /**
     * The icon is drawn to the right of the title; the title reacts to taps only once a listener
     * has been given here.
     */
    public void setTitle(String title, int resourRightIcon, OnTitleClickListener listener) {
        this.onTitleClickListener = listener;
        mTvCenter.setText(title);
        mTvCenter.setCompoundDrawablesWithIntrinsicBounds(0, 0, resourRightIcon, 0);
    }

    public void setTitleRightIcon(int resourRightIcon) {
        mTvCenter.setCompoundDrawablesWithIntrinsicBounds(0, 0, resourRightIcon, 0);
    }

    /**
     * Hides both the left text and its clickable container, so the fallback that finishes the
     * Activity cannot be triggered.
     */
    public void leftBlank() {
        mTvLeft.setVisibility(View.GONE);
        mLlLeft.setVisibility(View.GONE);
    }

    /**
     * Only the text view is hidden; its container stays in the layout.
     */
    public void right1Blank() {
        mTvRight1.setVisibility(View.GONE);
    }

    public void setLeftTextView(int leftIcon) {
        mTvLeft.setCompoundDrawablesWithIntrinsicBounds(leftIcon, 0, 0, 0);
    }

    public void hideLeftTextView() {
        mTvLeft.setVisibility(View.INVISIBLE);
    }

    public void setLeftTextView(int leftIcon, OnLeftButtonClickListener o) {
        mTvLeft.setCompoundDrawablesWithIntrinsicBounds(leftIcon, 0, 0, 0);
        mOnLeftButtonClickListener = o;
    }

    /**
     * Uses the default left-arrow icon.
     */
    public void setLeftTextView(OnLeftButtonClickListener o) {
        mTvLeft.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.arrows_left, 0, 0, 0);
        mOnLeftButtonClickListener = o;
    }

    public void setLeftTextView(int leftIcon, String leftText, OnLeftButtonClickListener o) {
        mTvLeft.setText(leftText);
        mTvLeft.setCompoundDrawablesWithIntrinsicBounds(leftIcon, 0, 0, 0);
        mOnLeftButtonClickListener = o;
    }

    public void setRight1TextView(int right1Icon) {
        mTvRight1.setCompoundDrawablesWithIntrinsicBounds(0, 0, right1Icon, 0);
    }

    public void setRight1TextView(int right1Icon, OnRightButton1ClickListener o) {
        mTvRight1.setCompoundDrawablesWithIntrinsicBounds(0, 0, right1Icon, 0);
        mOnRightButton1ClickListener = o;
    }

    public void setRight1TextView(String rightText, OnRightButton1ClickListener o) {
        mTvRight1.setText(rightText);
        mOnRightButton1ClickListener = o;
    }

    public void setRight2TextView(int right2Icon, OnRightButton2ClickListener o) {
        mTvRight2.setCompoundDrawablesWithIntrinsicBounds(0, 0, right2Icon, 0);
        mOnRightButton2ClickListener = o;
    }

    private void setLineVisible(boolean isVisible) {
        if (isVisible) {
            mTvLine.setVisibility(VISIBLE);
        } else {
            mTvLine.setVisibility(GONE);
        }
    }

    /**
     * Hides the divider line and changes nothing else.
     */
    public void initForMainFragMent() {
        setLineVisible(false);
    }

    /**
     * Sets the back icon without a listener, so a left tap finishes the Activity unless a listener
     * is set later.
     */
    public void initForCommon() {
        setLineVisible(true);
        mTvCenter.setTextColor(getResources().getColor(R.color.black));
        setLeftTextView(R.mipmap.ic_common_back);
        mParentPanel.setBackgroundResource(R.color.white);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The default path casts the context to Activity, so it needs the bar to be inflated
            // within an Activity.
            case R.id.llLeft:
                if (mOnLeftButtonClickListener != null) {
                    mOnLeftButtonClickListener.onLeftBtnClick(v);
                } else {
                    ((Activity) getContext()).finish();
                }
                break;
            case R.id.llRight1:
                if (mOnRightButton1ClickListener != null) {
                    mOnRightButton1ClickListener.onRightBtnClick(v);
                }
                break;
            case R.id.tvRight2:
                if (mOnRightButton2ClickListener != null) {
                    mOnRightButton2ClickListener.onRightBtnClick(v);
                }
                break;
            case R.id.tvCenter:
                if (onTitleClickListener != null) {
                    onTitleClickListener.onTitleClick();
                }
                break;
        }
    }

    public interface OnLeftButtonClickListener {
        void onLeftBtnClick(View v);
    }

    public interface OnRightButton1ClickListener {
        void onRightBtnClick(View v);
    }

    public interface OnRightButton2ClickListener {
        void onRightBtnClick(View v);
    }

    public interface OnTitleClickListener {
        void onTitleClick();
    }
}
