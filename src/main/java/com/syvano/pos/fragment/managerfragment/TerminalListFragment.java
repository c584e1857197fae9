/*
 * Lists terminals for a manager login, filtered by an epos type passed in the fragment arguments,
 * with paging and pull-to-refresh; for other logins it shows only the terminal named by
 * LoginManager's posId. A manager can also stop a terminal after a confirmation dialog, and can
 * long-press a row to make that terminal the default. Every load goes through requestInfoJudge,
 * which picks the route by role. The all-type tab loads in onViewCreated and other tabs load on
 * first visibility through onVisibleChange, with isFirstLoad limiting each to one automatic load.
 * Inherited paging fields and flags decide the page and whether rows are replaced or appended, and
 * list responses and errors reset them.
 */
package com.syvano.pos.fragment.managerfragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.syvano.pos.R;
import com.syvano.pos.adapter.TerminalAdapter;
import com.syvano.pos.application.WangCaiApplication;
import com.syvano.pos.cachemanager.LoginManager;
import com.syvano.pos.model.PageModel;
import com.syvano.pos.model.TerminalInfoModel;
import com.syvano.pos.model.TerminalItemModel;
import com.syvano.pos.utils.DialogUtil;
import com.syvano.pos.utils.ResourceUtil;
import com.syvano.pos.utils.ToastUtil;
import com.syvano.pos.volleyimageco.config.VolleyErrorTool;
import com.syvano.pos.volleyimageco.imagecorequest.DefaultTerminalSetRequest;
import com.syvano.pos.volleyimageco.imagecorequest.TerminalChangeStatetRequest;
import com.syvano.pos.volleyimageco.imagecorequest.TerminalInfoRequest;
import com.syvano.pos.volleyimageco.imagecorequest.TerminalListRequest;
import com.syvano.pos.volleyimageco.model.CommonResp;
import com.syvano.pos.volleyimageco.volleytool.ParseTool;

import java.util.ArrayList;
import java.util.List;

public class TerminalListFragment extends BaseListSubFragment {

    /**
     * These values are sent to the list request as the eposType parameter, in decimal string form;
     * TYPE_EPOS_ALL is also the value used when no arguments are given.
     */
    public static final int TYPE_EPOS_ALL = 0;
    public static final int TYPE_EPOS_SHI = 1;
    public static final int TYPE_EPOS_XU = 2;
    public static final String ARGUMENT_KEY = "eposType";
    TerminalAdapter mTerminalAdapter;
    int eposType = TYPE_EPOS_ALL;
    List<TerminalItemModel> mList = new ArrayList<>();
    TerminalListRequest mTerminalListRequest;

    /**
     * Puts the type in the fragment arguments so that onCreate reads it back, including when
     * Android recreates the fragment from its saved arguments.
     */
    public static Fragment getTerminalListFragment(int eposType) {
        TerminalListFragment cardListFragment = new TerminalListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARGUMENT_KEY, eposType);
        cardListFragment.setArguments(bundle);
        return cardListFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // If the bundle lacks the key, getInt returns 0, which equals TYPE_EPOS_ALL.
            eposType = bundle.getInt(ARGUMENT_KEY);
        }
    }

    @Override
    protected void onVisibleChange(boolean isVisiable) {
        // This loads only once the tab is visible and the base class marks the view as prepared.
        // Clearing isFirstLoad stops later visibility changes from reloading; pull-to-refresh
        // covers those.
        if (isVisiable && isPrepared && isFirstLoad) {
            requestInfoJudge(true);
            isFirstLoad = false;
        }

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The all-type tab loads as soon as its view exists, without waiting for visibility.
        // Clearing isFirstLoad keeps onVisibleChange from loading it a second time.
        if (eposType == TYPE_EPOS_ALL) {
            if (isFirstLoad) {
                requestInfoJudge(true);
                isFirstLoad = false;
            }
        }
    }

    @Override
    public void initView() {
        // For a non-manager, the adapter built first is replaced by one built with false as its
        // first argument. mTerminalAdapter always ends up as the adapter set on mLv, which
        // initEvent and the requests then use.
        mTerminalAdapter = new TerminalAdapter(mList, getActivity());
        mLv.setAdapter(mTerminalAdapter);
        if (!LoginManager.getInstance().isManager()) {
            mTerminalAdapter = new TerminalAdapter(false, mList, getActivity());
            mLv.setAdapter(mTerminalAdapter);
        }
    }

    @Override
    public void initEvent() {

        // The stop and set-default actions are wired only for managers; other logins get just
        // refresh, scroll and the no-data tap.
        if (LoginManager.getInstance().isManager()) {
            mTerminalAdapter.setOnClickStopListener(new TerminalAdapter.OnClickStopListener() {
                @Override
                public void onClickStop(final TerminalItemModel cardBean) {
                    // The shown dialog is kept in the inherited dialog field so that the confirm
                    // callback can dismiss it before sending the stop request.
                    dialog = DialogUtil.showDialogStopTerminal(getActivity(), new DialogUtil.OnClickSureListener() {
                        @Override
                        public void onClickSure() {
                            dialog.dismiss();
                            requestStopTerminal(cardBean);

                        }
                    });
                }
            });
            mLv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    // The row is captured when it is pressed; whether it can be made the default
                    // is checked only after the user confirms, and a refusal shows a toast instead
                    // of sending a request.
                    final TerminalItemModel terminalItemModel = (TerminalItemModel) mTerminalAdapter.getItem(position);
                    dialog = DialogUtil.showDialogSetDefaultTerminal(getActivity(), new DialogUtil.OnClickSureListener() {
                        @Override
                        public void onClickSure() {
                            dialog.dismiss();
                            if (!terminalItemModel.isCanSetDefaultPos()) {
                                ToastUtil.showToastLong(ResourceUtil.getString(R.string.note_cant_setdefaultpos));
                            } else {
                                requestSetDefaultTerminal(terminalItemModel);
                            }

                        }
                    });
                    // Returning true consumes the long press, so no ordinary item click follows
                    // it.
                    return true;
                }
            });
        }

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // As in the store list, a next-page request still in flight is cancelled so that
                // its late response can't append onto the refreshed rows.
                if (isLoadingMore) {
                    if (mTerminalListRequest != null) {
                        mTerminalListRequest.cancel();

                        mTerminalListRequest = null;
                        isLoadingMore = false;
                    }

                }
                isRefreshing = true;
                // isRefreshing makes the list route ask for page 1 and replace the rows; no dialog
                // is shown because the spinner shows progress.
                requestInfoJudge(false);
            }
        });
        mLv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {//当停止滚动时
                    final int last = mLv.getLastVisiblePosition();
                    int total = mTerminalAdapter.getCount();
                    // Example: with 20 rows, total - 3 is 17, so a last visible position of 18 or
                    // 19 triggers the next page, provided no load is running and mCurrentPage is
                    // below mPageCount.
                    if (!isRefreshing && !isLoadingMore && mCurrentPage < mPageCount && last > total - 3) {//滚动到倒数第3个，开始加载下一页，增大该值可以提前刷新
                        requestInfoJudge(false);
                        // The flag is set after the request is queued. Volley delivers callbacks
                        // later on the main thread, so the flag is already set when the response
                        // arrives and the rows are appended.
                        isLoadingMore = true;
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        setNodataClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestInfoJudge(true);
            }
        });
    }


    /**
     * Stops one terminal, identified by its store id and pos id. On success only the local row's
     * status changes, to "3", and the adapter redraws; the list is not reloaded.
     */
    private void requestStopTerminal(final TerminalItemModel cardBean) {
        Request<JsonObject> request = new TerminalChangeStatetRequest(cardBean.getStore_id(), cardBean.getPos_id(),
                new Response.Listener<JsonObject>() {
                    @Override
                    public void onResponse(JsonObject response) {
                        dismissLoadingDialog();
                        CommonResp commonResp = ParseTool.parseToCommonResp(response);
                        if (commonResp.isSuccess()) {
                            ToastUtil.showToastShort("操作成功");
                            cardBean.setPos_status("3");
                            mTerminalAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showToastShort(commonResp.getResp_desc());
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
        WangCaiApplication.sendRequest(request);
    }

    /**
     * Asks for page mCurrentPage + 1, or for page 1 during a refresh, filtered by eposType sent as
     * a string. For example, after three pages a scroll asks for 4.
     */
    private void requestTerminalList(boolean isNeedDialog) {
        int pageRequest = mCurrentPage + 1;

        if (isRefreshing) {
            pageRequest = 1;
        }
        mTerminalListRequest =
                new TerminalListRequest(pageRequest, "",
                        eposType + "", new Response.Listener<JsonObject>() {
                    @Override
                    public void onResponse(JsonObject response) {
                        CommonResp commonResp = ParseTool.parseToCommonResp(response);
                        if (commonResp.isSuccess()) {
                            JsonObject object = commonResp.getRespData();
                            final List<TerminalItemModel> list = ParseTool.parseTerminalItemList(object);
                            PageModel pageModel = ParseTool.parseCommonPage(object);
                            // An empty page shows the no-data view only when this is not a
                            // next-page load, so an empty extra page leaves the current rows and
                            // mCurrentPage as they are.
                            if (list == null || list.size() <= 0) {
                                if (!isLoadingMore) {
                                    showNoDataUI();
                                }
                            } else {
                                // A refresh resets mCurrentPage to 1 and replaces every row;
                                // mPageCount is reread from each response.
                                if (isRefreshing) {
                                    mCurrentPage = 0;
                                    mCurrentPage++;
                                    mPageCount = pageModel.getPages_count();

                                    mTerminalAdapter.updateListViewData(list);
                                    showDataUI();
                                } else {
                                    mCurrentPage++;
                                    mPageCount = pageModel.getPages_count();

                                    mTerminalAdapter.addListViewData(list);
                                    showDataUI();
                                }

                            }

                        } else {
                            if (!isLoadingMore) {
                                showNoDataUI();
                            }
                            ToastUtil.showToastShort(commonResp.getResp_desc());
                        }
                        dismissLoadingDialog();
                        mSwipeRefreshLayout.setRefreshing(false);
                        isRefreshing = false;
                        isLoadingMore = false;
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only a failed refresh switches to the no-data view. A failed first load or
                // next-page load keeps whatever is shown, and because mCurrentPage is unchanged,
                // the next scroll asks for the same page again.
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
        WangCaiApplication.sendRequest(mTerminalListRequest);
    }

    /**
     * Loads only the terminal named by LoginManager's posId and replaces the adapter's rows with
     * that one item. Both callbacks close the dialog and stop the spinner, and the paging fields
     * are left as they are.
     */
    private void requestManagerURLOneTerminalInfo(boolean isNeedDialog) {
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
                        List<TerminalItemModel> data = new ArrayList<TerminalItemModel>();
                        TerminalItemModel one = TerminalItemModel.getNewInstance(terminalInfoForEposModel);
                        data.add(one);
                        mTerminalAdapter.updateListViewData(data);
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
                ToastUtil.showToastShort(VolleyErrorTool.getRequestErrorDesc(error));
            }
        });
        if (isNeedDialog) {
            showLoadingDialog();
        }
        WangCaiApplication.sendRequest(request);
    }

    /**
     * The single route for every load here; the dialog flag passes through unchanged to the call
     * chosen by role.
     */
    private void requestInfoJudge(boolean isNeedDialog) {
        if (LoginManager.getInstance().isManager()) {
            requestTerminalList(isNeedDialog);
        } else {
            requestManagerURLOneTerminalInfo(isNeedDialog);
        }
    }

    /**
     * Makes this row's terminal the default. On success LoginManager's bound pos info is updated
     * from the row, and the list itself is not reloaded.
     */
    private void requestSetDefaultTerminal(final TerminalItemModel cardBean) {
        DefaultTerminalSetRequest defaultTerminalSetRequest = new DefaultTerminalSetRequest(cardBean.getPos_id(), new Response.Listener<JsonObject>() {
            @Override
            public void onResponse(JsonObject response) {
                dismissLoadingDialog();
                CommonResp commonResp = ParseTool.parseToCommonResp(response);

                if (commonResp.isSuccess()) {
                    LoginManager.getInstance().updateBindPosInfo(cardBean);
                    ToastUtil.showToastShort("已将" + cardBean.getPos_id() +
                            "终端设为默认终端");
                } else {
                    ToastUtil.showToastShort(commonResp.getResp_desc());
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
        WangCaiApplication.sendRequest(defaultTerminalSetRequest);
    }
}
