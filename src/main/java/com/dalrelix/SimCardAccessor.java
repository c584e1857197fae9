/*
 * Reads and writes identity data on a SIM card through a device driver. Each public operation
 * powers the card up via the shared ApduSender, walks a chain of SELECT commands from 3F00 down to
 * one file, reads or updates it, then powers down and hands results back as ASCII text in
 * caller-supplied arrays. Reads go through ApduSender helpers, while writes build raw APDUs, send
 * them through the DeviceProtocol directly and check the trailing 90 00 status words. Most
 * operations return 1 for success and -1 for failure; authenticate returns 0 on success and does
 * no power-up of its own.
 */
package com.dalrelix;

import android.util.Log;

import java.util.Arrays;

/**
 * 白卡的读写卡实现类
 * 实现对应的白卡接口的所有方法
 */
public class SimCardAccessor implements SimCardApi {

	private static final String TAG = "白卡";

	/**
	 * Raw driver used by the write methods and the select helpers to send hand-built APDUs; the
	 * constructor hands the same instance to session, so both paths talk over one card link.
	 */
	private DeviceProtocol cardLink = null;
	/**
	 * Command helper for power-up, SELECT, READ BINARY, READ RECORD and power-down; after a read,
	 * its getDataLength is what sizes the copy out of the read buffer.
	 */
	private ApduSender session;
	public SimCardAccessor(DeviceProtocol proFinal){
		this.cardLink = proFinal;
		session = new ApduSender();
		session.setDriver(proFinal);
	}
	
	 
	/**
	 * 读取SEQNO
	 */
	public int readSeqno(byte[] szSeqno,byte[] szSeqnoLen){
		
		// szSeqno receives the bytes read as hex text, two characters per byte, and szSeqnoLen[0]
		// receives that text length; returns 1 on success and -1 if power-up, a select or the read
		// fails.
		int res=-1;
		//上电
		byte[] szFileID = new byte[2];
		// The second byte keeps its default 0 from array creation, so this selects 3F00.
		szFileID[0] = 0x3F;

		// One buffer sized well above the 8 bytes requested receives whatever the read returns.
		byte[] szReadData = new byte[1024];
		try {
			res = session.initCard();
			if(res != 0){
				Log.e(TAG, "大卡上电失败!");
				return -1;
			}
			Log.e(TAG, "大卡上电成功!");
			//选择主文件 3F00
			res = session.selectFile((byte) 0xA0, (byte) 0x00, szFileID);
			if(res != 0){
				// The card is powered down on each failure after a successful power-up; a failed
				// power-up returns without it.
				session.powerDown();
				Log.e(TAG, "选择主文件失败!");
				return -1;
			}
			Log.e(TAG, "选择主文件成功!");
			//选择 2F02文件
			szFileID[0] = 0x2f;
			szFileID[1] = 0x02;
			res = session.selectFile((byte) 0xA0, (byte) 0x00, szFileID);
			if(res != 0){
				session.powerDown();
				Log.e(TAG, "选择2f02 文件失败!");
				return -1;
			}
			Log.e(TAG, "选择2f02 文件成功!");
			//读取2f02文件,直接读8个字节
			res = session.readBinary((byte) 0xA0, szReadData, (byte)8);
			// Powered down before res is checked, so the card is released whether the read
			// succeeded or failed.
			session.powerDown();
			if(res != 0){
				Log.e(TAG, "读取2f02 文件失败!");
				return -1;
			}
			int seqno_len = session.getDataLength();  //取出数据长度
			byte[] seqno = new byte[seqno_len];
			System.arraycopy(szReadData, 0, seqno, 0, seqno_len);
			try {
				//解码函数设置的位数为最大长度，需要取真实长度的数据
				seqno = ByteUtils.bytesToHex(seqno).substring(0, seqno_len*2).getBytes();
				szSeqnoLen[0] = (byte) seqno.length;
				System.arraycopy(seqno, 0, szSeqno, 0, szSeqnoLen[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// A conversion or copy exception is only printed; 1 is still returned with the outputs
			// possibly unset.
			return 1;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return -1;
	}
	
	/**
	 * Powers up, selects 3F00 then 2FE2, reads 10 bytes and places the decoded digits in szIccid
	 * with their count in szIccidLen[0]; returns 1 on success and -1 if power-up, a select or the
	 * read fails.
	 */
	public int readIccid(byte[] szIccid,byte[] szIccidLen){
		 
		int res=-1;
		//上电
		byte[] szFileID = new byte[2];
		szFileID[0] = 0x3F;

		byte[] szReadData = new byte[1024];
		try {
			res = session.initCard();
			if(res != 0){
				Log.e(TAG, "大卡上电失败!");
				return -1;
			}
			Log.e(TAG, "大卡上电成功!");
			//选择主文件 3F00
			res = session.selectFile((byte) 0xA0, (byte) 0x00, szFileID);
			if(res != 0){
				session.powerDown();
				Log.e(TAG, "选择主文件失败!");
				return -1;
			}
			Log.e(TAG, "选择主文件成功!");
			//选择 2FE2文件
			szFileID[0] = 0x2f;
			szFileID[1] = (byte) 0xE2;
			res = session.selectFile((byte) 0xA0, (byte) 0x00, szFileID);
			if(res != 0){
				session.powerDown();
				Log.e(TAG, "选择2fe2 文件失败!");
				return -1;
			}
			Log.e(TAG, "选择2fe2 文件成功!");
			//读取2fe2文件,直接读10个字节
			res = session.readBinary((byte) 0xA0, szReadData, (byte)10);
			session.powerDown();
			if(res != 0){
				Log.e(TAG, "读取2fe2 文件失败!");
				return -1;
			}
			byte[] iccid = new byte[10] ;
			System.arraycopy(szReadData, 0, iccid, 0, 10);
			try {
				//解码函数设置的位数为最大长度，需要取真实长度的数据
				iccid = ByteUtils.bcdToString(iccid,false).substring(0, 20).getBytes();
				szIccidLen[0] = (byte) iccid.length;
				System.arraycopy(iccid, 0, szIccid, 0, szIccidLen[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return 1;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return -1;
	}
	
	/**
	 * Writes a 20-digit ICCID, given as ASCII digits, into 2FE2 with a hand-built APDU; returns 1
	 * only if the driver returns 1 and the card answers 90 00, and rejects any other length before
	 * the card is powered.
	 */
	public int writeIccid(byte[] szIccid, byte szIccidLen) {


		byte[] szFileID = new byte[2];
		szFileID[0] = 0x3F;
		try {
			if(szIccidLen!=20){
				Log.e(TAG, "Iccid长度错误!");
				return -1;
			}
			int res = session.initCard();
			if (res != 0) {
				Log.e(TAG, "大卡上电失败!");
				return -1;
			}
			Log.e(TAG, "大卡上电成功!");
			res = session.selectFile((byte) 0xA0, (byte) 0x00, szFileID);
			if (res != 0) {
				session.powerDown();
				Log.e(TAG, "选择主文件失败!");
				return -1;
			}
			Log.e(TAG, "选择主文件成功!");

			szFileID[0] = 0x2f;
			szFileID[1] = (byte) 0xE2;

			res = session.selectFile((byte) 0xA0, (byte) 0x00, szFileID);
			if (res != 0) {
				session.powerDown();
				Log.e(TAG, "选择2fe2 文件失败!");
				return -1;
			}
			Log.e(TAG, "选择2fe2 文件成功!");
			
			// Header A0 D6 00 00 0A is an UPDATE BINARY at offset 0 for 10 bytes; stringToBcd must
			// pack the 20 digits into at most the 10 data bytes or the copy throws and -1 is
			// returned.
			byte[] szApdu=new byte[15];  //5字节头+10个字节ICCID
			int nOffset=0;

			szApdu[nOffset++]=(byte) 0xA0;
			szApdu[nOffset++]=(byte) 0xD6;
			szApdu[nOffset++] = 0;
			szApdu[nOffset++] = 0;
			szApdu[nOffset++] = 10;//10位
			ByteUtils.logHex(szIccid,20,"write_iccid",'i');
			System.out.println(ByteUtils.bytesToHex(szIccid));
			byte[] bcd = ByteUtils.stringToBcd(szIccid);
			System.arraycopy(bcd, 0, szApdu, nOffset, bcd.length);
			ByteUtils.logHex(bcd,10,"write_iccid",'i');

			byte[] szAck=new byte[256];
			char[] nAckLen=new char[1];
			// nAckLen[0] receives the response length, and the last two bytes of szAck at that
			// length are the status words checked below.
			int nResult=cardLink.psamApdu(szApdu, (char)szApdu.length, (byte)0,szAck,nAckLen,false);
			System.out.println("Mini_sim_iccid_write_cmcc nResult = "+nResult);
			System.out.println("Mini_sim_iccid_write_cmcc szAck[0] = "+String.format("0x%02x", szAck[nAckLen[0]-2]));
			System.out.println("Mini_sim_iccid_write_cmcc szAck[1] = "+String.format("0x%02x", szAck[nAckLen[0]-1]));

			// Powered down before the result checks so every path after the exchange releases the
			// card.
			session.powerDown();
			
			if(nResult!=1){
				Log.e(TAG, "写ICCID交互失败!");
				return -1;
			}
			if(  szAck[nAckLen[0]-2]     !=  (byte)0x90   ||	szAck[nAckLen[0]-1] !=   (byte)0x00  ){
				Log.e(TAG, "写ICCID号码失败!");
				return -1;
			}
			Log.e(TAG, "写ICCID成功");
			return 1;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return -1;
	}



	/**
	 * Reads the IMSI from 6F07 under 3F00 and 7F20 and returns 15 ASCII digits in szImsi with 15
	 * in szImsiLen[0]; returns 1 on success and -1 if power-up, a select or the read fails.
	 */
	public int readImsi(byte[] szImsi, byte[] szImsiLen) {


		int res = -1;
		// 上电
		byte[] szFileID = new byte[2];
		szFileID[0] = 0x3F;

		byte[] szReadData = new byte[1024];
		try {
			res = session.initCard();
			if (res != 0) {
				Log.e(TAG, "大卡上电失败!");
				return -1;
			}
			Log.e(TAG, "大卡上电成功!");
			// 选择主文件 3F00
			res = session.selectFile((byte) 0xA0, (byte) 0x00, szFileID);
			if (res != 0) {
				session.powerDown();
				Log.e(TAG, "选择主文件失败!");
				return -1;
			}
			Log.e(TAG, "选择主文件成功!");
			// 选择 7F20文件
			szFileID[0] = 0x7F;
			szFileID[1] = 0x20;
			res = session.selectFile((byte) 0xA0, (byte) 0x00, szFileID);
			if (res != 0) {
				session.powerDown();
				Log.e(TAG, "选择7f20 文件失败!");
				return -1;
			}
			Log.e(TAG, "选择7f20 文件成功!");
			// 选择 6F07文件
			szFileID[0] = 0x6f;
			szFileID[1] = 0x07;
			res = session.selectFile((byte) 0xA0, (byte) 0x00, szFileID);
			if (res != 0) {
				session.powerDown();
				Log.e(TAG, "选择6f07 文件失败!");
				return -1;
			}
			Log.e(TAG, "选择6f07 文件成功!");
			// 读取6F07文件,直接读9个字节，首字节为长度，后8个字节IMSI
			res = session.readBinary((byte) 0xA0, szReadData, (byte) 9);
			session.powerDown();
			if (res != 0) {
				Log.e(TAG, "读取6f07 文件失败!");
				return -1;
			}

			byte[] imsi = new byte[8];
			// Starts at index 1 to skip the length byte that precedes the 8 IMSI bytes.
			System.arraycopy(szReadData, 1, imsi, 0, 8);
			try {
				// Keeps 16 characters, two per byte; a shorter decode throws, is caught, and 1 is
				// still returned with szImsi untouched.
				imsi = ByteUtils.bcdToString(imsi,false).substring(0, 16).getBytes();
				// 跳过首位，取15位IMSI
				szImsiLen[0] = 15;
				System.arraycopy(imsi, 1, szImsi, 0, szImsiLen[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return 1;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return -1;
	}

	/**
	 * Reads the IMSI with readImsi2G when szSimType is 0 or readImsi3G when it is 1, copies the
	 * same text into both IMSI outputs, and sets szCheckRes[0] to 0 for an all-F IMSI or 1
	 * otherwise; returns 1 only when a non-blank IMSI was read.
	 */
	public int detectCardType(byte szSimType, byte[] szCheckRes, byte[] szImsi1, byte[] szImsi1Len, byte[] szImsi2, byte[] szImsi2Len) {

		int nRet = -1;
		boolean isSuccess = false;
		// One-element array used as an out-parameter that the read helpers fill.
		String[] imsiValue = new String[1];
		if (szSimType == 0x00) {
			// 读取2G卡的imsi号
			isSuccess = this.readImsi2G(imsiValue);
			Log.i("", "**** imsi2G=" + imsiValue[0] + " ***");
		} else if (szSimType == 0x01) {
			// 读取3G卡的imsi号
			isSuccess = this.readImsi3G(imsiValue);
			Log.i("", "**** imsi3G=" + imsiValue[0] + " ***");
		} else {
			Log.e("", "**** 不能识别的卡类型，参数错误 ***");
			return nRet;
		}
		if (isSuccess) {
			if (imsiValue[0] != null && !imsiValue[0].trim().equals("")) {
				byte[] bb = imsiValue[0].getBytes();
				szImsi1Len[0] = (byte) bb.length;
				System.arraycopy(bb, 0, szImsi1, 0, szImsi1Len[0]);
				szImsi2Len[0] = (byte) bb.length;
				System.arraycopy(bb, 0, szImsi2, 0, szImsi2Len[0]);
				
				// 全F的IMSI表示白卡
				if ("fffffffffffffff".equalsIgnoreCase(imsiValue[0])) {
					szCheckRes[0] = 0x00;
					Log.i("", "$$$$ 当前SIM卡为白卡 $$$$");
					nRet = 1;
				} else {
					szCheckRes[0] = 0x01;
					Log.i("", "$$$$ 当前SIM卡为成卡 $$$$");
					nRet = 1;
				}

			}
		}
		
		return nRet;
	}
	


	
	/**
	 * 读取IMSI2G
	 * 
	 * @param strImsi2G
	 * @return
	 */
	private boolean readImsi2G(String[] strImsi2G) {

		// Returns true only after the 3F00, 7F20, 6F07 select chain and a 9-byte read succeed;
		// strImsi2G[0] then holds the 8 bytes after the length byte, decoded by bcdToString with
		// true.
		boolean flg = false;
		// 上电
		byte[] szFileID = new byte[2];
		szFileID[0] = 0x3F;
		byte[] szReadData = new byte[1024];
		try {
			int res = session.initCard();
			if (res != 0) {
				Log.e(TAG, "大卡上电失败!");
				return flg;
			}
			// 选择主文件 3F00
			res = session.selectFile((byte) 0xA0, (byte) 0x00, szFileID);
			if (res != 0) {
				session.powerDown();
				Log.e(TAG, "选择主文件失败!");
				return flg;
			}
			// 选择 7F20文件
			szFileID[0] = 0x7F;
			szFileID[1] = 0x20;
			res = session.selectFile((byte) 0xA0, (byte) 0x00, szFileID);
			if (res != 0) {
				session.powerDown();
				Log.e(TAG, "选择7f20 文件失败!");
				return flg;
			}
			// 选择 6F07文件
			szFileID[0] = 0x6f;
			szFileID[1] = 0x07;
			res = session.selectFile((byte) 0xA0, (byte) 0x00, szFileID);
			if (res != 0) {
				session.powerDown();
				Log.e(TAG, "选择6f07 文件失败!");
				return flg;
			}
			// 读取6F07文件,直接读9个字节，首字节为长度，后8个字节IMSI
			res = session.readBinary((byte) 0xA0, szReadData, (byte) 9);
			if (res != 0) {
				session.powerDown();
				Log.e(TAG, "读取6f07 文件失败!");
				return flg;
			}
			byte[] imsi = new byte[8];
			System.arraycopy(szReadData, 1, imsi, 0, 8);
			strImsi2G[0] = ByteUtils.bcdToString(imsi,true);
			Log.d("", "imsi2G为" + strImsi2G[0]);
			flg = true;
		} catch (Exception e) {
			e.printStackTrace();
			session.powerDown();
		}
		return flg;
	}

	/**
	 * 读取IMSI3G
	 * @param strImsi3G
	 * @return
	 */
	private boolean readImsi3G(String[] strImsi3G) {

		// Follows the same steps as readImsi2G, except that the directory selected under 3F00 is
		// 7FF0 instead of 7F20.
		boolean flg = false;
		// 上电
		byte[] szFileID = new byte[2];
		szFileID[0] = 0x3F;
		byte[] szReadData = new byte[1024];
		try {
			int res = session.initCard();
			if (res != 0) {
				Log.e(TAG, "大卡上电失败!");
				return flg;
			}
			// 选择主文件 3F00
			res = session.selectFile((byte) 0xA0, (byte) 0x00, szFileID);
			if (res != 0) {
				session.powerDown();
				Log.e(TAG, "选择主文件失败!");
				return flg;
			}
			// 选择 7FF0文件
			szFileID[0] = 0x7F;
			szFileID[1] = (byte) 0xF0;
			res = session.selectFile((byte) 0xA0, (byte) 0x00, szFileID);
			if (res != 0) {
				session.powerDown();
				Log.e(TAG, "选择7ff0 文件失败!");
				return flg;
			}
			// 选择 6F07文件
			szFileID[0] = 0x6f;
			szFileID[1] = 0x07;
			res = session.selectFile((byte) 0xA0, (byte) 0x00, szFileID);
			if (res != 0) {
				session.powerDown();
				Log.e(TAG, "选择6f07 文件失败!");
				return flg;
			}
			// 读取6F07文件,直接读9个字节，首字节为长度，后8个字节IMSI
			res = session.readBinary((byte) 0xA0, szReadData, (byte) 9);
			if (res != 0) {
				session.powerDown();
				Log.e(TAG, "读取6f07 文件失败!");
				return flg;
			}
			byte[] imsi = new byte[8];
			System.arraycopy(szReadData, 1, imsi, 0, 8);
			strImsi3G[0] = ByteUtils.bcdToString(imsi,true);
			Log.d("", "imsi3G为" + strImsi3G[0]);
			flg = true;
		} catch (Exception e) {
			e.printStackTrace();
			session.powerDown();
		}
		return flg;
	}

	

	/**
	 * Writes a 15-digit IMSI, given as ASCII digits, into 6F07 under 7F20, prefixing the digit '9'
	 * before BCD packing; returns 1 only when the driver returns 1 and the card answers 90 00.
	 */
	public int writeImsi(byte[] szImsi, byte imsi_len) {

		byte[] szFileID = new byte[2];
		szFileID[0] = 0x3F;
		
		try {
			Log.e("", "开始大卡上电...");
			int res = session.initCard();
			if(res != 0){
				Log.e(TAG, "大卡上电失败!");
				return -1;
			}
			res = session.selectFile((byte) 0xA0, (byte) 0x00, szFileID);
			if(res != 0){
				session.powerDown();
				Log.e(TAG, "选择主文件失败!");
				return -1;
			}
			Log.e(TAG, "选择主文件成功!");
			//选择 7F20文件
			szFileID[0] = 0x7F;
			szFileID[1] = 0x20;
			res = session.selectFile((byte) 0xA0, (byte) 0x00, szFileID);
			if(res != 0){
				session.powerDown();
				Log.e(TAG, "选择7f20 文件失败!");
				return -1;
			}
			Log.e(TAG, "选择7f20 文件成功!");
			//选择 6F07文件
			szFileID[0] = 0x6f;
			szFileID[1] = 0x07;
			res = session.selectFile((byte) 0xA0, (byte) 0x00, szFileID);
			if(res != 0){
				session.powerDown();
				Log.e(TAG, "选择6f07 文件失败!");
				return -1;
			}
			Log.e(TAG, "选择6f07 文件成功!");
			//增加首字节
			byte[] imsi = new byte[imsi_len+1]  ; 
			imsi[0] = 0x39;          //首位前缀'9'
			// Copies exactly 15 bytes, so szImsi needs at least 15 and imsi_len must be at least
			// 15, or this throws and the catch powers down and returns -1.
			System.arraycopy(szImsi, 0, imsi, 1, 15);
			
			// Byte 4 is the data length 9 and byte 5 the IMSI length 8, followed by the packed
			// digits: '9' plus 15 digits is 16 digits, or 8 BCD bytes.
			byte[] szApdu=new byte[25];  //5字节头+1字节长度+BCD编码的IMSI
			int nOffset=0;

			szApdu[nOffset++]=(byte) 0xA0;
			szApdu[nOffset++]=(byte) 0xD6;
			szApdu[nOffset++]=0;
			szApdu[nOffset++]=0;
			szApdu[nOffset++]=9;
			szApdu[nOffset++]=8;

			byte[] bcd = ByteUtils.stringToBcd(imsi);
			System.arraycopy(bcd, 0, szApdu, nOffset, bcd.length);

			byte[] szAck=new byte[256];
			char[] nAckLen=new char[1];
			// Only 14 of the 25 buffer bytes are sent, the 5 header bytes plus the 9 data bytes.
			int nResult=cardLink.psamApdu(szApdu, (char)14, (byte)0,szAck,nAckLen,false);
			System.out.println("Mini_sim_imsi_write_cmcc nResult = "+nResult);

			System.out.println("Mini_sim_iccid_write_cmcc szAck[0] = "+szAck[nAckLen[0]-2]);
			System.out.println("Mini_sim_iccid_write_cmcc szAck[1] = "+szAck[nAckLen[0]-1]);

			session.powerDown();
			
			if(nResult!=1){
				Log.e(TAG, "写IMSI号码交互失败!");
				return -1;
			}
			if(  szAck[nAckLen[0]-2]     !=  (byte)0x90   ||	szAck[nAckLen[0]-1] !=   (byte)0x00  ){
				Log.e(TAG, "写IMSI号码失败!");
				return -1;
			}
			Log.e(TAG, "写IMSI成功");
			return 1;
		} catch (Exception e) {
			e.printStackTrace();
			session.powerDown();
		}
		return -1;
	}


	/**
	 * Reads the first 40 bytes of a record of 6F42 under 3F00 and 7F10 and returns 13 characters
	 * of the number field in szSmsc with 13 in szSmscLen[0]; returns 1 on success and -1 on a card
	 * error.
	 */
	public int readSmsc(byte[] szSmsc, byte[] szSmscLen) {
		
		int res=-1;
		//上电
		byte[] szFileID = new byte[2];
		szFileID[0] = 0x3F;

		byte[] szReadData = new byte[1024];
		try {
			res = session.initCard();
			if(res != 0){
				Log.e(TAG, "大卡上电失败!");
				return -1;
			}
			Log.e(TAG, "大卡上电成功!");
			//选择主文件 3F00
			res = session.selectFile((byte) 0xA0, (byte) 0x00, szFileID);
			if(res != 0){
				session.powerDown();
				Log.e(TAG, "选择主文件失败!");
				return -1;
			}
			Log.e(TAG, "选择主文件成功!");
			//选择 7F10文件
			szFileID[0] = 0x7F;
			szFileID[1] = 0x10;
			res = session.selectFile((byte) 0xA0, (byte) 0x00, szFileID);
			if(res != 0){
				session.powerDown();
				Log.e(TAG, "选择7f10 文件失败!");
				return -1;
			}
			Log.e(TAG, "选择7f10 文件成功!");
			//选择 6F42文件
			szFileID[0] = 0x6f;
			szFileID[1] = 0x42;
			res = session.selectFile((byte) 0xA0, (byte) 0x00, szFileID);
			if(res != 0){
				session.powerDown();
				Log.e(TAG, "选择6f42 文件失败!");
				return -1;
			}
			Log.e(TAG, "选择6f42 文件成功!");
			// 读取6F42记录,直接读40个字节
			res = session.readRecord((byte) 0xA0, szReadData, (byte) 40);
			session.powerDown();
			if(res != 0){
				Log.e(TAG, "读取6f42 文件失败!");
				return -1;
			}
			// 获取SMSC号码的那串数据
			byte[] smsc = new byte[10];
			// Bytes 25 to 34 of the record hold the number field, the same offsets that writeSmsc
			// fills.
			System.arraycopy(szReadData, 25, smsc, 0, 10);
			try {
				//解码函数设置的位数为最大长度，需要取真实长度的数据
				smsc = ByteUtils.bcdToString(smsc,false).substring(0, 20).getBytes();
				szSmscLen[0] = 13;
				System.arraycopy(smsc, 6, szSmsc, 0, szSmscLen[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return 1;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return -1;
	}


	/**
	 * Writes an SMS centre number, given as ASCII digits without a country code, into a record of
	 * 6F42: prefixes +86, packs the digits two per byte with the first digit in the low nibble,
	 * and sends an UPDATE RECORD; returns 1 only on driver result 1 and 90 00.
	 */
	public int writeSmsc(byte[] szSmscIn, byte szSlotIdx) {
		try {
			int res = session.initCard();
			
			if (res != 0) {
				Log.e(TAG, "大卡上电失败!");
				return -1;
			}
			
			
			// The select helpers power the card down themselves on failure, so each of these
			// checks only returns -1.
			if (selectMainFileOne() != true) {
				return -1;
			}
			
			
			if (selectMainFileTwo() != true) {
				return -1;
			}
			
			
			if (selectMainFileThree() != true) {
				return -1;
			}
			
			
			// 拼接
			String strTemp = "+86";
			String strSmsc = null;
			try {
				// Decodes the input bytes with the platform default charset.
				strSmsc = strTemp + new String(szSmscIn);
			} catch (Exception e) {
				e.printStackTrace();
				session.powerDown();
				return -1;
			}

			// The resulting bytes still start with '+', which the packing loop skips by starting j
			// at 1.
			byte[] smscInfo = strSmsc.getBytes();

			// APDU 5字节头部 + 40字节记录 总长度 = 45---0X2D，记录默认填充0xFF
			byte[] smscFinal = new byte[40];
			// Unused record bytes stay 0xFF; the fixed bytes at offsets 12, 25 and 26 are set
			// below, and the packed digits start at offset 27.
			Arrays.fill(smscFinal, (byte) 0xFF);
			smscFinal[12] = (byte) 0xFD;
			smscFinal[25] = (byte) 0x08;
			smscFinal[26] = (byte) 0x91;

			int nResult = 0;
			byte[] apbuByte = new byte[45];
			apbuByte[0] = (byte) 0xA0;
			// A0 DC 01 04 28 is UPDATE RECORD of record 1 with P2 04 for absolute mode and 0x28 =
			// 40 data bytes.
			apbuByte[1] = (byte) 0xDC;
			apbuByte[2] = (byte) 0x01;
			apbuByte[3] = (byte) 0x04;
			apbuByte[4] = (byte) 0x28;

			// 跳过"+"，每两位数字交换高低半字节
			int j = 1;
			int temp = 0;
			// For input 13800 the text is +8613800, with 7 digits after '+', so 3 pairs are
			// packed: 8 and 6 give 0x68, 1 and 3 give 0x31, 8 and 0 give 0x08, at bytes 27 to 29;
			// more than 26 digits overrun the record and throw, caught as -1.
			for (int i = 0; i < ((smscInfo.length - 1) / 2); i++) {
				temp = 0xff & ((byte) (smscInfo[j++] - 0x30) << 0);
				temp = temp | ((byte) (smscInfo[j++] - 0x30) << 4);
				smscFinal[i + 27] = (byte) temp;
			}
			// 奇数位时最后一位补F
			if (((smscInfo.length - 1) % 2) != 0) {
				// The odd last digit goes in the low nibble with F above it, so the trailing 0 in
				// the example becomes 0xF0 at byte 30.
				temp = (byte) (smscInfo[j++] - 0x30);
				temp = temp | 0xf0;
				smscFinal[((smscInfo.length - 1) / 2) + 27] = (byte) temp;
			}
			// 把数组copy进去
			System.arraycopy(smscFinal, 0, apbuByte, 5, smscFinal.length);

			// 交互
			byte[] respData = new byte[256];
			char[] resLen = new char[1];
			nResult = this.cardLink.psamApdu(apbuByte, (char) apbuByte.length, (byte) 0x00, respData, resLen, false);

			session.powerDown();
			
			if(nResult!=1){
				Log.e(TAG, "写短信中心号码交互失败!");
				return -1;
			}
			// Success requires 0x90 and 0x00 in the first two response bytes.
			if (respData[0] != (byte) 0x90 || respData[1] != (byte) 0x00) {
				Log.e(TAG, "写短消息中心号失败");
				return -1;
			} else {
				Log.e(TAG, "写短消息中心号成功");
				return 1;
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			session.powerDown();
		}
		return -1;
	}


	/**
	 * Powers up, passes the raw data to session.writePersonalData and returns its response as hex
	 * text in szResult, with that text length in nResultLen[0]; returns 1 on success and -1 if
	 * power-up or the write fails.
	 */
	public int writeCardData(byte[] szCardData, short nCardDataLen, byte[] szResult, short[] nResultLen){

		int res=-1;
		//上电
		byte[] szReadData = new byte[1024];
		try {
			res = session.initCard();
			if(res != 0){
				Log.e(TAG, "大卡上电失败!");
				return -1;
			}
			res = session.writePersonalData(szCardData, nCardDataLen, szReadData);
			session.powerDown();
			if(res != 0){
				Log.e(TAG, "写卡失败!");
				return -1;
			}
			int seqno_len = session.getDataLength();  //取出数据长度
			byte[] seqno = new byte[seqno_len];
			System.arraycopy(szReadData, 0, seqno, 0, seqno_len);
			try {
				//解码函数设置的位数为最大长度，需要取真实长度的数据
				seqno = ByteUtils.bytesToHex(seqno).substring(0, seqno_len*2).getBytes();
				nResultLen[0] = (short) seqno.length;
				System.arraycopy(seqno, 0, szResult, 0, nResultLen[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return 1;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return -1;
	}
	
	
	/**
	 * 选择主文件1 (3F00)
	 * 
	 * @return
	 */
	private boolean selectMainFileOne() {
		// Sends SELECT 3F00 straight through the driver instead of session; on a driver result
		// other than 1, a non-90 00 status or an exception it powers the card down and returns
		// false, so callers need not.
		boolean flg = false;
		try {
			byte[] szApdu = new byte[7];
			byte[] szAck = new byte[256];

			char[] nAckLen = new char[1];

			szApdu[0] = (byte) 0xA0; // SELECT
			szApdu[1] = (byte) 0xA4;
			szApdu[2] = 0x00;
			szApdu[3] = 0x00;
			szApdu[4] = 0x02; // 发送的文件路径数据长度

			szApdu[5] = 0x3F;
			szApdu[6] = 0x00;
			// 与PSAM进行交互
			int nResult = cardLink.psamApdu(szApdu, (char) szApdu.length, (byte) 0, szAck,	nAckLen, false);
			if (nResult != 1) {
				session.powerDown();
				Log.e(TAG, "选择主文件1失败!");
				return false;
			}
			// The status words are the last two bytes of the response as sized by nAckLen[0].
			if (szAck[nAckLen[0] - 2] != (byte) 0x90 || szAck[nAckLen[0] - 1] != 0x00) {
				session.powerDown();
				Log.e(TAG, "选择主文件1失败!");
				return false;
			}

			Log.e(TAG, "选择主文件1成功!");
			return true;

		} catch (Exception e) {
			e.printStackTrace();
			session.powerDown();
		}
		return flg;
	}

	/**
	 * 选择主文件2 (7F10)
	 * 
	 * @return
	 */
	public boolean selectMainFileTwo() {
		// Same pattern as selectMainFileOne but selects 7F10; writeSmsc calls it right after the
		// 3F00 selection.
		boolean flg = false;
		try {
			byte[] szApdu = new byte[7];
			byte[] szAck = new byte[256];

			char[] nAckLen = new char[1];

			szApdu[0] = (byte) 0xA0; // SELECT
			szApdu[1] = (byte) 0xA4;
			szApdu[2] = 0x00;
			szApdu[3] = 0x00;
			szApdu[4] = 0x02; // 发送的文件路径数据长度

			szApdu[5] = 0x7F;
			szApdu[6] = 0x10;
			// 与PSAM进行交互
			int nResult = cardLink.psamApdu(szApdu, (char) szApdu.length, (byte) 0, szAck, nAckLen, false);
			if (nResult != 1) {
				session.powerDown();
				Log.e(TAG, "选择主文件2失败!");
				return false;
			}
			if (szAck[nAckLen[0] - 2] != (byte) 0x90 || szAck[nAckLen[0] - 1] != 0x00) {
				session.powerDown();
				Log.e(TAG, "选择主文件2失败!");
				return false;
			}

			Log.e(TAG, "选择主文件2成功!");
			return true;

		} catch (Exception e) {
			e.printStackTrace();
			session.powerDown();
		}
		return flg;
	}

	/**
	 * 选择主文件3 (6F42)
	 * 
	 * @return
	 */
	public boolean selectMainFileThree() {
		// Same pattern again for 6F42, called third in writeSmsc after 3F00 and 7F10.
		boolean flg = false;
		try {
			byte[] szApdu = new byte[7];
			byte[] szAck = new byte[256];

			char[] nAckLen = new char[1];

			szApdu[0] = (byte) 0xA0; // SELECT
			szApdu[1] = (byte) 0xA4;
			szApdu[2] = 0x00;
			szApdu[3] = 0x00;
			szApdu[4] = 0x02; // 发送的文件路径数据长度

			szApdu[5] = 0x6F;
			szApdu[6] = 0x42;

			// 与PSAM进行交互
			int nResult = cardLink.psamApdu(szApdu, (char) szApdu.length, (byte) 0, szAck, nAckLen, false);
			if (nResult != 1) {
				session.powerDown();
				Log.e(TAG, "选择主文件3失败!");
				return false;
			}
			if (szAck[nAckLen[0] - 2] != (byte) 0x90 || szAck[nAckLen[0] - 1] != 0x00) {
				session.powerDown();
				Log.e(TAG, "选择主文件3失败!");
				return false;
			}

			Log.e(TAG, "选择主文件3成功!");
			return true;

		} catch (Exception e) {
			e.printStackTrace();
			session.powerDown();
		}
		return flg;
	}


	/**
	 * Unlike the other operations it neither powers the card up nor down, so it relies on an
	 * already powered card; it selects 3F00, then runs session.readCardFiles, returning 0 on
	 * success and -1 if either step fails.
	 */
	@Override
	public int authenticate() {

		int res=-1;
		byte[] szFileID = new byte[2];
		szFileID[0] = 0x3F;

		res = session.selectFile((byte) 0xA0, (byte) 0x00, szFileID);
		if(res != 0){
			Log.e(TAG, "选择主文件失败!");
			return -1;
		}
		Log.e(TAG, "选择主文件成功!");
		//计算ADM/鉴权
		res = session.readCardFiles();
		if(res!=0){
			Log.e(TAG, "计算ADM/鉴权失败!");
			return -1;
		}
		return 0;
	}
}
