/*
 * Decodes the device's response frames into result codes and caller-supplied output buffers. Every
 * decoder first checks that byte 0 echoes the expected command and byte 1 is zero, and returns -6
 * otherwise. It then either turns the result or status byte into an int, or copies payload bytes
 * at fixed offsets into arrays passed by the caller. Single-element arrays serve as
 * out-parameters. There is no shared state, so decoders may be called in any order. Only the
 * length-prefixed decoders bound their copy with dataFits; the fixed-layout ones throw
 * IndexOutOfBoundsException from System.arraycopy when the buffer is shorter than the layout.
 */
package com.dalrelix;

import android.util.Log;

import slam.ajni.Psam_information_cls;

/**
 * Each function parses the payload from an APDU response.
 * Responses start with [cmd][0x00]; -6 is returned when that header does not match.
 */
public class ResponseParser {

    // Layout: [0x30][0x00][result][info]
    public static int parseDeviceInfo(byte[] szPdu, int nPduLen, byte[] szDevInfo) {
        int nRet = 0;
        byte pSt;
        int offset = 0;
        // offset advances past each byte as it is read, so after the three header checks it is 3
        // and points at the first info byte.
        pSt = szPdu[offset++];
        if (pSt != 0x30) {
            return -6;
        }
        pSt = szPdu[offset++];
        if (pSt != 0x00) {
            return -6;
        }
        pSt = szPdu[offset++];
        // A non-zero result byte maps to -1, and szDevInfo is left untouched.
        if (pSt != 0x00) {
            return -1;
        }
        // Copies everything after the three-byte prefix, for example nPduLen 20 copies 17 bytes
        // into szDevInfo[0..16]; szDevInfo must hold nPduLen - 3 bytes.
        System.arraycopy(szPdu, offset, szDevInfo, 0, nPduLen - 3);
        return nRet;
    }

    // Layout: [0x31][0x00][result][version]
    public static int parseVersionInfo(byte[] szPdu, int nPduLen, byte[] szVersionInfo) {
        int nRet = 0;
        byte pSt;
        int offset = 0;
        pSt = szPdu[offset++];
        if (pSt != 0x31) {
            return -6;
        }
        pSt = szPdu[offset++];
        if (pSt != 0x00) {
            return -6;
        }
        pSt = szPdu[offset++];
        if (pSt != 0x00) {
            return -1;
        }
        // Same rule as the device info copy: nPduLen 12 yields 9 version bytes starting at
        // szPdu[3].
        System.arraycopy(szPdu, offset, szVersionInfo, 0, nPduLen - 3);
        return nRet;
    }

    // Maps the printer status byte to a result code; 0 when no bit is set
    private static int decodeStatusByte(byte status) {
        int nRet = 0;
        // Masking with 0xff logs a negative byte as two hex digits, so 0xF0 prints f0 rather than
        // a sign-extended value.
        Log.d("", String.format("Printer Status=%02x", status & 0xff));
        if (status != 0) {
            // Bits are tested in a fixed priority, so 0x10 wins over the others: status 0x11 gives
            // 102, not 98.
            if ((status & 0x10) != 0)
                nRet = 102;
            else if ((status & 0x01) != 0)
                nRet = 98;
            else if ((status & 0x02) != 0)
                nRet = 99;
            else if ((status & 0x04) != 0)
                nRet = 100;
            else if ((status & 0x08) != 0)
                nRet = 101;
            else
                nRet = -1;
        }
        return nRet;
    }

    // True when len bytes from offset lie within the response and fit into dst
    private static boolean dataFits(byte[] szPdu, int nPduLen, int offset, byte[] dst, int len) {
        // Caps the readable span by both the declared length and the real array size, so a
        // declared nPduLen larger than the array cannot widen it; with nPduLen 10 and offset 5,
        // avail is 5, and a len of 6 fails.
        int avail = Math.min(nPduLen, szPdu.length) - offset;
        // A negative len, a null destination or a destination shorter than len also fail.
        return len >= 0 && len <= avail && dst != null && len <= dst.length;
    }

    // Layout: [0x34][0x00][printer status]
    public static int parseStatusResponse52(byte[] szPdu, int nPduLen) {
        byte pSt;
        int offset = 0;
        pSt = szPdu[offset++];
        if (pSt != 0x34) {
            return -6;
        }
        pSt = szPdu[offset++];
        if (pSt != 0x00) {
            return -6;
        }
        pSt = szPdu[offset++];
        // Unlike the info decoders, the third byte is a status bit field decoded by
        // decodeStatusByte rather than a plain result code.
        return decodeStatusByte(pSt);
    }

    /**
     * Accepts command 0x35 and returns 0 only when the result byte is zero, otherwise -1; masking
     * with 0xff makes the comparisons independent of byte sign.
     */
    public static int parseOkResponse53(byte[] szPdu, int nPduLen) {
        int offset = 0;
        if ((szPdu[offset++] & 0xff) != 0x35) {
            return -6;
        }
        if ((szPdu[offset++] & 0xff) != 0x00) {
            return -6;
        }
        if ((szPdu[offset++] & 0xff) == 0x00) {
            return 0;
        }
        return -1;
    }

    // Layout: [0x36][0x00][printer status]
    public static int parseStatusResponse54(byte[] szPdu, int nPduLen) {
        byte pSt;
        int offset = 0;
        pSt = szPdu[offset++];
        if (pSt != 0x36) {
            return -6;
        }
        pSt = szPdu[offset++];
        if (pSt != 0x00) {
            return -6;
        }
        pSt = szPdu[offset++];
        // Same decoding as parseStatusResponse52; only the expected command byte 0x36 differs.
        return decodeStatusByte(pSt);
    }

    // Layout: [0x37][0x00][printer status]
    public static int parseStatusResponse55(byte[] szPdu, int nPduLen) {
        byte pSt;
        int offset = 0;
        pSt = szPdu[offset++];
        if (pSt != 0x37) {
            return -6;
        }
        pSt = szPdu[offset++];
        if (pSt != 0x00) {
            return -6;
        }
        pSt = szPdu[offset++];
        // Same decoding as the other status responses, for command 0x37.
        return decodeStatusByte(pSt);
    }

    // Layout: [0x38][0x00][printer status]
    public static int parseStatusResponse56(byte[] szPdu, int nPduLen) {
        byte pSt;
        int offset = 0;
        pSt = szPdu[offset++];
        if (pSt != 0x38) {
            return -6;
        }
        pSt = szPdu[offset++];
        if (pSt != 0x00) {
            return -6;
        }
        pSt = szPdu[offset++];
        // Same decoding as the other status responses, for command 0x38.
        return decodeStatusByte(pSt);
    }

    // Layout: [0x39][0x00][printer status]
    public static int parseStatusResponse57(byte[] szPdu, int nPduLen) {
        byte pSt;
        int offset = 0;
        pSt = szPdu[offset++];
        if (pSt != 0x39) {
            return -6;
        }
        pSt = szPdu[offset++];
        if (pSt != 0x00) {
            return -6;
        }
        pSt = szPdu[offset++];
        // Same decoding as the other status responses, for command 0x39.
        return decodeStatusByte(pSt);
    }

    // Returns the raw result byte of a 0x3A response
    public static int parseValueResponse58(byte[] szPdu, int nPduLen) {
        int nRet;
        int offset = 0;
        if ((szPdu[offset++] & 0xff) != 0x3A) {
            return -6;
        }
        if (szPdu[offset++] != 0x00) {
            return -6;
        }
        // The byte is sign-extended into the int, so result bytes 0x80 to 0xFF come back as -128
        // to -1, and 0x05 comes back as 5.
        nRet = szPdu[offset++];
        return nRet;
    }

    // Layout: [0x55][0x00][printer status]
    public static int parseStatusResponse85(byte[] szPdu, int nPduLen) {
        byte pSt;
        int offset = 0;
        pSt = szPdu[offset++];
        if (pSt != 0x55) {
            return -6;
        }
        pSt = szPdu[offset++];
        if (pSt != 0x00) {
            return -6;
        }
        pSt = szPdu[offset++];
        // Same decoding as the other status responses, for command 0x55.
        return decodeStatusByte(pSt);
    }

    /**
     * Collapses the result byte of a 0x3E response to two values: 0x31 for any non-zero byte, and
     * 0x00 otherwise.
     */
    public static int parseFlagResponse62(byte[] szPdu, int nPduLen) {
        int offset = 0;
        if ((szPdu[offset++] & 0xff) != 0x3E) {
            return -6;
        }
        if (szPdu[offset++] != 0x00) {
            return -6;
        }
        if ((szPdu[offset++] & 0xff) != 0x00) {
            return 0x31;
        }
        return 0x00;
    }

    // Layout: [0x3f][0x00][result][2-byte length][data]
    public static int parseAckResponse63(byte[] szPdu, int nPduLen, byte[] szAck, int[] nAckLen) {
        int offset = 0;
        byte pSt;
        byte[] szLen = new byte[2];
        pSt = szPdu[offset++];
        if (pSt != 0x3f) {
            return -6;
        }
        pSt = szPdu[offset++];
        if (pSt != 0x00) {
            return -6;
        }
        pSt = szPdu[offset++];
        if (pSt != 0x00) {
            // A non-zero result byte is returned as is, sign-extended. In that case nAckLen and
            // szAck are not written.
            return pSt;
        }
        pSt = szPdu[offset++];
        szLen[0] = pSt;
        // szPdu[4] is the byte at the current offset, so the two length bytes are [3] and [4]; how
        // they combine is up to ByteUtils.bytesToInt.
        szLen[1] = szPdu[4];
        // nAckLen is set before the fit check, so the caller sees the declared length even when -1
        // is returned.
        nAckLen[0] = ByteUtils.bytesToInt(szLen);
        // Moves offset from 4 to 5, the first data byte.
        offset++;
        // A zero length copies nothing and still returns 0.
        if (nAckLen[0] != 0) {
            if (!dataFits(szPdu, nPduLen, offset, szAck, nAckLen[0])) {
                return -1;
            }
            System.arraycopy(szPdu, offset, szAck, 0, nAckLen[0]);
        }
        return 0;
    }

    public static int parseByteResponse64(byte[] szPdu, int nPduLen) {
        int nRet;
        byte pSt;
        int offset = 0;
        pSt = szPdu[offset++];
        if (pSt != 0x40) {
            return -6;
        }
        pSt = szPdu[offset++];
        if (pSt != 0x00) {
            return -6;
        }
        pSt = szPdu[offset++];
        if (pSt == 0x00) {
            nRet = 0;
        }
        else {
            nRet = pSt;
        }
        return nRet;
    }

    // Layout: [0x41][0x00][result][2-byte length][data]
    public static int parseAckResponse65(byte[] szPdu, int nPduLen, byte[] szAck, int[] nAckLen) {
        int offset = 0;
        byte pSt;
        byte[] szLen = new byte[2];
        pSt = szPdu[offset++];
        if (pSt != 0x41) {
            return -6;
        }
        pSt = szPdu[offset++];
        if (pSt != 0x00) {
            return -6;
        }
        pSt = szPdu[offset++];
        if (pSt != 0x00) {
            // Returns the non-zero result byte sign-extended; the output arrays stay untouched.
            return pSt;
        }
        pSt = szPdu[offset++];
        szLen[0] = pSt;
        szLen[1] = szPdu[4];
        // Length comes from bytes [3] and [4], and the data begins at offset 5, exactly as in
        // parseAckResponse63.
        nAckLen[0] = ByteUtils.bytesToInt(szLen);
        offset++;
        if (nAckLen[0] != 0) {
            if (!dataFits(szPdu, nPduLen, offset, szAck, nAckLen[0])) {
                return -1;
            }
            // Copy happens only after dataFits confirms that both the response and szAck can hold
            // nAckLen[0] bytes.
            System.arraycopy(szPdu, offset, szAck, 0, nAckLen[0]);
        }
        return 0;
    }

    /**
     * Reads a fixed-layout record from a 0x42 response into the fields of info. The declared
     * length is skipped, not checked: the layout alone spans bytes 0 to 235, so the buffer needs
     * at least 236 bytes. Each array field of info must be at least as long as its copy.
     */
    public static int parsePsamInfo(byte[] szPdu, int nPduLen, Psam_information_cls info) {
        byte pCur;
        int offset = 0;
        byte[] szLen = new byte[2];
        pCur = szPdu[offset++];
        if (pCur != 0x42) {
            return -6;
        }
        pCur = szPdu[offset++];
        if (pCur != 0x00) {
            return -6;
        }
        pCur = szPdu[offset++];
        if (pCur != 0x00) {
            return pCur;
        }
        offset += 2; // skip length bytes [3,4]
        // The status byte sits at index 5, and serialNo starts at index 6.
        pCur = szPdu[offset++];
        info.status = pCur;
        System.arraycopy(szPdu, offset, info.serialNo, 0, 21);
        offset += 21;
        System.arraycopy(szPdu, offset, info.terminalCode, 0, 21);
        offset += 21;
        System.arraycopy(szPdu, offset, info.cardNo, 0, 31);
        offset += 31;
        System.arraycopy(szPdu, offset, info.cardName, 0, 31);
        offset += 31;
        System.arraycopy(szPdu, offset, info.cardAddress, 0, 31);
        offset += 31;
        System.arraycopy(szPdu, offset, info.issueTime, 0, 21);
        offset += 21;
        System.arraycopy(szPdu, offset, info.expireTime, 0, 21);
        offset += 21;
        System.arraycopy(szPdu, offset, info.randomNum, 0, 4);
        offset += 4;
        pCur = szPdu[offset++];
        // szLen is reused for every two-byte field; both bytes are overwritten each time, so no
        // earlier value leaks into the next field.
        szLen[0] = pCur;
        pCur = szPdu[offset++];
        szLen[1] = pCur;
        // The narrowing cast keeps the low 16 bits of whatever bytesToInt returns.
        info.typeCode = (short) ByteUtils.bytesToInt(szLen);
        pCur = szPdu[offset++];
        szLen[0] = pCur;
        pCur = szPdu[offset++];
        szLen[1] = pCur;
        info.slotNo = (short) ByteUtils.bytesToInt(szLen);
        System.arraycopy(szPdu, offset, info.pinCode, 0, 4);
        offset += 4;
        pCur = szPdu[offset++];
        szLen[0] = pCur;
        pCur = szPdu[offset++];
        szLen[1] = pCur;
        info.maxLen = (short) ByteUtils.bytesToInt(szLen);
        pCur = szPdu[offset++];
        szLen[0] = pCur;
        pCur = szPdu[offset++];
        szLen[1] = pCur;
        info.nameLen = (short) ByteUtils.bytesToInt(szLen);
        System.arraycopy(szPdu, offset, info.keyIndex, 0, 4);
        offset += 4;
        pCur = szPdu[offset++];
        szLen[0] = pCur;
        pCur = szPdu[offset++];
        szLen[1] = pCur;
        info.pinLen = (short) ByteUtils.bytesToInt(szLen);
        pCur = szPdu[offset++];
        szLen[0] = pCur;
        pCur = szPdu[offset++];
        szLen[1] = pCur;
        info.keyLen = (short) ByteUtils.bytesToInt(szLen);
        System.arraycopy(szPdu, offset, info.authCode, 0, 4);
        offset += 4;
        pCur = szPdu[offset++];
        szLen[0] = pCur;
        pCur = szPdu[offset++];
        szLen[1] = pCur;
        info.seqNo = (short) ByteUtils.bytesToInt(szLen);
        pCur = szPdu[offset++];
        szLen[0] = pCur;
        pCur = szPdu[offset++];
        szLen[1] = pCur;
        info.timeout = (short) ByteUtils.bytesToInt(szLen);
        // branchCode occupies bytes 215 to 235, the last bytes the layout reads.
        System.arraycopy(szPdu, offset, info.branchCode, 0, 21);
        offset += 21;
        return 0;
    }

    // Layout: [0x43][0x00][result][2-byte length][data]
    public static int parseDesResponse67(byte[] szPdu, int nPduLen, byte[] szDesOut, int[] nDesOutLen) {
        int offset = 0;
        byte pSt;
        byte[] szLen = new byte[2];
        pSt = szPdu[offset++];
        if (pSt != 0x43) {
            return -6;
        }
        pSt = szPdu[offset++];
        if (pSt != 0x00) {
            return -6;
        }
        pSt = szPdu[offset++];
        if (pSt != 0x00) {
            return pSt;
        }
        pSt = szPdu[offset++];
        szLen[0] = pSt;
        pSt = szPdu[offset++];
        szLen[1] = pSt;
        // Data is copied from the fixed index 5, which is where offset stands after the two length
        // bytes.
        nDesOutLen[0] = ByteUtils.bytesToInt(szLen);
        if (nDesOutLen[0] != 0) {
            // With nPduLen 13 and a declared length of 8, avail is 8 and the copy proceeds; a
            // declared length of 9 returns -1.
            if (!dataFits(szPdu, nPduLen, 5, szDesOut, nDesOutLen[0])) {
                return -1;
            }
            System.arraycopy(szPdu, 5, szDesOut, 0, nDesOutLen[0]);
        }
        return 0;
    }

    public static int parseCardInfo68(byte[] szPdu, int nPduLen, byte[] szCardNo, byte[] szValidDate) {
        int offset = 0;
        if ((szPdu[offset++] & 0xff) != 0x44) {
            return -6;
        }
        if ((szPdu[offset++] & 0xff) != 0x00) {
            return -6;
        }
        if ((szPdu[offset++] & 0xff) != 0x00) {
            // szPdu[2] is the result byte just tested, returned sign-extended.
            return szPdu[2];
        }
        offset += 2; // skip length bytes [3,4]
        // The card number fills bytes 5 to 21 and the valid date fills bytes 22 to 29, so at least
        // 30 bytes are needed; szCardNo needs 17 bytes and szValidDate needs 8.
        System.arraycopy(szPdu, offset, szCardNo, 0, 17);
        offset += 17;
        System.arraycopy(szPdu, offset, szValidDate, 0, 8);
        offset += 8;
        return 0;
    }

    // On failure the first data byte holds the remaining attempts
    public static int parseLeftTimes69(byte[] szPdu, int nPduLen, byte[] szLeftTimes) {
        int nRet;
        int offset = 0;
        if ((szPdu[offset++] & 0xff) != 0x45) {
            return -6;
        }
        if (szPdu[offset++] != 0x00) {
            return -6;
        }
        // The result byte is both the return value and the switch: zero means success and leaves
        // szLeftTimes untouched.
        nRet = szPdu[offset++];
        if (nRet != 0x00) {
            // Only a non-zero length from bytes [3] and [4] makes byte 5 the attempt count;
            // otherwise szLeftTimes[0] keeps its old value.
            int nLen = ByteUtils.bytesToInt(new byte[]{szPdu[3], szPdu[4]});
            offset += 2;
            if (nLen != 0) {
                szLeftTimes[0] = szPdu[offset++];
            }
        }
        return nRet;
    }

    /**
     * On failure it behaves like parseLeftTimes69 and also logs the remaining attempt count. On
     * success it fills info from a fixed layout spanning bytes 0 to 656, so the buffer needs at
     * least 657 bytes.
     */
    public static int parseKeyInfo70(byte[] szPdu, int nPduLen, byte[] szLeftTimes, Psam_information_cls info) {
        int nRet;
        int offset = 0;
        if ((szPdu[offset++] & 0xff) != 0x46) {
            return -6;
        }
        if (szPdu[offset++] != 0x00) {
            return -6;
        }
        nRet = szPdu[offset++];
        if (nRet != 0x00) {
            int nLen = ByteUtils.bytesToInt(new byte[]{szPdu[3], szPdu[4]});
            offset += 2;
            if (nLen != 0) {
                szLeftTimes[0] = szPdu[offset++];
                Log.e("", "密码错误, 剩余可试次数为" + (int) szLeftTimes[0]);
            }
        } else {
            offset += 2; // skip length bytes
            // The success layout starts at byte 5 with the 16-byte challenge, followed by the
            // 256-byte keyTable at 21 and the 31-byte extraInfo at 277.
            System.arraycopy(szPdu, offset, info.challenge, 0, 16);
            offset += 16;
            System.arraycopy(szPdu, offset, info.keyTable, 0, 256);
            offset += 256;
            System.arraycopy(szPdu, offset, info.extraInfo, 0, 31);
            offset += 31;
            // The remaining fields are the 51-byte payload at 308, sessionKey at 359, macKey at
            // 380 and the 256-byte encKey at 401 to 656.
            System.arraycopy(szPdu, offset, info.payload, 0, 51);
            offset += 51;
            System.arraycopy(szPdu, offset, info.sessionKey, 0, 21);
            offset += 21;
            System.arraycopy(szPdu, offset, info.macKey, 0, 21);
            offset += 21;
            System.arraycopy(szPdu, offset, info.encKey, 0, 256);
            offset += 256;
            nRet = 0;
        }
        return nRet;
    }

    /**
     * Commands 0x52 and 0x53 follow the same pattern as parseOkResponse53: 0 when the result byte
     * is zero, -1 otherwise.
     */
    public static int parseResponse82(byte[] szPdu, int nPduLen) { int offset=0; if((szPdu[offset++]&0xff)!=0x52) return -6; if(szPdu[offset++]!=0x00) return -6; if(szPdu[offset++]==0x00) return 0; return -1; }
    public static int parseResponse83(byte[] szPdu, int nPduLen) { int offset=0; if((szPdu[offset++]&0xff)!=0x53) return -6; if(szPdu[offset++]!=0x00) return -6; if(szPdu[offset++]==0x00) return 0; return -1; }
    /**
     * Success here requires the result byte 0x80; the (byte) cast is needed because a Java byte
     * holding 0x80 equals -128, not 128.
     */
    public static int parseResponse90(byte[] szPdu, int nPduLen) { int offset=0; if((szPdu[offset++]&0xff)!=0x5a) return -6; if(szPdu[offset++]!=0x00) return -6; if(szPdu[offset++]==(byte)0x80) return 0; return -1; }

    // Battery type from the flag byte at [2]; voltage little-endian at [3,4]
    public static int parseBatteryInfo(byte[] szPdu, int nPduLen, byte[] szBatType, short[] nBatVoltage) {
        int nRet = 0;
        int offset = 0;
        if ((szPdu[offset++] & 0xff) != 0x5b) {
            return -6;
        }
        if ((szPdu[offset++] & 0xff) != 0x00) {
            return -6;
        }
        // offset was left at 2 rather than advanced, so every test reads the flag byte at index 2.
        if ((szPdu[offset] & 1) != 0) {
            // With bit 0 set, 0x10 gives type 1, 0x04 gives 4, and neither gives 3; for example
            // 0x15 gives 1.
            if ((szPdu[offset] & 0x10) != 0) szBatType[0] = 1;
            else if ((szPdu[offset] & 0x04) != 0) szBatType[0] = 4;
            else szBatType[0] = 3;
        } else {
            // With bit 0 clear, only 0x10 matters: 0x10 gives 5, and 0x04 alone gives 2.
            if ((szPdu[offset] & 0x10) != 0) szBatType[0] = 5;
            else szBatType[0] = 2;
        }
        // Byte [4] is the high byte: [3]=0x10 and [4]=0x0E give 0x0E10, which is 3600.
        nBatVoltage[0] = (short) (((szPdu[4] & 0xff) << 8) | (szPdu[3] & 0xff));
        return nRet;
    }

    // Layout: [0x00][data]
    public static int parseDataBlock(byte[] szPdu, int nPduLen, byte[] szInfo) {
        int nRet = 0;
        int offset = 0;
        // These raw-data frames carry no command echo, only a leading zero byte.
        if (szPdu[offset++] != 0x00) {
            return -6;
        }
        // Copies all but the leading byte: nPduLen 9 puts 8 bytes into szInfo.
        System.arraycopy(szPdu, offset, szInfo, 0, nPduLen - 1);
        return nRet;
    }

    // Layout: [0x00][data]
    public static int parseRawData(byte[] szPdu, int nPduLen, byte[] szData) {
        int nRet = 0;
        int offset = 0;
        if (szPdu[offset++] != 0x00) {
            return -6;
        }
        // Same layout as parseDataBlock; szData must hold nPduLen - 1 bytes.
        System.arraycopy(szPdu, offset, szData, 0, nPduLen - 1);
        return nRet;
    }

}
