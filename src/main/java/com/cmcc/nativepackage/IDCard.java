/*
 * Loads two native libraries when the class is first used, then declares static native methods for
 * the card device, each returning int.
 */
package com.cmcc.nativepackage;

public class IDCard {
	static {
		System.loadLibrary("AJni");
		System.loadLibrary("CMCC_UNITDEVICE_SUNNADA_M86");
	}
	
	public native static int initialIDCard();
	public native static int openIDCard(int port, String ipAdd, String baud);
	public native static int getIdCardInfo(String[] IdCardInfo, byte[] photo);
	public native static int closeIDCard();
	public native static int getIDCardVersion(byte[] version);
}
