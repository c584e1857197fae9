/*
 * Shows marketing activities in a list that supports pull-to-refresh and load-more. Each page is
 * fetched with the "OperMarketing" action. Entries whose end date has passed are dropped, and then
 * the whole accumulated list is re-sorted by start date. Refresh resets to page 1 and clears the
 * list, while load-more advances the page. The response callback's onFinish rolls the page back on
 * failure, stops the refresh spinner, turns load-more on or off and toggles the empty tips. Each
 * change to mModel is followed by notifyDataSetChanged on the list layout.
 */
package com.syvano.pos.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvano.pos.R;
import com.syvano.pos.adapter.MarketingAdapter;
import com.syvano.pos.customview.SimpleTitleBar;
import com.syvano.pos.customview.SwipeRefreshAndLoad.SwipeRefreshAndLoadLayout;
import com.syvano.pos.dialog.CustomDialog;
import com.syvano.pos.http.HttpUtil;
import com.syvano.pos.http.RequestCallBack;
import com.syvano.pos.http.RequestModel;
import com.syvano.pos.model.base.OperMarketingModel;
import com.syvano.pos.utils.TimeUtils;
import com.syvano.pos.utils.UsePermissionUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MarketingActivity extends BaseActivity{
    @Bind(R.id.title)
    SimpleTitleBar title;
    @Bind(R.id.sw)
    SwipeRefreshAndLoadLayout sw;
    @Bind(R.id.tips)
    View tvTips;
    private MarketingAdapter mAdapter;
    /**
     * Page value last reported by the server. onFinish compares it with mCur_page to decide
     * whether more pages remain. It is updated only by a successful response.
     */
    private int mPage = 1;
    /**
     * Page currently requested, counted from 1. onLoading raises it before sending, and onFinish
     * lowers it again when that request did not load.
     */
    private int mCur_page = 1;
    private int mLimit = 20;
    /**
     * Rows from all loaded pages, kept only while unexpired and sorted so the latest start date
     * comes first.
     */
    private List<OperMarketingModel.DataBean.SendListBean> mModel = new ArrayList<>();
    public static void toActivity(Activity activity) {
        Intent intent = new Intent(activity, MarketingActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marketing);
        ButterKnife.bind(this);
        init();
    }

    private void init(){
        initTitle();
        initListView();
    }

    @Override
    public void initTitle() {
        title.setTitle("营销活动");
    }

    private void initListView(){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mAdapter = new MarketingAdapter(this,mModel);
        sw.setLayoutManager(linearLayoutManager);
        sw.setAdapter(mAdapter);
        sw.setOnRefreshAndLoadingListener(new SwipeRefreshAndLoadLayout.OnRefreshAndLoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh starts over from page 1. It empties the list first so stale rows
                // disappear before the new page arrives, and unlike the first request it shows the
                // loading dialog.
                mCur_page = 1;
                mModel.clear();
                sw.notifyDataSetChanged();
                requestOperMarketing(mCur_page,mLimit,true);
            }

            @Override
            public void onLoading() {
                mCur_page++;
                requestOperMarketing(mCur_page,mLimit,true);
            }
        });
        // The first page is fetched automatically only when both permission checks pass. Otherwise
        // nothing loads until a pull-to-refresh, and that path does not repeat the checks.
        if (UsePermissionUtil.getPayPermission(this) && UsePermissionUtil.getYXHDPermission(this)){
            requestOperMarketing(mCur_page,mLimit,false);}

    }

    private void requestOperMarketing(int cur_page, int limit, boolean showDialog){
        RequestModel requestModel = new RequestModel();
        requestModel.putAction("OperMarketing");
        requestModel.putParam("cur_page",cur_page+"");
        requestModel.putParam("limit",limit+"");
        HttpUtil.getInstance().post(requestModel, new RequestCallBack<OperMarketingModel>(showDialog) {
            // Each request gets its own callback instance, so this flag records only whether that
            // one request delivered a valid page.
            private boolean mLoaded = false;
            @Override
            public void onSuccess(OperMarketingModel response) {
                // A page counts as loaded only with code "0", non-null data and a non-null send
                // list. Anything else shows the server message and leaves mLoaded false.
                if ("0".equals(response.getCode())
                        && response.getData() != null
                        && response.getData().getSend_list() != null) {
                    mPage = response.getData().getPage();
                    mLoaded = true;
                    int size = response.getData().getSend_list().size();
                    for (int i = 0; i < size; i++){
                        // An entry is kept only if its parsed end date is later than the current
                        // time in milliseconds. Because of this, a page can add fewer than mLimit
                        // rows, or none at all.
                        long endTime = TimeUtils.timeFormatData(response.getData().getSend_list().get(i).getEnd_date());
                        if (endTime > System.currentTimeMillis()){
                            mModel.add(response.getData().getSend_list().get(i));
                        }
                    }
                    // The whole accumulated list is re-sorted, not just the new page, so rows from
                    // later pages can move above earlier ones. Equal start dates compare as 0.
                    Collections.sort(mModel, new Comparator<OperMarketingModel.DataBean.SendListBean>() {
                        @Override
                        public int compare(OperMarketingModel.DataBean.SendListBean m1, OperMarketingModel.DataBean.SendListBean m2) {
                            long m1StartTime = TimeUtils.timeFormatData(m1.getStart_date());
                            long m2StartTime = TimeUtils.timeFormatData(m2.getStart_date());
                            // The order is descending: a later start time returns -1 and comes
                            // first. For example, start times 2000 and 1000 put the 2000 entry on
                            // top.
                            if (m1StartTime > m2StartTime){
                                return -1;
                            }else if (m1StartTime < m2StartTime){
                                return 1;
                            }
                            return 0;
                        }
                    });
                    sw.notifyDataSetChanged();
                }else{
                    CustomDialog.alert(response.getMsg());
                }
            }

            @Override
            public void onFinish(OperMarketingModel response) {
                super.onFinish(response);
                // A page that did not load is requested again by the next load-more.
                if (!mLoaded && mCur_page > 1){
                    mCur_page--;
                }
                // The refresh spinner is stopped only for page 1, which is the page a
                // pull-to-refresh requests.
                if (mCur_page == 1){
                    sw.setRefreshing(false);
                }
                // Load-more stays open only while mPage is greater than mCur_page. For example,
                // mPage 3 with mCur_page 2 keeps it on, but mCur_page 3 turns it off.
                if (mPage <= mCur_page){
                    sw.openLoadMore(false);
                }else{
                    sw.openLoadMore(true);
                }
                // The tips view shows whenever the adapter reports no items, including when every
                // fetched entry had already expired.
                if (mAdapter.getItemCount() == 0){
                    tvTips.setVisibility(View.VISIBLE);
                }else{
                    tvTips.setVisibility(View.GONE);
                }
            }
        });
    }
}
