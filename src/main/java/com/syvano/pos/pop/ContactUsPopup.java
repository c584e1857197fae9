/*
 * Full-screen contact popup shown from the bottom, with two phone rows and a website row. Each row
 * runs its action and then dismisses, and a tap on the content background also dismisses. The
 * phone rows build a dial intent from a string resource. The website row checks the resource
 * address with isUrl before opening the in-app web page; otherwise only toasts are shown.
 */
package com.syvano.pos.pop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.syvano.pos.R;
import com.syvano.pos.activity.WebViewActivity;
import com.syvano.pos.utils.ToastUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ContactUsPopup extends PopupWindow {
    private Activity activity;

    public ContactUsPopup(Activity activity) {
        super();
        this.activity = activity;
        init();
    }


    private void init() {
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View conentView = inflater.inflate(R.layout.popup_contact_us, null);
        this.setContentView(conentView);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // A ColorDrawable made with no color is transparent, so the backdrop stays see-through.
        ColorDrawable dw = new ColorDrawable();
        this.setBackgroundDrawable(dw);
        this.setOutsideTouchable(true);
        this.setFocusable(false);
        conentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContactUsPopup.this.dismiss();
            }
        });
        conentView.findViewById(R.id.rlPhone1).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Any exception from startActivity, such as no app handling the dial
                        // intent, is printed and swallowed, and the popup still dismisses.
                        try {
                            activity.startActivity(getCallPhoneIntent(activity
                                    .getString(R.string.text_helpline_num)));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ContactUsPopup.this.dismiss();
                    }
                });

        // Same flow as the first phone row, using the hotline number resource instead.
        conentView.findViewById(R.id.rlPhone2).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            activity.startActivity(getCallPhoneIntent(activity
                                    .getString(R.string.text_hotline_num)));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ContactUsPopup.this.dismiss();
                    }
                });
        conentView.findViewById(R.id.rlURL).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 打开网站页面
                        showHTML(
                                activity,
                                activity.getString(R.string.text_wangcaiwebnum));
                        ContactUsPopup.this.dismiss();
                    }
                });
    }

    /**
     * Toggle: shows at the bottom of the anchor's window when hidden and dismisses otherwise.
     */
    public void showPopupWindow(View parent) {
        if (!this.isShowing()) {
            this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        } else {
            this.dismiss();
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and does not place the call itself.
     */
    public static Intent getCallPhoneIntent(String phoneNumber) {

        return new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + phoneNumber));
    }

    /**
     * When isUrl fails it has already shown its own toast, and this branch adds a second, more
     * general one.
     */
    public static void showHTML(Activity context, String url) {
        if (isUrl(url)) {
            WebViewActivity.toWebActivity(context, url, "");
        } else {
            ToastUtil.showToast("您设置的地址有误");
        }
    }


    /**
     * Null or empty input shows a toast and returns false without running the pattern. Otherwise
     * the pattern needs http or https, one or more dot-terminated labels and a final label, then
     * an optional path of word characters, hyphen, space, dot, slash, ?, %, & or =. A host with no
     * scheme fails, and so does a path containing #.
     */
    public static boolean isUrl(String url) {
        boolean result = false;
        if (TextUtils.isEmpty(url)) {
            ToastUtil.showToast("链接地址为空");
        } else {
            String regex = "http(s)?://([\\w-]+\\.)+[\\w-]+(/[\\w- ./?%&=]*)?";
            boolean isMatch = ContactUsPopup.match(regex, url);
            if (isMatch) {
                result = true;
            } else {
                ToastUtil.showToast("链接地址格式不正确");
            }
        }
        return result;
    }

    /**
     * matches() requires the whole string to fit, so any trailing text after a valid address makes
     * it fail; the pattern is compiled again on each call.
     */
    private static boolean match(String regex, String str) {
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(str);
        return matcher.matches();
    }

}
