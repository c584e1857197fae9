/*
 * Sends typed requests to the external payment app and turns its answers back into objects by
 * reflection. send stores the caller's callback in the single instance, copies every declared
 * field of the request into Intent extras named after the fields, and starts the activity with
 * request code 1. The host Activity must pass its onActivityResult to this class, which fills an
 * SHHSResult through its setters and calls the stored callback. Only the latest callback is kept,
 * so requests must not overlap.
 */
package com.syvano.pos.shhs;

import android.app.Activity;
import android.content.Intent;

import com.syvano.pos.utils.ToastUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class SHHSUtils {
    /**
     * Overwritten on every send and never cleared, so a later result can reach an earlier caller's
     * callback if no new send happened in between.
     */
    private SHHSCallBack mSHHSCallBack;
    private static SHHSUtils mSHHSUtils;
    private final int REQUEST_CODE = 1;

    private SHHSUtils() {
    }

    public static SHHSUtils getInstance() {
        if (mSHHSUtils == null) {
            synchronized (SHHSUtils.class) {
                mSHHSUtils = new SHHSUtils();
            }
        }
        return mSHHSUtils;
    }

    /**
     * 调用栅格工具类发送请求
     */
    public void send(Activity activity, SHHSRequest request, SHHSCallBack shhsCallBack) {
        try {
            this.mSHHSCallBack = shhsCallBack;
            // A null activity, a null request or transaction type -1 sends nothing, and the
            // callback stored just above will still get the next result.
            if (activity != null && request != null && request.getTransType() != -1) {
                Intent intent = new Intent("android.intent.action.NEWLAND.PAYMENT");
                Field[] fields = request.getClass().getDeclaredFields();
                for (Field field : fields) {
                    field.setAccessible(true);
                    // int and long fields come back boxed and are never null here, so they are
                    // always put. Reference fields that are null are skipped.
                    if (field.get(request) != null) {
                        if (field.getType() == int.class) {
                            intent.putExtra(field.getName(), (int) field.get(request));
                        } else if (field.getType() == long.class) {
                            intent.putExtra(field.getName(), (long) field.get(request));
                        } else {
                            // Every field that is not int or long is cast to String, so request
                            // fields must be int, long or String.
                            intent.putExtra(field.getName(), (String) field.get(request));
                        }
                    }
                }
                activity.startActivityForResult(intent, REQUEST_CODE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A missing Intent only shows a toast, and the callback is not called. resultCode is never
        // checked.
        if (data == null) {
            ToastUtil.showToast("返回数据为空");
        } else {
            try {
                if (requestCode == REQUEST_CODE && mSHHSCallBack != null) {
                    SHHSResult resultData = new SHHSResult();
                    Field[] fields = resultData.getClass().getDeclaredFields();
                    for (Field field : fields) {
                        field.setAccessible(true);
                        // Fields with no matching extra keep SHHSResult's defaults. For fields
                        // that do match, int and long fall back to -1.
                        if (data.hasExtra(field.getName())) {
                            // Each field needs a setter named after it, for example field cardNo
                            // needs setCardNo(String). If one is missing, the exception skips the
                            // rest of the fields and the callback too.
                            Method m = resultData.getClass().getDeclaredMethod("set" + getMethodName(field.getName()), field.getType());
                            if (field.getType() == int.class) {
                                m.invoke(resultData, data.getIntExtra(field.getName(), -1));
                            } else if (field.getType() == long.class) {
                                m.invoke(resultData, data.getLongExtra(field.getName(), -1));
                            } else {
                                m.invoke(resultData, data.getStringExtra(field.getName()));
                            }
                        }
                    }
                    mSHHSCallBack.onSHHSCallBack(resultData);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 把一个字符串的第一个字母大写
     */
    private String getMethodName(String fildeName) {
        // Only an ASCII lowercase first byte is changed, by shifting it from 'a' to 'A', so
        // "track2" becomes "Track2" and "Track2" stays as it is.
        byte[] items = fildeName.getBytes();
        if (items[0] >= 'a' && items[0] <= 'z')
            items[0] = (byte) ((char) items[0] - 'a' + 'A');
        return new String(items);
    }

    public interface SHHSCallBack {
        void onSHHSCallBack(SHHSResult result);
    }

}
