/*
 * Declares static native methods that return int and pass text as char arrays; the static block
 * first loads all four libraries, in order.
 */
package com.cmcc.nativepackage;

public class SimCard {
	
	static {
		System.loadLibrary("AJni");
		System.loadLibrary("OPSLibReader");
		System.loadLibrary("OPSClient");
		System.loadLibrary("CMCC_UNITDEVICE_SUNNADA_M86");
	}
	
	public native static int ConfigReader(int port,char[] config,char[] retmsg);
	public native static int GetOPSVersion(char[] szBuffer);
	public native static int GetOPSErrorMsg(int ketMsg,char[] szBuffer);
	public native static int GetCardInfo(char[] OutData);
	public native static int GetCardSN(char[] OutData);
	public native static int WriteCard(char[] InData_char,char[] OutData_char);
}
