/*
 * Holds the result of a version check: download link, size, version name, date, update details,
 * and a flag telling whether the update may be skipped or must be installed. Gson's SerializedName
 * annotations map the keys app_size, app_version_name and add_time onto apkSize, versionName and
 * date. The other fields use their own names as keys.
 */
package com.syvano.pos.model;

import com.google.gson.annotations.SerializedName;

public class VersionCheckModel {
    /**
     * 需选择升级
     */
    public static final String UPDATE_FLAG_CHOOSE = "1";
    /**
     * 需强制升级
     */
    public static final String UPDATE_FLAG_FORCE = "2";

    private String iconUrl;
    private String update_detail;
     
    @SerializedName("app_size")
    private String apkSize;
    private String app_download_url;
    
    @SerializedName("app_version_name")
    private String versionName;
    /**
     * Compared against UPDATE_FLAG_CHOOSE "1" and UPDATE_FLAG_FORCE "2"; only "2" makes
     * isNeedForceUpdate return true.
     */
    private String update_flag;
    
    private String app_ver;
    
    @SerializedName("add_time")
    private String date;
    
    private String app_rev;
    /**
     * 是否需要升级的标记
     */
    private int to_update_flag;

    /**
     * 是否需要强制升级
     * @return
     */
    public boolean isNeedForceUpdate() {
        // Calls equals on update_flag, so the flag must be set first; a null flag throws
        // NullPointerException. "1" or any other value returns false.
        return update_flag.equals(UPDATE_FLAG_FORCE);
    }

    public int getTo_update_flag() {
        return to_update_flag;
    }

    public void setTo_update_flag(int to_update_flag) {
        this.to_update_flag = to_update_flag;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getApkSize() {
        return apkSize;
    }

    public void setApkSize(String apkSize) {
        this.apkSize = apkSize;
    }

    public String getApp_ver() {
        return app_ver;
    }

    public void setApp_ver(String app_ver) {
        this.app_ver = app_ver;
    }

    public String getApp_rev() {
        return app_rev;
    }

    public void setApp_rev(String app_rev) {
        this.app_rev = app_rev;
    }

    public String getUpdate_flag() {
        return update_flag;
    }

    public void setUpdate_flag(String update_flag) {
        this.update_flag = update_flag;
    }

    public String getApp_download_url() {
        return app_download_url;
    }

    public void setApp_download_url(String app_download_url) {
        this.app_download_url = app_download_url;
    }

    public String getUpdate_detail() {
        return update_detail;
    }

    public void setUpdate_detail(String update_detail) {
        this.update_detail = update_detail;
    }
}
