/*
 * Draws a wrapping wheel of text rows whose centre row is the selection. A vertical drag changes a
 * fractional row offset. Drawing maps each visible row to an item index modulo the item count, so
 * the list repeats without end. On release the offset snaps to the nearest whole row, normalised
 * into 0..n-1. The listener is told only when that index differs from the previous selection.
 */
package com.syvano.pos.customview.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 循环滚轮选择器：上下拖动，松手后对齐到最近一项并回调 OnItemSelectedListener。
 */
public class LoopView extends View {
    /** 可见行数（奇数，中间一行为选中项） */
    private static final int VISIBLE_COUNT = 7;

    /**
     * Replaced by reference in setItems; an empty list disables both drawing and touch.
     */
    private List<String> mItems = new ArrayList<>();
    private OnItemSelectedListener mListener;
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint();
    private float mTextSizePx;
    /** 滚动位置，以行为单位；整数时正好对齐某一项 */
    private float mOffset;
    private float mDownY;
    private float mDownOffset;
    private int mSelected;

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextSizePx = 16 * getResources().getDisplayMetrics().scaledDensity;
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mLinePaint.setColor(0xFFDDDDDD);
    }

    public void setItems(List<String> items) {
        mItems = items;
        requestLayout();
        invalidate();
    }

    public void setInitPosition(int position) {
        mSelected = position;
        mOffset = position;
        invalidate();
    }

    /**
     * @param size 文字大小(sp)
     */
    public void setTextSize(float size) {
        mTextSizePx = size * getResources().getDisplayMetrics().scaledDensity;
        requestLayout();
        invalidate();
    }

    public void setListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    private float itemHeight() {
        // Each row is twice the text size: 16 sp at scaled density 3 gives 48 px text and 96 px
        // rows.
        return mTextSizePx * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for room for seven rows (672 px with 96 px rows), unless the parent's spec limits
        // the height.
        int height = resolveSize((int) (itemHeight() * VISIBLE_COUNT), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int n = mItems.size();
        if (n == 0) {
            return;
        }
        float h = itemHeight();
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - h / 2, getWidth(), centerY - h / 2, mLinePaint);
        canvas.drawLine(0, centerY + h / 2, getWidth(), centerY + h / 2, mLinePaint);
        mTextPaint.setTextSize(mTextSizePx);
        int base = Math.round(mOffset);
        // The fraction lies in [-0.5, 0.5]. For example, offset 3.3 gives base 3 and fraction 0.3,
        // so item 3 is drawn 0.3 row above centre.
        float fraction = mOffset - base;
        // Draws enough rows above and below to fill the view, plus one extra for a partly scrolled
        // edge row.
        int half = (int) (getHeight() / h / 2) + 1;
        for (int i = -half; i <= half; i++) {
            float y = centerY + (i - fraction) * h;
            String text = mItems.get(floorMod(base + i, n));
            mTextPaint.setColor(i == 0 && Math.abs(fraction) < 0.5f ? Color.BLACK : Color.GRAY);
            // Shifting by half of ascent plus descent centres the glyphs on y instead of putting
            // the baseline there.
            canvas.drawText(text, getWidth() / 2f, y - (mTextPaint.ascent() + mTextPaint.descent()) / 2, mTextPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mItems.isEmpty()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                mDownY = event.getY();
                mDownOffset = mOffset;
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging up increases the offset: moving 192 px up with 96 px rows adds 2 rows.
                mOffset = mDownOffset + (mDownY - event.getY()) / itemHeight();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Normalising keeps the offset from growing without bound. For example, offset
                // -1.4 with 5 items rounds to -1 and maps to 4.
                int index = floorMod(Math.round(mOffset), mItems.size());
                mOffset = index;
                invalidate();
                if (index != mSelected) {
                    mSelected = index;
                    if (mListener != null) {
                        mListener.onItemSelected(index);
                    }
                }
                break;
        }
        return true;
    }

    private static int floorMod(int x, int n) {
        // Java's % keeps the sign of x, so a negative remainder is shifted up by n: -7 with n = 5
        // gives -2, then 3.
        int m = x % n;
        return m < 0 ? m + n : m;
    }
}
