/*
 * Abstract Volley request that all requests in this package extend. It holds form parameters in a
 * shared map, sends them, and parses the reply body into a Gson JsonObject. Each constructor sets
 * the same retry policy and puts the app version under app_ver, and subclasses then add their own
 * keys and set mListener. Because the map is never empty, Volley's DEPRECATED_GET_OR_POST handling
 * sends the map returned by getParams as a POST form body.
 */
package com.syvano.pos.volleyimageco.imagecorequest;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.syvano.pos.utils.AppUtil;
import com.syvano.pos.utils.LogUtils;
import com.syvano.pos.volleyimageco.config.WangCaiRetryPolicy;
import com.syvano.pos.http.RequestModel;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public abstract class BaseJSONObjectRequest extends Request<JsonObject> {

    /** Charset for request. */
    protected static final String PROTOCOL_CHARSET = "utf-8";
    /**
     * Form parameters, package-private so subclasses in this package can put into it. A repeated
     * key overwrites the earlier value, so a subclass key named app_ver would replace the version.
     */
    Map<String, String> map = new HashMap<>();
    protected Response.Listener<JsonObject> mListener;
    private static final String VERSION_NAME = "app_ver";
    public BaseJSONObjectRequest(RequestModel requestModel, String url, Response.ErrorListener errorListener) {
        super(Method.DEPRECATED_GET_OR_POST, url, errorListener);
        setRetryPolicy(new WangCaiRetryPolicy());
        // The caller's map replaces the default empty one, and app_ver is then put into that same
        // map object.
        map = requestModel.getParams();
        map.put(VERSION_NAME, AppUtil.getApkVersionName());
    }
    public BaseJSONObjectRequest(String url, Response.ErrorListener errorListener) {
        super(Method.DEPRECATED_GET_OR_POST, url, errorListener);
        setRetryPolicy(new WangCaiRetryPolicy());
        map.put(VERSION_NAME,AppUtil.getApkVersionName());
    }

    public BaseJSONObjectRequest(String url,Response.ErrorListener errorListener, Response.Listener<JsonObject> listener) {
        super(Method.DEPRECATED_GET_OR_POST, url, errorListener);
        setRetryPolicy(new WangCaiRetryPolicy());
        this.mListener = listener;
        map.put(VERSION_NAME,AppUtil.getApkVersionName());
    }

    @Override
    protected com.android.volley.Response<JsonObject> parseNetworkResponse(NetworkResponse response) {
        com.android.volley.Response<JsonObject> parsed;
        try {
            // Decodes the body with the charset named in the Content-Type header, using utf-8 when
            // none is given. The raw text is logged before parsing.
            String jsonObjStr = new String(response.data, HttpHeaderParser.parseCharset(response.headers, PROTOCOL_CHARSET));
            LogUtils.d(jsonObjStr);
            parsed = com.android.volley.Response.success(new Gson().fromJson(jsonObjStr, JsonObject.class), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            parsed = com.android.volley.Response.error(new ParseError(e));
        }catch (Exception e){
            // Any other failure, such as malformed JSON, also becomes a ParseError and reaches the
            // error listener.
            parsed = com.android.volley.Response.error(new ParseError(e));
        }
        return parsed;
    }

    @Override
    protected void deliverResponse(JsonObject response) {
        // Requests built without a listener drop the parsed reply silently.
        if (null != mListener)
            mListener.onResponse(response);
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        String rs = "";
        // Builds one log line of key=value pairs, each followed by &, with the sid value masked.
        // For example, sid=abc and goods_id=7 log as sid=***&goods_id=7& in HashMap order.
        for (Map.Entry<String, String> en : map.entrySet()) {
            // the session id is masked in the log
            rs += ("sid".equals(en.getKey()) ? en.getKey() + "=***" : en) + "&";
        }
        LogUtils.d("request", getUrl());
        LogUtils.d("request", rs);
        return map;
    }


}
