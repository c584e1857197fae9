/*
 * Keeps a white off-screen bitmap that finished strokes are painted into, while the stroke in
 * progress lives in a Path that onDraw paints over the bitmap. Touch events build that path; on
 * finger-up it is committed to the bitmap and reset. clear repaints the bitmap white and lays the
 * optional hint text along its bottom edge. onSizeChanged makes a new bitmap and calls clear, so a
 * resize drops earlier strokes. save writes the bitmap as PNG, optionally cropped to its non-white
 * area.
 */
package com.syvano.pos.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 手写签名板：白底黑线，可在底部先写一段提示文字（交易信息），save 把画面存成 PNG。
 */
public class LinePathView extends View {
    /**
     * Cropping treats every pixel not exactly equal to this opaque white as content, so the hint
     * text counts as content too.
     */
    private static final int BACKGROUND = Color.WHITE;

    private final Paint mPaint = new Paint();
    private final TextPaint mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private Bitmap mBitmap;
    private Canvas mCanvas;
    private String mText;
    /**
     * Previous touch point; each move curves through it.
     */
    private float mLastX, mLastY;
    /**
     * Set by a move or a lift, and reset only by clear, so a tap without movement also counts as
     * signed.
     */
    private boolean mTouched = false;

    public LinePathView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setColor(Color.BLACK);
        // Sizes scale with screen density: at a density of 2, strokes are 8 px wide and the text
        // is 28 px.
        mPaint.setStrokeWidth(4 * density);
        mTextPaint.setColor(Color.GRAY);
        mTextPaint.setTextSize(14 * density);
    }

    /**
     * 设置签名板上的提示文字（画进签名图片）
     */
    public void init(String text) {
        mText = text;
        // Before the first layout there is no canvas; the text is then drawn when onSizeChanged
        // calls clear.
        if (mCanvas != null) {
            clear();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only a positive area gets a bitmap, because createBitmap rejects zero sizes.
        if (w > 0 && h > 0) {
            mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            mCanvas = new Canvas(mBitmap);
            clear();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmap != null) {
            canvas.drawBitmap(mBitmap, 0, 0, null);
        }
        // The live stroke is drawn on top of the committed bitmap and is not stored until
        // finger-up.
        canvas.drawPath(mPath, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mPath.reset();
                mPath.moveTo(x, y);
                mLastX = x;
                mLastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // Uses the last point as the control point and the midpoint to the new point as
                // the end, which smooths the line: from (10,10) to (50,40) the curve ends at
                // (30,25).
                mPath.quadTo(mLastX, mLastY, (x + mLastX) / 2, (y + mLastY) / 2);
                mLastX = x;
                mLastY = y;
                mTouched = true;
                break;
            case MotionEvent.ACTION_UP:
                mPath.lineTo(x, y);
                if (mCanvas != null) {
                    // Commits the stroke to the bitmap, which is what save writes; the live path
                    // is emptied right after.
                    mCanvas.drawPath(mPath, mPaint);
                }
                mPath.reset();
                mTouched = true;
                break;
        }
        invalidate();
        return true;
    }

    /**
     * 是否已签名
     */
    public boolean getTouched() {
        return mTouched;
    }

    /**
     * 清空签名，保留提示文字
     */
    public void clear() {
        mPath.reset();
        mTouched = false;
        if (mCanvas != null) {
            mCanvas.drawColor(BACKGROUND);
            if (!TextUtils.isEmpty(mText)) {
                int pad = (int) (8 * getResources().getDisplayMetrics().density);
                // Text wraps within the view width less the padding on both sides.
                StaticLayout layout = new StaticLayout(mText, mTextPaint, getWidth() - 2 * pad,
                        Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
                mCanvas.save();
                // Moves the origin so the bottom of the laid-out text sits pad pixels above the
                // bottom edge.
                mCanvas.translate(pad, getHeight() - pad - layout.getHeight());
                layout.draw(mCanvas);
                mCanvas.restore();
            }
        }
        invalidate();
    }

    /**
     * 保存签名为 PNG
     *
     * @param path       文件路径
     * @param clearBlank 是否裁掉四周空白
     * @param blank      裁剪时保留的边距(px)
     * @return 是否已写入
     */
    public boolean save(String path, boolean clearBlank, int blank) {
        if (mBitmap == null || TextUtils.isEmpty(path)) {
            return false;
        }
        // With cropping on, the image is cut to the ink plus the margin; otherwise the full
        // view-sized bitmap is written.
        Bitmap bitmap = clearBlank ? clearBlank(mBitmap, blank) : mBitmap;
        File file = new File(path);
        // A bare file name has no parent, so no folder is made.
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        FileOutputStream out = null;
        boolean saved = false;
        try {
            // If the path names a folder or the file cannot be created, this throws, and save
            // returns false.
            out = new FileOutputStream(file);
            saved = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return saved;
    }

    /**
     * 裁到非背景像素的外框，四周留 blank 像素
     */
    private static Bitmap clearBlank(Bitmap bp, int blank) {
        int w = bp.getWidth();
        int h = bp.getHeight();
        int[] pixels = new int[w * h];
        bp.getPixels(pixels, 0, w, 0, 0, w, h);
        // The bounds start inverted so that the first content pixel sets all four; right still at
        // -1 after the scan means no content was found.
        int left = w, top = h, right = -1, bottom = -1;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                if (pixels[y * w + x] != BACKGROUND) {
                    if (x < left) left = x;
                    if (x > right) right = x;
                    if (y < top) top = y;
                    if (y > bottom) bottom = y;
                }
            }
        }
        if (right < 0) {
            // An all-white image is returned uncropped.
            return bp;
        }
        // The margin is clamped to the bitmap: w=100, content columns 10..50 and blank=5 give
        // columns 5..55, a width of 51.
        left = Math.max(0, left - blank);
        top = Math.max(0, top - blank);
        right = Math.min(w - 1, right + blank);
        bottom = Math.min(h - 1, bottom + blank);
        return Bitmap.createBitmap(bp, left, top, right - left + 1, bottom - top + 1);
    }
}
