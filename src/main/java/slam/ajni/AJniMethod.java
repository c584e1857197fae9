/*
 * Declares the thermal printer's native entry points, bound by JNI to libAJni. The static block
 * loads the library when the class is first initialised and only logs a failure. Creating an
 * AJniMethod therefore succeeds either way, and the missing library shows only at the first native
 * call.
 */
package slam.ajni;

import android.util.Log;

/**
 * AJni本地方法: the M71 thermal printer driver (serial port and print head) in libAJni.
 * Return codes: 1 = ok; Mini_Init -1 = serial port open failed, -128 = library not loaded;
 * Mini_printer_start -1 = print failed.
 */
public class AJniMethod {

    static {
        try {
            // JniCall loads the same library. A second load of one library in the same class
            // loader does nothing, so the two classes can be initialised in either order.
            System.loadLibrary("AJni");
        } catch (UnsatisfiedLinkError e) {
            // Without the library every native call below throws UnsatisfiedLinkError.
            Log.e("JNI", e.toString());
        }
    }

    /** 打印机初始化 */
    public native int Mini_Init();

    /** 缺纸检测: 1 = paper present */
    public native int Mini_printer_IsPaperExist();

    /** 温度检测: temperature in t[0] */
    public native int Mini_printer_TempDet(int[] t);

    /** 打印参数设置 (7 bytes) */
    public native int Mini_printer_parameter_set(byte[] params);

    /** 文字打印 (GBK bytes) */
    public native int Mini_printer_font_print(byte type, byte[] gbk);

    /** 位图打印: 1 bit per pixel, top bit first, rows of w/8 bytes */
    public native int Mini_printer_bmp_print(short width, short height, byte[] bmp, byte align, byte x);

    /** 开始打印: -1 = failed */
    public native int Mini_printer_start();
}
