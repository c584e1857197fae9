/*
 * Wraps a Bluetooth-attached device behind one flat API that returns status codes: connection
 * setup, PSAM card commands, SIM card reads and writes, printing, ID card reading, and a
 * camera-based ID scanner. setClient builds a DeviceProtocol around the given BluetoothClient and
 * wraps that same protocol object in a SimCardReader and a SimCardAccessor. These objects and the
 * initState flag are static, so every instance of the class shares them. Device methods first
 * require initState to be 0x01, which only initDevice sets after a successful handshake; they then
 * take the DeviceUtil lock, make one call, release the lock and return the result. They return -1
 * when the reader is not initialized, when the lock is not obtained or when an exception is
 * caught. Camera and recognition methods skip both checks and call the per-instance IdCardScanner
 * directly.
 */
package com.dalrelix;

import android.content.Context;
import android.os.Environment;
import android.os.SystemClock;
import android.util.Log;

import cn.com.selnorio.idcr.DecodeWlt;

import java.io.FileOutputStream;

import scan.idcard.reg.IdCardScanner;
import slam.ajni.CardInfo;
import slam.ajni.DeviceUtil;
import slam.ajni.IdCardParser;
import slam.ajni.Psam_information_cls;

public class BluetoothCardReader {
    private static final String logTag = "BlueMethod";
    /**
     * getVersion copies the bytes of this constant, 19 of them, for any szVerType above 0x05
     * instead of asking the device.
     */
    private static final String firmwareVersion = "2015.04.10-17:30:00";
    /**
     * These four fields are static but are assigned through the instance method setClient, so
     * calling setClient on any instance replaces the connection and protocol objects for all
     * instances.
     */
    private static BluetoothClient client = null;
    private static DeviceProtocol device = null;
    /**
     * simOps and cardOps are both built on the same DeviceProtocol held in device, so SIM calls
     * and card calls go over one link, serialized by the DeviceUtil lock.
     */
    private static SimCardReader simOps = null;
    private static SimCardAccessor cardOps = null;
    /**
     * Three states are used: -1, which is the same value as (byte)0xFF, means not initialized;
     * 0x00 means initDevice is partway through connecting; 0x01 means the handshake succeeded.
     * Comparing with (byte)0xFF works because both sides widen to int -1.
     */
    protected static byte initState = -1;
    /**
     * Unlike the other fields, this one is per instance and is set in the constructor, so the
     * camera methods use whatever IdCardScanner.getInstance() returned when this reader was built.
     */
    private IdCardScanner scanner = null;

    public void setClient(BluetoothClient client){
        // Although written through this, the target is the static client, so the new connection
        // replaces the one every instance uses.
        this.client = client;
        if(device != null){
            device = null;
        }
        // The DeviceProtocol must be created before the two wrappers below, because both take it
        // as their constructor argument.
        device = new DeviceProtocol(client);
        if(simOps != null){
            simOps = null;
        }
        simOps = new SimCardReader(device);
        if(cardOps != null){
            cardOps = null;
        }
        // initState is left unchanged here. If it is already 0x01, initDevice keeps returning 1
        // without connecting the new client until closeDevice resets the state to 0xFF.
        cardOps = new SimCardAccessor(device);
    }

    public BluetoothCardReader(){
        // scanner is always null at construction, so every new reader fetches the scanner from
        // IdCardScanner.getInstance().
        if(scanner == null){
            scanner = IdCardScanner.getInstance();
        }
    }

    public void initLibDir(String libDir){
        // Only forwards the directory to the scanner and logs it; the device connection and
        // initState are not touched.
        scanner.setLibraryDir(libDir);
        Log.i(logTag, " initLibDir ok!");
    }

    /**
     * 1.1 再次初始化设备
     *  @return 状态值，如果成功，返回1
     * */
    public int initDevice(){
        // Runs the connect-and-handshake sequence at most once per uninitialized period, holding
        // the DeviceUtil lock. The return value is 1 if the reader is already initialized, the
        // handshake result on a fresh attempt, and -1 if connecting fails, the lock is not
        // obtained or an exception is thrown.
        try {
            // If acquireLock returns false, control falls through to the final return -1 and
            // initState is left as it was.
            if(DeviceUtil.acquireLock()) {
                Log.e(logTag, "Mini_init mInitok = " + initState);
                // Only the uninitialized state reconnects. Any other state releases the lock in
                // the else branch and reports 1 without touching the link.
                if (initState == (byte) 0xFF) { // 初始化蓝牙, 只初始化一次
                    // The state is set to 0x00 before any I/O so the catch block can tell that an
                    // exception came from this sequence, undo the state and release the lock.
                    initState = 0x00;

                    client.disconnect();	// close the connection if it has been constructed
                    // Blocks the calling thread for 500 ms between the disconnect and the new
                    // connect.
                    SystemClock.sleep(500);

                    // 建立蓝牙连接
                    if (!client.connect()) {
                        Log.e(logTag, "连接蓝牙设备失败!");
                        DeviceUtil.releaseLock(); // 释放文件锁
                        // The state goes back to 0xFF so the next initDevice repeats the whole
                        // disconnect, connect and handshake sequence.
                        initState = (byte) 0xFF;
                        return -1;
                    }

                    int ret = device.handshake(); // 握手，初始化设备，判断当前状态
                    // Only a handshake result of exactly 1 marks the reader ready. A result of 0
                    // or -1, for example, leaves initState at 0xFF, and that value is still
                    // returned to the caller unchanged.
                    if( ret == 1){// 握手成功,初始化成功
                        initState = 0x01;
                    }else{ // 握手失败
                        initState = (byte) 0xFF;
                    }
                    DeviceUtil.releaseLock(); // 释放文件锁
                    return ret;
                } else {
                    // 不重复初始化
                    DeviceUtil.releaseLock(); // 释放文件锁
                    // Example: a second initDevice after a successful one returns 1 here without
                    // disconnecting, sleeping or handshaking again.
                    return 1;
                }
            }
        } catch (Exception e){
            e.printStackTrace();
            // The lock is released in this catch only when initState is 0x00, meaning the
            // exception came from disconnect, connect or handshake inside the sequence above;
            // initState then returns to 0xFF so a later call retries.
            if (initState == 0x00) {
                initState = (byte) 0xFF;
                DeviceUtil.releaseLock(); // 释放文件锁
            }
        }
        return -1;
    }

    /**
     * 1.2 关闭设备
     * @return 状态值，如果成功，返回1
     */
    public int closeDevice(){
        // closeDevice takes no lock and ignores initState. The null check covers a reader whose
        // setClient was never called.
        if (client != null ) {
            client.disconnect(); // 关闭设备
        }
        // Resetting to 0xFF makes every device method return -1 until initDevice runs again; the
        // method returns 1 whether or not a client existed.
        initState = (byte) 0xFF;
        return 1;
    }

    /**
     * 1.3 获取当前设备状态(ping命令)
     * @return 返回状态值，如果不为1，则表示通讯异常
     */
    public int getStatus(){
        try {
            // getStatus reuses device.handshake as a liveness probe and returns its result. A
            // failed probe does not change initState, so other methods keep trying the device.
            if(initState == 0x01) {
                if (DeviceUtil.acquireLock()) {
                    int ret = device.handshake(); // 握手
                    DeviceUtil.releaseLock(); // 释放文件锁
                    return ret;
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 1.4 获取设备查询信息
     * @param szVerType 查询信息类型(版本)：0x00-0x05
     * @param szVersion
     * @return 返回状态值，如果不为1，则表示通讯异常
     */
    public int getVersion(byte szVerType, byte[] szVersion){
        int ret = -1;
        // szVerType is a signed byte, so only 0x06 to 0x7F are answered locally. Values 0x80 to
        // 0xFF are negative, are not greater than 5, and go to the device like 0x00 to 0x05.
        if(szVerType > 0x05){ // local inquiry
            byte[] version = firmwareVersion.getBytes();
            // szVersion must hold at least 19 bytes. The copy is outside the try, so a shorter
            // array throws ArrayIndexOutOfBoundsException to the caller. No terminator is written,
            // and bytes past the copied text keep their old values.
            System.arraycopy(version, 0, szVersion, 0, version.length);
            ret = 1;
        } else { // query by device
            try {
                if(initState == 0x01){
                    if (DeviceUtil.acquireLock()) {
                        ret = device.getVersion(szVerType, szVersion);
                        DeviceUtil.releaseLock();
                        return ret;
                    }
                }
            } catch (Exception e){
                e.printStackTrace();
            }
            // Reached when the reader is not initialized, when the lock is not obtained, or when
            // the device call threw; in each case the method returns -1.
            ret = -1;
        }
        return ret;
    }

    /**
     * 1.5 查询设备电量
     * @param szBatType
     * @param nBatVoltage
     * @return 返回状态值，如果不为1，则表示通讯异常
     */
    public int getBattery(byte[] szBatType, short[] nBatVoltage){
        try {
            if(initState == 0x01){
                if (DeviceUtil.acquireLock()) {
                    // The battery type and voltage are written into the caller's one-element
                    // arrays szBatType and nBatVoltage. The int returned is the device's status,
                    // not the voltage.
                    int ret = device.readPowerStatus(szBatType, nBatVoltage);
                    DeviceUtil.releaseLock(); // 释放文件锁
                    return ret;
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return -1;
    }

    /**
     *1.6 获取箱门检测状态
     * @return 返回箱门状态值，0表示关闭，1表示打开
     */
    public int getStatusCode(){
        try {
            if(initState == 0x01){
                if (DeviceUtil.acquireLock()) {
                    // The box-door status is whatever device.readDataflash returns. readDeviceId
                    // makes the same call, so the two methods give the same result.
                    int ret = device.readDataflash();
                    DeviceUtil.releaseLock(); // 释放文件锁
                    return ret;
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 1.7 蜂鸣器开关
     * @param szBuzzerSw
     * @return 返回状态值，如果不为1，则表示通讯异常
     */
    public int setBuzzer(byte szBuzzerSw){
        try {
            if(initState == 0x01){
                if (DeviceUtil.acquireLock()) {
                    // The switch byte is passed to the device unchanged; this layer does not check
                    // its value.
                    int ret = device.setBuzzer(szBuzzerSw);
                    DeviceUtil.releaseLock(); // 释放文件锁
                    return ret;
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 1.8 LED开关
     * @param szLedType
     * @param szLedSw
     * @return 返回状态值，如果不为1，则表示通讯异常
     */
    public int setLed(byte szLedType, byte szLedSw){
        try {
            if(initState == 0x01){
                if (DeviceUtil.acquireLock()) {
                    // Both bytes go to the device unchanged; the device's reply is the return
                    // value.
                    int ret = device.setLed(szLedType, szLedSw);
                    DeviceUtil.releaseLock(); // 释放文件锁
                    return ret;
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 1.9 PSAM卡上电
     * @param szSlotIdx
     * @param szVolType
     * @param nAtrLen
     * @param szAtr
     * @return 返回：1:PSAM卡上电成功，并复位成功 || -1：表示失败
     */
    public int powerOnCard(byte szSlotIdx, byte szVolType, int[] nAtrLen, byte szAtr[]){
        try {
            if(initState == 0x01){
                if (DeviceUtil.acquireLock()) {
                    // The device method takes the ATR buffer before the length array, the reverse
                    // of this method's parameter order. szAtr receives the ATR bytes and
                    // nAtrLen[0] receives their count.
                    int ret = device.psamPowerUp(szSlotIdx, szVolType, szAtr, nAtrLen);
                    DeviceUtil.releaseLock(); // 释放文件锁
                    return ret;
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 1.10 PSAM卡下电
     * @param szSlotIdx
     * @return 返回：1:PSAM强制下电成功 || -1：表示失败
     */
    public int selectSlot(byte szSlotIdx){
        try {
            if(initState == 0x01){
                if (DeviceUtil.acquireLock()) {
                    // This method powers the slot down through psamPowerDown and returns that
                    // call's result.
                    int ret = device.psamPowerDown(szSlotIdx);
                    DeviceUtil.releaseLock(); // 释放文件锁
                    return ret;
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return -1;
    }

    public int checkPsam(){
        try {
            if(initState == 0x01){
                if (DeviceUtil.acquireLock()) {
                    // Returns the result of detectPsamSlots directly; no slot index is involved.
                    int ret = device.detectPsamSlots();
                    DeviceUtil.releaseLock(); // 释放文件锁
                    return ret;
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 1.11 检测PSAM卡
     * @param szSlotIdx
     * @return 返回：1
     *  don't do anything, just return 1
     */
    public int checkSlot(byte szSlotIdx){
        return 1;
    }

    /**
     * 2.1 发送PSAM卡指令
     * @param szApdu
     * @param nApduLen
     * @param szSlotIdx
     * @param szAck
     * @param nAckLen
     * @return 返回：1:PSAM卡传输数据成功 || -1：表示失败
     **/
    public int transmitApdu(byte[] szApdu, char nApduLen, byte szSlotIdx, byte[] szAck, char[] nAckLen){
        try {
            if(initState == 0x01){
                if (DeviceUtil.acquireLock()) {
                    // The trailing true is the only difference from transmitApduInt, which passes
                    // false. The response goes into szAck, and its length goes into nAckLen.
                    int ret = device.psamApdu(szApdu, nApduLen, szSlotIdx, szAck, nAckLen, true);
                    DeviceUtil.releaseLock(); // 释放文件锁
                    return ret;
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return -1;
    }

    public int transmitApduInt(byte[] szApdu, int nApduLen, byte szSlotIdx, byte[] szAck, int[] nAckLen){
        try {
            if(initState == 0x01){
                if (DeviceUtil.acquireLock()) {
                    // The caller's int[] length array is turned into a char[] so the char-based
                    // psamApdu can be used; only element 0 is read back afterwards.
                    char[] ackLen = ByteUtils.intArrayToChars(nAckLen);
                    // The (char) cast keeps the low 16 bits of the length. For example, an
                    // nApduLen of 65537 reaches the device as 1.
                    int ret = device.psamApdu(szApdu, (char)nApduLen, szSlotIdx, szAck, ackLen, false);
                    // Only the first element is copied back, widened from char, so the reported
                    // response length is between 0 and 65535.
                    nAckLen[0] = ackLen[0];
                    DeviceUtil.releaseLock(); // 释放文件锁
                    return ret;
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 2.2 PSAM卡认证
     * @param info
     * @param szSlotIdx
     * @param szMasterKey
     * @param szAppKey
     * @return 返回：1:PSAM卡验证成功，密钥一致 || -1：表示失败
     */
    public int authPsam(Psam_information_cls info, byte szSlotIdx, byte[] szMasterKey, byte[] szAppKey){
        try {
            if(initState == 0x01){
                if (DeviceUtil.acquireLock()) {
                    // Slot, master key and application key are forwarded to psamComm unchanged.
                    // info is the object the device call works with; its contents are not read
                    // here.
                    int ret = device.psamComm(info, szSlotIdx, szMasterKey, szAppKey);
                    DeviceUtil.releaseLock(); // 释放文件锁
                    return ret;
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 2.3 加解密
     * @param szDesData
     * @param szDesLen
     * @param szSlotIdx
     * @param szMasterKey
     * @param szDesType
     * @param szDesOut
     * @return 返回：1:加解密操作成功，并返回数据 || -1：表示失败
     */
    public int desEncrypt(byte[] szDesData, byte szDesLen, byte szSlotIdx,
                          byte[] szMasterKey, byte szDesType, byte[] szDesOut){
        try {
            if(initState == 0x01){
                if (DeviceUtil.acquireLock()) {
                    // The DES direction byte szDesType and the length byte szDesLen pass through
                    // unchanged, and the device writes its result into szDesOut.
                    int ret = device.psamDes(szDesData, szDesLen, szSlotIdx, szMasterKey, szDesType, szDesOut);
                    DeviceUtil.releaseLock(); // 释放文件锁
                    return ret;
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 2.4 获取卡号等信息
     * @param szSlotIdx
     * @param szMasterKey
     * @param szCardNo
     * @param szValidDate
     * @return 返回：1:获取PSAM卡号成功 || -1：表示失败
     */
    public int readCardInfo(byte szSlotIdx, byte[] szMasterKey, byte[] szCardNo, byte[] szValidDate){
        try {
            if(initState == 0x01){
                if (DeviceUtil.acquireLock()) {
                    // The card number and validity date are written into the caller's szCardNo and
                    // szValidDate arrays.
                    int ret = device.readPsamId(szSlotIdx, szMasterKey, szCardNo, szValidDate);
                    DeviceUtil.releaseLock(); // 释放文件锁
                    return ret;
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 2.5 校验PSAM卡PIN码
     * @param szPin
     * @param szPinLen
     * @param szLeftTime
     * @param szSlotIdx
     * @param szMasterKey
     * @return 返回：-1(表示失败)(校验异常), -2(密码验证失败，返回后面字节为剩余次数), -3(不输入密码)，-4（锁）
     */
    public int verifyPin(byte[] szPin, byte szPinLen, byte[] szLeftTime,
                         byte szSlotIdx, byte[] szMasterKey){
        try {
            if(initState == 0x01){
                if (DeviceUtil.acquireLock()) {
                    Log.d(logTag, " verifying pswd begin...");
                    // The codes listed in the Javadoc come straight from psamVerifyPin. Because
                    // this layer also returns -1 when the reader is not initialized, the lock is
                    // not obtained or an exception is caught, a -1 from the device cannot be told
                    // apart from those cases.
                    int ret = device.psamVerifyPin(szPin, szPinLen, szLeftTime, szSlotIdx, szMasterKey);
                    Log.v(logTag, " verify res=" + ret);
                    DeviceUtil.releaseLock(); // 释放文件锁
                    return ret;
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 2.6 修改PSAM卡PIN码
     * @param szOldPin
     * @param szOldPinLen
     * @param szNewPin
     * @param szNewPinLen
     * @param szLeftTime
     * @param szSlotIdx
     * @param szMasterKey
     * @return 返回：-1(表示失败)(校验异常), -2(密码验证失败，返回后面字节为剩余次数), -3(不输入密码)，-4（锁）
     */
    public int changePin(byte[] szOldPin, byte szOldPinLen, byte[] szNewPin, byte szNewPinLen,
    byte[] szLeftTime, byte szSlotIdx, byte[] szMasterKey){
        try {
            if(initState == 0x01){
                if (DeviceUtil.acquireLock()) {
                    // Uses the same return-code scheme as verifyPin. szLeftTime is the output
                    // array the device fills with remaining tries, per the Javadoc.
                    int ret = device.psamModifyPin(szOldPin, szOldPinLen, szNewPin, szNewPinLen,
                            szLeftTime, szSlotIdx, szMasterKey);
                    DeviceUtil.releaseLock(); // 释放文件锁
                    return ret;
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 3.1 读取ICCID
     * @param szIccid
     * @param szIccidLen
     * @return 返回：-1(表示失败)
     *
     * iccid此处为byte[]
     */
    public int readIccid(byte[] szIccid, byte[] szIccidLen){
        try {
            if(initState == 0x01){
                if (DeviceUtil.acquireLock()) {
                    // This ICCID read goes through simOps, a SimCardReader. readCardIccid reads
                    // the ICCID through cardOps instead, on the same DeviceProtocol.
                    int ret = simOps.readIccid(szIccid, szIccidLen);
                    DeviceUtil.releaseLock(); // 释放文件锁
                    return ret;
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 3.2 读取IMSI
     * @param szSimType 0-侦测sim卡类型[如果是自动侦测，则szCheckRes表示最终检测到的SIM卡类型]
     * 1-强制单卡, 2-强制双卡0, 3-双卡1; szCheckRes: 0-未侦测, 1-侦测到单卡, 2-侦测到双卡0, 4-侦测到双卡1
     * @param szCheckRes 0-SIM1存在，1-SIM1不存在，也可以作为最后返回的结果类型指示
     * @param szImsi1
     * @param szImsi1Len szImsi1Len[0] 0 SIM1不存在
     * @param szImsi2
     * @param szImsi2Len szImsi2Len[0] 0 SIM2不存在
     * @return 返回：-1(表示失败)
     */
    public int readSimInfo(byte szSimType, byte[] szCheckRes, byte[] szImsi1,
                           byte[] szImsi1Len, byte[] szImsi2, byte[] szImsi2Len){
        try {
            if(initState == 0x01){
                if (DeviceUtil.acquireLock()) {
                    // All six arguments are forwarded to SimCardReader.readImsi. szCheckRes and
                    // the two length arrays are outputs written by that call.
                    int ret = simOps.readImsi(szSimType, szCheckRes, szImsi1, szImsi1Len, szImsi2, szImsi2Len);
                    DeviceUtil.releaseLock(); // 释放文件锁
                    return ret;
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 3.3 写IMSI
     * @param szImsi1
     * @param szImsi2
     * @return 返回 -1(表示失败)
     */
    public int writeImsi(byte[] szImsi1, byte[] szImsi2){
        try {
            // This message and the next are logged at error level and are printed on every call,
            // including calls that return -1 because the reader is not initialized.
            Log.e(logTag, "写IMSI接口调用开始...");
            if(initState == 0x01){
                if (DeviceUtil.acquireLock()) {
                    Log.e(logTag, "获取信号量成功, 开始调用...");
                    // Both IMSI buffers are handed to SimCardReader.writeImsi in one call.
                    int ret = simOps.writeImsi(szImsi1, szImsi2);
                    DeviceUtil.releaseLock(); // 释放文件锁
                    return ret;
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 3.4 设置SMSC
     * @param szSmsc
     * @param szSlotIdx
     * @return 返回：-1(表示失败)
     */
    public int setSmsc(byte[] szSmsc, byte szSlotIdx){
        try {
            if(initState == 0x01){
                if (DeviceUtil.acquireLock()) {
                    // Forwards the number and slot to writeSmscNumber and returns its status.
                    int ret = simOps.writeSmscNumber(szSmsc, szSlotIdx);
                    DeviceUtil.releaseLock(); // 释放文件锁
                    return ret;
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 3.5 发送SMS
     * @param szMsgType 0,unicode, otherwise， GBK编码
     * @param szRecID
     * @param szMsgLen
     * @param szMsg
     * @param szSlotIdx 0-单卡, 1-双卡
     * @return 当前恒为-1
     */
    public int sendMessage(byte szMsgType, byte szRecID, byte szMsgLen,
                           byte[] szMsg, byte szSlotIdx){
        try {
            if(initState == 0x01){
                if (DeviceUtil.acquireLock()) {
                    DeviceUtil.releaseLock(); // 释放文件锁
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 3.6 发送SMS(任意字节)
     * @param szMsgType 0-Ascii, 1-Unicode, 2-任意字节[nMsgLen为任意字节数据长度,szType必须为0x02]
     * @param szRecID
     * @param szMsgLen int: short型字节数+byte[]数据
     * @param szMsg
     * @param szSlotIdx 0-单卡, 1-双卡
     * @return 当前恒为-1
     */
    public int sendMessageRaw(byte szMsgType, byte szRecID, byte[] szMsgLen,
                              byte[] szMsg, byte szSlotIdx){
        try {
            if(initState == 0x01){
                if (DeviceUtil.acquireLock()) {
                    DeviceUtil.releaseLock(); // 释放文件锁

                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return -1;
    }

    public int readDeviceId(){
        try {
            if(initState == 0x01){
                if (DeviceUtil.acquireLock()) {
                    // Same device call as getStatusCode, readDataflash, with its result returned
                    // unchanged.
                    int ret = device.readDataflash();
                    DeviceUtil.releaseLock(); // 释放文件锁
                    return ret;
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return -1;
    }

    public int setParams(byte[] params){
        try {
            if(initState == 0x01){
                if (DeviceUtil.acquireLock()) {
                    // The parameter bytes go unchanged to queueFontSetting. This method does not
                    // check their length or content.
                    int ret = device.queueFontSetting(params);
                    DeviceUtil.releaseLock(); // 释放文件锁
                    return ret;
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 4.1 打印字符串
     * @param szPrintType 1 表示 ASCII ； 2 表示 unicode
     * @param szPrintStr
     * @return 返回状态值，如果不为1，则表示通讯异常
     */
    public int printString(byte szPrintType, byte[] szPrintStr){
        // The text bytes go to device.queueText. getStatusFlag is the method in this class that
        // calls device.print().
        try {
            if(initState == 0x01){
                if (DeviceUtil.acquireLock()) {
                    // 1: ascii, 2: unicode
                    int ret = device.queueText(szPrintType, szPrintStr);
                    DeviceUtil.releaseLock(); // 释放文件锁
                    return ret;
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 4.2 打印
     * @param nWidth
     * @param nHeight
     * @param szBmp
     * @param szLocation
     * @param szTopSpace
     * @param szBottomSpace
     * @return 返回状态值，如果不为1，则表示通讯异常
     */
    public int printBitmap(short nWidth, short nHeight, byte[] szBmp, byte szLocation,
                           byte szTopSpace, byte szBottomSpace){
        try {
            if(initState == 0x01){
                if (DeviceUtil.acquireLock()) {
                    // Width and height are passed as shorts, and location and spacing as single
                    // bytes, exactly as received.
                    int ret = device.queueImage(nWidth, nHeight, szBmp, szLocation, szTopSpace, szBottomSpace);
                    DeviceUtil.releaseLock(); // 释放文件锁
                    return ret;
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 4.3 获取指令完成状态标志(打印)
     * Retrieves status flag of the last command. The control/status byte(s) of the command issued.
     * @return -1(表示失败), 或者status flag(例如0x01)
     */
    public int getStatusFlag(){
        try {
            if(initState == 0x01){
                if (DeviceUtil.acquireLock()) {
                    // This status query is where device.print() is called; its return value is
                    // passed back unchanged.
                    int ret = device.print();
                    DeviceUtil.releaseLock(); // 释放文件锁
                    return ret;
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 4.4 获取缺纸状态
     * @return 状态值 0 打印机无缺纸状态, 1 打印机缺纸状态
     */
    public int getPaperStatus(){
        try {
            if(initState == 0x01){
                if (DeviceUtil.acquireLock()) {
                    // Returns getPrinterStatus unchanged; the Javadoc gives the meaning of 0 and
                    // 1.
                    int ret = device.getPrinterStatus();
                    DeviceUtil.releaseLock(); // 释放文件锁
                    return ret;
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 4.5 设置打印机灰度
     * @param szDensity
     */
    public int setPrintDensity(byte szDensity){
        try {
            if(initState == 0x01){
                if (DeviceUtil.acquireLock()) {
                    // The density byte is forwarded without any range check at this layer.
                    int ret = device.setPrintDensity(szDensity);
                    DeviceUtil.releaseLock(); // 释放文件锁
                    return ret;
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 4.6 打印机侦测黑标(纸多)
     */
    public int getPrinterTemp(){
        try {
            if(initState == 0x01){
                if (DeviceUtil.acquireLock()) {
                    // This method runs device.detectBlack and returns that result. The temperature
                    // query is getPrintTemp.
                    int ret = device.detectBlack();
                    DeviceUtil.releaseLock(); // 释放文件锁
                    return ret;
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 4.7 取消打印
     * @return 当前恒为-1
     */
    public int cancelPrint(){
        try {
            if(initState == 0x01){
                if (DeviceUtil.acquireLock()) {
                    DeviceUtil.releaseLock(); // 释放文件锁
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 4.8 获取打印机温度(暂时无用,统一按照功能描述,返回未支持)
     * @param iPrintTemp
     */
    public int getPrintTemp(int[] iPrintTemp){
        try {
            if(initState == 0x01){
                if (DeviceUtil.acquireLock()) {
                    // iPrintTemp is handed to temperatureUnsupported, and that call decides the
                    // return value.
                    int ret = device.temperatureUnsupported(iPrintTemp);
                    DeviceUtil.releaseLock(); // 释放文件锁
                    return ret;
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return -1;
    }


    /**
     * 5.1 打开相机
     * @param context
     */
    public void openCamera(Context context){
        try {
            // Uses a fixed JPEG quality of 50; openCameraQuality lets the caller choose the value.
            // Like every camera method here, it neither checks initState nor takes the DeviceUtil
            // lock.
            scanner.initWithCompress(context, 50);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 5.1.1 打开相机
     * @param context
     * @param iJpegQuality
     */
    public void openCameraQuality(Context context, int iJpegQuality){
        try {
            // The quality is forwarded unchanged; any exception is printed and swallowed, so the
            // caller gets no failure signal.
            scanner.initWithCompress(context, iJpegQuality);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 5.2 释放相机资源
     */
    public void closeCamera(){
        try {
            // Releases the scanner obtained in the constructor. Errors are printed, not rethrown.
            scanner.release();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 5.3 显示提示信息(分别代表提示信息, 信息大小(px), 信息颜色)
     * @param strTip
     * @param iTextSize
     * @param iColor 颜色值
     */
    public void showTip(String strTip, int iTextSize, int iColor){
        try {
            // Sets the tip text with an explicit size and color. setTip below changes only the
            // text through setTipDefault.
            scanner.setTip(strTip, iTextSize, iColor);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 5.4 更新提示信息
     * @param strTip
     */
    public void setTip(String strTip){
        try {
            // Changes only the tip text; size and color are left to setTipDefault.
            scanner.setTipDefault(strTip);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 5.5
     * @param strExitTip
     * @param iTextSize
     * @param iColor
     */
    public void showExitTip(String strExitTip, int iTextSize, int iColor){
        try {
            // The exit tip is sent to the scanner's setInfo, and setExitTip uses setInfoDefault
            // with text only.
            scanner.setInfo(strExitTip, iTextSize, iColor);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 5.6
     * @param strExitTip
     */
    public void setExitTip(String strExitTip){
        try {
            scanner.setInfoDefault(strExitTip);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 5.7
     * @param strAgainTip
     * @param iTextSize
     * @param iColor
     */
    public void showAgainTip(String strAgainTip, int iTextSize, int iColor){
        try {
            // Maps to setTakeAgainText with text, size and color.
            scanner.setTakeAgainText(strAgainTip, iTextSize, iColor);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 5.8
     * @param strOkTip
     * @param iTextSize
     * @param iColor
     */
    public void showOkTip(String strOkTip, int iTextSize, int iColor){
        try {
            // Maps to setTakeOkText with text, size and color.
            scanner.setTakeOkText(strOkTip, iTextSize, iColor);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 5.9 相机预览方向
     * @param displayOrientation
     */
    public void setOrientation(int displayOrientation){
        try {
            // The orientation value is forwarded as is; the scanner interprets it.
            scanner.setDisplayOrientation(displayOrientation);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 5.10 设置闪光模式
     * @param iFlashMode
     */
    public void setFlashMode(int iFlashMode){
        try {
            // The flash mode integer is forwarded unchanged to the scanner.
            scanner.setFlashMode(iFlashMode);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 5.11 设置对焦模式
     * @param iFocusMode
     */
    public void setFocusMode(int iFocusMode){
        try {
            // The focus mode integer is forwarded unchanged to the scanner.
            scanner.setFocusMode(iFocusMode);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 5.12 打开关闭相机, 当前不做任何操作
     * @param szCameraSw
     * @return 恒为1
     */
    public int setCameraSwitch(byte szCameraSw){
        return 1;
    }

    /**
     * 5.13 设置截取比例
     * @param iRatioX
     * @param iRatioY
     */
    public int setRatio(int iRatioX, int iRatioY){
        try {
            // Returns the scanner's own result. -1 is produced here only when setRatio throws.
            return scanner.setRatio(iRatioX, iRatioY);
        } catch (Exception e){
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 5.14 拍证件照
     * @param szPicPath
     * @param szPicBuf
     * @param iPicBufLen
     */
    public int capturePhoto(byte[] szPicPath, byte[] szPicBuf, int[] iPicBufLen){
        try {
            // The terminal type is set to 0 before every capture, so each call here captures with
            // type 0.
            scanner.setTerminalType(0);
            // The image is returned through szPicBuf, and its length through iPicBufLen[0]; the
            // return value is the scanner's status.
            return scanner.captureIdCard(szPicPath, szPicBuf, iPicBufLen);
        } catch (Exception e){
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 5.15 设置增强级别
     * @param iDetLevel
     */
    public void setDetectLevel(int iDetLevel){
        try {
            // The level is forwarded without a range check; errors are printed and swallowed.
            scanner.setEnhanceLevel(iDetLevel);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 5.16 分析拍摄的证件照
     * @param szPicPath
     * @param szPicBuf
     * @param iPicBufLen
     * @param szAnaRes
     * @param iAnaResLen
     */
    public int analyzePhoto(byte[] szPicPath, byte[] szPicBuf, int iPicBufLen,
                            byte[] szAnaRes, int[] iAnaResLen){
        try {
            // iPicBufLen is passed by value as the input length, and the analysis result is
            // written into szAnaRes with its length in iAnaResLen[0].
            return scanner.recognizeIdCard(szPicPath, szPicBuf, iPicBufLen, szAnaRes, iAnaResLen);
        } catch (Exception e){
            e.printStackTrace();
        }
        return -1;
    }


    /**
     * 身份证识别
     * @param szPicPath
     * @param szPicBuf
     * @param iPicBufLen
     */
    public String[] recognizeText(byte[] szPicPath, byte[] szPicBuf, int iPicBufLen){
        try {
            // Returns null when recognition throws, so callers must check for null before reading
            // the fields.
            return scanner.recognizeIdCardFields(szPicPath, szPicBuf, iPicBufLen);
        } catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 5.17
     *
     * @param iTimeout
     * @param info
     * @param bmpPath
     * @return 1 成功, -1 读取失败, -2 检测失败
     */
    public int readIdCard(int iTimeout, CardInfo info, String bmpPath) {
        // The 50-byte buffer receives the card header from detectIdCard and is then passed on to
        // readIdCardImage.
        byte[] szInfoIdCard = new byte[50];
        // Starting at -2 means a failed detection is reported as -2, separate from a failed read.
        int ret = -2;
        if (readIdCardData(szInfoIdCard) == 1) { // 1.检测身份证
            // Type 1 is passed on. Detection and reading each take and release the DeviceUtil lock
            // on their own, so the lock is not held between the two steps.
            ret = readIdCardImage(iTimeout, szInfoIdCard, info, bmpPath, 1); // 读取身份证信息
            // Any read result other than 1 becomes -1. For example, a read that returns 0 or -3 is
            // reported as -1.
            if (ret != 1)
                ret = -1;
        }
        return ret;
    }

    /**
     * 5.18 读取身份证数据
     *
     * @param szInfoIdCard
     * @return 返回状态值，如果不为1，则表示检测失败
     */
    public int readIdCardData(byte[] szInfoIdCard) {
        try {
            if (initState == 0x01) { // 初始化状态
                if (DeviceUtil.acquireLock()) {
                    // detectIdCard fills szInfoIdCard, and its status alone decides whether
                    // readIdCard goes on to the read.
                    int ret = device.detectIdCard(szInfoIdCard);
                    DeviceUtil.releaseLock(); // 释放文件锁
                    return ret;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 5.19 读取身份证信息和照片
     * @param iTimeout 超时时间
     * @param szInfoIdCard 身份证头信息
     * @param info 身份证内容信息
     * @param bmpPath 照片保存路径
     * @return 状态值
     */
    public int readIdCardImage(int iTimeout, byte[] szInfoIdCard, CardInfo info, String bmpPath, int type){
        try {
            if (initState == 0x01) {
                if (DeviceUtil.acquireLock()) {
                    // The raw card response and the encoded photo each get a 2048-byte buffer.
                    // nResLen and photolen are one-element output holders.
                    byte[] szRes = new byte[2048];
                    short[] nResLen = new short[1];
                    byte[] photo = new byte[2048];
                    int[] photolen = new int[1];
                    // The timeout is cast to short, so values above 32767 wrap. For example, 40000
                    // becomes -25536.
                    int ret = device.readIdCard((short) iTimeout, szInfoIdCard, szRes, nResLen); // 2.获取身份证数据
                    // A result other than 1 is returned as is, without parsing or writing any
                    // file.
                    if (ret == 1) {
                        // The communication type is a static setting on IdCardParser and is set to
                        // 1 before each parse.
                        IdCardParser.setCommType((byte) 1);
                        IdCardParser proc = new IdCardParser();
                        // Fills info with the text fields and places the encoded photo in photo,
                        // with its byte count in photolen[0].
                        proc.parseCardWithImage(szRes, info, photolen, photo);// 3.解析身份证数据（解析数据和解析照片数据）

                        try {
                            // The photo is written to a fixed file named image.wlt at the root of
                            // external storage. Each read overwrites it, and the write needs
                            // access to that directory.
                            String wltPath = Environment.getExternalStorageDirectory().toString() + "/" + "image.wlt";
                            FileOutputStream fout = new FileOutputStream(wltPath);
                            // Only the first photolen[0] bytes of the 2048-byte buffer are
                            // written.
                            fout.write(photo, 0, photolen[0]);
                            fout.flush();
                            fout.close();
                            DecodeWlt dw = new DecodeWlt();
                            // From here the method returns Wlt2Bmp's result. A successful card
                            // read whose photo decode fails therefore reports the decoder's value
                            // rather than 1.
                            ret = dw.Wlt2Bmp(wltPath, bmpPath);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A file or decode exception sets -1, and because it is caught here,
                            // control still reaches the lock release below.
                            ret = -1;
                        }

                    }
                    DeviceUtil.releaseLock(); // 释放文件锁
                    return ret;
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return -1;
    }


    /**
     * 3.7 读取卡ICCID
     *
     * @param iccid
     * @param iccid_len
     * @return 返回状态值，如果不为1，则表示通讯异常
     */
    public int readCardIccid(byte[] iccid, byte[] iccid_len) {
        try {
            if (initState == 0x01) {
                // Sections 3.7 to 3.16 take the lock with DeviceUtil.tryLock instead of
                // acquireLock and go through cardOps. If tryLock returns false, the method returns
                // -1.
                if (DeviceUtil.tryLock()) {
                    int ret = cardOps.readIccid(iccid, iccid_len);
                    DeviceUtil.releaseLock();
                    return ret;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }


    /**
     * 3.8 写入卡ICCID
     *
     * @param iccid
     * @param iccid_len
     * @return 返回状态值，如果不为1，则表示通讯异常
     */
    public int readIccidByte(byte[] iccid, byte iccid_len) {
        try {
            if (initState == 0x01) {
                if (DeviceUtil.tryLock()) {
                    // This method writes: it passes iccid and the byte length to
                    // cardOps.writeIccid and returns that status.
                    int ret = cardOps.writeIccid(iccid, iccid_len);
                    DeviceUtil.releaseLock();
                    return ret;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }


    /**
     * 3.9 读取IMSI
     *
     * @param imsi
     * @param imsi_len
     * @return 返回状态值，如果不为1，则表示通讯异常
     */
    public int readImsi(byte[] imsi, byte[] imsi_len) {
        try {
            if (initState == 0x01) {
                if (DeviceUtil.tryLock()) {
                    // Reads the IMSI through cardOps. readSimInfo reads IMSI data through simOps
                    // instead.
                    int ret = cardOps.readImsi(imsi, imsi_len);
                    DeviceUtil.releaseLock();
                    return ret;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }


    /**
     * 3.10 写入IMSI
     *
     * @param imsi
     * @param imsi_len
     * @return 返回状态值，如果不为1，则表示通讯异常
     */
    public int writeImsiByte(byte[] imsi, byte imsi_len) {
        try {
            if (initState == 0x01) {
                if (DeviceUtil.tryLock()) {
                    // Writes the IMSI with its length given as a single byte, through
                    // cardOps.writeImsi.
                    int ret = cardOps.writeImsi(imsi, imsi_len);
                    DeviceUtil.releaseLock();
                    return ret;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }


    /**
     * 3.11 读取短信中心
     *
     * @param smsc
     * @param smsc_len
     * @return 返回状态值，如果不为1，则表示通讯异常
     */
    public int readSmscCard(byte[] smsc, byte[] smsc_len) {
        try {
            if (initState == 0x01) {
                if (DeviceUtil.tryLock()) {
                    // The SMSC bytes and their length are written into the caller's smsc and
                    // smsc_len arrays.
                    int ret = cardOps.readSmsc(smsc, smsc_len);
                    DeviceUtil.releaseLock();
                    return ret;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }


    /**
     * 3.12 写入短信中心
     *
     * @param smsc
     * @param smsc_len
     * @return 返回状态值，如果不为1，则表示通讯异常
     */
    public int writeSmsc(byte[] smsc, byte smsc_len) {
        try {
            if (initState == 0x01) {
                if (DeviceUtil.tryLock()) {
                    // Passes the SMSC bytes and the byte length to cardOps.writeSmsc.
                    int ret = cardOps.writeSmsc(smsc, smsc_len);
                    DeviceUtil.releaseLock();
                    return ret;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 3.13 修改PUK
     *
     * @param old_pin
     * @param old_pin_len
     * @param new_pin
     * @param new_pin_len
     * @param old_puk
     * @param old_puk_len
     * @param new_puk
     * @param new_puk_len
     * @param type
     * @return 当前恒为-1
     */
    public int changePuk(byte[] old_pin, byte old_pin_len, byte[] new_pin, byte new_pin_len,
                         byte[] old_puk, byte old_puk_len, byte[] new_puk, byte new_puk_len, byte type) {
        try {
            if (initState == 0x01) {
                if (DeviceUtil.tryLock()) {
                    DeviceUtil.releaseLock();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }


    /**
     * 3.14 读取序列号
     *
     * @param seqno
     * @param seqno_len
     * @return 返回状态值，如果不为1，则表示通讯异常
     */
    public int readSeqno(byte[] seqno, byte[] seqno_len) {
        try {
            if (initState == 0x01) {
                if (DeviceUtil.tryLock()) {
                    // The serial number and its length are written into the caller's seqno and
                    // seqno_len arrays.
                    int ret = cardOps.readSeqno(seqno, seqno_len);
                    DeviceUtil.releaseLock();
                    return ret;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }


    /**
     * 3.15 初始化卡数据
     *
     * @param iccid
     * @param iccid_len
     * @param imsi
     * @param imsi_len
     * @param smsc
     * @param smsc_len
     * @param old_pin1
     * @param old_pin1_len
     * @param new_pin1
     * @param new_pin1_len
     * @param old_puk1
     * @param old_puk1_len
     * @param new_puk1
     * @param new_puk1_len
     * @param old_pin2
     * @param old_pin2_len
     * @param new_pin2
     * @param new_pin2_len
     * @param old_puk2
     * @param old_puk2_len
     * @param new_puk2
     * @param new_puk2_len
     * @param ki
     * @param ki_len
     * @return 当前恒为-1
     */
    public int initCard(byte[] iccid, byte iccid_len, byte[] imsi, byte imsi_len, byte[] smsc, byte smsc_len,
                        byte[] old_pin1, byte old_pin1_len, byte[] new_pin1, byte new_pin1_len,
                        byte[] old_puk1, byte old_puk1_len, byte[] new_puk1, byte new_puk1_len,
                        byte[] old_pin2, byte old_pin2_len, byte[] new_pin2, byte new_pin2_len,
                        byte[] old_puk2, byte old_puk2_len, byte[] new_puk2, byte new_puk2_len,
                        byte[] ki, byte ki_len) {
        try {
            if (initState == 0x01) {
                if (DeviceUtil.tryLock()) {
                    DeviceUtil.releaseLock();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 3.16 读取卡片数据
     *
     * @param szCardData
     * @param nCardDataLen
     * @param szResult
     * @param nResultLen
     * @return 返回状态值，如果不为1，则表示通讯异常
     */
    public int readCardData(byte[] szCardData, short nCardDataLen, byte[] szResult, short[] nResultLen) {
        try {
            if (initState == 0x01) {
                if (DeviceUtil.tryLock()) {
                    // szCardData and its length go to cardOps.writeCardData. The reply is written
                    // into szResult, and its length into nResultLen[0].
                    int ret = cardOps.writeCardData(szCardData, nCardDataLen, szResult, nResultLen);
                    DeviceUtil.releaseLock();
                    return ret;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

}
