/*
 * Reads and writes identity data on a SIM card through a device driver: each public operation
 * powers the card up with initCard, walks down the card's file tree with SELECT commands, then
 * reads or writes and calls powerDown. Two paths reach the card over the same DeviceProtocol:
 * ApduSender helpers (selectFile, readBinary), which report success as 0, and raw APDUs sent with
 * psamApdu, which report success as 1 and leave the status word in the response buffer. The ICCID
 * and IMSI reads go through ApduSender only, while the IMSI and SMSC writes build command bytes by
 * hand. The SMSC write selects its target file through the three select helpers, called in a fixed
 * order. Public methods return 1 on success and -1 on failure, with results copied into
 * caller-supplied arrays.
 */
package com.dalrelix;

import android.util.Log;

import java.util.Arrays;

public class SimCardReader implements SimCardApi{

    private static final String TAG = "GsmMode";
    /**
     * Driver used directly for hand-built APDUs via psamApdu; the constructor hands the same
     * object to channel, so both paths talk through one driver.
     */
    private DeviceProtocol transport = null;
    /**
     * ApduSender wrapper used for card power control and for the select and read helpers, all of
     * which signal success with 0.
     */
    private ApduSender channel;
    /**
     * writeImsi and writeSmscNumber power the card up through channel and then send commands
     * through transport, so both must be bound to this one driver, as done here.
     */
    public SimCardReader(DeviceProtocol proFinal) {
        this.transport = proFinal;
        this.channel = new ApduSender();
        this.channel.setDriver(proFinal);
    }

    /*
     * 读取ICCID信息函数
     * 参数介绍： szICCID<strong>[出参]</strong> ：ICCID号码，为字符串 szICCIDLen
     * <strong>[出参]</strong> : ICCID字符串长度，这里返回的是ICCID字符串长度 函数返回值 : 成功返回>0 ； 失败返回 <0
     */
    @Override
    public int readIccid(byte[] szIccid, byte[] szIccidLen) {
        int nRet = -1;
        // The array is zero-filled, so after setting byte 0 the first select targets 3F00, which
        // the log calls the main file; the same array is then reused for 2FE2.
        byte[] szFileID = new byte[2];
        szFileID[0] = 0x3f;
        byte[] szReadData = new byte[1024];
        try {
            nRet = channel.initCard(); //大卡上电
            if (nRet != 0) {
                Log.e(TAG, "大卡上电失败!");
                return -1;
            }
            Log.e(TAG, "大卡上电成功!");
            // select MF
            nRet = channel.selectFile((byte) 0xA0, (byte) 0, szFileID);//选择文件
            if (nRet != 0) {
                channel.powerDown();
                Log.e(TAG, "选择主文件失败!");
                return -1;
            }
            Log.e(TAG, "选择主文件成功!");
            // select 2fe2 file
            szFileID[0] = 0x2f;
            szFileID[1] = (byte) 0xe2;
            nRet = channel.selectFile((byte) 0xA0, (byte) 0,
                    szFileID);
            if (nRet != 0) {
                channel.powerDown();
                Log.e(TAG, "选择2fe2 文件失败!");
                return -1;
            }
            Log.e(TAG, "选择2fe2 文件成功!");

            // Reads 10 bytes; powerDown follows unconditionally, so the card is released whether
            // the read worked or not.
            nRet = channel.readBinary((byte) 0xA0, szReadData,
                    (byte) 10); //读取ICCID
            channel.powerDown();
            if (nRet != 0) {
                Log.e(TAG, "读取2fe2 文件失败!");
                return -1;
            } else {
                // The 10 raw bytes become digits via bcdToString and are cut to 20 characters, so
                // szIccid must hold at least 20 bytes and szIccidLen[0] receives 20. If the
                // conversion yields fewer than 20 characters, substring throws, the inner catch
                // absorbs it, and the method still returns 1 with both output arrays unchanged.
                byte[] bIccid = new byte[10];
                System.arraycopy(szReadData, 0, bIccid, 0, 10);
                try {
                    String strIccid = ByteUtils.bcdToString(bIccid,
                            false).substring(0, 20);
                    bIccid = strIccid.getBytes();
                    szIccidLen[0] = (byte) bIccid.length;
                    System.arraycopy(bIccid, 0, szIccid, 0, szIccidLen[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Reached only after a successful read; every earlier failure has already returned -1.
            nRet = 1;
        } catch (Exception e) {
            e.printStackTrace();
            nRet = -1;
        }
        return nRet;
    }

    /*
     * 读取IMSI信息函数
     * 参数介绍：szSimType<strong>[入参]</strong> ：SIM卡的类型，0，2G卡；1，3G卡
     * szImsi1、szImsi2<strong>[出参]</strong> : IMSI号码
     * szImsi1Len、szImsi2Len<strong>[出参]</strong> : IMSI字符串长度
     * szCheckRes <strong>[出参]</strong> ：0，白卡；1，成卡
     * 函数返回值 : 成功返回>0 ； 失败返回 <0
     */
    @Override
    public int readImsi(byte szSimType, byte[] szCheckRes,
                        byte[] szImsi1, byte[] szImsi1Len, byte[] szImsi2,
                        byte[] szImsi2Len) {
        int ret = -1;
        boolean imsiRead = false;
        String[] imsi = new String[1];
        // szSimType picks the directory that holds the IMSI: 0 goes through 7F20 and 1 through
        // 7FF0 in the helpers below; any other value returns -1 before the card is touched.
        if (szSimType == 0) {//2G卡
            imsiRead = read2gImsi(imsi);
            Log.i("",
                    "**** imsi2G=" + imsi[0] + " ***");
        } else if (szSimType == 1) {//3g卡
            imsiRead = read3gImsi(imsi);
            Log.i("",
                    "**** imsi3G=" + imsi[0] + " ***");
        } else {
            Log.e("", "**** 不能识别的卡类型，参数错误 ***");
            return ret;
        }
        // A failed read, a null result or a blank string all return -1, so the output arrays are
        // written only for a non-empty IMSI.
        if (!imsiRead || imsi[0] == null || imsi[0].trim().equals("")) {
            return ret;
        }

        // The same IMSI bytes go to both output pairs. Lengths are cast to byte, and each caller
        // array must hold the whole string, e.g. 15 bytes for a 15-digit IMSI, or arraycopy
        // throws.
        byte[] bImsi = imsi[0].getBytes();
        szImsi1Len[0] = (byte) bImsi.length;
        System.arraycopy(bImsi, 0, szImsi1, 0, szImsi1Len[0]);
        szImsi2Len[0] = (byte) bImsi.length;
        System.arraycopy(bImsi, 0, szImsi2, 0, szImsi2Len[0]);

        // Fifteen 'f' characters, compared ignoring case, are reported as a white card (szCheckRes
        // 0); any other IMSI counts as a finished card (1).
        if ("fffffffffffffff".equalsIgnoreCase(imsi[0])) {
            szCheckRes[0] = 0;
            Log.i(TAG, "$$$$ 当前SIM卡为白卡 $$$$");
        } else {
            szCheckRes[0] = 1;
            Log.i(TAG, "$$$$ 当前SIM卡为成卡 $$$$");
        }
        ret = 1;
        return ret;
    }

    /**
     * 从2g卡中读取imsi号码
     */
    private boolean read2gImsi(String[] strImsi2G) {
        // Selects 3F00, then 7F20, then 6F07, and reads 9 bytes. Each step that fails after
        // power-up calls powerDown and leaves bRet false, so the caller learns only success or
        // failure, not which step failed.
        boolean bRet = false;
        byte[] szFileID = new byte[2];
        szFileID[0] = 0x3f;
        byte[] szReadData = new byte[1024];
        try {
            int nRet = channel.initCard();; //大卡上电
            if (nRet != 0) {
                Log.e(TAG, "大卡上电失败!");
            } else {
                nRet = channel.selectFile((byte) 0xA0, (byte) 0, szFileID);//选择文件
                if (nRet != 0) {
                    channel.powerDown();
                    Log.e(TAG, "选择主文件失败!");
                } else {
                    // The 2G path goes through 7F20; read3gImsi repeats this method step for step
                    // except that it selects 7FF0 here.
                    szFileID[0] = 0x7f;
                    szFileID[1] = 0x20;
                    nRet = channel.selectFile((byte) 0xA0, (byte) 0, szFileID);
                    if (nRet != 0) {
                        channel.powerDown();
                        Log.e(TAG, "选择7f20 文件失败!");
                    } else {
                        //select 6f07 file
                        szFileID[0] = 0x6f;
                        szFileID[1] = 0x07;
                        nRet = channel.selectFile((byte) 0xA0, (byte) 0, szFileID);
                        if (nRet != 0) {
                            channel.powerDown();
                            Log.e(TAG, "选择6f07 文件失败!");
                        } else {
                            nRet = channel.readBinary((byte) 0xA0, szReadData, (byte) 9); //读取IMSI
                            if (nRet != 0) {
                                channel.powerDown();
                                Log.e(TAG, "读取6f07 文件失败!");
                            } else {
                                // Byte 0 of the 9-byte read is skipped; bytes 1 to 8 are converted
                                // with bcdToString(..., true) and returned through strImsi2G[0].
                                byte[] bImsi2G = new byte[8];
                                System.arraycopy(szReadData, 1, bImsi2G, 0, 8);
                                strImsi2G[0] = ByteUtils.bcdToString(bImsi2G, true);
                                Log.d(TAG, "imsi2G为" + strImsi2G[0]);
                                bRet = true;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception also powers the card down and leaves the result false.
            e.printStackTrace();
            channel.powerDown();
        }
        return bRet;
    }

    /**
     * 从3g卡中读取imsi号码
     */
    private boolean read3gImsi(String[] strImsi3G) {
        // Same select-and-read sequence as read2gImsi, differing only in the middle directory,
        // 7FF0 instead of 7F20; a change to one sequence needs the same change in the other.
        boolean bRet = false;
        byte[] szFileID = new byte[2];
        szFileID[0] = 0x3f;
        byte[] szReadData = new byte[1024];
        try {
            int nRet = channel.initCard();; //大卡上电
            if (nRet != 0) {
                Log.e(TAG, "大卡上电失败!");
            } else {
                nRet = channel.selectFile((byte) 0xA0, (byte) 0, szFileID);//选择文件
                if (nRet != 0) {
                    channel.powerDown();
                    Log.e(TAG, "选择主文件失败!");
                } else {
                    //select 7ff0 file
                    szFileID[0] = 0x7f;
                    szFileID[1] = (byte) 0xf0;
                    nRet = channel.selectFile((byte) 0xA0, (byte) 0, szFileID);
                    if (nRet != 0) {
                        channel.powerDown();
                        Log.e(TAG, "选择7ff0 文件失败!");
                    } else {
                        szFileID[0] = 0x6f;
                        szFileID[1] = 0x07;
                        nRet = channel.selectFile((byte) 0xA0, (byte) 0, szFileID);
                        if (nRet != 0) {
                            channel.powerDown();
                            Log.e(TAG, "选择6f07 文件失败!");
                        } else {
                            nRet = channel.readBinary((byte) 0xA0, szReadData, (byte) 9); //读取IMSI
                            if (nRet != 0) {
                                channel.powerDown();
                                Log.e(TAG, "读取6f07 文件失败!");
                            } else {
                                byte[] bImsi3G = new byte[8];
                                System.arraycopy(szReadData, 1, bImsi3G, 0, 8);
                                strImsi3G[0] = ByteUtils.bcdToString(bImsi3G, true);
                                Log.d(TAG, "imsi3G为" + strImsi3G[0]);
                                bRet = true;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            channel.powerDown();
        }
        return bRet;
    }

    /*
     * 写IMSI信息函数
     * 参数介绍： szImsi<strong>[入参]</strong> ：imsi号码 szImsi2 : 未使用
     * 函数返回值 : 成功返回>0 ； 失败返回 <0
     */
    @Override
    public int writeImsi(byte[] szImsi, byte[] szImsi2) {
        // Sends one raw command built from the first 15 bytes of szImsi; szImsi2 is never read.
        int nRet = -1;
        try {
            Log.v(TAG, "开始大卡上电...");
            nRet = channel.initCard();//大卡上电
            if (nRet != 0) {
                Log.e(TAG, "大卡上电失败!");
                nRet = -1;
            } else {
                // bImsi is 0x39 followed by 15 bytes from szImsi; an szImsi shorter than 15 bytes
                // makes arraycopy throw, and the catch returns -1.
                byte[] bImsi = new byte[16];
                bImsi[0] = (byte) 0x39;
                System.arraycopy(szImsi, 0, bImsi, 1, 15);//将szImsi的前15位数据拷贝到bImsi中
                // Layout of the 23 bytes: a 5-byte header, a 0x08 byte, the converted IMSI,
                // another 0x08 byte, then the converted IMSI again.
                byte[] APDUCommand = new byte[23];
                int index = 0;
                APDUCommand[index++] = (byte) 0xA0; // CLA
                APDUCommand[index++] = (byte) 0xF4; // INS
                APDUCommand[index++] = (byte) 0x00; // P1
                APDUCommand[index++] = (byte) 0x00; // P2
                APDUCommand[index++] = (byte) 0x12; // P3
                APDUCommand[index++] = (byte) 0x08; // Lpmu
                // The two copies fill the buffer exactly only if stringToBcd returns 8 bytes (6 +
                // 8 + 1 + 8 = 23); a longer result makes a copy throw and the method returns -1.
                bImsi = ByteUtils.stringToBcd(bImsi);
                System.arraycopy(bImsi, 0, APDUCommand, index, bImsi.length);
                index += bImsi.length;
                APDUCommand[index++] = (byte) 0x08;// Lscard
                System.arraycopy(bImsi, 0, APDUCommand, index, bImsi.length);
                index += bImsi.length;
                byte[] bReadData = new byte[256];
                char[] r = new char[1];
                // The command length is passed as a char; r receives a response length that this
                // method does not consult.
                nRet = transport.psamApdu(APDUCommand,
                        (char) APDUCommand.length, (byte) 0, bReadData, r, false);
                // Power is cut before the result is examined, so every exit from this branch
                // leaves the card off.
                channel.powerDown();
                // psamApdu reports success as 1, while channel calls report 0. The status word is
                // read from the first two response bytes here, not from the end as in selectMasterFile.
                if (nRet != 1) {
                    Log.e(TAG, "写IMSI号码交互失败!");
                    nRet = -1;
                } else if (bReadData[0] == (byte) 0x90
                        && bReadData[1] == (byte) 0x00) {
                    Log.i(TAG, "写IMSI成功");
                    nRet = 1;
                } else {
                    Log.e(TAG, "写IMSI号码失败!");
                    nRet = -1;
                }
            }
        } catch (Exception e1) {
            e1.printStackTrace();
            channel.powerDown();
            nRet = -1;
        }
        return nRet;
    }

    /*
     * 写短信中心号码函数
     * 参数介绍： szSmscIn<strong>[入参]</strong> ：短信中心号码（不含+86） szSlotIdx : 未使用
     * 函数返回值 : 成功返回值>0； 失败返回值 < 0
     */
    @Override
    public int writeSmscNumber(byte[] szSmscIn, byte szSlotIdx) {
        // Prepends "+86" to szSmscIn, packs the digits into a 40-byte record and writes it with
        // one raw command after selecting 3F00, 7F10 and 6F42 in that order; szSlotIdx is never
        // read.
        int nRet = -1;
        try {
            nRet = channel.initCard();; //大卡上电
            if (nRet != 0) {
                Log.e(TAG, "大卡上电失败!");
                return -1;
            } else {
                // select MF1
                if (selectMasterFile()) {
                    if (selectTelecomDf()) {
                        if (selectSmspEf()) {
                            String smscString = "+86";
                            try {
                                // Every byte of szSmscIn is later reduced by 0x30 to a nibble, so
                                // the input has to be ASCII digits for the packed number to be
                                // meaningful.
                                smscString += new String(szSmscIn);
                            } catch (Exception e1) {
                                e1.printStackTrace();
                                channel.powerDown();
                                return -1;
                            }
                            byte[] smsc = smscString.getBytes();
                            // The record starts as all 0xFF with fixed bytes at offsets 12, 25 and
                            // 26. The packed number runs from offset 27 to 39, room for 13 bytes
                            // or 26 digits including "86", so at most 24 input digits; more
                            // overflow smscInfo and end in -1 via the outer catch.
                            byte[] smscInfo = new byte[40];
                            Arrays.fill(smscInfo, (byte) 0xFF);
                            smscInfo[12] = (byte) 0xFD;
                            smscInfo[25] = (byte) 0x08;
                            smscInfo[26] = (byte) 0x91;
                            byte[] writeCardBuffer = new byte[45];
                            int index = 0;
                            // In the GSM 11.11 command set 0xDC is UPDATE RECORD; P1 1 with P2 4
                            // addresses record 1 in absolute mode, and P3 0x28 = 40 matches the
                            // record length.
                            writeCardBuffer[index++] = (byte) 0xA0; // CLA
                            writeCardBuffer[index++] = (byte) 0xDC; // INS
                            writeCardBuffer[index++] = (byte) 0x01; // P1
                            writeCardBuffer[index++] = (byte) 0x04; // P2
                            writeCardBuffer[index++] = (byte) 0x28; // P3
                            // 跳过'+'，每两位数字压缩为一个字节（低位在前）
                            int smscIndex = 1;
                            for (int byteIndex = 0; byteIndex < (smsc.length - 1) / 2; byteIndex++) {
                                smscInfo[byteIndex + 27] = (byte) ((smsc[smscIndex++] - 0x30) << 0 | (smsc[smscIndex++] - 0x30) << 4);
                            }
                            // An odd digit count leaves one digit, stored at offset length/2 + 26
                            // with 0xF in the high nibble; in the example 9 digits follow '+', so
                            // offset 10/2 + 26 = 31 gets 0xF7.
                            if ((smsc.length - 1) % 2 != 0) {
                                smscInfo[smsc.length / 2 + 26] = (byte) (smsc[smscIndex++] - 0x30 | 0xF0);
                            }
                            // The 40-byte record goes right after the 5 header bytes, filling the
                            // 45-byte buffer exactly.
                            System.arraycopy(smscInfo, 0, writeCardBuffer, 5, smscInfo.length);
                            byte[] bReadData = new byte[256];
                            char[] r = new char[1];
                            nRet = transport.psamApdu(writeCardBuffer, (char) writeCardBuffer.length,
                                    (byte) 0, bReadData, r, false);
                            channel.powerDown();
                            if (nRet != 1) {
                                Log.e(TAG, "写短信中心号码交互失败!");
                                nRet = -1;
                            } else if (bReadData[0] == (byte) 0x90
                                    && bReadData[1] == (byte) 0x00) {
                                Log.i(TAG, "写短消息中心号成功");
                                nRet = 1;
                            } else {
                                Log.e(TAG, "写短消息中心号失败");
                                nRet = -1;
                            }
                        } else {
                            nRet = -1;
                        }
                    } else {
                        nRet = -1;
                    }
                } else {
                    nRet = -1;
                }
            }
        } catch (Exception e1) {
            // The loop body runs once: it logs, powers the card down and breaks out with -1.
            do {
                e1.printStackTrace();
                channel.powerDown();
                try {
                    nRet = -1;
                    break;
                } catch (Exception e2) {
                    e1 = e2;
                }
            } while (true);
        }
        return nRet;
    }
    // select MF1
    private boolean selectMasterFile() {
        boolean bRet = false;
        try {
            byte[] WriteBuffer = new byte[7];
            byte[] bReadData = new byte[256];
            char[] r = new char[1];
            WriteBuffer[0] = (byte) 0xA0;
            WriteBuffer[1] = (byte) 0xA4;
            WriteBuffer[2] = 0x00;
            WriteBuffer[3] = 0x00;
            WriteBuffer[4] = 0x02;
            WriteBuffer[5] = 0x3f;
            WriteBuffer[6] = 0x00;
            int nRet = transport.psamApdu(WriteBuffer, (char) WriteBuffer.length,
                    (byte) 0, bReadData, r, false);
            if (nRet != 1) {
                channel.powerDown();
                Log.e(TAG, "选择主文件1失败!");
            } else if (bReadData[r[0] - 2] == (byte) 0x90
                    && bReadData[r[0] - 1] == 0x00)// 返回0x9000表示成功;
            {
                Log.e(TAG, "选择主文件1成功!");
                bRet = true;
            } else {
                channel.powerDown();
                Log.e(TAG, "选择主文件1失败!");
            }
        } catch (Exception e1) {
            do {
                e1.printStackTrace();
                channel.powerDown();

                bRet = false;
                break;
            } while (true);
        }
        return bRet;
    }

    // select MF2
    public boolean selectTelecomDf() {
        boolean bRet = false;
        try {
            byte[] WriteBuffer = new byte[7];
            byte[] bReadData = new byte[256];
            char[] r = new char[1];
            WriteBuffer[0] = (byte) 0xA0;
            WriteBuffer[1] = (byte) 0xA4;
            WriteBuffer[2] = 0x00;
            WriteBuffer[3] = 0x00;
            WriteBuffer[4] = 0x02;
            WriteBuffer[5] = 0x7f;
            WriteBuffer[6] = 0x10;
            int nRet = transport.psamApdu(WriteBuffer, (char) WriteBuffer.length,
                    (byte) 0, bReadData, r, false);
            if (nRet != 1) {
                channel.powerDown();
                Log.e(TAG, "选择主文件2失败!");
            } else if (bReadData[r[0] - 2] == (byte) 0x90
                    && bReadData[r[0] - 1] == 0x00)
            // 返回0x9000表示成功;
            {
                Log.e(TAG, "选择主文件2成功!");
                bRet = true;
            } else {
                channel.powerDown();
                Log.e(TAG, "选择主文件2失败!");
            }
        } catch (Exception e1) {
            do {
                e1.printStackTrace();
                channel.powerDown();
                bRet = false;
                break;
            } while (true);
        }
        return bRet;
    }

    // select MF3
    public boolean selectSmspEf() {
        boolean bRet = false;
        try {
            byte[] WriteBuffer = new byte[7];
            byte[] bReadData = new byte[256];
            char[] r = new char[1];
            WriteBuffer[0] = (byte) 0xA0;
            WriteBuffer[1] = (byte) 0xA4;
            WriteBuffer[2] = 0x00;
            WriteBuffer[3] = 0x00;
            WriteBuffer[4] = 0x02;
            WriteBuffer[5] = 0x6f;
            WriteBuffer[6] = 0x42;
            int nRet = transport.psamApdu(WriteBuffer, (char) WriteBuffer.length,
                    (byte) 0, bReadData, r, false);
            if (nRet != 1) {
                channel.powerDown();
                Log.e(TAG, "选择主文件3失败!");
            } else if (bReadData[r[0] - 2] == (byte) 0x90
                    && bReadData[r[0] - 1] == 0x00)
            // 返回0x9000表示成功;
            {
                Log.e(TAG, "选择主文件3成功!");
                bRet = true;
            } else {
                channel.powerDown();
                Log.e(TAG, "选择主文件3失败!");
            }
        } catch (Exception e1) {
            do {
                e1.printStackTrace();
                channel.powerDown();
                bRet = false;
                break;
            } while (true);
        }
        return bRet;
    }

}
