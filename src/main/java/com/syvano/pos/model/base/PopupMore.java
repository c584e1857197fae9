/*
 * Fixed pair of an icon resource id and a label for one row of the more menu.
 */
package com.syvano.pos.model.base;

/**
 * 更多菜单的一项：图标 + 文字
 */
public class PopupMore {

    private int iconRes;
    private String text;

    /**
     * There are no setters, so changing a row means building a new object.
     */
    public PopupMore(int iconRes, String text) {
        this.iconRes = iconRes;
        this.text = text;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getText() {
        return text;
    }
}
