/*
 * Holds a version-check reply: response id, version and revision, download address, update flag
 * and update details, each a String with plain accessors. It does not extend BaseModel, so it has
 * no getCode(); resp_id is its own status field.
 */
package com.syvano.pos.model.base;

/**
 * 获取app 版本
 */
public class GetAppVersionModel {

    /**
     * resp_id : 00
     * app_ver : 1.2
     * app_rev : 2
     * app_download_url : http://download.example/app.apk
     * update_flag : 0
     */

    private String resp_id;
    private String app_ver;
    private String app_rev;
    private String app_download_url;
    private String update_flag;
    /**
     * update_detail does not appear in the sample above. It is null when a reply omits it.
     */
    private String update_detail;

    public String getResp_id() {
        return resp_id;
    }

    public void setResp_id(String resp_id) {
        this.resp_id = resp_id;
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

    public String getApp_download_url() {
        return app_download_url;
    }

    public void setApp_download_url(String app_download_url) {
        this.app_download_url = app_download_url;
    }

    public String getUpdate_flag() {
        return update_flag;
    }

    public void setUpdate_flag(String update_flag) {
        this.update_flag = update_flag;
    }

    public String getUpdate_detail() {
        return update_detail;
    }

    public void setUpdate_detail(String update_detail) {
        this.update_detail = update_detail;
    }
}
