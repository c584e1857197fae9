/*
 * Wraps the OkHttpUtils builders behind one shared instance, turning a RequestModel's URL and
 * parameter map into GET, form POST, JSON POST or multipart requests and handing the outcome to
 * the caller's callback. Several methods first check network availability and show a no-network
 * toast instead of sending; postNoTip skips silently, while post, postNoCheckNet and the URL form
 * of get send without checking. postSyn is the blocking call and returns the raw response; the
 * others return nothing or, for post, the RequestCall it executed.
 */
package com.syvano.pos.http;

import android.util.Log;

import com.google.gson.Gson;
import com.syvano.pos.R;
import com.syvano.pos.application.WangCaiApplication;
import com.syvano.pos.network.TANetWorkUtil;
import com.syvano.pos.utils.LogUtils;
import com.syvano.pos.utils.ResourceUtil;
import com.syvano.pos.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Response;

/**
 * 创建描述：网络请求类
 */
public class HttpUtil {
    private static final String TAG = "HttpUtil";
    /**
     * Single shared instance, created lazily by getInstance.
     */
    private static HttpUtil mHttpUtil;
    private static final Object lock = new Object();
    private HttpUtil() {
    }
    /**
     * 获取单例
     */
    public static HttpUtil getInstance() {
        if (mHttpUtil == null) {
            synchronized (lock) {
                mHttpUtil = new HttpUtil();
            }
        }
        return mHttpUtil;
    }

    /**
     * 拼接get请求url
     */
    private String getRequestUrl(String server_api_url, RequestModel model) {
        StringBuilder url = new StringBuilder(server_api_url);

        if (!url.toString().contains("?")) {
            url.append("?");
        }

        if (model != null && model.getParams() != null) {
            Map<String, String> mapParams = model.getParams();
            for (Map.Entry<String, String> entry : mapParams.entrySet()) {
                url.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
            }
        }

        url.setLength(url.length() - 1);
        LogUtils.d(HttpUtil.class.getSimpleName(), url.toString());
        return url.toString();
    }
    /**
     * get请求
     */
    public void get(String url, Callback callback) {
            Log.i("Request___",url);
            // Sends the URL exactly as given, with no network check and no parameter handling; the
            // callback receives the outcome.
            OkHttpUtils.get().url(url).build().execute(callback);
    }

    /**
     * get请求
     */
    public void get(RequestModel model, Callback callback) {
        if (model != null) {
            if (TANetWorkUtil.isNetworkAvailable(WangCaiApplication.getInstance())) {
                getRequestUrl(model.getUrl(), model);
                ((GetBuilder) OkHttpUtils.get().url(model.getUrl())).params(model.getParams()).build().execute(callback);
            } else {
                ToastUtil.showToast(ResourceUtil.getString(R.string.note_request_false_nonnet));
            }
        }
    }



    /**
     * post请求
     */
    public RequestCall post(RequestModel model, Callback callback) {
        // Stays null, and is returned as null, when the model is null, so callers must check it
        // before use.
        RequestCall requestCall = null;
        if (model != null) {
            getRequestUrl(model.getUrl(), model);
            requestCall = ((PostFormBuilder) OkHttpUtils.post().url(model.getUrl())).params(model.getParams()).build();
            requestCall.execute(callback);
        }
        return requestCall;
    }

    /**
     * 同步的post请求
     */
    public Response postSyn(RequestModel model) throws IOException {
        Response response = null;
        if (model != null) {
            getRequestUrl(model.getUrl(), model);
            // Runs on the calling thread and throws IOException on transport failure, so on
            // Android it has to be called off the main thread; a null model returns null.
            response = ((PostFormBuilder) OkHttpUtils.post().url(model.getUrl())).params(model.getParams()).build().execute();
        }
        return response;
    }


    /**
     * 仅在有网络时发送请求  无网络时不提示
     *
     * @param callback
     */
    public void postNoTip(RequestModel model, Callback callback) {
        if (model != null) {
            if (TANetWorkUtil.isNetworkAvailable(WangCaiApplication.getInstance())) {
                getRequestUrl(model.getUrl(), model);
                ((PostFormBuilder) OkHttpUtils.post().url(model.getUrl())).params(model.getParams()).build().execute(callback);
            }
        }
    }

    /**
     * 不检查网络情况  不提示  只回调
     *
     * @param callback
     */
    public void postNoCheckNet(RequestModel model, Callback callback) {
        if (model != null) {
            getRequestUrl(model.getUrl(), model);
            ((PostFormBuilder) OkHttpUtils.post().url(model.getUrl())).params(model.getParams()).build().execute(callback);
        }
    }

    /**
     * postString请求 参数以JSON作为请求体
     */
    public void postString(RequestModel model, Callback callback) {
        if (model != null) {
            if (TANetWorkUtil.isNetworkAvailable(WangCaiApplication.getInstance())) {
                getRequestUrl(model.getUrl(), model);
                // Gson serializes the parameter map into a JSON object body with a UTF-8 JSON
                // media type, so the parameters travel in the body instead of as form fields.
                OkHttpUtils.postString().url(model.getUrl()).mediaType(MediaType.parse("application/json; charset=utf-8"))
                        .content(new Gson().toJson(model.getParams())).build().execute(callback);
            } else {
                ToastUtil.showToast(ResourceUtil.getString(R.string.note_request_false_nonnet));
            }
        }
    }

    /**
     * 上传文件
     *
     * @param url
     * @param file
     * @param callback
     */
    public void postFile(String url, File file, Callback callback) {
        if (TANetWorkUtil.isNetworkAvailable(WangCaiApplication.getInstance())) {
            OkHttpUtils.postFile().url(url).file(file).build().execute(callback);
        } else {
            ToastUtil.showToast(ResourceUtil.getString(R.string.note_request_false_nonnet));
        }
    }

    /**
     * 便于导入多个文件
     *
     * @param model
     * @param callback
     */
    public void postFile(RequestModel model, Callback callback) {
        if (model != null) {
            if (TANetWorkUtil.isNetworkAvailable(WangCaiApplication.getInstance())) {
                PostFormBuilder pfb = OkHttpUtils.post().url(model.getUrl());
                pfb.params(model.getParams());
                // getFiles is iterated without a null check, so a model passed here must carry a
                // file map.
                Map<String, File> mapFiles = model.getFiles();
                for (Map.Entry<String, File> entry : mapFiles.entrySet()) {
                    // The part's file name is taken from the last "/" onward, so
                    // "/sdcard/pic/a.jpg" is sent as "/a.jpg" with the slash kept.
                    pfb.addFile(entry.getKey(), entry.getValue().getAbsolutePath().substring(entry.getValue().getAbsolutePath().lastIndexOf("/")), entry.getValue());
                }
                pfb.build().execute(callback);
            } else {
                ToastUtil.showToast(ResourceUtil.getString(R.string.note_request_false_nonnet));
            }
        }
    }

    /**
     * 下载文件
     */
    public void downloadFile(Object tag, String url, FileCallBack callback) {
        if (TANetWorkUtil.isNetworkAvailable(WangCaiApplication.getInstance())) {
            // The tag is attached to the request so it can be identified by that tag later.
            OkHttpUtils.get().tag(tag).url(url).build().execute(callback);
        } else {
            ToastUtil.showToast(ResourceUtil.getString(R.string.note_request_false_nonnet));
        }
    }
}
