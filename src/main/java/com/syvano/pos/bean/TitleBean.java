/*
 * Carries one public title string, with constant labels for coupon-type and terminal-type filters;
 * both "ALL" constants hold the same text, so an equality check cannot tell which one was used.
 */
package com.syvano.pos.bean;

public class TitleBean {

    public static final String TITLE_NAME_ALL = "全部";
    public static final String TITLE_NAME_DAI = "代金券";
    public static final String TITLE_NAME_TI = "提领券";
    public static final String TITLE_NAME_ZHE = "折扣券";
    public static final String TITLE_NAME_HUI = "优惠券";


    public static final String TITLE_TERMINAL_BODY = "实体终端";
    public static final String TITLE_TERMINAL_EPOS = "EPOS";
    public static final String TITLE_TERMINAL_ALL = "全部";

    public String name;

    public TitleBean(String name) {
        this.name = name;
    }
}
