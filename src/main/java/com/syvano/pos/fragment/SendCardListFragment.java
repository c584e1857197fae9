/*
 * Shows a paged, searchable list of batch entries fetched with the "OperListGoods" action, using
 * pull-to-refresh and load-more on a SwipeRefreshAndLoadLayout. The first load, the refresh and
 * load-more listeners, and the search button all call requestOperListGoods with the trimmed search
 * text and the current page number. Responses append to the shared mModel list that the adapter
 * reads. A sequence number drops responses from superseded requests, and onFinish rolls back the
 * page counter on failure. It also decides whether more pages can be loaded and toggles the
 * empty-list tips view.
 */
package com.syvano.pos.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvano.pos.R;
import com.syvano.pos.adapter.SendCardAdapter;
import com.syvano.pos.customview.SwipeRefreshAndLoad.SwipeRefreshAndLoadLayout;
import com.syvano.pos.dialog.CustomDialog;
import com.syvano.pos.http.HttpUtil;
import com.syvano.pos.http.RequestCallBack;
import com.syvano.pos.http.RequestModel;
import com.syvano.pos.model.base.OperListGoodsModel;

import java.util.ArrayList;
import java.util.List;

public class SendCardListFragment extends BaseFragment{

    @Bind(R.id.et)
    EditText et;
    @Bind(R.id.sw)
    SwipeRefreshAndLoadLayout sw;
    @Bind(R.id.tips)
    View tvTips;
    private SendCardAdapter mAdapter;
    /**
     * Total page count reported by the server (pages_count); it stays 1 until a response carries a
     * count.
     */
    private int mPage = 1;

    /**
     * Page the list currently shows up to; it is raised by load-more and reset to 1 by refresh and
     * search.
     */
    private int mCur_page = 1;
    /**
     * Number of the latest list request. Responses to older requests are ignored.
     */
    private int mRequestSeq = 0;
    /**
     * The same list instance is handed to the adapter, so addAll and clear on it change what the
     * adapter shows once it is notified.
     */
    private List<OperListGoodsModel.DataBean.BatchInfoListBean> mModel = new ArrayList<>();
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_send_card_list,container,false);
        ButterKnife.bind(this,view);
        init();
        return view;
    }

    public void init(){
        initListView();
    }

    private void initListView(){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mAdapter = new SendCardAdapter(getActivity(),mModel);
        sw.setLayoutManager(linearLayoutManager);
        sw.setAdapter(mAdapter);
        sw.setOnRefreshAndLoadingListener(new SwipeRefreshAndLoadLayout.OnRefreshAndLoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh empties the list first because onSuccess only appends; without the
                // clear, page 1 would be added after the old rows.
                mCur_page = 1;
                mModel.clear();
                sw.notifyDataSetChanged();
                requestOperListGoods(et.getText().toString().trim(),mCur_page,true);
            }

            @Override
            public void onLoading() {
                // The counter is raised before the request, and onFinish lowers it again if this
                // page fails, so the next load-more retries the same page.
                mCur_page ++;
                requestOperListGoods(et.getText().toString().trim(),mCur_page,true);
            }
        });
        // The first load passes false as the showDialog flag to RequestCallBack, while refresh and
        // load-more pass true.
        requestOperListGoods(et.getText().toString().trim(),mCur_page,false);
    }

    @OnClick(R.id.tvSearch)
    public void onClick() {
        // A new search starts again from the first page
        mCur_page = 1;
        mModel.clear();
        mAdapter.updateListViewData(mModel);
        requestOperListGoods(et.getText().toString().trim(),mCur_page,false);
    }

    /**
     * 请求活动列表信息
     * @param search
     * @param page
     * @param showDialog
     */
    private void requestOperListGoods(String search, final int page, boolean showDialog) {
        // Each call takes a new number. Example: load-more for page 2 gets seq 4, then a refresh
        // gets seq 5; when the page-2 reply arrives, seq 4 no longer equals mRequestSeq, so its
        // rows are not appended to the refreshed list.
        final int seq = ++mRequestSeq;
        RequestModel req = new RequestModel();
        req.putAction("OperListGoods");
        req.putParam("search", search);
        req.putParam("page", page + "");
        HttpUtil.getInstance().post(req, new RequestCallBack<OperListGoodsModel>(showDialog) {
            // Set only in onSuccess for a code "0" reply, so onFinish reads it as whether this
            // request delivered data; this relies on onSuccess running before onFinish.
            private boolean succeeded;

            @Override
            public void onSuccess(OperListGoodsModel response) {
                // sw is null once ButterKnife.unbind has run in onDestroyView, so a late reply
                // must not touch the views.
                if (seq != mRequestSeq || sw == null) {
                    return;
                }
                if ("0".equals(response.getCode())) {
                    succeeded = true;
                    if(response.getData() != null){
                        if(response.getData().getCount() != null){
                            // Keeps the server's page total; onFinish compares it with mCur_page
                            // to decide whether load-more stays open.
                            mPage = response.getData().getCount().getPages_count();
                        }
                        if(response.getData().getBatch_info_list() != null){
                            mModel.addAll(response.getData().getBatch_info_list());
                        }
                    }
                    sw.notifyDataSetChanged();
                }else{
                    CustomDialog.alert(response.getMsg());
                }
            }

            @Override
            public void onFinish(OperListGoodsModel response) {
                super.onFinish(response);
                // The stale check comes before the rollback so that an older request can never
                // move mCur_page.
                if (seq != mRequestSeq) {
                    return;
                }
                // Example: load-more raised mCur_page to 3 and the request failed, so it goes back
                // to 2. A failed page 1 is left at 1.
                if (!succeeded && page > 1) {
                    mCur_page = page - 1;
                }
                if (sw == null) {
                    return;
                }
                // The refresh spinner is stopped only when page 1 was requested.
                if (mCur_page == 1){
                    sw.setRefreshing(false);
                }
                // Example: pages_count 3 with mCur_page 3 closes load-more, and with mCur_page 2
                // it stays open. Before any count arrives, mPage is 1, which closes it after the
                // first page.
                if (mPage <= mCur_page){
                    sw.openLoadMore(false);
                }else {
                    sw.openLoadMore(true);
                }
                // The tips view is shown whenever the adapter has no rows, whether because of an
                // empty result or a failed first page.
                if (mAdapter.getItemCount()==0) {
                    tvTips.setVisibility(View.VISIBLE);
                }else{
                    tvTips.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
