/*
 * Sets TextView and ImageView content while skipping null views, and loads images through the
 * shared image loader.
 */
package com.syvano.pos.utils;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * 空值安全的控件赋值
 */
public class ViewBinder {

    public static void setTextView(TextView textView, String value) {
        // Null or empty values display as an empty string.
        setTextView(textView, value, "");
    }

    /**
     * 值为空时显示 ifEmpty
     */
    public static void setTextView(TextView textView, String value, String ifEmpty) {
        if (textView != null) {
            textView.setText(TextUtils.isEmpty(value) ? ifEmpty : value);
        }
    }

    public static void setImageView(ImageView imageView, String url) {
        // An empty url leaves whatever image the view already shows.
        if (imageView != null && !TextUtils.isEmpty(url)) {
            ImageLoaderManager.getImageLoader().displayImage(url, imageView);
        }
    }

    /**
     * 圆形头像
     */
    public static void setRoundnessImageView(ImageView imageView, String url) {
        if (imageView != null && !TextUtils.isEmpty(url)) {
            // A new options object replaces the loader defaults, so both caches are set again
            // here. The 1000 px corner radius is large enough to round typical avatar sizes into a
            // circle.
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .displayer(new RoundedBitmapDisplayer(1000))
                    .build();
            ImageLoaderManager.getImageLoader().displayImage(url, imageView, options);
        }
    }
}
