/*
 * Names used to exchange payment requests and results with a payment component through Android
 * intents. The two action strings identify the target, and the string constants are the keys for
 * request and result fields such as amount, card data, trace and reference numbers. The integer
 * constants are the transaction type codes sent under the TRANS_TYPE key. The class holds no state
 * and no logic.
 */
package com.syvano.pos.constant;

public class SHHSConfig {

    /**
     * ACTION_SERVICE is Action with ".SERVICE" added, so the two are distinct strings and must not
     * be swapped when matching.
     */
    public static final String ACTION_SERVICE = "android.intent.action.NEWLAND.PAYMENT.SERVICE";
    public static final String Action = "android.intent.action.NEWLAND.PAYMENT";

    /**
     * 商户门店号
     */
    public static final String PARAMS_KEY_BASE_MERCHANT_ID = "BASE_MERCHANTID";

    /**
     * 商户名称
     */
    public static final String PARAMS_KEY_BASE_MERCHANT_NAME = "BASE_MERCHANTNAME";

    /**
     * POS机器号
     */
    public static final String PARAMS_KEY_BASE_POS_ID = "BASE_POSID";

    //交易类型
    public static final String TRANS_TYPE = "transType";
    /**
     * RESPONE_CODE_SUCCESS is the text "00", so compare it with equals against the value under
     * RESPONSE_CODE rather than parsing it as a number.
     */
    public static final String RESPONSE_CODE = "responseCode"; //返回应答码
    public static final String RESPONE_CODE_SUCCESS = "00";
    public static final String TRACK2 = "track2"; //二磁道数据
    public static final String TRACK3 = "track3"; //三磁道数据
    public static final String CARD_NO = "cardNo"; //卡号
    public static final String EXP_DATE = "expDate"; //有效期
    public static final String BATCH_NUM = "batchNum"; //批次号
    public static final String IIS_CODE = "iisCode"; //发卡行代码
    public static final String ACQ_CODE = "acqCode"; //收单行代码
    public static final String REFERENCE_NO = "referenceNo";//检索参考号
    public static final String AuthCode = "authCode"; //授权号
    public static final String AMOUNT = "amount"; //金额
    public static final String OUT_ORDER_NO = "outOrderNo"; //商户订单号
    public static final String OLDDATE = "oldDate"; //原交易日期
    public static final String ISO_FIELD_55 = "isoField55"; //55域IC卡数据
    public static final String TRANS_AMOUNT = "transAmount"; //交易金额
    public static final String TRACE_NO = "traceNo"; //跟踪号
    public static final String ORD_TRANS_TIME = "ordTransTime"; //交易时间
    public static final String TRANS_TIME = "transTime"; //支付时间

    public static final String CARD_SERIAL_NO = "cardSerialNo";//卡片序列号

    public static final String OPERATOR_NO = "operatorNo";//操作员代码
    /**
     * ORI_REFERENCE_NO, ORI_TRACE_NO and OLDDATE point back to an earlier transaction, while
     * REFERENCE_NO and TRACE_NO belong to the current one.
     */
    public static final String ORI_REFERENCE_NO = "oriReferenceNo";//原检索参考号
    public static final String ORI_TRACE_NO = "oriTraceNo";//原始交易凭证号

    /**
     * 消费
     */
    public static final int TRANS_TYPE_CONSUME = 2;

    /**
     * 授权
     */
    public static final int TRANS_TYPE_AUTHORIZE = 5;

    /**
     * 授权完成
     */
    public static final int TRANS_TYPE_AUTHORIZE_CONFIRM = 3;

    /**
     * 退货
     */
    public static final int TRANS_TYPE_REFUND = 6;
    /**
     * 授权撤销
     */
    public static final int TRANS_TYPE_AUTHORIZE_CANCEL = 9;

    /**
     * 撤销
     */
    public static final int TRANS_TYPE_REVOCATION = 7;

    /**
     * 查询
     */
    public static final int TRANS_TYPE_QUERY = 211;

}
