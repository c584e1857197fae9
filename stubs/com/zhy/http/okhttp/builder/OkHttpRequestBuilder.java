/*
 * Replacement for okhttputils (com.zhy.http.okhttp), written for this project on okhttp3: base of
 * the request builders.
 */
package com.zhy.http.okhttp.builder;

import okhttp3.Request;

/**
 * Self-typed base so that url() and tag() keep the concrete builder type.
 */
public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder> {

    protected String url;
    protected Object tag;

    @SuppressWarnings("unchecked")
    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T tag(Object tag) {
        this.tag = tag;
        return (T) this;
    }

    /**
     * A request builder for the url and tag set so far.
     */
    protected Request.Builder newRequestBuilder() {
        Request.Builder builder = new Request.Builder().url(url);
        if (tag != null) {
            builder.tag(tag);
        }
        return builder;
    }
}
