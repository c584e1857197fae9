/*
 * Lists every goods verification record from a day-end report. The caller passes the report's data
 * part as a Serializable extra, and onCreate reads it and takes its platform validate list.
 * initView then flattens the goods list of each platform entry into one list shown through
 * DayClearVerificationDetailAdapter.
 */
package com.syvano.pos.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvano.pos.R;
import com.syvano.pos.adapter.DayClearVerificationDetailAdapter;
import com.syvano.pos.customview.SimpleTitleBar;
import com.syvano.pos.model.base.AccountDailyModel;

import java.util.ArrayList;
import java.util.List;

public class DayClearVerificationDetailActivity extends BaseActivity {

    private static final String ACCOUNTDAILYMODELDATABEAN = "AccountDailyModelDataBean";
    /**
     * Static, so it is shared by all instances and kept between launches; getIntentData only
     * overwrites it when the extra holds a report.
     */
    private static List<AccountDailyModel.DataBean.PlatformValidateListBean> mData;

    @Bind(R.id.title)
    SimpleTitleBar title;
    @Bind(R.id.lvDayEnd)
    ListView lvDayEnd;

    private DayClearVerificationDetailAdapter mAdapter;
    /**
     * Flattened rows for the adapter; starts empty for each instance and is filled once in
     * initView.
     */
    private List<AccountDailyModel.DataBean.PlatformValidateListBean.GoodsValidateListBean> mModel = new ArrayList<>();
    private AccountDailyModel.DataBean mDataBean;

    /**
     * Unlike the summary screen's toActivity, this one leaves the caller running, so Back returns
     * to it.
     */
    public static void toActivity(Activity activity, AccountDailyModel.DataBean model) {
        Intent it = new Intent(activity, DayClearVerificationDetailActivity.class);
        Bundle bundle =  new Bundle();
        bundle.putSerializable(ACCOUNTDAILYMODELDATABEAN, model);
        it.putExtras(bundle);
        activity.startActivity(it);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_day_clear_verification_detail);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        getIntentData();
        initTitle();
        initView();
    }

    private void getIntentData() {
        Intent it = getIntent();
        if (it != null) {
            Bundle bundle = it.getExtras();
            if (bundle != null) {
                mDataBean = (AccountDailyModel.DataBean) bundle.getSerializable(ACCOUNTDAILYMODELDATABEAN);
                if (mDataBean!=null){
                    mData = mDataBean.getPlatform_validate_list();
                }
            }
        }
    }


    @Override
    public void initTitle() {
        title.setTitle("日结");
    }

    @Override
    public void initView() {
        if (mData != null) {
            try {
                // Entries keep their order, and platform entries with a null goods list are
                // skipped: for example, platforms with 2, null and 3 goods give 5 rows.
                for (AccountDailyModel.DataBean.PlatformValidateListBean pvb : mData) {
                    if (pvb.getGoods_validate_list() != null) {
                        for (AccountDailyModel.DataBean.PlatformValidateListBean.GoodsValidateListBean gb : pvb.getGoods_validate_list()) {
                            mModel.add(gb);
                        }
                    }
                }
                // The adapter is created only after the list is filled; if any step throws, the
                // exception is only printed and the list view is left without this adapter.
                mAdapter = new DayClearVerificationDetailAdapter(this, mModel);
                lvDayEnd.setAdapter(mAdapter);
                mAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


}
