/*
 * Immutable pair of a tag and its content, both fixed at construction and exposed only through
 * getters.
 */
package com.syvano.pos.bean;

/**
 * 一行标签 + 内容
 */
public class ItemBean {

    private String tag;
    private String content;

    public ItemBean(String tag, String content) {
        this.tag = tag;
        this.content = content;
    }

    public String getTag() {
        return tag;
    }

    public String getContent() {
        return content;
    }
}
