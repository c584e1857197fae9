/*
 * Keeps card-transaction results in a local SQLite database, one table per kind of request, and
 * resends each queued row to the server, deleting it once its post succeeds. Insert methods copy
 * Intent extras into a table row and raise that queue's static needProcess flag. processQueue
 * methods read the rows, pick one, rebuild its request, post it through HttpUtil, and let the
 * success callback delete the row. Two sets of static flags are shared by every instance:
 * needProcess says a queue may hold rows, and the processing guards allow one request in flight
 * per queue. Callers are expected to call the processQueue methods repeatedly; each call sends at
 * most one row.
 */
package com.syvano.pos.utils;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.google.gson.Gson;
import com.syvano.pos.http.HttpUtil;
import com.syvano.pos.http.RequestCallBack;
import com.syvano.pos.http.RequestModel;
import com.syvano.pos.model.base.BaseModel;
import com.syvano.pos.model.base.CompleteOrderModel;
import com.syvano.pos.network.TANetWorkUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * One helper per database file name, held in the static instances map and created lazily by
 * getInstance. Queue state lives in static fields, so every helper, whatever its file, sees the
 * same needProcess flags and in-flight guards. The HTTP callbacks look the helper up again through
 * the one-argument getInstance(context), which resolves the fixed default file name.
 */
@SuppressWarnings("static-access")
public class DealDataPersistHelper extends SQLiteOpenHelper {
    /**
     * Queue of sales results. The columns after id carry no declared type, so SQLite keeps each
     * value in the form it is given, and the insert methods put strings. The converters read
     * columns by position, so this order must match convertCursorToListCollection: id at 0,
     * org_pos_seq at 1, through is_reduce at 9.
     */
    private final String CREATE_TABLE_SQL_COLLECTION = "CREATE TABLE IF NOT EXISTS twc_delay_req_queue_collection(id INTEGER PRIMARY KEY AUTOINCREMENT ,org_pos_seq,responseCode,trace_no,batch_no,reference_no,order_amt,card_no,is_ect,is_reduce)";
    /**
     * Queue of cancellation results; positions 0 to 7 (id, org_trace_no, org_batch_no, trace_no,
     * batch_no, reference_no, responseCode, is_ect) are what convertCursorToListRevocation
     * expects.
     */
    private final String CREATE_TABLE_SQL_REVOCATION = "CREATE TABLE IF NOT EXISTS twc_delay_req_queue_revocation(id INTEGER PRIMARY KEY AUTOINCREMENT ,org_trace_no,org_batch_no,trace_no,batch_no,reference_no,responseCode,is_ect)";
    /**
     * Queue of CompleteOrder results with the card and merchant details needed to resend them; its
     * 19 columns are read back in exactly this order by
     * convertCursorToListCollectionResultCompleteOrder.
     */
    private final String CREATE_TABLE_SQL_COLLECTION_COMPLETEORDER = "CREATE TABLE IF NOT EXISTS twc_delay_req_queue_collectionResultCompleteOrder(id INTEGER PRIMARY KEY AUTOINCREMENT,org_pos_seq,responseCode,trace_no,batch_no,reference_no,transType,transAmount,transTime,cardNo,isoField55,acqCode,IisCode,CardSerialNo,expDate,merchantId,terminalId,merchantName,operatorNo)";

    /**
     * The three pre-authorization tables are created only by upgradeToVersion2, which runs both
     * for a fresh database (through createTable) and for one upgraded from version 1. Each has
     * both card_no and cardNo, and the insert methods fill both from the same cardNo extra. This
     * one has 22 columns in converter order.
     */
    private final String CREATE_TABLE_SQL_AUTH = "CREATE TABLE IF NOT EXISTS twc_delay_req_queue_auth(id INTEGER PRIMARY KEY AUTOINCREMENT ,b_pos_id,order_amt,card_no,trace_no,batch_no,reference_no,auth_code,transType,transAmount,transTime,cardNo,isoField55,acqCode,IisCode,CardSerialNo,expDate,merchantId,terminalId,merchantName,operatorNo,responseCode)";
    /**
     * Adds org_auth_code, auth_code and org_trans_date to the pre-authorization layout;
     * convertCursorToListAuthConf reads its 24 columns by position.
     */
    private final String CREATE_TABLE_SQL_AUTHCONF = "CREATE TABLE IF NOT EXISTS twc_delay_req_queue_authconf(id INTEGER PRIMARY KEY AUTOINCREMENT ,b_pos_id,order_amt,card_no,trace_no,batch_no,reference_no,org_auth_code,auth_code,org_trans_date,transType,transAmount,transTime,cardNo,isoField55,acqCode,IisCode,CardSerialNo,expDate,merchantId,terminalId,merchantName,operatorNo,responseCode)";
    /**
     * Same as the confirmation table without auth_code: 23 columns, read back in this order by
     * convertCursorToListAuthReverse.
     */
    private final String CREATE_TABLE_SQL_AUTHREVERSE = "CREATE TABLE IF NOT EXISTS twc_delay_req_queue_authreverse(id INTEGER PRIMARY KEY AUTOINCREMENT ,b_pos_id,order_amt,card_no,trace_no,batch_no,reference_no,org_auth_code,org_trans_date,transType,transAmount,transTime,cardNo,isoField55,acqCode,IisCode,CardSerialNo,expDate,merchantId,terminalId,merchantName,operatorNo,responseCode)";

    /**
     * Per-queue hint that the table may hold rows. Each insert sets its flag true, each select
     * method resets it to whether the query found any rows, and the getFinalNeedProcess methods
     * recheck the table with a count when it is false. They start true so the first processQueue
     * call after the process starts reads the table.
     */
    private static boolean needProcessC = true;
    private static boolean needProcessCO = true;
    private static boolean needProcessR = true;
    private static boolean needProcessA = true;
    private static boolean needProcessAc = true;
    private static boolean needProcessAr = true;

    /**
     * Per-queue in-flight guards, also static and shared. A guard is true from the moment a
     * processQueue method takes a row until an HTTP callback clears it, or the method itself does
     * when it posts nothing. While it is true, the processQueue method for that queue sends
     * nothing.
     */
    private static boolean cProcessingQueue = false;
    private static boolean coProcessingQueue = false;
    private static boolean rProcessingQueue = false;
    private static boolean aProcessingQueue = false;
    private static boolean acProcessingQueue = false;
    private static boolean arProcessingQueue = false;

    /**
     * Context handed to SQLiteOpenHelper and reused by the HTTP callbacks to look up the shared
     * helper and by the network check; the context from the first getInstance call is kept unless
     * setContext replaces it.
     */
    protected Context context;

    /**
     * Keyed by database file name, so two getInstance calls with the same name share one helper
     * and one open database.
     */
    private static Map<String, DealDataPersistHelper> instances = new HashMap<>();

    /**
     * Schema version passed to SQLiteOpenHelper; raising it makes the framework call onUpgrade
     * with the stored version as oldVersion, and onUpgrade needs a matching case for every step
     * between them.
     */
    private static final int CURRENT_VERSION = 2;

    /**
     * Opens the named file with the default cursor factory at CURRENT_VERSION. The database itself
     * is created or upgraded lazily by SQLiteOpenHelper, on the first getWritableDatabase or
     * getReadableDatabase call.
     */
    public DealDataPersistHelper(Context context, String name) {
        this(context, name, null, CURRENT_VERSION);
    }

    public DealDataPersistHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        this.context = context;
    }

    /**
     * Returns the helper for the fixed file twc_delay_req_queue.db3, creating it on first use. The
     * context given on that first call is the one kept; later calls with another context get the
     * same helper unchanged.
     */
    public static DealDataPersistHelper getInstance(Context context) {
        String name = "twc_delay_req_queue.db3";
        if (!instances.containsKey(name)) {
            instances.put(name, new DealDataPersistHelper(context, name));
        }
        return instances.get(name);
    }

    /**
     * Like the one-argument form but for any file name; factory and version are used only when the
     * name is not yet in the map, so a second call with a different version returns the helper
     * built by the first.
     */
    public static DealDataPersistHelper getInstance(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        if (!instances.containsKey(name)) {
            instances.put(name, new DealDataPersistHelper(context, name, factory, version));
        }
        return instances.get(name);
    }

    public Context getContext() {
        return context;
    }

    /**
     * Changes only this field, used by later callbacks and network checks; the context already
     * held by SQLiteOpenHelper for the open database stays as it was.
     */
    public void setContext(Context context) {
        this.context = context;
    }


    /**
     * Queues a sales result. Trace, batch, reference, response code and card number come from the
     * terminal's result Intent, the rest from the arguments, and the two booleans are stored as
     * "1" or "0". Returns the new row id, -1 when SQLiteDatabase.insert reports a failure, or 0
     * when anything throws, for example a NullPointerException from a null Intent.
     */
    public long insertDataCollection(String orgPosSeq, String orderAmt, Intent data, boolean isECI, boolean isReduce) {
        ContentValues cv;
        long insert = 0;
        try {
            String traceNo = data.getStringExtra("traceNo");
            String batchNo = data.getStringExtra("batchNum");
            String referenceNo = data.getStringExtra("referenceNo");
            String responseCode = data.getStringExtra("responseCode");
            String cardNo = data.getStringExtra("cardNo");
            Log.e("id消费", "orgPosSeq:" + orgPosSeq + "-responseCode:" + responseCode + "-traceNo:" + traceNo + "-batchNo:" + batchNo + "-referenceNo:" + referenceNo + "-orderAmt:" + orderAmt + "-isECI:" + isECI + "-isReduce:" + isReduce);
            cv = new ContentValues();
            cv.put("org_pos_seq", orgPosSeq);
            cv.put("responseCode", responseCode);//错误原因
            cv.put("trace_no", traceNo);//本地
            cv.put("batch_no", batchNo);//本地批次
            cv.put("reference_no", referenceNo);//系统参考号
            cv.put("order_amt", orderAmt);//交易金额
            cv.put("card_no", cardNo);//卡号

            // Stored as text; processQueueCollection later treats any value other than "0" as
            // true.
            String isEct = (isECI) ? "1" : "0";
            cv.put("is_ect", isEct);

            String reduce = isReduce ? "1" : "0";
            cv.put("is_reduce", reduce);

            // Raised before the insert; a failed insert leaves it true only until the next
            // selectDataCollection, which sets it from the actual row count.
            needProcessC = true;
            // SQLiteDatabase.insert returns the new AUTOINCREMENT id, or -1 on a constraint or
            // write error without throwing.
            insert = getWritableDatabase().insert("twc_delay_req_queue_collection", null, cv);

            Log.e("插入：", insert + "");
        } catch (Exception e) {
            e.printStackTrace();
            insert = 0;
        }


        return insert;
    }

    /**
     * Queues a CompleteOrder result together with the card data needed to resend it. The Intent
     * supplies the transaction and card fields, the arguments supply the order sequence and
     * merchant identity. Returns the row id, -1 on an insert error, or 0 when anything throws.
     */
    public long insertcollectionResultCompleteOrder(String orgPosSeq, String merchantId, String terminalId, String merchantName, Intent data) {
        long insert;
        ContentValues cv;
        Log.e("111", "111");
        try {
            String responseCode = data.getStringExtra("responseCode");
            String trace_no = data.getStringExtra("traceNo");
            String batch_no = data.getStringExtra("batchNum");
            String reference_no = data.getStringExtra("referenceNo");
            // transType and transAmount are read through IntentUtil.getExtra with numeric
            // fallbacks 2 and 0L and turned into text with String.valueOf, so a null result would
            // be stored as the text "null".
            String transType = String.valueOf(IntentUtil.getExtra(data, "transType", 2));
            String transAmount = String.valueOf(IntentUtil.getExtra(data, "transAmount", 0L));
            String transTime = data.getStringExtra("transTime");
            String cardNo = data.getStringExtra("cardNo");
            String isoField55 = data.getStringExtra("isoField55");
            String acqCode = data.getStringExtra("acqCode");
            String IisCode = data.getStringExtra("iisCode");
            String CardSerialNo = data.getStringExtra("cardSerialNo");
            String expDate = data.getStringExtra("expDate");
            String operatorNo = data.getStringExtra("operatorNo");

            cv = new ContentValues();
            cv.put("org_pos_seq", orgPosSeq);
            cv.put("responseCode", responseCode);//错误原因
            cv.put("trace_no", trace_no);//本地
            cv.put("batch_no", batch_no);//本地批次
            cv.put("reference_no", reference_no);//系统参考号
            cv.put("transType", transType);
            cv.put("transAmount", transAmount);
            cv.put("transTime", transTime);
            cv.put("cardNo", cardNo);
            cv.put("isoField55", isoField55);
            cv.put("acqCode", acqCode);
            cv.put("IisCode", IisCode);
            cv.put("CardSerialNo", CardSerialNo);
            cv.put("expDate", expDate);
            cv.put("merchantId", merchantId);
            cv.put("terminalId", terminalId);
            cv.put("merchantName", merchantName);
            cv.put("operatorNo", operatorNo);

            needProcessCO = true;
            insert = getWritableDatabase().insert("twc_delay_req_queue_collectionResultCompleteOrder", null, cv);

            Log.e("插入：", insert + "");
        } catch (Exception e) {
            e.printStackTrace();
            insert = 0;
        }


        return insert;
    }

    /**
     * Queues a cancellation result: the original trace and batch numbers come from the arguments,
     * the new trace, batch, reference and response code from the Intent's traceNo, batchNum,
     * referenceNo and responseCode extras, and isECI is stored as "1" or "0". Returns the row id,
     * -1 on an insert error, or 0 on an exception.
     */
    public long insertDataRevocation(String orgTraceNo, String orgBatchNo, Intent data, boolean isECI) {

        ContentValues cv;
        long insert = 0;
        try {

            String traceNo = data.getStringExtra("traceNo");
            String batchNo = data.getStringExtra("batchNum");
            String referenceNo = data.getStringExtra("referenceNo");

            String responseCode = data.getStringExtra("responseCode");

            cv = new ContentValues();

            cv.put("org_trace_no", orgTraceNo);//交易流水
            cv.put("org_batch_no", orgBatchNo);//交易批次号
            cv.put("trace_no", traceNo);//本地
            cv.put("batch_no", batchNo);//本地批次
            cv.put("reference_no", referenceNo);//系统参考号
            cv.put("responseCode", responseCode);//错误原因

            String isEct = (isECI) ? "1" : "0";
            cv.put("is_ect", isEct);
            // Raised so the next getFinalNeedProcessRevocation call returns true without running a
            // count query.
            needProcessR = true;
            insert = getWritableDatabase().insert("twc_delay_req_queue_revocation", null, cv);

            Log.e("撤销插入：", "" + insert);
        } catch (Exception e) {
            e.printStackTrace();
            insert = 0;
        }


        return insert;
    }

    /**
     * Queues a pre-authorization result. Most string extras go through IntentUtil.getExtra with an
     * empty-string fallback and a String cast; an extra of another type under one of those keys
     * makes the cast throw ClassCastException, which the catch turns into a return of 0.
     */
    public long insertDataAuth(Intent data, String b_pos_id, String order_amt, String merchantId, String terminalId, String merchantName) {
        long insert;
        ContentValues cv;
        try {
            String card_no = (String) IntentUtil.getExtra(data, "cardNo", "");
            String trace_no = (String) IntentUtil.getExtra(data, "traceNo", "");
            String batch_no = (String) IntentUtil.getExtra(data, "batchNum", "");
            String reference_no = (String) IntentUtil.getExtra(data, "referenceNo", "");
            String auth_code = (String) IntentUtil.getExtra(data, "authCode", "");

            // Numeric extras become text through String.valueOf; the transType fallback here is 5,
            // where the other inserts use 2, 3 and 9.
            String transType = String.valueOf(IntentUtil.getExtra(data, "transType", 5));
            String transAmount = String.valueOf(IntentUtil.getExtra(data, "transAmount", 0L));
            String transTime = (String) IntentUtil.getExtra(data, "transTime", "");
            String cardNo = (String) IntentUtil.getExtra(data, "cardNo", "");
            String isoField55 = (String) IntentUtil.getExtra(data, "isoField55", "");
            String acqCode = (String) IntentUtil.getExtra(data, "acqCode", "");
            String IisCode = (String) IntentUtil.getExtra(data, "iisCode", "");
            String CardSerialNo = (String) IntentUtil.getExtra(data, "cardSerialNo", "");
            String expDate = (String) IntentUtil.getExtra(data, "expDate", "");
            String operatorNo = (String) IntentUtil.getExtra(data, "operatorNo", "");

            // Read directly, so it may be null; a null stored here never equals "00", which is
            // what firstApprovedRow and processQueueAuth test before resending.
            String responseCode = data.getStringExtra("responseCode");

            cv = new ContentValues();
            cv.put("b_pos_id", b_pos_id);//b_pos_id
            cv.put("order_amt", order_amt);
            cv.put("card_no", card_no);
            cv.put("trace_no", trace_no);
            cv.put("batch_no", batch_no);
            cv.put("reference_no", reference_no);
            cv.put("auth_code", auth_code);

            cv.put("transType", transType);
            cv.put("transAmount", transAmount);
            cv.put("transTime", transTime);
            cv.put("cardNo", cardNo);
            cv.put("isoField55", isoField55);
            cv.put("acqCode", acqCode);
            cv.put("IisCode", IisCode);
            cv.put("CardSerialNo", CardSerialNo);
            cv.put("expDate", expDate);
            cv.put("merchantId", merchantId);
            cv.put("terminalId", terminalId);
            cv.put("merchantName", merchantName);
            cv.put("operatorNo", operatorNo);
            cv.put("responseCode", responseCode);

            needProcessA = true;
            insert = getWritableDatabase().insert("twc_delay_req_queue_auth", null, cv);
            Log.e("预授权插入：", insert + "");
        } catch (Exception e) {
            e.printStackTrace();
            insert = 0;
        }
        return insert;
    }

    /**
     * Queues a pre-authorization confirmation. org_auth_code comes from the caller, auth_code and
     * the original transaction date (extra oldDate) from the Intent. There is no terminal
     * parameter: the terminalId column is filled from b_pos_id. Returns the row id, -1 on an
     * insert error, or 0 on an exception.
     */
    public long insertDataAuthConf(Intent data, String b_pos_id, String order_amt, String org_auth_code, String merchantId, String merchantName) {
        long insert;
        ContentValues cv;
        try {
            String card_no = (String) IntentUtil.getExtra(data, "cardNo", "");
            String trace_no = (String) IntentUtil.getExtra(data, "traceNo", "");
            String batch_no = (String) IntentUtil.getExtra(data, "batchNum", "");
            String reference_no = (String) IntentUtil.getExtra(data, "referenceNo", "");
            String auth_code = (String) IntentUtil.getExtra(data, "authCode", "");
            String org_trans_date = (String) IntentUtil.getExtra(data, "oldDate", "");

            String transType = String.valueOf(IntentUtil.getExtra(data, "transType", 3));
            String transAmount = String.valueOf(IntentUtil.getExtra(data, "transAmount", 0L));
            String transTime = (String) IntentUtil.getExtra(data, "transTime", "");
            String cardNo = (String) IntentUtil.getExtra(data, "cardNo", "");
            String isoField55 = (String) IntentUtil.getExtra(data, "isoField55", "");
            String acqCode = (String) IntentUtil.getExtra(data, "acqCode", "");
            String IisCode = (String) IntentUtil.getExtra(data, "iisCode", "");
            String CardSerialNo = (String) IntentUtil.getExtra(data, "cardSerialNo", "");
            String expDate = (String) IntentUtil.getExtra(data, "expDate", "");
            String operatorNo = (String) IntentUtil.getExtra(data, "operatorNo", "");

            String responseCode = data.getStringExtra("responseCode");

            cv = new ContentValues();
            cv.put("b_pos_id", b_pos_id);//b_pos_id
            cv.put("order_amt", order_amt);
            cv.put("card_no", card_no);
            cv.put("trace_no", trace_no);
            cv.put("batch_no", batch_no);
            cv.put("reference_no", reference_no);
            cv.put("org_auth_code", org_auth_code);
            cv.put("auth_code", auth_code);
            cv.put("org_trans_date", org_trans_date);

            cv.put("transType", transType);
            cv.put("transAmount", transAmount);
            cv.put("transTime", transTime);
            cv.put("cardNo", cardNo);
            cv.put("isoField55", isoField55);
            cv.put("acqCode", acqCode);
            cv.put("IisCode", IisCode);
            cv.put("CardSerialNo", CardSerialNo);
            cv.put("expDate", expDate);
            cv.put("merchantId", merchantId);
            cv.put("terminalId", b_pos_id);
            cv.put("merchantName", merchantName);
            cv.put("operatorNo", operatorNo);
            cv.put("responseCode", responseCode);

            needProcessAc = true;
            insert = getWritableDatabase().insert("twc_delay_req_queue_authconf", null, cv);
            Log.e("预授权确认插入：", insert + "");
        } catch (Exception e) {
            e.printStackTrace();
            insert = 0;
        }
        return insert;
    }

    /**
     * Queues a pre-authorization reversal. Unlike the other pre-authorization inserts, order_amt
     * is not a parameter: it is derived from the transAmount extra by NumberUtil.getLongToDouble,
     * while the transAmount column keeps String.valueOf of the raw extra. terminalId is again
     * filled from b_pos_id.
     */
    public long insertDataAuthReverse(Intent data, String b_pos_id, String org_auth_code, String merchantId, String merchantName) {
        long insert;
        ContentValues cv;
        try {
            // The (Long) cast requires the transAmount extra to be a Long when present; any other
            // type throws ClassCastException and the method returns 0 without inserting.
            String order_amt = NumberUtil.getLongToDouble((Long) IntentUtil.getExtra(data, "transAmount", 0L));
            String card_no = (String) IntentUtil.getExtra(data, "cardNo", "");
            String trace_no = (String) IntentUtil.getExtra(data, "traceNo", "");
            String batch_no = (String) IntentUtil.getExtra(data, "batchNum", "");
            String reference_no = (String) IntentUtil.getExtra(data, "referenceNo", "");
            String org_trans_date = (String) IntentUtil.getExtra(data, "oldDate", "");

            String transType = String.valueOf(IntentUtil.getExtra(data, "transType", 9));
            String transAmount = String.valueOf(IntentUtil.getExtra(data, "transAmount", 0L));
            String transTime = (String) IntentUtil.getExtra(data, "transTime", "");
            String cardNo = (String) IntentUtil.getExtra(data, "cardNo", "");
            String isoField55 = (String) IntentUtil.getExtra(data, "isoField55", "");
            String acqCode = (String) IntentUtil.getExtra(data, "acqCode", "");
            String IisCode = (String) IntentUtil.getExtra(data, "iisCode", "");
            String CardSerialNo = (String) IntentUtil.getExtra(data, "cardSerialNo", "");
            String expDate = (String) IntentUtil.getExtra(data, "expDate", "");
            String operatorNo = (String) IntentUtil.getExtra(data, "operatorNo", "");

            String responseCode = data.getStringExtra("responseCode");

            cv = new ContentValues();
            cv.put("b_pos_id", b_pos_id);//b_pos_id
            cv.put("order_amt", order_amt);
            cv.put("card_no", card_no);
            cv.put("trace_no", trace_no);
            cv.put("batch_no", batch_no);
            cv.put("reference_no", reference_no);
            cv.put("org_auth_code", org_auth_code);
            cv.put("org_trans_date", org_trans_date);

            cv.put("transType", transType);
            cv.put("transAmount", transAmount);
            cv.put("transTime", transTime);
            cv.put("cardNo", cardNo);
            cv.put("isoField55", isoField55);
            cv.put("acqCode", acqCode);
            cv.put("IisCode", IisCode);
            cv.put("CardSerialNo", CardSerialNo);
            cv.put("expDate", expDate);
            cv.put("merchantId", merchantId);
            cv.put("terminalId", b_pos_id);
            cv.put("merchantName", merchantName);
            cv.put("operatorNo", operatorNo);
            cv.put("responseCode", responseCode);

            needProcessAr = true;
            insert = getWritableDatabase().insert("twc_delay_req_queue_authreverse", null, cv);
            Log.e("预授权撤销插入：", insert + "");
        } catch (Exception e) {
            e.printStackTrace();
            insert = 0;
        }
        return insert;
    }

    /**
     * Removes a sent sales row; called from the success callbacks of collectionResult and
     * collectionResultReduce. Exceptions are printed and swallowed, so a failed delete leaves the
     * row in place to be sent again by a later processQueueCollection.
     */
    public void deleteDataCollection(long id) {
        try {
            String tableName = "twc_delay_req_queue_collection";

            deleteData(tableName, id);
            Log.e("deleteDataCollection", String.valueOf(id));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes a sent CompleteOrder row; failures are printed and swallowed like in
     * deleteDataCollection, leaving the row for a later resend.
     */
    public void deleteCollectionResultCompleteOrder(long id) {
        Log.e("deleteCollection222", "222");
        try {
            String tableName = "twc_delay_req_queue_collectionResultCompleteOrder";
            deleteData(tableName, id);
            Log.e("deleteDataCompleteOrder", String.valueOf(id));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Revocation counterpart of deleteDataCollection, called from revocationResult's success
     * callback.
     */
    public void deleteDataRevocation(long id) {
        try {
            String tableName = "twc_delay_req_queue_revocation";

            deleteData(tableName, id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from processQueueAuth's success callback once the server has answered for this row.
     */
    public void deleteDataAuth(long id) {
        try {
            String tableName = "twc_delay_req_queue_auth";

            deleteData(tableName, id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from processQueueAuthConf's success callback for the confirmed row.
     */
    public void deleteDataAuthConf(long id) {
        try {
            String tableName = "twc_delay_req_queue_authconf";

            deleteData(tableName, id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from processQueueAuthReverse's success callback for the reversed row.
     */
    public void deleteDataAuthReverse(long id) {
        try {
            String tableName = "twc_delay_req_queue_authreverse";

            deleteData(tableName, id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes by primary key with a bound argument; an id with no matching row deletes nothing and
     * does not throw. Unlike the wrappers above, exceptions from here reach the caller.
     */
    public void deleteData(String tableName, long id) {
        getWritableDatabase().delete(tableName, "id=?", new String[]{"" + id});
    }

    /**
     * Turns every remaining row of the revocation cursor into a map keyed by camelCase names
     * (traceNo, orgBatchNo, isEct), which processQueueRevocation reads back. Columns are taken by
     * position, so it depends on select * returning them in CREATE_TABLE_SQL_REVOCATION order. The
     * cursor is left positioned after its last row.
     */
    public ArrayList<Map<String, String>> convertCursorToListRevocation(Cursor cursor) {
        ArrayList<Map<String, String>> result = new ArrayList<>();
        while (cursor.moveToNext()) {
            Map<String, String> map = new HashMap<>();
            int i = 0;
            // i is bumped after each read, so the first getString uses index 1, right after id at
            // 0; adding a column to the schema without a matching read here shifts every later
            // value into the wrong key.
            long id = cursor.getLong(i++);

            String orgTraceNo = cursor.getString(i++);
            String orgBatchNo = cursor.getString(i++);
            String traceNo = cursor.getString(i++);
            String batchNo = cursor.getString(i++);
            String referenceNo = cursor.getString(i++);
            String responseCode = cursor.getString(i++);
            String isEct = cursor.getString(i++);

            map.put("id", String.valueOf(id));

            map.put("traceNo", traceNo);
            map.put("batchNo", batchNo);
            map.put("referenceNo", referenceNo);

            map.put("responseCode", responseCode);

            map.put("orgTraceNo", orgTraceNo);
            map.put("orgBatchNo", orgBatchNo);

            map.put("isEct", isEct);
            result.add(map);
        }
        return result;
    }

    /**
     * Same positional reading for the sales table, ten columns from id to is_reduce; the camelCase
     * keys (orgPosSeq, isReduce) are the ones processQueueCollection looks up.
     */
    private ArrayList<Map<String, String>> convertCursorToListCollection(Cursor cursor) {
        ArrayList<Map<String, String>> result = new ArrayList<>();
        while (cursor.moveToNext()) {
            Map<String, String> map = new HashMap<>();
            int i = 0;
            long id = cursor.getLong(i++);
            String orgPosSeq = cursor.getString(i++);
            String responseCode = cursor.getString(i++);
            String traceNo = cursor.getString(i++);
            String batchNo = cursor.getString(i++);
            String referenceNo = cursor.getString(i++);
            String orderAmt = cursor.getString(i++);
            String cardNo = cursor.getString(i++);
            String isEct = cursor.getString(i++);
            String isReduce = cursor.getString(i++);

            map.put("id", String.valueOf(id));

            map.put("orgPosSeq", orgPosSeq);
            map.put("responseCode", responseCode);
            map.put("traceNo", traceNo);
            map.put("batchNo", batchNo);
            map.put("referenceNo", referenceNo);
            map.put("orderAmt", orderAmt);
            map.put("cardNo", cardNo);
            map.put("isEct", isEct);
            map.put("isReduce", isReduce);
            result.add(map);
        }
        return result;
    }

    /**
     * Positional reading of all 19 CompleteOrder columns. Keys here keep the column names
     * (org_pos_seq, trace_no), unlike the sales converter, and
     * processQueueCollectionResultCompleteOrder reads exactly these keys.
     */
    private ArrayList<Map<String, String>> convertCursorToListCollectionResultCompleteOrder(Cursor cursor) {
        ArrayList<Map<String, String>> result = new ArrayList<>();
        while (cursor.moveToNext()) {
            Map<String, String> map = new HashMap<>();
            int i = 0;
            long id = cursor.getLong(i++);
            String org_pos_seq = cursor.getString(i++);
            String responseCode = cursor.getString(i++);
            String trace_no = cursor.getString(i++);
            String batch_no = cursor.getString(i++);
            String reference_no = cursor.getString(i++);
            String transType = cursor.getString(i++);
            String transAmount = cursor.getString(i++);
            String transTime = cursor.getString(i++);
            String cardNo = cursor.getString(i++);
            String isoField55 = cursor.getString(i++);
            String acqCode = cursor.getString(i++);
            String IisCode = cursor.getString(i++);
            String CardSerialNo = cursor.getString(i++);
            String expDate = cursor.getString(i++);
            String merchantId = cursor.getString(i++);
            String terminalId = cursor.getString(i++);
            String merchantName = cursor.getString(i++);
            String operatorNo = cursor.getString(i++);

            map.put("id", String.valueOf(id));

            map.put("org_pos_seq", org_pos_seq);
            map.put("responseCode", responseCode);
            map.put("trace_no", trace_no);
            map.put("batch_no", batch_no);
            map.put("reference_no", reference_no);
            map.put("transType", transType);
            map.put("transAmount", transAmount);
            map.put("transTime", transTime);
            map.put("cardNo", cardNo);
            map.put("isoField55", isoField55);
            map.put("acqCode", acqCode);
            map.put("IisCode", IisCode);
            map.put("CardSerialNo", CardSerialNo);
            map.put("expDate", expDate);
            map.put("merchantId", merchantId);
            map.put("terminalId", terminalId);
            map.put("merchantName", merchantName);
            map.put("operatorNo", operatorNo);

            result.add(map);
        }
        return result;
    }

    /**
     * Reads the 22 pre-authorization columns by position into maps keyed by the column names;
     * firstApprovedRow and processQueueAuth read the responseCode key from these maps.
     */
    private ArrayList<Map<String, String>> convertCursorToListAuth(Cursor cursor) {
        ArrayList<Map<String, String>> result = new ArrayList<>();
        while (cursor.moveToNext()) {
            Map<String, String> map = new HashMap<>();
            int i = 0;

            long id = cursor.getLong(i++);
            String b_pos_id = cursor.getString(i++);
            String order_amt = cursor.getString(i++);
            String card_no = cursor.getString(i++);
            String trace_no = cursor.getString(i++);
            String batch_no = cursor.getString(i++);
            String reference_no = cursor.getString(i++);
            String auth_code = cursor.getString(i++);

            String transType = cursor.getString(i++);
            String transAmount = cursor.getString(i++);
            String transTime = cursor.getString(i++);
            String cardNo = cursor.getString(i++);
            String isoField55 = cursor.getString(i++);
            String acqCode = cursor.getString(i++);
            String IisCode = cursor.getString(i++);
            String CardSerialNo = cursor.getString(i++);
            String expDate = cursor.getString(i++);
            String merchantId = cursor.getString(i++);
            String terminalId = cursor.getString(i++);
            String merchantName = cursor.getString(i++);
            String operatorNo = cursor.getString(i++);
            String responseCode = cursor.getString(i++);

            map.put("id", String.valueOf(id));

            map.put("b_pos_id", b_pos_id);
            map.put("order_amt", order_amt);
            map.put("card_no", card_no);
            map.put("trace_no", trace_no);
            map.put("batch_no", batch_no);
            map.put("reference_no", reference_no);
            map.put("auth_code", auth_code);

            map.put("transType", transType);
            map.put("transAmount", transAmount);
            map.put("transTime", transTime);
            map.put("cardNo", cardNo);
            map.put("isoField55", isoField55);
            map.put("acqCode", acqCode);
            map.put("IisCode", IisCode);
            map.put("CardSerialNo", CardSerialNo);
            map.put("expDate", expDate);
            map.put("merchantId", merchantId);
            map.put("terminalId", terminalId);
            map.put("merchantName", merchantName);
            map.put("operatorNo", operatorNo);
            map.put("responseCode", responseCode);


            result.add(map);
        }
        return result;
    }

    /**
     * Same for the 24 confirmation columns, including org_auth_code, auth_code and org_trans_date,
     * in table order.
     */
    private ArrayList<Map<String, String>> convertCursorToListAuthConf(Cursor cursor) {
        ArrayList<Map<String, String>> result = new ArrayList<>();
        while (cursor.moveToNext()) {
            Map<String, String> map = new HashMap<>();
            int i = 0;

            long id = cursor.getLong(i++);
            String b_pos_id = cursor.getString(i++);
            String order_amt = cursor.getString(i++);
            String card_no = cursor.getString(i++);
            String trace_no = cursor.getString(i++);
            String batch_no = cursor.getString(i++);
            String reference_no = cursor.getString(i++);
            String org_auth_code = cursor.getString(i++);
            String auth_code = cursor.getString(i++);
            String org_trans_date = cursor.getString(i++);

            String transType = cursor.getString(i++);
            String transAmount = cursor.getString(i++);
            String transTime = cursor.getString(i++);
            String cardNo = cursor.getString(i++);
            String isoField55 = cursor.getString(i++);
            String acqCode = cursor.getString(i++);
            String IisCode = cursor.getString(i++);
            String CardSerialNo = cursor.getString(i++);
            String expDate = cursor.getString(i++);
            String merchantId = cursor.getString(i++);
            String terminalId = cursor.getString(i++);
            String merchantName = cursor.getString(i++);
            String operatorNo = cursor.getString(i++);
            String responseCode = cursor.getString(i++);

            map.put("id", String.valueOf(id));

            map.put("b_pos_id", b_pos_id);
            map.put("order_amt", order_amt);
            map.put("card_no", card_no);
            map.put("trace_no", trace_no);
            map.put("batch_no", batch_no);
            map.put("reference_no", reference_no);
            map.put("org_auth_code", org_auth_code);
            map.put("auth_code", auth_code);
            map.put("org_trans_date", org_trans_date);

            map.put("transType", transType);
            map.put("transAmount", transAmount);
            map.put("transTime", transTime);
            map.put("cardNo", cardNo);
            map.put("isoField55", isoField55);
            map.put("acqCode", acqCode);
            map.put("IisCode", IisCode);
            map.put("CardSerialNo", CardSerialNo);
            map.put("expDate", expDate);
            map.put("merchantId", merchantId);
            map.put("terminalId", terminalId);
            map.put("merchantName", merchantName);
            map.put("operatorNo", operatorNo);
            map.put("responseCode", responseCode);


            result.add(map);
        }
        return result;
    }

    /**
     * Same for the 23 reversal columns, which have no auth_code between org_auth_code and
     * org_trans_date.
     */
    private ArrayList<Map<String, String>> convertCursorToListAuthReverse(Cursor cursor) {
        ArrayList<Map<String, String>> result = new ArrayList<>();
        while (cursor.moveToNext()) {
            Map<String, String> map = new HashMap<>();
            int i = 0;

            long id = cursor.getLong(i++);
            String b_pos_id = cursor.getString(i++);
            String order_amt = cursor.getString(i++);
            String card_no = cursor.getString(i++);
            String trace_no = cursor.getString(i++);
            String batch_no = cursor.getString(i++);
            String reference_no = cursor.getString(i++);
            String org_auth_code = cursor.getString(i++);
            String org_trans_date = cursor.getString(i++);

            String transType = cursor.getString(i++);
            String transAmount = cursor.getString(i++);
            String transTime = cursor.getString(i++);
            String cardNo = cursor.getString(i++);
            String isoField55 = cursor.getString(i++);
            String acqCode = cursor.getString(i++);
            String IisCode = cursor.getString(i++);
            String CardSerialNo = cursor.getString(i++);
            String expDate = cursor.getString(i++);
            String merchantId = cursor.getString(i++);
            String terminalId = cursor.getString(i++);
            String merchantName = cursor.getString(i++);
            String operatorNo = cursor.getString(i++);
            String responseCode = cursor.getString(i++);

            map.put("id", String.valueOf(id));

            map.put("b_pos_id", b_pos_id);
            map.put("order_amt", order_amt);
            map.put("card_no", card_no);
            map.put("trace_no", trace_no);
            map.put("batch_no", batch_no);
            map.put("reference_no", reference_no);
            map.put("org_auth_code", org_auth_code);
            map.put("org_trans_date", org_trans_date);

            map.put("transType", transType);
            map.put("transAmount", transAmount);
            map.put("transTime", transTime);
            map.put("cardNo", cardNo);
            map.put("isoField55", isoField55);
            map.put("acqCode", acqCode);
            map.put("IisCode", IisCode);
            map.put("CardSerialNo", CardSerialNo);
            map.put("expDate", expDate);
            map.put("merchantId", merchantId);
            map.put("terminalId", terminalId);
            map.put("merchantName", merchantName);
            map.put("operatorNo", operatorNo);
            map.put("responseCode", responseCode);


            result.add(map);
        }
        return result;
    }

    /**
     * Loads every revocation row and, as a side effect, sets needProcessR to whether any exist.
     * The query has no ORDER BY, so row order is whatever SQLite returns; processQueueRevocation
     * sends the first.
     */
    private ArrayList<Map<String, String>> selectDataRevocation() {
        String sql = "select * from twc_delay_req_queue_revocation";

        Cursor cursor = getReadableDatabase().rawQuery(sql, new String[]{});
        needProcessR = cursor.getCount() > 0;
        return this.convertCursorToListRevocation(cursor);
    }

    /**
     * Loads all CompleteOrder rows and sets needProcessCO from the cursor's row count before
     * converting.
     */
    private ArrayList<Map<String, String>> selectCollectionResultCompleteOrder() {
        String sql = "select * from twc_delay_req_queue_collectionResultCompleteOrder";

        Cursor cursor = getReadableDatabase().rawQuery(sql, new String[]{});
        needProcessCO = cursor.getCount() > 0;
        return convertCursorToListCollectionResultCompleteOrder(cursor);
    }

    /**
     * Loads all sales rows and sets needProcessC from the row count; both hasCollectionData and
     * processQueueCollection go through here.
     */
    private ArrayList<Map<String, String>> selectDataCollection() {
        String sql = "select * from twc_delay_req_queue_collection";

        Cursor cursor = getReadableDatabase().rawQuery(sql, new String[]{});
        needProcessC = cursor.getCount() > 0;
        return convertCursorToListCollection(cursor);
    }

    /**
     * Loads all pre-authorization rows and refreshes needProcessA; firstApprovedRow then scans
     * them in this order.
     */
    private ArrayList<Map<String, String>> selectDataAuth() {
        String sql = "select * from twc_delay_req_queue_auth";

        Cursor cursor = getReadableDatabase().rawQuery(sql, new String[]{});
        needProcessA = cursor.getCount() > 0;
        return convertCursorToListAuth(cursor);
    }

    /**
     * Loads all confirmation rows and refreshes needProcessAc from the row count.
     */
    private ArrayList<Map<String, String>> selectDataAuthConf() {
        String sql = "select * from twc_delay_req_queue_authconf";

        Cursor cursor = getReadableDatabase().rawQuery(sql, new String[]{});
        needProcessAc = cursor.getCount() > 0;
        return convertCursorToListAuthConf(cursor);
    }

    /**
     * Loads all reversal rows and refreshes needProcessAr from the row count.
     */
    private ArrayList<Map<String, String>> selectDataAuthReverse() {
        String sql = "select * from twc_delay_req_queue_authreverse";

        Cursor cursor = getReadableDatabase().rawQuery(sql, new String[]{});
        needProcessAr = cursor.getCount() > 0;
        return convertCursorToListAuthReverse(cursor);
    }

    /**
     * Row count of the revocation table, called only from getFinalNeedProcessRevocation when the
     * flag is down.
     */
    private int getQueueRsize() {
        String sql = "select count(*) from twc_delay_req_queue_revocation";
        Cursor cursor = getReadableDatabase().rawQuery(sql, new String[]{});
        // count(*) yields one row, so moveToFirst normally succeeds; the 0 fallback covers a
        // cursor that returns no row.
        int count = cursor.moveToFirst() ? cursor.getInt(0) : 0;
        cursor.close();
        return count;
    }

    /**
     * Same count query for the CompleteOrder table, used by
     * getFinalNeedProcessCollectionResultCompleteOrder.
     */
    private int getQueueCOsize() {
        String sql = "select count(*) from twc_delay_req_queue_collectionResultCompleteOrder";
        Cursor cursor = getReadableDatabase().rawQuery(sql, new String[]{});
        int count = cursor.moveToFirst() ? cursor.getInt(0) : 0;
        cursor.close();
        return count;
    }

    /**
     * Same count query for the sales table, used by getFinalNeedProcessCollection.
     */
    private int getQueueCsize() {
        String sql = "select count(*) from twc_delay_req_queue_collection";
        Cursor cursor = getReadableDatabase().rawQuery(sql, new String[]{});
        int count = cursor.moveToFirst() ? cursor.getInt(0) : 0;
        cursor.close();
        return count;
    }

    /**
     * Same count query for the pre-authorization table, used by getFinalNeedProcessAuth.
     */
    private int getQueueAsize() {
        String sql = "select count(*) from twc_delay_req_queue_auth";
        Cursor cursor = getReadableDatabase().rawQuery(sql, new String[]{});
        int count = cursor.moveToFirst() ? cursor.getInt(0) : 0;
        cursor.close();
        return count;
    }

    /**
     * Same count query for the confirmation table, used by getFinalNeedProcessAuthConf.
     */
    private int getQueueAcsize() {
        String sql = "select count(*) from twc_delay_req_queue_authconf";
        Cursor cursor = getReadableDatabase().rawQuery(sql, new String[]{});
        int count = cursor.moveToFirst() ? cursor.getInt(0) : 0;
        cursor.close();
        return count;
    }

    /**
     * Same count query for the reversal table, used by getFinalNeedProcessAuthReverse.
     */
    private int getQueueArsize() {
        String sql = "select count(*) from twc_delay_req_queue_authreverse";
        Cursor cursor = getReadableDatabase().rawQuery(sql, new String[]{});
        int count = cursor.moveToFirst() ? cursor.getInt(0) : 0;
        cursor.close();
        return count;
    }

    /**
     * Answers whether processQueueRevocation should read the table. A true flag is returned
     * without touching the database; a false flag triggers a count query. Example: flag false,
     * table holding 2 rows, count 2, so the flag is set true and returned. This method only raises
     * the flag; lowering happens in the select methods and processQueueRevocation.
     */
    public boolean getFinalNeedProcessRevocation() {
        if (!needProcessR) {
            int rSize = getQueueRsize();
            if (rSize > 0) {
                needProcessR = true;
            }
        }
        return needProcessR;
    }

    /**
     * Sales counterpart: a true needProcessC short-cuts, a false one is raised when the table
     * count is above zero.
     */
    public boolean getFinalNeedProcessCollection() {
        if (!needProcessC) {
            int cSize = getQueueCsize();
            if (cSize > 0) {
                needProcessC = true;
            }
        }
        return needProcessC;
    }

    /**
     * CompleteOrder counterpart, checking needProcessCO and the collectionResultCompleteOrder
     * table.
     */
    public boolean getFinalNeedProcessCollectionResultCompleteOrder() {
        if (!needProcessCO) {
            int coSize = getQueueCOsize();
            if (coSize > 0) {
                needProcessCO = true;
            }
        }
        return needProcessCO;
    }

    /**
     * Pre-authorization counterpart; the local is named coSize but holds the pre-authorization
     * count.
     */
    public boolean getFinalNeedProcessAuth() {
        if (!needProcessA) {
            int coSize = getQueueAsize();
            if (coSize > 0) {
                needProcessA = true;
            }
        }
        return needProcessA;
    }

    /**
     * Confirmation counterpart, raising needProcessAc when its table has rows.
     */
    public boolean getFinalNeedProcessAuthConf() {
        if (!needProcessAc) {
            int coSize = getQueueAcsize();
            if (coSize > 0) {
                needProcessAc = true;
            }
        }
        return needProcessAc;
    }

    /**
     * Reversal counterpart, raising needProcessAr when its table has rows.
     */
    public boolean getFinalNeedProcessAuthReverse() {
        if (!needProcessAr) {
            int coSize = getQueueArsize();
            if (coSize > 0) {
                needProcessAr = true;
            }
        }
        return needProcessAr;
    }

    /**
     * Assigns the static revocation guard and prints the new value as 1 or 0 to standard output.
     * Raised by processQueueRevocation before posting and lowered by revocationResult's callbacks.
     */
    public void setRProcessingQueue(boolean status) {
        try {
            System.out.println("setRProcessingQueue : " + (status ? 1 : 0));
            rProcessingQueue = status;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sales guard, shared by both sales routes: collectionResult and collectionResultReduce both
     * lower it, so processQueueCollection keeps at most one sales row in flight whichever route it
     * takes.
     */
    public void setCProcessingQueue(boolean status) {
        try {
            System.out.println("setCProcessingQueue : " + (status ? 1 : 0));
            cProcessingQueue = status;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * CompleteOrder guard; besides its callbacks, processQueueCollectionResultCompleteOrder also
     * lowers it whenever it finds the device offline.
     */
    public void setCOProcessingQueue(boolean status) {
        try {
            System.out.println("setCOProcessingQueue : " + (status ? 1 : 0));
            coProcessingQueue = status;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pre-authorization guard: raised by processQueueAuth, lowered by its callbacks or right away
     * when the chosen row is not posted.
     */
    public void setAProcessingQueue(boolean status) {
        try {
            System.out.println("setAProcessingQueue : " + (status ? 1 : 0));
            aProcessingQueue = status;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Confirmation guard with the same raise and lower points in processQueueAuthConf.
     */
    public void setAcProcessingQueue(boolean status) {
        try {
            System.out.println("setAcProcessingQueue : " + (status ? 1 : 0));
            acProcessingQueue = status;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reversal guard with the same raise and lower points in processQueueAuthReverse.
     */
    public void setArProcessingQueue(boolean status) {
        try {
            System.out.println("setArProcessingQueue : " + (status ? 1 : 0));
            arProcessingQueue = status;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Reports whether the revocation table has any row. It reads every row into maps just to test
     * the size, refreshing needProcessR on the way; any exception, such as a database that cannot
     * be opened, yields false.
     */
    public boolean hasRevocationData() {
        try {
            ArrayList<Map<String, String>> queueList = selectDataRevocation();
            if (queueList.size() < 1) {
                return false;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Sales counterpart of hasRevocationData, refreshing needProcessC as a side effect.
     */
    public boolean hasCollectionData() {
        try {
            ArrayList<Map<String, String>> queueList = selectDataCollection();
            if (queueList.size() < 1) {
                return false;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * CompleteOrder counterpart, refreshing needProcessCO as a side effect.
     */
    public boolean hasCollectionResultCompleteOrder() {
        try {
            ArrayList<Map<String, String>> queueList = selectCollectionResultCompleteOrder();
            if (queueList.size() < 1) {
                return false;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Pre-authorization counterpart, refreshing needProcessA as a side effect.
     */
    public boolean hasCollectionAuth() {
        try {
            ArrayList<Map<String, String>> queueList = selectDataAuth();
            if (queueList.size() < 1) {
                return false;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Confirmation counterpart, refreshing needProcessAc as a side effect.
     */
    public boolean hasCollectionAuthConf() {
        try {
            ArrayList<Map<String, String>> queueList = selectDataAuthConf();
            if (queueList.size() < 1) {
                return false;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Reversal counterpart, refreshing needProcessAr as a side effect.
     */
    public boolean hasCollectionAuthReverse() {
        try {
            ArrayList<Map<String, String>> queueList = selectDataAuthReverse();
            if (queueList.size() < 1) {
                return false;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Sends at most one queued cancellation per call. It does nothing while an earlier request is
     * in flight or when no work is reported; otherwise it takes the first row, raises the guard,
     * rebuilds the result Intent and hands it to revocationResult, whose callbacks delete the row
     * and lower the guard.
     */
    public void processQueueRevocation() {
        try {
            // Empty branch: a request from an earlier call is still pending, so this call returns
            // without touching the database.
            if (rProcessingQueue) {

            } else if (getFinalNeedProcessRevocation()) {
                ArrayList<Map<String, String>> queueList = selectDataRevocation();
                // The flag said there was work but the table is empty, so the flag is lowered and
                // the guard is left down.
                if (queueList.size() < 1) {
                    needProcessR = false;
                    return;
                }
                // Raised before the post so that a second call arriving before the HTTP callback
                // does not send the same row again.
                setRProcessingQueue(true);
                Map<String, String> queueInfo = queueList.get(0);
                long id = Long.parseLong(queueInfo.get("id"));
                String orgTraceNo = queueInfo.get("orgTraceNo");
                String orgBatchNo = queueInfo.get("orgBatchNo");
                String traceNo = queueInfo.get("traceNo");
                String batchNo = queueInfo.get("batchNo");
                String referenceNo = queueInfo.get("referenceNo");
                String responseCode = queueInfo.get("responseCode");

                String isEct = queueInfo.get("isEct");
                // The rebuilt Intent uses the same extra keys insertDataRevocation read from the
                // terminal (batchNum, not batchNo), because revocationResult reads those keys.
                Intent data = new Intent();
                data.putExtra("traceNo", traceNo);
                data.putExtra("batchNum", batchNo);
                data.putExtra("referenceNo", referenceNo);
                data.putExtra("responseCode", responseCode);

                // isEct "0" means false; any other stored value, including null, becomes true.
                // Example: "1" gives !false, so true.
                revocationResult(data, orgTraceNo, orgBatchNo, id, !("0".equals(isEct)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports a reduced-price sale with the CompleteOrder action, reading batchNo as put by
     * processQueueCollection. trans_status is "1" when responseCode is "00", else "0". Success
     * deletes the sales row and lowers the sales guard; failure only lowers the guard, so the row
     * is sent again on a later call.
     */
    public void collectionResultReduce(Intent data, String org_pos_seq, long id) {
        RequestModel model = new RequestModel();
        model.putAction("CompleteOrder");
        model.putParam("org_pos_seq", org_pos_seq);
        try {
            model.putParam("trace_no", data.getStringExtra("traceNo"));
            model.putParam("batch_no", data.getStringExtra("batchNo"));
            model.putParam("reference_no", data.getStringExtra("referenceNo"));
            // A missing responseCode makes equals throw on null; the catch prints it and the
            // request is still posted, without trans_status.
            if (data.getStringExtra("responseCode").equals("00")) {
                model.putParam("trans_status", "1");
            } else {
                model.putParam("trans_status", "0");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpUtil.getInstance().postNoTip(model, new RequestCallBack<BaseModel>(true) {
            @Override
            public void onSuccess(BaseModel response) {
                DealDataPersistHelper.getInstance(context).deleteDataCollection(id);
                DealDataPersistHelper.getInstance(context).setCProcessingQueue(false);
            }

            @Override
            public void onFailure(Exception e) {
                super.onFailure(e);
                DealDataPersistHelper.getInstance(context).setCProcessingQueue(false);
            }

            // Only logs the message; the row and the sales guard are left as they are here.
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("onError", e.getMessage());
            }
        });
    }

    /**
     * Posts a CancelOrder request for one queued cancellation. status is "1" when responseCode is
     * "00", "0" otherwise; a null code throws inside the try, is printed, and the request goes out
     * without status. Only onSuccess deletes the row by id; onSuccess and onFinish both lower the
     * revocation guard, so a row whose post does not reach onSuccess stays for a later call.
     */
    public void revocationResult(Intent data, String org_trace_no, String org_batch_no, long id, Boolean isECI) {
        RequestModel req = new RequestModel();
        req.putAction("CancelOrder");
        req.putParam("org_trace_no", org_trace_no);
        req.putParam("org_batch_no", org_batch_no);

        try {
            req.putParam("trace_no", data.getStringExtra("traceNo"));
            req.putParam("batch_no", data.getStringExtra("batchNum"));
            req.putParam("reference_no", data.getStringExtra("referenceNo"));
            if (data.getStringExtra("responseCode").equals("00")) {
                req.putParam("status", "1");
            } else {
                req.putParam("status", "0");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpUtil.getInstance().postNoTip(req, new RequestCallBack<BaseModel>(true) {
            @Override
            public void onSuccess(BaseModel response) {
                DealDataPersistHelper.getInstance(context).deleteDataRevocation(id);
                DealDataPersistHelper.getInstance(context).setRProcessingQueue(false);
            }

            @Override
            public void onFinish(BaseModel response) {
                DealDataPersistHelper.getInstance(context).setRProcessingQueue(false);
            }
        });
    }

    /**
     * Posts a RecordOrder request for a normal sale, from the Intent built by
     * processQueueCollection (key batchNo) plus order_amt. Only onSuccess deletes the row;
     * onSuccess and onFinish both lower the sales guard, as in revocationResult.
     */
    public void collectionResult(Intent data, String order_amt, long id, Boolean isECI) {
        RequestModel req = new RequestModel();
        req.putAction("RecordOrder");


        try {
            req.putParam("trace_no", data.getStringExtra("traceNo"));
            req.putParam("batch_no", data.getStringExtra("batchNo"));
            req.putParam("reference_no", data.getStringExtra("referenceNo"));
            req.putParam("order_amt", order_amt);
            req.putParam("card_no", data.getStringExtra("cardNo"));


            // The comparison starts from the literal, so a missing responseCode yields
            // trans_status "0" instead of an exception.
            if ("00".equals(IntentUtil.getExtra(data, "responseCode", ""))) {
                req.putParam("trans_status", "1");
            } else {
                req.putParam("trans_status", "0");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpUtil.getInstance().postNoTip(req, new RequestCallBack<BaseModel>(true) {
            @Override
            public void onSuccess(BaseModel response) {
                DealDataPersistHelper.getInstance(context).deleteDataCollection(id);
                DealDataPersistHelper.getInstance(context).setCProcessingQueue(false);
            }

            @Override
            public void onFinish(BaseModel response) {
                DealDataPersistHelper.getInstance(context).setCProcessingQueue(false);
            }
        });
    }

    /**
     * Posts CompleteOrder with the full card and merchant detail of one queued row. Fallbacks are
     * given as strings here ("2", "0"), where insertcollectionResultCompleteOrder used numeric
     * ones when the row was stored.
     */
    public void collectionResultCompleteOrder(Intent data, String org_pos_seq, String mBaseMerchantId, String mBasePosId, String mBaseMerchantName, long id) {
        RequestModel req = new RequestModel();
        req.putAction("CompleteOrder");
        req.putParam("org_pos_seq", org_pos_seq);
        // With a null Intent the request is still posted, carrying only org_pos_seq and
        // trans_status "0".
        if (data != null) {
            if ("00".equals(IntentUtil.getExtra(data, "responseCode", ""))) {
                req.putParam("trans_status", "1");
            } else {
                req.putParam("trans_status", "0");
            }
            req.putParam("trace_no", (String) IntentUtil.getExtra(data, "traceNo", ""));
            req.putParam("batch_no", (String) IntentUtil.getExtra(data, "batchNum", ""));
            req.putParam("reference_no", (String) IntentUtil.getExtra(data, "referenceNo", ""));

            req.putParam("transType", String.valueOf(IntentUtil.getExtra(data, "transType", "2")));
            req.putParam("transAmount", String.valueOf(IntentUtil.getExtra(data, "transAmount", "0")));
            req.putParam("transTime", (String) IntentUtil.getExtra(data, "transTime", ""));
            req.putParam("cardNo", (String) IntentUtil.getExtra(data, "cardNo", ""));
            req.putParam("isoField55", (String) IntentUtil.getExtra(data, "isoField55", ""));
            req.putParam("acqCode", (String) IntentUtil.getExtra(data, "acqCode", ""));
            req.putParam("IisCode", (String) IntentUtil.getExtra(data, "iisCode", ""));
            req.putParam("CardSerialNo", (String) IntentUtil.getExtra(data, "cardSerialNo", ""));
            req.putParam("expDate", (String) IntentUtil.getExtra(data, "expDate", ""));
            req.putParam("operatorNo", (String) IntentUtil.getExtra(data, "operatorNo", ""));
            req.putParam("merchantId", mBaseMerchantId);
            req.putParam("terminalId", mBasePosId);
            req.putParam("merchantName", mBaseMerchantName);


        } else {
            req.putParam("trans_status", "0");
        }
        HttpUtil.getInstance().postNoTip(req, new RequestCallBack<CompleteOrderModel>(true) {
            @Override
            public void onSuccess(CompleteOrderModel response) {
                String code = response.getCode();
                // Response codes "99999" and "99996" keep the row in the table for another try;
                // any other code counts as accepted and deletes it. onFinish lowers the guard in
                // either case.
                if (code.equals("99999") || code.equals("99996")) {
                    Log.e("onSuccess", "err:" + code);
                } else {
                    DealDataPersistHelper.getInstance(context).deleteCollectionResultCompleteOrder(id);
                    DealDataPersistHelper.getInstance(context).setCOProcessingQueue(false);
                }
            }

            @Override
            public void onFinish(CompleteOrderModel response) {
                DealDataPersistHelper.getInstance(context).setCOProcessingQueue(false);
            }
        });
    }


    /**
     * Same one-row-per-call scheme as the other queues, but gated on network connectivity. Online,
     * it sends the first CompleteOrder row; offline, it only lowers a raised guard, so once the
     * network is back the next call is not blocked by a guard left up from an earlier post.
     */
    public void processQueueCollectionResultCompleteOrder() {
        try {
            if (TANetWorkUtil.isNetworkConnected(context)) {
                if (coProcessingQueue) {
                    Log.e("processQueueCollection", "有进程正在处理!刷立减");
                } else if (getFinalNeedProcessCollectionResultCompleteOrder()) {
                    ArrayList<Map<String, String>> queueList = selectCollectionResultCompleteOrder();
                    if (queueList.size() < 1) {
                        needProcessCO = false;
                        return;
                    }
                    Log.e("processQCompleteOrder", "有数据需要处理!");
                    setCOProcessingQueue(true);
                    Map<String, String> queueInfo = queueList.get(0);

                    long id = Long.parseLong(queueInfo.get("id"));
                    String org_pos_seq = queueInfo.get("org_pos_seq");
                    String responseCode = queueInfo.get("responseCode");
                    String trace_no = queueInfo.get("trace_no");
                    String batch_no = queueInfo.get("batch_no");
                    String reference_no = queueInfo.get("reference_no");

                    String transType = queueInfo.get("transType");
                    String transAmount = queueInfo.get("transAmount");
                    String transTime = queueInfo.get("transTime");
                    String cardNo = queueInfo.get("cardNo");
                    String isoField55 = queueInfo.get("isoField55");
                    String acqCode = queueInfo.get("acqCode");
                    String IisCode = queueInfo.get("IisCode");
                    String CardSerialNo = queueInfo.get("CardSerialNo");
                    String expDate = queueInfo.get("expDate");
                    String merchantId = queueInfo.get("merchantId");
                    String terminalId = queueInfo.get("terminalId");
                    String merchantName = queueInfo.get("merchantName");
                    String operatorNo = queueInfo.get("operatorNo");

                    // Keys here are the Intent names (iisCode, cardSerialNo, batchNum), not the
                    // column names, because collectionResultCompleteOrder reads extras by those
                    // names.
                    Intent data = new Intent();
                    data.putExtra("responseCode", responseCode);
                    data.putExtra("traceNo", trace_no);
                    data.putExtra("batchNum", batch_no);
                    data.putExtra("referenceNo", reference_no);
                    data.putExtra("transType", transType);
                    data.putExtra("transAmount", transAmount);
                    data.putExtra("transTime", transTime);
                    data.putExtra("cardNo", cardNo);
                    data.putExtra("isoField55", isoField55);
                    data.putExtra("acqCode", acqCode);
                    data.putExtra("iisCode", IisCode);
                    data.putExtra("cardSerialNo", CardSerialNo);
                    data.putExtra("expDate", expDate);
                    data.putExtra("operatorNo", operatorNo);
                    collectionResultCompleteOrder(data, org_pos_seq, merchantId, terminalId, merchantName, id);
                }
            } else {
                if (coProcessingQueue) {
                    getInstance(context).setCOProcessingQueue(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends one queued sale per call. The row's is_reduce value picks the route: "1" goes to
     * collectionResultReduce (CompleteOrder keyed by orgPosSeq), anything else to collectionResult
     * (RecordOrder with the order amount). Both routes share cProcessingQueue, raised here before
     * the post and lowered by their callbacks.
     */
    public void processQueueCollection() {
        try {

            if (cProcessingQueue) {
                Log.e("processQueueCollection", "有进程正在处理!");
            } else if (getFinalNeedProcessCollection()) {
                ArrayList<Map<String, String>> queueList = selectDataCollection();
                if (queueList.size() < 1) {
                    needProcessC = false;
                    return;
                }
                Log.e("processQueueCollection", "有数据需要处理!");
                setCProcessingQueue(true);
                Map<String, String> queueInfo = queueList.get(0);
                long id = Long.parseLong(queueInfo.get("id"));
                String orgPosSeq = queueInfo.get("orgPosSeq");

                String responseCode = queueInfo.get("responseCode");

                String traceNo = queueInfo.get("traceNo");
                String batchNo = queueInfo.get("batchNo");
                String referenceNo = queueInfo.get("referenceNo");

                String orderAmt = queueInfo.get("orderAmt");
                String cardNo = queueInfo.get("cardNo");
                String isEct = queueInfo.get("isEct");
                String isReduce = queueInfo.get("isReduce");


                // The Intent uses key batchNo, which both collectionResult and
                // collectionResultReduce read, while the terminal's original result used batchNum.
                Intent data = new Intent();
                data.putExtra("traceNo", traceNo);
                data.putExtra("batchNo", batchNo);
                data.putExtra("referenceNo", referenceNo);
                data.putExtra("responseCode", responseCode);
                data.putExtra("cardNo", cardNo);
                // Any stored is_ect other than "0", null included, counts as true.
                boolean isECT = !("0".equals(isEct));
                if (isReduce.equals("1")) {//是减免的数据
                    collectionResultReduce(data, orgPosSeq, id);
                } else {
                    collectionResult(data, orderAmt, id, isECT);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The first pre-authorization row whose stored responseCode is "00", else the first row.
     */
    private static Map<String, String> firstApprovedRow(ArrayList<Map<String, String>> queueList) {
        // Scans in query order and returns the first row with responseCode "00". Example: rows
        // with codes "05", null, "00" return the third. If no row matches, the first row comes
        // back, and since its code is not "00" each caller then posts nothing.
        for (Map<String, String> row : queueList) {
            if ("00".equals(row.get("responseCode"))) {
                return row;
            }
        }
        // queueList must be non-empty here; each caller returns early when the size is below 1, so
        // get(0) has a row.
        return queueList.get(0);
    }

    /**
     * Resends one queued pre-authorization as BankCardPayPreAuth: the first row whose stored
     * responseCode is "00". Rows with any other code are never sent and stay in the table.
     */
    public void processQueueAuth() {
        try {
            if (aProcessingQueue) {
            } else if (getFinalNeedProcessAuth()) {
                ArrayList<Map<String, String>> queueList = selectDataAuth();
                if (queueList.size() < 1) {
                    needProcessA = false;
                    return;
                }
                setAProcessingQueue(true);
                // When firstApprovedRow falls back to a row that is not "00", the else branch
                // below lowers the guard at once, so the next call runs the same scan again.
                Map<String, String> queueInfo = firstApprovedRow(queueList);
                long id = Long.parseLong(queueInfo.get("id"));
                String b_pos_id = queueInfo.get("b_pos_id");
                String order_amt = queueInfo.get("order_amt");
                String card_no = queueInfo.get("card_no");
                String trace_no = queueInfo.get("trace_no");
                String batch_no = queueInfo.get("batch_no");
                String reference_no = queueInfo.get("reference_no");
                String auth_code = queueInfo.get("auth_code");

                String transType = queueInfo.get("transType");
                String transAmount = queueInfo.get("transAmount");
                String transTime = queueInfo.get("transTime");
                String cardNo = queueInfo.get("cardNo");
                String isoField55 = queueInfo.get("isoField55");
                String acqCode = queueInfo.get("acqCode");
                String IisCode = queueInfo.get("IisCode");
                String CardSerialNo = queueInfo.get("CardSerialNo");
                String expDate = queueInfo.get("expDate");
                String merchantId = queueInfo.get("merchantId");
                String terminalId = queueInfo.get("terminalId");
                String merchantName = queueInfo.get("merchantName");
                String operatorNo = queueInfo.get("operatorNo");
                String responseCode = queueInfo.get("responseCode");


                RequestModel req = new RequestModel();
                req.putAction("BankCardPayPreAuth");

                req.putParam("b_pos_id", b_pos_id);
                req.putParam("order_amt", order_amt);
                req.putParam("card_no", card_no);
                req.putParam("trace_no", trace_no);
                req.putParam("batch_no", batch_no);

                req.putParam("reference_no", reference_no);
                req.putParam("auth_code", auth_code);

                req.putParam("transType", transType);
                req.putParam("transAmount", transAmount);
                req.putParam("transTime", transTime);
                req.putParam("cardNo", cardNo);
                req.putParam("isoField55", isoField55);
                req.putParam("acqCode", acqCode);
                req.putParam("IisCode", IisCode);
                req.putParam("CardSerialNo", CardSerialNo);
                req.putParam("expDate", expDate);
                req.putParam("merchantId", merchantId);
                req.putParam("terminalId", terminalId);
                req.putParam("merchantName", merchantName);
                req.putParam("operatorNo", operatorNo);

                // Only an approved row is posted, with trans_status "1". The success callback
                // deletes exactly this id and logs the response as JSON through Gson; onFinish
                // also lowers the guard.
                if ("00".equals(responseCode)) {
                    req.putParam("trans_status", "1");
                    Log.i("预授权重请求：", id + "");
                    HttpUtil.getInstance().postNoTip(req, new RequestCallBack<BaseModel>(true) {
                        @Override
                        public void onSuccess(BaseModel response) {
                            Log.i("预授权重请求结果" + id, new Gson().toJson(response));
                            DealDataPersistHelper.getInstance(context).deleteDataAuth(id);
                            DealDataPersistHelper.getInstance(context).setAProcessingQueue(false);
                        }

                        @Override
                        public void onFinish(BaseModel response) {
                            DealDataPersistHelper.getInstance(context).setAProcessingQueue(false);
                        }
                    });
                } else {
                    req.putParam("trans_status", "0");
                    setAProcessingQueue(false);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Confirmation counterpart of processQueueAuth: picks a row through firstApprovedRow, posts
     * BankCardPayPreAuthConf with org_auth_code, auth_code and org_trans_date added, and deletes
     * the row on success. Rows whose stored code is not "00" are not posted and stay in the table.
     */
    public void processQueueAuthConf() {
        try {
            if (acProcessingQueue) {
            } else if (getFinalNeedProcessAuthConf()) {
                ArrayList<Map<String, String>> queueList = selectDataAuthConf();
                if (queueList.size() < 1) {
                    needProcessAc = false;
                    return;
                }
                setAcProcessingQueue(true);
                Map<String, String> queueInfo = firstApprovedRow(queueList);
                long id = Long.parseLong(queueInfo.get("id"));
                String b_pos_id = queueInfo.get("b_pos_id");
                String order_amt = queueInfo.get("order_amt");
                String card_no = queueInfo.get("card_no");
                String trace_no = queueInfo.get("trace_no");
                String batch_no = queueInfo.get("batch_no");
                String reference_no = queueInfo.get("reference_no");
                String org_auth_code = queueInfo.get("org_auth_code");
                String auth_code = queueInfo.get("auth_code");
                String org_trans_date = queueInfo.get("org_trans_date");

                String transType = queueInfo.get("transType");
                String transAmount = queueInfo.get("transAmount");
                String transTime = queueInfo.get("transTime");
                String cardNo = queueInfo.get("cardNo");
                String isoField55 = queueInfo.get("isoField55");
                String acqCode = queueInfo.get("acqCode");
                String IisCode = queueInfo.get("IisCode");
                String CardSerialNo = queueInfo.get("CardSerialNo");
                String expDate = queueInfo.get("expDate");
                String merchantId = queueInfo.get("merchantId");
                String terminalId = queueInfo.get("terminalId");
                String merchantName = queueInfo.get("merchantName");
                String operatorNo = queueInfo.get("operatorNo");
                String responseCode = queueInfo.get("responseCode");


                RequestModel req = new RequestModel();
                req.putAction("BankCardPayPreAuthConf");

                req.putParam("b_pos_id", b_pos_id);
                req.putParam("order_amt", order_amt);
                req.putParam("card_no", card_no);
                req.putParam("trace_no", trace_no);
                req.putParam("batch_no", batch_no);

                req.putParam("reference_no", reference_no);
                req.putParam("org_auth_code", org_auth_code);
                req.putParam("auth_code", auth_code);
                req.putParam("org_trans_date", org_trans_date);

                req.putParam("transType", transType);
                req.putParam("transAmount", transAmount);
                req.putParam("transTime", transTime);
                req.putParam("cardNo", cardNo);
                req.putParam("isoField55", isoField55);
                req.putParam("acqCode", acqCode);
                req.putParam("IisCode", IisCode);
                req.putParam("CardSerialNo", CardSerialNo);
                req.putParam("expDate", expDate);
                req.putParam("merchantId", merchantId);
                req.putParam("terminalId", terminalId);
                req.putParam("merchantName", merchantName);
                req.putParam("operatorNo", operatorNo);
                // With no approved row the guard is lowered immediately and nothing is sent;
                // needProcessAc stays true because selectDataAuthConf found rows.
                if ("00".equals(responseCode)) {
                    req.putParam("trans_status", "1");
                    Log.i("预授权确认重请求：", id + "");
                    HttpUtil.getInstance().postNoTip(req, new RequestCallBack<BaseModel>(true) {
                        @Override
                        public void onSuccess(BaseModel response) {
                            Log.i("预授权确认重请求结果" + id, new Gson().toJson(response));
                            DealDataPersistHelper.getInstance(context).deleteDataAuthConf(id);
                            DealDataPersistHelper.getInstance(context).setAcProcessingQueue(false);
                        }

                        @Override
                        public void onFinish(BaseModel response) {
                            DealDataPersistHelper.getInstance(context).setAcProcessingQueue(false);
                        }
                    });
                } else {
                    req.putParam("trans_status", "0");
                    setAcProcessingQueue(false);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reversal counterpart: same row selection and guard handling, action
     * BankCardPayPreAuthReverse, and no auth_code field because the reversal table has none.
     */
    public void processQueueAuthReverse() {
        try {
            if (arProcessingQueue) {
            } else if (getFinalNeedProcessAuthReverse()) {
                ArrayList<Map<String, String>> queueList = selectDataAuthReverse();
                if (queueList.size() < 1) {
                    needProcessAr = false;
                    return;
                }
                setArProcessingQueue(true);
                Map<String, String> queueInfo = firstApprovedRow(queueList);
                long id = Long.parseLong(queueInfo.get("id"));
                String b_pos_id = queueInfo.get("b_pos_id");
                String order_amt = queueInfo.get("order_amt");
                String card_no = queueInfo.get("card_no");
                String trace_no = queueInfo.get("trace_no");
                String batch_no = queueInfo.get("batch_no");
                String reference_no = queueInfo.get("reference_no");
                String org_auth_code = queueInfo.get("org_auth_code");
                String org_trans_date = queueInfo.get("org_trans_date");

                String transType = queueInfo.get("transType");
                String transAmount = queueInfo.get("transAmount");
                String transTime = queueInfo.get("transTime");
                String cardNo = queueInfo.get("cardNo");
                String isoField55 = queueInfo.get("isoField55");
                String acqCode = queueInfo.get("acqCode");
                String IisCode = queueInfo.get("IisCode");
                String CardSerialNo = queueInfo.get("CardSerialNo");
                String expDate = queueInfo.get("expDate");
                String merchantId = queueInfo.get("merchantId");
                String terminalId = queueInfo.get("terminalId");
                String merchantName = queueInfo.get("merchantName");
                String operatorNo = queueInfo.get("operatorNo");
                String responseCode = queueInfo.get("responseCode");


                RequestModel req = new RequestModel();
                req.putAction("BankCardPayPreAuthReverse");

                req.putParam("b_pos_id", b_pos_id);
                req.putParam("order_amt", order_amt);
                req.putParam("card_no", card_no);
                req.putParam("trace_no", trace_no);
                req.putParam("batch_no", batch_no);

                req.putParam("reference_no", reference_no);
                req.putParam("org_auth_code", org_auth_code);
                req.putParam("org_trans_date", org_trans_date);

                req.putParam("transType", transType);
                req.putParam("transAmount", transAmount);
                req.putParam("transTime", transTime);
                req.putParam("cardNo", cardNo);
                req.putParam("isoField55", isoField55);
                req.putParam("acqCode", acqCode);
                req.putParam("IisCode", IisCode);
                req.putParam("CardSerialNo", CardSerialNo);
                req.putParam("expDate", expDate);
                req.putParam("merchantId", merchantId);
                req.putParam("terminalId", terminalId);
                req.putParam("merchantName", merchantName);
                req.putParam("operatorNo", operatorNo);
                // Posted only for a "00" row; success deletes it through deleteDataAuthReverse and
                // lowers the reversal guard.
                if ("00".equals(responseCode)) {
                    req.putParam("trans_status", "1");
                    Log.i("预授权撤销重请求：", id + "");
                    HttpUtil.getInstance().postNoTip(req, new RequestCallBack<BaseModel>(true) {
                        @Override
                        public void onSuccess(BaseModel response) {
                            Log.i("预授权撤销重请求结果" + id, new Gson().toJson(response));
                            DealDataPersistHelper.getInstance(context).deleteDataAuthReverse(id);
                            DealDataPersistHelper.getInstance(context).setArProcessingQueue(false);
                        }

                        @Override
                        public void onFinish(BaseModel response) {
                            DealDataPersistHelper.getInstance(context).setArProcessingQueue(false);
                        }
                    });
                } else {
                    req.putParam("trans_status", "0");
                    setArProcessingQueue(false);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called by SQLiteOpenHelper once, when the database file is first created, inside the
     * framework's transaction.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        createTable(db);
    }

    /**
     * Creates the three version-1 tables, then runs the version steps from 1 up to
     * CURRENT_VERSION, so a new database ends with the same six tables as one upgraded from
     * version 1. Each statement uses IF NOT EXISTS, so running it again leaves existing tables and
     * rows as they are.
     */
    public void createTable(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_SQL_REVOCATION);
        db.execSQL(CREATE_TABLE_SQL_COLLECTION);
        db.execSQL(CREATE_TABLE_SQL_COLLECTION_COMPLETEORDER);
        onUpgrade(db, 1, CURRENT_VERSION);
    }

    /**
     * Applies each version step in turn. Example: oldVersion 1 and newVersion 2 run the loop once
     * with i = 1, creating the pre-authorization tables. A step with no case does nothing, so a
     * version 3 needs a case 2. Downgrades do not come here; SQLiteOpenHelper routes them to
     * onDowngrade.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (int i = oldVersion; i < newVersion; i++) {
            switch (i) {
                case 1:
                    upgradeToVersion2(db);
                    break;
            }
        }
    }


    /**
     * Adds the three pre-authorization tables; rows already in the older tables are untouched.
     */
    private void upgradeToVersion2(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_SQL_AUTH);
        db.execSQL(CREATE_TABLE_SQL_AUTHCONF);
        db.execSQL(CREATE_TABLE_SQL_AUTHREVERSE);
        Log.d("upgradeToVersion2", "更新表成功");
    }



}
