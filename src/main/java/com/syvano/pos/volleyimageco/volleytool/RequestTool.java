/*
 * Runs one Volley request synchronously on the calling thread, with a new HurlStack-backed
 * BasicNetwork built on each call, and parses the body as a JsonObject. Every failure (network
 * error, bad charset or malformed JSON) is caught and yields null, so callers cannot tell failures
 * apart.
 */
package com.syvano.pos.volleyimageco.volleytool;

import com.android.volley.Network;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.HttpStack;
import com.android.volley.toolbox.HurlStack;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;

/**
 * 请求工具类
 */
public class RequestTool {

    /** Default charset for the response. */
    protected static final String PROTOCOL_CHARSET = "utf-8";

    public static JsonObject request(Request request){
        JsonObject jsonObject = null;
        HttpStack stack = new HurlStack();
        Network network = new BasicNetwork(stack);
        try {
            NetworkResponse response = network.performRequest(request);
            // The charset comes from the Content-Type header, falling back to utf-8 when the
            // header names none.
            String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers, PROTOCOL_CHARSET));
             jsonObject = new Gson().fromJson(jsonString, JsonObject.class);
         } catch (JsonSyntaxException e) {

            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {

            e.printStackTrace();
        } catch (VolleyError e) {

            e.printStackTrace();
        }catch (Exception ex){

        }
        return jsonObject;
    }

}
