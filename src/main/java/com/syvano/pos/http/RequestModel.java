/*
 * Collects one API request: form fields, files to upload, and the target url. The constructor
 * always adds sid and app_ver first. Callers then add the action name and their own fields. The
 * HTTP layer reads everything back through getParams, getFiles and getUrl.
 */
package com.syvano.pos.http;

import com.syvano.pos.application.WangCaiApplication;
import com.syvano.pos.cachemanager.LoginManager;
import com.syvano.pos.utils.AppUtil;
import com.syvano.pos.utils.SharedPreferencesUtils;
import com.syvano.pos.volleyimageco.config.UrlConfig;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 请求模型：接口参数（表单字段）、上传文件和地址。
 * Every model starts with sid (the ECI sid saved under "eci_sid" when "is_eci" is set, else the
 * login's sid) and app_ver. The action goes as the form field "a"; the url is the interface entry
 * of UrlConfig unless setUrl gives another.
 */
public class RequestModel {

    private String url;
    /**
     * Insertion-ordered, so sid and app_ver come first. Putting an existing key again replaces its
     * value but keeps its place.
     */
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, File> files = new LinkedHashMap<>();
    private String str_common_fail_msg;
    private String str_common_success_msg;

    public RequestModel() {
        // The stored flag is read as a Boolean with false as the default, so a device that never
        // stored it uses the login sid.
        boolean isECI = (boolean) SharedPreferencesUtils.getParam(WangCaiApplication.getInstance(), "is_eci", false);
        if (isECI) {
            putParam("sid", (String) SharedPreferencesUtils.getParam(WangCaiApplication.getInstance(), "eci_sid", ""));
        } else {
            putParam("sid", LoginManager.getInstance().getSid());
        }
        putParam("app_ver", AppUtil.getApkVersionName());
    }

    /**
     * 接口名，即参数 a
     */
    public void putAction(String action) {
        putParam("a", action);
    }

    /**
     * A null value is kept as "".
     */
    public void putParam(String key, String value) {
        // The null-to-"" rule means every form field is sent, even a missing value. An empty sid,
        // for example, is still sent as sid=.
        params.put(key, value == null ? "" : value);
    }

    /**
     * A null map is ignored; each entry goes through the single-key putParam, so null values also
     * become "".
     */
    public void putParam(Map<String, String> map) {
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                putParam(entry.getKey(), entry.getValue());
            }
        }
    }

    public Map<String, String> getParams() {
        return params;
    }

    /**
     * Files are kept apart from the form fields and may be null; no check is made here.
     */
    public void putFile(String key, File file) {
        files.put(key, file);
    }

    public Map<String, File> getFiles() {
        return files;
    }

    public String getUrl() {
        // Built at each call from UrlConfig's prefix, so a prefix changed later is picked up by
        // requests made earlier that had no url set.
        return url != null ? url : UrlConfig.getInstance().app3_url_pre + "m=Interface";
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setStr_common_fail_msg(String str_common_fail_msg) {
        this.str_common_fail_msg = str_common_fail_msg;
    }

    public void setStr_common_success_msg(String str_common_success_msg) {
        this.str_common_success_msg = str_common_success_msg;
    }
}
