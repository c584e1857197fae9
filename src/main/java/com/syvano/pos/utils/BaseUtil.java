/*
 * Checks input with regular expressions; the phone check is delegated to StringUtils.
 */
package com.syvano.pos.utils;

/**
 * 格式校验
 */
public class BaseUtil {

    /**
     * 非负整数（金额，单位分）
     */
    public static boolean isMoney(String str) {
        // Requires at least one digit, so an empty string fails. "0" and "007" pass; a sign,
        // decimal point or space fails. No length bound is applied.
        return str != null && str.matches("^[0-9]+$");
    }

    /**
     * 11位手机号
     */
    public static boolean isphone(String phone) {
        return StringUtils.isPhoneNum(phone);
    }
}
