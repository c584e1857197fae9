/*
 * Shows the card coupon list with a row of five type tabs above it, loading the whole list from
 * the server and filtering it locally by type. The user's role picks one of two parallel paths:
 * managers get CardItemModel data in a CardAdapter that can also add stock, and other users get
 * CardItemForPosModel data in a CardFroPosAdapter. Each load stores the full result in mList_all
 * or mList_all_forpos, clearListData empties the per-type caches, and showForTitle reapplies the
 * current tab. showForTitle fills a type cache from the full list only when that cache is empty.
 * Tab clicks, the no-data view and pull-to-refresh all lead back into the same request or filter
 * path.
 */
package com.syvano.pos.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.syvano.pos.adapter.CardAdapter;
import com.syvano.pos.adapter.CardFroPosAdapter;
import com.syvano.pos.adapter.GalleryAdapter;
import com.syvano.pos.application.WangCaiApplication;
import com.syvano.pos.bean.TitleBean;
import com.syvano.pos.cachemanager.LoginManager;
import com.syvano.pos.model.CardItemForPosModel;
import com.syvano.pos.model.CardItemModel;
import com.syvano.pos.utils.DialogUtil;
import com.syvano.pos.utils.ToastUtil;
import com.syvano.pos.volleyimageco.config.VolleyErrorTool;
import com.syvano.pos.volleyimageco.imagecorequest.AddStorageRequest;
import com.syvano.pos.volleyimageco.imagecorequest.CardListForPosRequest;
import com.syvano.pos.volleyimageco.imagecorequest.CardListRequest;
import com.syvano.pos.volleyimageco.model.CommonResp;
import com.syvano.pos.volleyimageco.volleytool.ParseTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 卡券管理主界面
 */
public class CardsManagerFragment extends ListSearchFragment {

    /**
     * Adapter for the row of type tabs; its item clicks drive showForTitle.
     */
    GalleryAdapter mAdapter;
    /**
     * Created for every role, because initEvent registers the replenish listener on it, but it
     * stays on the list view only for managers.
     */
    CardAdapter mCardAdapter;
    CardFroPosAdapter mCardFroPosAdapter;

    /**
     * Initial backing list handed to the manager adapter; later content arrives through
     * updateListViewData.
     */
    List<CardItemModel> mList = new ArrayList<>();
    /**
     * Full manager result, replaced by the parsed list on each successful non-empty load. The four
     * lists below are per-type caches filtered from it by goods type.
     */
    List<CardItemModel> mList_all = new ArrayList<>();
    List<CardItemModel> mList_dai = new ArrayList<>();
    List<CardItemModel> mList_zhe = new ArrayList<>();
    List<CardItemModel> mList_ti = new ArrayList<>();
    List<CardItemModel> mList_hui = new ArrayList<>();


    List<CardItemForPosModel> mList_forpos = new ArrayList<>();

    /**
     * Full cashier-side result, replaced on each successful non-empty load. The four lists below
     * are its per-type caches, filtered by batch class.
     */
    List<CardItemForPosModel> mList_all_forpos = new ArrayList<>();
    List<CardItemForPosModel> mList_dai_forpso = new ArrayList<>();
    List<CardItemForPosModel> mList_zhe_forpso = new ArrayList<>();
    List<CardItemForPosModel> mList_ti_forpso = new ArrayList<>();
    List<CardItemForPosModel> mList_hui_forpso = new ArrayList<>();

    /**
     * Hold the most recent request of each kind; each call builds a new request object.
     */
    CardListRequest cardListRequest = null;
    CardListForPosRequest mCardListForPosRequest = null;

    /**
     * Last tab clicked. It is null until the first click, and showForTitle treats null as the all
     * tab, so a reload keeps showing whichever tab the user picked.
     */
    TitleBean mCurrentTitleBean = null;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void initView() {
        // Five columns, so the five tabs fit on one row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 5);
        mRecyclerView.setLayoutManager(gridLayoutManager);// 设置layoutmanage.
        List<TitleBean> mDatas = new ArrayList<>();
        mDatas.add(new TitleBean("全部"));
        mDatas.add(new TitleBean("代金券"));
        mDatas.add(new TitleBean("折扣券"));
        mDatas.add(new TitleBean("提领券"));
        mDatas.add(new TitleBean("优惠券"));
        mAdapter = new GalleryAdapter(this.getActivity(), mDatas);
        mRecyclerView.setAdapter(mAdapter);

        // The manager adapter is attached first and then replaced for non-managers, so exactly one
        // adapter ends up on the list view.
        mCardAdapter = new CardAdapter(mList, getActivity());
        mLv.setAdapter(mCardAdapter);

        if (!LoginManager.getInstance().isManager()) {
            mCardFroPosAdapter = new CardFroPosAdapter(mList_forpos, getActivity());
            mLv.setAdapter(mCardFroPosAdapter);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first load shows the blocking loading dialog.
        requestCardList(true);
    }

    public void initEvent() {
        // The tab is stored before filtering so that later reloads reapply it.
        mAdapter.setOnItemClick(new GalleryAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, TitleBean data) {
                // 点击
                mCurrentTitleBean = data;
                showForTitle(data);
            }
        });

        // Retrying from the empty state shows the loading dialog, like the first load.
        setNodataClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestCardList(true);
            }
        });

        mCardAdapter.setOnClickReplenishListener(new CardAdapter.OnClickReplenishListener() {
            @Override
            public void onClickReplenish(final CardItemModel cardBean) {
                // A remaining count of -1 marks maximum stock, so replenishing is refused with a
                // toast and no dialog opens.
                if (cardBean.getRemain_num().intValue() == -1) {
                    ToastUtil.showToastShort("已经是最大库存了");
                } else {
                    dialog = DialogUtil.createDialogInputParam(getActivity(), new DialogUtil.OnClickSureWithParamListener() {
                        @Override
                        public void onClickSure(int number) {
                            // Values below 1 leave the dialog open and send nothing. The dialog is
                            // dismissed only when a valid amount is about to be sent.
                            if (number >= 1) {
                                dialog.dismiss();
                                requestAddStorage(cardBean, number);
                            }
                        }
                    });

                }
            }
        });


        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // No loading dialog on pull-to-refresh, because the swipe indicator already shows
                // progress. Every response path turns that indicator off.
                requestCardList(false);
            }
        });
    }


    /**
     * Empties only the four manager-side caches; the cashier-side caches are left as they are.
     */
    private void cleanOtherDatas() {
        mList_dai.clear();
        mList_hui.clear();
        mList_ti.clear();
        mList_zhe.clear();
    }

    /**
     * The role is read again on every call, so the request type always matches the adapter chosen
     * in initView as long as the role has not changed.
     */
    private void requestCardList(boolean isNeedDialog) {
        if (LoginManager.getInstance().isManager()) {
            requestCardListForManager(isNeedDialog);
        } else {

            requestCardListForPos(isNeedDialog);
        }
    }

    private void requestCardListForManager(boolean isNeedDialog) {
        cardListRequest = new CardListRequest("", new Response.Listener<JsonObject>() {
            @Override
            public void onResponse(JsonObject response) {
                // The dialog and the refresh spinner are stopped before parsing, so they close on
                // every server reply.
                dismissLoadingDialog();
                mSwipeRefreshLayout.setRefreshing(false);
                CommonResp commonResp = ParseTool.parseToCommonResp(response);
                if (commonResp.isSuccess()) {
                    JsonObject object = commonResp.getRespData();
                    List<CardItemModel> listStoreModel = ParseTool.parseCardItemList(object);
                    // A null or empty list shows the no-data view but leaves mList_all and its
                    // caches holding the previous data.
                    if (listStoreModel != null && listStoreModel.size() > 0) {
                        mList_all = listStoreModel;
                        // The caches must be emptied before showForTitle runs, because it refills
                        // a cache only when it is empty. Without this step, a tab would keep
                        // showing items from the previous load.
                        clearListData();
                        showForTitle(mCurrentTitleBean);
                        showDataUI();
                        // Runs after the current tab has been drawn. It empties the manager caches
                        // again, so a later tab click filters afresh from mList_all.
                        cleanOtherDatas();
                    } else {
                        showNoDataUI();
                    }

                } else {
                    showNoDataUI();
                    ToastUtil.showToastShort(commonResp.getResp_desc());
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The no-data view and the error toast also cover network failures; the stored
                // lists are left untouched.
                showNoDataUI();
                mSwipeRefreshLayout.setRefreshing(false);
                dismissLoadingDialog();
                ToastUtil.showToastShort(VolleyErrorTool.getRequestErrorDesc(error));
            }
        });
        // The dialog is shown after the request is built and before it is queued, and only when
        // the caller asks for it.
        if (isNeedDialog) {
            showLoadingDialog();
        }
        WangCaiApplication.mQueen.add(cardListRequest);
    }

    private void requestCardListForPos(boolean isNeedDialog) {
        // Mirrors the manager request with cashier-side models, reusing the same cache clearing
        // and tab reapplication.
        mCardListForPosRequest = new CardListForPosRequest("", new Response.Listener<JsonObject>() {
            @Override
            public void onResponse(JsonObject response) {
                dismissLoadingDialog();
                mSwipeRefreshLayout.setRefreshing(false);
                CommonResp commonResp = ParseTool.parseToCommonResp(response);
                if (commonResp.isSuccess()) {
                    JsonObject object = commonResp.getRespData();
                    List<CardItemForPosModel> listStoreModel = ParseTool.parseCardItemForPosModelList(object);
                    if (listStoreModel != null && listStoreModel.size() > 0) {
                        mList_all_forpos = listStoreModel;
                        clearListData();
                        showForTitle(mCurrentTitleBean);
                        showDataUI();
                        // Clears only the manager-side caches; the cashier-side cache built by
                        // showForTitle stays filled until the next clearListData.
                        cleanOtherDatas();
                    } else {
                        showNoDataUI();
                    }

                } else {
                    showNoDataUI();
                    ToastUtil.showToastShort(commonResp.getResp_desc());
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showNoDataUI();
                mSwipeRefreshLayout.setRefreshing(false);
                dismissLoadingDialog();
                ToastUtil.showToastShort(VolleyErrorTool.getRequestErrorDesc(error));
            }
        });
        if (isNeedDialog) {
            showLoadingDialog();
        }
        WangCaiApplication.mQueen.add(mCardListForPosRequest);
    }


    private void requestAddStorage(final CardItemModel cardBean, final int number) {
        // Sends the goods id and the amount to add; the callbacks update only this item.
        AddStorageRequest request = new AddStorageRequest(cardBean.getGoods_id(), number, new Response.Listener<JsonObject>() {
            @Override
            public void onResponse(JsonObject response) {
                dismissLoadingDialog();
                CommonResp commonResp = ParseTool.parseToCommonResp(response);
                if (commonResp.isSuccess()) {
                    ToastUtil.showToastShort("添加成功");
                    // Local stock is raised by the added amount instead of reloading the list. For
                    // example, 5 remaining plus 3 added shows 8.
                    cardBean.setRemain_num(cardBean.getRemain_num().intValue() + number);
                    mCardAdapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showToastShort("添加失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadingDialog();
                ToastUtil.showToastShort(VolleyErrorTool.getRequestErrorDesc(error));
            }
        });
        // The dialog is shown on every call, and both listeners dismiss it.
        showLoadingDialog();
        // Sent through the application's sendRequest helper, while the list loads add to its queue
        // directly.
        WangCaiApplication.sendRequest(request);
    }


    /**
     * Empties all eight per-type caches but not the full lists, which the load callbacks replace
     * themselves.
     */
    private void clearListData() {

        mList_dai.clear();
        mList_zhe.clear();
        mList_ti.clear();
        mList_hui.clear();
        mList_dai_forpso.clear();
        mList_zhe_forpso.clear();
        mList_ti_forpso.clear();
        mList_hui_forpso.clear();
    }

    private void showForTitle(TitleBean titleBean) {
        // A null tab means no tab was clicked yet, so the full list is shown.
        if (titleBean == null) {
            titleBean = new TitleBean("全部");
        }
        if (LoginManager.getInstance().isManager()) {
            // The index order differs from the tab order in initView, where the fifth tab maps to
            // 2. Only the tab's name decides the result.
            int index = -1;// 标志位置index（管理员）
            // A name matching no case leaves the index at -1. No case of the next switch runs, so
            // the adapter keeps its current data.
            switch (titleBean.name) {
                case "全部":
                    index = 0;
                    break;
                case "代金券":
                    index = 1;
                    break;
                case "优惠券":
                    index = 2;
                    break;
                case "折扣券":
                    index = 3;
                    break;
                case "提领券":
                    index = 4;
                    break;
            }
            switch (index) {
                case 0:
                    mCardAdapter.updateListViewData(mList_all);
                    break;
                case 1:
                    // Lazy cache: it is filtered from mList_all only while it is empty. Goods type
                    // "1" selects this tab, and "0", "3" and "2" select the tabs below. A type
                    // with no matching items leaves its cache empty, so it is scanned again on
                    // each click. Each item's goods type must be non-null for equals to be called.
                    if (mList_dai.size() < 1) {
                        for (CardItemModel bean : mList_all) {
                            if (bean.getGoods_type().equals("1")) {
                                mList_dai.add(bean);
                            }
                        }
                    }
                    mCardAdapter.updateListViewData(mList_dai);
                    break;
                case 2:
                    if (mList_hui.size() < 1) {
                        for (CardItemModel bean : mList_all) {
                            if (bean.getGoods_type().equals("0")) {
                                mList_hui.add(bean);
                            }
                        }
                    }
                    mCardAdapter.updateListViewData(mList_hui);
                    break;
                case 3:
                    if (mList_zhe.size() < 1) {
                        for (CardItemModel bean : mList_all) {
                            if (bean.getGoods_type().equals("3")) {
                                mList_zhe.add(bean);
                            }
                        }
                    }
                    mCardAdapter.updateListViewData(mList_zhe);
                    break;
                case 4:
                    if (mList_ti.size() < 1) {
                        for (CardItemModel bean : mList_all) {
                            if (bean.getGoods_type().equals("2")) {
                                mList_ti.add(bean);
                            }
                        }

                    }
                    mCardAdapter.updateListViewData(mList_ti);
                    break;
            }
        } else {
            // The cashier side uses mCardFroPosAdapter, which exists only if initView ran for a
            // non-manager. The role must therefore stay the same between setup and filtering.
            int index = -1;// 标志位置index（收银员)
            switch (titleBean.name) {
                case "全部":
                    index = 0;
                    break;
                case "代金券":
                    index = 1;
                    break;
                case "优惠券":
                    index = 2;
                    break;
                case "折扣券":
                    index = 3;
                    break;
                case "提领券":
                    index = 4;
                    break;
            }
            switch (index) {
                case 0:
                    mCardFroPosAdapter.updateListViewData(mList_all_forpos);
                    break;
                case 1:
                    // Same lazy filtering as the manager side, but on batch class, using the same
                    // code for each tab.
                    if (mList_dai_forpso.size() < 1) {
                        for (CardItemForPosModel bean : mList_all_forpos) {
                            if (bean.getBatch_class().equals("1")) {
                                mList_dai_forpso.add(bean);
                            }
                        }
                    }
                    mCardFroPosAdapter.updateListViewData(mList_dai_forpso);
                    break;
                case 2:
                    if (mList_hui_forpso.size() < 1) {
                        for (CardItemForPosModel bean : mList_all_forpos) {
                            if (bean.getBatch_class().equals("0")) {
                                mList_hui_forpso.add(bean);
                            }
                        }
                    }
                    mCardFroPosAdapter.updateListViewData(mList_hui_forpso);
                    break;
                case 3:
                    if (mList_zhe_forpso.size() < 1) {
                        for (CardItemForPosModel bean : mList_all_forpos) {
                            if (bean.getBatch_class().equals("3")) {
                                mList_zhe_forpso.add(bean);
                            }
                        }
                    }
                    mCardFroPosAdapter.updateListViewData(mList_zhe_forpso);
                    break;
                case 4:
                    if (mList_ti_forpso.size() < 1) {
                        for (CardItemForPosModel bean : mList_all_forpos) {
                            if (bean.getBatch_class().equals("2")) {
                                mList_ti_forpso.add(bean);
                            }
                        }

                    }
                    mCardFroPosAdapter.updateListViewData(mList_ti_forpso);
                    break;
            }
        }
    }
}
