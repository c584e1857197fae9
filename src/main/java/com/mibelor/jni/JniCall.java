package com.mibelor.jni;

public class JniCall {

    /**
     * wlt2bmp:wlt数据转位图
     * @param	wltFp:  输入，wlt数据.
     * @param	bmpFp:  输出，位图.
     * @param	bmpTmp: 保存标志.
     */
    private static native int wlt2bmp(byte[] wltFp, byte[] bmpFp, int bmpTmp);

	static {
		// Both libraries load the first time JniCall is used. If one is missing,
		// UnsatisfiedLinkError is thrown before any conversion runs.
		System.loadLibrary("wlt2bmp");
		System.loadLibrary("dewlt2-jni");
	}

    /**将wlt数据转换成位图
     * @param wltFp 需要转换的wlt数据
     * @param bmp 转换后的位图数据
     * @param bmpSave 保存标志
     * @return 本地库的返回值
     */
	public static int convertWltToBmp(byte[] wltFp, byte[] bmp,int bmpSave) {
		return wlt2bmp(wltFp, bmp, bmpSave);
	}

}
