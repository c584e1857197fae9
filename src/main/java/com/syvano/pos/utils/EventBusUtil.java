/*
 * Wraps the default EventBus. The guarded register and unregister calls can be repeated, and the
 * post helpers send either a boxed Integer code or a MessageEvent carrying download state.
 */
package com.syvano.pos.utils;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus 封装。Integer 事件：1001 刷新门店列表，1002-1005 登录状态，1006-1008 管理页卡；
 * MessageEvent：1009 下载完成，1010 下载失败，1011 下载中
 */
public class EventBusUtil {

    public static void register(Object subscriber) {
        // EventBus throws when a subscriber is registered twice, so the check makes repeated calls
        // harmless.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void postEvent(int code) {
        // The int is autoboxed, so subscribers must take an Integer parameter to receive it.
        EventBus.getDefault().post(code);
    }

    public static void postEventRefreshStoreList() {
        postEvent(1001);
    }

    public static void postEventMessage(int state, String localApkUrl) {
        // Only state and the path are set; progress stays 0.
        MessageEvent event = new MessageEvent();
        event.state = state;
        event.localApkUrl = localApkUrl;
        EventBus.getDefault().post(event);
    }

    public static void postEventMessage(int state, float progress) {
        // Only state and progress are set; localApkUrl stays null.
        MessageEvent event = new MessageEvent();
        event.state = state;
        event.progress = progress;
        EventBus.getDefault().post(event);
    }

    /**
     * 安装包下载状态
     */
    public static class MessageEvent {
        public int state;
        public String localApkUrl;
        public float progress;
    }
}
