/*
 * Polls the magnetic, contact and contactless readers chosen by a bit mask until a card appears,
 * the timeout passes, or another thread stops the loop. getInstance fetches the reader handles
 * from the service once and stores them in static fields shared by the single instance. polling
 * runs on one thread while stopPolling and setIsPause are called from another; all three
 * synchronize on one lock, so a flag change waits for the current round of checks to finish. The
 * pause flag only decides whether a stopped poll reports PAUSE or CANCEL.
 */
package com.pax.ippi.impl;

import android.os.RemoteException;
import android.os.SystemClock;

import com.pax.ipp.service.aidl.Exceptions;
import com.pax.ipp.service.aidl.dal._IDal;
import com.pax.ipp.service.aidl.dal.cardreaderhelper.EOperationType;
import com.pax.ipp.service.aidl.dal.cardreaderhelper.EReaderType;
import com.pax.ipp.service.aidl.dal.cardreaderhelper.PollingResult;
import com.pax.ipp.service.aidl.dal.cardreaderhelper._ICardReaderHelper;
import com.pax.ipp.service.aidl.dal.icc._IIcc;
import com.pax.ipp.service.aidl.dal.mag.TrackData;
import com.pax.ipp.service.aidl.dal.mag._IMag;
import com.pax.ipp.service.aidl.dal.picc.EDetectMode;
import com.pax.ipp.service.aidl.dal.picc.EPiccType;
import com.pax.ipp.service.aidl.dal.picc.PiccCardInfo;
import com.pax.ipp.service.aidl.dal.picc._IPicc;
import com.pax.ippi.dal.interfaces.ICardReaderHelper;
import com.pax.utils.log;

class CardReaderHelper implements ICardReaderHelper {
    public static CardReaderHelper instance = null;
    private static _ICardReaderHelper aidlCardReaderHelper = null;
    private static _IMag mag;
    private static _IIcc icc;
    private static _IPicc picc;
    private static final byte SLOT_ICC = 0;
    private static boolean isPause;
    private static boolean isStop;
    private static Object lock;

    /**
     * The handles are fetched only while the helper field is still null; after a successful first
     * call the _IDal argument is ignored.
     */
    public static CardReaderHelper getInstance(_IDal svrAidl) {
        if (aidlCardReaderHelper == null) {
            try {
                aidlCardReaderHelper = svrAidl.getCardReaderHelper();
                mag = svrAidl.getMag();
                icc = svrAidl.getIcc();
                picc = svrAidl.getPicc(EPiccType.INTERNAL);
                lock = new Object();
            } catch (RemoteException e) {
                log.e(e);
            }
        }

        return holder.instance;
    }

    private CardReaderHelper() {
    }

    @Override
    public PollingResult polling(EReaderType readerType, int timeout) throws Exceptions {
        // timeout is compared with elapsed milliseconds, and zero or a negative value means no
        // timeout. Both flags are cleared here, so a stop or pause requested before this call has
        // no effect.
        long startTime = System.currentTimeMillis();
        isStop = false;
        isPause = false;
        byte mode = readerType.getEReaderType();
        PollingResult result;

        try {
            //mag init
            if ((readerType.getEReaderType() & EReaderType.MAG.getEReaderType()) == EReaderType.MAG.getEReaderType()) {
                mag.close();
                mag.open();
                mag.reset();
            }

            //picc init
            if ((readerType.getEReaderType() & EReaderType.PICC.getEReaderType()) == EReaderType.PICC.getEReaderType()) {
                picc.open();
            }

            while (!isStop) {
                synchronized (lock) {
                    // timeout check
                    if (timeout > 0) {
                        long endTime = System.currentTimeMillis();
                        if ((endTime - startTime) > timeout) {
                            result = new PollingResult();
                            result.setOperationType(EOperationType.TIMEOUT);
                            return result;
                        }
                    }

                    //mag
                    if ((EReaderType.MAG.getEReaderType() & mode) == EReaderType.MAG.getEReaderType() && mag.isSwiped()) {
                        TrackData info = mag.read();
                        result = new PollingResult();
                        String track2 = info.getTrack2();
                        if (track2 != null && track2.length() != 0) {
                            result.setReaderType(EReaderType.MAG);
                            result.setTrack1(info.getTrack1());
                            result.setTrack2(info.getTrack2());
                            result.setTrack3(info.getTrack3());
                            return result;
                        }
                        // empty track 2: poll again right away
                        continue;
                    }
                    //icc
                    else if ((EReaderType.ICC.getEReaderType() & mode) == EReaderType.ICC.getEReaderType()) {
                        boolean ret = icc.detect(SLOT_ICC);
                        if (ret) {
                            result = new PollingResult();
                            result.setReaderType(EReaderType.ICC);
                            return result;
                        }
                    }
                    //picc
                    if ((EReaderType.PICC.getEReaderType() & mode) == EReaderType.PICC.getEReaderType()) {
                        PiccCardInfo info = picc.detect(EDetectMode.EMV_AB);
                        if (info != null) {
                            result = new PollingResult();
                            result.setReaderType(EReaderType.PICC);
                            result.setSerialInfo(info.getSerialInfo());
                            return result;
                        }
                    }
                }

                // The lock is released before this pause, which gives stopPolling and setIsPause a
                // chance to run in every round.
                SystemClock.sleep(100);
            }
        } catch (RemoteException e) {
            log.e(e);
        }

        // Reached when stopPolling ends the loop or a remote call fails; the pause flag then
        // decides between PAUSE and CANCEL.
        result = new PollingResult();
        if (isPause) {
            //pause
            result.setOperationType(EOperationType.PAUSE);
        } else {
            //cancel
            result.setOperationType(EOperationType.CANCEL);
        }

        return result;
    }

    @Override
    public void setIsPause(boolean isPause) {
        synchronized (lock) {
            CardReaderHelper.isPause = isPause;
        }
    }

    @Override
    public void stopPolling() {
        synchronized (lock) {
            isStop = true;
        }
        // Waiting one polling interval gives the loop, which sleeps 100 ms per round, time to see
        // the flag before this returns.
        SystemClock.sleep(100);
    }

    private static class holder {
        public static final CardReaderHelper instance = new CardReaderHelper();
    }
}
