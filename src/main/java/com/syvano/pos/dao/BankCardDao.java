/*
 * Saves bank-card transaction results as local database records, with a save, select and delete
 * method for each record kind: plain payment, completion, cancel, refund, pre-authorization,
 * pre-auth reversal and pre-auth completion. Each save method copies fields from an SHHSResult
 * into a new bean and adds the merchant id, terminal id and merchant name read from shared
 * preferences. It then passes the bean to DBManager.save and calls closeDB before returning the
 * id. Select methods return what DBManager.getAll builds for one bean class, a list of maps from
 * Long to bean. Delete methods pass one id, as text, to DBManager.deleteTable for that class.
 */
package com.syvano.pos.dao;

import android.content.Context;

import com.syvano.pos.bean.BankCardPayPreAuthBean;
import com.syvano.pos.bean.BankCardPayPreAuthConfBean;
import com.syvano.pos.bean.BankCardPayPreAuthReverseBean;
import com.syvano.pos.bean.CancelOrderBean;
import com.syvano.pos.bean.CompleteOrderBean;
import com.syvano.pos.bean.RecordOrderBean;
import com.syvano.pos.bean.RefundOrderBean;
import com.syvano.pos.db.DBManager;
import com.syvano.pos.shhs.SHHSResult;
import com.syvano.pos.utils.NumberUtil;
import com.syvano.pos.utils.SharedPreferencesUtils;

import java.util.List;
import java.util.Map;

/**
 * The class has no fields and only static methods. Callers pass a Context so DBManager.getInstance
 * and SharedPreferencesUtils.getParam can reach the app's database and preferences.
 */
public class BankCardDao {

    /**
     * 储存普通支付单
     */
    public static long saveRecordOrder(Context context, SHHSResult shhsResult) {
        // Trans status is always "1" here, whatever response code shhsResult carries;
        // saveCompleteOrder is the only save method that checks the response code.
        RecordOrderBean recordOrderBean = new RecordOrderBean();
        recordOrderBean.setTrans_status("1");
        // The order amount is the amount run through NumberUtil.getLongToDouble, while the amount
        // and trans amount fields below keep the raw values turned into text by string
        // concatenation.
        recordOrderBean.setOrder_amt(NumberUtil.getLongToDouble(shhsResult.getAmount()));
        // The card number goes into two separate bean fields, card_no here and cardNo below.
        recordOrderBean.setCard_no(shhsResult.getCardNo());
        recordOrderBean.setTransType(shhsResult.getTransType() + "");
        recordOrderBean.setAmount(shhsResult.getAmount() + "");
        recordOrderBean.setTransAmount(shhsResult.getTransAmount() + "");
        recordOrderBean.setTransTime(shhsResult.getTransTime());
        recordOrderBean.setCardNo(shhsResult.getCardNo());
        recordOrderBean.setTrace_no(shhsResult.getTraceNo());
        recordOrderBean.setBatch_no(shhsResult.getBatchNum());
        recordOrderBean.setReference_no(shhsResult.getReferenceNo());
        recordOrderBean.setIsoField55(shhsResult.getIsoField55());
        recordOrderBean.setAcqCode(shhsResult.getAcqCode());
        recordOrderBean.setIisCode(shhsResult.getIisCode());
        recordOrderBean.setCardSerialNo(shhsResult.getCardSerialNo());
        recordOrderBean.setExpDate(shhsResult.getExpDate());
        recordOrderBean.setOperatorNo(shhsResult.getOperatorNo());
        // The cast assumes the preference was stored as a String; an empty string is the default
        // when the key is missing. The same three preference reads recur in every save method.
        recordOrderBean.setMerchantId((String) SharedPreferencesUtils.getParam(context, "BASE_MERCHANTID", ""));//商户号
        recordOrderBean.setTerminalId((String) SharedPreferencesUtils.getParam(context, "BASE_POSID", ""));//pos号
        recordOrderBean.setMerchantName((String) SharedPreferencesUtils.getParam(context, "BASE_MERCHANTNAME", ""));//商户名
        // The id is read from DBManager.save before closeDB runs, so the value returned to the
        // caller comes from the save itself.
        long id = DBManager.getInstance(context).save(recordOrderBean);
        DBManager.getInstance(context).closeDB();// 释放所有数据库操作对象
        return id;
    }


    /***
     * 查询普通支付单
     */
    public static List<Map<Long, RecordOrderBean>> selectRecordOrder(Context context) {
        // Unlike the save methods, this read is not followed by a closeDB call.
        return DBManager.getInstance(context).getAll(RecordOrderBean.class);
    }

    /***
     * 根据ID删除普通支付单
     */
    public static void deleteRecordOrder(Context context, long id) {
        // The long id becomes its decimal text, so 42 is passed as "42" to pick the
        // RecordOrderBean row to remove.
        DBManager.getInstance(context).deleteTable(RecordOrderBean.class, id + "");
    }

    /**
     * 储存普通完成单
     */
    public static long saveCompleteOrder(Context context, SHHSResult shhsResult, String org_pos_seq) {
        // Only the completion save depends on the outcome: the bean's content is chosen by the
        // response code before it is saved.
        CompleteOrderBean completeOrderBean = new CompleteOrderBean();
        // org_pos_seq is set before the branch, so both successful and failed completions keep a
        // link to the original transaction.
        completeOrderBean.setOrg_pos_seq(org_pos_seq);
        // Calling equals on the constant means a null response code takes the failure branch
        // instead of throwing; only the exact text "00" counts as success.
        if ("00".equals(shhsResult.getResponseCode())) {
            completeOrderBean.setTrans_status("1");
            completeOrderBean.setTransType(shhsResult.getTransType() + "");
            completeOrderBean.setAmount(shhsResult.getAmount() + "");
            completeOrderBean.setTransAmount(shhsResult.getTransAmount() + "");
            completeOrderBean.setTransTime(shhsResult.getTransTime());
            completeOrderBean.setCardNo(shhsResult.getCardNo());
            completeOrderBean.setTrace_no(shhsResult.getTraceNo());
            completeOrderBean.setBatch_no(shhsResult.getBatchNum());
            completeOrderBean.setReference_no(shhsResult.getReferenceNo());
            completeOrderBean.setIsoField55(shhsResult.getIsoField55());
            completeOrderBean.setAcqCode(shhsResult.getAcqCode());
            completeOrderBean.setIisCode(shhsResult.getIisCode());
            completeOrderBean.setCardSerialNo(shhsResult.getCardSerialNo());
            completeOrderBean.setExpDate(shhsResult.getExpDate());
            completeOrderBean.setOperatorNo(shhsResult.getOperatorNo());
            completeOrderBean.setMerchantId((String) SharedPreferencesUtils.getParam(context, "BASE_MERCHANTID", ""));//商户号
            completeOrderBean.setTerminalId((String) SharedPreferencesUtils.getParam(context, "BASE_POSID", ""));//pos号
            completeOrderBean.setMerchantName((String) SharedPreferencesUtils.getParam(context, "BASE_MERCHANTNAME", ""));//商户名
        } else {
            // On failure only org_pos_seq and status "0" are set; amounts, card data and merchant
            // fields stay at the bean's defaults. The row is still saved below, so a failed
            // completion also gets an id.
            completeOrderBean.setTrans_status("0");
        }
        long id = DBManager.getInstance(context).save(completeOrderBean);
        DBManager.getInstance(context).closeDB();// 释放所有数据库操作对象
        return id;
    }

    /***
     * 查询普通完成单
     */
    public static List<Map<Long, CompleteOrderBean>> selectCompleteOrder(Context context) {
        // Returns every stored CompleteOrderBean row, including failed completions marked with
        // trans status "0".
        return DBManager.getInstance(context).getAll(CompleteOrderBean.class);
    }

    /***
     * 根据ID删除普通完成单
     */
    public static void deleteCompleteOrder(Context context, long id) {
        // Removes the CompleteOrderBean row whose id matches the given number written as text.
        DBManager.getInstance(context).deleteTable(CompleteOrderBean.class, id + "");
    }

    /**
     * 储存撤销单
     */
    public static long saveCancelOrder(Context context, SHHSResult shhsResult, String org_trace_no, String org_batch_no) {
        // The cancel record keeps the original trace and batch numbers passed in by the caller,
        // which point to the payment being cancelled.
        CancelOrderBean calcelOrder = new CancelOrderBean();
        calcelOrder.setOrg_trace_no(org_trace_no);
        calcelOrder.setOrg_batch_no(org_batch_no);
        // Both status and trans status are set to "1" without looking at the response code in
        // shhsResult.
        calcelOrder.setStatus("1");
        calcelOrder.setTrans_status("1");
        calcelOrder.setTransType(shhsResult.getTransType() + "");
        calcelOrder.setAmount(shhsResult.getAmount() + "");
        calcelOrder.setTransAmount(shhsResult.getTransAmount() + "");
        calcelOrder.setTransTime(shhsResult.getTransTime());
        calcelOrder.setCardNo(shhsResult.getCardNo());
        calcelOrder.setTrace_no(shhsResult.getTraceNo());
        calcelOrder.setBatch_no(shhsResult.getBatchNum());
        calcelOrder.setReference_no(shhsResult.getReferenceNo());
        calcelOrder.setIsoField55(shhsResult.getIsoField55());
        calcelOrder.setAcqCode(shhsResult.getAcqCode());
        calcelOrder.setIisCode(shhsResult.getIisCode());
        calcelOrder.setCardSerialNo(shhsResult.getCardSerialNo());
        calcelOrder.setExpDate(shhsResult.getExpDate());
        calcelOrder.setOperatorNo(shhsResult.getOperatorNo());
        calcelOrder.setMerchantId((String) SharedPreferencesUtils.getParam(context, "BASE_MERCHANTID", ""));//商户号
        calcelOrder.setTerminalId((String) SharedPreferencesUtils.getParam(context, "BASE_POSID", ""));//pos号
        calcelOrder.setMerchantName((String) SharedPreferencesUtils.getParam(context, "BASE_MERCHANTNAME", ""));//商户名
        long id = DBManager.getInstance(context).save(calcelOrder);
        DBManager.getInstance(context).closeDB();// 释放所有数据库操作对象
        return id;
    }

    /***
     * 查询撤销单
     */
    public static List<Map<Long, CancelOrderBean>> selectCancelOrder(Context context) {
        // Returns every stored CancelOrderBean row in whatever form DBManager.getAll gives.
        return DBManager.getInstance(context).getAll(CancelOrderBean.class);
    }

    /***
     * 根据ID删除撤销单
     */
    public static void deleteCancelOrder(Context context, long id) {
        // Removes one CancelOrderBean row by its id written as text.
        DBManager.getInstance(context).deleteTable(CancelOrderBean.class, id + "");
    }

    /**
     * 储存退货单
     */
    public static long saveRefundOrder(Context context, SHHSResult shhsResult, String org_reference_no, String org_trans_date) {
        RefundOrderBean refundOrder = new RefundOrderBean();
        // The original reference number and transaction date come from the caller and tie the
        // refund to the sale being returned.
        refundOrder.setOrg_reference_no(org_reference_no);
        refundOrder.setOrg_trans_date(org_trans_date);
        // The refund amount comes from the trans amount, not the amount, converted with
        // NumberUtil.getLongToDouble.
        refundOrder.setRefund_amt(NumberUtil.getLongToDouble(shhsResult.getTransAmount()));
        refundOrder.setStatus("1");
        refundOrder.setTrans_status("1");
        refundOrder.setTransType(shhsResult.getTransType() + "");
        refundOrder.setAmount(shhsResult.getAmount() + "");
        refundOrder.setTransAmount(shhsResult.getTransAmount() + "");
        refundOrder.setTransTime(shhsResult.getTransTime());
        refundOrder.setCardNo(shhsResult.getCardNo());
        refundOrder.setTrace_no(shhsResult.getTraceNo());
        refundOrder.setBatch_no(shhsResult.getBatchNum());
        refundOrder.setReference_no(shhsResult.getReferenceNo());
        refundOrder.setIsoField55(shhsResult.getIsoField55());
        refundOrder.setAcqCode(shhsResult.getAcqCode());
        refundOrder.setIisCode(shhsResult.getIisCode());
        refundOrder.setCardSerialNo(shhsResult.getCardSerialNo());
        refundOrder.setExpDate(shhsResult.getExpDate());
        refundOrder.setOperatorNo(shhsResult.getOperatorNo());
        refundOrder.setMerchantId((String) SharedPreferencesUtils.getParam(context, "BASE_MERCHANTID", ""));//商户号
        refundOrder.setTerminalId((String) SharedPreferencesUtils.getParam(context, "BASE_POSID", ""));//pos号
        refundOrder.setMerchantName((String) SharedPreferencesUtils.getParam(context, "BASE_MERCHANTNAME", ""));//商户名
        // Same save-then-closeDB order as the other save methods; the returned id identifies this
        // refund row for deleteRefundOrder.
        long id = DBManager.getInstance(context).save(refundOrder);
        DBManager.getInstance(context).closeDB();// 释放所有数据库操作对象
        return id;
    }

    /***
     * 查询退货单
     */
    public static List<Map<Long, RefundOrderBean>> selectRefundOrder(Context context) {
        // Returns every stored RefundOrderBean row.
        return DBManager.getInstance(context).getAll(RefundOrderBean.class);
    }

    /***
     * 根据ID删除退货单
     */
    public static void deleteRefundOrder(Context context, long id) {
        // Removes one RefundOrderBean row by its id written as text.
        DBManager.getInstance(context).deleteTable(RefundOrderBean.class, id + "");
    }

    /**
     * 储存预授权
     */
    public static long saveBankCardPayPreAuth(Context context, SHHSResult shhsResult, String amount) {
        BankCardPayPreAuthBean bankCardPayPreAuth = new BankCardPayPreAuthBean();
        // B_pos_id and terminalId below both read the BASE_POSID preference, so in this method
        // they always hold the same value.
        bankCardPayPreAuth.setB_pos_id((String)
                SharedPreferencesUtils.getParam(context, "BASE_POSID", ""));
        // The order amount is the caller's amount string as given, not derived from shhsResult as
        // in saveRecordOrder.
        bankCardPayPreAuth.setOrder_amt(amount);
        bankCardPayPreAuth.setCard_no(shhsResult.getCardNo());
        bankCardPayPreAuth.setTrans_status("1");
        bankCardPayPreAuth.setTrace_no(shhsResult.getTraceNo());
        bankCardPayPreAuth.setBatch_no(shhsResult.getBatchNum());
        bankCardPayPreAuth.setReference_no(shhsResult.getReferenceNo());
        // This is the only save method that stores the auth code from shhsResult; the reversal and
        // completion saves store the caller's org_auth_code instead.
        bankCardPayPreAuth.setAuth_code(shhsResult.getAuthCode());
        bankCardPayPreAuth.setTransType(shhsResult.getTransType() + "");
        bankCardPayPreAuth.setAmount(shhsResult.getAmount() + "");
        bankCardPayPreAuth.setTransAmount(shhsResult.getTransAmount() + "");
        bankCardPayPreAuth.setTransTime(shhsResult.getTransTime());
        bankCardPayPreAuth.setCardNo(shhsResult.getCardNo());
        bankCardPayPreAuth.setIsoField55(shhsResult.getIsoField55());
        bankCardPayPreAuth.setAcqCode(shhsResult.getAcqCode());
        bankCardPayPreAuth.setIisCode(shhsResult.getIisCode());
        bankCardPayPreAuth.setCardSerialNo(shhsResult.getCardSerialNo());
        bankCardPayPreAuth.setExpDate(shhsResult.getExpDate());
        bankCardPayPreAuth.setMerchantId((String) SharedPreferencesUtils.getParam(context, "BASE_MERCHANTID", ""));//商户号
        bankCardPayPreAuth.setTerminalId((String) SharedPreferencesUtils.getParam(context, "BASE_POSID", ""));//pos号
        bankCardPayPreAuth.setMerchantName((String) SharedPreferencesUtils.getParam(context, "BASE_MERCHANTNAME", ""));//商户名
        bankCardPayPreAuth.setOperatorNo(shhsResult.getOperatorNo());
        long id = DBManager.getInstance(context).save(bankCardPayPreAuth);
        DBManager.getInstance(context).closeDB();// 释放所有数据库操作对象
        return id;
    }

    /***
     * 查询预授权
     */
    public static List<Map<Long, BankCardPayPreAuthBean>> selectBankCardPayPreAuth(Context context) {
        // Returns every stored BankCardPayPreAuthBean row.
        return DBManager.getInstance(context).getAll(BankCardPayPreAuthBean.class);
    }

    /***
     * 根据ID删除预授权
     */
    public static void deleteBankCardPayPreAuth(Context context, long id) {
        // Removes one pre-authorization row by its id written as text.
        DBManager.getInstance(context).deleteTable(BankCardPayPreAuthBean.class, id + "");
    }

    /**
     * 储存预授权冲正
     */
    public static long saveBankCardPayPreAuthReverse(Context context, SHHSResult shhsResult, String org_auth_code, String org_trans_date) {
        BankCardPayPreAuthReverseBean bankCardPayPreAuthReverse = new BankCardPayPreAuthReverseBean();
        bankCardPayPreAuthReverse.setB_pos_id((String)
                SharedPreferencesUtils.getParam(context, "BASE_POSID", ""));
        // The reversal's order amount is the trans amount from shhsResult run through
        // NumberUtil.getLongToDouble.
        bankCardPayPreAuthReverse.setOrder_amt(NumberUtil.getLongToDouble(shhsResult.getTransAmount()));
        bankCardPayPreAuthReverse.setCard_no(shhsResult.getCardNo());
        bankCardPayPreAuthReverse.setTrans_status("1");
        bankCardPayPreAuthReverse.setTrace_no(shhsResult.getTraceNo());
        bankCardPayPreAuthReverse.setBatch_no(shhsResult.getBatchNum());
        bankCardPayPreAuthReverse.setReference_no(shhsResult.getReferenceNo());
        // org_auth_code and org_trans_date come from the caller and identify the pre-authorization
        // that this reversal undoes.
        bankCardPayPreAuthReverse.setOrg_auth_code(org_auth_code);
        bankCardPayPreAuthReverse.setOrg_trans_date(org_trans_date);
        bankCardPayPreAuthReverse.setTransType(shhsResult.getTransType() + "");
        bankCardPayPreAuthReverse.setAmount(shhsResult.getAmount() + "");
        bankCardPayPreAuthReverse.setTransAmount(shhsResult.getTransAmount() + "");
        bankCardPayPreAuthReverse.setTransTime(shhsResult.getTransTime());
        bankCardPayPreAuthReverse.setCardNo(shhsResult.getCardNo());
        bankCardPayPreAuthReverse.setIsoField55(shhsResult.getIsoField55());
        bankCardPayPreAuthReverse.setAcqCode(shhsResult.getAcqCode());
        bankCardPayPreAuthReverse.setIisCode(shhsResult.getIisCode());
        bankCardPayPreAuthReverse.setCardSerialNo(shhsResult.getCardSerialNo());
        bankCardPayPreAuthReverse.setExpDate(shhsResult.getExpDate());
        bankCardPayPreAuthReverse.setMerchantId((String) SharedPreferencesUtils.getParam(context, "BASE_MERCHANTID", ""));//商户号
        bankCardPayPreAuthReverse.setTerminalId((String) SharedPreferencesUtils.getParam(context, "BASE_POSID", ""));//pos号
        bankCardPayPreAuthReverse.setMerchantName((String) SharedPreferencesUtils.getParam(context, "BASE_MERCHANTNAME", ""));//商户名
        bankCardPayPreAuthReverse.setOperatorNo(shhsResult.getOperatorNo());
        long id = DBManager.getInstance(context).save(bankCardPayPreAuthReverse);
        DBManager.getInstance(context).closeDB();// 释放所有数据库操作对象
        return id;
    }

    /***
     * 查询预授权冲正
     */
    public static List<Map<Long, BankCardPayPreAuthReverseBean>> selectBankCardPayPreAuthReverse(Context context) {
        // Returns every stored BankCardPayPreAuthReverseBean row.
        return DBManager.getInstance(context).getAll(BankCardPayPreAuthReverseBean.class);
    }

    /***
     * 根据ID删除预授权冲正
     */
    public static void deleteBankCardPayPreAuthReverse(Context context, long id) {
        // Removes one pre-auth reversal row by its id written as text.
        DBManager.getInstance(context).deleteTable(BankCardPayPreAuthReverseBean.class, id + "");
    }

    /**
     * 储存预授权完成
     */
    public static long saveBankCardPayPreAuthConf(Context context, SHHSResult shhsResult, String order_amt, String org_auth_code, String org_trans_date) {
        BankCardPayPreAuthConfBean bankCardPayPreAuthConf = new BankCardPayPreAuthConfBean();
        bankCardPayPreAuthConf.setB_pos_id((String)
                SharedPreferencesUtils.getParam(context, "BASE_POSID", ""));
        // The completed amount is taken from the caller as text, so it may differ from the amount
        // in shhsResult stored below.
        bankCardPayPreAuthConf.setOrder_amt(order_amt);
        bankCardPayPreAuthConf.setCard_no(shhsResult.getCardNo());
        bankCardPayPreAuthConf.setTrans_status("1");
        bankCardPayPreAuthConf.setTrace_no(shhsResult.getTraceNo());
        bankCardPayPreAuthConf.setBatch_no(shhsResult.getBatchNum());
        bankCardPayPreAuthConf.setReference_no(shhsResult.getReferenceNo());
        // The original auth code and transaction date tie this completion to the pre-authorization
        // it settles.
        bankCardPayPreAuthConf.setOrg_auth_code(org_auth_code);
        bankCardPayPreAuthConf.setOrg_trans_date(org_trans_date);
        bankCardPayPreAuthConf.setTransType(shhsResult.getTransType() + "");
        bankCardPayPreAuthConf.setAmount(shhsResult.getAmount() + "");
        bankCardPayPreAuthConf.setTransAmount(shhsResult.getTransAmount() + "");
        bankCardPayPreAuthConf.setTransTime(shhsResult.getTransTime());
        bankCardPayPreAuthConf.setCardNo(shhsResult.getCardNo());
        bankCardPayPreAuthConf.setIsoField55(shhsResult.getIsoField55());
        bankCardPayPreAuthConf.setAcqCode(shhsResult.getAcqCode());
        bankCardPayPreAuthConf.setIisCode(shhsResult.getIisCode());
        bankCardPayPreAuthConf.setCardSerialNo(shhsResult.getCardSerialNo());
        bankCardPayPreAuthConf.setExpDate(shhsResult.getExpDate());
        bankCardPayPreAuthConf.setMerchantId((String) SharedPreferencesUtils.getParam(context, "BASE_MERCHANTID", ""));//商户号
        bankCardPayPreAuthConf.setTerminalId((String) SharedPreferencesUtils.getParam(context, "BASE_POSID", ""));//pos号
        bankCardPayPreAuthConf.setMerchantName((String) SharedPreferencesUtils.getParam(context, "BASE_MERCHANTNAME", ""));//商户名
        bankCardPayPreAuthConf.setOperatorNo(shhsResult.getOperatorNo());
        long id = DBManager.getInstance(context).save(bankCardPayPreAuthConf);
        DBManager.getInstance(context).closeDB();// 释放所有数据库操作对象
        return id;
    }

    /***
     * 查询预授权完成
     */
    public static List<Map<Long, BankCardPayPreAuthConfBean>> selectBankCardPayPreAuthConf(Context context) {
        // Returns every stored BankCardPayPreAuthConfBean row.
        return DBManager.getInstance(context).getAll(BankCardPayPreAuthConfBean.class);
    }

    /***
     * 根据ID删除预授权完成
     */
    public static void deleteBankCardPayPreAuthConf(Context context, long id) {
        // Removes one pre-auth completion row by its id written as text.
        DBManager.getInstance(context).deleteTable(BankCardPayPreAuthConfBean.class, id + "");
    }

}
