/*
 * Copies files, deletes files or directory trees, and builds paths in a "scale" folder of the app
 * cache that WangCaiApplication provides. I/O errors are printed and not rethrown.
 */
package com.syvano.pos.utils;

import com.syvano.pos.application.WangCaiApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件工具
 */
public class FileUtils {

    /**
     * Overwrites toPath if it exists. An IOException is only printed, so the caller gets no signal
     * and the target may hold a partial copy.
     */
    public static void copyFile(String fromPath, String toPath) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(fromPath);
            out = new FileOutputStream(toPath);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 删除文件；目录连同其内容一起删除
     */
    public static boolean deleteFile(String path) {
        return delete(new File(path));
    }

    /**
     * Deletes depth first, because File.delete fails on a non-empty directory.
     */
    private static boolean delete(File file) {
        // listFiles returns null for a plain file, which ends the recursion.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        // Only the top-level result is returned; failures on children are ignored except that they
        // leave the parent non-empty.
        return file.delete();
    }

    /**
     * 压缩后图片的临时路径（应用缓存目录下）
     */
    public static String getTempFileScalePath(String fileName) {
        // The mkdirs result is ignored, and the returned file itself is not created.
        File dir = new File(WangCaiApplication.getInstance().getCacheDir(), "scale");
        dir.mkdirs();
        return new File(dir, fileName).getAbsolutePath();
    }

    public static File getTempFileScaleFile(String fileName) {
        return new File(getTempFileScalePath(fileName));
    }
}
