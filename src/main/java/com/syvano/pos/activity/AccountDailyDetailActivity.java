/*
 * Shows a list of account entries for one store id and type, fetched either as daily detail or as
 * settlement detail. The launcher puts the id, type, name and day flag into the intent. onCreate
 * binds the views, then reads those extras and picks the row layout, then builds the list before
 * the first request. Each successful response appends its entries to the shared mModel list that
 * the adapter shows, and pull-to-refresh empties that list first. After every request the tips
 * view is shown or hidden by the adapter's item count.
 */
package com.syvano.pos.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvano.pos.R;
import com.syvano.pos.adapter.AccountDailyDetailAdapter;
import com.syvano.pos.customview.SimpleTitleBar;
import com.syvano.pos.dialog.CustomDialog;
import com.syvano.pos.http.HttpUtil;
import com.syvano.pos.http.RequestCallBack;
import com.syvano.pos.http.RequestModel;
import com.syvano.pos.http.RequestModelFactory;
import com.syvano.pos.model.base.AccountDailyDetailModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：账目流水明细（按日或按结算）
 */

public class AccountDailyDetailActivity extends BaseActivity {
    @Bind(R.id.title)
    SimpleTitleBar title;
    @Bind(R.id.srLayout)
    SwipeRefreshLayout srLayout;
    @Bind(R.id.list)
    RecyclerView recyclerView;
    @Bind(R.id.tips)
    View tvTips;

    private final String TITLE = "翼码卡券明细";
    private static final String RE_SID = "re_sid";
    private static final String TYPE = "type";
    private static final String NAME = "name";
    private static final String NAME_ISDAY = "isDay";
    /**
     * Type codes passed in the intent; they choose the row layout and are also sent as the request
     * type.
     */
    public final static String TYPE_syvano_card = "1";  //翼码卡
    public final static String TYPE_group_coupon = "2";  //团购券

    private String  mReSid;
    //类型
    private String  mType;
    /**
     * Row layout for the adapter, chosen from mType; for any type other than the two codes it
     * stays 0.
     */
    private int     mLayoutId;

    /**
     * Chooses the request: true builds the daily detail request, false the settlement one.
     */
    private boolean isDay = false;

    private AccountDailyDetailAdapter   mAdapter;
    /**
     * Backing list shared with the adapter; each successful request appends to it and each refresh
     * clears it.
     */
    private List<AccountDailyDetailModel.DataBean.ListBean> mModel = new ArrayList<>();

    /**
     * Opens the detail screen. type should be TYPE_syvano_card or TYPE_group_coupon. isDay true
     * asks for the daily detail, false for the settlement detail.
     */
    public static void toActivity(Activity form, String resid, String type,boolean isDay,String name) {
        Intent intent = new Intent(form, AccountDailyDetailActivity.class);
        intent.putExtra(RE_SID, resid);
        intent.putExtra(TYPE, type);
        intent.putExtra(NAME, name);
        intent.putExtra(NAME_ISDAY,isDay);
        form.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_daily_detail);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        getIntentData();
        initTitle();
        initListView();
    }

    private void getIntentData() {
        final Intent intent = getIntent();
        if (intent != null) {
            mReSid = intent.getStringExtra(RE_SID);
            mType = intent.getStringExtra(TYPE);
            // toActivity always puts this extra, so the default of true only applies to intents
            // built some other way.
            isDay=intent.getBooleanExtra(NAME_ISDAY,true);
            if (TYPE_syvano_card.equals(mType)) {
                mLayoutId = R.layout.item_account_daily_detail_syvano_card;
            } else if (TYPE_group_coupon.equals(mType)) {
                mLayoutId = R.layout.item_account_daily_detail_group_coupon;
            }
            title.setTitle(intent.getStringExtra(NAME));
        }

    }

    @Override
    public void initTitle() {
        title.setTitle(TITLE);
    }

    private void initListView() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The adapter is built after getIntentData has run, so it receives the layout id chosen
        // from the type.
        mAdapter = new AccountDailyDetailAdapter(this, mLayoutId, mModel);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter);

        srLayout.setColorSchemeResources(R.color.theme_color);
        srLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing the list and pushing the empty list before the request means the new
                // results replace the old rows instead of following them.
                mModel.clear();
                mAdapter.updateListViewData(mModel);
                requestAccountDailyDetail(mReSid, mType, true);
            }
        });

        // The first load passes false as the callback's dialog flag, while a pull-to-refresh
        // passes true.
        requestAccountDailyDetail(mReSid, mType, false);
    }

    private void requestAccountDailyDetail(String resid, String type, boolean showDialog) {
        RequestModel requestModel;
        if(isDay){
            requestModel=RequestModelFactory.buildAccountDailyDetailModel(resid,type);
        } else{
            requestModel=RequestModelFactory.buildAccountSettleDetailModel(resid,type);
        }
        HttpUtil.getInstance().post(requestModel, new RequestCallBack<AccountDailyDetailModel>(showDialog) {

            @Override
            public void onSuccess(AccountDailyDetailModel response) {
                // With a successful response, entries are added only when both data and list are
                // non-null, otherwise mModel is left unchanged; a failed response shows its
                // message and closes the screen once confirmed.
                if (response.isSuccess()) {
                    if (response.getData() != null && response.getData().getList() != null) {
                        mModel.addAll(response.getData().getList());
                        mAdapter.updateListViewData(mModel);
                    }
                } else {
                    CustomDialog.alert(response.getMsg(), new CustomDialog.OnConfirmListener() {

                        @Override
                        public void onConfirmListener() {
                            AccountDailyDetailActivity.this.finish();
                        }
                    });
                }
            }

            @Override
            public void onFinish(AccountDailyDetailModel response) {
                if (srLayout != null) {
                    srLayout.setRefreshing(false);
                }
                if (mAdapter != null && mAdapter.getItemCount() == 0) {
                    tvTips.setVisibility(View.VISIBLE);
                } else {
                    tvTips.setVisibility(View.GONE);
                }
            }
        });
    }

}
