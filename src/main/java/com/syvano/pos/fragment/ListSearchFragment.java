/*
 * Abstract base for list screens. It inflates a shared layout with a ListView, a RecyclerView, a
 * SwipeRefreshLayout and a no-data placeholder, looks each of them up, and then calls the
 * subclass's initView and initEvent in that order. Subclasses switch between the list area and the
 * placeholder with showDataUI and showNoDataUI, and can show one loading dialog at a time.
 */
package com.syvano.pos.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.syvano.pos.R;
import com.syvano.pos.utils.DialogUtil;

/**
 * 带下拉刷新列表和无数据提示的界面
 */
public abstract class ListSearchFragment extends BaseFragment {

    protected TextView mTvnote;
    protected ListView mLv;
    protected RecyclerView mRecyclerView;
    protected View mViewNodata;
    public SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // All fields are assigned before initView and initEvent run, so subclasses can use them
        // inside those hooks. Both hooks run again every time the view is created.
        View view = inflater.inflate(R.layout.fragment_listsearch, container, false);
        mLv = (ListView) view.findViewById(R.id.mLv);
        mRecyclerView = (RecyclerView)view.findViewById(R.id.mRlv);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.mSwipeRefreshLayout);
        mTvnote = (TextView) view.findViewById(R.id.viewNodata_tv);
        mViewNodata = view.findViewById(R.id.viewNodata_parent);
        initView();
        initEvent();
        return view;
    }

    /**
     * 初始化view，如对listview设置adapter
     */
    public abstract void initView();


    /**
     * 初始化点击事件
     */
    public abstract void initEvent();


    /**
     * The placeholder and the swipe layout always receive opposite visibility. The swipe layout is
     * hidden rather than the list inside it.
     */
    protected void showDataUI() {
        mViewNodata.setVisibility(View.GONE);
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);

    }

    protected void showNoDataUI() {
        mViewNodata.setVisibility(View.VISIBLE);
        mSwipeRefreshLayout.setVisibility(View.GONE);

    }

    /**
     * The listener goes only on the placeholder's text view, not on its whole parent.
     */
    protected void setNodataClickListener(View.OnClickListener onClickListener) {
        mTvnote.setOnClickListener(onClickListener);
    }


    /**
     * Holds only the most recent loading dialog. A second showLoadingDialog replaces the
     * reference, so dismissLoadingDialog cancels only the latest dialog.
     */
    Dialog dialog;

    protected void showLoadingDialog() {
        dialog = DialogUtil.showLoadingDialog(getActivity());

    }


    protected void dismissLoadingDialog() {
        // Does nothing when no dialog is held. The reference is cleared after cancel, so a
        // repeated call has no effect.
        if (dialog != null) {
            dialog.cancel();
            dialog = null;
        }
    }
}
