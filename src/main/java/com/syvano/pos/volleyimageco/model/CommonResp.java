/*
 * Holds one parsed server reply. respId carries the reply code, respData holds the data object on
 * success, and errId/errMsg mark a local failure such as a missing reply. isSuccess and isNoData
 * compare respId with two fixed codes, so a fresh instance, whose respId is empty, reports
 * neither.
 */
package com.syvano.pos.volleyimageco.model;

import com.google.gson.JsonObject;

public class CommonResp {
    final String OK="0";
    final String ID_NODATA="200001";
    public String respId="";
    public JsonObject respData=null;
    public String errMsg="";
    public String errId="";
    private String resp_desc="返回为空";

    /**
     * True only when respId is exactly "0"; the empty default and the "-1" set on parse failures
     * both give false.
     */
    public boolean isSuccess(){
        return respId.equals(OK);
    }
    public boolean isNoData(){
        return respId.equals(ID_NODATA);
    }
    public String getRespId() {
        return respId;
    }

    public void setRespId(String respId) {
        this.respId = respId;
    }

    public JsonObject getRespData() {
        return respData;
    }

    public void setRespData(JsonObject respData) {
        this.respData = respData;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public String getErrId() {
        return errId;
    }

    public void setErrId(String errId) {
        this.errId = errId;
    }
    public String getResp_desc() {
        return resp_desc;
    }

    public void setResp_desc(String resp_desc) {
        this.resp_desc = resp_desc;
    }
}
