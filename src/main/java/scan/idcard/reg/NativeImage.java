/*
 * Declares the JNI entry points of the image engine and loads the native library once when the
 * class is first used. Calls work on a handle from createEngine that the caller passes back and
 * finally closes with closeEngine.
 */
package scan.idcard.reg;

import android.util.Log;

/**
 * 图像引擎本地方法 (JPEG decode, scale and save), in the same IDCardengine library as NativeOcr and
 * loaded the same way. Every call but createEngine and scale takes the engine handle. RET_OK (1)
 * means success.
 */
public class NativeImage {

	private final static String LIBRARY_NAME = "IDCardengine";

	static {
		try {
			// The static block runs once, on first use of the class, so setLibraryDir must already
			// have set capturing and nativeLibDir for the path load to apply.
			if (ScanConfig.capturing) {
				System.load(ScanConfig.nativeLibDir + "lib" + LIBRARY_NAME + ".so");
			} else {
				// When capturing is false, the library is looked up in the app's own native
				// library directories.
				System.loadLibrary(LIBRARY_NAME);
			}
		} catch (UnsatisfiedLinkError e) {
			// Without the library every native call below throws UnsatisfiedLinkError.
			Log.e("JNI", e.toString());
		}
	}

	/** New engine handle; 0 = failed. */
	public native long createEngine();

	/**
	 * Frees the engine handle; it must not be used afterwards.
	 */
	public native int closeEngine(long engine);

	public native int freeImage(long engine);

	public native int initImage(long engine, int pixelType, int quality);

	public native int loadmemjpg(long engine, byte[] jpg, int len);

	public native int saveImage(long engine, byte[] path);

	public native int setSaveParams(long engine, byte[] data, int width, int height, int components);

	public native int isGrayImage(long engine);

	public native int getImageWidth(long engine);

	public native int getImageHeight(long engine);

	public native int getImageComponent(long engine);

	public native byte[] getImageData(long engine);

	/** Native address of the decoded pixels; 0 = no image. */
	public native long getImageDataEx(long engine);

	/** Scales the image file src into dst (C path strings). */
	public native int scale(byte[] src, byte[] dst, int width, int height);

	/** Reads width, height and components of the image file into the engine. */
	public native int getProperty(long engine, byte[] path);
}
