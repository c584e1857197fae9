/*
 * Forwards each PIN pad call unchanged to a cached service proxy and handles failures in two
 * layers. A RemoteException is logged and swallowed, then checkExceptions runs on every path to
 * turn an error recorded by the service into an Exceptions throw. All instances share the one
 * static proxy, and results are returned exactly as the proxy produced them.
 */
package com.pax.ippi.impl;

import android.os.RemoteException;

import com.pax.ipp.service.aidl.Exceptions;
import com.pax.ipp.service.aidl.dal._IDal;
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
import com.pax.ipp.service.aidl.dal.ped.EPedType;
import com.pax.ipp.service.aidl.dal.ped.EPinBlockMode;
import com.pax.ipp.service.aidl.dal.ped.IPedInputPinListener;
import com.pax.ipp.service.aidl.dal.ped.RSAKeyInfo;
import com.pax.ipp.service.aidl.dal.ped.RSAPinKey;
import com.pax.ipp.service.aidl.dal.ped.RSARecoverInfo;
import com.pax.ipp.service.aidl.dal.ped.SM2KeyPair;
import com.pax.ipp.service.aidl.dal.ped._IPed;
import com.pax.ippi.dal.interfaces.IPed;
import com.pax.utils.log;

/**
 * Wrapper over the service's PIN pad, written like Icc: the proxy is cached from the first
 * successful fetch (so the type given first is kept), a bare remote failure returns null, false
 * or -1, and checkExceptions raises any error the service recorded. setExMode declares no
 * Exceptions, so it does not check.
 */
class Ped implements IPed {
    /**
     * Static and shared by every caller. It stays null until a fetch succeeds, and getInstance
     * retries the fetch on each call while it is null.
     */
    private static _IPed aidlPed = null;

    /**
     * Example: getInstance(svr, A) followed by getInstance(svr, B) hands back the same wrapper,
     * and both callers work on the proxy fetched for A.
     */
    public static Ped getInstance(_IDal svrAidl, EPedType type) {
        if (null == aidlPed) {
            try {
                aidlPed = svrAidl.getPed(type);
            } catch (RemoteException e) {
                // A failed fetch is only logged, so the holder instance is still returned with
                // aidlPed left null.
                log.e(e);
            }
        }
        // holder is loaded on first use, so the one Ped is created lazily, and class
        // initialisation makes that happen only once.
        return holder.instance;
    }

    private Ped() {
    }

    /**
     * result starts as null, so a swallowed RemoteException yields null unless checkExceptions
     * throws instead.
     */
    @Override
    public String getVersion() throws Exceptions {
        String result = null;
        try {
            result = aidlPed.getVersion();
        } catch (RemoteException e) {
            log.e(e);
        }

        // This runs after the catch, so an error recorded by the service is raised whether or not
        // the remote call itself returned normally.
        AidlManager.getInstance().checkExceptions();
        return result;
    }

    /**
     * Same pattern as getVersion: the serial string is passed back as the service returned it, or
     * null after a swallowed remote failure.
     */
    @Override
    public String getSN() throws Exceptions {
        String result = null;
        try {
            result = aidlPed.getSN();
        } catch (RemoteException e) {
            log.e(e);
        }

        AidlManager.getInstance().checkExceptions();
        return result;
    }

    /**
     * Only a RemoteException is handled here, and the method declares no Exceptions, so the caller
     * never receives a checked failure from it.
     */
    @Override
    public void setExMode(int mode) {
        try {
            aidlPed.setExMode(mode);
        } catch (RemoteException e) {
            log.e(e);
        }
    }

    /**
     * type and timeout go to the service unchanged; no range is checked on this side.
     */
    @Override
    public void setIntervalTime(int type, int timeout) throws Exceptions {
        try {
            aidlPed.setIntervalTime(type, timeout);
        } catch (RemoteException e) {
            log.e(e);
        }

        AidlManager.getInstance().checkExceptions();
    }

    /**
     * A void call, so success shows only as the absence of an Exceptions throw.
     */
    @Override
    public void clearScreen() throws Exceptions {
        try {
            aidlPed.clearScreen();
        } catch (RemoteException e) {
            log.e(e);
        }

        AidlManager.getInstance().checkExceptions();
    }

    /**
     * row and col are passed on as given; this wrapper does not check them against any display
     * size.
     */
    @Override
    public void showStr(byte row, byte col, String str) throws Exceptions {
        try {
            aidlPed.showStr(row, col, str);
        } catch (RemoteException e) {
            log.e(e);
        }

        AidlManager.getInstance().checkExceptions();
    }

    /**
     * showLogo and title are forwarded unchanged, and the outcome is reported only through
     * checkExceptions.
     */
    @Override
    public void showInputBox(boolean showLogo, String title) throws Exceptions {
        try {
            aidlPed.showInputBox(showLogo, title);
        } catch (RemoteException e) {
            log.e(e);
        }

        AidlManager.getInstance().checkExceptions();
    }

    /**
     * The EFuncKeyMode value goes straight to the proxy with no mapping done here.
     */
    @Override
    public void setFunctionKey(EFuncKeyMode mode) throws Exceptions {
        try {
            aidlPed.setFunctionKey(mode);
        } catch (RemoteException e) {
            log.e(e);
        }

        AidlManager.getInstance().checkExceptions();
    }

    /**
     * All seven arguments, including keyBuf and checkBuf, are handed to the proxy as they are.
     * Nothing is validated or padded here.
     */
    @Override
    public void writeKey(EPedKeyType encMkSk, byte idMasterKey, EPedKeyType idKey, byte keyAlg, byte[] keyBuf, ECheckMode checkMode, byte[] checkBuf) throws Exceptions {
        try {
            aidlPed.writeKey(encMkSk, idMasterKey, idKey, keyAlg, keyBuf, checkMode, checkBuf);
        } catch (RemoteException e) {
            log.e(e);
        }

        AidlManager.getInstance().checkExceptions();
    }

    /**
     * blockLen is forwarded beside kbBlock without being compared to the array's actual length.
     */
    @Override
    public void writeKeyVar(EPedKeyType encMkSk, byte keyNo, byte blockLen, byte[] kbBlock, ECheckMode checkMode, byte[] checkData) throws Exceptions {
        try {
            aidlPed.writeKeyVar(encMkSk, keyNo, blockLen, kbBlock, checkMode, checkData);
        } catch (RemoteException e) {
            log.e(e);
        }

        AidlManager.getInstance().checkExceptions();
    }

    /**
     * kcvLen and kcvBuf are forwarded unchanged. The returned array comes from the proxy, or is
     * null after a swallowed RemoteException.
     */
    @Override
    public byte[] getKCV(EPedKeyType keyType, byte keyNo, byte kcvLen, byte[] kcvBuf) throws Exceptions {
        byte[] result = null;
        try {
            result = aidlPed.getKCV(keyType, keyNo, kcvLen, kcvBuf);
        } catch (RemoteException e) {
            log.e(e);
        }

        AidlManager.getInstance().checkExceptions();
        return result;
    }

    /**
     * keyNo and keyInfo pass straight through; a rejected key surfaces only as an Exceptions throw
     * from checkExceptions.
     */
    @Override
    public void writeRSAKey(byte keyNo, RSAKeyInfo keyInfo) throws Exceptions {
        try {
            aidlPed.writeRSAKey(keyNo, keyInfo);
        } catch (RemoteException e) {
            log.e(e);
        }

        AidlManager.getInstance().checkExceptions();
    }

    /**
     * A null result can come either from the service or from a swallowed RemoteException, and
     * callers cannot tell the two apart here.
     */
    @Override
    public RSARecoverInfo RSARecover(byte id, byte[] modulNBuf) throws Exceptions {
        RSARecoverInfo result = null;
        try {
            result = aidlPed.RSARecover(id, modulNBuf);
        } catch (RemoteException e) {
            log.e(e);
        }

        AidlManager.getInstance().checkExceptions();
        return result;
    }

    /**
     * templette and both key buffers are forwarded under their given names without inspection.
     */
    @Override
    public void writeTIK(byte idKey, byte templette, byte[] tikBuf, byte[] initTIKBuf, ECheckMode checkMode, byte[] checkBuf) throws Exceptions {
        try {
            aidlPed.writeTIK(idKey, templette, tikBuf, initTIKBuf, checkMode, checkBuf);
        } catch (RemoteException e) {
            log.e(e);
        }

        AidlManager.getInstance().checkExceptions();
    }

    /**
     * The call runs on the caller's thread and lasts as long as the proxy call does, including any
     * wait governed by timeout.
     */
    @Override
    public DUKPTResult getDUKPTPin(byte idKey, String szPan, byte[] psVect, EDUKPTPinMode mod, int timeout) throws Exceptions {
        DUKPTResult result = null;
        try {
            result = aidlPed.getDUKPTPin(idKey, szPan, psVect, mod, timeout);
        } catch (RemoteException e) {
            log.e(e);
        }

        AidlManager.getInstance().checkExceptions();
        return result;
    }

    /**
     * desBuf and mod go to the proxy unchanged. The returned array is the proxy's result, or null
     * after a swallowed remote failure.
     */
    @Override
    public byte[] calcDes(byte idKey, byte[] desBuf, EPedDesMode mod) throws Exceptions {
        byte[] result = null;
        try {
            result = aidlPed.calcDes(idKey, desBuf, mod);
        } catch (RemoteException e) {
            log.e(e);
        }

        AidlManager.getInstance().checkExceptions();
        return result;
    }

    /**
     * The MAC is returned exactly as the proxy computed it; mode is forwarded, not interpreted
     * here.
     */
    @Override
    public byte[] getMac(byte idKey, byte[] macBuf, EPedMacMode mode) throws Exceptions {
        byte[] result = null;
        try {
            result = aidlPed.getMac(idKey, macBuf, mode);
        } catch (RemoteException e) {
            log.e(e);
        }

        AidlManager.getInstance().checkExceptions();
        return result;
    }

    /**
     * Returns the proxy's array for idKey, or null when the remote call failed and the service
     * recorded no error.
     */
    @Override
    public byte[] getDUKPTKsn(byte idKey) throws Exceptions {
        byte[] result = null;
        try {
            result = aidlPed.getDUKPTKsn(idKey);
        } catch (RemoteException e) {
            log.e(e);
        }

        AidlManager.getInstance().checkExceptions();
        return result;
    }

    /**
     * No value comes back, so a caller learns of a failure only from an Exceptions throw.
     */
    @Override
    public void incDUKPTKsn(byte idKey) throws Exceptions {
        try {
            aidlPed.incDUKPTKsn(idKey);
        } catch (RemoteException e) {
            log.e(e);
        }

        AidlManager.getInstance().checkExceptions();
    }

    /**
     * ksnBuf and desBuf pass through together with desKeyAlg and mode; the DUKPTResult is returned
     * as the proxy built it.
     */
    @Override
    public DUKPTResult calcDUKPTDes(byte idKey, byte desKeyAlg, byte[] ksnBuf, byte[] desBuf, EDUKPTDesMode mode) throws Exceptions {
        DUKPTResult result = null;
        try {
            result = aidlPed.calcDUKPTDes(idKey, desKeyAlg, ksnBuf, desBuf, mode);
        } catch (RemoteException e) {
            log.e(e);
        }

        AidlManager.getInstance().checkExceptions();
        return result;
    }

    /**
     * The method name is kept as the interface spells it, and it forwards to the proxy method of
     * the same name.
     */
    @Override
    public DUKPTResult getDUPKTMac(byte idKey, byte[] macBuf, EDUKPTMacMode algMac) throws Exceptions {
        DUKPTResult result = null;
        try {
            result = aidlPed.getDUPKTMac(idKey, macBuf, algMac);
        } catch (RemoteException e) {
            log.e(e);
        }

        AidlManager.getInstance().checkExceptions();
        return result;
    }

    /**
     * psSign is forwarded alongside psHash; the returned array is whatever the proxy hands back.
     */
    @Override
    public byte[] SM2Sign(byte rsaidx, byte algmod, byte[] psHash, byte[] psSign) throws Exceptions {
        byte[] result = null;
        try {
            result = aidlPed.SM2Sign(rsaidx, algmod, psHash, psSign);
        } catch (RemoteException e) {
            log.e(e);
        }

        AidlManager.getInstance().checkExceptions();
        return result;
    }

    /**
     * Has no result value, so the outcome reaches the caller only through an Exceptions throw. A
     * swallowed RemoteException looks the same as a normal return.
     */
    @Override
    public void SM2Verify(byte rsaidx, byte[] psHash, byte[] psSingnBuffer, byte[] psKvc) throws Exceptions {
        try {
            aidlPed.SM2Verify(rsaidx, psHash, psSingnBuffer, psKvc);
        } catch (RemoteException e) {
            log.e(e);
        }

        AidlManager.getInstance().checkExceptions();
    }

    /**
     * nLExpBits is passed as given; the key pair object is returned from the proxy, or null after
     * a remote failure.
     */
    @Override
    public SM2KeyPair genSM2KeyPair(short nLExpBits) throws Exceptions {
        SM2KeyPair result = null;
        try {
            result = aidlPed.genSM2KeyPair(nLExpBits);
        } catch (RemoteException e) {
            log.e(e);
        }

        AidlManager.getInstance().checkExceptions();
        return result;
    }

    /**
     * The listener object is handed to the proxy, and this wrapper keeps no reference of its own
     * to it.
     */
    @Override
    public void setInputPinListener(IPedInputPinListener listener) throws Exceptions {
        try {
            aidlPed.setInputPinListener(listener);
        } catch (RemoteException e) {
            log.e(e);
        }

        AidlManager.getInstance().checkExceptions();
    }

    /**
     * result defaults to false, so a swallowed RemoteException reads as an unsuccessful erase
     * unless checkExceptions throws.
     */
    @Override
    public boolean erase() throws Exceptions {
        boolean result = false;
        try {
            result = aidlPed.erase();
        } catch (RemoteException e) {
            log.e(e);
        }

        AidlManager.getInstance().checkExceptions();
        return result;
    }

    /**
     * szPan, pinFlag and timeout are forwarded untouched; the caller's thread stays in this call
     * until the proxy returns.
     */
    @Override
    public byte[] verifyPlainPin(byte idKey, String szPan, byte pinFlag, int timeout) throws Exceptions {
        byte[] result = null;
        try {
            result = aidlPed.verifyPlainPin(idKey, szPan, pinFlag, timeout);
        } catch (RemoteException e) {
            log.e(e);
        }

        AidlManager.getInstance().checkExceptions();
        return result;
    }

    /**
     * Same flow as verifyPlainPin, with rsaPinKey passed along as an extra argument.
     */
    @Override
    public byte[] verifyCipherPin(byte idKey, String szPan, RSAPinKey rsaPinKey, byte pinFlag, int timeout) throws Exceptions {
        byte[] result = null;
        try {
            result = aidlPed.verifyCipherPin(idKey, szPan, rsaPinKey, pinFlag, timeout);
        } catch (RemoteException e) {
            log.e(e);
        }

        AidlManager.getInstance().checkExceptions();
        return result;
    }

    /**
     * cfgBuf and mode are forwarded unchanged. A null block means either the service returned none
     * or a RemoteException was swallowed.
     */
    @Override
    public byte[] getPinBlock(byte idKey, String szPan, byte[] cfgBuf, EPinBlockMode mode, int timeout) throws Exceptions {
        byte[] result = null;
        try {
            result = aidlPed.getPinBlock(idKey, szPan, cfgBuf, mode, timeout);
        } catch (RemoteException e) {
            log.e(e);
        }

        AidlManager.getInstance().checkExceptions();
        return result;
    }

    /**
     * psEncData goes to the proxy as given, and the outcome is reported only through
     * checkExceptions.
     */
    @Override
    public void writeSM2Key(byte rsaidx, EPedKeyType keyType, byte[] psEncData) throws Exceptions {
        try {
            aidlPed.writeSM2Key(rsaidx, keyType, psEncData);
        } catch (RemoteException e) {
            log.e(e);
        }

        AidlManager.getInstance().checkExceptions();
    }

    /**
     * Both key type arguments and both indexes are forwarded in the interface's order, with no
     * cross-checking here.
     */
    @Override
    public void writeSM2CipherKey(EPedKeyType encMkSk, byte idMasterKey, EPedKeyType keyType, byte idKey, byte[] psKeyBuf) throws Exceptions {
        try {
            aidlPed.writeSM2CipherKey(encMkSk, idMasterKey, keyType, idKey, psKeyBuf);
        } catch (RemoteException e) {
            log.e(e);
        }

        AidlManager.getInstance().checkExceptions();
    }

    /**
     * initMacBuf and macMode are passed through; the result array comes straight from the proxy.
     */
    @Override
    public byte[] getMacSM(byte idKey, byte[] macBuf, byte[] initMacBuf, byte macMode) throws Exceptions {
        byte[] result = null;
        try {
            result = aidlPed.getMacSM(idKey, macBuf, initMacBuf, macMode);
        } catch (RemoteException e) {
            log.e(e);
        }

        AidlManager.getInstance().checkExceptions();
        return result;
    }

    /**
     * cbc, srcMac, mode and padding are forwarded as given, and the returned array is not
     * post-processed.
     */
    @Override
    public byte[] SM4(byte idKey, byte[] cbc, byte[] srcMac, ECryptOperate mode, ECryptOpt padding) throws Exceptions {
        byte[] result = null;
        try {
            result = aidlPed.SM4(idKey, cbc, srcMac, mode, padding);
        } catch (RemoteException e) {
            log.e(e);
        }

        AidlManager.getInstance().checkExceptions();
        return result;
    }

    /**
     * psSrc and flag go to the proxy unchanged, and null is returned after a swallowed remote
     * failure.
     */
    @Override
    public byte[] SM3(byte[] psSrc, byte flag) throws Exceptions {
        byte[] result = null;
        try {
            result = aidlPed.SM3(psSrc, flag);
        } catch (RemoteException e) {
            log.e(e);
        }

        AidlManager.getInstance().checkExceptions();
        return result;
    }

    /**
     * psDencBuf and mode are forwarded, and the proxy's array is returned as is.
     */
    @Override
    public byte[] SM2Recover(byte rsaidx, byte[] psDencBuf, ECryptOperate mode) throws Exceptions {
        byte[] result = null;
        try {
            result = aidlPed.SM2Recover(rsaidx, psDencBuf, mode);
        } catch (RemoteException e) {
            log.e(e);
        }

        AidlManager.getInstance().checkExceptions();
        return result;
    }

    /**
     * Mirrors getPinBlock, but forwards to the proxy's getPinBlockSM4 instead.
     */
    @Override
    public byte[] getPinBlockSM4(byte idKey, String szPan, byte[] cfgBuf, EPinBlockMode mode, int timeout) throws Exceptions {
        byte[] result = null;
        try {
            result = aidlPed.getPinBlockSM4(idKey, szPan, cfgBuf, mode, timeout);
        } catch (RemoteException e) {
            log.e(e);
        }

        AidlManager.getInstance().checkExceptions();
        return result;
    }

    /**
     * Because of class initialisation rules, the single Ped is built only when getInstance first
     * touches holder.
     */
    private static class holder {
        public static final Ped instance = new Ped();
    }
}
