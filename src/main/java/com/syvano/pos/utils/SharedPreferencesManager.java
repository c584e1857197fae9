/*
 * Keeps app settings in the private preferences file "info" behind a lazily created singleton: the
 * welcome image URL, bound POS id, login records, first-use flags and last settlement times. Every
 * method reads shPreferences, so getInstance must succeed first. Login records are stored once per
 * role by adding "manager" or "pos" to each key, and saveLoginRecord also records which role
 * logged in last. Every setter opens an editor and commits synchronously.
 */
package com.syvano.pos.utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.syvano.pos.application.WangCaiApplication;
import com.syvano.pos.bean.LoginRecord;

/**
 * @ClassName: SharedPreferencesManager
 */
public class SharedPreferencesManager {
	private static String INFO_TAG = "info";
	private static final String KEY_IMGURL_LAST = "lasturl";// 上一次加载得图片
	private static final String KEY_LOGIN_USERNAME = "username";// 用户名
	private static final String KEY_LOGIN_PWD = "pwd";// 密码
	private static final String KEY_LOGIN_POSID = "posId";
	private static final String KEY_LOGIN_BOOL_REMPWD = "rememberPwd";
	private static final String KEY_LOGIN_BOOL_BOOS = "isBoss";

	private static final String KEY_LAST_LOGIN_TYPE = "isManger";//上次是否以店长身份登录
	private static final String KEY_POSID_BIND = "KEY_POSID_BIND"; // 记录当前绑定的posid
	private static final String KEY_PRE_MANAGER="manager";
	private static final String KEY_PRE_POS="pos";
	/**
	 * Joined with a node id, so each id keeps its own first-login flag.
	 */
	private static final String KEY_PRE_FIRSTLOGIN = "isFirstLoginThisManagerID";//判断是否是第一次以该商户登录
	private static final String KEY_FIRST_USE_APP="first_use_app";//判断是否是第一次使用本应用
	private static final String KEY_SETTLE_LAST_TIME="last_settle_time"; //上次结算时间
	private static final String KEY_SHIFT_SETTLE_LAST_TIME="last_shift_settle_time"; //上次日结时间


	/**
	 * Shared instance; getInstance creates it on first call.
	 */
	private static SharedPreferencesManager sharedPreferencesManager;
	private SharedPreferences shPreferences;

	public static SharedPreferencesManager getInstance() {
		if (sharedPreferencesManager == null) {
			sharedPreferencesManager = new SharedPreferencesManager();
			Application application = null;
			try {
				// If the application lookup throws NullPointerException, the last activity's
				// Context is used instead.
				application = WangCaiApplication.getInstance();
			} catch (NullPointerException e) {
				e.printStackTrace();
			}
			if (application == null) {
				// Both Contexts open the same app-wide file under this name.
				sharedPreferencesManager.shPreferences = ActivityManager.getInstance().getLastActivity().getSharedPreferences(INFO_TAG, Context.MODE_PRIVATE);
			} else {
				sharedPreferencesManager.shPreferences = application.getSharedPreferences(INFO_TAG, Context.MODE_PRIVATE);
			}

		}
		return sharedPreferencesManager;
	}

	// 获取上次登陆的图片
	public String getLastImageUrlWel() {
		return shPreferences.getString(KEY_IMGURL_LAST, "");
	}

	// 存储此次得图片信息
	public void setLastImageUrlWel(String imageUrlLast) {
		Editor editor = shPreferences.edit();
		editor.putString(KEY_IMGURL_LAST, imageUrlLast);
		editor.commit();
	}

	public void setPosIdBind(String posIdBind) {
		Editor editor = shPreferences.edit();
		editor.putString(KEY_POSID_BIND, posIdBind);
		editor.commit();
	}

	public String getPosIdBind() {
		return shPreferences.getString(KEY_POSID_BIND, "");
	}

	//boolean  店长or操作员
	public LoginRecord getLoginRecord(boolean isManager){
		LoginRecord loginRecord = new LoginRecord();
		//操作员 or 店长
		String pre = isManager?KEY_PRE_MANAGER:KEY_PRE_POS;
		loginRecord.setPosId(shPreferences.getString(KEY_LOGIN_POSID+pre, ""));
		loginRecord.setUserName(shPreferences.getString(KEY_LOGIN_USERNAME+pre, ""));
		loginRecord.setPwd(shPreferences.getString(KEY_LOGIN_PWD+pre, ""));
		// Unsaved records default to empty strings, the requested role and remember-password true.
		loginRecord.setManager(shPreferences.getBoolean(KEY_LOGIN_BOOL_BOOS+pre, isManager));
		loginRecord.setRememberPwd(shPreferences.getBoolean(KEY_LOGIN_BOOL_REMPWD+pre,true));
		return loginRecord;
	}

	public boolean isManagerLastLogin(){
		// Defaults to true, so the manager role is assumed before any login is saved.
		return shPreferences.getBoolean(KEY_LAST_LOGIN_TYPE,true);
	}

	public void saveLoginRecord(LoginRecord loginRecord){
		String pre = loginRecord.isManager()?KEY_PRE_MANAGER:KEY_PRE_POS;

		Editor editor = shPreferences.edit();
		editor.putString(KEY_LOGIN_POSID+pre, loginRecord.getPosId());
		editor.putString(KEY_LOGIN_USERNAME+pre, loginRecord.getUserName());
		// The password is written only when remember is set; otherwise any stored password for
		// this role is removed.
		if (loginRecord.isRememberPwd()) {
			editor.putString(KEY_LOGIN_PWD+pre, loginRecord.getPwd());
		} else {
			editor.remove(KEY_LOGIN_PWD+pre);
		}
		editor.putBoolean(KEY_LOGIN_BOOL_REMPWD + pre, loginRecord.isRememberPwd());
		editor.putBoolean(KEY_LOGIN_BOOL_BOOS + pre, loginRecord.isManager());
		// This key has no suffix, so it tracks the latest login of either role and is what
		// isManagerLastLogin reads.
		editor.putBoolean(KEY_LAST_LOGIN_TYPE,loginRecord.isManager());
		// commit writes all these changes together and returns only after the write.
		editor.commit();
	}

	public void setFirstLoginManagerID(String node_id,boolean isFirstLogin){
		Editor editor = shPreferences.edit();
		editor.putBoolean(KEY_PRE_FIRSTLOGIN+node_id, isFirstLogin);
		editor.commit();
	}

	public boolean isFirstLoginManagerID(String node_id){
		// An id that was never set reads as a first login.
		return shPreferences.getBoolean(KEY_PRE_FIRSTLOGIN+node_id,true);
	}

	public boolean isFirstUseApp(){
		// Stays true until setFirstUseApp(false) is called.
		return shPreferences.getBoolean(KEY_FIRST_USE_APP,true);
	}

	public void setFirstUseApp(boolean isFirstUseApp){
		Editor editor = shPreferences.edit();
		editor.putBoolean(KEY_FIRST_USE_APP, isFirstUseApp);
		editor.commit();
	}

	/**
	 * Settlement times are stored as the caller's strings; unset values read as empty.
	 */
	public void setLastSettleTime(String lastSettleTime){
		Editor editor = shPreferences.edit();
		editor.putString(KEY_SETTLE_LAST_TIME, lastSettleTime);
		editor.commit();
	}

	public String getLastSettleTime() {
		return shPreferences.getString(KEY_SETTLE_LAST_TIME,"");
	}

	public void setLastDailySettleTime(String lastSettleTime) {
		Editor editor = shPreferences.edit();
		editor.putString(KEY_SHIFT_SETTLE_LAST_TIME, lastSettleTime);
		editor.commit();
	}

	public String getLastDailySettleTime() {
		return shPreferences.getString(KEY_SHIFT_SETTLE_LAST_TIME,"");
	}


}
