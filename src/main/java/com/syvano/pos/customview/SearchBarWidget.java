/*
 * A search bar: inflates its layout with a text field and a search label. Tapping the label passes
 * the field's current text to the OnSearchListener registered through setOnSearchListener. Both
 * constructors share initView.
 */
package com.syvano.pos.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvano.pos.R;

/**
 * 自定义搜索框
 */
public class SearchBarWidget extends LinearLayout {
    private TextView mTvSearch;
    private EditText mEditContent;
    OnSearchListener listener;

    public SearchBarWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }
    public SearchBarWidget(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.view_searchbar, this);
        mTvSearch = (TextView) findViewById(R.id.searchbar_tv_search);
        mEditContent = (EditText) findViewById(R.id.searchbar_edit_content);
        mTvSearch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read at tap time, and the listener must be set before the first tap.
                listener.onClickSearch(mEditContent.getText().toString());
            }
        });
    }

    public void setOnSearchListener(OnSearchListener listener){
        this.listener = listener;
    }

    public interface OnSearchListener{
        void onClickSearch(String value);
    }
}
