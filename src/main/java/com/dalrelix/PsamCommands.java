/*
 * Builds one request frame per device operation and hands reply PDUs to ResponseParser. Most
 * request methods let one PduWriter method fill a fresh scratch PDU, wrap it with a PacketFramer
 * builder into the caller's szPacketOut, store the frame length in nPacketOutLen[0] and return 0;
 * forwardFrame wraps the caller's PDU directly. Three framings appear: single-part 0x02 frames of
 * type 0x07, module frames of type 0x07 carrying a function code, and 0x7E frames. Each parse
 * method returns its ResponseParser method's result unchanged and adds no checks of its own.
 */
package com.dalrelix;

import slam.ajni.Psam_information_cls;

public class PsamCommands {
	
	/**
	 * Building a frame advances PacketFramer's shared sequence number, so even a frame that is
	 * never sent shifts the number of the next 0x02 or module frame.
	 */
	public static int queryDeviceInfo(byte[] szPacketOut, int[] nPacketOutLen)
	{
		final byte PACKET_TYPE 	= 0x07;
				
		// With a 256-byte scratch PDU and 10 bytes of 0x02 framing, szPacketOut needs at most 266
		// bytes here.
		final int nPduLenMax = 256;

		byte[] pdu = new byte[nPduLenMax];
		int[] pduLen = new int[1];
		
		PduWriter.writeInit(pdu,pduLen);
		nPacketOutLen[0] = PacketFramer.buildFrame02(PACKET_TYPE, (byte)1, (byte)1, pdu, pduLen[0], szPacketOut);
		return 0;
	}
	
	public static int parseDeviceInfo(byte[] szPdu, int nPduLen, byte[] szDevInfo)
	{
		return (ResponseParser.parseDeviceInfo(szPdu, nPduLen, szDevInfo));
	}
	
	/**
	 * szVersionType reaches writeVersion with no check; any range rule lives there.
	 */
	public static int queryVersion(byte szVersionType, byte[] szPacketOut, int[] nPacketOutLen)
	{
		final byte PACKET_TYPE 	= 0x07;
		final int nPduLenMax	= 256;
		
		byte[] pdu = new byte[nPduLenMax];
		int[] pduLen = new int[1];
		
		PduWriter.writeVersion(szVersionType, pdu,  pduLen);
		nPacketOutLen[0] = PacketFramer.buildFrame02(PACKET_TYPE, (byte)1, (byte)1, pdu, pduLen[0], szPacketOut);
		return 0;
	}
	
	public static int parseVersion(byte[] szPdu, int nPduLen, byte[] szVersionInfo)
	{
		return (ResponseParser.parseVersionInfo(szPdu, nPduLen, szVersionInfo));
	}
	
	/**
	 * Passes literals: type 7, part 1, total 1, module 0, function 0x34; the later module requests
	 * pass the same values through named constants and differ only in function code and PDU.
	 */
	public static int queryStatus(byte[] szPacketOut, int[] nPacketOutLen)
	{
		final int nPduLenMax	= 256;
		
		byte[] pdu = new byte[nPduLenMax];
		int[] pduLen = new int[1];
		
		PduWriter.writeNoOp(pdu,pduLen);
		nPacketOutLen[0] = PacketFramer.buildFrameModule(0x07, 0x01, 0x01, 0x00, 0x34, pdu, pduLen[0], szPacketOut);
		return 0;
	}
	
	/**
	 * 0x34 is 52, the number in this parser's name.
	 */
	public static int parseStatus(byte[] szPdu, int nPduLen)
	{
		return ResponseParser.parseStatusResponse52(szPdu, nPduLen);
	}
	
	/**
	 * Only the font type and bExtend vary; the other six format arguments are fixed at 0.
	 */
	public static int setFontStyle(byte szFontType, boolean bExtend, byte[] szPacketOut, int[] nPacketOutLen)
	{
		final byte PACKET_TYPE 	= 0x07;
		// ADDR and MODULE land in the frame's part and total bytes; the module byte itself is the
		// literal 0x00 passed below.
		final byte ADDR			= 0x01;
		final byte MODULE		= 0x01;
		final byte FUNC			= (byte) 0x35;
		
		final int nPduLenMax	= 256;
		
		byte[] pdu = new byte[nPduLenMax];
		int[] pduLen = new int[1];
		
		PduWriter.writeTextFormat((byte) 0, (byte) 0, (byte) 0, szFontType, (byte) 0, (byte) 0, (byte) 0, bExtend, pdu, pduLen);
		nPacketOutLen[0] = PacketFramer.buildFrameModule(PACKET_TYPE, ADDR, MODULE, (byte) 0x00, FUNC, pdu, pduLen[0], szPacketOut);
		return 0;
	}
	
	/**
	 * 0x35 is 53, matching the parser's number.
	 */
	public static int parseFontStyle(byte[] szPdu, int nPduLen)
	{
		return ResponseParser.parseOkResponse53(szPdu, nPduLen);
	}
	
	public static int setDotLines(byte szDotLines, byte[] szPacketOut, int[] nPacketOutLen)
	{
		final byte PACKET_TYPE 	= 0x07;
		final byte ADDR			= 0x01;
		final byte MODULE		= 0x01;
		final byte FUNC			= (byte) 0x36;
		
		final int nPduLenMax	= 256;
		
		byte[] pdu = new byte[nPduLenMax];
		int[] pduLen = new int[1];
		
		PduWriter.writeDotLines(szDotLines, pdu, pduLen);
		nPacketOutLen[0] = PacketFramer.buildFrameModule(PACKET_TYPE, ADDR, MODULE, (byte) 0x00, FUNC, pdu, pduLen[0], szPacketOut);
		return 0;
	}
	
	/**
	 * FUNC 0x36 is 54, the parser's number, the same pairing as the other module requests.
	 */
	public static int parseDotLines(byte[] szPdu, int nPduLen)
	{
		return ResponseParser.parseStatusResponse54(szPdu, nPduLen);
	}
	
	/**
	 * The scratch PDU is 256 bytes as elsewhere, so what writePrintText writes for nLen bytes of
	 * szPrintBuf must fit in it.
	 */
	public static int printText(byte[] szPrintBuf, int nLen, boolean bExtend, byte[] szPacketOut, int[] nPacketOutLen)
	{
		final byte PACKET_TYPE 	= 0x07;
		final byte ADDR			= 0x01;
		final byte MODULE		= 0x01;
		final byte FUNC			= (byte) 0x37;
		
		byte pdu[] = new byte[256];
		int[] pduLen = new int[1];	
		
		PduWriter.writePrintText(szPrintBuf, nLen, bExtend, pdu, pduLen);
		nPacketOutLen[0] = PacketFramer.buildFrameModule(PACKET_TYPE, ADDR, MODULE, (byte)0x00, FUNC, pdu, pduLen[0], szPacketOut);
		return 0;
	}
	
	/**
	 * 0x37 is 55.
	 */
	public static int parsePrintText(byte[] szPdu, int nPduLen)
	{
		return ResponseParser.parseStatusResponse55(szPdu, nPduLen);
	}
	
	public static int printBitmap(int nWidth, int nHeight, byte szLocation, byte szTopSpace,
			byte szBottomSpace, int nBmpLen, byte[]szBmpData, int nOffset, byte[] szPacketOut, int[] nPacketOutLen)
	{
		final byte PACKET_TYPE 	= 0x07;
		final byte ADDR			= 0x01;
		final byte MODULE		= 0x01;
		final byte FUNC			= (byte) 0x38;
		
		// Bitmap PDUs get 4096 bytes, so with 12 bytes of module framing szPacketOut may need up
		// to 4108 bytes.
		final int nPduLenMax	= 4096;
		
		byte[] pdu = new byte[nPduLenMax];
		int[] pduLen = new int[1];
		
		PduWriter.writeBitmap(nWidth, nHeight, szLocation, szTopSpace, szBottomSpace, nBmpLen, szBmpData, nOffset, pdu, pduLen);
		nPacketOutLen[0] = PacketFramer.buildFrameModule(PACKET_TYPE, ADDR, MODULE, (byte) 0x00, FUNC, pdu, pduLen[0], szPacketOut);
		return 0;
	}
	
	/**
	 * 0x38 is 56.
	 */
	public static int parsePrintBitmap(byte[] szPdu, int nPduLen)
	{
		return ResponseParser.parseStatusResponse56(szPdu, nPduLen);
	}
	
	/**
	 * No scratch buffer or PduWriter step: szPdu is framed as it is with function 0x39, so nPduLen
	 * must not exceed szPdu.length and szPacketOut needs nPduLen + 12 bytes.
	 */
	public static int forwardFrame(byte[] szPdu, int nPduLen, byte[] szPacketOut, int[] nPacketOutLen)
	{
		final byte PACKET_TYPE 	= 0x07;
		final byte ADDR			= 0x01;
		final byte MODULE		= 0x01;
		final byte FUNC			= (byte) 0x39;
		
		nPacketOutLen[0] = PacketFramer.buildFrameModule(PACKET_TYPE, ADDR, MODULE, (byte) 0x00, FUNC, szPdu, nPduLen, szPacketOut);
		return 0;
	}
	
	/**
	 * 0x39 is 57.
	 */
	public static int parseForwardFrame(byte[] szPdu, int nPduLen)
	{
		return ResponseParser.parseStatusResponse57(szPdu, nPduLen);
	}
	
	/**
	 * Battery (005b): 5B 00 in a plain 0x02 frame, answered as parseBatteryInfo reads it.
	 */
	public static int queryHardwareInfo(byte[] szPacketOut, int[] nPacketOutLen)
	{
		final byte PACKET_TYPE 	= 0x07;
		
		final int nPduLenMax	= 256;
		
		byte pdu[] = new byte[nPduLenMax];
		int[] pduLen = new int[1];
		
		// Plain 0x02 framing, so unlike the module requests the PDU carries no separate function
		// or module byte.
		PduWriter.writeRetain(pdu, pduLen);
		nPacketOutLen[0] = PacketFramer.buildFrame02(PACKET_TYPE, (byte)1, (byte)1, pdu, pduLen[0], szPacketOut);
		return 0;
	}
	
	public static int parseQueryPrinter(byte[] szPdu, int nPduLen)
	{
		return ResponseParser.parseValueResponse58(szPdu, nPduLen);
	}
	
	public static int setPrintDensity(byte szDensity, byte[] szPacketOut, int[] nPacketOutLen)
	{
		final byte PACKET_TYPE 	= 0x07;
		final byte ADDR			= 0x01;
		final byte MODULE		= 0x01;
		final byte FUNC			= (byte) 0x55;
		
		final int nPduLenMax	= 256;
		
		byte[] pdu = new byte[nPduLenMax];
		int[] pduLen = new int[1];
		
		PduWriter.writeDensity(szDensity, pdu, pduLen);
		nPacketOutLen[0] = PacketFramer.buildFrameModule(PACKET_TYPE, ADDR, MODULE, (byte) 0x00, FUNC, pdu, pduLen[0], szPacketOut);
		return 0;
	}
	
	/**
	 * 0x55 is 85, the parser's number.
	 */
	public static int parseSetPrintDensity(byte[] szPdu, int nPduLen)
	{
		return ResponseParser.parseStatusResponse85(szPdu, nPduLen);
	}
	
	public static int queryPrinter(byte[] szPacketOut, int[] nPacketOutLen)
	{
		final byte PACKET_TYPE 	= 0x07;
		final byte ADDR			= 0x01;
		final byte MODULE		= 0x01;
		// Black mark (003a): 0x3A is 58, which matches parseValueResponse58 used by
		// parseQueryPrinter.
		final byte FUNC			= (byte) 0x3A;
		
		final int nPduLenMax	= 256;
		
		byte[] pdu = new byte[nPduLenMax];
		int[] pduLen = new int[1];
		
		PduWriter.writeNoOp3(pdu, pduLen);
		nPacketOutLen[0] = PacketFramer.buildFrameModule(PACKET_TYPE, ADDR, MODULE, (byte) 0x00, FUNC, pdu, pduLen[0], szPacketOut);
		return 0;
	}
	
	public static int parseQueryCardSlot(byte[] szPdu, int nPduLen)
	{
		return ResponseParser.parseFlagResponse62(szPdu, nPduLen);
	}
	
	/**
	 * From here through queryTerminalId every request uses the same single-part 0x02 framing of
	 * type 7; they differ only in the PduWriter call and its arguments, and each parse method uses
	 * its own ResponseParser call.
	 */
	public static int  powerOnSlot(byte szSlotIdx, byte[] szPacketOut, int[] nPacketOutLen)
	{
		final byte PACKET_TYPE 	= 0x07;
		
		final int nPduLenMax	= 256;
		
		byte[] pdu = new byte[nPduLenMax];
		int[] pduLen = new int[1];
		
		PduWriter.writeSlotSelect(szSlotIdx, pdu, pduLen);
		nPacketOutLen[0] = PacketFramer.buildFrame02(PACKET_TYPE, (byte)1, (byte)1, pdu, pduLen[0], szPacketOut);
		return 0;
	}
	
	public static int parsePowerOn(byte[] szPdu, int nPduLen)
	{
		return ResponseParser.parseByteResponse64(szPdu, nPduLen);
	}
	
	public static int setSlotVoltage(byte szSlotIdx, byte szVolType, byte[] szPacketOut, int[] nPacketOutLen)
	{
		final byte PACKET_TYPE 	= 0x07;
		
		final int nPduLenMax	= 256;

		byte[] pdu = new byte[nPduLenMax];
		
		int[] pduLen = new int[1];
		
		PduWriter.writeSlotVolume(szSlotIdx, szVolType, pdu, pduLen);
		nPacketOutLen[0] = PacketFramer.buildFrame02(PACKET_TYPE, (byte)1, (byte)1, pdu, pduLen[0], szPacketOut);
		return 0;
	}
	
	/**
	 * szAck and the single-element nAckLen are the outputs parseAckResponse63 fills.
	 */
	public static int parseAck(byte[] szPdu, int nPduLen, byte[] szAck, int[] nAckLen)
	{
		return ResponseParser.parseAckResponse63(szPdu, nPduLen, szAck, nAckLen);
	}
	
	/**
	 * Whatever writeApdu writes for the slot and nApduLen bytes of szApdu must fit the 256-byte
	 * scratch PDU.
	 */
	public static int transmitApdu(byte szSlotIdx, byte[] szApdu, int nApduLen, byte[] szPacketOut, int[] nPacketOutLen)
	{
		final byte PACKET_TYPE 	= 0x07;
		
		final int nPduLenMax	= 256;
		
		byte pdu[] = new byte[nPduLenMax];
		int[] pduLen = new int[1];
		
		PduWriter.writeApdu(szSlotIdx, szApdu, nApduLen, pdu, pduLen);
		nPacketOutLen[0] = PacketFramer.buildFrame02(PACKET_TYPE, (byte)1, (byte)1, pdu, pduLen[0], szPacketOut);
		return 0;
	}
	
	public static int parseApdu(byte[] szPdu, int nPduLen, byte[] szAck, int[] nAckLen)
	{	
		return (ResponseParser.parseAckResponse65(szPdu, nPduLen, szAck, nAckLen));
	}
	
	/**
	 * Both key arrays go to writeAppKeys as given; how many bytes of each it reads is decided
	 * there.
	 */
	public static int initKeys(byte szSlotIdx, byte[] szMasterKey, byte[] szAppKey, byte[] szPacketOut, int[] nPacketOutLen)
	{
		final byte PACKET_TYPE	= 0x07;
		
		final int nPduLenMax	= 256;
		
		byte[] pdu = new byte[nPduLenMax];
		
		int[] pduLen = new int[1];
		
		PduWriter.writeAppKeys(szSlotIdx, szMasterKey, szAppKey, pdu, pduLen);
		nPacketOutLen[0] = PacketFramer.buildFrame02(PACKET_TYPE, (byte)1, (byte)1, pdu, pduLen[0], szPacketOut);
		return 0;
	}
	
	/**
	 * Results go into the caller's Psam_information_cls object instead of a byte array.
	 */
	public static int parseKeyInfo(byte[] szPdu, int nPduLen, Psam_information_cls psamInfo)
	{
		return ResponseParser.parsePsamInfo(szPdu, nPduLen, psamInfo);
	}
	
	/**
	 * The slot, master key, DES type and nDesLen bytes of szDesData are all written into one
	 * 256-byte scratch PDU, so together they must fit there.
	 */
	public static int encryptDes(byte szSlotIdx, byte[] szMasterKey, byte szDesType, int nDesLen, byte[] szDesData, byte[] szPacketOut, int[] nPacketOutLen)
	{
		final byte PACKET_TYPE	= 0x07;
		
		final int nPduLenMax 	= 256;
		
		byte[] pdu = new byte[nPduLenMax];
		int[] pduLen = new int[1];
		
		PduWriter.writeDesData(szSlotIdx, szMasterKey, szDesType, nDesLen, szDesData, pdu, pduLen);
		nPacketOutLen[0] = PacketFramer.buildFrame02(PACKET_TYPE, (byte)1, (byte)1, pdu, pduLen[0], szPacketOut);
		return 0;
	}
	
	/**
	 * nDesOutLen is a one-element array so that a length can come back beside the return code.
	 */
	public static int parseEncryptDes(byte[] szPdu, int nPduLen, byte[] szDesOut, int[] nDesOutLen)
	{
		return ResponseParser.parseDesResponse67(szPdu, nPduLen, szDesOut, nDesOutLen);
	}
	
	public static int authenticateMasterKey(byte szSlotIdx, byte[] szMasterKey, byte[] szPacketOut, int[] nPacketOutLen )
	{
		final byte PACKET_TYPE 	= 0x07;
		
		final int nPduLenMax	= 256;
		
		byte[] pdu = new byte[nPduLenMax];
		
		int[] pduLen = new int[1];
		
		PduWriter.writeMasterKey(szSlotIdx, szMasterKey, pdu, pduLen);
		nPacketOutLen[0] = PacketFramer.buildFrame02(PACKET_TYPE, (byte)1, (byte)1, pdu, pduLen[0], szPacketOut);
		return 0;
	}
	
	/**
	 * Card number and valid date arrive in two separate caller arrays.
	 */
	public static int parseAuthenticate(byte[] szPdu, int nPduLen, byte[] szCardNo, byte[] szValidDate)
	{
		return ResponseParser.parseCardInfo68(szPdu, nPduLen, szCardNo, szValidDate);
	}
	
	/**
	 * Old and new PIN each come with their own length byte, so they need not match in length; the
	 * slot and master key travel in the same PDU.
	 */
	public static int changePin(byte szSlotIdx, byte[] szMasterKey, byte szOldPinLen, byte[] szOldPin, 
			byte szNewPinLen, byte[] szNewPin, byte[] szPacketOut, int[] nPacketOutLen )
	{
		final byte PACKET_TYPE 	= 0x07;
		
		final int nPduLenMax	= 256;
				
		byte[] pdu = new byte[nPduLenMax];
		
		int[] pduLen = new int[1];

		PduWriter.writeChangePin(szSlotIdx, szMasterKey, szOldPinLen, szOldPin, szNewPinLen, szNewPin, pdu, pduLen);
		nPacketOutLen[0] = PacketFramer.buildFrame02(PACKET_TYPE, (byte)1, (byte)1, pdu, pduLen[0], szPacketOut);
		return 0;
	}
	
	public static int parseChangePin(byte[] szPdu, int nPduLen, byte[] szLeftTimes)
	{
		return ResponseParser.parseLeftTimes69(szPdu, nPduLen, szLeftTimes);
	}
	
	public static int verifyPin(byte szSlotIdx, byte[] szMasterKey, byte szPinLen, byte[] szPin, byte[] szPacketOut,  int[] nPacketOutLen)
	{
		final byte PACKET_TYPE 	= 0x07;
		
		final int nPduLenMax	= 256;
				
		byte[] pdu = new byte[nPduLenMax];
		
		int[] pduLen = new int[1];
		
		PduWriter.writeVerifyPin(szSlotIdx, szMasterKey, szPinLen, szPin, pdu, pduLen);
		nPacketOutLen[0] = PacketFramer.buildFrame02(PACKET_TYPE, (byte)1, (byte)1, pdu, pduLen[0], szPacketOut);
		return 0;
	}
	
	/**
	 * Fills two outputs at once, szLeftTimes and psamInfo, through a single parseKeyInfo70 call.
	 */
	public static int parseVerifyPin(byte[] szPdu, int nPduLen, byte[] szLeftTimes, Psam_information_cls psamInfo)
	{
		return ResponseParser.parseKeyInfo70(szPdu, nPduLen, szLeftTimes, psamInfo);
	}
	
	public static int setStatusWord(byte szSw, byte[] szPacketOut, int[] nPacketOutLen)
	{
		final byte PACKET_TYPE 	= 0x07;
		
		final int nPduLenMax	= 256;
		
		byte[] pdu = new byte[nPduLenMax];
		
		int[] pduLen = new int[1];
		
		PduWriter.writeSwStatus(szSw, pdu, pduLen);
		nPacketOutLen[0] = PacketFramer.buildFrame02(PACKET_TYPE, (byte)1, (byte)1, pdu, pduLen[0], szPacketOut);
		return 0;
	}
	
	public static int parseStatusWord(byte[] szPdu, int nPduLen)
	{
		return ResponseParser.parseResponse82(szPdu, nPduLen);
	}
	
	public static int setLed(byte szLedType, byte szLedSw, byte[] szPacketOut, int[] nPacketOutLen)
	{
		final byte PACKET_TYPE 	= 0x07;
		
		final int nPduLenMax	= 256;
		
		byte[] pdu = new byte[nPduLenMax];
		
		int[] pduLen = new int[1];
		
		PduWriter.writeLed(szLedType, szLedSw, pdu, pduLen);
		nPacketOutLen[0] = PacketFramer.buildFrame02(PACKET_TYPE, (byte)1, (byte)1, pdu, pduLen[0], szPacketOut);
		return 0;
	}
	
	public static int parseLed(byte[] szPdu, int nPduLen)
	{
		return ResponseParser.parseResponse83(szPdu, nPduLen);
	}
	
	public static int queryTerminalId(byte[] szPacketOut, int[] nPacketOutLen)
	{
		final byte PACKET_TYPE 	= 0x07;
		
		final int nPduLenMax	= 256;
		
		byte[] pdu = new byte[nPduLenMax];
		
		int[] pduLen = new int[1];
		
		PduWriter.writeEject(pdu, pduLen);
		nPacketOutLen[0] = PacketFramer.buildFrame02(PACKET_TYPE, (byte)1, (byte)1, pdu, pduLen[0], szPacketOut);
		return 0;
	}
	
	public static int parseTerminalId(byte[] szPdu, int nPduLen)
	{
		return ResponseParser.parseResponse90(szPdu, nPduLen);
	}
	
	/**
	 * ID card detect (0501): a 0x7E frame of type 5, command 1, answered by a 0x7E frame.
	 */
	public static int queryBattery(byte[] szPacketOut, int[] nPacketOutLen)
	{
		// PACKET_TYPE fills the 0x7E frame's direction byte and 1 its command byte; buildFrame7E
		// writes no sequence number, so this request leaves the shared counter untouched.
		final byte PACKET_TYPE 	= 0x05;
		
		final int nPduLenMax	= 256;
		
		byte[] pdu = new byte[nPduLenMax];
		
		int[] pduLen = new int[1];
		
		PduWriter.writeNoOp4(pdu, pduLen);
		nPacketOutLen[0] = PacketFramer.buildFrame7E(PACKET_TYPE, (byte)1, pdu, pduLen[0], szPacketOut);
		return 0;
	}
	
	public static int parseBattery(byte[] szPdu, int nPduLen, byte[] szBatType, short[] nBatVoltage)
	{
		return ResponseParser.parseBatteryInfo(szPdu, nPduLen, szBatType, nBatVoltage);
	}
	
	/**
	 * Same direction 5 and command 1 as queryBattery, so only the writeQuery PDU tells the two
	 * requests apart.
	 */
	public static int queryCardSlot(byte[] szPacketOut, int[] nPacketOutLen)
	{
		final byte PACKET_TYPE 	= 0x05;
		
		final int nPduLenMax	= 256;
		
		byte[] pdu = new byte[nPduLenMax];
		
		int[] pduLen = new int[1];
		
		PduWriter.writeQuery(pdu, pduLen);
		nPacketOutLen[0] = PacketFramer.buildFrame7E(PACKET_TYPE, (byte)1, pdu, pduLen[0], szPacketOut);
		return 0;
	}
	
	public static int parseCardInfo(byte[] szPdu, int nPduLen, byte[] szInfo)
	{
		return ResponseParser.parseDataBlock(szPdu, nPduLen, szInfo);
	}
	
	/**
	 * Direction 3 and command 2; the frame is the writeIdCardInfo PDU plus 8 bytes, at most 264
	 * with the 256-byte scratch buffer.
	 */
	public static int queryCardInfo(byte[] szInfoIdCard, byte[] szPacketOut, int[] nPacketOutLen)
	{
		final byte PACKET_TYPE 	= 0x03;
		
		final int nPduLenMax	= 256;
		
		byte[] pdu = new byte[nPduLenMax];
		
		int[] pduLen = new int[1];
		
		PduWriter.writeIdCardInfo(szInfoIdCard, pdu, pduLen);
		nPacketOutLen[0] = PacketFramer.buildFrame7E(PACKET_TYPE, (byte)2, pdu, pduLen[0], szPacketOut);
		return 0;
	}
	
	public static int parseCardData(byte[] szPdu, int nPduLen, byte[] szData)
	{
		return ResponseParser.parseRawData(szPdu, nPduLen, szData);
	}
}
