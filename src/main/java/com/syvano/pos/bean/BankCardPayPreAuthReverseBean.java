/*
 * Holds one reversal of an earlier bank-card pre-authorization, kept on the device until it is
 * sent. Like the completion record, it points back to the original through org_auth_code and
 * org_trans_date instead of carrying auth_code. It has exactly the same fields as
 * BankCardPayPreAuthConfBean, so the two tables share a layout while staying separate classes.
 * Every value is plain text, and the class does nothing beyond get and set.
 */
package com.syvano.pos.bean;

/**
 * 银行卡预授权冲正，待上送 BankCardPayPreAuthReverse
 * DBManager stores it by reflection: one text column per declared field, read back through setXxx,
 * so it holds only String fields with their getters and setters.
 */
public class BankCardPayPreAuthReverseBean {

    /**
     * The field name is the column name, so renaming a field moves its value to a different
     * column.
     */
    private String b_pos_id;
    private String order_amt;
    private String card_no;
    /**
     * org_auth_code and org_trans_date refer back to the pre-authorization being reversed, and no
     * check against that record happens here.
     */
    private String org_auth_code;
    /**
     * Text with no date format imposed by this class.
     */
    private String org_trans_date;
    private String transType;
    /**
     * order_amt, amount and transAmount are stored independently as text and are never compared or
     * computed here.
     */
    private String amount;
    private String transAmount;
    private String transTime;
    /**
     * cardNo and card_no are two separate values and columns.
     */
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
    /**
     * Plain text like every other field, and this class defines no values for it.
     */
    private String trans_status;

    /**
     * Getter and setter names are the field name with its first letter raised and underscores
     * kept, as b_pos_id becomes getB_pos_id and setB_pos_id; renaming one without the other breaks
     * reading a row back.
     */
    public String getB_pos_id() {
        return b_pos_id;
    }

    public void setB_pos_id(String b_pos_id) {
        this.b_pos_id = b_pos_id;
    }

    public String getOrder_amt() {
        return order_amt;
    }

    public void setOrder_amt(String order_amt) {
        this.order_amt = order_amt;
    }

    public String getCard_no() {
        return card_no;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public String getOrg_auth_code() {
        return org_auth_code;
    }

    public void setOrg_auth_code(String org_auth_code) {
        this.org_auth_code = org_auth_code;
    }

    public String getOrg_trans_date() {
        return org_trans_date;
    }

    /**
     * org_trans_date gives setOrg_trans_date under the same rule.
     */
    public void setOrg_trans_date(String org_trans_date) {
        this.org_trans_date = org_trans_date;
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

    /**
     * Any new field needs a setter named the same way, or its stored value is never set back on
     * the bean.
     */
    public void setTrans_status(String trans_status) {
        this.trans_status = trans_status;
    }
}
