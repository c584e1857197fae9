/*
 * Caches one welcome image in the app's private files folder. downLoadImage fetches a URL on a new
 * thread into a temp file, copies it over the saved file and records the URL in shared
 * preferences; displayWelcome later decodes the saved file into an ImageView. The constructor
 * fixes both file paths and creates the folder, so the application instance must already exist.
 */
package com.syvano.pos.cachemanager;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.syvano.pos.application.WangCaiApplication;
import com.syvano.pos.utils.FileUtils;
import com.syvano.pos.utils.SharedPreferencesManager;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class WelComenImageManager {
    private static WelComenImageManager welComenImageManager = null;
    private String pathDir = "welcome";
    private String tempname = "temp.png";
    private String savename = "welcome.png";
    /**
     * 8 KiB buffer used by both the download's input and output streams.
     */
    public static final int IO_BUFFER_SIZE = 8 * 1024;
    File fLoad = null;

    File fileImgSave = null;
    File fileImgTemp = null;

    public static WelComenImageManager getInstance() {
        if (welComenImageManager == null) {
            welComenImageManager = new WelComenImageManager();
        }
        return welComenImageManager;
    }

    /**
     * Both files sit in a "welcome" subfolder; mkdirs runs only when that folder is missing.
     */
    private WelComenImageManager() {
        File filesDir = WangCaiApplication.getInstance().getFilesDir();
        String path = filesDir.getAbsolutePath() + File.separator + pathDir;
        fLoad = new File(path);
        fileImgTemp = new File(fLoad, tempname);
        fileImgSave = new File(fLoad, savename);
        if (!fLoad.exists()) {
            fLoad.mkdirs();
        }
    }


    public boolean isHaveLastImage() {
        return fileImgSave.exists();
    }


    /**
     * @param imageView
     * @return boolean true 有过缓存图片，现在已经显示，false没有加载过
     */
    public boolean displayWelcome(ImageView imageView) {
        // Returns false without touching the view when no image has been saved.
        if (!fileImgSave.exists()) {
            return false;
        }

        Bitmap bitmap = BitmapFactory.decodeFile(fileImgSave.getAbsolutePath());

        imageView.setImageBitmap(bitmap);
        return true;
    }

    /**
     * Returns at once and reports neither success nor failure; the result is only visible later
     * through isHaveLastImage.
     */
    public void downLoadImage(final String urlString) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                downloadBitmap(urlString);
            }
        }).start();
    }

    private File downloadBitmap(String urlString) {
        HttpURLConnection urlConnection = null;
        BufferedOutputStream out = null;
        try {
            final URL url = new URL(urlString);
            urlConnection = (HttpURLConnection) url.openConnection();
            // Allows 2 s to connect and 8 s between reads; a timeout arrives as an IOException and
            // is caught, leaving the saved image unchanged.
            urlConnection.setConnectTimeout(2000);
            urlConnection.setReadTimeout(8000);
            final InputStream in = new BufferedInputStream(urlConnection.getInputStream(), IO_BUFFER_SIZE);
            out = new BufferedOutputStream(new FileOutputStream(fileImgTemp), IO_BUFFER_SIZE);
            int value;
            // Copies one byte at a time through the buffered streams until end of stream.
            while ((value = in.read()) != -1) {
                out.write(value);
            }
            // Closed and set to null before the copy, so the temp file is complete and the finally
            // block does not close it a second time.
            out.close();
            out = null;
            FileUtils.copyFile(fileImgTemp.getAbsolutePath(), fileImgSave.getAbsolutePath());
            // The URL is recorded only after the copy succeeds, so it matches the image now in the
            // saved file.
            SharedPreferencesManager.getInstance().setLastImageUrlWel(urlString);
            return fileImgTemp;
        } catch (final IOException e) {
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
            if (out != null) {
                try {
                    out.close();
                } catch (final IOException e) {
                }
            }
        }
        return null;
    }


}
