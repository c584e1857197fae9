/*
 * Plain holder for one login: three strings (posId, userName, pwd) and two flags (manager,
 * rememberPwd). Both flags are false on a new instance, and the strings stay null until set. Every
 * field has a matching getter and setter that pass the value through unchanged, so callers build a
 * record field by field before saving it.
 */
package com.syvano.pos.bean;

/**
 * 登录记录：店长（商户）或收银员的登录信息，保存在 SharedPreferences
 */
public class LoginRecord {

    /** 终端号（收银员） */
    private String posId;
    /** 用户名 */
    private String userName;
    /** 密码 */
    private String pwd;
    /** 是否店长登录 */
    private boolean manager;
    /** 是否记住密码 */
    private boolean rememberPwd;

    public String getPosId() {
        return posId;
    }

    public void setPosId(String posId) {
        this.posId = posId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public boolean isManager() {
        return manager;
    }

    public void setManager(boolean manager) {
        this.manager = manager;
    }

    public boolean isRememberPwd() {
        return rememberPwd;
    }

    public void setRememberPwd(boolean rememberPwd) {
        this.rememberPwd = rememberPwd;
    }
}
