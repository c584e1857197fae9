/*
 * Base ListView adapter around a list supplied by the caller. Subclasses write getView, and
 * callers change the content through updateListViewData or addListViewData, both of which notify
 * the ListView.
 */
package com.syvano.pos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView 适配器基类：持有数据列表，子类只实现 getView。
 */
public abstract class BaseDataAdapter<T> extends BaseAdapter {
    /**
     * The constructor's list is used directly, not copied, so it must be non-null and modifiable,
     * since the update methods clear it and add to it.
     */
    protected List<T> mDatas;
    protected Context mContext;
    protected LayoutInflater mInflater;

    public BaseDataAdapter(List<T> mDatas, Context mContext) {
        this.mDatas = mDatas;
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int i) {
        return mDatas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * 刷新列表数据：把 list 的内容复制进适配器自己的列表（调用方之后改动 list 不影响显示）
     */
    public void updateListViewData(List<T> list) {
        // Passing the adapter's own list skips the clear, which would otherwise empty it before
        // addAll read from it.
        if (list != mDatas) {
            mDatas.clear();
            mDatas.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * 在末尾追加数据（分页加载）
     */
    public void addListViewData(List<T> list) {
        mDatas.addAll(list);
        notifyDataSetChanged();
    }
}
