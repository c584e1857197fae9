/*
 * Shows stores in the list provided by ListSearchFragment. Managers see the full store list from a
 * StoreListRequest; other users see one entry built from the terminal info for their POS ID. The
 * same role check picks the request on first view, on pull-to-refresh, on a tap on the no-data
 * view and on event code 1001. Each response handler dismisses the loading dialog and stops the
 * refresh spinner, parses the reply with ParseTool, and then either replaces list and adapter and
 * calls showDataUI, or calls showNoDataUI.
 */
package com.syvano.pos.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.syvano.pos.adapter.StoresAdapter;
import com.syvano.pos.application.WangCaiApplication;
import com.syvano.pos.cachemanager.LoginManager;
import com.syvano.pos.model.StoreModel;
import com.syvano.pos.model.TerminalInfoModel;
import com.syvano.pos.utils.ToastUtil;
import com.syvano.pos.volleyimageco.imagecorequest.StoreListRequest;
import com.syvano.pos.volleyimageco.imagecorequest.TerminalInfoRequest;
import com.syvano.pos.volleyimageco.model.CommonResp;
import com.syvano.pos.volleyimageco.volleytool.ParseTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 门店管理
 */
public class StoresMangerFragment extends ListSearchFragment {

    /**
     * Replaced with a new adapter on every successful load rather than updated in place.
     */
    StoresAdapter storesAdapter;
    /**
     * Starts empty and is replaced as a whole on success; a failed or empty load leaves the
     * previous value.
     */
    List<StoreModel> list = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first load passes true, so the loading dialog is shown.
        if (LoginManager.getInstance().isManager()) {
            requestStoreList(true);
        } else {
            requestOneTerminalInfo(true);
        }
    }


    @Override
    public void initView() {
        if (!LoginManager.getInstance().isManager()) {

        }
    }

    @Override
    public void initEvent() {
        // The role is checked once, when the listeners are set: pull-to-refresh passes false
        // because the swipe spinner already shows progress, while a tap on the no-data view passes
        // true.
        if (LoginManager.getInstance().isManager()) {
            mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    requestStoreList(false);
                }
            });
            setNodataClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestStoreList(true);
                }
            });
        } else {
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
     * Holds the most recent store request; each call replaces it. The terminal request is kept
     * only as a local variable.
     */
    StoreListRequest storeListRequest = null;

    //获取门店列表
    private void requestStoreList(boolean isNeedDialog) {
        storeListRequest = new StoreListRequest("",
                new Response.Listener<JsonObject>() {
                    @Override
                    public void onResponse(JsonObject response) {
                        // The dialog and spinner are cleared before parsing, whatever the result.
                        dismissLoadingDialog();
                        mSwipeRefreshLayout.setRefreshing(false);
                        CommonResp commonResp = ParseTool.parseToCommonResp(response);
                        // When the server reports failure, the no-data view is shown and the
                        // server's description is toasted.
                        if (commonResp.isSuccess()) {
                            JsonObject object = commonResp.getRespData();
                            List<StoreModel> listStoreModel = ParseTool.parseStoreList(object);
                            // A null or empty store list is treated the same as no data.
                            if (listStoreModel != null && listStoreModel.size() > 0) {
                                list = listStoreModel;
                                storesAdapter = new StoresAdapter(list, getActivity());
                                mLv.setAdapter(storesAdapter);
                                showDataUI();
                            } else {
                                showNoDataUI();
                            }
                        } else {
                            showNoDataUI();
                            ToastUtil.showToastShort(commonResp.getResp_desc());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        showNoDataUI();
                        mSwipeRefreshLayout.setRefreshing(false);
                        dismissLoadingDialog();
                        ToastUtil.showToastShort(error.getMessage());
                    }
                });
        // The dialog is shown before the request is queued, so it is visible before any response
        // can arrive.
        if (isNeedDialog) {
            showLoadingDialog();
        }
        // Store requests go straight onto the application-wide Volley queue, while the terminal
        // request uses WangCaiApplication.sendRequest.
        WangCaiApplication.mQueen.add(storeListRequest);
    }

    private void requestOneTerminalInfo(boolean isNeedDialog) {
        // The request is keyed by the logged-in user's POS ID.
        TerminalInfoRequest request = new TerminalInfoRequest(LoginManager.getInstance().getPosId(),
                new Response.Listener<JsonObject>() {
                    @Override
                    public void onResponse(JsonObject response) {
                        dismissLoadingDialog();
                        mSwipeRefreshLayout.setRefreshing(false);
                        CommonResp commonResp = ParseTool.parseToCommonResp(response);
                        if (commonResp.isSuccess()) {
                            TerminalInfoModel terminalInfoForEposModel = ParseTool.parseTerminalInfoResp(commonResp.getRespData());
                            // If the terminal info cannot be parsed, the no-data view is shown.
                            if (terminalInfoForEposModel == null) {
                                showNoDataUI();
                            } else {
                                // The terminal info is wrapped in a one-element list of
                                // StoreModel, so the same StoresAdapter renders it as a single
                                // row.
                                List<StoreModel> listStoreModel = new ArrayList<>();
                                StoreModel storeModel = StoreModel.getNewInstance(terminalInfoForEposModel);
                                listStoreModel.add(storeModel);
                                list = listStoreModel;
                                storesAdapter = new StoresAdapter(list, getActivity());
                                mLv.setAdapter(storesAdapter);
                                showDataUI();
                            }
                        } else {
                            showNoDataUI();
                            ToastUtil.showToastShort(commonResp.getResp_desc());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissLoadingDialog();
                        mSwipeRefreshLayout.setRefreshing(false);
                        showNoDataUI();
                        // Throwable.toString prefixes the message with the error's class name,
                        // unlike getMessage in the store handler.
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
        if (code.intValue() == 1001) {
            if (LoginManager.getInstance().isManager()) {
                requestStoreList(true);
            } else {
                requestOneTerminalInfo(true);
            }
        }
    }
}
