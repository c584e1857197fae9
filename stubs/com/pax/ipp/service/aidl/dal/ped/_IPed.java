/*
 * Stand-in for the PAX device service's AIDL interface _IPed: the device and its service are not
 * rebuilt; only the members the project uses are here.
 */
package com.pax.ipp.service.aidl.dal.ped;

import android.os.RemoteException;

/**
 * Unlike a Java interface generated from AIDL, this one does not extend android.os.IInterface and
 * holds no nested Stub class, so it cannot be bound or obtained from an IBinder through
 * Stub.asInterface.
 */
public interface _IPed {
    String getVersion() throws RemoteException;

    String getSN() throws RemoteException;

    void setExMode(int mode) throws RemoteException;

    void setIntervalTime(int type, int timeout) throws RemoteException;

    void clearScreen() throws RemoteException;

    void showStr(byte row, byte col, String str) throws RemoteException;

    void showInputBox(boolean showLogo, String title) throws RemoteException;

    void setFunctionKey(EFuncKeyMode mode) throws RemoteException;

    void writeKey(EPedKeyType encMkSk, byte idMasterKey, EPedKeyType idKey, byte keyAlg, byte[] keyBuf, ECheckMode checkMode, byte[] checkBuf) throws RemoteException;

    void writeKeyVar(EPedKeyType encMkSk, byte keyNo, byte blockLen, byte[] kbBlock, ECheckMode checkMode, byte[] checkData) throws RemoteException;

    byte[] getKCV(EPedKeyType keyType, byte keyNo, byte kcvLen, byte[] kcvBuf) throws RemoteException;

    void writeRSAKey(byte keyNo, RSAKeyInfo keyInfo) throws RemoteException;

    RSARecoverInfo RSARecover(byte id, byte[] modulNBuf) throws RemoteException;

    void writeTIK(byte idKey, byte templette, byte[] tikBuf, byte[] initTIKBuf, ECheckMode checkMode, byte[] checkBuf) throws RemoteException;

    DUKPTResult getDUKPTPin(byte idKey, String szPan, byte[] psVect, EDUKPTPinMode mod, int timeout) throws RemoteException;

    byte[] calcDes(byte idKey, byte[] desBuf, EPedDesMode mod) throws RemoteException;

    byte[] getMac(byte idKey, byte[] macBuf, EPedMacMode mode) throws RemoteException;

    byte[] getDUKPTKsn(byte idKey) throws RemoteException;

    void incDUKPTKsn(byte idKey) throws RemoteException;

    DUKPTResult calcDUKPTDes(byte idKey, byte desKeyAlg, byte[] ksnBuf, byte[] desBuf, EDUKPTDesMode mode) throws RemoteException;

    DUKPTResult getDUPKTMac(byte idKey, byte[] macBuf, EDUKPTMacMode algMac) throws RemoteException;

    byte[] SM2Sign(byte rsaidx, byte algmod, byte[] psHash, byte[] psSign) throws RemoteException;

    void SM2Verify(byte rsaidx, byte[] psHash, byte[] psSingnBuffer, byte[] psKvc) throws RemoteException;

    SM2KeyPair genSM2KeyPair(short nLExpBits) throws RemoteException;

    void setInputPinListener(IPedInputPinListener listener) throws RemoteException;

    boolean erase() throws RemoteException;

    byte[] verifyPlainPin(byte idKey, String szPan, byte pinFlag, int timeout) throws RemoteException;

    byte[] verifyCipherPin(byte idKey, String szPan, RSAPinKey rsaPinKey, byte pinFlag, int timeout) throws RemoteException;

    byte[] getPinBlock(byte idKey, String szPan, byte[] cfgBuf, EPinBlockMode mode, int timeout) throws RemoteException;

    void writeSM2Key(byte rsaidx, EPedKeyType keyType, byte[] psEncData) throws RemoteException;

    void writeSM2CipherKey(EPedKeyType encMkSk, byte idMasterKey, EPedKeyType keyType, byte idKey, byte[] psKeyBuf) throws RemoteException;

    byte[] getMacSM(byte idKey, byte[] macBuf, byte[] initMacBuf, byte macMode) throws RemoteException;

    byte[] SM4(byte idKey, byte[] cbc, byte[] srcMac, ECryptOperate mode, ECryptOpt padding) throws RemoteException;

    byte[] SM3(byte[] psSrc, byte flag) throws RemoteException;

    byte[] SM2Recover(byte rsaidx, byte[] psDencBuf, ECryptOperate mode) throws RemoteException;

    byte[] getPinBlockSM4(byte idKey, String szPan, byte[] cfgBuf, EPinBlockMode mode, int timeout) throws RemoteException;
}
