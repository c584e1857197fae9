/*
 * Declares PED operations behind one interface: version and serial strings, display and
 * function-key control, loading keys under byte ids, and KCV, DES, MAC, DUKPT and SM2, SM3 and SM4
 * computations. It also covers PIN block and PIN verification calls. EPedKeyType and mode enums
 * select the variant of each operation. Every method except setExMode declares Exceptions, so
 * callers must handle failure on each call.
 */
package com.pax.ippi.dal.interfaces;

import com.pax.ipp.service.aidl.Exceptions;
import com.pax.ipp.service.aidl.dal.ped.DUKPTResult;
import com.pax.ipp.service.aidl.dal.ped.ECheckMode;
import com.pax.ipp.service.aidl.dal.ped.ECryptOperate;
import com.pax.ipp.service.aidl.dal.ped.ECryptOpt;
import com.pax.ipp.service.aidl.dal.ped.EDUKPTDesMode;
import com.pax.ipp.service.aidl.dal.ped.EDUKPTMacMode;
import com.pax.ipp.service.aidl.dal.ped.EDUKPTPinMode;
import com.pax.ipp.service.aidl.dal.ped.EFuncKeyMode;
import com.pax.ipp.service.aidl.dal.ped.EPedDesMode;
import com.pax.ipp.service.aidl.dal.ped.EPedKeyType;
import com.pax.ipp.service.aidl.dal.ped.EPedMacMode;
import com.pax.ipp.service.aidl.dal.ped.EPinBlockMode;
import com.pax.ipp.service.aidl.dal.ped.IPedInputPinListener;
import com.pax.ipp.service.aidl.dal.ped.RSAKeyInfo;
import com.pax.ipp.service.aidl.dal.ped.RSAPinKey;
import com.pax.ipp.service.aidl.dal.ped.RSARecoverInfo;
import com.pax.ipp.service.aidl.dal.ped.SM2KeyPair;

public interface IPed {

    String getVersion() throws Exceptions;

    String getSN() throws Exceptions;

    /**
     * This is the only method in the interface with no throws clause for Exceptions.
     */
    void setExMode(int mode);

    void setIntervalTime(int type, int timeout) throws Exceptions;

    void clearScreen() throws Exceptions;

    void showStr(byte row, byte col, String str) throws Exceptions;

    void showInputBox(boolean showLogo, String title) throws Exceptions;

    void setFunctionKey(EFuncKeyMode mode) throws Exceptions;

    /**
     * Unlike writeKeyVar, which passes one block with its own length byte, this variant passes the
     * master key id, the target key type and an algorithm byte separately.
     */
    void writeKey(EPedKeyType encMkSk, byte idMasterKey, EPedKeyType idKey, byte keyAlg, byte[] keyBuf, ECheckMode checkMode, byte[] checkBuf) throws Exceptions;

    void writeKeyVar(EPedKeyType encMkSk, byte keyNo, byte blockLen, byte[] kbBlock, ECheckMode checkMode, byte[] checkData) throws Exceptions;

    byte[] getKCV(EPedKeyType keyType, byte keyNo, byte kcvLen, byte[] kcvBuf) throws Exceptions;

    void writeRSAKey(byte keyNo, RSAKeyInfo keyInfo) throws Exceptions;

    RSARecoverInfo RSARecover(byte id, byte[] modulNBuf) throws Exceptions;

    void writeTIK(byte idKey, byte templette, byte[] tikBuf, byte[] initTIKBuf, ECheckMode checkMode, byte[] checkBuf) throws Exceptions;

    /**
     * Like calcDUKPTDes and getDUPKTMac, this returns a DUKPTResult rather than raw bytes, while
     * getDUKPTKsn returns bytes and incDUKPTKsn returns nothing.
     */
    DUKPTResult getDUKPTPin(byte idKey, String szPan, byte[] psVect, EDUKPTPinMode mod, int timeout) throws Exceptions;

    byte[] calcDes(byte idKey, byte[] desBuf, EPedDesMode mod) throws Exceptions;

    byte[] getMac(byte idKey, byte[] macBuf, EPedMacMode mode) throws Exceptions;

    byte[] getDUKPTKsn(byte idKey) throws Exceptions;

    /**
     * This returns nothing, so a caller that needs the KSN afterwards reads it with getDUKPTKsn.
     */
    void incDUKPTKsn(byte idKey) throws Exceptions;

    DUKPTResult calcDUKPTDes(byte idKey, byte desKeyAlg, byte[] ksnBuf, byte[] desBuf, EDUKPTDesMode mode) throws Exceptions;

    DUKPTResult getDUPKTMac(byte idKey, byte[] macBuf, EDUKPTMacMode algMac) throws Exceptions;

    byte[] SM2Sign(byte rsaidx, byte algmod, byte[] psHash, byte[] psSign) throws Exceptions;

    /**
     * Being void, this can report its outcome only by returning normally or by throwing
     * Exceptions.
     */
    void SM2Verify(byte rsaidx, byte[] psHash, byte[] psSingnBuffer, byte[] psKvc) throws Exceptions;

    SM2KeyPair genSM2KeyPair(short nLExpBits) throws Exceptions;

    void setInputPinListener(IPedInputPinListener listener) throws Exceptions;

    /**
     * Unlike the void key writes, this reports a boolean outcome as well as declaring Exceptions.
     */
    boolean erase() throws Exceptions;

    /**
     * verifyPlainPin and verifyCipherPin differ only in the RSAPinKey argument. Both take a
     * pinFlag byte and an int timeout, and both return bytes.
     */
    byte[] verifyPlainPin(byte idKey, String szPan, byte pinFlag, int timeout) throws Exceptions;

    byte[] verifyCipherPin(byte idKey, String szPan, RSAPinKey rsaPinKey, byte pinFlag, int timeout) throws Exceptions;

    /**
     * getPinBlockSM4 shares this exact parameter list, so switching between the two needs no
     * argument changes.
     */
    byte[] getPinBlock(byte idKey, String szPan, byte[] cfgBuf, EPinBlockMode mode, int timeout) throws Exceptions;

    void writeSM2Key(byte rsaidx, EPedKeyType keyType, byte[] psEncData) throws Exceptions;

    void writeSM2CipherKey(EPedKeyType encMkSk, byte idMasterKey, EPedKeyType keyType, byte idKey, byte[] psKeyBuf) throws Exceptions;

    byte[] getMacSM(byte idKey, byte[] macBuf, byte[] initMacBuf, byte macMode) throws Exceptions;

    /**
     * Unlike calcDes, which takes a single EPedDesMode, this splits direction and padding into
     * ECryptOperate and ECryptOpt and also takes a cbc array.
     */
    byte[] SM4(byte idKey, byte[] cbc, byte[] srcMac, ECryptOperate mode, ECryptOpt padding) throws Exceptions;

    byte[] SM3(byte[] psSrc, byte flag) throws Exceptions;

    byte[] SM2Recover(byte rsaidx, byte[] psDencBuf, ECryptOperate mode) throws Exceptions;

    byte[] getPinBlockSM4(byte idKey, String szPan, byte[] cfgBuf, EPinBlockMode mode, int timeout) throws Exceptions;

}
