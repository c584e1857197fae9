/*
 * Presenter behind a WebView screen. loadUrl adds a login parameter to the URL, installs page and
 * progress clients, and registers this object as a JavaScript bridge. Page scripts then call the
 * @JavascriptInterface methods to close the screen, log out, scan, print, recharge or verify group
 * coupons. Scanner and code-entry activities report back through onActivityResult, which drives
 * the coupon check request and can loop through request code 800 again. Recharge runs the Alipay
 * PayTask on a worker thread and hands the outcome to mHandler. mWebView and mUrl are set only by
 * loadUrl, so scanCallbackWithResult and onActivityResult need it to run first.
 */
package com.syvano.pos.presenter.impl;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.syvano.pos.R;
import com.syvano.pos.activity.AssistCodeActivity;
import com.syvano.pos.activity.ConnectPrintDevicesActivity;
import com.syvano.pos.activity.LoginActivity;
import com.syvano.pos.activity.MainActivity;
import com.syvano.pos.activity.PaymentCodeActivity;
import com.syvano.pos.activity.SpeedinessVerifyCardActivity;
import com.syvano.pos.activity.TuangouCardDetailsActivity;
import com.syvano.pos.activity.WebViewActivity;
import com.syvano.pos.cachemanager.LoginManager;
import com.syvano.pos.constant.Config;
import com.syvano.pos.device.device.bluetooth.BlueToothUtil;
import com.syvano.pos.device.device.bluetooth.ago.service.BlueToothService;
import com.syvano.pos.dialog.CustomDialog;
import com.syvano.pos.http.HttpUtil;
import com.syvano.pos.http.RequestCallBack;
import com.syvano.pos.http.RequestModel;
import com.syvano.pos.model.JSPrintModel;
import com.syvano.pos.model.base.AccountBalanceModel;
import com.syvano.pos.model.base.GetAlipaySignModel;
import com.syvano.pos.model.base.GroupCouponCheckModel;
import com.syvano.pos.model.base.PayResult;
import com.syvano.pos.model.base.ServiceListModel;
import com.syvano.pos.presenter.IWebPresenter;
import com.syvano.pos.presenter.iview.IWebView;
import com.syvano.pos.service.WangCaiService;
import com.syvano.pos.utils.ActivityManager;
import com.syvano.pos.utils.AppUtil;
import com.syvano.pos.utils.EventBusUtil;
import com.syvano.pos.utils.PrintUtil;
import com.syvano.pos.utils.ResourceUtil;
import com.syvano.pos.utils.SharedPreferencesUtils;
import com.syvano.pos.utils.StringUtils;
import com.syvano.pos.utils.ToastUtil;
import com.syvano.pos.utils.UsePermissionUtil;
import com.syvano.pos.utils.WebUtil;
import com.syvano.pos.volleyimageco.config.UrlConfig;
import com.syvano.pos.zxinglib.activity.CaptureActivity;

public class WebPresenterImpl implements IWebPresenter {
    /**
     * Name under which the page's script sees this presenter, passed to addJavascriptInterface in
     * loadUrl.
     */
    private static final String JS_NAME = "SyvanoJsBridge";
    public static final int WEB_CODE = 700;
    public static final int RESULT_OK = 701;
    /**
     * Message what value that ties the worker thread in aliPay to the switch in mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    private IWebView iWebView;
    private Activity mActivity;
    private WebView mWebView;
    /**
     * Last URL given to loadUrl, kept without the added login parameter; onActivityResult acts
     * only when it contains the group shop address.
     */
    private String mUrl;
    /**
     * Card type remembered by tuangouCard, reused when the scan or assist code result arrives
     * later in onActivityResult.
     */
    private String mCard_type;
    /**
     * Read once in the constructor from the preference is_eci, default false; it picks the sid
     * source in handlerUrlAddSid and whether backLogin logs out.
     */
    private boolean isECI;

    public WebPresenterImpl(Activity mActivity, IWebView iWebView) {
        this.mActivity = mActivity;
        this.iWebView = iWebView;
        this.isECI = (boolean) SharedPreferencesUtils.getParam(mActivity, "is_eci", false);
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    // Both values come from the Bundle built in aliPay, under the keys ALIResult
                    // and tx_amt.
                    String result = ((Bundle) msg.obj).getString("ALIResult");
                    String tx_amt = ((Bundle) msg.obj).getString("tx_amt");
                    PayResult payResult = new PayResult(result);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        paySuccess(tx_amt);
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        payWait();
                    } else {
                        payFailure();
                    }
                    break;
            }
        }
    };

    /**
     * 为webview加载的url添加登录信息
     */
    private String handlerUrlAddSid(String url) {
        String name, value;
        // Checks are substring matches taken in order, so the first branch wins when a URL
        // contains more than one configured address. Cancel and H5 map URLs always get sid, even
        // for a manager; wangcai and wcapp URLs get node_id; all others get token for a manager
        // and sid otherwise.
        if (url.contains(UrlConfig.getInstance().getCancel()) || url.contains(UrlConfig.getInstance().getH5MapUrl())) {
            name = "sid=";
            // For ECI the sid comes from the preference eci_sid, read through the last activity
            // and defaulting to empty, so an unset value still appends the bare name.
            if (isECI)
                value = (String) SharedPreferencesUtils.getParam(ActivityManager.getInstance().getLastActivity(), "eci_sid", "");
            else
                value = LoginManager.getInstance().getSid();
        } else if (url.contains(UrlConfig.getInstance().getWangcai_wf_u()) || url.contains(UrlConfig.getInstance().getWcapp())) {
            name = "node_id=";
            value = LoginManager.getInstance().getNodeId();
        } else {
            if (LoginManager.getInstance().isManager()) {
                name = "token=";
                value = LoginManager.getInstance().getManagerLoginInfoModel().getToken();
            } else {
                name = "sid=";
                if (isECI)
                    value = (String) SharedPreferencesUtils.getParam(ActivityManager.getInstance().getLastActivity(), "eci_sid", "");
                else
                    value = LoginManager.getInstance().getSid();
            }
        }

        String newUrl;
        // Worked cases with value abc: "h/p" gives "h/p?sid=abc", "h/p?a=1" gives
        // "h/p?a=1&sid=abc", and "h/p?" gives "h/p?sid=abc". The value is appended without URL
        // encoding, and an existing parameter of the same name stays in place.
        if (url.endsWith("&") || url.endsWith("?")) {
            newUrl = url + name + value;
        } else if (url.contains("?")) {
            newUrl = url + "&" + name + value;
        } else {
            newUrl = url + "?" + name + value;
        }
        // Because newUrl already holds a query at this point, device is always joined with '&':
        // N900_SALE on N9XX or N550 hardware, APP_STD on anything else.
        if (newUrl.contains(UrlConfig.getInstance().getWcapp())) {
            if (AppUtil.isN9XX() || AppUtil.isN550())
                newUrl = newUrl + "&device=N900_SALE";
            else
                newUrl = newUrl + "&device=APP_STD";
        }
        Log.i("web___", newUrl);
        return newUrl;
    }

    @SuppressLint("JavascriptInterface")
    @Override
    public void loadUrl(String url, final WebView webView, final ProgressBar progressBar) {
        // Kept so that later bridge callbacks and onActivityResult can reach the page and the
        // address it was opened with.
        mWebView = webView;
        mUrl = url;
        WebUtil.initWebView(webView);
        // Only methods annotated @JavascriptInterface become callable from the page;
        // onActivityResult and the private helpers stay hidden.
        webView.addJavascriptInterface(this, JS_NAME);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
                // Network images are held back while the page loads and released in
                // onPageFinished, so they load after the rest of the page.
                webView.getSettings().setBlockNetworkImage(true);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
                webView.getSettings().setBlockNetworkImage(false);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load, so such a page is never shown.
                handler.cancel();
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
            }
        });
        // Only this first URL gets the login parameter; links the page follows later load through
        // the default client without it.
        webView.loadUrl(handlerUrlAddSid(url));//在加载页面时添加sid
    }

    @JavascriptInterface
    @Override
    public void goback() {
        // Closing the screen is left to the view; bridge calls like this one arrive on a thread
        // other than the UI thread.
        iWebView.finishActivity();
    }

    @JavascriptInterface
    @Override
    public void backLogin() {
        // The expiry toast shows for every session, but ECI sessions skip AppUtil.logout and only
        // close the screen.
        ToastUtil.showToastShort(ResourceUtil.getString(R.string.note_log_expire));
        if (!isECI)
            AppUtil.logout(mActivity);
        iWebView.finishActivity();
    }

    @JavascriptInterface
    @Override
    public void startScan() {
        // Started with request code 600; the result returns through the host activity into
        // onActivityResult, which handles 600 only on the group shop page.
        CaptureActivity.toActivityForResult(mActivity, 600, "扫码验证", true);
    }

    @JavascriptInterface
    @Override
    public void setBlueTooth() {
        // Opens the printer connection screen; it hands no result back to the page.
        mActivity.startActivity(new Intent(mActivity, ConnectPrintDevicesActivity.class));
    }

    /*打印字符串*/
    @JavascriptInterface
    @Override
    public void printString(String data) {
        PrintUtil printUtil = new PrintUtil(mActivity);
        // A space and six line breaks follow the data so the printed text ends with blank lines.
        printUtil.printByString(data + " \n\n\n\n\n\n ");
    }

    /*打印小票格式*/
    @JavascriptInterface
    @Override
    public void printReceipts(String json) {
        try {
            // Empty or null JSON only shows a toast. Malformed JSON and print errors are caught
            // and shown as a format toast instead of reaching the page.
            if (!TextUtils.isEmpty(json)) {
                JSPrintModel jsPrintModel = new Gson().fromJson(json, JSPrintModel.class);  //解析json成为js打印model
                // Gson returns null for the literal null, so that input prints nothing and shows
                // no message.
                if (jsPrintModel != null) {
                    PrintUtil printUtil = new PrintUtil(mActivity);
                    printUtil.printBySC(jsPrintModel.getShop_print_json(), jsPrintModel.getCustomer_print_json());  // 外部传入json进行打印
                }
            } else {
                ToastUtil.showToastShort("打印内容为空");
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToastShort("打印异常，请检查打印内容格式");
        }
    }

    /*打印二维码或条形码*/
    @JavascriptInterface
    @Override
    public void printQrcode(String data) {
        PrintUtil printUtil = new PrintUtil(mActivity);
        printUtil.printByBarcode(data);
    }

    @Override
    @JavascriptInterface
    public String getPrintStatus() {
        // Returns "1" for built-in printing on N9XX, A920 or N550 with the normal print type.
        // Otherwise the Bluetooth service decides: "2" when there is none, "3" when it is not
        // connected, "1" when connected. Example: an A920 with a non-normal print type and no
        // service returns "2".
        if (AppUtil.isN9XX() && Config.getInstance().getPrintType() == Config.getInstance().normolType) {
            return "1";
        }
        if (AppUtil.isA920() && Config.getInstance().getPrintType() == Config.getInstance().normolType) {
            return "1";
        }
        if (AppUtil.isN550() && Config.getInstance().getPrintType() == Config.getInstance().normolType) {
            return "1";
        }
        if (BlueToothUtil.mBTService == null) {
            return "2";
        } else {
            if (BlueToothUtil.mBTService.getState() != BlueToothService.STATE_CONNECTED) {
                return "3";
            } else {
                return "1";
            }
        }
    }

    @Override
    @JavascriptInterface
    public void printSetting(String font, String type) {
        // Both strings are passed to BlueToothUtil as given, without checking.
        BlueToothUtil.setFontType(font, type);
    }

    /*刷新扫码结果*/
    @JavascriptInterface
    @Override
    public void scanCallbackWithResult(final String data) {
        // 转义后放入js字符串字面量
        final String escaped = data == null ? null : data.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
        // WebView.loadUrl must run on the UI thread, so the call is posted there. Backslashes are
        // escaped first so the ones added later are not doubled; it's becomes it\'s. A null data
        // prints the word null between the quotes, so the page receives the string 'null'.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mWebView.loadUrl("javascript:scanCallbackWithResult('" + escaped + "')");
            }
        });
    }

    /**
     * 启动后台下载服务
     */
    @JavascriptInterface
    @Override
    public void showDownloadDialog(String url) {
        // The URL goes to WangCaiService under the extra download_url; any download or dialog is
        // left to that service.
        Intent updateIntent = new Intent(mActivity, WangCaiService.class);
        updateIntent.putExtra("download_url", url);
        mActivity.startService(updateIntent);
    }

    /**
     * 团购券码核销
     */
    @JavascriptInterface
    @Override
    public void tuangouCard(String card_type) {
        // Integer.valueOf throws for null or non-numeric input. 1 opens assist code entry, 2 opens
        // the scanner with request code 600, and other numbers start nothing but are still stored
        // in mCard_type.
        switch (Integer.valueOf(card_type)) {
            case 1:
                AssistCodeActivity.toActivityForResult(mActivity, AssistCodeActivity.ASSIST_CODE);
                break;
            case 2:
                CaptureActivity.toActivityForResult(mActivity, 600);
                break;
        }
        mCard_type = card_type;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Without braces, the whole else-if chain sits inside this check, so no result is handled
        // unless mUrl has the group shop address. 600 with 603 switches to manual entry. 600 with
        // 601, or an assist code success, checks the code with is_first and verify_count "0". 800
        // with 801 comes back from SpeedinessVerifyCardActivity and sends is_first "1" with the
        // chosen count.
        if (mUrl.contains(UrlConfig.getInstance().getWap_myGroupShop()))
            if (requestCode == 600) {
                if (resultCode == 603) {
                    AssistCodeActivity.toActivityForResult(mActivity, AssistCodeActivity.ASSIST_CODE);
                } else if (resultCode == 601) {
                    requestGroupCouponCheck(mCard_type, data.getStringExtra("result"), "0", "0", isECI);
                }
            } else if (requestCode == AssistCodeActivity.ASSIST_CODE) {
                if (resultCode == AssistCodeActivity.RESULT_OK) {
                    requestGroupCouponCheck(mCard_type, data.getStringExtra("result"), "0", "0", isECI);
                }
            } else if (requestCode == 800) {
                if (resultCode == 801) {
                    requestGroupCouponCheck(data.getStringExtra("code_type"), data.getStringExtra("code"), "1", data.getStringExtra("verify_count"), isECI);
                }
            }
    }

    /*
     *带核销确认券验证接口
     */
    private void requestGroupCouponCheck(String code_type, String code, String is_first, String verify_count, boolean isECI) {
        RequestModel req = new RequestModel();
        req.putAction("GroupCouponCheck");
        req.putParam("code_type", code_type);  //券类型
        req.putParam("code", code); //券码
        req.putParam("is_first", is_first);  //首次验证传0
        req.putParam("verify_count", verify_count);  //核销数量
        HttpUtil.getInstance().post(req, new RequestCallBack<GroupCouponCheckModel>() {
            @Override
            public void onSuccess(GroupCouponCheckModel response) {
                // Code "0" with data either asks for a count through SpeedinessVerifyCardActivity
                // under request code 800, whose result calls this again, or opens the coupon
                // details. Any other response shows the server message.
                if ("0".equals(response.getCode()) && response.getData() != null) {
                    if ("1".equals(response.getData().getNeed_input_count())) {
                        SpeedinessVerifyCardActivity.toActivityForResult(mActivity, response.getData().getCard_type(),
                                response.getData().getCode_no(), response.getData().getVerify_count(), 800);
                    } else {
                        TuangouCardDetailsActivity.toActivity(mActivity, response);
                    }
                } else {
                    CustomDialog.alert(response.getMsg());
                }
            }
        });
    }

    @JavascriptInterface
    @Override
    public void onActivateFinish(String tag) {
        // An empty tag or "1" returns to login. Any other value marks the POS login model
        // activated and opens the main screen. Both paths close this screen.
        if (StringUtils.isEmpty(tag) || tag.equals("1")) {
            LoginActivity.toActivityFromLogout(mActivity);
            iWebView.finishActivity();
        } else {
            LoginManager.getInstance().getPosLoginInfoModel().setIs_activated(true);
            MainActivity.toActivity(mActivity);
            iWebView.finishActivity();
        }
    }

    @JavascriptInterface
    @Override
    public void onSaveLocation(String tag) {
        // Only "1" acts; any other tag leaves the screen open with no feedback.
        if ("1".equals(tag)) {
            ToastUtil.showToastShort("保存成功");
            EventBusUtil.postEventRefreshStoreList();
            iWebView.finishActivity();
        }
    }

    @JavascriptInterface
    @Override
    public void serviceList() {
        requestServiceList(true);
    }

    private void requestServiceList(final boolean hideProgress) {
        RequestModel req = new RequestModel();
        req.putAction("ServiceList");
        // user_type "1" for a manager, "2" otherwise.
        if (LoginManager.getInstance().isManager()) {
            req.putParam("user_type", "1");
        } else {
            req.putParam("user_type", "2");
        }
        // hideProgress goes to RequestCallBack: true for the bridge call, false for a retry from
        // the dialog below.
        HttpUtil.getInstance().post(req, new RequestCallBack<ServiceListModel>(hideProgress) {
            @Override
            public void onSuccess(ServiceListModel response) {
                if ("0".equals(response.getCode()) && response.getData() != null) {
                    ServiceListModel.DataBean modelData = response.getData();
                    UsePermissionUtil.setUsePermission(mActivity, modelData);
                } else {
                    // The retry dialog appears only while the stored flag for the current role is
                    // false (permission_open_m for a manager, permission_open_u otherwise).
                    // Confirm requests again; cancel clears stored permissions through
                    // UsePermissionUtil.
                    boolean permission_open;
                    if (LoginManager.getInstance().isManager())
                        permission_open = (boolean) SharedPreferencesUtils.getParam(mActivity, "permission_open_m", false);
                    else
                        permission_open = (boolean) SharedPreferencesUtils.getParam(mActivity, "permission_open_u", false);
                    if (!permission_open) {
                        CustomDialog.confirm("获取应用开通权限失败", "获取开通应用开通权限失败将影响部分功能的使用", "重新获取", "下次再说",
                                new CustomDialog.OnConfirmListener() {
                                    @Override
                                    public void onConfirmListener() {
                                        requestServiceList(false);
                                    }
                                }, new CustomDialog.OnCancelsListener() {
                                    @Override
                                    public void onCancelListener() {
                                        ToastUtil.showToast("重新登录可重新获取应用开通权限!");
                                        UsePermissionUtil.cleanUsePermission(mActivity);
                                    }
                                });
                    }
                }
            }
        });
    }

    @JavascriptInterface
    @Override
    public void recharge(String client_id, final String tx_amt, final String type) {
        RequestModel req = new RequestModel();
        req.putAction("GetAlipaySign");
        req.putParam("client_id", client_id);// 门店Id
        req.putParam("tx_amt", tx_amt);// 充值金额
        req.putParam("type", type);//支付方式  1:app支付宝支付  2：当面付
        HttpUtil.getInstance().post(req, new RequestCallBack<GetAlipaySignModel>() {
            @Override
            public void onSuccess(GetAlipaySignModel response) {
                // Proceeds only on code "0" with a non-empty sign string. Type 1 pays in the app
                // through aliPay; type 2 shows PaymentCodeActivity with the order id. Other
                // numbers do nothing, and a non-numeric type throws.
                if ("0".equals(response.getCode()) && response.getData() != null && !TextUtils.isEmpty(response.getData().getAlipayStr())) {
                    switch (Integer.valueOf(type)) {
                        case 1:
                            aliPay(response.getData().getAlipayStr(), tx_amt);
                            break;
                        case 2:
                            PaymentCodeActivity.toActivity(mActivity, response.getData().getOrderID(), response.getData().getAlipayStr(), tx_amt);
                            break;
                    }
                } else {
                    CustomDialog.alert(response.getMsg());
                }
            }
        });
    }

    @JavascriptInterface
    @Override
    public void printJsonNote(String jsonNote) {
        PrintUtil printUtil = new PrintUtil(mActivity);
        printUtil.printJsonNote(jsonNote);
    }

    /*获取APK信息*/
    @JavascriptInterface
    @Override
    public String getAppInfo() {
        // Returns a one-key JSON object whose appname field holds the version name from AppUtil.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("appname", AppUtil.getApkVersionName());
        return jsonObject.toString();
    }

    private void aliPay(final String alipaystr, final String tx_amt) {
        // PayTask.pay blocks until payment ends, so it runs on a new thread. The raw result and
        // tx_amt go back to mHandler in a Bundle.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // PayTask is hosted by the last activity from ActivityManager, not by mActivity.
                PayTask alipay = new PayTask(ActivityManager.getInstance().getLastActivity());
                String result = alipay.pay(alipaystr, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                Bundle bundle = new Bundle();
                bundle.putString("ALIResult", result);
                bundle.putString("tx_amt", tx_amt);
                msg.obj = bundle;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void paySuccess(final String tx_amt) {
        RequestModel req = new RequestModel();
        req.putAction("AccountBalance");
        // The balance query uses client_id from the manager login model for either role, and a
        // non-zero code shows nothing.
        req.putParam("client_id", "" + LoginManager.getInstance().getManagerLoginInfoModel().getClient_id());
        HttpUtil.getInstance().post(req, new RequestCallBack<AccountBalanceModel>() {
            @Override
            public void onSuccess(AccountBalanceModel response) {
                if ("0".equals(response.getCode()) && response.getData() != null) {

                    // The amount shown is tx_amt as passed by the page, not a value the server
                    // confirmed. Confirming opens the account page for the current role and closes
                    // this screen.
                    CustomDialog.alert(Html.fromHtml("<font color=\"#ffa029\">成功充值" + tx_amt + "元</font>"),
                            Html.fromHtml("<font color=\"#000000\">余额" + response.getData().getYuFuFei() + "元</font>"),
                            Html.fromHtml("<font color=\"#666666\">返回我的账户</font>"),
                            new CustomDialog.OnConfirmListener() {
                                @Override
                                public void onConfirmListener() {
                                    if (LoginManager.getInstance().isManager()) {
                                        WebViewActivity.toWebActivity(mActivity, UrlConfig.getInstance().getAccountPosition(), "");
                                    } else {
                                        WebViewActivity.toWebActivity(mActivity, UrlConfig.getInstance().getAccountUsers(), "");
                                    }
                                    iWebView.finishActivity();
                                }
                            });
                }
            }
        });
    }

    private void payFailure() {
        // No confirm listener is passed, so unlike paySuccess and payWait this path neither opens
        // another page nor closes the screen.
        CustomDialog.alert(Html.fromHtml("<font color=\"#ED3F41\">抱歉,本次充值失败</font>"),
                "",
                Html.fromHtml("<font color=\"#666666\">返回重试</font>"),
                null);
    }

    private void payWait() {
        // Gives the same navigation as a successful payment but skips the balance query, because
        // the result is still open.
        CustomDialog.alert(Html.fromHtml("<font color=\"#ED3F41\">支付结果确认中...</font>"),
                Html.fromHtml("<font color=\"#000000\">请稍后在我的余额页面查看结果</font>"),
                Html.fromHtml("<font color=\"#666666\">返回我的账户</font>"),
                new CustomDialog.OnConfirmListener() {
                    @Override
                    public void onConfirmListener() {
                        if (LoginManager.getInstance().isManager()) {
                            WebViewActivity.toWebActivity(mActivity, UrlConfig.getInstance().getAccountPosition(), "");
                        } else {
                            WebViewActivity.toWebActivity(mActivity, UrlConfig.getInstance().getAccountUsers(), "");
                        }
                        iWebView.finishActivity();
                    }
                });
    }
}
