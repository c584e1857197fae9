/*
 * A lazily created singleton that shows absolute file paths through the shared image loader.
 */
package com.syvano.pos.utils;

import android.widget.ImageView;

/**
 * 显示本地图片
 */
public class LoadLocalImageUtil {

    private static LoadLocalImageUtil instance;

    public static synchronized LoadLocalImageUtil getInstance() {
        if (instance == null) {
            instance = new LoadLocalImageUtil();
        }
        return instance;
    }

    /**
     * @param path 本地文件绝对路径
     */
    public void displayFromSDCard(String path, ImageView imageView) {
        ImageLoaderManager.getImageLoader().displayImage("file://" + path, imageView);
    }
}
