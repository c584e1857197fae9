/*
 * Holds one answer from the terminal payment app: amounts, card data, the trace, batch and
 * reference numbers, the auth code and the issuer and acquirer codes. isSuccess judges the whole
 * answer by responseCode alone. Several of these values are what a later SHHSRequest needs to
 * void, refund or complete this transaction, so keep the result until that follow-up is done.
 */
package com.syvano.pos.shhs;

import java.io.Serializable;

/**
 * 终端支付应用返回的结果。SHHSUtils.onActivityResult fills each declared field from the result extra of the
 * same name through its setter (int and long fields from int and long extras, the rest from String extras).
 */
public class SHHSResult implements Serializable {

    /** 交易类型，同请求 */
    private int transType;
    /** 金额（分） */
    private long amount;
    /** 交易金额（分） */
    private long transAmount;
    /** 应答码，"00" 为成功 */
    private String responseCode;
    /** 交易时间 */
    private String transTime;
    /** 卡号 */
    private String cardNo;
    /** 二磁道 */
    private String track2;
    /** 三磁道 */
    private String track3;
    /** 凭证号 */
    private String traceNo;
    /** 批次号 */
    private String batchNum;
    /** 参考号 */
    private String referenceNo;
    /** 授权码 */
    private String authCode;
    /** IC 卡 55 域，磁条卡为空 */
    private String isoField55;
    /** 收单行 */
    private String acqCode;
    /** 发卡行 */
    private String iisCode;
    /** 卡序列号 */
    private String cardSerialNo;
    /** 有效期 */
    private String expDate;
    /** 操作员 */
    private String operatorNo;

    /**
     * Echoes the request type, so a handler shared by several transaction kinds can branch on it.
     */
    public int getTransType() {
        return transType;
    }

    public void setTransType(int transType) {
        this.transType = transType;
    }

    /**
     * Both amounts are longs in fen: 1234 is 12.34 yuan. Keep the long for arithmetic and divide
     * by 100 only for display.
     */
    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public long getTransAmount() {
        return transAmount;
    }

    public void setTransAmount(long transAmount) {
        this.transAmount = transAmount;
    }

    /**
     * A string, so "0" and "000" are not success; only "00" is.
     */
    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public String getTransTime() {
        return transTime;
    }

    public void setTransTime(String transTime) {
        this.transTime = transTime;
    }

    /**
     * Card number and track data arrive as the payment app sends them; because the class is
     * Serializable, they go along whenever the object is stored or passed.
     */
    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getTrack2() {
        return track2;
    }

    public void setTrack2(String track2) {
        this.track2 = track2;
    }

    public String getTrack3() {
        return track3;
    }

    public void setTrack3(String track3) {
        this.track3 = track3;
    }

    /**
     * Passed back through SHHSRequest.setOriTraceNo to void this transaction.
     */
    public String getTraceNo() {
        return traceNo;
    }

    public void setTraceNo(String traceNo) {
        this.traceNo = traceNo;
    }

    public String getBatchNum() {
        return batchNum;
    }

    public void setBatchNum(String batchNum) {
        this.batchNum = batchNum;
    }

    /**
     * Passed back through SHHSRequest.setOriReferenceNo to refund this transaction.
     */
    public String getReferenceNo() {
        return referenceNo;
    }

    public void setReferenceNo(String referenceNo) {
        this.referenceNo = referenceNo;
    }

    /**
     * Passed back through SHHSRequest.setOriAuthCode for a pre-auth void (9) or completion (3).
     */
    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    /**
     * Empty for a magnetic stripe card, so test for empty as well as null before using it.
     */
    public String getIsoField55() {
        return isoField55;
    }

    public void setIsoField55(String isoField55) {
        this.isoField55 = isoField55;
    }

    public String getAcqCode() {
        return acqCode;
    }

    public void setAcqCode(String acqCode) {
        this.acqCode = acqCode;
    }

    public String getIisCode() {
        return iisCode;
    }

    public void setIisCode(String iisCode) {
        this.iisCode = iisCode;
    }

    public String getCardSerialNo() {
        return cardSerialNo;
    }

    public void setCardSerialNo(String cardSerialNo) {
        this.cardSerialNo = cardSerialNo;
    }

    public String getExpDate() {
        return expDate;
    }

    public void setExpDate(String expDate) {
        this.expDate = expDate;
    }

    public String getOperatorNo() {
        return operatorNo;
    }

    public void setOperatorNo(String operatorNo) {
        this.operatorNo = operatorNo;
    }

    /**
     * 应答码为 "00" 时交易成功
     */
    public boolean isSuccess() {
        // The literal comes first, so a null responseCode counts as failure instead of throwing.
        return "00".equals(responseCode);
    }
}
