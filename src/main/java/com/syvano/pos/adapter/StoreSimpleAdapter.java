/*
 * Lists stores by their short name, one TextView per row of item_store_simple, while
 * BaseDataAdapter keeps the list and handles updates.
 */
package com.syvano.pos.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvano.pos.R;
import com.syvano.pos.model.StoreSimpleModel;

import java.util.List;

/**
 * 门店简称列表
 */
public class StoreSimpleAdapter extends BaseDataAdapter<StoreSimpleModel> {

    public StoreSimpleAdapter(List<StoreSimpleModel> mDatas, Context mContext) {
        super(mDatas, mContext);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Rows are recycled, and the name is set on every call, so a reused row always shows its
        // current store; findViewById runs each time because no holder is kept.
        if (view == null) {
            view = mInflater.inflate(R.layout.item_store_simple, viewGroup, false);
        }
        ((TextView) view.findViewById(R.id.tvName)).setText(mDatas.get(i).getStore_short_name());
        return view;
    }
}
