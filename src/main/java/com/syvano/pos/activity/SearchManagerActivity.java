/*
 * Runs a keyword search screen that serves one of three lists (cards, stores or terminals), chosen
 * by an int extra that toSearchActivity sets. onCreate reads that type first, then sets the title
 * and, for cards and terminals, attaches an adapter before initEvent wires listeners, which is why
 * initEvent can find those adapters non-null. A search tap goes through requestList to one Volley
 * request per type; each request calls showDialog before sending and calls dismissDialog first in
 * both callbacks, then shows or hides the list through displayUI. Card rows can add stock and
 * terminal rows can be stopped, each after a dialog kept in the shared dialog field.
 */
package com.syvano.pos.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.syvano.pos.R;
import com.syvano.pos.adapter.CardAdapter;
import com.syvano.pos.adapter.StoresAdapter;
import com.syvano.pos.adapter.TerminalAdapter;
import com.syvano.pos.application.WangCaiApplication;
import com.syvano.pos.customview.SearchBarWidget;
import com.syvano.pos.customview.SimpleTitleBar;
import com.syvano.pos.model.CardItemModel;
import com.syvano.pos.model.StoreModel;
import com.syvano.pos.model.TerminalItemModel;
import com.syvano.pos.utils.DialogUtil;
import com.syvano.pos.utils.ResourceUtil;
import com.syvano.pos.utils.StringUtils;
import com.syvano.pos.utils.ToastUtil;
import com.syvano.pos.volleyimageco.config.RespConfig;
import com.syvano.pos.volleyimageco.config.VolleyErrorTool;
import com.syvano.pos.volleyimageco.imagecorequest.AddStorageRequest;
import com.syvano.pos.volleyimageco.imagecorequest.CardListRequest;
import com.syvano.pos.volleyimageco.imagecorequest.StoreListRequest;
import com.syvano.pos.volleyimageco.imagecorequest.TerminalChangeStatetRequest;
import com.syvano.pos.volleyimageco.imagecorequest.TerminalListRequest;
import com.syvano.pos.volleyimageco.model.CommonResp;
import com.syvano.pos.volleyimageco.volleytool.ParseTool;

import java.util.ArrayList;
import java.util.List;

public class SearchManagerActivity extends BaseActivity {
    /**
     * Intent extra key that toSearchActivity writes and initData reads.
     */
    private static String NAME_SEARCH_TYPE = "SEARCH_TYPE";

    @Bind(R.id.mSimpleTitlebar)
    SimpleTitleBar mSimpleTitleBar;
    @Bind(R.id.mSearchBar)
    SearchBarWidget mSearchBar;
    @Bind(R.id.mLv)
    ListView mLv;
    @Bind(R.id.viewNodata_tv)
    TextView mTvNodata;
    /**
     * Values of mSearchType that initTitle and requestList switch on; any other value leaves the
     * title unset, attaches no adapter and makes a search send nothing.
     */
    public static final int SEARCH_TYPE_CARD = 0;
    public static final int SEARCH_TYPE_STORE = 1;
    public static final int SEARCH_TYPE_TERMINAL = 2;
    //0:卡券,1:门店 2:终端
    int mSearchType = SEARCH_TYPE_CARD;
    /**
     * Holds the most recently created dialog; each sure callback dismisses whatever this field
     * holds when it runs, so one field serves both the replenish flow and the stop flow.
     */
    Dialog dialog;
    CardAdapter mCardAdapter;
    StoresAdapter mStoresAdapter;
    TerminalAdapter mTerminalAdapter;
    /**
     * Backing lists handed to the card and terminal adapters in initTitle; stores have no such
     * list because their adapter is rebuilt on each response.
     */
    List<CardItemModel> mList = new ArrayList<>();
    List<TerminalItemModel> mTerminalItemList = new ArrayList<>();

    /**
     * Static launcher that passes searchType as an extra; in store mode the list has no adapter
     * until the first successful store search.
     */
    public static void toSearchActivity(Activity act, int searchType) {
        Intent i = new Intent(act, SearchManagerActivity.class);
        i.putExtra(NAME_SEARCH_TYPE, searchType);
        act.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searchmanager);
        // Binding must come before the init calls because they use the bound views; initData must
        // run before initTitle because the title and adapter depend on mSearchType, and initTitle
        // before initEvent because listeners are only attached to adapters that already exist.
        ButterKnife.bind(this);
        initData();
        initTitle();
        initView();
        initEvent();
    }


    private void initData() {
        Intent i = getIntent();
        if (i != null) {
            // A missing extra falls back to card search.
            mSearchType = i.getIntExtra(NAME_SEARCH_TYPE, SEARCH_TYPE_CARD);
        }
    }

    @Override
    public void initView() {
        super.initView();
        // Sets the empty-state text up front; displayUI only changes it when it is given a
        // non-empty message.
        mTvNodata.setText(RespConfig.getDesNoData());
    }

    @Override
    public void initTitle() {
        super.initTitle();
        // Card and terminal modes create their adapter once here and feed it new data later; store
        // mode sets only the title because requestStoreList creates a fresh adapter on each
        // success.
        switch (mSearchType) {
            case SEARCH_TYPE_CARD:
                mSimpleTitleBar.setTitle("卡券");
                mCardAdapter = new CardAdapter(mList, this);
                mLv.setAdapter(mCardAdapter);
                break;
            case SEARCH_TYPE_STORE:
                mSimpleTitleBar.setTitle("门店");
                break;
            case SEARCH_TYPE_TERMINAL:
                mSimpleTitleBar.setTitle("终端");
                mTerminalAdapter = new TerminalAdapter(mTerminalItemList, this);
                mLv.setAdapter(mTerminalAdapter);
                break;
        }
    }

    @Override
    public void initEvent() {
        super.initEvent();
        mSearchBar.setOnSearchListener(new SearchBarWidget.OnSearchListener() {
            @Override
            public void onClickSearch(String keyword) {
                requestList(keyword);
            }
        });
        // This adapter is null in every mode except card, so the replenish listener is attached
        // only for card search.
        if (mCardAdapter != null) {
            mCardAdapter.setOnClickReplenishListener(new CardAdapter.OnClickReplenishListener() {
                @Override
                public void onClickReplenish(final CardItemModel cardBean) {
                    // A remaining count of -1 is treated as already at maximum stock, so no input
                    // dialog opens.
                    if (cardBean.getRemain_num() == -1) {
                        ToastUtil.showToastShort("已经是最大库存了");
                    } else {
                        dialog = DialogUtil.createDialogInputParam(SearchManagerActivity.this, new DialogUtil.OnClickSureWithParamListener() {
                            @Override
                            public void onClickSure(int number) {
                                //点击添加
                                //参数校验
                                if (number >= 1) {
                                    dialog.dismiss();
                                    requestAddStorage(cardBean, number);
                                }
                            }
                        });
                    }
                }
            });
        }
        // This adapter is only created in terminal mode, so the stop confirmation exists only
        // there.
        if (mTerminalAdapter != null) {
            mTerminalAdapter.setOnClickStopListener(new TerminalAdapter.OnClickStopListener() {
                @Override
                public void onClickStop(final TerminalItemModel cardBean) {
                    dialog = DialogUtil.showDialogStopTerminal(SearchManagerActivity.this, new DialogUtil.OnClickSureListener() {
                        @Override
                        public void onClickSure() {
                            dialog.dismiss();
                            requestStopTerminal(cardBean);
                        }
                    });

                }
            });
        }
    }

    private void requestStopTerminal(final TerminalItemModel cardBean) {
        // The request is built from the row's store and pos ids; the listeners capture cardBean so
        // that this same row object is updated on success.
        TerminalChangeStatetRequest request = new TerminalChangeStatetRequest(cardBean.getStore_id(), cardBean.getPos_id(), new Response.Listener<JsonObject>() {

            @Override
            public void onResponse(JsonObject response) {
                dismissDialog();
                CommonResp commonResp = ParseTool.parseToCommonResp(response);
                // On success the row is marked locally with status "3" and the adapter is redrawn,
                // without fetching the list again; on failure the server's description is toasted
                // and the row is unchanged.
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
                dismissDialog();
                ToastUtil.showToastShort(VolleyErrorTool.getRequestErrorDesc(error));
            }
        });
        // showDialog runs just before sending and pairs with the dismissDialog that each callback
        // calls first.
        showDialog();
        WangCaiApplication.sendRequest(request);
    }

    private void requestAddStorage(final CardItemModel cardBean, final int number) {
        AddStorageRequest request = new AddStorageRequest(cardBean.getGoods_id(), number, new Response.Listener<JsonObject>() {

            @Override
            public void onResponse(JsonObject response) {
                dismissDialog();
                CommonResp commonResp = ParseTool.parseToCommonResp(response);
                // Success adds the entered number to the local count (for example, remaining 5
                // plus 3 becomes 8) and refreshes the rows; a failed response gives a fixed toast
                // instead of the server description.
                if (commonResp.isSuccess()) {
                    ToastUtil.showToastShort("添加成功");
                    cardBean.setRemain_num(cardBean.getRemain_num() + number);
                    mCardAdapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showToastShort("添加失败");
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog();
                ToastUtil.showToastShort(VolleyErrorTool.getRequestErrorDesc(error));
            }
        });
        showDialog();
        WangCaiApplication.sendRequest(request);
    }

    /**
     * Each branch's response handler uses only the adapter that its own mode created, so a search
     * type is always matched with its own list.
     */
    private void requestList(String keyword) {
        switch (mSearchType) {
            case SEARCH_TYPE_CARD:
                requestCardList(keyword);
                break;
            case SEARCH_TYPE_STORE:
                requestStoreList(keyword);
                break;
            case SEARCH_TYPE_TERMINAL:
                requestTerminalList(keyword);
                break;
        }
    }

    /**
     * Shows the list when there is data; otherwise makes it INVISIBLE, which keeps its space, and
     * replaces the empty-state text only when msg is non-empty, so a null or empty message keeps
     * the previous text.
     */
    private void displayUI(boolean isHaveData, String msg) {
        if (isHaveData) {
            mLv.setVisibility(View.VISIBLE);
        } else {
            mLv.setVisibility(View.INVISIBLE);
            if (!StringUtils.isEmpty(msg)) {
                mTvNodata.setText(msg);
            }
        }
    }

    private void requestCardList(String keyword) {
        CardListRequest request = new CardListRequest(keyword,
                new Response.Listener<JsonObject>() {
                    @Override
                    public void onResponse(JsonObject response) {
                        dismissDialog();
                        CommonResp commonResp = ParseTool.parseToCommonResp(response);
                        if (commonResp.isSuccess()) {
                            // The adapter is updated even when the parsed list is null or empty,
                            // and the size check afterwards decides visibility; for example, zero
                            // items hides the list and shows the no-data text.
                            List<CardItemModel> cardItemModelList = ParseTool.parseCardItemList(commonResp.getRespData());
                            mCardAdapter.updateListViewData(cardItemModelList);
                            if (cardItemModelList != null && cardItemModelList.size() >= 1) {
                                displayUI(true, "");
                            } else {
                                displayUI(false, RespConfig.getDesNoData());
                            }
                        } else if (commonResp.isNoData()) {
                            displayUI(false, RespConfig.getDesNoData());
                        } else {
                            displayUI(false, RespConfig.getDesNoData());
                            ToastUtil.showToastShort(commonResp.getRespId() + commonResp.getResp_desc());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network error in card mode only hides the list; unlike the store and terminal
                // searches, it shows no toast.
                dismissDialog();

                displayUI(false, RespConfig.getDesNoData());
            }
        });
        showDialog();
        WangCaiApplication.sendRequest(request);
    }

    private void requestStoreList(String keyword) {
        StoreListRequest request = new StoreListRequest(keyword, new Response.Listener<JsonObject>() {
            @Override
            public void onResponse(JsonObject response) {
                dismissDialog();
                CommonResp commonResp = ParseTool.parseToCommonResp(response);
                if (commonResp.isSuccess()) {
                    List<StoreModel> cardItemModelList = ParseTool.parseStoreList(commonResp.getRespData());
                    // A new adapter replaces the list's adapter on every successful store search,
                    // so earlier results are dropped entirely.
                    mStoresAdapter = new StoresAdapter(cardItemModelList,SearchManagerActivity.this);
                    mLv.setAdapter(mStoresAdapter);
                    // A null result and an empty result are handled alike.
                    if (cardItemModelList == null || cardItemModelList.size() < 1) {
                        displayUI(false, RespConfig.getDesNoData());
                    } else {
                        displayUI(true, "");
                    }
                } else {
                    displayUI(false, RespConfig.getDesNoData());
                    ToastUtil.showToastShort(commonResp.getRespId() + commonResp.getResp_desc());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog();
                displayUI(false, RespConfig.getDesNoData());
                ToastUtil.showToastShort(ResourceUtil.getString(R.string.note_request_false_search));
            }
        }
        );
        showDialog();
        WangCaiApplication.sendRequest(request);
    }

    private void requestTerminalList(String keyword) {
        // Only the keyword varies here; the second argument is always an empty string.
        TerminalListRequest request = new TerminalListRequest(keyword, "", new Response.Listener<JsonObject>() {
            @Override
            public void onResponse(JsonObject response) {
                dismissDialog();
                CommonResp commonResp = ParseTool.parseToCommonResp(response);
                if (commonResp.isSuccess()) {
                    List<TerminalItemModel> cardItemModelList = ParseTool.parseTerminalItemList(commonResp.getRespData());
                    // Reuses the adapter that initTitle created, so the stop listener set in
                    // initEvent stays attached to it after a refresh.
                    mTerminalAdapter.updateListViewData(cardItemModelList);
                    if (cardItemModelList == null || cardItemModelList.size() < 1) {
                        displayUI(false, RespConfig.getDesNoData());
                    } else {
                        displayUI(true, "");
                    }
                } else {
                    displayUI(false, RespConfig.getDesNoData());
                    ToastUtil.showToastShort(commonResp.getRespId() + commonResp.getResp_desc());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors hide the list and toast a fixed resource message, instead of the Volley
                // error description that the stop and add requests show.
                dismissDialog();
                displayUI(false, RespConfig.getDesNoData());
                ToastUtil.showToastShort(ResourceUtil.getString(R.string.note_request_false_search));
            }
        }
        );
        showDialog();
        WangCaiApplication.sendRequest(request);
    }
}
