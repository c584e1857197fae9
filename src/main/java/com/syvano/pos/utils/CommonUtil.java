/*
 * Rejects rapid repeat clicks using one static timestamp shared by all callers: it returns true
 * when the last accepted click was under 800 ms ago.
 */
package com.syvano.pos.utils;

/**
 * 公共方法
 */
public class CommonUtil {
    //防正快速连点击设置
    private static final long CLICK_INTER_TIME = 800; //毫秒
    private static long lastClickTime;

    /**
     * 防快速
     *
     * @return true点击太快了
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // Rejected clicks leave lastClickTime unchanged, so the window runs from the last accepted
        // click. For example, acceptance at 1000 means 1500 returns true and 1900 returns false. A
        // gap of zero or less is accepted.
        if (0 < timeD && timeD < CLICK_INTER_TIME) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
