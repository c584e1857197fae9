/*
 * Turns text into a black-and-white Bitmap through ZXing. It encodes a bit matrix, paints one
 * pixel per module, and can redraw the result on a taller canvas with the text centred underneath.
 */
package com.syvano.pos.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.HashMap;
import java.util.Map;

/**
 * 条码/二维码图片（ZXing）
 */
public class BarcodeCreater {

    /**
     * @param displayCode 条码下方是否显示内容
     * @param type        1 一维码（CODE_128），2 二维码
     * @return 内容为空或无法编码时为 null
     */
    public static Bitmap creatBarcode(Context context, String contents, int width, int height,
                                      boolean displayCode, int type) {
        if (contents == null || contents.length() == 0) {
            return null;
        }
        // Only 2 selects QR; any other type value falls through to CODE_128.
        BarcodeFormat format = type == 2 ? BarcodeFormat.QR_CODE : BarcodeFormat.CODE_128;
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // A quiet zone of one module around the code.
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new MultiFormatWriter().encode(contents, format, width, height, hints);
        } catch (WriterException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
        // The size comes from the matrix, not the requested width and height, because the writer
        // may return a different size.
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        // Row-major buffer: module (x, y) sits at index y * w + x, the layout that createBitmap
        // expects.
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
        if (!displayCode) {
            return bitmap;
        }
        int textSize = 24;
        // The extra height holds one text line plus 8 px below the baseline for descenders. For
        // w=300, h=100: canvas 300x132, text centred at x=150 with its baseline at y=124.
        Bitmap withText = Bitmap.createBitmap(w, h + textSize + 8, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(withText);
        // The white fill keeps the text area opaque; a new ARGB bitmap is otherwise transparent.
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, 0, 0, null);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(contents, w / 2f, h + textSize, paint);
        return withText;
    }
}
