/*
 * Replacement for okhttputils (com.zhy.http.okhttp), written for this project on okhttp3: POST of a
 * string body.
 */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * POST whose body is the given content (plain text unless a media type is set).
 */
public class PostStringBuilder extends OkHttpRequestBuilder<PostStringBuilder> {

    private String content = "";
    private MediaType mediaType = MediaType.parse("text/plain;charset=utf-8");

    public PostStringBuilder content(String content) {
        this.content = content;
        return this;
    }

    public PostStringBuilder mediaType(MediaType mediaType) {
        // A null type stays null here, so the body has no content type, while okhttputils falls
        // back to plain text.
        this.mediaType = mediaType;
        return this;
    }

    public RequestCall build() {
        return new RequestCall(newRequestBuilder().post(RequestBody.create(mediaType, content)).build());
    }
}
