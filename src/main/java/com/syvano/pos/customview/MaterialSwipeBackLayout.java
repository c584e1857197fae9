/*
 * Lets the user close an activity by dragging its content from the left edge. attachToActivity
 * moves the decor view's first child into this layout. onInterceptTouchEvent decides whether a
 * gesture is an edge drag. onTouchEvent then moves the content and, on release, either finishes
 * the activity or snaps the content back. attachToActivity must run before any swipe works,
 * because both touch methods ignore events while the content view is null.
 */
package com.syvano.pos.customview;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 右滑关闭页面：包住 Activity 的整个内容，开启时从左边缘向右拖动超过三分之一宽度即 finish。
 */
public class MaterialSwipeBackLayout extends FrameLayout {
    private Activity mActivity;
    private View mContentView;
    private boolean mEnabled = true;
    private final int mEdgeSize;
    private final int mTouchSlop;
    private float mDownX, mDownY;
    private boolean mDragging;

    public MaterialSwipeBackLayout(Context context) {
        super(context);
        // The edge zone is 24 dp wide, e.g. 72 px at density 3; only a down inside it can start a
        // drag.
        mEdgeSize = (int) (24 * getResources().getDisplayMetrics().density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * 把 DecorView 的内容移到本布局里，再把本布局放回 DecorView
     */
    public void attachToActivity(Activity activity) {
        mActivity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        mContentView = decor.getChildAt(0);
        decor.removeView(mContentView);
        addView(mContentView);
        decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * @param enabled false 时不响应滑动
     */
    public void setSwipeBackLayout(boolean enabled) {
        mEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mEnabled || mContentView == null) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                // A drag starts only when the down was in the edge zone, the finger moved right
                // past the touch slop, and horizontal movement exceeds vertical movement. Vertical
                // scrolling in children is therefore left alone.
                if (mDownX < mEdgeSize && dx > mTouchSlop && dx > Math.abs(ev.getY() - mDownY)) {
                    mDragging = true;
                }
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mEnabled || mContentView == null) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Claims a down that no child consumed only if it began in the edge zone;
                // otherwise the rest of that gesture is not delivered here.
                return mDownX < mEdgeSize;
            case MotionEvent.ACTION_MOVE:
                // The translation follows the finger from the down point and is clamped at 0, so
                // the content never slides left.
                mContentView.setTranslationX(Math.max(0, ev.getX() - mDownX));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A release past a third of the width finishes the activity. On a 1080 px wide
                // layout the content must be beyond 360 px; otherwise it returns to 0.
                if (mContentView.getTranslationX() > getWidth() / 3f) {
                    mActivity.finish();
                } else {
                    mContentView.setTranslationX(0);
                }
                mDragging = false;
                break;
        }
        return true;
    }
}
