/*
 * Holds one shortcut entry's display name and maps that name to a drawable resource id through a
 * fixed chain of exact string matches; getIcon works the id out on each call and does not store
 * it.
 */
package com.syvano.pos.bean;

import com.syvano.pos.R;

public class DragItemBean {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIcon() {

        // The starting value is always overwritten, because the final else sets -1. Any name that
        // matches none of the literals, null included, yields -1, so callers must check for it
        // before loading an image.
        int defIcon = R.mipmap.g_tuangoukaquan;
        if ("会员".equals(name)) {
            defIcon = R.mipmap.g_member;
        } else if ("营销活动".equals(name)) {
            defIcon = R.mipmap.g_marketing_campaign;
        } else if ("日结".equals(name)) {
            defIcon = R.mipmap.g_day_clear;
        } else if ("团购卡券".equals(name)) {
            defIcon = R.mipmap.g_tuangoukaquan;
        } else if ("和包电子券".equals(name)) {
            defIcon = R.mipmap.g_he;
        } else if ("沃支付电子券".equals(name)) {
            defIcon = R.mipmap.g_wo;
        } else if ("腾瑞明验证".equals(name)) {
            defIcon = R.mipmap.g_v;
        } else if ("储值卡".equals(name)) {
            defIcon = R.mipmap.g_tuangoukaquan;
        } else if ("微信礼品卡".equals(name)) {
            defIcon = R.mipmap.g_lpk;
        } else if ("收起".equals(name)) {
            defIcon = R.mipmap.g_more;
        } else if ("更多".equals(name)) {
            defIcon = R.mipmap.g_more;
        } else {

            defIcon = -1;
        }
        return defIcon;
    }
}
