/*
 * Full-screen share popup that sends one fixed webpage card to WeChat, either to a chat (first
 * row) or to the timeline (second row). The constructor creates and registers the WeChat API
 * before building the view, so both row handlers can send at once. Each row first notifies the
 * optional listener with its position, then builds the message from string and image resources,
 * sends it and dismisses. A tap on the background dismisses without sharing.
 */
package com.syvano.pos.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.syvano.pos.R;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.tencent.mm.sdk.platformtools.Util;

public class SharePopup extends PopupWindow {
    /**
     * The same id is given to both createWXAPI and registerApp.
     */
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private Activity activity;
    private IWXAPI api;
    private OnPopupItemClickListener mOnPopupItemClickListener;

    public SharePopup(Activity activity) {
        super();
        this.activity = activity;
        // The third argument, false, asks the SDK not to check the app signature.
        this.api = WXAPIFactory.createWXAPI(this.activity, APP_ID, false);
        this.api.registerApp(APP_ID);
        init();
    }

    private void init() {
        // Init LayoutInflater.
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Set content view
        View conentView = inflater.inflate(R.layout.popup_share, null);
        setContentView(conentView);

        // Set default witdth and height
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        // Instance colorDrawable
        ColorDrawable dw = new ColorDrawable();
        this.setBackgroundDrawable(dw);

        this.setOutsideTouchable(true);
        this.setFocusable(false);

        // Set user oprate callback
        conentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharePopup.this.dismiss();
            }
        });

        conentView.findViewById(R.id.llWeiXin).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener hears position 0 before the message is built, so it fires
                        // whether or not the send succeeds.
                        if (mOnPopupItemClickListener != null) {
                            mOnPopupItemClickListener.onPopupItemClick(v, 0);
                        }
                        WXWebpageObject webpage = new WXWebpageObject();
                        // Title, description, link and thumbnail all come from resources, so both
                        // rows share the same content.
                        webpage.webpageUrl = activity.getResources().getString(R.string.share_webpageUrl);
                        WXMediaMessage msg = new WXMediaMessage(webpage);
                        msg.title = activity.getResources().getString(R.string.share_title);
                        msg.description = activity.getResources().getString(R.string.share_description);
                        // The thumbnail bitmap is turned into the byte array that thumbData
                        // carries.
                        Bitmap thumb = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.share_icon);
                        msg.thumbData = Util.bmpToByteArray(thumb, true);

                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = buildTransaction("webpage");
                        req.message = msg;
                        // WXSceneSession targets a chat conversation.
                        req.scene = SendMessageToWX.Req.WXSceneSession;

                        // The return value of sendReq is ignored, and the popup dismisses either
                        // way.
                        api.sendReq(req);
                        SharePopup.this.dismiss();
                    }
                });

        conentView.findViewById(R.id.llPengYouQuan).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnPopupItemClickListener != null) {
                            mOnPopupItemClickListener.onPopupItemClick(v, 1);
                        }
                        WXWebpageObject webpage = new WXWebpageObject();
                        webpage.webpageUrl = activity.getResources().getString(R.string.share_webpageUrl);
                        WXMediaMessage msg = new WXMediaMessage(webpage);
                        msg.title = activity.getResources().getString(R.string.share_title);
                        msg.description = activity.getResources().getString(R.string.share_description);
                        Bitmap thumb = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.share_icon);
                        msg.thumbData = Util.bmpToByteArray(thumb, true);

                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = buildTransaction("webpage");
                        req.message = msg;
                        // WXSceneTimeline posts to the timeline instead of a chat; the message is
                        // otherwise the same as the first row's, and the listener hears position
                        // 1.
                        req.scene = SendMessageToWX.Req.WXSceneTimeline;

                        api.sendReq(req);
                        SharePopup.this.dismiss();
                    }
                });
    }

    /**
     * Show popupWindow
     *
     * @param parent
     */
    public void showPopupWindow(View parent) {
        // Toggle: shows at the bottom of the anchor's window when hidden and dismisses otherwise.
        if (!this.isShowing()) {
            this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        } else {
            this.dismiss();
        }
    }

    /**
     * A null type yields the bare millisecond string; otherwise the type is prefixed, so "webpage"
     * at 123456 ms gives "webpage123456".
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis())
                : type + System.currentTimeMillis();
    }

    /**
     * Dismiss the popupWindow.
     */
    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Positions: 0 for a chat share, 1 for a timeline share.
     */
    public interface OnPopupItemClickListener {
        void onPopupItemClick(View view, int position);
    }

    public void setOnPopupItemClickListener(
            OnPopupItemClickListener onPopupItemClickListener) {
        this.mOnPopupItemClickListener = onPopupItemClickListener;
    }
}
