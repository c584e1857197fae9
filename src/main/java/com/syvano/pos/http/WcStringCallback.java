/*
 * Logs every raw response string under the "okhttp" tag, then passes it unchanged with its id to
 * the subclass's onResponeseWc.
 */
package com.syvano.pos.http;

import com.syvano.pos.utils.LogUtils;
import com.zhy.http.okhttp.callback.StringCallback;

public abstract class WcStringCallback extends StringCallback {
    @Override
    public void onResponse(String response, int id) {

        LogUtils.d("okhttp", response);

        onResponeseWc(response, id);
    }

    public abstract void onResponeseWc(String response, int id);
}
