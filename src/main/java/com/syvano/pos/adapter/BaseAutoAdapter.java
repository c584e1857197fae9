/*
 * Base ListView adapter that inflates one row layout and reuses rows through a
 * ViewHolderUtils.ViewHolder kept as each row's tag. getView creates or recycles the row and then
 * hands the row, its holder and its item to getItemView, which is the only method a subclass must
 * write.
 */
package com.syvano.pos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView 适配器基类：每行用同一个布局，控件经 ViewHolderUtils.ViewHolder 缓存，子类只绑定数据。
 */
public abstract class BaseAutoAdapter<T> extends BaseAdapter {
    /**
     * May be null: getCount then reports 0, so getView and getItem are never asked for a row.
     */
    protected List<T> mList;
    private final int mLayoutId;
    private final LayoutInflater mInflater;

    public BaseAutoAdapter(Context context, List<T> list, int layoutId) {
        mList = list;
        mLayoutId = layoutId;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolderUtils.ViewHolder vh;
        if (convertView == null) {
            convertView = mInflater.inflate(mLayoutId, parent, false);
            vh = new ViewHolderUtils.ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            // A recycled row always carries the holder tagged when it was inflated, because only
            // the branch above creates rows.
            vh = (ViewHolderUtils.ViewHolder) convertView.getTag();
        }
        getItemView(position, convertView, vh, getItem(position));
        return convertView;
    }

    /**
     * Called for every row on screen; set every view each time, because a recycled row still shows
     * the previous item's values.
     */
    public abstract void getItemView(int position, View convertView, ViewHolderUtils.ViewHolder vh, T model);
}
