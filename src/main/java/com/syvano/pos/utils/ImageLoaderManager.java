/*
 * Hands out the global Universal-Image-Loader instance. The first call configures it with the
 * application context and with default options that cache in memory and on disk.
 */
package com.syvano.pos.utils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.syvano.pos.application.WangCaiApplication;

/**
 * Universal-Image-Loader 单例，第一次使用时初始化
 */
public class ImageLoaderManager {

    /**
     * Synchronized so that two threads reaching the first call can't both run init.
     */
    public static synchronized ImageLoader getImageLoader() {
        ImageLoader imageLoader = ImageLoader.getInstance();
        if (!imageLoader.isInited()) {
            // These defaults apply only to displayImage calls that pass no options of their own.
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .build();
            imageLoader.init(new ImageLoaderConfiguration.Builder(WangCaiApplication.getInstance())
                    .defaultDisplayImageOptions(options)
                    .build());
        }
        return imageLoader;
    }
}
