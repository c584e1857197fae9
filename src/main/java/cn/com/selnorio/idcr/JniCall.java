/*
 * Wraps a native routine that turns wlt bytes into a bmp buffer; the native library loads once,
 * when the class initialises.
 */
package cn.com.selnorio.idcr;

public class JniCall {


	/**
	 * 将身份证照片数据 wlt 解码为 bmp 数据
	 */
	
	private native static int wlt2bmp(byte[] wlt, byte[] bmp, int bmpSave);
	
	static {
		System.loadLibrary("dewlt2-jni");
	}

    public static int convertWltToBmp(byte[] wlt, byte[] bmp, int bmpSave) {
        return wlt2bmp(wlt, bmp, bmpSave);
    }

}
