/*
 * Converts amounts between fen as long and yuan as decimal text, using BigDecimal to avoid
 * floating-point error.
 */
package com.syvano.pos.utils;

import java.math.BigDecimal;

/**
 * 金额换算（分/元）
 */
public class NumberUtil {

    /**
     * 分 -> 元，两位小数
     */
    public static String getLongToDouble(long fen) {
        // 12345 gives "123.45", 100 gives "1.00" and -5 gives "-0.05". Moving the point already
        // leaves scale 2, so setScale needs no rounding.
        return BigDecimal.valueOf(fen).movePointLeft(2).setScale(2).toPlainString();
    }

    /**
     * 元 -> 分
     */
    public static long setDoubleToLong(String yuan) {
        // "12.345" becomes 1234.5 and rounds half up to 1235. Null throws NullPointerException;
        // non-numeric text throws NumberFormatException.
        return new BigDecimal(yuan.trim()).movePointRight(2).setScale(0, BigDecimal.ROUND_HALF_UP).longValue();
    }
}
