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

    public int getTransType() {
        return transType;
    }

    public void setTransType(int transType) {
        this.transType = transType;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public String getOutOrderNo() {
        return outOrderNo;
    }

    public void setOutOrderNo(String outOrderNo) {
        this.outOrderNo = outOrderNo;
    }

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

    public String getOriTraceNo() {
        return oriTraceNo;
    }

    public void setOriTraceNo(String oriTraceNo) {
        this.oriTraceNo = oriTraceNo;
    }

    public String getOriReferenceNo() {
        return oriReferenceNo;
    }

    public void setOriReferenceNo(String oriReferenceNo) {
        this.oriReferenceNo = oriReferenceNo;
    }

    public String getOrdTransTime() {
        return ordTransTime;
    }

    public void setOrdTransTime(String ordTransTime) {
        this.ordTransTime = ordTransTime;
    }

    public String getOriAuthCode() {
        return oriAuthCode;
    }

    public void setOriAuthCode(String oriAuthCode) {
        this.oriAuthCode = oriAuthCode;
    }

    public String getOriDate() {
        return oriDate;
    }

    public void setOriDate(String oriDate) {
        this.oriDate = oriDate;
    }

    public String getOriTransDate() {
        return oriTransDate;
    }

    public void setOriTransDate(String oriTransDate) {
        this.oriTransDate = oriTransDate;
    }
}
