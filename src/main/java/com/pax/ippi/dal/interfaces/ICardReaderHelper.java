/*
 * Declares a blocking card search across readers, with setIsPause and stopPolling to suspend or
 * end it from outside the polling call.
 */
package com.pax.ippi.dal.interfaces;

import com.pax.ipp.service.aidl.Exceptions;
import com.pax.ipp.service.aidl.dal.cardreaderhelper.EReaderType;
import com.pax.ipp.service.aidl.dal.cardreaderhelper.PollingResult;

/**
 * Polls the readers named in readerType until a card is found, the timeout (ms, 0 = none) passes,
 * or polling is paused or stopped.
 */
public interface ICardReaderHelper {

    PollingResult polling(EReaderType readerType, int timeout) throws Exceptions;

    void setIsPause(boolean isPause);

    void stopPolling();
}
