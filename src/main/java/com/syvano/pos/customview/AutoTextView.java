/*
 * Draws one line of text a character at a time, spreading the view's leftover width evenly between
 * characters so the text spans the full width, centred vertically. The text, its size (default 50)
 * and its colour come from styleable indexes 0, 1 and 2. initText measures the text, and onDraw
 * uses those measurements for spacing.
 */
package com.syvano.pos.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.syvano.pos.R;

public class AutoTextView extends View {
	private float size = 16;
	private Paint mPaint;
	private int color;
	private int len;
	private float space;
	private float textWidth;
	private float textHeight;
	private String text;

	public AutoTextView(Context context) {
		this(context, null);
	}

	public AutoTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AutoTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.AutoTextView);
		size = typedArray.getDimension(1, 50);
		color = typedArray.getColor(2,
				Color.parseColor("#ff666666"));
		text = typedArray.getString(0);
		typedArray.recycle();
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setTextSize(size);
		mPaint.setColor(color);
		initText();
	}

	/**
	 * A size of zero or less keeps the current size; initText runs again because the measured
	 * width depends on both the text and the size.
	 */
	public void setText(String text, float size) {
		this.text = text;
		if (size > 0) {
			this.size = size;
			mPaint.setTextSize(size);
		}
		initText();
		invalidate();
	}

	/**
	 * A colour change does not alter measurements, so initText is not needed.
	 */
	public void setTextColor(int color) {
		mPaint.setColor(color);
		invalidate();
	}

	public void initText() {
		if (text == null)
			text = "";
		len = text.length();
		textWidth = mPaint.measureText(text);
		Paint.FontMetrics fm = mPaint.getFontMetrics();
		// (descent - ascent) / 2 - descent is the distance from the glyphs' vertical centre down
		// to the baseline, so a baseline at height / 2 plus this value centres the text.
		textHeight = (fm.descent - fm.ascent) / 2 - fm.descent;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// 字符间距均分剩余宽度
		space = (getWidth() - textWidth) / (len - 1);
		// Example: view width 300, text width 240, 4 characters gives space = 60 / 3 = 20. If the
		// text is wider than the view, space becomes 0 and the characters are drawn touching.
		if (space <= 0)
			space = 0;
		float x = 0;
		for (int i = 0; i < len; i++) {
			String txt = text.substring(i, i + 1);
			float y = getHeight() / 2 + textHeight;
			canvas.drawText(txt, x, y, mPaint);
			x += mPaint.measureText(txt) + space;
		}
	}
}
