/*
 * Holds, as public string constants, the response codes that server replies are compared against,
 * and the fixed message text for the no-result code. Everything is static, so nothing needs an
 * instance.
 */
package com.syvano.pos.volleyimageco.config;

/**
 * 服务器返回的配置信息考虑放这里
 * 
 */
public class RespConfig {
	/**
	 * 正常接口地址
	 */
	public static final String RESP_ID_OK = "0";
	public static final String RESP_ID_OK_POSINFO = "1";

	/**
	 * 接口地址：web服务器链接超时
	 */
	public static final String RESP_ID_OUTTIME = "99999";

	/**
	 * 接口地址：web服务器链接超时(绑定POS重新加载)
	 */
	public static final String RESP_ID_OUTTIME_bindpos_reload = "99997";

	
	/**
	 * 接口地址：java重要的接口超时
	 */
	public static final String RESP_ID_OUTTIME_1 = "99998";
	
	/**
	 * 接口地址：java不太重要的接口超时
	 */
	public static final String RESP_ID_OUTTIME_2 = "99996";
	
	/**
	 * 接口地址：找不到POS信息等
	 */
	public static final String RESP_ID_UNBIND_POS = "9999";

	
	/**
	 * 接口地址(通用case)：未查询到相关结果
	 */
	public static final String RESP_ID_NODATA = "200001";
	
	/**
	 * 接口地址(特殊case)：未找到码上送详情
	 */
	public static final String RESP_ID_NOFOUND_SENDDETAIL = "201";
	

	/**
	 * 接口地址(通用case)：未查询到相关结果
	 */
	public static String getDesNoData(){
		// Returns the same literal on every call. It pairs with RESP_ID_NODATA, which carries the
		// same comment.
		return "未查询到相关结果";
	}
	
}
