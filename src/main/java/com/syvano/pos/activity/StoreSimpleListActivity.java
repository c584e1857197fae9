/*
 * Fetches the stores from the server, shows them in a list and returns the one the user taps to
 * the calling activity. onCreate inflates and binds the layout, then sets up the title, the
 * adapter and the click listener before calling request, so they exist when the reply arrives. The
 * reply either fills the adapter or shows the no-data panel.
 */
package com.syvano.pos.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.syvano.pos.R;
import com.syvano.pos.adapter.StoreSimpleAdapter;
import com.syvano.pos.application.WangCaiApplication;
import com.syvano.pos.customview.SimpleTitleBar;
import com.syvano.pos.model.StoreSimpleModel;
import com.syvano.pos.utils.ToastUtil;
import com.syvano.pos.volleyimageco.config.VolleyErrorTool;
import com.syvano.pos.volleyimageco.imagecorequest.StoreSimpleListRequest;
import com.syvano.pos.volleyimageco.model.CommonResp;
import com.syvano.pos.volleyimageco.volleytool.ParseTool;

import java.util.ArrayList;
import java.util.List;

/**门店列表*/
public class StoreSimpleListActivity extends BaseActivity{
    @Bind(R.id.mSimpleTitlebar)
    SimpleTitleBar mSimpleTitleBar;

    @Bind(R.id.mLv_store)
    ListView mLvStore;
    @Bind(R.id.viewNodata_tv)
    TextView mViewNodataTv;
    @Bind(R.id.viewNodata_parent)
    LinearLayout mViewNodataParent;

    StoreSimpleAdapter mAdapter;

    /**门店列表*/
    List<StoreSimpleModel> mStoreSimpleModelList = null;


    /**
     * Starts the screen for a result. The caller reads store_name and store_id from the returned
     * intent under the given request code.
     */
    public static void toStoreSimpleListActivityForRes(Activity context,int requestcode){
        Intent intent = new Intent(context,StoreSimpleListActivity.class);
        context.startActivityForResult(intent,requestcode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_storesimple_list);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);

        initTitle();
        initView();
        initEvent();

        request();
    }

    @Override
    public void initTitle() {
        super.initTitle();
        mSimpleTitleBar.setTitle("选择门店");
    }

    @Override
    public void initView() {
        super.initView();

        // The adapter receives this list object, and the click handler later indexes the same
        // object by row position.
        mStoreSimpleModelList = new ArrayList<>();
        mAdapter = new StoreSimpleAdapter(mStoreSimpleModelList,StoreSimpleListActivity.this);
        mLvStore.setAdapter(mAdapter);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        mLvStore.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // position is the tapped row index and is used directly on the list. If the screen
                // is left without a tap, setResult is never called, so the caller gets the
                // platform default RESULT_CANCELED.
                StoreSimpleModel simpleModel = mStoreSimpleModelList.get(position);
                String store_id = simpleModel.getStore_id();
                Intent intent = new Intent();
                intent.putExtra("store_name",simpleModel.getStore_short_name());
                intent.putExtra("store_id",store_id);
                setResult(RESULT_OK,intent);
                finish();
            }
        });
    }

    /**请求*/
    private void request() {
        StoreSimpleListRequest request = new StoreSimpleListRequest(new Response.Listener<JsonObject>() {
            @Override
            public void onResponse(JsonObject response) {
                // The loading dialog shown before sending is dismissed first in both the success
                // and the error callback.
                dismissDialog();
                CommonResp commonResp = ParseTool.parseToCommonResp(response);
                if(commonResp.isSuccess()){
                    //解析数据
                    List<StoreSimpleModel> list = ParseTool.parseStoreSimpleList(commonResp.getRespData());
                    // A null or empty parsed list counts as no stores. One or more entries switch
                    // to the list view before the data is handed to the adapter.
                    if(list != null && list.size() >= 1){
                        showDataUI();
                        mAdapter.updateListViewData(list);
                    }else{
                        //没有门店，显示提示信息。
                        showNoDataUI();
                    }
                }else{
                    // A failure reported by the server only shows its description. The visibility
                    // of the list and the no-data panel is left as it was.
                    ToastUtil.showToastShort(commonResp.getResp_desc());
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog();
                ToastUtil.showToastShort(VolleyErrorTool.getRequestErrorDesc(error));
                // Network or Volley errors show the text VolleyErrorTool derives from the error,
                // then the no-data panel.
                showNoDataUI();
            }
        });

        showDialog();
        WangCaiApplication.sendRequest(request);

    }

    /**无数据显示UI*/
    private void showNoDataUI(){
        // The two helpers keep the panels exclusive: each shows one and sets the other to GONE, so
        // the hidden one takes no layout space.
        mViewNodataParent.setVisibility(View.VISIBLE);
        mLvStore.setVisibility(View.GONE);
    }

    /**显示有数据的UI*/
    private void showDataUI(){
        mViewNodataParent.setVisibility(View.GONE);
        mLvStore.setVisibility(View.VISIBLE);
    }

}
