/*
 * Holds fixed names for a dex file, two native library files and a target directory, plus a static
 * list built at class load with the two library files' full paths.
 */
package com.pax.utils;

import java.util.ArrayList;
import java.util.List;

public class SupportFile {
    public static final String SUPPORT_FILE_GL = "libimgprocessing.so";
    public static final String SUPPORT_FILE_GL_SQLCIPHER = "libsqlcipher.so";
    public static final String PATH_TARGET = "/data/resource/public/";
    public static final String FILE_NAME = "PaxGLImpl.dex";
    public static List<String> glSupportFileList = new ArrayList<String>();

    static{
        glSupportFileList.add(PATH_TARGET + SUPPORT_FILE_GL);
        glSupportFileList.add(PATH_TARGET + SUPPORT_FILE_GL_SQLCIPHER);
    }

}
