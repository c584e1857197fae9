/*
 * Mutable record for one bank-card refund order waiting to be uploaded. It has twenty-three String
 * fields, each with a plain getter and setter that store the value unchanged. A new instance has
 * every field null, and callers fill the fields they know through the setters.
 */
package com.syvano.pos.bean;

/**
 * 银行卡退货单，待上送 RefundOrder
 * DBManager stores it by reflection: one text column per declared field, read back through setXxx,
 * so it holds only String fields with their getters and setters.
 */
public class RefundOrderBean {

    /**
     * Field names are used verbatim as column names, so order_id and the org_ fields keep their
     * snake_case spelling. Renaming one changes the column it maps to.
     */
    private String order_id;
    private String org_reference_no;
    private String org_trans_date;
    /**
     * refund_amt is held separately from amount and transAmount. Nothing here checks or derives
     * one from another, so each must be set on its own.
     */
    private String refund_amt;
    /**
     * status and trans_status are separate fields that are written independently.
     */
    private String status;
    /**
     * transType through trans_status are the eighteen fields shared, in the same order, with the
     * cancel, completion and payment beans, so copying between them can go name by name.
     */
    private String transType;
    private String amount;
    private String transAmount;
    private String transTime;
    private String cardNo;
    private String trace_no;
    private String batch_no;
    private String reference_no;
    private String isoField55;
    private String acqCode;
    private String iisCode;
    private String cardSerialNo;
    private String expDate;
    private String operatorNo;
    private String merchantId;
    private String terminalId;
    private String merchantName;
    private String trans_status;

    /**
     * Accessor names capitalise just the first letter of the field, so org_reference_no pairs with
     * getOrg_reference_no and setOrg_reference_no. The setXxx read-back finds setters by that
     * exact spelling, so a field and its setter must be renamed together.
     */
    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getOrg_reference_no() {
        return org_reference_no;
    }

    public void setOrg_reference_no(String org_reference_no) {
        this.org_reference_no = org_reference_no;
    }

    public String getOrg_trans_date() {
        return org_trans_date;
    }

    public void setOrg_trans_date(String org_trans_date) {
        this.org_trans_date = org_trans_date;
    }

    public String getRefund_amt() {
        return refund_amt;
    }

    public void setRefund_amt(String refund_amt) {
        this.refund_amt = refund_amt;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTransType() {
        return transType;
    }

    public void setTransType(String transType) {
        this.transType = transType;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getTransAmount() {
        return transAmount;
    }

    public void setTransAmount(String transAmount) {
        this.transAmount = transAmount;
    }

    public String getTransTime() {
        return transTime;
    }

    public void setTransTime(String transTime) {
        this.transTime = transTime;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getTrace_no() {
        return trace_no;
    }

    public void setTrace_no(String trace_no) {
        this.trace_no = trace_no;
    }

    public String getBatch_no() {
        return batch_no;
    }

    public void setBatch_no(String batch_no) {
        this.batch_no = batch_no;
    }

    public String getReference_no() {
        return reference_no;
    }

    public void setReference_no(String reference_no) {
        this.reference_no = reference_no;
    }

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

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getTrans_status() {
        return trans_status;
    }

    public void setTrans_status(String trans_status) {
        this.trans_status = trans_status;
    }
}
