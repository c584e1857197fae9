/*
 * Shows one type of card as a paged list with pull-to-refresh and load-more, fetching it from a
 * manager endpoint or a POS endpoint depending on the logged-in role. requestCardList chooses the
 * branch and picks the page from mCurrentPage and isRefreshing. The response callbacks either
 * replace or append the adapter's rows, update the page counters and clear the loading flags. The
 * swipe and scroll listeners guard against overlapping loads using isRefreshing and isLoadingMore.
 * Managers can also add stock to a card through an input dialog, and the new quantity is written
 * into the row in memory.
 */
package com.syvano.pos.fragment.managerfragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.syvano.pos.adapter.CardAdapter;
import com.syvano.pos.adapter.CardFroPosAdapter;
import com.syvano.pos.application.WangCaiApplication;
import com.syvano.pos.cachemanager.LoginManager;
import com.syvano.pos.model.CardItemForPosModel;
import com.syvano.pos.model.CardItemModel;
import com.syvano.pos.model.PageModel;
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
 * 每个页面不同 的卡列表
 */

public class CardListFragment extends BaseListSubFragment {
    /**
     * Bundle key written by getStoreListFragment and read in onCreate; if there are no arguments,
     * cardType keeps its default of 0.
     */
    public static final String ARGUMENT_KEY = "cardType";//卡券类型

    public static final int TYPE_YOU = 0;//优惠
    public static final int TYPE_DAI = 1;//代金
    public static final int TYPE_TI = 2;//提货
    public static final int TYPE_ZHE = 3;//折扣
    /**
     * TYPE_ALL is the only type loaded in onViewCreated; every other type waits for its first
     * onVisibleChange(true).
     */
    public static final int TYPE_ALL = 4;//全部

    /**
     * Sent as the card-type argument of both list requests, so each fragment instance lists a
     * single type.
     */
    int cardType = 0;//默认是优惠

    /**
     * manager 用的适配器和列表
     */
    CardAdapter mCardAdapter;
    /**
     * Rows shown by CardAdapter; the adapter's update and add methods fill it from responses.
     */
    List<CardItemModel> mList_all = new ArrayList<CardItemModel>();

    /**
     * pos mac 用的适配器和列表
     */
    CardFroPosAdapter mCardFroPosAdapter;
    /**
     * Rows shown by CardFroPosAdapter, which is only created for non-manager logins.
     */
    List<CardItemForPosModel> mList_all_forpos = new ArrayList<CardItemForPosModel>();

    /**
     * 得到实例
     */
    public static Fragment getStoreListFragment(int type) {
        // The type travels in the arguments Bundle, which Android restores when it re-creates the
        // fragment through its no-argument constructor.
        Fragment fragment = new CardListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARGUMENT_KEY, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            cardType = bundle.getInt(ARGUMENT_KEY);
        }
    }

    @Override
    protected void onVisibleChange(boolean isVisible) {
        // isFirstLoad makes this a one-time load, so switching back to the tab does not fetch
        // again; later loads come from refresh, scrolling or the no-data click.
        if (isVisible && isPrepared && isFirstLoad) {
            requestCardList(true);
            isFirstLoad = false;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Handles TYPE_ALL, the type loaded at view creation instead of on first visibility;
        // clearing isFirstLoad keeps onVisibleChange from loading it a second time.
        if (cardType == TYPE_ALL && isFirstLoad) {
            requestCardList(true);
            isFirstLoad = false;
        }
    }

    CardListRequest cardListRequest = null;

    @Override
    public void initView() {
        // CardAdapter is built for every role because initEvent registers the replenish listener
        // on it unconditionally; for non-managers the list is then switched to the POS adapter.
        mCardAdapter = new CardAdapter(mList_all, getActivity());//manager用的适配器和列表
        mLv.setAdapter(mCardAdapter);

        // A non-null mCardFroPosAdapter is what the scroll listener later uses to tell the roles
        // apart.
        if (!(LoginManager.getInstance().isManager())) {
            mCardFroPosAdapter = new CardFroPosAdapter(mList_all_forpos, getActivity());//pos mac 用的适配器和列表
            mLv.setAdapter(mCardFroPosAdapter);
        }

    }

    @Override
    public void initEvent() {
        // Retrying from the empty view passes true, so a loading dialog is shown.
        setNodataClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestCardList(true);
            }
        });

        mCardAdapter.setOnClickReplenishListener(new CardAdapter.OnClickReplenishListener() {
            @Override
            public void onClickReplenish(final CardItemModel cardBean) {
                // A remaining count of -1 is treated as already at maximum stock, so no dialog is
                // opened.
                if (cardBean.getRemain_num() == -1) {
                    ToastUtil.showToastShort("已经是最大库存了");
                } else {
                    dialog = DialogUtil.createDialogInputParam(getActivity(), new DialogUtil.OnClickSureWithParamListener() {
                        @Override
                        public void onClickSure(int number) {
                            // A value below 1 leaves the dialog open and sends nothing.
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
                // A page load still in flight is cancelled so its response cannot append rows
                // after the refresh replaces them.
                if (isLoadingMore && cardListRequest != null) {
                    cardListRequest.cancel();
                    cardListRequest = null;
                    isLoadingMore = false;
                }
                if (isLoadingMore && mCardListForPosRequest != null) {
                    mCardListForPosRequest.cancel();
                    mCardListForPosRequest = null;
                    isLoadingMore = false;
                }
                // Set before the request so the page number becomes 1 and the callback replaces
                // the rows instead of appending them.
                isRefreshing = true;
                requestCardList(false);
            }
        });

        mLv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Load-more is only checked once scrolling has stopped, not on every scroll frame.
                if (scrollState == SCROLL_STATE_IDLE) {
                    // 判断是否滚动到底部
                    int pastLv = mLv.getLastVisiblePosition();
                    // 当前显示的适配器中的数据总数
                    int pastAdapter = mCardFroPosAdapter != null ? mCardFroPosAdapter.getCount() : mCardAdapter.getCount();
                    // Nothing is requested while a refresh or a page load is running, and nothing
                    // once the last known page has been loaded.
                    if (!isRefreshing && !isLoadingMore) {
                        if (mCurrentPage < mPageCount) {
                            // This fires when the last visible row is within the final two
                            // positions. With 20 rows, position 18 triggers (18 > 17) and position
                            // 17 does not.
                            if (pastLv > pastAdapter - 3) {
                                requestCardList(false);
                                // Set after the request is queued; the callback runs later and
                                // clears the flag again, whether the request succeeds or fails.
                                isLoadingMore = true;
                            }
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    /**
     * 拿货请求
     */
    private void requestAddStorage(final CardItemModel cardBean, final int number) {
        // Adds number units of stock to the card's goods id; the loading dialog shown below is
        // dismissed in both callbacks.
        AddStorageRequest addStorageRequest = new AddStorageRequest(cardBean.getGoods_id(), number, new Response.Listener<JsonObject>() {
            @Override
            public void onResponse(JsonObject response) {
                dismissLoadingDialog();
                CommonResp resp = ParseTool.parseToCommonResp(response);
                if (resp.isSuccess()) {
                    ToastUtil.showToastShort("添加成功");
                    // The list is not reloaded; the row's count is increased locally. For example,
                    // 5 remaining plus 3 added shows 8.
                    cardBean.setRemain_num((cardBean.getRemain_num() + number));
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
        showLoadingDialog();
        WangCaiApplication.sendRequest(addStorageRequest);
    }

    /**
     * Uses the same login check as initView, so the request matches the adapter currently attached
     * to the list.
     */
    private void requestCardList(boolean isNeedDialog) {
        if (LoginManager.getInstance().isManager()) {
            requestCardListForManager(isNeedDialog);//获取manager权限下的卡列表
        } else {
            requestCardListForPos(isNeedDialog);//获取pos mac权限下的卡列表
        }

    }

    /**
     * 获取manager权限下的卡列表
     */
    private void requestCardListForManager(boolean isNeedDialog) {
        // Page numbers start at 1. With mCurrentPage at 2 the next page is 3, while a refresh
        // always asks for page 1.
        int pageRequest = mCurrentPage + 1;
        if (isRefreshing) {
            pageRequest = 1;
        }

        cardListRequest = new CardListRequest(pageRequest, cardType, new Response.Listener<JsonObject>() {
            @Override
            public void onResponse(JsonObject response) {
                CommonResp commResp = ParseTool.parseToCommonResp(response);
                if (commResp.isSuccess()) {
                    JsonObject jo = commResp.getRespData();
                    List<CardItemModel> listStoreModel = ParseTool.parseCardItemList(jo);
                    PageModel pageModel = ParseTool.parseCommonPage(jo);

                    // An empty or unparsed page changes neither the counters nor the rows.
                    if (listStoreModel != null && listStoreModel.size() > 0) {
                        if (isRefreshing) {
                            // After a refresh the counter is reset to 1 to match the page just
                            // loaded, and the rows are replaced.
                            mCurrentPage = 0;
                            mCurrentPage++;
                            mPageCount = pageModel.getPages_count();
                            mCardAdapter.updateListViewData(listStoreModel);
                            showDataUI();
                        } else {
                            mCurrentPage++;
                            mPageCount = pageModel.getPages_count();
                            mCardAdapter.addListViewData(listStoreModel);
                            showDataUI();
                        }
                    } else {
                        // When loading more, an empty page keeps the rows that are already shown
                        // instead of switching to the no-data view.
                        if (!isLoadingMore) {
                            showNoDataUI();
                        }
                    }
                } else {
                    if (!isLoadingMore) {
                        showNoDataUI();
                    }
                    ToastUtil.showToastShort(commResp.getResp_desc());
                }
                // Every success-path outcome ends here, clearing both flags so the next refresh or
                // load-more is allowed.
                dismissLoadingDialog();
                mSwipeRefreshLayout.setRefreshing(false);
                isRefreshing = false;
                isLoadingMore = false;
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error only a refresh switches to the no-data view; a first load or
                // a page load keeps whatever is on screen.
                if (isRefreshing) {
                    showNoDataUI();
                }
                mSwipeRefreshLayout.setRefreshing(false);
                isRefreshing = false;
                isLoadingMore = false;
                dismissLoadingDialog();
                ToastUtil.showToastShort(VolleyErrorTool.getRequestErrorDesc(error));
            }
        });
        if (isNeedDialog) {
            showLoadingDialog();
        }
        // The request is also kept in cardListRequest so onRefresh can cancel it.
        WangCaiApplication.mQueen.add(cardListRequest);
    }


    CardListForPosRequest mCardListForPosRequest = null;

    /**
     * 获取pos mac权限下的卡列表
     */
    private void requestCardListForPos(boolean isNeedDialog) {
        // Same paging and flag handling as the manager request, but with the POS request, model
        // and adapter.
        int pageRequest = mCurrentPage + 1;
        if (isRefreshing) {
            pageRequest = 1;
        }

        mCardListForPosRequest = new CardListForPosRequest(pageRequest, cardType, new Response.Listener<JsonObject>() {
            @Override
            public void onResponse(JsonObject response) {
                CommonResp commResp = ParseTool.parseToCommonResp(response);
                if (commResp.isSuccess()) {
                    JsonObject jo = commResp.getRespData();
                    List<CardItemForPosModel> listStoreModel = ParseTool.parseCardItemForPosModelList(jo);
                    PageModel pageModel = ParseTool.parseCommonPage(jo);
                    // Unlike the manager branch, these rows go to mCardFroPosAdapter, which exists
                    // only for non-manager logins.
                    if (listStoreModel != null && listStoreModel.size() > 0) {
                        if (isRefreshing) {
                            mCurrentPage = 0;
                            mCurrentPage++;
                            mPageCount = pageModel.getPages_count();
                            mCardFroPosAdapter.updateListViewData(listStoreModel);
                            showDataUI();
                        } else {
                            mCurrentPage++;
                            mPageCount = pageModel.getPages_count();
                            mCardFroPosAdapter.addListViewData(listStoreModel);
                            showDataUI();
                        }
                    } else {
                        if (!isLoadingMore) {
                            showNoDataUI();
                        }
                    }
                } else {
                    if (!isLoadingMore) {
                        showNoDataUI();
                    }
                    ToastUtil.showToastShort(commResp.getResp_desc());
                }
                dismissLoadingDialog();
                mSwipeRefreshLayout.setRefreshing(false);
                isRefreshing = false;
                isLoadingMore = false;
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (isRefreshing) {
                    showNoDataUI();
                }
                mSwipeRefreshLayout.setRefreshing(false);
                isRefreshing = false;
                isLoadingMore = false;
                dismissLoadingDialog();
                ToastUtil.showToastShort(VolleyErrorTool.getRequestErrorDesc(error));
            }
        });
        if (isNeedDialog) {
            showLoadingDialog();
        }
        // Kept in mCardListForPosRequest so onRefresh can cancel it while a page is loading.
        WangCaiApplication.mQueen.add(mCardListForPosRequest);
    }

}
