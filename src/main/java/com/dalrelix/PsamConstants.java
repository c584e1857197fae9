package com.dalrelix;

import java.util.ArrayList;

import slam.ajni.Psam_information_cls;

/**
 * PSAM常量
 * 定义PSAM操作中使用的各种常量
 */
public class PsamConstants {

	public static final int ZERO_SUCCESS = 0x0000;
	public static final int ONE = 0x0001;
	public static final int TWO = 0x0002;

	public static final int CODE_3840 = 0x0F00;
	public static final int CODE_17 = 0x0011;
	public static final int CODE_18 = 0x0012;
	public static final int CODE_4 = 0x0004;
	public static final int CODE_6 = 0x0006;
	public static final int CODE_2 = 0x0002;
	public static final int CODE_3 = 0x0003;
	public static final int CODE_126 = 0x007e;
	public static final int CODE_127 = 0x007f;
	public static final int ZERO_STATUS = 0x0000;


	public static final int MINUS_ONE = (-0x0001);
	public static final int MINUS_TWO = (-0x0002);
	public static final int MINUS_THREE = (-0x0003);
	public static final int MINUS_FOUR = (-0x0004);
	public static final int MINUS_FIVE = (-0x0005);
	public static final int MINUS_SIX = (-0x0006);

	// ==================== ASCII码常量 ====================
	public static final int DIGIT_1 = 0x31;
	public static final int DIGIT_2 = 0x32;
	public static final int DIGIT_3 = 0x33;
	public static final int DIGIT_4 = 0x34;
	public static final int DIGIT_5 = 0x35;
	public static final int DIGIT_6 = 0x36;
	public static final int DIGIT_7 = 0x37;
	public static final int DIGIT_8 = 0x38;
	public static final int DIGIT_9 = 0x39;

	/**
	 * These values are the lowercase ASCII letters 'a' to 'i' and 'o', whatever the names suggest.
	 */
	public static final int CHAR_A = 0x61;
	public static final int CHAR_B = 0x62;
	public static final int CHAR_C = 0x63;
	public static final int CHAR_D = 0x64;
	public static final int CHAR_E = 0x65;
	public static final int CHAR_F = 0x66;
	public static final int CHAR_G = 0x67;
	public static final int CHAR_H = 0x68;
	public static final int CHAR_I = 0x69;
	public static final int CHAR_O = 0x6f;

	/**
	 * Static, so one list is shared by every caller in the process.
	 */
	public static final ArrayList<String> logLines = new ArrayList<String>();
	
	public static byte[] buffer = null;
	
	public static boolean initialized = false; 
	
	// ==================== PSAM信息结构体 ====================
	public static Psam_information_cls psamInfo = new Psam_information_cls();

	/**
	 * 深拷贝PSAM信息结构体
	 */
	public static void copyPsamInfo(Psam_information_cls source, Psam_information_cls dest) {
		// Each array in both source and dest must be at least as long as the count copied, or
		// ArrayIndexOutOfBoundsException is thrown. Bytes in dest past each count keep their old
		// values.
		dest.status = source.status;
		// The arrays in dest are filled in place, not replaced, so other references to them see
		// the new contents.
		System.arraycopy(source.SerialNo, 0, dest.SerialNo, 0, 21);
		System.arraycopy(source.TerminalCode, 0, dest.TerminalCode, 0, 21);
		System.arraycopy(source.CardNo, 0, dest.CardNo, 0, 31);
		System.arraycopy(source.CardName, 0, dest.CardName, 0, 31);
		System.arraycopy(source.CardAddress, 0, dest.CardAddress, 0, 31);
		System.arraycopy(source.IssueTime, 0, dest.IssueTime, 0, 21);
		System.arraycopy(source.ExpireTime, 0, dest.ExpireTime, 0, 21);
		System.arraycopy(source.RandomNum, 0, dest.RandomNum, 0, 4);
		// Scalar fields are assigned directly. Only the array fields are copied element by
		// element.
		dest.TypeCode = source.TypeCode;
		dest.SlotNo = source.SlotNo;
		System.arraycopy(source.PinCode, 0, dest.PinCode, 0, 4);
		dest.MaxLen = source.MaxLen;
		dest.NameLen = source.NameLen;
		System.arraycopy(source.KeyIndex, 0, dest.KeyIndex, 0, 4);
		dest.PinLen = source.PinLen;
		dest.KeyLen = source.KeyLen;
		System.arraycopy(source.AuthCode, 0, dest.AuthCode, 0, 4);
		dest.SeqNo = source.SeqNo;
		dest.Timeout = source.Timeout;
		System.arraycopy(source.BranchCode, 0, dest.BranchCode, 0, 21);
		System.arraycopy(source.Challenge, 0, dest.Challenge, 0, 16);
		// KeyTable and EncKey are the largest copies, at 256 bytes each.
		System.arraycopy(source.KeyTable, 0, dest.KeyTable, 0, 256);
		System.arraycopy(source.ExtraInfo, 0, dest.ExtraInfo, 0, 31);
		System.arraycopy(source.Payload, 0, dest.Payload, 0, 51);
		System.arraycopy(source.SessionKey, 0, dest.SessionKey, 0, 21);
		System.arraycopy(source.MacKey, 0, dest.MacKey, 0, 21);
		System.arraycopy(source.EncKey, 0, dest.EncKey, 0, 256);
		System.arraycopy(source.Mac, 0, dest.Mac, 0, 17);
		System.arraycopy(source.DateBuf, 0, dest.DateBuf, 0, 8);
		System.arraycopy(source.TimeBuf, 0, dest.TimeBuf, 0, 7);
		System.arraycopy(source.VersionBuf, 0, dest.VersionBuf, 0, 10);
		System.arraycopy(source.ResultBuf, 0, dest.ResultBuf, 0, 20);
		System.arraycopy(source.StatusBuf, 0, dest.StatusBuf, 0, 2);
	}
}
