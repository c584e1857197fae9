/*
 * Common envelope that every response model extends: the server's code and msg, with isSuccess
 * judging success by code alone.
 */
package com.syvano.pos.model.base;

import java.io.Serializable;

/**
 * 接口返回的公共部分：code 和 msg。code "0" 表示成功。
 */
public class BaseModel implements Serializable {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isSuccess() {
        // The literal comes first, so a null code gives false instead of throwing.
        return "0".equals(code);
    }
}
