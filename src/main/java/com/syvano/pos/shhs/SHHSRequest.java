/*
 * Builds one request for the terminal payment app. Set transType and only the fields that
 * transaction needs, leave the rest null, and hand the object to SHHSUtils.send. Only transType
 * can be read back, and the caller uses it to decide what to send.
 */
package com.syvano.pos.shhs;

/**
 * 发给终端支付应用（android.intent.action.NEWLAND.PAYMENT）的请求。
 * SHHSUtils.send puts every declared field into the intent under its own name (int and long as they are,
 * the rest as String, null ones left out), so the field names are the extra names and no other fields
 * (not even constants) may be declared here.
 */
public class SHHSRequest {

    /** 交易类型：2 消费，3 预授权完成，5 预授权，6 退货，7 撤销，9 预授权撤销，200 读卡，211 按商户订单号查询；-1 未设置，不发送 */
    private int transType = -1;
    /** 金额（分） */
    private long amount;
    /** 商户订单号 */
    private String outOrderNo;
    /** 卡号 */
    private String cardNo;
    /** 二磁道 */
    private String track2;
    /** 三磁道 */
    private String track3;
    /** 原凭证号（撤销） */
    private String oriTraceNo;
    /** 原参考号（退货） */
    private String oriReferenceNo;
    /** 原交易日期（退货） */
    private String ordTransTime;
    /** 原授权码（预授权撤销/完成） */
    private String oriAuthCode;
    /** 原交易日期（预授权撤销） */
    private String oriDate;
    /** 原交易日期（预授权完成） */
    private String oriTransDate;

    /**
     * A caller can check for -1 here to catch a request that was never given a type.
     */
    public int getTransType() {
        return transType;
    }

    public void setTransType(int transType) {
        this.transType = transType;
    }

    /**
     * In fen, so 12.34 yuan is 1234. Being a primitive long, it is never null and so always sent,
     * as 0 when never set.
     */
    public void setAmount(long amount) {
        this.amount = amount;
    }

    /**
     * Left null, it is not sent, which is how transaction types that don't use it leave it out.
     */
    public void setOutOrderNo(String outOrderNo) {
        this.outOrderNo = outOrderNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setTrack2(String track2) {
        this.track2 = track2;
    }

    public void setTrack3(String track3) {
        this.track3 = track3;
    }

    /**
     * The original-transaction setters go with the types: trace number for a void (7), reference
     * number and date for a refund (6), auth code with oriDate for a pre-auth void (9), and auth
     * code with oriTransDate for a pre-auth completion (3).
     */
    public void setOriTraceNo(String oriTraceNo) {
        this.oriTraceNo = oriTraceNo;
    }

    public void setOriReferenceNo(String oriReferenceNo) {
        this.oriReferenceNo = oriReferenceNo;
    }

    public void setOrdTransTime(String ordTransTime) {
        this.ordTransTime = ordTransTime;
    }

    public void setOriAuthCode(String oriAuthCode) {
        this.oriAuthCode = oriAuthCode;
    }

    public void setOriDate(String oriDate) {
        this.oriDate = oriDate;
    }

    public void setOriTransDate(String oriTransDate) {
        this.oriTransDate = oriTransDate;
    }
}
