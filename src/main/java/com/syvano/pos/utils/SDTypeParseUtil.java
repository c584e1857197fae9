/*
 * Parses a numeric string into a float, double, long or int, and returns the caller's default
 * instead of throwing for null, empty or unparseable input.
 */
package com.syvano.pos.utils;

import android.text.TextUtils;

/**
 * 数字类型转换工具类
 * 
 * 防止空指针程序崩溃情况，解析失败都返回默认值
 * 
 * 参数都由使用者编写正确的类型
 * 
 * 
 */
public class SDTypeParseUtil {

	/**
	 * 从字符串获取Float,如果解析失败返回默认值
	 * 
	 * @param content
	 * @param defaultValue
	 * @return
	 */
	public static float getFloatFromString(String content, float defaultValue){
		
		if(!TextUtils.isEmpty(content)){
			try {
				// Float.parseFloat trims whitespace, so " 1.5 " gives 1.5, while "1,5" throws and
				// returns the default.
				return Float.parseFloat(content);
			} catch (Exception e) {
				return defaultValue;
			}
		}else{
			return defaultValue;
		}		
	}
	
	/**
	 * 从字符串获取Double,如果解析失败返回默认值
	 * 
	 * @param content
	 * @param defaultValue
	 * @return
	 */
	public static Double getDoubleFromString(String content, double defaultValue){
		
		if(!TextUtils.isEmpty(content)){
			try {
				// The result is boxed; "NaN" and "Infinity" also parse.
				return Double.parseDouble(content);
			} catch (Exception e) {
				return defaultValue;
			}
		}else{
			return defaultValue;
		}		
	}
	/**
	 * 从字符串获取Long,如果解析失败返回默认值
	 * 
	 * @param content
	 * @param defaultValue
	 * @return
	 */
	public static Long getLongFromString(String content, long defaultValue){
		
		if(!TextUtils.isEmpty(content)){
			try {
				// Long.parseLong does not trim, so " 12" gives the default, as does any value
				// beyond the long range.
				return Long.parseLong(content);
			} catch (Exception e) {
				return defaultValue;
			}
		}else{
			return defaultValue;
		}		
	}
	/**
	 * 从字符串获取int,如果解析失败返回默认值
	 * 
	 * @param content
	 * @param defaultValue
	 * @return
	 */
	public static int getIntFromString(String content, int defaultValue){
		
		if(!TextUtils.isEmpty(content)){
			try {
				// "2147483647" parses, while "2147483648" overflows int and returns the default.
				return Integer.parseInt(content);
			} catch (Exception e) {
				return defaultValue;
			}
		}else{
			return defaultValue;
		}		
	}
	
}
