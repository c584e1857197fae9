/*
 * Declares the SIM operations as a contract in which only readIccid is mandatory. The default
 * bodies make every other operation fail with -1 unless an implementation overrides it.
 */
package com.dalrelix;

/**
 * SIM卡读写接口, implemented by SimCardReader and SimCardAccessor. Each implementation covers only
 * part of it; the methods an implementation lacks answer -1 (failure).
 */
public interface SimCardApi {

	/**
	 * 读取ICCID: the ICCID string goes to iccid, its length to iccidLen[0]. Returns >0 on success.
	 */
	int readIccid(byte[] iccid, byte[] iccidLen);

	/**
	 * 读取IMSI: simType 0 = 2G, 1 = 3G; checkRes[0] 0 = blank card, 1 = issued card.
	 */
	default int readImsi(byte simType, byte[] checkRes, byte[] imsi1, byte[] imsi1Len,
			byte[] imsi2, byte[] imsi2Len) {
		// The out arrays are left untouched by this default.
		return -1;
	}

	/**
	 * 写IMSI
	 */
	default int writeImsi(byte[] imsi, byte[] imsi2) {
		return -1;
	}

	/**
	 * 写短信中心号码 (without +86)
	 */
	default int writeSmscNumber(byte[] smsc, byte slot) {
		return -1;
	}

	/**
	 * 计算ADM/鉴权: 0 on success.
	 */
	default int authenticate() {
		return -1;
	}
}
