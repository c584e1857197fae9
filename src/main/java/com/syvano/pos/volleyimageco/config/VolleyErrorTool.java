/*
 * Turns a failed Volley request into a message for the user. The message comes from one of two
 * string resources, chosen only by whether the application currently has a network.
 */
package com.syvano.pos.volleyimageco.config;

import com.android.volley.VolleyError;
import com.syvano.pos.R;
import com.syvano.pos.application.WangCaiApplication;
import com.syvano.pos.network.TANetWorkUtil;
import com.syvano.pos.utils.ResourceUtil;

/**
 * 获取错误描述信息工具类
 *
 */
public class VolleyErrorTool {

    /**
     * The error's content is not inspected, so a timeout or server error while the network is up
     * gets the default message.
     */
    public static String getRequestErrorDesc(VolleyError volleyError) {
        // 只区分无网络与其他错误两种情况
        if (TANetWorkUtil.isNetworkAvailable(WangCaiApplication.getInstance()) == false) {

            return ResourceUtil.getString(R.string.note_request_false_nonnet);

        } else {

            return ResourceUtil.getString(R.string.note_request_false_default);

        }

    }
}
