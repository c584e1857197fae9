/*
 * Converts time strings between patterns, builds query boundaries and reads calendar fields.
 * Everything goes through the private format and parse helpers. They use Locale.CHINA, so the
 * device locale does not change the output, while the device default time zone still applies.
 */
package com.syvano.pos.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具。服务器时间为 yyyyMMddHHmmss，界面日期为 yyyy-MM-dd。
 */
public class TimeUtils {

    /** 服务器时间格式 */
    private static final String PATTERN_SERVER = "yyyyMMddHHmmss";
    /** 界面日期格式（日期选择） */
    private static final String PATTERN_DES = "yyyy-MM-dd";

    private static String format(Date date, String pattern) {
        // A new SimpleDateFormat each call, because that class is not thread-safe to share.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    private static Date parse(String time, String pattern) {
        if (time == null) {
            return null;
        }
        try {
            // DateFormat.parse reads from the start and can ignore trailing text. The default
            // lenient mode also rolls over out-of-range fields rather than failing.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 时间格式转换，无法解析时原样返回
     */
    public static String turnTimeDesToPattenNew(String time, String fromPattern, String toPattern) {
        Date date = parse(time, fromPattern);
        // Returning the input on failure means the caller can't tell a converted value from an
        // unconverted one.
        return date == null ? time : format(date, toPattern);
    }

    /**
     * 转为界面日期 yyyy-MM-dd
     */
    public static String turnTimeDesToPattenOne(String time, String fromPattern) {
        return turnTimeDesToPattenNew(time, fromPattern, PATTERN_DES);
    }

    /**
     * 界面日期转为服务器时间（当天 00:00:00）
     */
    public static String turnTimeDesToPattenTwo(String time, String fromPattern) {
        return turnTimeDesToPattenTwo(time, fromPattern, false);
    }

    /**
     * 界面日期转为服务器时间，endOfDay 为 true 时取当天 23:59:59
     */
    public static String turnTimeDesToPattenTwo(String time, String fromPattern, boolean endOfDay) {
        Date date = parse(time, fromPattern);
        if (date == null) {
            return time;
        }
        // Only the date part of the input is kept, and the time of day is replaced by the fixed
        // start or end of day.
        return format(date, "yyyyMMdd") + (endOfDay ? "235959" : "000000");
    }

    /**
     * 班结时间 yyyyMMddHHmmss -> yyyy.MM.dd HH:mm:ss
     */
    public static String formatSettleTime(String time) {
        return turnTimeDesToPattenNew(time, PATTERN_SERVER, "yyyy.MM.dd HH:mm:ss");
    }

    /**
     * 上次日结时间 yyyyMMddHHmmss -> yyyy.MM.dd，空串原样返回
     */
    public static String formatShiftSettleTime(String time) {
        return turnTimeDesToPattenNew(time, PATTERN_SERVER, "yyyy.MM.dd");
    }

    /** 今天 yyyy-MM-dd */
    public static String getCurrentDataDes() {
        return format(new Date(), PATTERN_DES);
    }

    /** 今天 yyyy.MM.dd */
    public static String getCurrentDottedDate() {
        return format(new Date(), "yyyy.MM.dd");
    }

    /** 当前时间 yyyyMMddHHmmss */
    public static String getCurrentServerTime() {
        return format(new Date(), PATTERN_SERVER);
    }

    /**
     * 日期选择结果转为 yyyy-MM-dd，month 从0开始
     */
    public static String getDateDes(int year, int month, int day) {
        // month + 1 turns the 0-based picker month into calendar numbering, and %04d and %02d pad
        // each field.
        return String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, day);
    }

    private static Calendar calendar(String des) {
        // Starts from now, so an unparseable des makes the getters below return today's fields.
        Calendar calendar = Calendar.getInstance();
        Date date = parse(des, PATTERN_DES);
        if (date != null) {
            calendar.setTime(date);
        }
        return calendar;
    }

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /** 月份从0开始（DatePickerDialog） */
    public static int getCurrentMonth() {
        return Calendar.getInstance().get(Calendar.MONTH);
    }

    public static int getCurrentDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    public static int getCurrentYear(String des) {
        return calendar(des).get(Calendar.YEAR);
    }

    public static int getCurrentMonth(String des) {
        return calendar(des).get(Calendar.MONTH);
    }

    public static int getCurrentDay(String des) {
        return calendar(des).get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 列表时间 yyyyMMddHHmmss -> yyyy-MM-dd
     */
    public static String getTimeDesc(String time) {
        return turnTimeDesToPattenNew(time, PATTERN_SERVER, PATTERN_DES);
    }

    /** 毫秒 -> yyyy-MM-dd */
    public static String timeFormat(long time) {
        return format(new Date(time), PATTERN_DES);
    }

    public static String timeFormat(long time, String pattern) {
        return format(new Date(time), pattern);
    }

    /**
     * 时间串转毫秒，无法解析时为0
     */
    public static long timeFormatData(String time, String pattern) {
        Date date = parse(time, pattern);
        // Failure gives 0, the epoch, which can't be told apart from a real value of 0.
        return date == null ? 0 : date.getTime();
    }

    /** yyyyMMddHHmmss 转毫秒 */
    public static long timeFormatData(String time) {
        return timeFormatData(time, PATTERN_SERVER);
    }
}
