/*
 * Combines pull-to-refresh with load-more on an inner RecyclerView that the layout creates and
 * owns. Callers reach the list only through setLayoutManager, setAdapter and notifyDataSetChanged.
 * A refresh clears the loading flag and forwards to the listener. Scrolling down to the bottom
 * fires onLoading once; mLoading blocks repeats until openLoadMore or a refresh clears it.
 */
package com.syvano.pos.customview.SwipeRefreshAndLoad;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 下拉刷新 + 上拉加载更多的列表：内部持有一个 RecyclerView。
 * 加载更多打开时（openLoadMore(true)），滑到底部回调一次 onLoading，直到下次 openLoadMore 再允许回调。
 */
public class SwipeRefreshAndLoadLayout extends SwipeRefreshLayout {
    private final RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    private OnRefreshAndLoadingListener mListener;
    private boolean mLoadMoreOpen = false;
    /**
     * Set when onLoading fires. It is cleared only by openLoadMore and onRefresh, which are the
     * only ways another load-more can fire.
     */
    private boolean mLoading = false;

    public SwipeRefreshAndLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecyclerView = new RecyclerView(context);
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                mLoading = false;
                if (mListener != null) {
                    mListener.onRefresh();
                }
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only a scroll towards the end can reach the last row.
                if (dy > 0 && mLoadMoreOpen && !mLoading && !isRefreshing()
                        && !recyclerView.canScrollVertically(1) && mListener != null) {
                    // Reached only when load-more is open, no load or refresh is running, and
                    // canScrollVertically(1) is false, meaning the list cannot move any further
                    // down.
                    mLoading = true;
                    mListener.onLoading();
                }
            }
        });
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mAdapter = adapter;
        mRecyclerView.setAdapter(adapter);
    }

    public void notifyDataSetChanged() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 打开/关闭加载更多；每次调用都结束上一次的加载状态
     */
    public void openLoadMore(boolean open) {
        // Clearing mLoading re-arms the bottom trigger. Passing false disables the trigger until
        // it is opened again.
        mLoadMoreOpen = open;
        mLoading = false;
    }

    public void setOnRefreshAndLoadingListener(OnRefreshAndLoadingListener listener) {
        mListener = listener;
    }

    public interface OnRefreshAndLoadingListener {
        void onRefresh();

        void onLoading();
    }
}
