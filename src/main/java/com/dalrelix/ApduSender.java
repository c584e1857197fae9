/*
 * Builds command APDUs for select, read binary, read record and raw writes, and sends each through
 * exchange, which splits the reply into data and status word. Callers run initCard first, then the
 * commands, then powerDown. After a read, getDataLength reports how many data bytes the last
 * exchange copied out.
 */
package com.dalrelix;

import android.util.Log;

/**
 * SIM卡APDU通道: sends APDUs to the SIM in slot 0 of the reader through DeviceProtocol, without
 * power control per command (the callers power the card up and down around a session). Every
 * method returns 0 on success and -1 on failure.
 */
public class ApduSender {

	private static final String TAG = "ApduSender";
	private static final byte SIM_SLOT = 0;

	private DeviceProtocol driver = null;
	/** Data length (status word excluded) of the last read or write response. */
	private int dataLength = 0;

	/**
	 * Must be called before any card method, since each one uses driver directly.
	 */
	public void setDriver(DeviceProtocol driver) {
		this.driver = driver;
	}

	/**
	 * 大卡上电 (slot 0, voltage code 2 as in DeviceProtocol.detectPsamSlots).
	 */
	public int initCard() {
		byte[] atr = new byte[1024];
		int[] atrLen = new int[1];
		// The ATR buffer and its length are thrown away; only the driver's success code of 1 is
		// checked.
		return driver.psamPowerUp(SIM_SLOT, (byte) 2, atr, atrLen) == 1 ? 0 : -1;
	}

	/**
	 * 选择文件: cla A4 p1 00 02 fid. 9000, and 9Fxx/61xx (response waiting, as GSM cards answer),
	 * count as success.
	 */
	public int selectFile(byte cla, byte p1, byte[] fid) {
		byte[] apdu = {cla, (byte) 0xA4, p1, 0x00, 0x02, fid[0], fid[1]};
		byte[] ack = new byte[1024];
		int sw = exchange(apdu, apdu.length, ack, null);
		int sw1 = (sw >> 8) & 0xff;
		// Example: a reply ending 9F 10 gives sw 0x9F10 and sw1 0x9F, so the select counts as done
		// even though no response data was fetched.
		return (sw == 0x9000 || sw1 == 0x9F || sw1 == 0x61) ? 0 : -1;
	}

	/**
	 * 读二进制文件: cla B0 00 00 len; the data (without status word) goes to out.
	 */
	public int readBinary(byte cla, byte[] out, byte len) {
		byte[] apdu = {cla, (byte) 0xB0, 0x00, 0x00, len};
		return exchange(apdu, apdu.length, new byte[1024], out) == 0x9000 ? 0 : -1;
	}

	/**
	 * 读记录: cla B2 01 04 len (record 1, absolute mode); the data goes to out.
	 */
	public int readRecord(byte cla, byte[] out, byte len) {
		byte[] apdu = {cla, (byte) 0xB2, 0x01, 0x04, len};
		return exchange(apdu, apdu.length, new byte[1024], out) == 0x9000 ? 0 : -1;
	}

	/**
	 * 写个人化数据: sends the first len bytes of data as one APDU; the response data goes to out.
	 */
	public int writePersonalData(byte[] data, short len, byte[] out) {
		return exchange(data, len, new byte[1024], out) == 0x9000 ? 0 : -1;
	}

	/**
	 * 计算ADM/鉴权: no ADM key is held on this side, so it is not supported and fails.
	 */
	public int readCardFiles() {
		Log.e(TAG, "ADM authentication is not supported");
		return -1;
	}

	public int getDataLength() {
		return dataLength;
	}

	/**
	 * 大卡下电
	 */
	public void powerDown() {
		driver.psamPowerDown(SIM_SLOT);
	}

	/**
	 * Sends one APDU. Returns the status word (SW1 SW2), or -1 when the exchange fails. When out is
	 * not null the response data before the status word is copied into it and dataLength is set.
	 */
	private int exchange(byte[] apdu, int apduLen, byte[] ack, byte[] out) {
		char[] ackLen = new char[1];
		// Reset first, so a failed exchange, or one without out, reports zero data.
		dataLength = 0;
		// A length below 2 is rejected here so that the status word index n below never goes
		// negative.
		if (driver.psamApdu(apdu, (char) apduLen, SIM_SLOT, ack, ackLen, false) != 1 || ackLen[0] < 2) {
			Log.e(TAG, "apdu exchange failed");
			return -1;
		}
		int n = ackLen[0] - 2;
		// Example: ackLen 4 with ack 12 34 90 00 gives n 2 and sw 0x9000, and out receives 12 34.
		int sw = ((ack[n] & 0xff) << 8) | (ack[n + 1] & 0xff);
		if (out != null) {
			System.arraycopy(ack, 0, out, 0, n);
			dataLength = n;
		}
		return sw;
	}
}
