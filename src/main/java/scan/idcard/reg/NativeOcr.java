/*
 * Declares the native methods of the IDCardengine library, which the static initializer loads
 * before any of them can be called. Handles, images and results cross into native code as long
 * values or as byte and int arrays. The only Java-side state is two static fields, resultCode and
 * cancelled; reset clears both, and every constructor call runs reset.
 */
package scan.idcard.reg;

import android.util.Log;

public class NativeOcr {

	private final static String LIBRARY_NAME = "IDCardengine";
	/**
	 * The path is nativeLibDir followed by "libIDCardengine.so", the usual platform file name for
	 * the library name used with loadLibrary.
	 */
	private static final String LIBRARY_PATH = ScanConfig.nativeLibDir
			+ "lib" + LIBRARY_NAME + ".so";
	private static int resultCode = 0;
	private static boolean cancelled = false;// 取消flag
	public NativeOcr() {
	   reset();
	} 
	
	static {
		try {
				// When ScanConfig.capturing is set, the library is loaded from that absolute path.
				// Otherwise it is loaded by name from the app's library search path. Exceptions
				// caught here are only logged under the JNI tag.
				if (ScanConfig.capturing) {
					System.load(LIBRARY_PATH);
				} else {
					System.loadLibrary(LIBRARY_NAME);
				} 
		} catch (Exception e) {
			Log.e("JNI", e.toString());
		}
	}

	@Override
	public void finalize() {
	}

	/**
	 * The flag is static, so setting it through any caller affects all instances.
	 */
	public static void setCancelled(boolean state) {
		cancelled = state;
	}

	/**
	 * Puts both static fields back to their starting values. Because they are static, a new
	 * NativeOcr instance also resets state for any other instance.
	 */
	public static void reset() {
		resultCode = 0;
		cancelled = false; 
	}

	// //////////////////////////////////////////////////////////////////
	// ImageAPI //
	// //////////////////////////////////////////////////////////////////
	public native long loadImageMem(long OcrHandle, long mpData, int width,
			int height, int imgFormat);

	public native int freeImage(long OcrHandle, long[] image);

	public native int ImageConvert(long OcrHandle, long image, int imgtype);

	// //////////////////////////////////////////////////////////////////
	// ImageCheck //
	// //////////////////////////////////////////////////////////////////
	public native int imageChecking(long OcrHandle, long image, int imgtype);

	// //////////////////////////////////////////////////////////////////
	// OCRAPI//
	// //////////////////////////////////////////////////////////////////
	public native int setoption(long OcrHandle, byte[] code, byte[] optionString);

	public native int startBCR(long[] OcrHandle, byte[] optionString, byte[] dataPath,int threadNo);

	public native int doImageBCR(long OcrHandle, long image, long[] BCROBJ);

	public native int DoLineOCR(long OcrHandle, long BCROBJ, byte[] pSrc,
			int length);

	public native int getVersionString(byte[] OcrVer, int bufSize);

	public native int closeBCR(long[] OcrHandle);

	// //////////////////////////////////////////////////////////////////
	// GetResultAPI//
	// //////////////////////////////////////////////////////////////////

	public native long getNextField(long BCROBJ);

	public native int getFieldId(long Field);

	public native int getFieldText(long Field, byte[] text, int blocklen);

	public native int getPinYin(long Field, byte[] pPinYin, int buffSize);

	public native int hasPinYin(long Field);

	public native int getLastErr(long BCROBJ, byte[] value, int bufsize);

	public native int getheadImgRect(long headImg, int[] Rect);

	public native void freeBField(long BCROBJ, long getItem, int fieldtype);

	public native int getangle(long headImg, int fieldtype);

	public native int codeConvert(long no6codereg, byte[] Src, int SrcLen);

	public native int CodeConvert(long no6codereg, byte[] Src, int SrcLen);

	public native long getYData(byte[] pData, int width, int height);
}
