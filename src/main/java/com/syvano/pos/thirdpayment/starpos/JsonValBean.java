/*
 * Holds the result fields of a payment callback as plain strings, with a getter and a setter for
 * each field and no checks or conversion.
 */
package com.syvano.pos.thirdpayment.starpos;

/**
 * !!!星火付回调之后传递参数~~~后台接口
 */
public class JsonValBean {

    /**
     * The amount is also a String like every other field, so callers must parse it themselves
     * before doing arithmetic.
     */
    private String RspCod;
    private String RspMsg;
    private String PAYNO;//PAYNO   支付流水号
    private String PRDORDNO; //PRDORDNO   订单号
    private String CRDNO; // CRDNO     卡号
    private String ISSNAM; //ISSNAM    持卡人姓名
    private String MERCID;//MERCID    商户号
    private String TERMID;//TERMID    终端号
    private String CSEQNO;//CSEQNO    系统凭证号
    private String SREFNO;//SREFNO    系统参考号
    private String CARDTYPE;//CARDTYPE  卡类型
    private String ORDSTATUS;//ORDSTATUS  订单状态
    private String ORDTIME; //ORDTIME    订单时间
    private String PAYMODE; //PAYMODE     支付方式
    private String amount;//amount        金额

    public String getRspCod() {
        return RspCod;
    }

    /**
     * The parameter name differs from the field only in case, so the field is assigned without
     * this.
     */
    public void setRspCod(String rspCod) {
        RspCod = rspCod;
    }

    public String getRspMsg() {
        return RspMsg;
    }

    public void setRspMsg(String rspMsg) {
        RspMsg = rspMsg;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getPAYNO() {
        return PAYNO;
    }

    public void setPAYNO(String PAYNO) {
        this.PAYNO = PAYNO;
    }

    public String getPRDORDNO() {
        return PRDORDNO;
    }

    public void setPRDORDNO(String PRDORDNO) {
        this.PRDORDNO = PRDORDNO;
    }

    public String getCRDNO() {
        return CRDNO;
    }

    public void setCRDNO(String CRDNO) {
        this.CRDNO = CRDNO;
    }

    public String getISSNAM() {
        return ISSNAM;
    }

    public void setISSNAM(String ISSNAM) {
        this.ISSNAM = ISSNAM;
    }

    public String getMERCID() {
        return MERCID;
    }

    public void setMERCID(String MERCID) {
        this.MERCID = MERCID;
    }

    public String getTERMID() {
        return TERMID;
    }

    public void setTERMID(String TERMID) {
        this.TERMID = TERMID;
    }

    public String getCSEQNO() {
        return CSEQNO;
    }

    public void setCSEQNO(String CSEQNO) {
        this.CSEQNO = CSEQNO;
    }

    public String getSREFNO() {
        return SREFNO;
    }

    public void setSREFNO(String SREFNO) {
        this.SREFNO = SREFNO;
    }

    public String getCARDTYPE() {
        return CARDTYPE;
    }

    public void setCARDTYPE(String CARDTYPE) {
        this.CARDTYPE = CARDTYPE;
    }

    public String getORDSTATUS() {
        return ORDSTATUS;
    }

    public void setORDSTATUS(String ORDSTATUS) {
        this.ORDSTATUS = ORDSTATUS;
    }

    public String getORDTIME() {
        return ORDTIME;
    }

    public void setORDTIME(String ORDTIME) {
        this.ORDTIME = ORDTIME;
    }

    public String getPAYMODE() {
        return PAYMODE;
    }

    public void setPAYMODE(String PAYMODE) {
        this.PAYMODE = PAYMODE;
    }

}
