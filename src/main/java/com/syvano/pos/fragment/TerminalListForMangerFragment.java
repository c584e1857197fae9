/*
 * Shows terminals in a list whose content depends on the user's role. Managers get a three-column
 * tab bar ("全部", "EPOS", "实体终端") and the full terminal list. Each tab filters that list by
 * pos_type, and tapping a row's action opens a confirm dialog for making it the default terminal.
 * Other users get a single row built from the info of their own pos id. Pull-to-refresh, the
 * no-data click and onViewCreated all go through requestInfoJudge. Every request shows the loading
 * dialog before sending and dismisses it in both the success and the error callback.
 */
package com.syvano.pos.fragment;

import android.app.Dialog;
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
import com.syvano.pos.R;
import com.syvano.pos.adapter.GalleryAdapter;
import com.syvano.pos.adapter.TerminalAdapterForDefault;
import com.syvano.pos.application.WangCaiApplication;
import com.syvano.pos.bean.TitleBean;
import com.syvano.pos.cachemanager.LoginManager;
import com.syvano.pos.model.TerminalInfoModel;
import com.syvano.pos.model.TerminalItemModel;
import com.syvano.pos.utils.DialogUtil;
import com.syvano.pos.utils.ResourceUtil;
import com.syvano.pos.utils.ToastUtil;
import com.syvano.pos.utils.UiUtil;
import com.syvano.pos.volleyimageco.imagecorequest.DefaultTerminalSetRequest;
import com.syvano.pos.volleyimageco.imagecorequest.TerminalChangeStatetRequest;
import com.syvano.pos.volleyimageco.imagecorequest.TerminalInfoRequest;
import com.syvano.pos.volleyimageco.imagecorequest.TerminalListRequest;
import com.syvano.pos.volleyimageco.model.CommonResp;
import com.syvano.pos.volleyimageco.volleytool.ParseTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 终端管理列表
 */

public class TerminalListForMangerFragment extends ListSearchFragment {


    /**
     * Tab bar adapter; it is created only for managers, so it stays null for other users.
     */
    GalleryAdapter mAdapter;
    TerminalAdapterForDefault mTerminalAdapter;

    TerminalListRequest mTerminalListRequest;
    List<TerminalItemModel> mList = new ArrayList<>();
    /**
     * Full terminal list from the last successful list request; it is replaced, not appended to,
     * on each success.
     */
    List<TerminalItemModel> mList_all = new ArrayList<>();
    /**
     * Filtered caches for the EPOS and "实体终端" tabs. They are filled from mList_all on first tab
     * tap and emptied whenever a new list request starts.
     */
    List<TerminalItemModel> mList_epos = new ArrayList<>();
    List<TerminalItemModel> mList_body = new ArrayList<>();
    /**
     * Holds the confirm dialog so the sure-button callback can dismiss it; the field is assigned
     * from showDialogSetDefaultTerminal before any click can reach that callback.
     */
    Dialog dialog = null;

    public TerminalListForMangerFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        requestInfoJudge();
    }

    @Override
    public void initView() {
        if (LoginManager.getInstance().isManager()) {

            // 40dp of side padding around a 3-column grid, one column per tab title added below.
            mRecyclerView.setPadding(UiUtil.dp2px(getContext(), 40), 0, UiUtil.dp2px(getContext(), 40), 0);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
            mRecyclerView.setLayoutManager(gridLayoutManager);
            List<TitleBean> mDatas = new ArrayList<>();
            mDatas.add(new TitleBean("全部"));
            mDatas.add(new TitleBean("EPOS"));
            mDatas.add(new TitleBean("实体终端"));
            mAdapter = new GalleryAdapter(getActivity(), mDatas);
            mRecyclerView.setAdapter(mAdapter);

            // Both branches give the row adapter mList, and later updates go through
            // updateListViewData.
            mTerminalAdapter = new TerminalAdapterForDefault(mList, getActivity());
            mLv.setAdapter(mTerminalAdapter);
        } else {
            mTerminalAdapter = new TerminalAdapterForDefault(false, mList, getActivity());
            mLv.setAdapter(mTerminalAdapter);
        }

    }

    @Override
    public void initEvent() {
        // Row and tab listeners are attached only for managers, because mAdapter exists only in
        // that branch of initView.
        if (LoginManager.getInstance().isManager()) {
            mTerminalAdapter.setOnClickBindListener(new TerminalAdapterForDefault.OnClickBindListener() {
                @Override
                public void onClickStop(final TerminalItemModel cardBean) {

                    dialog = DialogUtil.showDialogSetDefaultTerminal(getActivity(), new DialogUtil.OnClickSureListener() {
                        @Override
                        public void onClickSure() {
                            // The dialog is closed first. If the row's isCanSetDefaultPos is
                            // false, only a toast is shown and no request is sent.
                            dialog.dismiss();
                            //调用接口
                            if (!cardBean.isCanSetDefaultPos()) {
                                ToastUtil.showToastLong(ResourceUtil.getString(R.string.note_cant_setdefaultpos));
                            } else {
                                requestSetDefaultTerminal(cardBean);
                            }
                        }
                    });

                }

            });

            mAdapter.setOnItemClick(new GalleryAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, TitleBean data) {
                    // Dispatches on the tab's display text, so these strings must match the titles
                    // created in initView.
                    switch (data.name) {
                        case "全部":
                            // The "全部" tab shows the cached full list without a new request.
                            mTerminalAdapter.updateListViewData(mList_all);
                            break;
                        case "实体终端":
                            // The cache is built only when empty, so later taps reuse it. If no
                            // terminal has pos_type "1", the loop runs again on every tap.
                            if (mList_body.size() < 1) {

                                for (TerminalItemModel model : mList_all) {
                                    // Calls equals on getPos_type(), so a terminal with a null
                                    // pos_type would throw here.
                                    if (model.getPos_type().equals("1")) {
                                        mList_body.add(model);
                                    }

                                }
                            }
                            mTerminalAdapter.updateListViewData(mList_body);
                            break;
                        case "EPOS":
                            // Same lazy filter as above, selecting pos_type "2" for the EPOS tab.
                            if (mList_epos.size() < 1) {
                                for (TerminalItemModel model : mList_all) {
                                    if (model.getPos_type().equals("2")) {
                                        mList_epos.add(model);
                                    }

                                }
                            }
                            mTerminalAdapter.updateListViewData(mList_epos);

                            break;
                    }
                }
            });
        }

        // Refresh re-runs the role check, so a manager's lists are reloaded and other users
        // refetch their own terminal.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestInfoJudge();

            }
        });
        setNodataClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestInfoJudge();
            }
        });
    }


    /**
     * Sends a status-change request for the row's store and pos id. On success it updates only
     * that row's status locally and redraws, without refetching the list.
     */
    private void requestStopTerminal(final TerminalItemModel cardBean) {
        Response.Listener<JsonObject> requestOk = new Response.Listener<JsonObject>() {

            @Override
            public void onResponse(JsonObject response) {
                dismissLoadingDialog();
                // Both success and failure go through CommonResp; on failure the server's
                // resp_desc is shown as a toast.
                CommonResp commonResp = ParseTool.parseToCommonResp(response);
                if (commonResp.isSuccess()) {
                    ToastUtil.showToastShort("操作成功");
                    // The row object held by the adapter is changed in place, so
                    // notifyDataSetChanged is enough to show the new status.
                    cardBean.setPos_status("3");
                    mTerminalAdapter.notifyDataSetChanged();

                } else {
                    ToastUtil.showToastShort(commonResp.getResp_desc());
                }
            }
        };
        Response.ErrorListener requestError = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadingDialog();
                // Network or parse errors surface as the VolleyError text in a short toast.
                ToastUtil.showToastShort(error.toString());
            }
        };
        TerminalChangeStatetRequest request = new TerminalChangeStatetRequest(cardBean.getStore_id(), cardBean.getPos_id(), requestOk, requestError);
        showLoadingDialog();
        WangCaiApplication.sendRequest(request);
    }

    /**
     * The filter caches are cleared before sending, so tabs tapped after the reply rebuild them
     * from the new mList_all.
     */
    private void requestTerminalList() {
        mList_epos.clear();
        mList_body.clear();
        Response.Listener<JsonObject> requestOk = new Response.Listener<JsonObject>() {


            @Override
            public void onResponse(JsonObject response) {
                dismissLoadingDialog();
                // The spinner is stopped in both callbacks because this request is also triggered
                // by pull-to-refresh.
                mSwipeRefreshLayout.setRefreshing(false);
                CommonResp commonResp = ParseTool.parseToCommonResp(response);
                if (commonResp.isSuccess()) {
                    // mList_all is reassigned to the parsed list, which is why the tab caches are
                    // rebuilt from it rather than kept in step.
                    mList_all = ParseTool.parseTerminalItemList(commonResp.getRespData());
                    mTerminalAdapter.updateListViewData(mList_all);
                    if (mList != null && mList.size() >= 1) {
                        showDataUI();
                    } else {
                        showNoDataUI();
                    }
                } else {
                    // A failed reply clears to the no-data UI and also shows the server's
                    // description.
                    showNoDataUI();
                    ToastUtil.showToastShort(commonResp.getResp_desc());
                }
            }
        };
        Response.ErrorListener requestError = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadingDialog();
                mSwipeRefreshLayout.setRefreshing(false);
                showNoDataUI();
                ToastUtil.showToastShort(error.toString());
            }
        };
        // Both filter arguments are empty strings, so no store or terminal filter is passed.
        mTerminalListRequest = new TerminalListRequest("", "",
                requestOk, requestError);
        showLoadingDialog();
        WangCaiApplication.sendRequest(mTerminalListRequest);
    }


    /**
     * Used for non-managers: fetches details for the logged-in user's pos id and shows them as a
     * one-row list.
     */
    private void requestOneTerminalInfo() {
        Response.Listener<JsonObject> requestOk = new Response.Listener<JsonObject>() {

            @Override
            public void onResponse(JsonObject response) {
                dismissLoadingDialog();
                mSwipeRefreshLayout.setRefreshing(false);
                CommonResp commonResp = ParseTool.parseToCommonResp(response);
                if (commonResp.isSuccess()) {
                    TerminalInfoModel terminalInfoModel = ParseTool.parseTerminalInfoResp(commonResp.getRespData());
                    // A successful reply that still parses to null is treated as no data.
                    if (terminalInfoModel == null) {
                        showNoDataUI();
                    } else {
                        List<TerminalItemModel> data = new ArrayList<TerminalItemModel>();
                        // Copies only pos id, store name, type and status into a TerminalItemModel
                        // so the shared row adapter can display the single result.
                        TerminalItemModel one = new TerminalItemModel();
                        one.setPos_id(terminalInfoModel.getPos_id());
                        one.setStore_name(terminalInfoModel.getStore_name());
                        one.setPos_type(terminalInfoModel.getPos_type());
                        one.setPos_status(terminalInfoModel.getPos_status());
                        data.add(one);
                        mTerminalAdapter.updateListViewData(data);
                        showDataUI();
                    }
                } else {
                    showNoDataUI();
                    ToastUtil.showToastShort(commonResp.getResp_desc());
                }
            }
        };
        Response.ErrorListener requestError = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadingDialog();
                mSwipeRefreshLayout.setRefreshing(false);
                showNoDataUI();
                ToastUtil.showToastShort(error.toString());

            }
        };
        // The pos id comes from the login state, not from any list selection.
        TerminalInfoRequest request = new TerminalInfoRequest(LoginManager.getInstance().getPosId(), requestOk, requestError);
        showLoadingDialog();
        WangCaiApplication.sendRequest(request);
    }

    //根据当前用户权限决定请求哪个接口 是管理员 请求 列表 不是 只请求自己的posid
    private void requestInfoJudge() {
        // isManager is read again on each call, so the branch follows the current login role.
        if (LoginManager.getInstance().isManager()) {
            requestTerminalList();
        } else {
            requestOneTerminalInfo();
        }
    }

    /**
     * Asks the server to make the row's terminal the default. On success it stores the row as the
     * bound pos info in LoginManager and redraws the rows.
     */
    private void requestSetDefaultTerminal(final TerminalItemModel cardBean) {

        Response.Listener<JsonObject> requestOk = new Response.Listener<JsonObject>() {
            @Override
            public void onResponse(JsonObject response) {
                dismissLoadingDialog();
                CommonResp commonResp = ParseTool.parseToCommonResp(response);
                if (commonResp.isSuccess()) {
                    // The toast text embeds the pos id of the terminal that was set.
                    ToastUtil.showToastShort("已将" + cardBean.getPos_id() + "终端设为默认终端");
                    // The login cache is updated only after the server confirms, so a failed
                    // request leaves the stored binding unchanged.
                    LoginManager.getInstance().updateBindPosInfo(cardBean);
                    mTerminalAdapter.notifyDataSetChanged();

                } else
                    ToastUtil.showToastShort(commonResp.getResp_desc());

            }
        };

        Response.ErrorListener requestError = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadingDialog();
                // Errors show a fixed failure message instead of the VolleyError text, and the
                // bound terminal is not changed.
                ToastUtil.showToastShort("设置失败");
            }
        };

        DefaultTerminalSetRequest defaultTerminalSetRequest = new DefaultTerminalSetRequest(cardBean.getPos_id(),
                requestOk, requestError);
        showLoadingDialog();
        WangCaiApplication.sendRequest(defaultTerminalSetRequest);
    }

}
