/*
 * Sends commands to a Bluetooth-attached device and checks its replies: PSAM slots, an ID card
 * reader, the buzzer, LEDs, the battery and a printer. Most public methods take the same path. A
 * PsamCommands builder fills a request packet, and client.sendBytes sends it. The client then
 * reads the reply frame, PacketFramer unwraps it into a payload, and a PsamCommands parser decides
 * the result. Printing has two phases: queueFontSetting, queueText and queueImage store records in
 * static PrinterCommands buffers and tags in PsamConstants.logLines, then runPrintQueue replays
 * them in order and sends text batches through printExtend and images through printBitmap. Print
 * queues and cached PSAM key results live in static fields, so they are shared by every instance.
 */
package com.dalrelix;

import android.util.Log;

import java.util.Iterator;

import slam.ajni.Psam_information_cls;

/**
 * 设备协议支持类
 */
public class DeviceProtocol {
	/**
	 * Tag used for most log output here; the ID card methods log with an empty tag instead.
	 */
	private final String logTag = "ProFinal";
	/**
	 * Each method sends on this client and then waits on it for a reply, so the frame read next is
	 * taken as the answer to the request just sent.
	 */
	private BluetoothClient client;
	public DeviceProtocol(BluetoothClient client) {
		this.client = client;
	}
	
	/**
	 * 打印机握手
	 * @return 1: 成功  -1: 失败
	 */
	public int handshake() {

		// In methods of this shape, res starts at -1 and each failure branch returns it unchanged,
		// so only a complete round trip reaches the final return of 1.
		int res = -1;
		// Request and reply buffers are fresh on each call, 1024 bytes each; the int[1] arrays are
		// out parameters filled by the builder and by PacketFramer.
		byte []packet = new byte[1024];
		int []packet_len = new int[1];
		
		byte []recv_packet = new byte[1024];
		
		byte []recv_pdu = new byte[1024];
		int []recv_pdu_len = new int[1];
		
		// Filled by parseDeviceInfo only so that the reply can be checked; the device info is
		// dropped when the method returns.
		byte []dev_info = new byte[64];
		
		PsamCommands.queryDeviceInfo(packet, packet_len);
		
		if (client.sendBytes(packet, 0, packet_len[0]) == false) {
			Log.e(logTag, "send 0030(handshake) packet failed!");
			return res;
		} else {
			// A return of 0 is the only receive failure tested here; any nonzero length goes on to
			// parseFrame02, which validates the frame itself.
			int recv_len = client.receiveChecksumFrame(recv_packet, 3000);
			if (recv_len == 0) {
				Log.e(logTag, "recv 0030(handshake) reply failed!");
				return res;
			}
			
			// On success parseFrame02 leaves the payload in recv_pdu and its length in
			// recv_pdu_len[0], and the command parser reads those.
			if (PacketFramer.parseFrame02(recv_packet, recv_len, recv_pdu, recv_pdu_len) != 0) {
				Log.e(logTag, "analyse 0030(handshake) packet failed!");
				return res;
			}
			
			if (PsamCommands.parseDeviceInfo(recv_pdu, recv_pdu_len[0], dev_info) != 0) {
				Log.e(logTag, "0030(handshake) failed!");
				return res;
			}
		}
		
		return 1;
	}
	
	/**
	 * 读取设备版本号
	 * @param ver_type		版本类型
	 * @param ver_info		版本信息
	 * @return 1: 成功  -1: 失败
	 */
	public int getVersion(byte ver_type, byte []ver_info) {
		
		int res = -1;
		byte []packet = new byte[1024];
		int []packet_len = new int[1];
		
		byte []recv_packet = new byte[1024];
		
		byte []recv_pdu = new byte[1024];
		int []recv_pdu_len = new int[1];
		
		// ver_type is copied into the request; ver_info must be large enough for whatever
		// parseVersion writes, since no length comes back.
		PsamCommands.queryVersion(ver_type, packet, packet_len);
		
		if (client.sendBytes(packet, 0, packet_len[0]) == false) {
			Log.e(logTag, "send 0031(version) packet failed!");
			return res;
		} else {
			int recv_len = client.receiveChecksumFrame(recv_packet, 3000);
			if (recv_len == 0) {
				Log.e(logTag, "recv 0031(version) reply failed!");
				return res;
			}
			
			if (PacketFramer.parseFrame02(recv_packet, recv_len, recv_pdu, recv_pdu_len) != 0) {
				Log.e(logTag, "analyse 0031(version) packet failed!");
				return res;
			}
			
			if (PsamCommands.parseVersion(recv_pdu, recv_pdu_len[0], ver_info) != 0) {
				Log.e(logTag, "0031(version) failed!");
				return res;
			}
		}
		
		return 1;
	}
	
	/**
	 * PSAM卡上电
	 * @param slot_index	PSAM卡索引
	 * @param slot_vol		PSAM卡电压
	 * @param ack			PSAM卡应答
	 * @param ack_len		应答数据长度
	 * @return 1: 成功  -1: 失败
	 */
	public int psamPowerUp(byte slot_index, byte slot_vol, byte []ack, int []ack_len) {
		
		int res = -1;
		byte []packet = new byte[1024];
		int []packet_len = new int[1];
		
		byte []recv_packet = new byte[1024];
		
		byte []recv_pdu = new byte[1024];
		int []recv_pdu_len = new int[1];
		
		// Slot index and voltage code are sent as given; detectPsamSlots, psamApdu and psamComm
		// all pass voltage code 2.
		PsamCommands.setSlotVoltage(slot_index, slot_vol, packet, packet_len);
		
		if (client.sendBytes(packet, 0, packet_len[0]) == false) {
			Log.e(logTag, "send 003f(psam pwrup) packet failed!");
			return res;
		} else {
			int recv_len = client.receiveChecksumFrame(recv_packet, 3000);
			if (recv_len == 0) {
				Log.e(logTag, "recv 003f(psam pwrup) reply failed!");
				return res;
			}
			
			if (PacketFramer.parseFrame02(recv_packet, recv_len, recv_pdu, recv_pdu_len) != 0) {
				Log.e(logTag, "analyse 003f(psam pwrup) packet failed!");
				return res;
			}
			
			// ack receives the card's power-up reply and ack_len[0] its length; psamComm compares
			// these bytes with a cached copy to notice a different card.
			if (PsamCommands.parseAck(recv_pdu, recv_pdu_len[0], ack, ack_len) != 0) {
				Log.e(logTag, "003f(psam pwrup) failed!");
				return res;
			}
		}
		
		return 1;
	}
	
	/**
	 * PSAM卡下电
	 * @param slot_index	PSAM卡索引
	 * @return 1: 成功  -1: 失败
	 */
	public int psamPowerDown(byte slot_index) {
		
		int res = -1;
		byte []packet = new byte[1024];
		int []packet_len = new int[1];
		
		byte []recv_packet = new byte[1024];
		
		byte []recv_pdu = new byte[1024];
		int []recv_pdu_len = new int[1];
		
		// The request comes from powerOnSlot for this slot and the reply is accepted by
		// parsePowerOn; the PSAM methods in this class call this to end a powered session.
		PsamCommands.powerOnSlot(slot_index, packet, packet_len);
		
		if (client.sendBytes(packet, 0, packet_len[0]) == false) {
			Log.e(logTag, "send 0040(psam pwrdown) packet failed!");
			return res;
		} else {
			int recv_len = client.receiveChecksumFrame(recv_packet, 3000);
			if (recv_len == 0) {
				Log.e(logTag, "recv 0040(psam pwrdown) reply failed!");
				return res;
			}
			
			if (PacketFramer.parseFrame02(recv_packet, recv_len, recv_pdu, recv_pdu_len) != 0) {
				Log.e(logTag, "analyse 0040(psam pwrdown) packet failed!");
				return res;
			}
			
			if (PsamCommands.parsePowerOn(recv_pdu, recv_pdu_len[0]) != 0) {
				Log.e(logTag, "0040(psam pwrdown) failed!");
				return res;
			}
		}
		
		return 1;
	}
	
	/**
	 * 检测PSAM卡槽
	 * @return 返回PSAM索引
	 */
	public int detectPsamSlots() {
		
		// ack is scratch space here: only whether power-up succeeded matters, not its reply.
		byte []ack = new byte[64];
		int []ack_len = new int[1];
		// Bit mask of slots found, with 0x01 for slot 1 and 0x02 for slot 2.
		byte PsamIdx = 0;
		
		// Four passes visit slots 1, 2, 1, 2, so each slot gets at most two power-up attempts, and
		// a slot already found is skipped on its second visit. Example: slot 1 fails at i=0, slot
		// 2 succeeds at i=1 (mask 0x02), slot 1 succeeds at i=2 (mask 0x03), and the loop stops
		// before i=3.
		for (int i = 0; i < 4; i ++) {
			// 0 & x == x 假; x & x == x 真
			byte slot_index = (byte) ((byte) (i % 2) + 0x01); // 轮询Slot卡槽
			if ((PsamIdx & slot_index) != slot_index) { // 不存在该卡槽PSAM卡
				// A slot counts as present when it powers up; it is powered down at once, so
				// detection leaves no card powered.
				int res = psamPowerUp(slot_index, (byte) 2, ack, ack_len);
				if (res == 1) {
					psamPowerDown(slot_index);
					PsamIdx |= slot_index;
					if (PsamIdx == 0x03) {
						break;
					}
				}
			}
		}
		
		Log.d(logTag, "PsamIdx="+PsamIdx);
		// Returns 0 when no slot answered; otherwise 1, 2 or 3 as a slot mask.
		return PsamIdx;
	}
	
	/**
	 * PSAM卡APDU通信
	 * @param apdu			APDU数据
	 * @param apdu_len		APDU数据长度
	 * @param slot_index	PSAM卡索引
	 * @param ack			PSAM卡应答
	 * @param ack_len		应答数据长度
	 * @param power_conrol	是否需要上下电控制
	 * @return 1: 成功  -1: 失败
	 */
	public int psamApdu(byte []apdu, char apdu_len, byte slot_index, byte []ack, char []ack_len, boolean power_conrol) 
	{
		byte []packet = new byte[1024];
		int []packet_len = new int[1];
		
		byte []recv_packet = new byte[1024];
		
		byte []recv_pdu = new byte[1024];
		int []recv_pdu_len = new int[1];
		
		// Receives the power-up reply, which this method does not use.
		byte []tmp_ack = new byte[64];
		int []tmp_ack_len = new int[1];
		
		// With power_conrol set, the slot is powered up here and powered down at the end; a failed
		// power-up returns -1 before any APDU is sent.
		if (power_conrol == true) {
			int res = psamPowerUp(slot_index, (byte) 2, tmp_ack, tmp_ack_len);
			if (res != 1) {
				return res;
			}
		}
		
		PsamCommands.transmitApdu(slot_index, apdu, apdu_len, packet, packet_len);
		
		if (client.sendBytes(packet, 0, packet_len[0]) == false) {
			Log.e(logTag, "send 0041(psam apdu) packet failed!");
			// Each failure after the power-up step powers the slot down before returning -1,
			// whether or not power_conrol was set.
			psamPowerDown(slot_index);
			return -1;
		} else {
			int recv_len = client.receiveChecksumFrame(recv_packet, 3000);
			if (recv_len == 0) {
				Log.e(logTag, "recv 0041(psam apdu) reply failed!");
				psamPowerDown(slot_index);
				return -1;
			}
			
			if (PacketFramer.parseFrame02(recv_packet, recv_len, recv_pdu, recv_pdu_len) != 0) {
				Log.e(logTag, "analyse 0041(psam apdu) packet failed!");
				psamPowerDown(slot_index);
				return -1;
			}
			
			// parseApdu reports the reply length as an int, which is narrowed to char for the
			// caller's ack_len[0].
			int []apdu_ack_len = new int[1];
			if (PsamCommands.parseApdu(recv_pdu, recv_pdu_len[0], ack, apdu_ack_len) != 0) {
				Log.e(logTag, "0041(psam apdu) failed!");
				psamPowerDown(slot_index);
				return -1;
			}
			ack_len[0] = (char)apdu_ack_len[0];
		}

		if (power_conrol == true) {
			psamPowerDown(slot_index);
		}
		
		return 1;
	}
	
	/**
	 * 缓存PSAM卡ATR
	 * @param ack
	 * @param ack_len
	 */
	private void cacheSlotAtr(byte []ack, int ack_len) {
		// Clearing initialized first forces psamComm to run key setup again for the card whose
		// reply is being stored.
		PsamConstants.initialized = false;
		// The cache is a new array of exactly ack_len bytes, so its length is the first thing
		// psamComm compares against later replies.
		PsamConstants.buffer = new byte[ack_len];
		System.arraycopy(ack, 0, PsamConstants.buffer, 0, ack_len);
	}
	
	/**
	 * PSAM卡通信
	 * @param main_key		主密钥
	 * @param app_key		应用密钥
	 * @param slot_index	PSAM卡索引
	 * @param info			PSAM卡信息
	 * @return 1: 成功  -1: 失败
	 */
	public int psamComm(Psam_information_cls info, byte slot_index, byte []main_key, byte []app_key) 
	{
		byte []ack = new byte[64];
		int []ack_len = new int[1];
		// The power-up reply identifies the card. The slot is powered down straight after, whether
		// or not power-up worked, and a failed power-up skips all the rest and returns -1.
		int res = psamPowerUp(slot_index, (byte) 2, ack, ack_len);
		psamPowerDown(slot_index);
		
		if (res == 1) {
			// Three cases refresh the cache: nothing is stored yet, the reply length differs, or a
			// byte differs. Example: a cached 12-byte reply and a new 12-byte reply that first
			// differs at byte 5 re-cache at i=5 and stop the scan.
			if (PsamConstants.buffer == null) {
				Log.e(logTag, "第一次获取PSAM卡通信参数!");
				cacheSlotAtr(ack, ack_len[0]);
			} else {
				if (PsamConstants.buffer.length != ack_len[0]) {
					Log.e(logTag, "PSAM卡被更换!");
					cacheSlotAtr(ack, ack_len[0]);
				} else {
					for (int i = 0; i < ack_len[0]; i ++) {
						if (PsamConstants.buffer[i] != ack[i]) {
							Log.e(logTag, "PSAM卡被更换!");
							cacheSlotAtr(ack, ack_len[0]);
							break;
						}
					}
				}
			}
			
			// Key setup runs only after a cache refresh or after an earlier setup failed, because
			// initialized becomes true only when a setup succeeds.
			if (PsamConstants.initialized == false) {
				byte []packet = new byte[1024];
				int []packet_len = new int[1];
				
				byte []recv_packet = new byte[1024];
				
				byte []recv_pdu = new byte[1024];
				int []recv_pdu_len = new int[1];
				PsamCommands.initKeys(slot_index, main_key, app_key, packet, packet_len);
				
				if (client.sendBytes(packet, 0, packet_len[0]) == false) {
					Log.e(logTag, "send 0042(psam comm) packet failed!");
					return -1;
				} else {
					// Key setup gets the longer 15000 timeout, as do the DES, ID and PIN commands
					// below.
					int recv_len = client.receiveChecksumFrame(recv_packet, 15000);
					if (recv_len == 0) {
						Log.e(logTag, "recv 0042(psam comm) reply failed!");
						return -1;
					}
					
					if (PacketFramer.parseFrame02(recv_packet, recv_len, recv_pdu, recv_pdu_len) != 0) {
						Log.e(logTag, "analyse 0042(psam comm) packet failed!");
						return -1;
					}
					
					// A nonzero parser code is logged in hex but the caller gets -1; initialized
					// stays false, so the next call tries setup again.
					res = PsamCommands.parseKeyInfo(recv_pdu, recv_pdu_len[0], info);
					if (res != 0) {
						Log.e(logTag, String.format("0042(psam comm) failed, res=0x%02x", res));
						return -1;
					}
					// Saves the filled info as the cached result; later calls with the same card
					// copy it back out in the else branch without sending anything.
					PsamConstants.copyPsamInfo(info, PsamConstants.psamInfo);
					PsamConstants.initialized = true;
				}
			} else {
				PsamConstants.copyPsamInfo(PsamConstants.psamInfo, info);
			}
			// Success from either branch is reported as 1.
			res = 1;
		}
		
		return res;
	}
	
	/**
	 * PSAM卡DES运算
	 * @param des_data		输入数据
	 * @param des_len		输入数据长度
	 * @param slot_index	PSAM卡索引
	 * @param main_key		主密钥
	 * @param des_type		DES算法类型
	 * @param des_out		输出数据
	 * @return 1: 成功  -1: 失败
	 */
	public int psamDes(byte []des_data, byte des_len, byte slot_index, byte []main_key, byte des_type, byte []des_out)
	{
		byte []packet = new byte[1024];
		int []packet_len = new int[1];
		
		byte []recv_packet = new byte[1024];
		
		byte []recv_pdu = new byte[1024];
		int []recv_pdu_len = new int[1];
		
		// Slot, key, algorithm type, length and data are packed into one request; unlike psamApdu,
		// this method does no power-up or power-down.
		PsamCommands.encryptDes(slot_index, main_key, des_type, des_len, des_data, packet, packet_len);
		
		if (client.sendBytes(packet, 0, packet_len[0]) == false) {
			Log.e(logTag, "send 0043(psam des) packet failed!");
			return -1;
		} else {
			int recv_len = client.receiveChecksumFrame(recv_packet, 15000);
			if (recv_len == 0) {
				Log.e(logTag, "recv 0043(psam des) reply failed!");
				return -1;
			}
			
			if (PacketFramer.parseFrame02(recv_packet, recv_len, recv_pdu, recv_pdu_len) != 0) {
				Log.e(logTag, "analyse 0043(psam des) packet failed!");
				return -1;
			}
			
			// The output length reported by the parser is discarded, so the caller must size
			// des_out for the chosen algorithm.
			int []des_out_len = new int[1];
			int res = PsamCommands.parseEncryptDes(recv_pdu, recv_pdu_len[0], des_out, des_out_len);
			if (res != 0) {
				Log.e(logTag, String.format("0043(psam des) failed, res=0x%02x", res));
				return -1;
			}
		}
		
		return 1;
	}
	
	/**
	 * 读取PSAM卡号和有效日期
	 * @param slot_index	PSAM卡索引
	 * @param main_key		主密钥
	 * @param card_no		PSAM卡号
	 * @param valid_date	有效日期
	 * @return 1: 成功  -1: 失败
	 */
	public int readPsamId(byte slot_index, byte []main_key, byte []card_no, byte []valid_date)
	{
		byte []packet = new byte[1024];
		int []packet_len = new int[1];
		
		byte []recv_packet = new byte[1024];
		
		byte []recv_pdu = new byte[1024];
		int []recv_pdu_len = new int[1];
		
		// The request is built from only the slot and main key; parseAuthenticate fills card_no
		// and valid_date from the reply.
		PsamCommands.authenticateMasterKey(slot_index, main_key, packet, packet_len);
		
		if (client.sendBytes(packet, 0, packet_len[0]) == false) {
			Log.e(logTag, "send 0044(psam id) packet failed!");
			return -1;
		} else {
			int recv_len = client.receiveChecksumFrame(recv_packet, 15000);
			if (recv_len == 0) {
				Log.e(logTag, "recv 0044(psam id) reply failed!");
				return -1;
			}
			
			if (PacketFramer.parseFrame02(recv_packet, recv_len, recv_pdu, recv_pdu_len) != 0) {
				Log.e(logTag, "analyse 0044(psam id) packet failed!");
				return -1;
			}
			
			int res = PsamCommands.parseAuthenticate(recv_pdu, recv_pdu_len[0], card_no, valid_date);
			if (res != 0) {
				Log.e(logTag, String.format("0044(psam id) failed, res=0x%02x", res));
				return -1;
			}
			
		}
		
		return 1;
	}
	
	/**
	 * 验证PIN
	 * @param pin			PIN密钥
	 * @param pin_len		PIN长度
	 * @param left_time		剩余重试次数
	 * @param slot_index	PSAM卡索引
	 * @param main_key		主密钥
	 * @return 1: 成功  其他: 失败
	 */
	public int psamVerifyPin(byte []pin, byte pin_len, byte []left_time, byte slot_index, byte []main_key)
	{
		byte []packet = new byte[1024];
		int []packet_len = new int[1];
		
		byte []recv_packet = new byte[1024];
		
		byte []recv_pdu = new byte[1024];
		int []recv_pdu_len = new int[1];
		
		PsamCommands.verifyPin(slot_index, main_key, pin_len, pin, packet, packet_len);
		
		if (client.sendBytes(packet, 0, packet_len[0]) == false) {
			Log.e(logTag, "send 0046(psam verify) packet failed!");
			return -1;
		} else {
			int recv_len = client.receiveChecksumFrame(recv_packet, 15000);
			if (recv_len == 0) {
				Log.e(logTag, "recv 0046(psam verify) reply failed!");
				return -1;
			}
			
			if (PacketFramer.parseFrame02(recv_packet, recv_len, recv_pdu, recv_pdu_len) != 0) {
				Log.e(logTag, "analyse 0046(psam verify) packet failed!");
				return -1;
			}
			
			// The parser gets left_time and the cached PsamConstants.psamInfo. A nonzero parser
			// code is returned as it is, not mapped to -1, so the caller sees the parser's own
			// code.
			int res = PsamCommands.parseVerifyPin(recv_pdu, recv_pdu_len[0], left_time, PsamConstants.psamInfo);
			if (res != 0) {
				Log.e(logTag, String.format("0046(psam verify) failed, res=0x%02x", res));
				return res;
			}
		}
		
		return 1;
	}
	
	/**
	 * 修改PIN
	 * @param old_pin		旧PIN密钥
	 * @param old_pin_len 	旧PIN密钥长度
	 * @param new_pin		新PIN密钥
	 * @param new_pin_len	新PIN密钥长度
	 * @param left_time		剩余重试次数
	 * @param slot_index	PSAM卡索引
	 * @param main_key		主密钥
	 * @return 1: 成功  其他: 失败
	 */
	public int psamModifyPin(byte []old_pin, byte old_pin_len, byte []new_pin, byte new_pin_len, byte []left_time, 
			byte slot_index, byte []main_key) 
	{
		byte []packet = new byte[1024];
		int []packet_len = new int[1];
		
		byte []recv_packet = new byte[1024];
		
		byte []recv_pdu = new byte[1024];
		int []recv_pdu_len = new int[1];
		
		PsamCommands.changePin(slot_index, main_key, old_pin_len, old_pin, new_pin_len, new_pin, packet, packet_len);
		
		if (client.sendBytes(packet, 0, packet_len[0]) == false) {
			Log.e(logTag, "send 0045(psam modify) packet failed!");
			return -1;
		} else {
			int recv_len = client.receiveChecksumFrame(recv_packet, 15000);
			if (recv_len == 0) {
				Log.e(logTag, "recv 0045(psam modify) reply failed!");
				return -1;
			}
			
			if (PacketFramer.parseFrame02(recv_packet, recv_len, recv_pdu, recv_pdu_len) != 0) {
				Log.e(logTag, "analyse 0045(psam modify) packet failed!");
				return -1;
			}
			
			// As in psamVerifyPin, a nonzero parser code is returned unchanged, and left_time is
			// filled by the parser.
			int res = PsamCommands.parseChangePin(recv_pdu, recv_pdu_len[0], left_time);
			if (res != 0) {
				Log.e(logTag, String.format("0045(psam modify) failed, res=0x%02x", res));
				return res;
			}
		}
		
		return 1;
	}
	
	/**
	 * 蜂鸣器操作
	 * @param buz_sw		蜂鸣器开或关
	 * @return 1: 成功  -1: 失败
	 */
	public int setBuzzer(byte buz_sw) {
		
		int res = -1;
		byte []packet = new byte[1024];
		int []packet_len = new int[1];
		
		byte []recv_packet = new byte[1024];
		
		byte []recv_pdu = new byte[1024];
		int []recv_pdu_len = new int[1];
		
		// buz_sw is sent as given, and parseStatusWord only decides success or failure.
		PsamCommands.setStatusWord(buz_sw, packet, packet_len);
		
		if (client.sendBytes(packet, 0, packet_len[0]) == false) {
			Log.e(logTag, "send 0052(buzzer operation) packet failed!");
			return res;
		} else {
			int recv_len = client.receiveChecksumFrame(recv_packet, 3000);
			if (recv_len == 0) {
				Log.e(logTag, "recv 0052(buzzer operation) reply failed!");
				return res;
			}
			
			if (PacketFramer.parseFrame02(recv_packet, recv_len, recv_pdu, recv_pdu_len) != 0) {
				Log.e(logTag, "analyse 0052(buzzer operation) packet failed!");
				return res;
			}
			
			if (PsamCommands.parseStatusWord(recv_pdu, recv_pdu_len[0]) != 0) {
				Log.e(logTag, "0052(buzzer operation) failed!");
				return res;
			}
		}
		
		return 1;
	}
	
	/**
	 * LED灯操作
	 * @param led_sel		LED选取
	 * @param led_sw		LED开或关
	 * @return 1: 成功  -1: 失败
	 */
	public int setLed(byte led_sel, byte led_sw) {
		
		int res = -1;
		byte []packet = new byte[1024];
		int []packet_len = new int[1];
		
		byte []recv_packet = new byte[1024];
		
		byte []recv_pdu = new byte[1024];
		int []recv_pdu_len = new int[1];
		
		// The LED selector and switch value are sent unchanged, and parseLed only decides success
		// or failure.
		PsamCommands.setLed(led_sel, led_sw, packet, packet_len);
		
		if (client.sendBytes(packet, 0, packet_len[0]) == false) {
			Log.e(logTag, "send 0053(led operation) packet failed!");
			return res;
		} else {
			int recv_len = client.receiveChecksumFrame(recv_packet, 3000);
			if (recv_len == 0) {
				Log.e(logTag, "recv 0053(led operation) reply failed!");
				return res;
			}
			
			if (PacketFramer.parseFrame02(recv_packet, recv_len, recv_pdu, recv_pdu_len) != 0) {
				Log.e(logTag, "analyse 0053(led operation) packet failed!");
				return res;
			}
			
			if (PsamCommands.parseLed(recv_pdu, recv_pdu_len[0]) != 0) {
				Log.e(logTag, "0053(led operation) failed!");
				return res;
			}
		}
		
		return 1;
	}
	
	/**
	 * Dataflash操作
	 * @return 1: 成功  -1: 失败
	 */
	public int readDataflash() {
		
		int res = -1;
		byte []packet = new byte[1024];
		int []packet_len = new int[1];
		
		byte []recv_packet = new byte[1024];
		
		byte []recv_pdu = new byte[1024];
		int []recv_pdu_len = new int[1];
		
		// Nothing is returned to the caller besides the result, which depends only on
		// parseTerminalId succeeding.
		PsamCommands.queryTerminalId(packet, packet_len);
		
		if (client.sendBytes(packet, 0, packet_len[0]) == false) {
			Log.e(logTag, "send 005a(dataflash) packet failed!");
			return res;
		} else {
			int recv_len = client.receiveChecksumFrame(recv_packet, 3000);
			if (recv_len == 0) {
				Log.e(logTag, "recv 005a(dataflash) reply failed!");
				return res;
			}
			
			if (PacketFramer.parseFrame02(recv_packet, recv_len, recv_pdu, recv_pdu_len) != 0) {
				Log.e(logTag, "analyse 005a(dataflash) packet failed!");
				return res;
			}
			
			if (PsamCommands.parseTerminalId(recv_pdu, recv_pdu_len[0]) != 0) {
				Log.e(logTag, "005a(dataflash) failed!");
				return res;
			}
		}
		
		return 1;
	}
	
	/**
	 * 读取电池电量
	 * @param bat_type		电池型号
	 * @param bat_vol		电池电量
	 * @return 1: 成功  -1: 失败
	 */
	public int readPowerStatus(byte []bat_type, short []bat_vol)
	{
		int res = -1;
		byte []packet = new byte[1024];
		int []packet_len = new int[1];
		
		byte []recv_packet = new byte[1024];
		
		byte []recv_pdu = new byte[1024];
		int []recv_pdu_len = new int[1];
		
		PsamCommands.queryHardwareInfo(packet, packet_len);
		
		if (client.sendBytes(packet, 0, packet_len[0]) == false) {
			Log.e(logTag, "send 005b(power system) packet failed!");
			return res;
		} else {
			int recv_len = client.receiveChecksumFrame(recv_packet, 3000);
			if (recv_len == 0) {
				Log.e(logTag, "recv 005b(power system) reply failed!");
				return res;
			}
			
			if (PacketFramer.parseFrame02(recv_packet, recv_len, recv_pdu, recv_pdu_len) != 0) {
				Log.e(logTag, "analyse 005b(power system) packet failed!");
				return res;
			}
			
			// parseBattery writes its results into bat_type and bat_vol; on failure the caller
			// must not rely on their contents.
			if (PsamCommands.parseBattery(recv_pdu, recv_pdu_len[0], bat_type, bat_vol) != 0) {
				Log.e(logTag, "005b(power system) failed!");
				return res;
			}
		}
		
		return 1;
	}
	
	/**
	 * 检测ID卡状态
	 * @param info_detect	检测结果
	 * @return 1: 成功  -1: 失败
	 */
	public int detectIdCard(byte []info_detect)
	{
		int res = -1;
		byte []packet = new byte[1024];
		int []packet_len = new int[1];
		
		byte []recv_packet = new byte[1024];
		
		byte []recv_pdu = new byte[1024];
		int []recv_pdu_len = new int[1];
		
		PsamCommands.queryBattery(packet, packet_len);
		
		if (client.sendBytes(packet, 0, packet_len[0]) == false) {
			Log.e("", "send 0501(idcard detect) packet failed!");
			return res;
		} else {
			// ID card replies are read with receiveEscapedFrame and unwrapped as 0x7E frames, unlike the
			// 0x02 frames of the other commands.
			int recv_len = client.receiveEscapedFrame(recv_packet, 3000);
			if (recv_len == 0) {
				Log.e("", "recv 0601(idcard detect) reply failed!");
				return res;
			}
			
			if (PacketFramer.parseFrame7E(recv_packet, recv_len, recv_pdu, recv_pdu_len) != 0) {
				Log.e("", "analyse 0601(idcard detect) packet failed!");
				return res;
			}
			
			if (PsamCommands.parseCardInfo(recv_pdu, recv_pdu_len[0], info_detect) != 0) {
				Log.e("", "0601(idcard detect) failed!");
				return res;
			}
		}
		
		return 1;
	}
	
	/**
	 * 读取ID卡
	 * @param timeout_s		超时时间
	 * @param info_idcard	ID卡请求数据
	 * @param data			ID读卡器反馈数据
	 * @param data_len		接收数据长度
	 * @return 1: 成功  -1: 失败
	 */
	public int readIdCard(int timeout_s, byte []info_idcard, byte []data, short []data_len)
	{
		int res = -1;
		byte []packet = new byte[1024];
		int []packet_len = new int[1];
		
		// Reply buffers here are 2048 bytes, twice the size used by the other commands.
		byte []recv_packet = new byte[2048];
		
		byte []recv_pdu = new byte[2048];
		int []recv_pdu_len = new int[1];
		
		PsamCommands.queryCardInfo(info_idcard, packet, packet_len);
		
		if (client.sendBytes(packet, 0, packet_len[0]) == false) {
			Log.e("", "send 0302(idcard detect) packet failed!");
			return res;
		} else {
			// timeout_s is passed straight to receiveEscapedFrame, where detectIdCard uses a fixed
			// 3000.
			int recv_len = client.receiveEscapedFrame(recv_packet, timeout_s);
			// data_len[0] is the raw framed length received, not the length of the card data
			// placed in data. It is set before unwrapping, even when it is 0.
			data_len[0] = (short) recv_len;
			if (recv_len == 0) {
				Log.e("", "recv 0402(idcard detect) reply failed!");
				return res;
			}
			
			if (PacketFramer.parseFrame7E(recv_packet, recv_len, recv_pdu, recv_pdu_len) != 0) {
				Log.e("", "analyse 0402(idcard detect) packet failed!");
				return res;
			}
			
			if (PsamCommands.parseCardData(recv_pdu, recv_pdu_len[0], data) != 0) {
				Log.e("", "0402(idcard detect) failed!");
				return res;
			}
		}
		
		return 1;
	}
	
	/**
	 * 检测打印机当前状态
	 * @return 打印机状态  -1: 失败
	 */
	public int getPrinterStatus() {
	
		int res = -1;
		byte []packet = new byte[1024];
		int []packet_len = new int[1];
		
		byte []recv_packet = new byte[1024];
		
		byte []recv_pdu = new byte[1024];
		int []recv_pdu_len = new int[1];
		
		PsamCommands.queryStatus(packet, packet_len);
		
		if (client.sendBytes(packet, 0, packet_len[0]) == false) {
			Log.e(logTag, "send 0034(printer status) packet failed!");
			return res;
		} else {
			int recv_len = client.receiveChecksumFrame(recv_packet, 3000);
			if (recv_len == 0) {
				Log.e(logTag, "recv 0034(printer status) reply failed!");
				return res;
			}
			
			if (PacketFramer.parseFrame02(recv_packet, recv_len, recv_pdu, recv_pdu_len) != 0) {
				Log.e(logTag, "analyse 0034(printer status) packet failed!");
				return res;
			}
			
			// The parser's result is returned unchanged as the status, and -1 also results from a
			// failed send, receive or unwrap. This log line is written at error level on every
			// completed reply.
			res = PsamCommands.parseStatus(recv_pdu, recv_pdu_len[0]);
			Log.e(logTag, "0034(printer status) res="+res);
		}
		
		return res;
	}
	
	/**
	 * 字体配置 - 缓存打印
	 * @param font_setting
	 * @return 0
	 */
	public int queueFontSetting(byte []font_setting) {
		
		// Writes a three-byte record: marker 17 (0x11), font_setting[3], marker 17. runPrintQueue
		// checks the first marker and takes the font from the middle byte, so font_setting must
		// hold at least four bytes.
		PrinterCommands.pushWordByte((byte) 17);
		PrinterCommands.pushWordByte(font_setting[3]);
		PrinterCommands.pushWordByte((byte) 17);
		
		// Tag 0 makes runPrintQueue read a font record next; push results are not checked, and the
		// method always returns 0.
		PsamConstants.logLines.add("0");
		return 0;
	}
	
	/**
	 * 设置打印浓度
	 * @param density
	 * @return 1: 成功  -1: 失败
	 */
	public int setPrintDensity(byte density) {
		
		int res = -1;
		byte []packet = new byte[1024];
		int []packet_len = new int[1];
		
		byte []recv_packet = new byte[1024];
		
		byte []recv_pdu = new byte[1024];
		int []recv_pdu_len = new int[1];
		
		PsamCommands.setPrintDensity(density, packet, packet_len);
		
		if (client.sendBytes(packet, 0, packet_len[0]) == false) {
			Log.e(logTag, "send 0055(print density) packet failed!");
			return res;
		} else {
			int recv_len = client.receiveChecksumFrame(recv_packet, 3000);
			if (recv_len == 0) {
				Log.e(logTag, "recv 0055(print density) reply failed!");
				return res;
			}
			
			if (PacketFramer.parseFrame02(recv_packet, recv_len, recv_pdu, recv_pdu_len) != 0) {
				Log.e(logTag, "analyse 0055(print density) packet failed!");
				return res;
			}
			
			// A parser result of 0 becomes 1, and any other code is returned as it is, so callers
			// can see values other than 1 and -1.
			res = PsamCommands.parseSetPrintDensity(recv_pdu, recv_pdu_len[0]);
			if (res != 0) {
				Log.e(logTag, "0055(print density) res="+res);
			} else {
				res = 1;
			}
		}
		
		return res;
	}
	
	/**
	 * 设置字体类型
	 * @param font
	 * @return 1: 成功  -1: 失败
	 */
	public int setPrintFont(byte font) {
		
		int res = -1;
		byte []packet = new byte[1024];
		int []packet_len = new int[1];
		
		byte []recv_packet = new byte[1024];
		
		byte []recv_pdu = new byte[1024];
		int []recv_pdu_len = new int[1];
		
		PsamCommands.setFontStyle(font, false, packet, packet_len);
		
		if (client.sendBytes(packet, 0, packet_len[0]) == false) {
			Log.e(logTag, "send 0035(printer params) packet failed!");
			return res;
		} else {
			int recv_len = client.receiveChecksumFrame(recv_packet, 3000);
			if (recv_len == 0) {
				Log.e(logTag, "recv 0035(printer params) reply failed!");
				return res;
			}
			
			if (PacketFramer.parseFrame02(recv_packet, recv_len, recv_pdu, recv_pdu_len) != 0) {
				Log.e(logTag, "analyse 0035(printer params) packet failed!");
				return res;
			}
			
			// Same mapping as setPrintDensity: 0 becomes 1 and other codes pass through.
			res = PsamCommands.parseFontStyle(recv_pdu, recv_pdu_len[0]);
			if (res != 0) {
				Log.e(logTag, "0035(printer params) res="+res);
			} else {
				res = 1;
			}
		}
		
		return res;
	}
	
	/**
	 * 打印字符串
	 * @param content		待打印字符串
	 * @param content_len	字符串长度
	 * @return 1: 成功  -1: 失败
	 */
	public int printString(byte []content, int content_len) {
		
		int res = -1;
		// The request buffer is 4096 bytes, larger than the 1024 used by the other commands, while
		// reply buffers stay at 1024.
		byte []packet = new byte[4096];
		int []packet_len = new int[1];
		
		byte []recv_packet = new byte[1024];
		
		byte []recv_pdu = new byte[1024];
		int []recv_pdu_len = new int[1];
		
		PsamCommands.printText(content, content_len, false, packet, packet_len);
		
		if (client.sendBytes(packet, 0, packet_len[0]) == false) {
			Log.e(logTag, "send 0037(print string) packet failed!");
			return res;
		} else {
			int recv_len = client.receiveChecksumFrame(recv_packet, 3000);
			if (recv_len == 0) {
				Log.e(logTag, "recv 0037(print string) reply failed!");
				return res;
			}
			
			if (PacketFramer.parseFrame02(recv_packet, recv_len, recv_pdu, recv_pdu_len) != 0) {
				Log.e(logTag, "analyse 0037(print string) packet failed!");
				return res;
			}
			
			// Same mapping as setPrintDensity: 0 becomes 1 and other codes pass through.
			res = PsamCommands.parsePrintText(recv_pdu, recv_pdu_len[0]);
			if (res != 0) {
				Log.e(logTag, "0037(print string) res="+res);
			} else {
				res = 1;
			}
		}
		
		return res;
	}
	
	/**
	 * 缓存字符串 - 用于打印
	 * @param text_type		0: 换行  1: 字符串
	 * @param content		待打印字符串
	 * @return 1: 成功  -1: 失败
	 */
	public int queueText(byte text_type, byte []content) {
		// A line break is stored as marker 18 (0x12), byte 13, marker 18, so runPrintQueue reads
		// it as a one-byte text record holding 13.
		if (text_type == 0) { // 换行
			PrinterCommands.pushWordByte((byte) 18);
			PrinterCommands.pushWordByte((byte) 13);
			PrinterCommands.pushWordByte((byte) 18);
		} else if (text_type == 1) { // 字符串
			// Strings are framed by marker 18 at each end. On readback, the first content byte
			// equal to 0x12 ends the record, so content must not contain that byte.
			int len = content.length;
			
			PrinterCommands.pushWordByte((byte) 18);
			for (int i = 0; i < len; i ++) {
				// A full buffer stops the copy and returns -1, and no tag is recorded for this
				// call.
				if (PrinterCommands.pushWordByte(content[i]) == false) {
					Log.e(logTag, "printer buffer overflow...");
					return -1;
				}
			}
			PrinterCommands.pushWordByte((byte) 18);
		}
		
		// Tag 1 is added for both line breaks and strings, since both are stored as text records.
		PsamConstants.logLines.add("1");
		return 1;
	}
	
	/**
	 * 缓存位图数据 - 用于打印
	 * @param width			图片宽度
	 * @param height		图片高度
	 * @param data			位图数据
	 * @param nLocation		打印位置
	 * @param nTopSpace		顶部空白行数
	 * @param nBottomSpace	底部空白行数
	 * @return 0: 成功  -1: 失败
	 */
	public int queueImage(short width, short height, byte[]data, byte nLocation, byte nTopSpace, byte nBottomSpace) {
		
		// One bit per pixel: a width of 384 and a height of 100 give 384 * 100 / 8 = 4800 bytes,
		// so data must hold at least that many.
		int bmp_len = width * height / 8;
		
		// Room is needed for the data plus a 7-byte header. The test is strictly greater, so 4800
		// data bytes need at least 4808 free.
		if (PrinterCommands.getImageBufferRemaining() > bmp_len + 7) {
			Log.d(logTag, "put image data...");
			
			// Width and height are stored low byte first, the order runPrintQueue rebuilds them
			// in; 384 is stored as 0x80 then 0x01.
			PrinterCommands.pushImageByte((byte) (width >> 0));
			PrinterCommands.pushImageByte((byte) (width >> 8));
			
			PrinterCommands.pushImageByte((byte) (height >> 0));
			PrinterCommands.pushImageByte((byte) (height >> 8));
			
			PrinterCommands.pushImageByte(nLocation);
			PrinterCommands.pushImageByte(nTopSpace);
			PrinterCommands.pushImageByte(nBottomSpace);
			
			for (int i = 0; i < bmp_len; i ++) {
				PrinterCommands.pushImageByte(data[i]);
			}
			
			// Tag 2 is recorded only after the whole image is stored; when room is short, nothing
			// is queued and -1 is returned.
			PsamConstants.logLines.add("2");
			Log.d(logTag, "put image data ok!");
		} else {
			return -1;
		}
		
		// Success here is 0, unlike queueText, which returns 1.
		return 0;
	}
	
	/**
	 * 缓存管理 - 打印缓存数据
	 * @return 1: 成功  -1: 失败
	 */
	public int print() {
		// Replays and then clears everything queued so far, with the same return codes as
		// runPrintQueue.
		return runPrintQueue();
	}
	
	/**
	 * 缓存管理 - 取消打印缓存数据
	 * @return 1: 成功  -1: 失败
	 */
	public int cancelPrint() {
		
		// Discards every queued record and tag without sending anything.
		resetPrinterState();
		return 1;
	}
	
	/**
	 * 不支持打印机检测温度
	 * @param temperature
	 * @return -1
	 */
	public int temperatureUnsupported(int []temperature) {
		// Always -1; temperature is left untouched.
		return -1;
	}
	
	/**
	 * 黑标检测
	 * @return 检测结果  -1: 失败
	 */
	public int detectBlack() {
		
		int res = -1;
		byte []packet = new byte[4096];
		int []packet_len = new int[1];
		
		byte []recv_packet = new byte[1024];
		
		byte []recv_pdu = new byte[1024];
		int []recv_pdu_len = new int[1];
		
		PsamCommands.queryPrinter(packet, packet_len);
		
		if (client.sendBytes(packet, 0, packet_len[0]) == false) {
			Log.e(logTag, "send 003a(black detect) packet failed!");
			return res;
		} else {
			// Waits up to 20000, longer than the status query. The parser's result is returned
			// unchanged, and -1 also results from a failed transport step.
			int recv_len = client.receiveChecksumFrame(recv_packet, 20000);
			if (recv_len == 0) {
				Log.e(logTag, "recv 003a(black detect) reply failed!");
				return res;
			}
			
			if (PacketFramer.parseFrame02(recv_packet, recv_len, recv_pdu, recv_pdu_len) != 0) {
				Log.e(logTag, "analyse 003a(black detect) packet failed!");
				return res;
			}
			
			res = PsamCommands.parseQueryPrinter(recv_pdu, recv_pdu_len[0]);
			Log.e(logTag, "003a(black detect) res="+res);
		}
		
		return res;
	}
	
	/**
	 * 执行缓存文本
	 * @return 1: 成功  -1: 失败
	 */
	public int runPrintQueue() {
		
		// szPduBuf collects text and font records between sends; nPduLen[0] holds its current
		// length and decides when a batch goes out.
		byte []szPduBuf = new byte[4096];
		int []nPduLen = new int[1];
		byte []tempbuf = new byte[4096];
		byte []tempchar = new byte[1];
		byte []szFontType = new byte[1];
		int nResult = 0;
		
		Log.d(logTag, "print start, count="+PsamConstants.logLines.size());
		// Tags are replayed in queue order, and each one consumes its record from the word or
		// image buffer, so both buffers must have been filled in that same order.
		Iterator<String> itr = PsamConstants.logLines.iterator();    
        while (itr.hasNext()) {
        	String tempstr = itr.next();
        	
        	if (tempstr.equals("0")) { // 字体
        		PrinterCommands.popWordByte(tempchar);
        		// A first byte other than 0x11 means the buffer is out of step with the tags; the
        		// queue is cleared and 105 is returned.
        		if (tempchar[0] == 0x11) {
        		} else {
    				resetPrinterState();
    				return 105;
    			}
        		
        		// Reads the font byte, then reads and discards the closing marker.
        		PrinterCommands.popWordByte(szFontType);
        		PrinterCommands.popWordByte(tempchar);
        		
        		// The font record is added to the pending batch without a size check; only text
        		// records can trigger a send at 1024 bytes.
        		PduWriter.writeTextFormat((byte)0, (byte)3, 
        				(byte)0, szFontType[0], (byte)0, (byte)0, (byte)0, true, szPduBuf, nPduLen);
        	} else if (tempstr.equals("1")) { // 字符串
        		PrinterCommands.popWordByte(tempchar);
        		if (tempchar[0] == 0x12) {
        		} else {
    				resetPrinterState();
    				return 105;
    			}
        		
        		int tempbuf_pos = 0;
        		// Copies bytes until the closing 0x12; for a queued line break this yields the
        		// single byte 13.
        		while (true) {
        			PrinterCommands.popWordByte(tempchar);
        			if (tempchar[0] == 0x12) {
        				break;
        			}
        			tempbuf[tempbuf_pos++] = tempchar[0];
        		}
        		
        		// A trailing 0 is written after the text, but only tempbuf_pos bytes are passed
        		// on.
        		tempbuf[tempbuf_pos] = 0;
        		PduWriter.writePrintText(tempbuf, tempbuf_pos, true, szPduBuf, nPduLen);
        		// Once the batch reaches 1024 bytes it is sent through printExtend and its length
        		// reset to 0; a failed send clears the queue and returns printExtend's code.
        		if (nPduLen[0] >= 1024) {
        			nResult = printExtend(szPduBuf, nPduLen[0]);
        			if (nResult != 1) {
        				resetPrinterState();
        				return nResult;
        			}
        			nPduLen[0] = 0;
        		}
        	} else if (tempstr.equals("2")) { // 位图
        		byte []nLocation = new byte[1];
        		byte []nTopSpace = new byte[1];
        		byte []nBottomSpace = new byte[1];
        		int width = 0;
        		int height = 0;
        		
        		// Pending text is sent before the image, so the output keeps the queued order.
        		if (nPduLen[0] > 0) {
        			nResult = printExtend(szPduBuf, nPduLen[0]);
    				if (nResult != 1) {
    					resetPrinterState();
    					return nResult;
    				}
    				nPduLen[0] = 0;
    			}
        		
        		PrinterCommands.popImageByte(tempchar);
        		// Rebuilds the little-endian width: bytes 0x80 and 0x01 give 0x80 | 0x100 = 384.
        		// Masking with 0xff stops bytes above 0x7f from sign-extending.
        		width = (tempchar[0]&0xff) << 0;
        		PrinterCommands.popImageByte(tempchar);
        		width |= (tempchar[0]&0xff) << 8;
        		
        		PrinterCommands.popImageByte(tempchar);
        		height = (tempchar[0]&0xff) << 0;
        		PrinterCommands.popImageByte(tempchar);
        		height |= (tempchar[0]&0xff) << 8;
        		
        		Log.d(logTag, String.format("width=%d, height=%d...", width, height));
        		
        		PrinterCommands.popImageByte(nLocation);
        		PrinterCommands.popImageByte(nTopSpace);
        		PrinterCommands.popImageByte(nBottomSpace);
        		
        		Log.d(logTag, String.format("szLocation=%d, szTopSpace=%d, szBottomSpace=%d...", 
        				nLocation[0], nTopSpace[0], nBottomSpace[0]));
        		
        		// Uses the same size rule as queueImage, so exactly the bytes queued for this
        		// image are consumed.
        		int bmp_len = width * height / 8;
        		byte []bmp_data = new byte[bmp_len];
        		
        		for (int i = 0; i < bmp_len; i ++) {
        			if (PrinterCommands.popImageByte(tempchar) == false) {
        				Log.d(logTag, String.format("get bitmap data fail..."));
        			}
        			bmp_data[i] = tempchar[0];
        		}
        		Log.d(logTag, String.format("get bitmap data ok..."));
        		
        		// printBitmap reports success as 0, so any other value clears the queue and is
        		// returned.
        		nResult = printBitmap(width, height, nLocation[0], nTopSpace[0], nBottomSpace[0], bmp_data);
        		if (nResult != 0) {
        			resetPrinterState();
        			return nResult;
        		}
        	}
        }
        
        // With no failure so far the result is 1, replaced by printExtend's result when text is
        // still waiting to be sent.
        nResult = 1;
        if (nPduLen[0] > 0) {
        	nResult = printExtend(szPduBuf, nPduLen[0]);
        }
        
        // The queue is cleared here just as on every early return, so each run starts from empty
        // buffers.
        resetPrinterState();
        if (nResult == 1) {
        	Log.d(logTag, "print ok...");
        }
        return nResult;
	}
	
	/**
	 * 重置打印状态
	 */
	private void resetPrinterState() {
		
		// Clears both byte buffers and the tag list together, so the next replay never meets a tag
		// without its record or a record without its tag.
		PrinterCommands.clearWordBuffer();
		PrinterCommands.clearImageBuffer();
		PsamConstants.logLines.clear();
	}
	
	/**
	 * 蓝牙打印
	 * @param in_buf		打印数据
	 * @param in_buf_len	打印数据长度
	 * @return 1: 成功  -1: 失败
	 */
	public int printExtend(byte []in_buf, int in_buf_len) {
		int res = -1;
		// Sized at 2048 bytes plus the payload, leaving room for the framing forwardFrame adds at
		// any batch size.
		byte []packet = new byte[2048 + in_buf_len];
		int []packet_len = new int[1];
		
		byte []recv_packet = new byte[1024];
		
		byte []recv_pdu = new byte[1024];
		int []recv_pdu_len = new int[1];
		
		PsamCommands.forwardFrame(in_buf, in_buf_len, packet, packet_len);
		
		if (client.sendBytes(packet, 0, packet_len[0]) == false) {
			Log.e(logTag, "send 0039(print extend) packet failed!");
			return res;
		} else {
			// Waits up to 30*1000, ten times the 3000 used for single settings.
			int recv_len = client.receiveChecksumFrame(recv_packet, 30*1000);
			if (recv_len == 0) {
				Log.e(logTag, "recv 0039(print extend) reply failed!");
				return res;
			}
			
			if (PacketFramer.parseFrame02(recv_packet, recv_len, recv_pdu, recv_pdu_len) != 0) {
				Log.e(logTag, "analyse 0039(print extend) packet failed!");
				return res;
			}
			
			// A parser result of 0 becomes 1; any other code is returned unchanged, and
			// runPrintQueue passes it back to its caller.
			res = PsamCommands.parseForwardFrame(recv_pdu, recv_pdu_len[0]);
			if (res != 0) {
				Log.e(logTag, "0039(print extend) failed, res="+res);
				return res;
			} else {
				res = 1;
			}
		}
		
		return res;
	}
	
	/**
	 * 打印图片
	 * @param width			图片宽度
	 * @param height		图片高度
	 * @param nLocation		打印位置
	 * @param nTopSpace		顶部空白行数
	 * @param nBottomSpace	底部空白行数
	 * @param data			位图数据
	 * @return 0: 成功  其他: 失败
	 */
	public int printBitmap(int width, int height, 
			byte nLocation, byte nTopSpace, byte nBottomSpace,
			byte []data) 
	{
		byte []packet = new byte[4096];
		int []packet_len = new int[1];
		
		byte []recv_packet = new byte[1024];
		
		byte []recv_pdu = new byte[1024];
		int []recv_pdu_len = new int[1];
		
		int current_img_pos = 0;
		// Total bytes at one bit per pixel; the image is sent in chunks of at most 3840 bytes, one
		// request each.
		int total_data_len = width * height / 8;
		int remain_data_len = total_data_len;
		
		Log.d(logTag, String.format("image data total=%d...", remain_data_len));
		while (true) {
			int current_img_size;
			int current_data_size;
			
			if (remain_data_len > 3840) {
				current_img_size = 3840;
			} else {
				current_img_size = remain_data_len;
			}
			
			// Rows in this chunk are its bytes divided by the bytes per row: a width of 384 gives
			// 48 bytes per row, so a full 3840-byte chunk holds 80 rows. A width below 8 makes
			// width / 8 zero, and this division then throws ArithmeticException.
			current_data_size = current_img_size / (width / 8);
			
			// Top spacing goes only with the first chunk and bottom spacing only with the last.
			// Example: 384 by 200 is 9600 bytes, sent as 3840 (80 rows, top space), 3840 (80 rows,
			// no spacing) and 1920 (40 rows, bottom space).
			int pack_res = PsamCommands.printBitmap(width, current_data_size, 
					nLocation, current_img_pos > 0 ? (byte)0 : nTopSpace, 
					remain_data_len > 3840 ? (byte)0 : nBottomSpace, 
					current_img_size, data, current_img_pos, packet, packet_len);
			// A nonzero result from the packet builder stops the image before anything is sent for
			// this chunk.
			if (pack_res != 0) {
				Log.e(logTag, String.format("0038(print bitmap) pack res=%d...", pack_res));
				return pack_res;
			}
			
			if (client.sendBytes(packet, 0, packet_len[0]) == false) {
				Log.e(logTag, "send 0038(print bitmap) packet failed!");
				return -1;
			} else {
				// Each chunk waits up to 60*1000 for its reply before the next chunk is built.
				int recv_len = client.receiveChecksumFrame(recv_packet, 60*1000);
				if (recv_len == 0) {
					Log.e(logTag, "recv 0038(print bitmap) reply failed!");
					return -1;
				}
				
				if (PacketFramer.parseFrame02(recv_packet, recv_len, recv_pdu, recv_pdu_len) != 0) {
					Log.e(logTag, "analyse 0038(print bitmap) packet failed!");
					return -1;
				}
				
				int res = PsamCommands.parsePrintBitmap(recv_pdu, recv_pdu_len[0]);
				if (res != 0) {
					Log.e(logTag, "0038(print bitmap) failed, res="+res);
					return res;
				}
			}
			
			// The chunk just sent was the last when no more than 3840 bytes remained; otherwise
			// the offset into data moves on by one full chunk.
			if (remain_data_len <= 3840) {
				return 0;
			} else {
				remain_data_len = remain_data_len - 3840;
				current_img_pos += 3840; // 指向下一包图片位置
				Log.d(logTag, String.format("image data remain=%d...", remain_data_len));
			}
		}
	}
}
