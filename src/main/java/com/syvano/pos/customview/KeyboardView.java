/*
 * A numeric on-screen keyboard that types into a bound EditText in place of the system keyboard.
 * It starts hidden; showKeyboard binds a field through setEditText, which also suppresses the
 * system keyboard, and can shift a container up so the field stays above the keyboard. Every key
 * press goes through onClick to confirm, delete or other, which edit the field's Editable at the
 * cursor according to inputType. Confirm hands off to an OnConfirmListener if one is set,
 * otherwise hideKeyboard restores the container offset and hides the view.
 */
package com.syvano.pos.customview;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.syvano.pos.R;

import java.lang.reflect.Method;

public class KeyboardView extends FrameLayout implements View.OnClickListener{

    public static int NONE = 0;
    public static int AUTO_SPACE = 1;
    public static int NUMBER = 2;
    public static int NUMBER_DECIMAL = 3;

    private int inputType = NONE;
    /**
     * Group size for AUTO_SPACE mode: a space goes after every 4 characters.
     */
    private int autoSpaceNum = 4;

    private EditText editText;
    private Editable editable;
    private Context context;
    private Button btn_confirm;
    private ViewGroup contentContainer;
    private OnConfirmListener mOnConfirmListener;





    public KeyboardView(Context context) {
        this(context, null);
    }

    public KeyboardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflate(context, R.layout.view_keyboard, this);

        // Stays hidden until showKeyboard is called.
        setVisibility(GONE);

        btn_confirm = (Button)findViewById(R.id.btn_confirm);
        btn_confirm.setOnClickListener(this);

        findViewById(R.id.btn_1).setOnClickListener(this);
        findViewById(R.id.btn_2).setOnClickListener(this);
        findViewById(R.id.btn_3).setOnClickListener(this);
        findViewById(R.id.btn_4).setOnClickListener(this);
        findViewById(R.id.btn_5).setOnClickListener(this);
        findViewById(R.id.btn_6).setOnClickListener(this);
        findViewById(R.id.btn_7).setOnClickListener(this);
        findViewById(R.id.btn_8).setOnClickListener(this);
        findViewById(R.id.btn_9).setOnClickListener(this);
        findViewById(R.id.btn_0).setOnClickListener(this);
        findViewById(R.id.btn_point).setOnClickListener(this);

        findViewById(R.id.btn_delete).setOnClickListener(this);
        ((LongClickButton)findViewById(R.id.btn_delete)).setLongClickRepeatListener(new LongClickButton.LongClickRepeatListener() {
            @Override
            public void repeatAction(View view) {
                delete();
            }
        });
    }


    public void showKeyboard(final EditText et) {
        setEditText(et);
        if(getVisibility() == GONE) {
            setVisibility(VISIBLE);
        }
    }

    /**
     * The container is stored so that confirm, when no listener is set, can slide it back through
     * hideKeyboard.
     */
    public void showKeyboard(final EditText et, final ViewGroup contentContainer) {
        this.contentContainer = contentContainer;
        setEditText(et);
        setVisibility(VISIBLE);
        final int[] location = new int[2];
        et.getLocationOnScreen(location);

        // Posted so the check runs after layout, when this view's height is measured. Example:
        // screen 1920, keyboard 600, field 100 at y 1500; the limit is 1220, so the container
        // moves by -280 and the field's bottom lands at 1320, the keyboard's top.
        post(new Runnable() {
            @Override
            public void run() {
                // 需要偏移
                if (location[1] > getScreenHeight(context) - KeyboardView.this.getHeight() - et.getHeight()) {
                    AnimatorSet set = new AnimatorSet();
                    set.playTogether(
                            ObjectAnimator.ofFloat(contentContainer, "translationY",
                                    getScreenHeight(context) - KeyboardView.this.getHeight() - et.getHeight() - location[1])
                    );
                    set.start();
                }
            }
        });

        // 光标移到末尾
        et.setSelection(et.length());
    }

    /**
     * The container is animated back to translationY 0 only when non-null; the keyboard is hidden
     * either way.
     */
    public void hideKeyboard(ViewGroup contentContainer) {
        if (contentContainer != null) {
            AnimatorSet set = new AnimatorSet();
            set.playTogether(
                    ObjectAnimator.ofFloat(contentContainer, "translationY", 0)
            );
            set.start();
        }
        setVisibility(GONE);
    }

    /**
     * The Editable is cached here and used by all editing methods, so this must run before any key
     * press takes effect. The context must be an Activity, since it is cast for the window call.
     */
    public void setEditText(EditText et) {
        this.editText = et;
        editable = et.getText();
        hideInputMethodShowFocus((Activity) context, et);
    }

    public void setConfirmText(String t){
        btn_confirm.setText(t);
    }

    public void setInputType(int type) {
        this.inputType = type;
    }

    @Override
    public void onClick(View v) {
        // Key presses are ignored until a field has been bound.
        if(editText==null ) return;
        if(v.getId() == R.id.btn_confirm){
            confirm();
        }else if(v.getId() == R.id.btn_delete){
            delete();
        }else {
            // Digit and point keys pass their label text, so the layout's button text decides what
            // gets inserted.
            other(((Button)v).getText().toString());
        }
    }

    private void confirm(){
        if(editable != null && editable.length()>0){
            // Completes a bare decimal point: ".5" becomes "0.5" and "3." becomes "3.0". Only one
            // side is padded, so "." alone becomes "0.".
            if(inputType == NUMBER_DECIMAL){
                if(".".equals(editable.toString().substring(0,1))){
                    editable.insert(0,"0");
                }else if(".".equals(editable.toString().substring(editable.length()-1,editable.length()))){
                    editable.insert(editable.length(),"0");
                }
            }
        }
        if (mOnConfirmListener != null) {
            mOnConfirmListener.onConfirm();
        } else {
            hideKeyboard(contentContainer);
        }

    }
    /**
     * Removes the character before the cursor; nothing happens at position 0 or on empty text.
     */
    private void delete(){
        if(editable != null && editable.length()>0){
            int start = editText.getSelectionStart();
            if(start>0) {
                editable.delete(start - 1, start);
                if(inputType == NUMBER_DECIMAL){
                    int l = editable.length();
                    if(l >= 2){
                        // Strips leading zeros not followed by a point, e.g. "05" becomes "5"
                        // while "0.5" stays. At most l-1 passes run, so at least one character
                        // remains and substring(1,2) stays in range.
                        for(int i=1;i<l && "0".equals(editable.toString().substring(0,1)) &&
                                !".".equals(editable.toString().substring(1,2));i++){
                            editable.delete(0, 1);
                        }
                    }
                }else if(inputType == AUTO_SPACE){
                    StringBuilder stringBuilder = new StringBuilder();
                    // Regrouping strips all spaces and reinserts them from the last group down, so
                    // earlier insert positions are not shifted. "12345678" gets spaces at 8 then
                    // 4, giving "1234 5678 ", since a length that is an exact multiple of the
                    // group size also gets a trailing space.
                    stringBuilder.append(editable.toString().replaceAll(" ", ""));
                    int n = stringBuilder.length() / autoSpaceNum;
                    for(int i=n;i>0;i--){
                        stringBuilder.insert(autoSpaceNum * i, " ");
                    }
                    editable.clear();
                    editable.insert(0, stringBuilder.toString());
                    editText.setSelection(start - 1);
                }
            }
        }
    }
    private void other(String value){
        if(inputType == AUTO_SPACE) {
            editable.insert(editText.getSelectionStart(), value);
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(editable.toString().replaceAll(" ", ""));
            int n = stringBuilder.length() / autoSpaceNum;
            for(int i=n;i>0;i--){
                stringBuilder.insert(autoSpaceNum * i, " ");
            }
            // Read after the insert, so this is the cursor position past the new character. If it
            // falls where a space will be placed, it is stepped past it: typing "4" after "123"
            // gives cursor 4, (4-4)%5 is 0, and the cursor ends at 5 after "1234 ".
            int start = editText.getSelectionStart();
            if(editText.getSelectionStart()>=autoSpaceNum && (editText.getSelectionStart()-autoSpaceNum) % (autoSpaceNum+1) == 0){
                start ++;
            }
            editable.clear();
            editable.insert(0, stringBuilder.toString());
            editText.setSelection(start);
        }else if(inputType == NUMBER) {
            // Integer mode drops the point key.
            if(!".".equals(value)) {
                editable.insert(editText.getSelectionStart(), value);
            }
        }else if(inputType == NUMBER_DECIMAL) {
            // A second point is refused, as is a point placed more than two characters before the
            // end, which would leave more than two decimals.
            if(".".equals(value)) {
                if (editable.toString().contains(".")) {
                    return ;
                }
                if (editable.length() > 2 && editText.getSelectionStart() < editable.length() - 2) {
                    Toast.makeText(context, "请保留两位小数", Toast.LENGTH_SHORT).show();
                    return;
                }
                if(editText.getSelectionStart() == 0) {
                    editable.insert(0, "0");
                }
            }
            // Leading-zero rules: a zero typed at the front of short text with no point turns "5"
            // into "0.5". At the front of longer text or text containing a point, it is refused
            // unless the text starts with ".". A digit typed right after a lone leading zero
            // replaces it, so "0" then "7" gives "7".
            if(editable.length()>0){
                if(editText.getSelectionStart() == 0){
                    if("0".equals(value)){
                        if(editable.toString().contains(".") || editable.length() >2){
                            if(!".".equals(editable.toString().substring(0,1))){
                                return;
                            }
                        }else {
                            editable.insert(0, "0.");
                            return;
                        }
                    }
                }else if(editText.getSelectionStart() == 1){
                    if("0".equals(editable.toString().substring(0,1)) && !".".equals(value)){
                        editable.delete(0,1);
                    }
                }
            }
            // Limits the fraction to two digits: with "3.14" and the cursor after the point, a
            // further digit is dropped, while "3.1" still accepts one.
            if(editable.toString().substring(0, editText.getSelectionStart()).contains(".") &&
                    editable.length() > editable.toString().indexOf(".")+2) {
            }else {
                editable.insert(editText.getSelectionStart(), value);
            }
        }else {
            // NONE and any other type insert the key text unchanged.
            editable.insert(editText.getSelectionStart(), value);
        }
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }
    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = getDisplayMetrics(context);
        return metrics.heightPixels;
    }

    @SuppressLint("ObsoleteSdkInt")
    public static void hideInputMethodShowFocus(Activity activity, EditText edit) {
        if (Build.VERSION.SDK_INT <= 10) {
            edit.setInputType(InputType.TYPE_NULL);
        } else {
            activity.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            try {
                Class<EditText> cls = EditText.class;
                Method setShowSoftInputOnFocus;
                setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus",
                        Boolean.TYPE);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(edit, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }



    public void setOnConfirmListener(OnConfirmListener c) {
        mOnConfirmListener = c;
    }



    public interface OnConfirmListener {
        void onConfirm();
    }
}
