/*
 * Process-wide singleton for runtime settings. It reads and writes the print type and printer
 * address through SharedPreferencesUtils and owns one signature PNG in the app cache directory. It
 * also holds a one-shot flag for the update prompt, along with small UI helpers for the version
 * dot, a spinning icon and the custom keyboard. Its signature file links the pieces: a signing
 * screen writes the file, addUserSignToPrintModel appends a print item only while the file exists,
 * and deleteImage removes it.
 */
package com.syvano.pos.constant;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syvano.pos.application.WangCaiApplication;
import com.syvano.pos.cachemanager.VersionManager;
import com.syvano.pos.customview.KeyboardView;
import com.syvano.pos.model.base.CompleteOrderModel;
import com.syvano.pos.model.base.PrintJsonModel;
import com.syvano.pos.utils.SharedPreferencesUtils;

import java.io.File;
import java.math.BigDecimal;
import java.util.List;

/**
 * 运行时配置：打印方式、蓝牙打印机地址、电子签名图片、升级提示
 */
public class Config {

    /**
     * Preference keys shared by the getter and setter pairs below; changing one orphans values
     * saved under the old key.
     */
    private static final String KEY_PRINT_TYPE = "print_type";
    private static final String KEY_BLUETOOTH_ADR = "bluetooth_adr";

    /**
     * Created lazily by the synchronized getInstance, so two threads racing on first use still get
     * the same object.
     */
    private static Config instance;

    /** 打印类型：内置打印机（0）；外接蓝牙打印机为 1 */
    public int normolType = 0;
    /** 签名打印项的类型，也是签名文字的 Intent 参数名 */
    public String UserSign = "UserSign";
    /** 电子签名图片（签名弹窗保存） */
    public String path;
    /** 电子签名图片（签名页保存），与 path 为同一文件 */
    public String imageSavePath;

    /** 本次登录是否还未提示过升级 */
    private boolean promptUpdate = true;

    private Config() {
        // The constructor needs WangCaiApplication.getInstance() to be ready, so the first
        // getInstance call must come after the application object exists.
        path = new File(WangCaiApplication.getInstance().getCacheDir(), "user_sign.png").getAbsolutePath();
        // Both names point at the same absolute path string, so writing through either one
        // replaces the single signature file.
        imageSavePath = path;
    }

    public static synchronized Config getInstance() {
        if (instance == null) {
            instance = new Config();
        }
        return instance;
    }

    /**
     * 每次登录只提示一次升级
     */
    public boolean isPromptUpdate() {
        // This is a read-and-clear: the first call after construction or initConfigDate returns
        // true, and every later call returns false. Calling it just to check the value therefore
        // uses up the prompt.
        boolean prompt = promptUpdate;
        promptUpdate = false;
        return prompt;
    }

    /**
     * 退出登录时重置
     */
    public void initConfigDate() {
        promptUpdate = true;
    }

    /**
     * 有新版本时显示红点
     */
    public void showRed(ImageView red) {
        // GONE rather than INVISIBLE, so the dot takes no layout space when there is no new
        // version.
        red.setVisibility(VersionManager.getInstance().isHaveNewVersion() ? View.VISIBLE : View.GONE);
    }

    /**
     * 加载中图标旋转
     */
    public void refreshAnimation(Context context, ImageView imageView) {
        // Pivots are 0.5 of the view's own size, so the icon spins about its centre.
        RotateAnimation animation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        // One full turn per 1000 ms, repeated with no end, and a linear interpolator keeps the
        // speed constant. It runs until the caller clears the view's animation.
        animation.setDuration(1000);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setInterpolator(new LinearInterpolator());
        imageView.startAnimation(animation);
    }

    public int getPrintType() {
        // Falls back to normolType (0) when nothing is saved. Passing an int default makes the
        // stored value come back as an Integer, which the cast unboxes.
        return (int) SharedPreferencesUtils.getParam(WangCaiApplication.getInstance(), KEY_PRINT_TYPE, normolType);
    }

    public void setPrintType(int printType) {
        SharedPreferencesUtils.setParam(WangCaiApplication.getInstance(), KEY_PRINT_TYPE, printType);
    }

    public void setBlueToothAdr(String address) {
        SharedPreferencesUtils.setParam(WangCaiApplication.getInstance(), KEY_BLUETOOTH_ADR, address);
    }

    /**
     * 签名图片，没有时为 null
     */
    public Bitmap getUserSignImage() {
        // Returns null when there is no file. BitmapFactory.decodeFile also returns null for a
        // file it cannot decode.
        return new File(path).exists() ? BitmapFactory.decodeFile(path) : null;
    }

    public void deleteImage() {
        // The delete result is ignored, so a missing file is a silent no-op.
        new File(path).delete();
    }

    /**
     * 有签名图片时在商户联末尾加签名打印项
     */
    public List<PrintJsonModel> addUserSignToPrintModel(List<PrintJsonModel> printJsonModels) {
        // This mutates the caller's list in place and returns the same reference. A null list
        // comes back as null, and with no signature file the list is left unchanged. The added
        // item carries only the type UserSign and no other data.
        if (printJsonModels != null && new File(path).exists()) {
            PrintJsonModel sign = new PrintJsonModel();
            sign.setType(UserSign);
            printJsonModels.add(sign);
        }
        return printJsonModels;
    }

    /**
     * 签名板上显示的文字：交易流水号
     */
    public String getUserSignText(CompleteOrderModel model) {
        // Each level may be absent, and every such case yields "". LinePathView.init draws no text
        // for an empty string.
        if (model == null || model.getData() == null || model.getData().getTrace_info() == null) {
            return "";
        }
        return model.getData().getTrace_info().getPos_seq();
    }

    /**
     * 金额保留两位小数，无法解析时原样返回
     */
    public String roundToTwoDecimals(String num) {
        try {
            // HALF_UP rounding, for example "12.345" becomes "12.35" and "5" becomes "5.00".
            // toPlainString avoids exponent form, so "1E+3" becomes "1000.00". A non-number such
            // as "abc" is returned unchanged, and null makes the constructor throw, so null is
            // returned.
            return new BigDecimal(num).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (Exception e) {
            return num;
        }
    }

    /**
     * 输入框不弹系统键盘（用自带数字键盘）
     */
    public void initInputType(Activity activity, EditText editText) {
        KeyboardView.hideInputMethodShowFocus(activity, editText);
    }

    /**
     * 用自带键盘输入，不弹系统键盘
     */
    public void showKeyboard(KeyboardView keyboard, EditText editText, LinearLayout container) {
        // Focusing the field then no longer raises the system keyboard, and the custom keyboard is
        // attached to it inside the given container.
        editText.setShowSoftInputOnFocus(false);
        keyboard.showKeyboard(editText, container);
    }
}
