/*
 * UI helpers for pixel conversion, date reformatting, keyboard handling, appending debug lines to
 * a log file and clickable trailing text. Screen height and input-method handling are delegated to
 * KeyboardView.
 */
package com.syvano.pos.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.syvano.pos.constant.AppConfig;
import com.syvano.pos.customview.KeyboardView;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 界面工具
 */
public class UiUtil {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 3 dp at density 1.5 is 4.5,
        // then 5.0, then 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 按正则分组拆分日期，再按 format 组合，例如 20170102 -> 2017-01-02；不匹配时原样返回
     */
    public static String formatDate2YMD(String date, String regPattern, String format) {
        // find() matches anywhere in the string, so surrounding text is ignored.
        Matcher matcher = Pattern.compile(regPattern).matcher(date);
        if (!matcher.find()) {
            return date;
        }
        Object[] groups = new Object[matcher.groupCount()];
        for (int i = 0; i < groups.length; i++) {
            groups[i] = matcher.group(i + 1);
        }
        // Groups are passed positionally. With (\d{4})(\d{2})(\d{2}) and "%s-%s-%s", three groups
        // fill three slots. An optional group that did not match prints as "null", and a format
        // with more slots than groups throws.
        return String.format(format, groups);
    }

    public static int getScreenHeight(Context context) {
        return KeyboardView.getScreenHeight(context);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 不弹系统键盘，保留光标
     */
    public static void hideInputMethodShowFocus(Activity activity, EditText editText) {
        KeyboardView.hideInputMethodShowFocus(activity, editText);
    }

    /**
     * 调试信息追加到 SD 卡日志目录
     */
    public static void saveCrashInfo2File(String info) {
        // The directory comes from external storage plus AppConfig.LOG_DIR. The mkdirs result is
        // ignored.
        File dir = new File(Environment.getExternalStorageDirectory(), AppConfig.LOG_DIR);
        dir.mkdirs();
        FileWriter writer = null;
        try {
            // The true flag appends, so log.txt grows with each call and never rotates.
            writer = new FileWriter(new File(dir, "log.txt"), true);
            writer.write(TimeUtils.timeFormat(new Date().getTime(), "yyyy-MM-dd HH:mm:ss") + " " + info + "\n");
        } catch (IOException e) {
            // Write failures are only printed.
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 文字后接一段可点击文字
     */
    public static void setTextViewClickableSpan(TextView textView, String text, String clickText, final View.OnClickListener listener) {
        // The clickable range starts right after text. For "Agree " and "terms" it covers indices
        // 6 to 11.
        SpannableString span = new SpannableString(text + clickText);
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                listener.onClick(widget);
            }
        }, text.length(), text.length() + clickText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(span);
        // Without LinkMovementMethod, the TextView never sends touches to the ClickableSpan.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
