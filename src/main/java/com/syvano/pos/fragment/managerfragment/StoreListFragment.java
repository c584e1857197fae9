/*
 * Shows stores in a paged, pull-to-refresh list when LoginManager reports a manager login, and
 * otherwise a single row built from this terminal's info. onViewCreated starts the first load,
 * onEventMainThread reloads on code 1001, and initEvent wires refresh, paging on scroll and the
 * no-data tap for whichever role is logged in. The paging state is inherited from
 * BaseListSubFragment: mCurrentPage, mPageCount and the isRefreshing and isLoadingMore flags.
 * requestStoreList reads them to pick the page and to decide whether rows are replaced or
 * appended, and every response or error resets the two flags. initView runs before initEvent and
 * the first request because both use storesAdapter.
 */
package com.syvano.pos.fragment.managerfragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.syvano.pos.adapter.StoresAdapter;
import com.syvano.pos.application.WangCaiApplication;
import com.syvano.pos.cachemanager.LoginManager;
import com.syvano.pos.model.PageModel;
import com.syvano.pos.model.StoreModel;
import com.syvano.pos.model.TerminalInfoModel;
import com.syvano.pos.utils.ToastUtil;
import com.syvano.pos.volleyimageco.config.VolleyErrorTool;
import com.syvano.pos.volleyimageco.imagecorequest.StoreListRequest;
import com.syvano.pos.volleyimageco.imagecorequest.TerminalInfoRequest;
import com.syvano.pos.volleyimageco.model.CommonResp;
import com.syvano.pos.volleyimageco.volleytool.ParseTool;

import java.util.ArrayList;
import java.util.List;

public class StoreListFragment extends BaseListSubFragment {

    /**
     * Backs storesAdapter; requestOneTerminalInfo points it at a new one-row list and builds a new
     * adapter around that list.
     */
    List<StoreModel> list =new ArrayList<StoreModel>();
    StoresAdapter storesAdapter;
    /**
     * Holds the latest store page request so that a pull-to-refresh can cancel a next-page load
     * still in flight; the field is not cleared when the request completes.
     */
    StoreListRequest storeListRequest=null;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView and initEvent run only after the base class has built the view, because they
        // use the inherited list view and refresh layout.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        initView();
        initEvent();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (LoginManager.getInstance().isManager()) {
            // isRefreshing is not set here, so the page asked for is mCurrentPage + 1 and the rows
            // come in through the append branch.
            requestStoreList(true);
        } else {
            requestOneTerminalInfo(true);
        }

    }


    /**
     * Left empty: this fragment loads from onViewCreated and events, not from visibility changes.
     */
    @Override
    protected void onVisibleChange(boolean isVisiable) {

    }

    @Override
    public void initView() {
        storesAdapter = new StoresAdapter(list, getActivity());
        mLv.setAdapter(storesAdapter);
    }

    @Override
    public void initEvent() {
        if (LoginManager.getInstance().isManager()) {
            mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Cancelling a pending next page before asking for page 1 keeps a late
                    // next-page response from appending onto freshly refreshed rows; isLoadingMore
                    // is cleared only when there was a request to cancel.
                    if (isLoadingMore) {
                        if (storeListRequest != null) {
                            storeListRequest.cancel();

                            storeListRequest = null;
                            isLoadingMore = false;
                        }

                    }
                    // isRefreshing makes requestStoreList ask for page 1 and replace the rows; no
                    // dialog is shown because the swipe spinner already shows progress.
                    isRefreshing = true;
                    requestStoreList(false);
                }
            });
            mLv.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    // Paging is checked only once scrolling stops. With 20 rows, total - 3 is 17,
                    // so a last visible position of 18 or 19 starts a load, provided no load is
                    // running and pages remain.
                    if (scrollState == SCROLL_STATE_IDLE) {
                        final int last = mLv.getLastVisiblePosition();
                        int total = storesAdapter.getCount();
                        if (!isRefreshing && !isLoadingMore && mCurrentPage < mPageCount && last > total - 3) {//滚动到倒数第3个，开始加载下一页，增大该值可以提前刷新
                            // The flag is set before the request so that the response appends, and
                            // so that further idle scrolls don't start a second load.
                            isLoadingMore = true;
                            requestStoreList(false);
                        }
                    }
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                }
            });
            // Like a refresh, the no-data tap asks for page 1 and replaces the rows.
            setNodataClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isRefreshing = true;
                    requestStoreList(true);
                }
            });
        } else {
            // A non-manager sees one terminal with no paging, so no scroll listener is set, and
            // refresh reloads the terminal info without a dialog.
            mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {

                    requestOneTerminalInfo(false);
                }
            });
            setNodataClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestOneTerminalInfo(true);
                }
            });
        }
    }

    /**
     * Picks the page from the shared state. For example, after two pages mCurrentPage is 2, so a
     * next-page load asks for 3, while a refresh asks for 1. The request is kept in
     * storeListRequest so that onRefresh can cancel it.
     */
    private void requestStoreList(boolean isNeedDialog) {
        int pageRequest=  mCurrentPage+ 1;
        if (isRefreshing) {
            pageRequest = 1;

        }
         storeListRequest =
                new StoreListRequest(pageRequest, "",
                        new Response.Listener<JsonObject>() {
                            @Override
                            public void onResponse(JsonObject response) {
                                CommonResp commonResp = ParseTool.parseToCommonResp(response);
                                if (commonResp.isSuccess()) {
                                    JsonObject object = commonResp.getRespData();
                                    PageModel pageModel = ParseTool.parseCommonPage(object);
                                    final List<StoreModel> listStoreModel = ParseTool.parseStoreList(object);
                                    // An empty page shows the no-data view only when this is not a
                                    // next-page load, so an empty extra page keeps the rows
                                    // already shown. In either case mCurrentPage is not advanced.
                                    if (listStoreModel == null || listStoreModel.size() <= 0) {
                                        if (!isLoadingMore) {
                                            showNoDataUI();
                                        }
                                    } else {
                                        // A refresh sets mCurrentPage to 1 and replaces every row.
                                        // mPageCount is reread from each response, so the end of
                                        // paging follows the server's latest count.
                                        if (isRefreshing) {
                                            mCurrentPage = 0;
                                            mCurrentPage++;
                                            mPageCount = pageModel.getPages_count();

                                            storesAdapter.updateListViewData(listStoreModel);
                                            showDataUI();
                                        } else {
                                            // A next page advances mCurrentPage by one and appends
                                            // its rows to those already in the adapter.
                                            mCurrentPage++;
                                            mPageCount = pageModel.getPages_count();

                                            storesAdapter.addListViewData(listStoreModel);
                                            showDataUI();
                                        }

                                    }

                                } else {
                                    if (!isLoadingMore) {
                                        showNoDataUI();
                                    }
                                    ToastUtil.showToastShort(commonResp.getResp_desc());
                                }
                                // Both flags are cleared on every response path, so the next
                                // refresh or scroll can start a load.
                                dismissLoadingDialog();
                                mSwipeRefreshLayout.setRefreshing(false);
                                isRefreshing = false;
                                isLoadingMore = false;
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Only a failed next page keeps its rows; it leaves mCurrentPage
                        // unchanged, so the next scroll asks for the same page again. Any other
                        // failed load switches to the no-data view.
                        if (!isLoadingMore) {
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
        WangCaiApplication.mQueen.add(storeListRequest);

    }
    /**
     * Looks up the single terminal named by LoginManager's posId. Both callbacks close the dialog
     * and stop the spinner first. The paging fields and flags are not touched.
     */
    private void requestOneTerminalInfo(boolean isNeedDialog) {
        TerminalInfoRequest request = new TerminalInfoRequest(LoginManager.getInstance().getPosId(), new Response.Listener<JsonObject>() {
            @Override
            public void onResponse(JsonObject response) {
                dismissLoadingDialog();
                mSwipeRefreshLayout.setRefreshing(false);
                CommonResp commonResp = ParseTool.parseToCommonResp(response);
                if (commonResp.isSuccess()) {

                    TerminalInfoModel terminalInfoForEposModel = ParseTool.parseTerminalInfoResp(commonResp.getRespData());
                    if (terminalInfoForEposModel == null) {
                        showNoDataUI();
                    } else {
                        List<StoreModel> listStoreModel = new ArrayList<>();
                        StoreModel storeModel = StoreModel.getNewInstance(terminalInfoForEposModel);
                        listStoreModel.add(storeModel);
                        // Rather than update the old adapter, this builds a new one, so
                        // storesAdapter and mLv afterwards refer to the one-row adapter.
                        list=listStoreModel;
                        storesAdapter = new StoresAdapter(list, getActivity());
                        mLv.setAdapter(storesAdapter);
                        showDataUI();
                    }

                } else {
                    showNoDataUI();
                    ToastUtil.showToastShort(commonResp.getResp_desc());
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadingDialog();
                mSwipeRefreshLayout.setRefreshing(false);
                showNoDataUI();
                ToastUtil.showToastShort(error.toString());
            }
        });
        if (isNeedDialog) {
            showLoadingDialog();
        }
        WangCaiApplication.sendRequest(request);
    }

    @Override
    public void onEventMainThread(Integer code) {
        super.onEventMainThread(code);
        // Only code 1001 reloads, with a dialog: page 1 of the stores for a manager, this
        // terminal's info otherwise.
        if (code == 1001) {
            if (LoginManager.getInstance().isManager()) {
                isRefreshing = true;
                requestStoreList(true);
            } else {
                requestOneTerminalInfo(true);
            }
        }
    }
}
