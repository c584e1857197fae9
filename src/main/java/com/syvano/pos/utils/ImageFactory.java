/*
 * Shrinks an image file in two decode passes and writes a Bitmap out as JPEG. The methods are
 * instance methods, so callers need an ImageFactory object.
 */
package com.syvano.pos.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩与保存
 */
public class ImageFactory {

    /**
     * 按宽高缩小图片（保持比例，不放大）
     */
    public Bitmap ratio(String imgPath, float pixelW, float pixelH) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imgPath, options);
        int sampleSize = 1;
        // Doubles the power-of-two sample size while the next halving still meets both targets.
        // For 4000x3000 with a target of 800x600: 2 fits, 4 fits (1000x750), 8 gives 500 < 800, so
        // sampleSize is 4.
        while (options.outWidth / (sampleSize * 2) >= pixelW && options.outHeight / (sampleSize * 2) >= pixelH) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(imgPath, options);
        // Null when the file is missing or can't be decoded; the bounds pass then leaves the
        // sample size at 1.
        if (bitmap == null) {
            return null;
        }
        // Continuing the example, 1000x750 gives min(0.8, 0.8) = 0.8, which scales to 800x600. The
        // smaller ratio keeps the aspect ratio inside both limits.
        float scale = Math.min(pixelW / bitmap.getWidth(), pixelH / bitmap.getHeight());
        // A scale of 1 or more means the image is already small enough, so it is returned without
        // enlarging it.
        if (scale >= 1) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                Math.round(bitmap.getHeight() * scale), true);
    }

    /**
     * 保存为 JPEG
     */
    public void storeImage(Bitmap bitmap, String outPath) throws FileNotFoundException {
        // Creates or overwrites outPath. A path that can't be opened throws FileNotFoundException
        // to the caller.
        FileOutputStream os = new FileOutputStream(outPath);
        // Quality 90 of 100. An alpha channel is lost in JPEG.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
        try {
            os.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
