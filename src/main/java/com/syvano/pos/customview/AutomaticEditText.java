/*
 * A money input on top of ClearEditText. It can prefill the smaller of an amount due and a
 * balance, caps typed values at the amount due, trims input to two decimals and turns a lone "."
 * into "0.". All rewriting happens in onTextChanged through getText() edits, and each edit calls
 * onTextChanged again with the new text. The optional callback receives every non-blank value as
 * it is parsed.
 */
package com.syvano.pos.customview;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.syvano.pos.utils.SDTypeParseUtil;
import com.syvano.pos.utils.ToastUtil;

public class AutomaticEditText extends ClearEditText implements TextWatcher {

    public interface OnClickEditextTextOnChange {
        public void onClickEditextTextOnChange(double money);
    }

    private OnClickEditextTextOnChange mOnClickEditextTextOnChange;

    // 支付时的应付金额
    private double mPayMoney = 0.00;
    // 余额
    private double mBalance = 0.00;
    // 应付金额的字符串型
    private String mPayMoneyString = null;

    private boolean isSetMaxMoney = false;

    public AutomaticEditText(Context context) {
        super(context);
        init();
    }

    public AutomaticEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AutomaticEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, android.R.attr.editTextStyle);
        init();
    }

    /**
     * The value is inserted at the cursor, not put in place of existing text. Example: payMoney 50
     * and balance 30 inserts "30.0" (Java's double-to-string form), which passes the cap check
     * because 30.0 is not above 50.
     */
    public void setAutomaticMoney(double payMoney, double balance) {
        mPayMoney = payMoney;
        mBalance = balance;
        mPayMoneyString = payMoney + "";
        isSetMaxMoney = true;

        if (mPayMoney >= mBalance) {
            getText().insert(getSelectionStart(), mBalance + "");
        } else if (mPayMoney < mBalance) {
            getText().insert(getSelectionStart(), mPayMoney + "");
        }
    }

    /**
     * @param payMoney                  应付金额
     * @param balance                   余额
     * @param onClickEditextTextOnChange 输入金额改变的回调
     */
    public void setAutomaticMoney(double payMoney, double balance, OnClickEditextTextOnChange onClickEditextTextOnChange) {
        mPayMoney = payMoney;
        mBalance = balance;
        mPayMoneyString = payMoney + "";
        mOnClickEditextTextOnChange = onClickEditextTextOnChange;
        isSetMaxMoney = true;

        if (mPayMoney >= mBalance) {
            getText().insert(getSelectionStart(), mBalance + "");
        } else if (mPayMoney < mBalance) {
            getText().insert(getSelectionStart(), mPayMoney + "");
        }
    }

    private void init() {
        addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence text, int start, int count, int after) {
        // Blank text and a lone "." are skipped; any other text that does not parse reaches the
        // callback as 0.0.
        if (mOnClickEditextTextOnChange != null && !text.toString().trim().equals("") && !text.toString().trim().substring(0).equals(".")) {
            mOnClickEditextTextOnChange.onClickEditextTextOnChange(SDTypeParseUtil.getDoubleFromString(text.toString(), 0.0));
        }

        // 设置了应付金额，判断当前用户输入的金额
        if (isSetMaxMoney && !text.toString().trim().equals("") && !text.toString().trim().substring(0).equals(".")) {
            // A value above the amount due is replaced by mPayMoney's string, for example "50.0".
            // The cursor moves to the end of that string, limited by the current text length, and
            // a toast is shown.
            if (SDTypeParseUtil.getDoubleFromString(text.toString(), 0.0) > mPayMoney) {
                getText().clear();
                getText().insert(getSelectionStart(), mPayMoney + "");
                setSelection(Math.min(mPayMoneyString.length(), getText().length()));
                ToastUtil.showToast("超过应付退款金额");
            }
        }

        // 小数最多保留两位
        if (text.toString().contains(".")) {
            // Example "12.345": the length is 6 and "." sits at index 2, so 6 - 1 - 2 = 3 digits
            // follow, which is more than 2. The text is cut at index 5 to "12.34".
            if (text.length() - 1 - text.toString().indexOf(".") > 2) {
                text = text.toString().subSequence(0, text.toString().indexOf(".") + 3);
                getText().clear();
                getText().insert(getSelectionStart(), text);
            }
        }

        //只输入.时在前面补0
        if (text.toString().trim().substring(0).equals(".")) {
            // "." becomes "0.", and the nested onTextChanged for "0." falls through every check
            // unchanged.
            text = "0" + text;
            getText().clear();
            getText().insert(getSelectionStart(), text);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
