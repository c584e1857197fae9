/*
 * A quantity stepper made of an EditText between minus and plus buttons, inflated from view_amount
 * and kept within min_num..max_num (1..99 by default). Clicks step amount by one inside those
 * bounds. Typed or programmatic text is parsed in afterTextChanged and clamped by rewriting the
 * text, which runs afterTextChanged again with the clamped value. The registered listener receives
 * the value after clicks and after every text change that lands in range.
 */
package com.syvano.pos.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvano.pos.R;

/**
 * 数量加减控件
 */
public class AmountView  extends LinearLayout implements View.OnClickListener, TextWatcher {
    private static final String TAG = "AmountView";

    private OnAmountChangeListener mListener;
    private EditText etAmount;
    private RelativeLayout rlMinus;
    private RelativeLayout rlAdd;
    private int amount = 1;

    private int min_num = 1;
    private int max_num = 99;

    public AmountView(Context context) {
        this(context,null);
    }

    public AmountView(Context context,AttributeSet attributeSet){
        super(context,attributeSet);
        TypedArray ta = getContext().obtainStyledAttributes(attributeSet,R.styleable.AmountView);
        // Index 0 of the AmountView styleable is read as a pixel size; the default 0 means the
        // layout's own text size is kept (see the check below).
        int tvTextSize = ta.getDimensionPixelSize(0, 0);
        ta.recycle();
        LayoutInflater.from(context).inflate(R.layout.view_amount,this);
        etAmount = (EditText) findViewById(R.id.etAmount);
        rlMinus = (RelativeLayout) findViewById(R.id.rlMinus);
        rlAdd = (RelativeLayout) findViewById(R.id.rlAdd);

        rlMinus.setOnClickListener(this);
        rlAdd.setOnClickListener(this);
        etAmount.addTextChangedListener(this);
        // The text watcher is already attached, so this runs afterTextChanged and sets amount to
        // 1; no listener exists yet, so nobody is notified.
        etAmount.setText(amount+"");

        if(tvTextSize != 0){
            etAmount.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvTextSize);
        }
    }



    public void setOnAmountChangeListener(OnAmountChangeListener onAmountChangeListener) {
        mListener = onAmountChangeListener;
    }

    public void setMinNumAndMaxNum(int min_num, int max_num) {
        this.min_num = min_num;
        this.max_num = max_num;
        // amount is not assigned here; the new text runs afterTextChanged, which sets amount to
        // min_num and notifies any listener.
        etAmount.setText(min_num+"");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlMinus:
                if (amount > min_num) {
                    amount--;
                    etAmount.setText(amount + "");
                }
                break;
            case R.id.rlAdd:
                if (amount < max_num) {
                    amount++;
                    etAmount.setText(amount + "");
                }
                break;
        }
        // This runs after every click, including one at a bound where amount is unchanged. When
        // amount did change, the setText above has already notified through afterTextChanged, so
        // the listener receives the same value twice.
        if (mListener != null) {
            mListener.onAmountChange(this, amount);
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty text, for example while the user deletes digits, leaves amount at its last value
        // and sends no callback.
        if(!s.toString().isEmpty()) {
            amount = Integer.valueOf(s.toString());
            if (amount > max_num) {
                // Rewriting the text runs afterTextChanged again. Example with max 99 and typed
                // "150": amount becomes 150, the text becomes "99", and the nested call sets
                // amount to 99 and notifies the listener.
                etAmount.setText("" + max_num);
                etAmount.setSelection(etAmount.length());
            }else if(amount < min_num){
                etAmount.setText("" + min_num);
                etAmount.setSelection(etAmount.length());
            } else {
                if (mListener != null) {
                    mListener.onAmountChange(this, amount);
                }
            }
        }
    }


    public  interface OnAmountChangeListener {
        void onAmountChange(View view, int amount);
    }

}
