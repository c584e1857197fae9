/*
 * Defines the string constants that the ECI code uses as data keys, plus two response code values.
 * Every member is a public static final String, so the class is only read through its static
 * fields and never needs an instance.
 */
package com.syvano.pos.eci.constant;

public class ECIConfig {

    /**
     * Unlike the camelCase keys below, this key is written in snake_case, so it has to be matched
     * exactly as written.
     */
    public static final String IS_ECI = "is_eci";
    public final static String BASE_POS_ID = "basePosId";
    public final static String NAME = "name";
    public final static String RESPONSE_CODE = "responseCode";
    public final static String BASE_MERCHANT_ID = "baseMerchantId";
    public final static String BASE_MERCHANT_NAME = "baseMerchantName";
    public final static String POS_SEQ = "posSeq";
    public final static String REFERENCE_NO = "referenceNo";
    public final static String TRACE_NO = "traceNo";
    public final static String AMOUNT = "amount";
    public final static String TRANS_TIME = "transTime";
    public final static String TRANS_NAME = "transName";
    /**
     * This key starts with an uppercase letter, unlike the others, and string keys match
     * case-sensitively, so "cardSerialNo" would not find it.
     */
    public final static String CARD_SERIAL_NO = "CardSerialNo";
    public final static String CARD_NAME = "cardName";
    public final static String ISO_FIELD_55 = "isoField55";
    public final static String POS_ID = "posId";
    public final static String PAY_TYPE = "payType";
    /**
     * Response code values to compare a received responseCode against. Success is the
     * two-character "00" and failure is "-01", with a leading minus sign, so the comparison has to
     * be exact string equality and not a numeric one.
     */
    public final static String ECI_RESPONSE_CODE_SUCCESS = "00";
    public final static String ECI_RESPONSE_CODE_FAILURE = "-01";
    public final static String BATCH_NUM = "batchNum";
    public final static String CARD_NO = "cardNo";
    public final static String TRANS_TYPE = "transType";
    public final static String TRANS_AMOUNT = "transAmount";
    public final static String TRADE_NO = "tradeNo";
    public final static String ACQ_CODE = "acqCode";
    public final static String IIS_CODE = "iisCode";
    public final static String EXP_DATE = "expDate";
    public final static String ORD_TRANS_TIME = "ordTransTime";
    public final static String ORI_TRACE_NO = "oriTraceNo";
    public final static String OUT_TRADE_NO = "outTradeNo";
    public final static String IS_PRINT = "isPrint";
    public final static String REFUND_AMOUNT = "refundAmount";
    public final static String ORI_BATCH_NO = "oriBatchNo";
    public final static String ORI_REFERENCE_NO = "oriReferenceNo";
    public final static String IS_RETURN = "isReturn";
    public final static String ORDER_AMT = "orderAmt";
    public final static String TX_AMT = "txAmt";
    public final static String OPEN_ID = "openId";
}
