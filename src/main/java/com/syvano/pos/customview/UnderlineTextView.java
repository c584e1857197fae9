/*
 * Draws a theme-coloured bar along the bottom edge of the text while showLineColor(true) is in
 * effect. The setter invalidates, so the bar appears or disappears on the next draw.
 */
package com.syvano.pos.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.syvano.pos.R;

/**
 * 选项卡文字：选中时底部画一条主题色下划线。
 */
public class UnderlineTextView extends TextView {
    private final Paint mLinePaint = new Paint();
    private boolean mShowLine;

    public UnderlineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLinePaint.setColor(getResources().getColor(R.color.theme_color));
    }

    public void showLineColor(boolean show) {
        mShowLine = show;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mShowLine) {
            // The bar is 2 dp tall, e.g. 6 px at density 3, and is drawn over the bottom pixels of
            // the text area.
            float lineHeight = 2 * getResources().getDisplayMetrics().density;
            canvas.drawRect(0, getHeight() - lineHeight, getWidth(), getHeight(), mLinePaint);
        }
    }
}
