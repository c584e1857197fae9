/*
 * Builds outgoing packets by appending bytes to a byte array the caller supplies. Each static
 * method writes one command or field at the index held in nPduLen[0] and advances that index, so a
 * caller passes the same array and one-element counter through a series of calls to lay out a
 * packet in order. Many writers begin with a fixed leading byte followed by 0x00, and 16-bit
 * lengths and sizes are stored low byte first. Nothing checks capacity: szPdu must be large
 * enough, or a write past its end throws ArrayIndexOutOfBoundsException.
 */
package com.dalrelix;

public class PduWriter {
    public static void writeInit(byte[] szPdu, int[] nPduLen)
    {
        szPdu[(nPduLen[0])++] = 0x30;
        szPdu[(nPduLen[0])++] = 0x00;
        szPdu[(nPduLen[0])++] = 0x53;
    }

    /**
     * Version types 1 to 5 each add a third byte; any other value writes only the two leading
     * bytes, so the cursor advances by 2 instead of 3.
     */
    public static void writeVersion(byte szVersionType, byte[] szPdu, int[] nPduLen)
    {
        szPdu[(nPduLen[0])++] = 0x31;
        szPdu[(nPduLen[0])++] = 0x00;
        if(szVersionType == 1){
            szPdu[(nPduLen[0])++] = 0x42;
        }else if(szVersionType == 2){
            szPdu[(nPduLen[0])++] = 0x44;
        }else if(szVersionType == 3){
            szPdu[(nPduLen[0])++] = 0x41;
        }else if(szVersionType == 4){
            szPdu[(nPduLen[0])++] = 0x48;
        }else if(szVersionType == 5){
            szPdu[(nPduLen[0])++] = 0x50;
        }
    }

    /**
     * Writes nothing and leaves nPduLen[0] unchanged.
     */
    public static void writeNoOp(byte[] szPdu, int[] nPduLen) {  }

    /**
     * The seven settings are written in parameter order; with bExtendFlag they are wrapped between
     * 0xaa 0x07 and 0xbb, so the cursor advances by 10 instead of 7.
     */
    public static void writeTextFormat(byte szWordSpace, byte szLineSpace, byte szHasUnderline
            , byte szFontType, byte szBackground, byte szLeftOffset, byte szRightOffset, boolean bExtendFlag, byte[] szPdu, int[] nPduLen)
    {
        if (bExtendFlag)
        {
            szPdu[(nPduLen[0])++] = (byte)0xaa;
            szPdu[(nPduLen[0])++] = (byte)0x07;
        }

        szPdu[(nPduLen[0])++] = szWordSpace;
        szPdu[(nPduLen[0])++] = szLineSpace;
        szPdu[(nPduLen[0])++] = szHasUnderline;
        szPdu[(nPduLen[0])++] = szFontType;
        szPdu[(nPduLen[0])++] = szBackground;
        szPdu[(nPduLen[0])++] = szLeftOffset;
        szPdu[(nPduLen[0])++] = szRightOffset ;
        if (bExtendFlag)
        {
            szPdu[(nPduLen[0])++] = (byte)0xbb;
        }
    }

    /**
     * A single byte with no leading header.
     */
    public static void writeDotLines(byte szDotLines, byte[] szPdu, int[] nPduLen)
    {
        szPdu[(nPduLen[0])++] = szDotLines;
    }

    /**
     * Copies the first nLen bytes of szPrintBuf and appends a 0 terminator; for example nLen 5
     * writes 6 bytes, or with bExtendFlag 0xcc, 0x06 0x00, the 5 bytes, 0x00, 0xdd for 10 bytes.
     */
    public static void writePrintText(byte[] szPrintBuf, int nLen, boolean bExtendFlag, byte[] szPdu, int[] nPduLen)
    {
        /* 扩展模式，标记字符串起始*/
        if (bExtendFlag)
        {
            szPdu[(nPduLen[0])++] = (byte)0xcc;
        }

        // data' length include '\0',so add 1
        int nPrintLen = nLen;
        nPrintLen++;
        if (bExtendFlag)
        {
            // Only the low 16 bits of the length reach the packet.
            szPdu[(nPduLen[0])++] = (byte)((nPrintLen >> 0) & 0xff);
            szPdu[(nPduLen[0])++] = (byte)((nPrintLen >> 8) & 0xff);
        }
        // nPrintLen - 1 equals nLen, so the terminator is never taken from szPrintBuf; it is
        // written separately below.
        System.arraycopy(szPrintBuf, 0, szPdu, nPduLen[0], nPrintLen-1);
        nPduLen[0] += (nPrintLen - 1);
        szPdu[(nPduLen[0])++] = 0;

        if (bExtendFlag)
        {
            szPdu[(nPduLen[0])++] = (byte)0xdd;
        }
    }

    /**
     * Writes a 7-byte header (width and height low byte first, then location and the two spacing
     * bytes) followed by bitmap data taken from szBmpData starting at nOffset.
     */
    public static void writeBitmap(int nWidth, int nHeight, byte szLocation, byte szTopSpace, byte szBottomSpace,
                                   int nBmpLen, byte[] szBmpData, int nOffset , byte[] szPdu, int[] nPduLen)
    {
        szPdu[(nPduLen[0])++] = (byte)((nWidth >> 0) & 0xff);
        szPdu[(nPduLen[0])++] = (byte)((nWidth >> 8) & 0xff);
        szPdu[(nPduLen[0])++] = (byte)((nHeight >> 0) & 0xff);
        szPdu[(nPduLen[0])++] = (byte)((nHeight >> 8) & 0xff);
        szPdu[(nPduLen[0])++] = szLocation;
        szPdu[(nPduLen[0])++] = szTopSpace;
        szPdu[(nPduLen[0])++] = szBottomSpace;
        if (nBmpLen > 0)
        {
            // The copy size is nBmpLen modulo the pixel area, for example width 48 and height 2
            // give 96, so nBmpLen 40 copies 40 bytes; a zero area throws ArithmeticException here
            // because this branch runs only when nBmpLen is positive.
            int dataLen = nBmpLen % (nWidth*nHeight);
            System.arraycopy(szBmpData, nOffset, szPdu, nPduLen[0], dataLen);
            nPduLen[0] += dataLen;
        }
    }

    /**
     * Writes nothing and leaves nPduLen[0] unchanged.
     */
    public static void writeNoOp2(byte[] szPdu, int[] nPduLen) { }

    /**
     * Writes nothing and leaves nPduLen[0] unchanged.
     */
    public static void writeNoOp3(byte[] szPdu, int[] nPduLen) {  }

    /**
     * A single byte with no leading header.
     */
    public static void writeDensity(byte szDensity, byte[] szPdu, int[] nPduLen)
    {
        szPdu[(nPduLen[0])++] = szDensity;
    }

    /**
     * A two-byte command with no payload.
     */
    public static void writeQuery(byte[] szPdu, int[] nPduLen)
    {
        szPdu[(nPduLen[0])++] = 0x3e;
        szPdu[(nPduLen[0])++] = 0x00;
    }

    public static void writeSlotVolume(byte szSlotIdx, byte szVolType, byte[] szPdu, int[] nPduLen)
    {
        szPdu[(nPduLen[0])++] = 0x3f;
        szPdu[(nPduLen[0])++] = 0x00;
        szPdu[(nPduLen[0])++] = szSlotIdx;
        szPdu[(nPduLen[0])++] = szVolType;
    }

    public static void writeSlotSelect(byte szSlotIdx, byte[] szPdu, int[] nPduLen)
    {
        szPdu[(nPduLen[0])++] = 0x40;
        szPdu[(nPduLen[0])++] = 0x00;
        szPdu[(nPduLen[0])++] = szSlotIdx;
    }

    /**
     * Writes 5 header bytes then nApduLen bytes from the start of szApdu; for example nApduLen 300
     * gives length bytes 0x2c 0x01 and advances the cursor by 305.
     */
    public static void writeApdu(byte szSlotIdx, byte[] szApdu, int nApduLen, byte[] szPdu, int[] nPduLen)
    {
        szPdu[(nPduLen[0])++] = 0x41;
        szPdu[(nPduLen[0])++] = 0x00;
        szPdu[(nPduLen[0])++] = szSlotIdx;
        szPdu[(nPduLen[0])++] = (byte)((nApduLen >> 0) & 0xff);
        szPdu[(nPduLen[0])++] = (byte)((nApduLen >> 8) & 0xff);
        System.arraycopy(szApdu, 0, szPdu, nPduLen[0], nApduLen);
        nPduLen[0] += nApduLen;
    }

    /**
     * Both key arrays are copied whole, so the cursor advances by 5 plus their combined lengths.
     */
    public static void writeAppKeys(byte szSlotIdx, byte[] szMasterKey, byte[] szAppKey, byte[] szPdu, int[] nPduLen)
    {
        szPdu[(nPduLen[0])++] = 0x42;
        szPdu[(nPduLen[0])++] = 0x00;
        szPdu[(nPduLen[0])++] = szSlotIdx;
        szPdu[(nPduLen[0])++] = (byte)(16);         // 1 + 8 + 1 + 6, 长度为固定值
        szPdu[(nPduLen[0])++] = 0x00;
        System.arraycopy(szMasterKey, 0, szPdu, nPduLen[0], szMasterKey.length);
        nPduLen[0] += szMasterKey.length;
        System.arraycopy( szAppKey, 0, szPdu, nPduLen[0], szAppKey.length);
        nPduLen[0] += szAppKey.length;
    }

    public static void writeDesData(byte szSlotIdx, byte[] szMasterKey, byte szDesType, int nDesLen, byte[] szDesData, byte[] szPdu, int[] nPduLen)
    {
        szPdu[(nPduLen[0])++] = 0x43;
        szPdu[(nPduLen[0])++] = 0x00;
        szPdu[(nPduLen[0])++] = szSlotIdx;
        // The length covers an 8-byte key, the type byte, the two data-length bytes and the data;
        // for example nDesLen 16 gives 27, written as 0x1b 0x00.
        int nApduLen = 8 + 1 + 2 + nDesLen;
        szPdu[(nPduLen[0])++] = (byte)((nApduLen >> 0) & 0xff);
        szPdu[(nPduLen[0])++] = (byte)((nApduLen >> 8) & 0xff);
        // The key is copied at its actual array length, independent of the 8 counted in nApduLen.
        System.arraycopy(szMasterKey, 0, szPdu, nPduLen[0], szMasterKey.length);
        nPduLen[0] += szMasterKey.length;
        szPdu[(nPduLen[0])++] = szDesType;
        szPdu[(nPduLen[0])++] = (byte)((nDesLen >> 0) & 0xff);
        szPdu[(nPduLen[0])++] = (byte)((nDesLen >> 8) & 0xff);
        System.arraycopy(szDesData, 0, szPdu, nPduLen[0], nDesLen);
        nPduLen[0] += nDesLen;
    }

    /**
     * The length byte is the constant 8 while the whole szMasterKey array is copied after it.
     */
    public static void writeMasterKey(byte szSlotIdx, byte[] szMasterKey, byte[] szPdu, int[] nPduLen)
    {
        szPdu[(nPduLen[0])++] = 0x44;
        szPdu[(nPduLen[0])++] = 0x00;
        szPdu[(nPduLen[0])++] = szSlotIdx;
        szPdu[(nPduLen[0])++] = 8;
        szPdu[(nPduLen[0])++] = 0x00;
        System.arraycopy(szMasterKey, 0 , szPdu, nPduLen[0], szMasterKey.length);
        nPduLen[0] += szMasterKey.length;
    }

    public static void writeChangePin(byte szSlotIdx, byte[] szMasterKey, byte szOldPinLen, byte[] szOldPin, byte szNewPinLen, byte[] szNewPin, byte[] szPdu, int[] nPduLen)
    {
        szPdu[(nPduLen[0])++] = 0x45;
        szPdu[(nPduLen[0])++] = 0x00;
        szPdu[(nPduLen[0])++] = szSlotIdx;
        // Each PIN is preceded by its own length byte; for example 6-byte old and new PINs give 8
        // + 1 + 6 + 1 + 6 = 22, written as 0x16 0x00.
        int nApduLen = 8 + 1 + szOldPinLen + 1 + szNewPinLen;
        szPdu[(nPduLen[0])++] = (byte)((nApduLen >> 0) & 0xff);
        szPdu[(nPduLen[0])++] = (byte)((nApduLen >> 8) & 0xff);
        System.arraycopy(szMasterKey, 0, szPdu, nPduLen[0], szMasterKey.length);
        nPduLen[0] += szMasterKey.length;
        szPdu[(nPduLen[0])++] = szOldPinLen;
        // The PIN lengths are signed bytes, so a value above 127 is negative here and arraycopy
        // throws IndexOutOfBoundsException.
        System.arraycopy(szOldPin, 0, szPdu, nPduLen[0], szOldPinLen);
        nPduLen[0] += szOldPinLen;
        szPdu[(nPduLen[0])++] = szNewPinLen ;
        System.arraycopy(szNewPin, 0, szPdu, nPduLen[0], szNewPinLen);
        nPduLen[0] += szNewPinLen;
    }

    public static void writeVerifyPin(byte szSlotIdx, byte[] szMasterKey, byte szPinLen, byte[] szPin, byte[] szPdu, int[] nPduLen)
    {
        szPdu[(nPduLen[0])++] = 0x46;
        szPdu[(nPduLen[0])++] = 0x00;
        szPdu[(nPduLen[0])++] = szSlotIdx;
        // For example a 4-byte PIN gives 8 + 1 + 4 = 13, written as 0x0d 0x00.
        int nApduLen = 8 + 1 +szPinLen;
        szPdu[(nPduLen[0])++] = (byte)((nApduLen >> 0) & 0xff);
        szPdu[(nPduLen[0])++] = (byte)((nApduLen >> 8) & 0xff);
        System.arraycopy(szMasterKey, 0, szPdu, nPduLen[0], szMasterKey.length);
        nPduLen[0] += szMasterKey.length;
        szPdu[(nPduLen[0])++] = szPinLen;
        System.arraycopy(szPin, 0, szPdu, nPduLen[0], szPinLen);
        nPduLen[0] += szPinLen;
    }

    /**
     * The status byte is followed by two zero bytes, five bytes in all.
     */
    public static void writeSwStatus(byte szSw, byte[] szPdu, int[] nPduLen)
    {
        szPdu[(nPduLen[0])++] = 0x52;
        szPdu[(nPduLen[0])++] = 0x00;
        szPdu[(nPduLen[0])++] = szSw;
        szPdu[(nPduLen[0])++] = 0;
        szPdu[(nPduLen[0])++] = 0;
    }

    public static void writeLed(byte szLedType, byte szLedSw, byte[] szPdu, int[] nPduLen)
    {
        szPdu[(nPduLen[0])++] = 0x53;
        szPdu[(nPduLen[0])++] = 0x00;

        // Each LED type places the low bit of szLedSw at its own bit: type 1 at bit 0, 2 at bit 2,
        // 3 at bit 4, 4 at bit 6; for example type 3 with szLedSw 1 gives 0x10, and any higher
        // bits of szLedSw are masked away.
        if(szLedType == 1){
            szPdu[(nPduLen[0])++] = (byte)((szLedSw << 0) & 0x01);
        }else if(szLedType == 2){
            szPdu[(nPduLen[0])++] = (byte)((szLedSw << 2) & 0x04);
        }else if(szLedType == 3){
            szPdu[(nPduLen[0])++] = (byte)((szLedSw << 4) & 0x10);
        }else if(szLedType == 4){
            szPdu[(nPduLen[0])++] = (byte)((szLedSw << 6) & 0x40);
        }

        // Eight zero bytes always follow, so the command is 11 bytes for types 1 to 4 and 10 bytes
        // for any other type, which writes no state byte.
        szPdu[(nPduLen[0])++] = 0;
        szPdu[(nPduLen[0])++] = 0;
        szPdu[(nPduLen[0])++] = 0;
        szPdu[(nPduLen[0])++] = 0;
        szPdu[(nPduLen[0])++] = 0;
        szPdu[(nPduLen[0])++] = 0;
        szPdu[(nPduLen[0])++] = 0;
        szPdu[(nPduLen[0])++] = 0;
    }

    /**
     * A two-byte command with no payload.
     */
    public static void writeEject(byte[] szPdu, int[] nPduLen)
    {
        szPdu[(nPduLen[0])++] = 0x5a;
        szPdu[(nPduLen[0])++] = 0x00;
    }

    /**
     * A two-byte command with no payload.
     */
    public static void writeRetain(byte[] szPdu, int[] nPduLen)
    {
        szPdu[(nPduLen[0])++] = 0x5b;
        szPdu[(nPduLen[0])++] = 0x00;
    }

    /**
     * Writes nothing and leaves nPduLen[0] unchanged.
     */
    public static void writeNoOp4(byte[] szPdu, int[] nPduLen) { }

    /**
     * Copies the whole array with no header or length prefix, so the reader must already know its
     * size.
     */
    public static void writeIdCardInfo(byte[] szInfoIdCard, byte[] szPdu, int[] nPduLen)
    {
        System.arraycopy(szInfoIdCard, 0, szPdu, nPduLen[0], szInfoIdCard.length);
        nPduLen[0] += szInfoIdCard.length;
    }
}
