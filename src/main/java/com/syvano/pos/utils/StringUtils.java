/*
 * Small string helpers for checks, masking, padding and building URL query strings.
 */
package com.syvano.pos.utils;

import android.widget.EditText;

import java.util.Map;

/**
 * 字符串工具
 */
public class StringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * 批次号/凭证号左补0到6位
     */
    public static String appendZero(String str) {
        // Strings of 6 characters or more are returned unchanged: "123" gives "000123", "1234567"
        // stays as it is.
        if (str == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(str);
        while (sb.length() < 6) {
            sb.insert(0, '0');
        }
        return sb.toString();
    }

    /**
     * 注册密码规则：6-20位字母或数字
     */
    public static boolean checkPWD(String pwd) {
        // ASCII letters and digits only, so any symbol, space or non-Latin character fails.
        return pwd != null && pwd.matches("^[0-9A-Za-z]{6,20}$");
    }

    /**
     * 输入框文字，去掉换行
     */
    public static String getStringNoHuangHan(EditText editText) {
        // Removes CR and LF only; other whitespace stays.
        return editText.getText().toString().replace("\r", "").replace("\n", "");
    }

    /**
     * url后追加参数 key=value
     */
    public static String handlerUrlAddParams(String url, Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            // Only values are percent-encoded; keys are appended as given. Pairs follow the map's
            // iteration order, and an empty map leaves the url unchanged.
            String value = entry.getValue() == null ? "" : android.net.Uri.encode(entry.getValue());
            sb.append(entry.getKey()).append('=').append(value);
        }
        return handlerUrlAddParams(url, sb.toString());
    }

    /**
     * url后追加参数串：url以?或&结尾时直接拼接，含?时用&，否则用?
     */
    public static String handlerUrlAddParams(String url, String params) {
        if (isEmpty(params)) {
            return url;
        }
        // "a?" plus "y=2" gives "a?y=2". "a?x=1" gives "a?x=1&y=2", and "a" gives "a?y=2".
        if (url.endsWith("?") || url.endsWith("&")) {
            return url + params;
        }
        return url + (url.contains("?") ? "&" : "?") + params;
    }

    /**
     * 隐藏中间部分（保留前3后4位）
     */
    public static String hideMiddlePart(String str) {
        // With 7 or fewer characters, the kept 3 and 4 would overlap, so the string is returned
        // unmasked. "13812345678" gives "138****5678".
        if (str == null || str.length() <= 7) {
            return str;
        }
        return str.substring(0, 3) + "****" + str.substring(str.length() - 4);
    }

    public static boolean isPhoneNum(String phone) {
        // Exactly 11 digits starting with 1.
        return phone != null && phone.matches("^1[0-9]{10}$");
    }

    /**
     * 银行卡号：保留前6后4位
     */
    public static String subBankCardNum(String cardNo) {
        if (cardNo == null || cardNo.length() <= 10) {
            return cardNo;
        }
        // Always six asterisks, so the output length is fixed at 16, whatever the input length.
        return cardNo.substring(0, 6) + "******" + cardNo.substring(cardNo.length() - 4);
    }

    /**
     * 过长的会员号：保留前4后4位
     */
    public static String subString(String str) {
        if (str == null || str.length() <= 12) {
            return str;
        }
        // The result is always 11 characters: 4, "..." and 4.
        return str.substring(0, 4) + "..." + str.substring(str.length() - 4);
    }
}
