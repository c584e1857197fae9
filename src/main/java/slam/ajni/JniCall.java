/*
 * Holds one lazily created instance that exposes the terminal's manufacturer and version queries.
 * Like AJniMethod, it loads libAJni in a static block and logs a load failure instead of throwing.
 */
package slam.ajni;

import android.util.Log;

/**
 * AJni本地方法: manufacturer and version queries of the terminal in libAJni.
 */
public class JniCall {

    static {
        try {
            System.loadLibrary("AJni");
        } catch (UnsatisfiedLinkError e) {
            Log.e("JNI", e.toString());
        }
    }

    private static JniCall instance = null;

    /**
     * Synchronized so that concurrent first calls still create a single instance; every later call
     * returns that same object.
     */
    public static synchronized JniCall getInstance() {
        if (instance == null) {
            instance = new JniCall();
        }
        return instance;
    }

    /** 厂商信息: 1 = ok, with the manufacturer code in buf[0] (0 = none) */
    public native int Mini_manufacturers_get(byte[] buf);

    /** 版本信息: the version of the given type in version (128 bytes); -1 = failed */
    public native int Mini_version_get(byte type, byte[] version);
}
