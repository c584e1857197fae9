/*
 * Full-screen drop-down menu of up to three text entries, with a highlighted current choice.
 * setContentText fills or hides each entry, taps map to positions 0..2, and setSelectIndex moves
 * the red highlight and notifies the listener. mCurrentIndex holds the highlighted position, so
 * choosing the current entry again does nothing.
 */
package com.syvano.pos.pop;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syvano.pos.R;

public class TitleMenuPopup extends PopupWindow implements View.OnClickListener{
    private Activity activity;
    private TextView[] mItems = null;
    private int mCurrentIndex = -1;
    private OnItemClickListener mListener;
    private TextView tvOne;
    private TextView tvTwo;
    private TextView tvThree;

    public TitleMenuPopup(Activity activity) {
        super();
        this.activity = activity;
        init();
    }

    private void init() {

        //将定义的布局转化成View
        View conentView = LayoutInflater.from(activity).inflate(R.layout.popup_title_menu, null);
        setContentView(conentView);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        ColorDrawable dw = new ColorDrawable();
        this.setBackgroundDrawable(dw);
        // The content fills the screen, so dismissal comes from the content view's own click
        // handler rather than from outside touches.
        this.setOutsideTouchable(false);
        this.setFocusable(false);
        conentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TitleMenuPopup.this.dismiss();
            }
        });


        tvOne = (TextView)conentView.findViewById(R.id.tvOne);
        tvOne.setOnClickListener(this);
        tvTwo = (TextView)conentView.findViewById(R.id.tvTwo);
        tvTwo.setOnClickListener(this);
        tvThree = (TextView)conentView.findViewById(R.id.tvThree);
        tvThree.setOnClickListener(this);
        // Array order sets the positions: tvOne 0, tvTwo 1, tvThree 2.
        mItems = new TextView[]{tvOne,tvTwo,tvThree};

    }

    /**
     * Null or empty text hides that entry with GONE. A hidden entry keeps its position and can
     * still be selected through setSelectIndex.
     */
    public void setContentText(String oneText,String twoText,String threeText){
        if(!TextUtils.isEmpty(oneText)){
            tvOne.setText(oneText);
            tvOne.setVisibility(View.VISIBLE);
        }else{
            tvOne.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(twoText)){
            tvTwo.setText(twoText);
            tvTwo.setVisibility(View.VISIBLE);
        }else{
            tvTwo.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(threeText)){
            tvThree.setText(threeText);
            tvThree.setVisibility(View.VISIBLE);
        }else{
            tvThree.setVisibility(View.GONE);
        }
    }

    /**
     * Toggle: drops down under the anchor when hidden and dismisses otherwise.
     */
    public void showPopupWindow(View parent) {

        if (!this.isShowing()) {
            // 以下拉方式显示popupwindow
            this.showAsDropDown(parent);
        } else {
            this.dismiss();
        }
    }

    /**
     * The index must be 0..2: values at or past the array length return false, and a negative
     * value other than the current -1 throws on the array access.
     */
    public boolean setSelectIndex(int index) {
        if (mItems!=null && mItems.length>0 && index < mItems.length && index!= mCurrentIndex) {
            TextView tvSelect = mItems[index];
            // Example: with tvOne current, index 2 paints tvThree #ed3f41, returns tvOne to
            // #333333, stores 2 and reports 2.
            tvSelect.setTextColor(Color.parseColor("#ed3f41"));
            if(mCurrentIndex!=-1){
                mItems[mCurrentIndex].setTextColor(Color.parseColor("#333333"));
            }
            mCurrentIndex = index;
            // The popup dismisses itself after a selection only when a listener is set.
            if (mListener!=null){
                mListener.onItemClick(index);
                dismiss();
            }
            return true;
        }
        return false;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Only the three entries use this handler; the background has its own.
        switch (v.getId()){
            case R.id.tvOne:
                setSelectIndex(0);
                break;
            case R.id.tvTwo:
                setSelectIndex(1);
                break;
            case R.id.tvThree:
                setSelectIndex(2);
                break;
        }

    }

    public interface OnItemClickListener {
        void onItemClick(int index);
    }
}
