package com.pax.ippi.emv.interfaces;

import com.pax.ipp.service.aidl.Exceptions;
import com.pax.ipp.service.aidl.emv.IEmvListener;
import com.pax.ipp.service.aidl.emv.entity.AidParam;
import com.pax.ipp.service.aidl.emv.entity.Capk;
import com.pax.ipp.service.aidl.emv.entity.Config;
import com.pax.ipp.service.aidl.emv.entity.InputParam;
import com.pax.ipp.service.aidl.emv.enums.EACType;
import com.pax.ipp.service.aidl.emv.enums.EChannelType;
import com.pax.ipp.service.aidl.emv.enums.ELogType;
import com.pax.ipp.service.aidl.emv.enums.EOnlineResult;
import com.pax.ipp.service.aidl.emv.enums.ETransResult;

import java.util.List;

/**
 * Contract for the emv wrapper. Methods that declare Exceptions raise the error reported by the
 * service after the remote call. setListener, setCapkList and setAidParamList declare none, so a
 * service-side error is never raised from them. In the implementation, a failed remote call only
 * logs and returns null, 0 or false unless the service also reports an error.
 */
public interface IEmv {

    //======================emv=======================

    /**
     * @return =0 emv initialize success; <0 initialize fail
     * @throws Exceptions
     */
    int emvInit() throws Exceptions;

    /**
     * Set config
     * @param emvCfg
     * @throws Exceptions
     */
    void setConfig(Config emvCfg) throws Exceptions;

    /**
     * Get config
     * @return emv config
     * @throws Exceptions
     */
    Config getConfig() throws Exceptions;

    /**
     * Get tlv by tag
     * @param tag tag
     * @return value of the tag
     * @throws Exceptions
     */
    byte[] getTlv(int tag) throws Exceptions;

    /**
     * Set tlv
     * @param tag tag
     * @param buffer tlv value byte array
     * @throws Exceptions
     */
    void setTlv(int tag, byte[] buffer) throws Exceptions;

    //===================emv trans===========================
    /**
     * call back for sw & ped
     * @param listener
     */
    void setListener(IEmvListener listener);

    /**
     * Sets the capk list to ippi
     * @param capkList capk list
     */
    void setCapkList(List<Capk> capkList);

    /**
     * Sets the aidparam list to ippi
     * @param aidParamList aidparam list
     */
    void setAidParamList(List<AidParam> aidParamList);

    /**
     * Start emv transaction
     * @param emvParam emv transaction params
     * @throws Exceptions
     */
    void  emvBegin(InputParam emvParam) throws Exceptions;

    /**
     * Continue the emv transaction and return its EACType. In Emv the result is null when the
     * remote call throws and the service reports no error, so callers must handle null.
     */
    EACType emvContinue() throws Exceptions;

    /**
     *
     * @param onlineResult online result
     * @return transaction result
     * @throws Exceptions
     */
    ETransResult emvComplete(EOnlineResult onlineResult) throws Exceptions;

    /**
     * Contactless pre-processing
     * @param emvParam
     * @throws Exceptions
     */
    void contactlessPreProc(InputParam emvParam) throws Exceptions;

    /**
     * Contactless begin
     * @throws Exceptions
     */
    ETransResult contactlessBegin() throws Exceptions;

    /**
     * Contactless complete
     * @param authData
     * @param script
     * @throws Exceptions
     */
    void contactlessComplete(byte[] authData, byte[] script) throws Exceptions;

    /**
     * Read all log records
     * @param channelType
     * @param logType
     * @throws Exceptions
     */
    List<byte[]> readAllLogRecord(EChannelType channelType, ELogType logType) throws Exceptions;

    /**
     * Read balance of the EC card or EP card
     * @param channelType
     * @throws Exceptions
     */
    long readEcBalance(EChannelType channelType) throws Exceptions;

    /**
     * start emv processing
     * @param emvParam
     * @throws Exceptions
     */
    ETransResult emvProcess(InputParam emvParam) throws Exceptions;
}
