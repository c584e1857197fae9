/*
 * Lists point-of-sale terminals and lets a manager act on them. requestInfoJudge picks the data
 * path when the view is created, on swipe refresh and on a no-data tap. Managers get the full list
 * from TerminalListRequest, can filter it with three title tabs, stop a terminal, or long-press
 * one to make it the default. Other users see only the terminal matching LoginManager's pos id.
 * mList_all holds the latest full list, mList_epos and mList_body are filtered caches emptied on
 * every list response, and mCurrentTitleBean remembers the chosen tab so a reload shows the same
 * filter.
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
import android.widget.AdapterView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.syvano.pos.R;
import com.syvano.pos.adapter.GalleryAdapter;
import com.syvano.pos.adapter.TerminalAdapter;
import com.syvano.pos.application.WangCaiApplication;
import com.syvano.pos.bean.TitleBean;
import com.syvano.pos.cachemanager.LoginManager;
import com.syvano.pos.model.TerminalInfoModel;
import com.syvano.pos.model.TerminalItemModel;
import com.syvano.pos.utils.DialogUtil;
import com.syvano.pos.utils.ResourceUtil;
import com.syvano.pos.utils.ToastUtil;
import com.syvano.pos.utils.UiUtil;
import com.syvano.pos.volleyimageco.config.VolleyErrorTool;
import com.syvano.pos.volleyimageco.imagecorequest.DefaultTerminalSetRequest;
import com.syvano.pos.volleyimageco.imagecorequest.TerminalChangeStatetRequest;
import com.syvano.pos.volleyimageco.imagecorequest.TerminalInfoRequest;
import com.syvano.pos.volleyimageco.imagecorequest.TerminalListRequest;
import com.syvano.pos.volleyimageco.model.CommonResp;
import com.syvano.pos.volleyimageco.volleytool.ParseTool;

import java.util.ArrayList;
import java.util.List;

public class TerminalMangerFragment extends ListSearchFragment {
    /**
     * Built in initView with a constructor that depends on the manager flag; initEvent and every
     * response handler use it, so initView must run before them.
     */
    TerminalAdapter mTerminalAdapter;
    TerminalListRequest mTerminalListRequest;

    List<TerminalItemModel> mList = new ArrayList<>();

    /**
     * Replaced, not merged, by each successful list response; the two lists below are built from
     * it on demand by showForTitle.
     */
    List<TerminalItemModel> mList_all = new ArrayList<>();
    List<TerminalItemModel> mList_epos = new ArrayList<>();
    List<TerminalItemModel> mList_body = new ArrayList<>();

    GalleryAdapter mAdapter;
    /**
     * Shared by both confirmation dialogs so their sure callbacks can dismiss whichever dialog was
     * opened last.
     */
    Dialog dialog = null;

    /**
     * Stays null until a tab is tapped, which showForTitle treats as the first tab.
     */
    TitleBean mCurrentTitleBean = null;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first load shows the blocking loading dialog, unlike a swipe refresh.
        requestInfoJudge(true);
    }

    @Override
    public void initView() {
        // Managers get a three-column grid of filter titles above the list, padded 40dp on the
        // left and right; other users get no tabs and none of the manager listeners in initEvent.
        if (LoginManager.getInstance().isManager()) {
            mRecyclerView.setPadding(UiUtil.dp2px(getContext(), 40), 0, UiUtil.dp2px(getContext(), 40), 0);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
            mRecyclerView.setLayoutManager(gridLayoutManager);
            List<TitleBean> mDatas = new ArrayList<>();
            mDatas.add(new TitleBean("全部"));
            mDatas.add(new TitleBean("EPOS"));
            mDatas.add(new TitleBean("实体终端"));
            mAdapter = new GalleryAdapter(getActivity(), mDatas);
            mRecyclerView.setAdapter(mAdapter);
            mTerminalAdapter = new TerminalAdapter(mList, getActivity());
            mLv.setAdapter(mTerminalAdapter);
        } else {
            mTerminalAdapter = new TerminalAdapter(false, mList, getActivity());
            mLv.setAdapter(mTerminalAdapter);
        }
    }

    @Override
    public void initEvent() {
        if (LoginManager.getInstance().isManager()) {
            mTerminalAdapter.setOnClickStopListener(new TerminalAdapter.OnClickStopListener() {
                @Override
                public void onClickStop(final TerminalItemModel cardBean) {
                    // The stop request is sent only after the user confirms, and the dialog is
                    // dismissed first.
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
                    // The adapter's item at the pressed position is used, so the currently
                    // filtered list decides which terminal is meant.
                    final TerminalItemModel terminalItemModel = (TerminalItemModel) mTerminalAdapter.getItem(position);
                    dialog = DialogUtil.showDialogSetDefaultTerminal(getActivity(), new DialogUtil.OnClickSureListener() {
                        @Override
                        public void onClickSure() {
                            dialog.dismiss();
                            // isCanSetDefaultPos is checked only after confirmation, so a terminal
                            // that cannot be the default still gets the dialog and then a toast
                            // instead of a request.
                            if (!terminalItemModel.isCanSetDefaultPos()) {
                                ToastUtil.showToastLong(ResourceUtil.getString(R.string.note_cant_setdefaultpos));
                            } else {
                                requestSetDefaultTerminal(terminalItemModel);
                            }
                        }
                    });
                    // Returning true consumes the long press.
                    return true;
                }
            });
            mAdapter.setOnItemClick(new GalleryAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, TitleBean data) {
                    // The tab is saved before filtering so a later refresh in requestTerminalList
                    // re-applies it.
                    mCurrentTitleBean = data;
                    showForTitle(data);
                }
            });
        }
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // No loading dialog here because the swipe indicator already shows progress; each
                // response handler turns it off.
                requestInfoJudge(false);
            }
        });
        setNodataClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestInfoJudge(true);
            }
        });
    }

    private void showForTitle(TitleBean titleBean) {
        // A null tab falls back to the first tab's name, so before any tap the whole list is
        // shown. A name matching no case leaves the adapter unchanged.
        switch (titleBean == null ? new TitleBean("全部").name : titleBean.name) {
            case "全部":
                mTerminalAdapter.updateListViewData(mList_all);
                break;
            case "实体终端":
                // pos_type "1" marks a physical terminal
                if (mList_body.size() < 1) {
                    for (TerminalItemModel model : mList_all) {
                        if (model.getPos_type().equals("1")) {
                            mList_body.add(model);
                        }
                    }
                }
                mTerminalAdapter.updateListViewData(mList_body);
                break;
            case "EPOS":
                // pos_type "2" marks an EPOS terminal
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

    /**
     * Stops the given terminal through TerminalChangeStatetRequest, keyed by its store id and pos
     * id, behind a loading dialog.
     */
    private void requestStopTerminal(final TerminalItemModel cardBean) {
        TerminalChangeStatetRequest request = new TerminalChangeStatetRequest(cardBean.getStore_id(), cardBean.getPos_id(), new Response.Listener<JsonObject>() {
            @Override
            public void onResponse(JsonObject response) {
                dismissLoadingDialog();
                CommonResp commonResp = ParseTool.parseToCommonResp(response);
                if (commonResp.isSuccess()) {
                    ToastUtil.showToastShort("操作成功");
                    // On success only the local item's status is set to "3" and the adapter
                    // redrawn; the list is not fetched again.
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

    private void requestTerminalList(boolean isNeedDialog) {
        // Both filter arguments are empty strings, and the response handler replaces the whole
        // list.
        mTerminalListRequest = new TerminalListRequest("", "", new Response.Listener<JsonObject>() {
            @Override
            public void onResponse(JsonObject response) {
                dismissLoadingDialog();
                mSwipeRefreshLayout.setRefreshing(false);
                // Both caches are cleared before parsing so showForTitle re-filters from the new
                // mList_all rather than showing stale items.
                mList_epos.clear();
                mList_body.clear();
                CommonResp commonResp = ParseTool.parseToCommonResp(response);
                if (commonResp.isSuccess()) {
                    mList_all = ParseTool.parseTerminalItemList(commonResp.getRespData());
                    // The adapter is refreshed before the empty check, so an empty response also
                    // clears what was shown.
                    showForTitle(mCurrentTitleBean);
                    if (mList_all == null || mList_all.size() < 1) {
                        showNoDataUI();
                    } else {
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
                // On a network error the caches are cleared but mList_all keeps the previous data,
                // so a later tab tap rebuilds them from the old list.
                mList_epos.clear();
                mList_body.clear();
                mSwipeRefreshLayout.setRefreshing(false);
                showNoDataUI();
                ToastUtil.showToastShort(VolleyErrorTool.getRequestErrorDesc(error));
            }
        });
        if (isNeedDialog) {
            showLoadingDialog();
        }
        WangCaiApplication.sendRequest(mTerminalListRequest);
    }

    private void requestManagerURLOneTerminalInfo(boolean isNeedDialog) {
        // Non-manager path: asks only for the terminal bound to the logged-in pos id.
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
                        // The single info result is converted to a TerminalItemModel and wrapped
                        // in a one-item list so the same adapter can show it.
                        List<TerminalItemModel> data = new ArrayList<>();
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
     * The manager flag decides between the full list and the single bound terminal; isNeedDialog
     * only decides whether the loading dialog is shown.
     */
    private void requestInfoJudge(boolean isNeedDialog) {
        if (LoginManager.getInstance().isManager()) {
            requestTerminalList(isNeedDialog);
        } else {
            requestManagerURLOneTerminalInfo(isNeedDialog);
        }
    }

    private void requestSetDefaultTerminal(final TerminalItemModel cardBean) {
        // The same pos id is sent to the server and shown in the success toast.
        String posId = cardBean.getPos_id();
        DefaultTerminalSetRequest defaultTerminalSetRequest = new DefaultTerminalSetRequest(posId, new Response.Listener<JsonObject>() {
            @Override
            public void onResponse(JsonObject response) {
                dismissLoadingDialog();
                CommonResp commonResp = ParseTool.parseToCommonResp(response);
                if (commonResp.isSuccess()) {
                    // On success the chosen terminal is stored locally through LoginManager; the
                    // list itself is not reloaded, and on failure the server's description is
                    // shown.
                    LoginManager.getInstance().updateBindPosInfo(cardBean);
                    ToastUtil.showToastShort("已将" + cardBean.getPos_id() + "终端设为默认终端");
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
        // The dialog is shown before sending; both the success and error handlers dismiss it.
        showLoadingDialog();
        WangCaiApplication.sendRequest(defaultTerminalSetRequest);
    }
}
