/*
 * Runs as a started Android service whose work depends on which extra each start intent carries. A
 * download URL starts a file download reported through notifications and, when a forced update is
 * pending, through event-bus messages. A first-start extra triggers a version check. A polling
 * extra fetches unread notices, resends bank-card transactions cached in a local database, and
 * uploads stored StarPos trades. Downloads share the destination fields, the in-flight URL list
 * and the progress timestamp for the life of the service, and cached transactions are deleted only
 * after the server acknowledges them.
 */
package com.syvano.pos.service;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.syvano.pos.activity.WebViewActivity;
import com.syvano.pos.application.WangCaiApplication;
import com.syvano.pos.bean.BankCardPayPreAuthBean;
import com.syvano.pos.bean.BankCardPayPreAuthConfBean;
import com.syvano.pos.bean.BankCardPayPreAuthReverseBean;
import com.syvano.pos.bean.CancelOrderBean;
import com.syvano.pos.bean.CompleteOrderBean;
import com.syvano.pos.bean.RecordOrderBean;
import com.syvano.pos.bean.RefundOrderBean;
import com.syvano.pos.cachemanager.LoginManager;
import com.syvano.pos.cachemanager.VersionManager;
import com.syvano.pos.dao.BankCardDao;
import com.syvano.pos.dao.TableStarPosUploadBeanDao;
import com.syvano.pos.database.table.TableStarPosUploadBean;
import com.syvano.pos.db.DBManager;
import com.syvano.pos.dialog.CustomDialog;
import com.syvano.pos.http.HttpUtil;
import com.syvano.pos.http.RequestCallBack;
import com.syvano.pos.http.RequestModel;
import com.syvano.pos.model.VersionCheckModel;
import com.syvano.pos.model.base.BaseModel;
import com.syvano.pos.model.base.CompleteOrderModel;
import com.syvano.pos.model.base.WcNoticeModel;
import com.syvano.pos.thirdpayment.TradeUploadManager;
import com.syvano.pos.utils.ActivityManager;
import com.syvano.pos.utils.AppUtil;
import com.syvano.pos.utils.EventBusUtil;
import com.syvano.pos.utils.NotificationHelper;
import com.syvano.pos.utils.SharedPreferencesUtils;
import com.syvano.pos.utils.ToastUtil;
import com.syvano.pos.volleyimageco.imagecorequest.VersionCheckRequest;
import com.syvano.pos.volleyimageco.model.CommonResp;
import com.syvano.pos.volleyimageco.volleytool.ParseTool;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class WangCaiService extends Service {


    public static final String GETMESSAGESJSON = "get_messages_json";
    /**
     * Only the presence of this extra matters. When it is present, onStartCommand runs the notice
     * fetch, the transaction resend and the StarPos upload. No static helper in this class sets
     * it, so callers must put it on the intent themselves.
     */
    public static final String KEY_POLLING = "POLLING";
    /**
     * The value of this extra is the address to download. Its presence alone starts the download
     * branch, which runs alongside any other branch the same intent selects.
     */
    public static final String DOWNLAOD_URL = "download_url";
    /**
     * Presence of this extra triggers the version check. The empty value that startServiceFirst
     * puts is never read.
     */
    public static final String KEY_FIRST = "first_start";

    /**
     * Time in milliseconds of the last progress update that was passed on. All downloads share it,
     * so progress from several concurrent downloads is throttled together to one update per 500
     * ms.
     */
    private long mTime = 0;
    /**
     * URLs being downloaded now. Each is added before its download starts and removed in onError
     * or onResponse. The list is used to reject a URL already in flight and to cap how many
     * downloads run at once.
     */
    private List<String> mUrls = new ArrayList<>();
    /**
     * Every intent carrying a download URL rewrites this field and destFileName, including intents
     * that are then rejected as duplicates or over the cap.
     */
    private String destFileDir;
    private String destFileName;
    private String apkUrl;
    /**
     * The notice pop-up shown last. It is kept so that the next successful poll can dismiss it
     * before building a new one, which leaves at most one on screen.
     */
    private Dialog picDialog;

    /**
     * Only the key matters here, so the empty value is fine. It leads to requestVersionCheck.
     */
    public static void startServiceFirst(Context mContext) {
        startService(mContext, KEY_FIRST, "");
    }

    public static void startServiceForDownLoad(Context mContext, String downLoadUrl) {
        startService(mContext, DOWNLAOD_URL, downLoadUrl);
    }

    /**
     * Every call delivers a fresh intent to onStartCommand, even when the service is already
     * running. Repeated calls therefore repeat the selected work instead of being merged.
     */
    private static void startService(Context mContext, String key, String value) {
        Intent service = new Intent(mContext, WangCaiService.class);
        service.putExtra(key, value);
        mContext.startService(service);
    }

    /**
     * This does nothing unless the context is an Activity, so a call from any other kind of
     * context is silently ignored. The intent's component names the service to stop.
     */
    public static void stopService(Context mContext) {
        if (mContext != null && mContext instanceof Activity) {
            Intent service = new Intent(mContext, WangCaiService.class);
            service.putExtra("stop", "stop");
            mContext.stopService(service);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients can start this service but cannot bind to it.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The default return of super.onStartCommand lets the system recreate the service after it
        // is killed, and a redelivered start can then carry a null intent. The guard skips all
        // work in that case.
        if (intent != null) {
            initIntentData(intent);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void initIntentData(Intent intent) {
        // The download branch is checked separately from the branches below, so a single intent
        // can start a download and also trigger a version check or a poll.
        if (intent.hasExtra(DOWNLAOD_URL)) {
            String url = intent.getStringExtra(DOWNLAOD_URL);
            // The file name is the text after the last slash. For example, ".../files/pos.apk"
            // gives "pos.apk". A URL with no slash gives lastIndexOf -1, plus 1 makes 0, so the
            // whole URL becomes the name.
            destFileDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/wangcai/down/";
            destFileName = url.substring(url.lastIndexOf("/") + 1);
            apkUrl = url;
            // The size is checked before the new URL is added, so the limit applies to the
            // downloads already running.
            if (mUrls.size() <= 5) {
                // A URL in flight is refused with a toast. Because it is removed when its download
                // finishes or fails, it can be requested again afterwards.
                if (!mUrls.contains(url)) {
                    mUrls.add(url);
                    downLoad(url);
                } else {
                    ToastUtil.showToast("正在下载中...");
                }
            } else {
                ToastUtil.showToast("已经有5个正在进行的下载任务了，请稍后在添加新任务。");
            }
        }
        // This is an else-if, so an intent carrying both keys runs only the version check and
        // skips polling.
        if (intent.hasExtra(KEY_FIRST)) {
            requestVersionCheck();
        } else if (intent.hasExtra(KEY_POLLING)) {
            requestGetMessagesJson();
            getSHHSData();
            uploadStarPosData();
        }
    }

    /**
     * Each stored row goes to TradeUploadManager one at a time. This method removes no rows
     * itself. An empty table means nothing is sent.
     */
    private void uploadStarPosData() {
        List<TableStarPosUploadBean> list = TableStarPosUploadBeanDao.queryAll();
        for (TableStarPosUploadBean tableStarPosUploadBean : list) {
            TradeUploadManager.uploadStarPosTrade(tableStarPosUploadBean);
        }
    }

    /**
     * A successful response marks a new version as available and stores the parsed model, whatever
     * the model contains. Errors are ignored, so VersionManager keeps whatever state it held
     * before.
     */
    private void requestVersionCheck() {
            Request request = new VersionCheckRequest(new Response.Listener<JsonObject>() {

                @Override
                public void onResponse(JsonObject response) {
                    CommonResp resp = ParseTool.parseToCommonResp(response);
                    if (resp.isSuccess()) {
                        VersionCheckModel versionCheckModel = ParseTool.parseVersionCheckResp(resp.getRespData());
                        VersionManager.getInstance().setHaveNewVersion(true);
                        VersionManager.getInstance().setVersionCheckModel(versionCheckModel);
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {

                }
            });
            // The request is queued through the application, and the listeners above run later
            // when the response arrives.
            WangCaiApplication.sendRequest(request);
    }


    private void downLoad(String url) {
        // The full path is computed once at the start so that the completion callbacks report the
        // file this call was writing to.
        final String filePath = destFileDir + destFileName;
        if (VersionManager.getInstance().isNeedForceUpdate()) {
            // When an update is forced, event 1011 with progress 0 is posted before the transfer
            // begins. Event 1011 is the same code later used to report progress.
            EventBusUtil.postEventMessage(1011, 0f);
        }
        HttpUtil.getInstance().downloadFile(this,url, new FileCallBack(destFileDir, destFileName) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure the notification shows the error and the URL is freed for a retry.
                // Event 1010 is posted only when an update is forced.
                NotificationHelper.getInstance(ActivityManager.getInstance().getLastActivity()).downloadFailure();
                mUrls.remove(url);
                if (VersionManager.getInstance().isNeedForceUpdate()) {
                    EventBusUtil.postEventMessage(1010, 0f);
                }
            }

            @Override
            public void onResponse(File response, int id) {
                // On success the URL is freed and the notification is given the saved file path.
                // Under a forced update, event 1009 carries that same path.
                mUrls.remove(url);
                NotificationHelper.getInstance(ActivityManager.getInstance().getLastActivity()).downloadSuccess(filePath);
                if (VersionManager.getInstance().isNeedForceUpdate()) {
                    EventBusUtil.postEventMessage(1009, filePath);
                }
            }

            @Override
            public void inProgress(float progress, long total, int id) {
                // This passes an update only when more than 500 ms have passed since the last one.
                // For example, after an update at 1000, a callback at 1300 is skipped and one at
                // 1600 passes and sets mTime to 1600. Because mTime starts at 0, the first
                // callback after the service is created always passes.
                if (System.currentTimeMillis() - mTime > 500) {
                    NotificationHelper.getInstance(ActivityManager.getInstance().getLastActivity()).update(progress);
                    if (VersionManager.getInstance().isNeedForceUpdate()) {
                        EventBusUtil.postEventMessage(1011, progress);
                    }
                    mTime = System.currentTimeMillis();
                }
            }

            @Override
            public void onBefore(okhttp3.Request request, int id) {
                super.onBefore(request, id);
                // The notification is created before any bytes arrive, titled with the current
                // value of destFileName, so update and the final calls have a notification to
                // change.
                NotificationHelper.getInstance(ActivityManager.getInstance().getLastActivity()).initNotification(destFileName);
            }
        });
    }


    /**
     * 首页的 未读取消息接口
     */
    private void requestGetMessagesJson() {
        // The request is skipped when there is no session id, which means nothing is asked for
        // until a user is logged in.
        if (!TextUtils.isEmpty(LoginManager.getInstance().getSid())) {
            RequestModel req = new RequestModel();
            req.putAction("WcNotice");
            HttpUtil.getInstance().postNoTip(req, new RequestCallBack<WcNoticeModel>(true) {
                @Override
                public void onSuccess(final WcNoticeModel response) {
                    // A pop-up and the broadcast happen only when the code is "0" and data is
                    // present. Any other reply is dropped without notice.
                    if ("0".equals(response.getCode()) && response.getData() != null) {
                        final WcNoticeModel.DataBean data = response.getData();
                        if (data.getNews_pop() != null) {
                            // Dismissing the earlier pop-up first keeps repeated polls from
                            // stacking dialogs.
                            if(picDialog!=null)
                            {
                                picDialog.dismiss();
                            }
                            picDialog = CustomDialog.pic(data.getNews_pop().getPop_img(), "立即查看", "稍后再看", new CustomDialog.OnConfirmListener() {
                                @Override
                                public void onConfirmListener() {
                                    // Both buttons mark the pop-up as read on the server. Confirm
                                    // also opens the notice URL in WebViewActivity, started from
                                    // the last activity ActivityManager holds.
                                    requestWcNoticeStatus();
                                    WebViewActivity.toWebActivity(ActivityManager.getInstance().getLastActivity(), data.getNews_pop().getUrl(), "");
                                }
                            }, new CustomDialog.OnCancelsListener() {
                                @Override
                                public void onCancelListener() {
                                    requestWcNoticeStatus();
                                }
                            });
                        }
                        if (data.getNews_count() > 0) {//首页有消息发一个广播
                            // The broadcast carries only the action "notice" and no count, so
                            // receivers learn only that unread messages exist.
                            Intent intent = new Intent("notice");
                            sendBroadcast(intent);
                        }
                    }
                }
            });
        }
    }

    /**
     * pop 弹框消息已读
     */
    private void requestWcNoticeStatus() {
        // Sends status "1" for the pop-up notice. The reply is ignored, so a failed call leaves
        // nothing to retry.
        RequestModel req = new RequestModel();
        req.putAction("WcNoticeStatus");
        req.putParam("status", "1");
        HttpUtil.getInstance().postNoTip(req, new RequestCallBack<BaseModel>(true) {
            @Override
            public void onSuccess(BaseModel response) {

            }
        });

    }

    /**
     * Runs only when AppUtil.isN9XX returns true. It first drops the database if more than a day
     * has passed since the last drop. It then reads seven kinds of cached card transactions and
     * posts each row, keyed by its row id, and closes the database once all reads are done. Rows
     * are deleted later from the request callbacks, not here.
     */
    private void getSHHSData() {
        if(AppUtil.isN9XX()){
            // The default of 0 makes the first run always drop the database, because currentTime
            // minus 0 exceeds a day.
            long lastDropTableTime = (long)SharedPreferencesUtils.getParam(this,"LAST_DROP_TABLE_TIME",0L);
            long currentTime = System.currentTimeMillis();
            // For example, with the last drop at 1,000,000,000 ms, the next drop happens only once
            // the current time passes 1,086,400,000.
            if(currentTime-lastDropTableTime>86400000){//超过一天就删库
                DBManager.getInstance(this).dropDatabase();
                // The time of this drop is saved straight away, so the one-day interval is
                // measured from now.
                SharedPreferencesUtils.setParam(this,"LAST_DROP_TABLE_TIME",currentTime);
            }
            // Each list element is a map from row id to bean. The nested loops post every entry on
            // its own, so every cached row gets its own request.
            List<Map<Long,RecordOrderBean>> recordOrderList = BankCardDao.selectRecordOrder(this);
            if(recordOrderList.size()>0)
            {
                for(Map<Long,RecordOrderBean>map : recordOrderList)
                {
                    for(Map.Entry<Long,RecordOrderBean> entry : map.entrySet())
                    {
                        requestRecordOrder(entry.getValue(),entry.getKey());
                    }
                }
            }
            List<Map<Long,CompleteOrderBean>> completeOrderList = BankCardDao.selectCompleteOrder(this);
            if(completeOrderList.size()>0)
            {
                for(Map<Long,CompleteOrderBean>map : completeOrderList)
                {
                    for(Map.Entry<Long,CompleteOrderBean> entry : map.entrySet())
                    {
                        requestCompleteOrder(entry.getValue(),entry.getKey());
                    }
                }
            }
            List<Map<Long,CancelOrderBean>> cancelOrderList = BankCardDao.selectCancelOrder(this);
            if(cancelOrderList.size()>0)
            {
                for(Map<Long,CancelOrderBean>map : cancelOrderList)
                {
                    for(Map.Entry<Long,CancelOrderBean> entry : map.entrySet())
                    {
                        requestCancelOrder(entry.getValue(),entry.getKey());
                    }
                }
            }
            List<Map<Long,RefundOrderBean>> refundOrderList = BankCardDao.selectRefundOrder(this);
            if(refundOrderList.size()>0)
            {
                for(Map<Long,RefundOrderBean>map : refundOrderList)
                {
                    for(Map.Entry<Long,RefundOrderBean> entry : map.entrySet())
                    {
                        requestRefundOrder(entry.getValue(),entry.getKey());
                    }
                }
            }
            List<Map<Long,BankCardPayPreAuthBean>> bankCardPayPreAuthList = BankCardDao.selectBankCardPayPreAuth(this);
            if(bankCardPayPreAuthList.size()>0)
            {
                for(Map<Long,BankCardPayPreAuthBean>map : bankCardPayPreAuthList)
                {
                    for(Map.Entry<Long,BankCardPayPreAuthBean> entry : map.entrySet())
                    {
                        requestBankCardPayPreAuth(entry.getValue(),entry.getKey());
                    }
                }
            }
            List<Map<Long,BankCardPayPreAuthReverseBean>> bankCardPayPreAuthReverseList = BankCardDao.selectBankCardPayPreAuthReverse(this);
            if(bankCardPayPreAuthReverseList.size()>0)
            {
                for(Map<Long,BankCardPayPreAuthReverseBean>map : bankCardPayPreAuthReverseList)
                {
                    for(Map.Entry<Long,BankCardPayPreAuthReverseBean> entry : map.entrySet())
                    {
                        requestBankCardPayPreAuthReverse(entry.getValue(),entry.getKey());
                    }
                }
            }
            List<Map<Long,BankCardPayPreAuthConfBean>> bankCardPayPreAuthConfList = BankCardDao.selectBankCardPayPreAuthConf(this);
            if(bankCardPayPreAuthConfList.size()>0)
            {
                for(Map<Long,BankCardPayPreAuthConfBean>map : bankCardPayPreAuthConfList)
                {
                    for(Map.Entry<Long,BankCardPayPreAuthConfBean> entry : map.entrySet())
                    {
                        requestBankCardPayPreAuthConf(entry.getValue(),entry.getKey());
                    }
                }
            }
            // The database is closed after the last query. The delete callbacks run after this,
            // once the server replies.
            DBManager.getInstance(this).closeDB();
        }
    }

    /**
     * Copies a cached RecordOrder row into a request and posts it. Only a reply with code "0" or
     * "2000" deletes row _id. Any other code or a failure keeps the row, so it is sent again on a
     * later poll.
     */
    private void requestRecordOrder(RecordOrderBean bean,final long _id)
    {
        RequestModel req = new RequestModel();
        req.putAction("RecordOrder");
        req.putParam("order_id", bean.getOrder_id());
        req.putParam("order_amt", bean.getOrder_amt());
        req.putParam("trans_status", bean.getTrans_status());
        req.putParam("trans_status", "1");
        req.putParam("card_no", bean.getCard_no());
        req.putParam("transType",bean.getTransType());
        req.putParam("amount",bean.getAmount());
        req.putParam("transAmount", bean.getTransAmount());
        req.putParam("transTime",bean.getTransTime());
        req.putParam("cardNo",bean.getCardNo());
        req.putParam("trace_no",bean.getTrace_no());
        req.putParam("batch_no",bean.getBatch_no());
        req.putParam("reference_no",bean.getReference_no());
        req.putParam("isoField55",bean.getIsoField55());
        req.putParam("acqCode",bean.getAcqCode());
        req.putParam("IisCode",bean.getIisCode());
        req.putParam("CardSerialNo",bean.getCardSerialNo());
        req.putParam("expDate",bean.getExpDate());
        req.putParam("operatorNo",bean.getOperatorNo());
        req.putParam("merchantId",bean.getMerchantId());
        req.putParam("terminalId",bean.getTerminalId());
        req.putParam("merchantName",bean.getMerchantName());
        HttpUtil.getInstance().postNoCheckNet(req, new RequestCallBack<CompleteOrderModel>() {
            @Override
            public void onSuccess(CompleteOrderModel response) {
                if(response!=null&&("0".equals(response.getCode())||"2000".equals(response.getCode()))){
                    BankCardDao.deleteRecordOrder(WangCaiService.this,_id);
                }
            }
        });
    }
    /**
     * Same resend-then-delete pattern for a cached completion. It is keyed by org_pos_seq instead
     * of order_id, and row _id is deleted only on code "0" or "2000".
     */
    private void requestCompleteOrder(CompleteOrderBean bean,final long _id) {
        RequestModel req = new RequestModel();
        req.putAction("CompleteOrder");
        req.putParam("org_pos_seq", bean.getOrg_pos_seq());
        req.putParam("trans_status", bean.getTrans_status());
        req.putParam("transType",bean.getTransType());
        req.putParam("amount",bean.getAmount());
        req.putParam("transAmount", bean.getTransAmount());
        req.putParam("transTime",bean.getTransTime());
        req.putParam("cardNo",bean.getCardNo());
        req.putParam("trace_no",bean.getTrace_no());
        req.putParam("batch_no",bean.getBatch_no());
        req.putParam("reference_no",bean.getReference_no());
        req.putParam("isoField55",bean.getIsoField55());
        req.putParam("acqCode",bean.getAcqCode());
        req.putParam("IisCode",bean.getIisCode());
        req.putParam("CardSerialNo",bean.getCardSerialNo());
        req.putParam("expDate",bean.getExpDate());
        req.putParam("operatorNo",bean.getOperatorNo());
        req.putParam("merchantId",bean.getMerchantId());
        req.putParam("terminalId",bean.getTerminalId());
        req.putParam("merchantName",bean.getMerchantName());
        HttpUtil.getInstance().postNoCheckNet(req, new RequestCallBack<CompleteOrderModel>() {
            @Override
            public void onSuccess(CompleteOrderModel response) {
                if(response!=null&&("0".equals(response.getCode())||"2000".equals(response.getCode()))){
                    BankCardDao.deleteCompleteOrder(WangCaiService.this,_id);
                }
            }
        });
    }
    /**
     * Same pattern for a cached cancellation. It also carries the original batch and trace
     * numbers, and row _id is deleted only on code "0" or "2000".
     */
    private void requestCancelOrder(CancelOrderBean bean,final long _id) {
        RequestModel req = new RequestModel();
        req.putAction("CancelOrder");
        req.putParam("order_id", bean.getOrder_id());
        req.putParam("org_batch_no", bean.getOrg_batch_no());
        req.putParam("org_trace_no", bean.getOrg_trace_no());
        req.putParam("status", bean.getStatus());
        req.putParam("transType",bean.getTransType());
        req.putParam("amount",bean.getAmount());
        req.putParam("transAmount", bean.getTransAmount());
        req.putParam("transTime",bean.getTransTime());
        req.putParam("cardNo",bean.getCardNo());
        req.putParam("trace_no",bean.getTrace_no());
        req.putParam("batch_no",bean.getBatch_no());
        req.putParam("reference_no",bean.getReference_no());
        req.putParam("isoField55",bean.getIsoField55());
        req.putParam("acqCode",bean.getAcqCode());
        req.putParam("IisCode",bean.getIisCode());
        req.putParam("CardSerialNo",bean.getCardSerialNo());
        req.putParam("expDate",bean.getExpDate());
        req.putParam("operatorNo",bean.getOperatorNo());
        req.putParam("merchantId",bean.getMerchantId());
        req.putParam("terminalId",bean.getTerminalId());
        req.putParam("merchantName",bean.getMerchantName());
        HttpUtil.getInstance().postNoCheckNet(req, new RequestCallBack<CompleteOrderModel>() {
            @Override
            public void onSuccess(CompleteOrderModel response) {
                if(response!=null&&("0".equals(response.getCode())||"2000".equals(response.getCode()))){
                    BankCardDao.deleteCancelOrder(WangCaiService.this,_id);
                }
            }
        });
    }
    /**
     * Same pattern for a cached refund. It also carries the original reference number and date and
     * the refund amount, and row _id is deleted only on code "0" or "2000".
     */
    private void requestRefundOrder(RefundOrderBean bean,final long _id) {
        RequestModel req = new RequestModel();
        req.putAction("RefundOrder");
        req.putParam("order_id", bean.getOrder_id());
        req.putParam("org_reference_no", bean.getOrg_reference_no());
        req.putParam("org_trans_date", bean.getOrg_trans_date());
        req.putParam("status", bean.getStatus());
        req.putParam("refund_amt", bean.getRefund_amt());
        req.putParam("transType",bean.getTransType());
        req.putParam("amount",bean.getAmount());
        req.putParam("transAmount", bean.getTransAmount());
        req.putParam("transTime",bean.getTransTime());
        req.putParam("cardNo",bean.getCardNo());
        req.putParam("trace_no",bean.getTrace_no());
        req.putParam("batch_no",bean.getBatch_no());
        req.putParam("reference_no",bean.getReference_no());
        req.putParam("isoField55",bean.getIsoField55());
        req.putParam("acqCode",bean.getAcqCode());
        req.putParam("IisCode",bean.getIisCode());
        req.putParam("CardSerialNo",bean.getCardSerialNo());
        req.putParam("expDate",bean.getExpDate());
        req.putParam("operatorNo",bean.getOperatorNo());
        req.putParam("merchantId",bean.getMerchantId());
        req.putParam("terminalId",bean.getTerminalId());
        req.putParam("merchantName",bean.getMerchantName());
        HttpUtil.getInstance().postNoCheckNet(req, new RequestCallBack<CompleteOrderModel>() {
            @Override
            public void onSuccess(CompleteOrderModel response) {
                if(response!=null&&("0".equals(response.getCode())||"2000".equals(response.getCode()))){
                    BankCardDao.deleteRefundOrder(WangCaiService.this,_id);
                }
            }
        });
    }
    /**
     * Same pattern for a pre-authorisation. Both card_no and cardNo take getCardNo. The type and
     * amounts are turned into text by joining them to an empty string, so an amount of 100 is sent
     * as "100".
     */
    private void requestBankCardPayPreAuth(BankCardPayPreAuthBean bean,final long _id) {
        RequestModel req = new RequestModel();
        req.putAction("BankCardPayPreAuth");
        req.putParam("b_pos_id", bean.getB_pos_id());
        req.putParam("order_amt", bean.getOrder_amt());
        req.putParam("card_no", bean.getCardNo());
        req.putParam("trans_status", bean.getTrans_status());
        req.putParam("trace_no", bean.getTrace_no());
        req.putParam("batch_no", bean.getBatch_no());
        req.putParam("reference_no", bean.getReference_no());
        req.putParam("auth_code",bean.getAuth_code());
        // Joining to an empty string also turns a null value into the text "null" instead of
        // leaving the parameter empty.
        req.putParam("transType",""+bean.getTransType());
        req.putParam("amount",""+bean.getAmount());
        req.putParam("transAmount", ""+bean.getTransAmount());
        req.putParam("transTime",bean.getTransTime());
        req.putParam("cardNo",bean.getCardNo());
        req.putParam("isoField55",bean.getIsoField55());
        req.putParam("acqCode",bean.getAcqCode());
        req.putParam("IisCode",bean.getIisCode());
        req.putParam("CardSerialNo",bean.getCardSerialNo());
        req.putParam("expDate",bean.getExpDate());
        req.putParam("merchantId",bean.getMerchantId());
        req.putParam("terminalId",bean.getTerminalId());
        req.putParam("merchantName",bean.getMerchantName());
        req.putParam("operatorNo",bean.getOperatorNo());
        HttpUtil.getInstance().postNoCheckNet(req, new RequestCallBack<CompleteOrderModel>() {
            @Override
            public void onSuccess(CompleteOrderModel response) {
                if(response!=null&&("0".equals(response.getCode())||"2000".equals(response.getCode()))){
                    BankCardDao.deleteBankCardPayPreAuth(WangCaiService.this,_id);
                }
            }
        });
    }
    /**
     * Same pattern for a pre-authorisation reversal. It sends the original auth code and date, and
     * row _id is deleted only on code "0" or "2000".
     */
    private void requestBankCardPayPreAuthReverse(BankCardPayPreAuthReverseBean bean,final long _id) {
        RequestModel req = new RequestModel();
        req.putAction("BankCardPayPreAuthReverse");
        req.putParam("b_pos_id", bean.getB_pos_id());
        req.putParam("order_amt", bean.getOrder_amt());
        req.putParam("card_no", bean.getCardNo());
        req.putParam("trans_status", bean.getTrans_status());
        req.putParam("trace_no", bean.getTrace_no());
        req.putParam("batch_no", bean.getBatch_no());
        req.putParam("reference_no", bean.getReference_no());
        req.putParam("org_auth_code", bean.getOrg_auth_code());
        req.putParam("org_trans_date",bean.getOrg_trans_date());
        req.putParam("transType",""+bean.getTransType());
        req.putParam("amount",""+bean.getAmount());
        req.putParam("transAmount", ""+bean.getTransAmount());
        req.putParam("transTime",bean.getTransTime());
        req.putParam("cardNo",bean.getCardNo());
        req.putParam("isoField55",bean.getIsoField55());
        req.putParam("acqCode",bean.getAcqCode());
        req.putParam("IisCode",bean.getIisCode());
        req.putParam("CardSerialNo",bean.getCardSerialNo());
        req.putParam("expDate",bean.getExpDate());
        req.putParam("merchantId",bean.getMerchantId());
        req.putParam("terminalId",bean.getTerminalId());
        req.putParam("merchantName",bean.getMerchantName());
        req.putParam("operatorNo",bean.getOperatorNo());
        HttpUtil.getInstance().postNoCheckNet(req, new RequestCallBack<CompleteOrderModel>() {
            @Override
            public void onSuccess(CompleteOrderModel response) {
                if(response!=null&&("0".equals(response.getCode())||"2000".equals(response.getCode()))){
                    BankCardDao.deleteBankCardPayPreAuthReverse(WangCaiService.this,_id);
                }
            }
        });
    }
    /**
     * Same pattern for a pre-authorisation confirmation. It sends the same fields as the reversal,
     * and row _id is deleted only on code "0" or "2000".
     */
    private void requestBankCardPayPreAuthConf(BankCardPayPreAuthConfBean bean,final long _id) {
        RequestModel req = new RequestModel();
        req.putAction("BankCardPayPreAuthConf");
        req.putParam("b_pos_id", bean.getB_pos_id());
        req.putParam("order_amt", bean.getOrder_amt());
        req.putParam("card_no", bean.getCardNo());
        req.putParam("trans_status", bean.getTrans_status());
        req.putParam("trace_no", bean.getTrace_no());
        req.putParam("batch_no", bean.getBatch_no());
        req.putParam("reference_no", bean.getReference_no());
        req.putParam("org_auth_code", bean.getOrg_auth_code());
        req.putParam("org_trans_date",bean.getOrg_trans_date());
        req.putParam("transType",""+bean.getTransType());
        req.putParam("amount",""+bean.getAmount());
        req.putParam("transAmount", ""+bean.getTransAmount());
        req.putParam("transTime",bean.getTransTime());
        req.putParam("cardNo",bean.getCardNo());
        req.putParam("isoField55",bean.getIsoField55());
        req.putParam("acqCode",bean.getAcqCode());
        req.putParam("IisCode",bean.getIisCode());
        req.putParam("CardSerialNo",bean.getCardSerialNo());
        req.putParam("expDate",bean.getExpDate());
        req.putParam("merchantId",bean.getMerchantId());
        req.putParam("terminalId",bean.getTerminalId());
        req.putParam("merchantName",bean.getMerchantName());
        req.putParam("operatorNo",bean.getOperatorNo());
        HttpUtil.getInstance().postNoCheckNet(req, new RequestCallBack<CompleteOrderModel>() {
            @Override
            public void onSuccess(CompleteOrderModel response) {
                if(response!=null&&("0".equals(response.getCode())||"2000".equals(response.getCode()))){
                    BankCardDao.deleteBankCardPayPreAuthConf(WangCaiService.this,_id);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels OkHttp calls tagged with this service instance, so download callbacks do not
        // keep running against a destroyed service.
        OkHttpUtils.getInstance().cancelTag(this);
    }

}
