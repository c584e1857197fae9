/*
 * Stand-in for the cashier SDK's CalendarUtil (vendor helper beside XyfPay): date formatting
 * through the JDK.
 */
package cn.sellalix.xyfcashiersdk.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CalendarUtil {

    /**
     * Now, in the given pattern (e.g. yyyyMMddHHmmss).
     */
    public static String getCurrentDate(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    /**
     * The date written in str with the given pattern, or null when str does not fit it.
     */
    public static Date string2Date(String str, String pattern) {
        if (str == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        format.setLenient(false);
        try {
            return format.parse(str);
        } catch (ParseException e) {
            return null;
        }
    }
}
