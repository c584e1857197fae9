/*
 * Abstract base fragment for list pages in which a list sits inside a pull-to-refresh layout, with
 * a separate panel shown when there is no data. onCreateView inflates the shared layout, looks up
 * the views, sets isPrepared and then calls the subclass hooks initView and initEvent, in that
 * order. Visibility changes are stored and passed to onVisibleChange, and the fragment stays
 * subscribed to the event bus from onCreate to onDestroy. Subclasses switch between the list and
 * the empty panel with showDataUI and showNoDataUI, and wrap loading work in showLoadingDialog and
 * dismissLoadingDialog.
 */
package com.syvano.pos.fragment.managerfragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.syvano.pos.R;
import com.syvano.pos.utils.DialogUtil;
import com.syvano.pos.utils.EventBusUtil;

import org.greenrobot.eventbus.Subscribe;

/**
 *@description 刷新切fragment基类
 */

public abstract class BaseListSubFragment extends Fragment {
    public SwipeRefreshLayout mSwipeRefreshLayout;
    protected ListView mLv;//列表
    /**
     * Holds the latest value given to setUserVisibleHint, which can arrive before the views exist.
     */
    protected boolean isVisiable = false;//界面是否可见
    /**
     * Becomes true once onCreateView has filled the view fields, so onVisibleChange can tell
     * whether mLv and the other views can be used yet.
     */
    protected boolean isPrepared = false;//界面是否准备完成
    protected boolean isFirstLoad = true;//是否第一次加载
    protected boolean isRefreshing = false;//是否正在刷新
    protected boolean isLoadingMore = false;
    Dialog dialog;
    protected View mViewNodata;
    protected TextView mTvnote;

    /**
     * Paging position, reset to 0 together with mPageCount whenever the empty panel is shown.
     */
    int mCurrentPage = 0;//当前页面
    int mPageCount = 0;//页面总数


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy ties the bus subscription to the
        // fragment's whole lifetime rather than to its view, so events can arrive while no view
        // exists.
        EventBusUtil.register(this);
    }



    @Override
    public void onDestroy() {
        EventBusUtil.unregister(this);
        super.onDestroy();
    }




    /**
     * fragment可见时回调
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //可见时 isVisiable=true
        isVisiable=isVisibleToUser;
        // Runs on every hint change, for both true and false, whether or not the views are
        // prepared.
        onVisibleChange(isVisiable);
    }
     protected  abstract void onVisibleChange(boolean isVisibleToUser);


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_listsub, container, false);
        mLv = (ListView) view.findViewById(R.id.fragment_listsub_mLv);
        mSwipeRefreshLayout=(SwipeRefreshLayout)view.findViewById(R.id.fragment_listsub_mSwipeRefresh);
        mTvnote=(TextView )view.findViewById(R.id.viewNodata_tv);
        mViewNodata=view.findViewById(R.id.viewNodata_parent);
        // Set before the hooks run, so initView and initEvent already see the fragment as
        // prepared.
        isPrepared=true;  //视图渲染完成
        // Both hooks run after every view field is assigned, so subclasses can use mLv,
        // mSwipeRefreshLayout and the empty-state views inside them.
        initView();
        initEvent();
        return view;
    }


    public abstract void initView();

    public abstract void initEvent();


    /**
     * Receives Integer codes posted on the bus; the body is empty, so no code has any effect in
     * this class.
     */
    @Subscribe
    public void onEventMainThread(Integer code) {

    }



    /**
     * 显示有数据界面
     */
    protected void showDataUI() {
        mViewNodata.setVisibility(View.GONE);
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
    }


    /**
     * 显示没有数据界面
     */
    protected void showNoDataUI() {
        // Clearing both counters means the next load starts again from page 0.
        mPageCount=0;
        mCurrentPage=0;
        mViewNodata.setVisibility(View.VISIBLE);
        mSwipeRefreshLayout.setVisibility(View.GONE);
    }



    protected void setNodataClickListener(View.OnClickListener listener){
        // The listener is set on the note text only, not on the whole empty panel.
        mTvnote.setOnClickListener(listener);
    }

    protected void showLoadingDialog(){
        // The returned dialog is kept so that dismissLoadingDialog can cancel it later.
        dialog  = DialogUtil.showLoadingDialog(getActivity());
    }

    protected void dismissLoadingDialog(){
        // The null check and the reset below make repeated dismiss calls, or a dismiss with no
        // dialog shown, do nothing.
        if(dialog!=null){
            dialog.cancel();
            dialog=null;
        }

    }




}
