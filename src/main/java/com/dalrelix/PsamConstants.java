/*
 * Holds integer result codes, ASCII character codes and process-wide static state: a log line
 * list, a byte buffer, an initialized flag and one shared Psam_information_cls record.
 * copyPsamInfo copies one such record into another field by field. Because every field is static
 * and the mutable ones are public, all code in the process reads and writes the same instances.
 */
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

	/**
	 * Positive codes. CODE_2 equals TWO and ZERO_STATUS equals ZERO_SUCCESS, so a value that
	 * matches one constant of a pair also matches the other.
	 */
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


	/**
	 * Negative codes from -1 to -6, distinct from every zero or positive value above.
	 */
	public static final int MINUS_ONE = (-0x0001);
	public static final int MINUS_TWO = (-0x0002);
	public static final int MINUS_THREE = (-0x0003);
	public static final int MINUS_FOUR = (-0x0004);
	public static final int MINUS_FIVE = (-0x0005);
	public static final int MINUS_SIX = (-0x0006);

	// ==================== ASCII码常量 ====================
	public static final int DIGIT_1 = 0x31;
	/**
	 * Together with DIGIT_1, these are the ASCII codes of '1' through '9'; subtracting 0x30 gives
	 * the digit value.
	 */
	public static final int DIGIT_2 = 0x32;
	public static final int DIGIT_3 = 0x33;
	public static final int DIGIT_4 = 0x34;
	public static final int DIGIT_5 = 0x35;
	public static final int DIGIT_6 = 0x36;
	public static final int DIGIT_7 = 0x37;
	public static final int DIGIT_8 = 0x38;
	public static final int DIGIT_9 = 0x39;

	/**
	 * ASCII codes of the lowercase letters a to i and o, not the uppercase forms.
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
	 * The final keyword fixes only the reference. The list contents stay mutable and are shared by
	 * every user of this class.
	 */
	public static final ArrayList<String> logLines = new ArrayList<String>();
	
	/**
	 * Starts as null, so readers must check it before use.
	 */
	public static byte[] buffer = null;
	
	/**
	 * Starts false in each process.
	 */
	public static boolean initialized = false; 
	
	// ==================== PSAM信息结构体 ====================
	public static Psam_information_cls psamInfo = new Psam_information_cls();

	/**
	 * 深拷贝PSAM信息结构体
	 */
	public static void copyPsamInfo(Psam_information_cls source, Psam_information_cls dest) {
		// Scalars are assigned directly. Arrays are copied at fixed lengths into dest's existing
		// arrays, so dest keeps its own array objects and anyone holding them sees the new bytes,
		// while source is left unchanged.
		dest.status = source.status;
		// Each source and dest array must be at least the stated length (21 here, and up to 256
		// for keyTable and encKey), or System.arraycopy throws IndexOutOfBoundsException. Bytes in
		// dest past that length keep their old values.
		System.arraycopy(source.serialNo, 0, dest.serialNo, 0, 21);
		System.arraycopy(source.terminalCode, 0, dest.terminalCode, 0, 21);
		System.arraycopy(source.cardNo, 0, dest.cardNo, 0, 31);
		System.arraycopy(source.cardName, 0, dest.cardName, 0, 31);
		System.arraycopy(source.cardAddress, 0, dest.cardAddress, 0, 31);
		System.arraycopy(source.issueTime, 0, dest.issueTime, 0, 21);
		System.arraycopy(source.expireTime, 0, dest.expireTime, 0, 21);
		System.arraycopy(source.randomNum, 0, dest.randomNum, 0, 4);
		dest.typeCode = source.typeCode;
		dest.slotNo = source.slotNo;
		System.arraycopy(source.pinCode, 0, dest.pinCode, 0, 4);
		dest.maxLen = source.maxLen;
		dest.nameLen = source.nameLen;
		System.arraycopy(source.keyIndex, 0, dest.keyIndex, 0, 4);
		dest.pinLen = source.pinLen;
		dest.keyLen = source.keyLen;
		System.arraycopy(source.authCode, 0, dest.authCode, 0, 4);
		dest.seqNo = source.seqNo;
		dest.timeout = source.timeout;
		System.arraycopy(source.branchCode, 0, dest.branchCode, 0, 21);
		System.arraycopy(source.challenge, 0, dest.challenge, 0, 16);
		System.arraycopy(source.keyTable, 0, dest.keyTable, 0, 256);
		System.arraycopy(source.extraInfo, 0, dest.extraInfo, 0, 31);
		System.arraycopy(source.payload, 0, dest.payload, 0, 51);
		System.arraycopy(source.sessionKey, 0, dest.sessionKey, 0, 21);
		System.arraycopy(source.macKey, 0, dest.macKey, 0, 21);
		System.arraycopy(source.encKey, 0, dest.encKey, 0, 256);
		System.arraycopy(source.mac, 0, dest.mac, 0, 17);
		System.arraycopy(source.dateBuf, 0, dest.dateBuf, 0, 8);
		System.arraycopy(source.timeBuf, 0, dest.timeBuf, 0, 7);
		System.arraycopy(source.versionBuf, 0, dest.versionBuf, 0, 10);
		System.arraycopy(source.resultBuf, 0, dest.resultBuf, 0, 20);
		System.arraycopy(source.statusBuf, 0, dest.statusBuf, 0, 2);
	}
}
