/*
 * Lets the user pick a store and then asks the server to create a terminal for it. Tapping the
 * select icon opens StoreSimpleListActivity for a result under CODE. onActivityResult copies the
 * returned id and name into store_id and store_name. The create button refuses with a toast until
 * store_id is non-empty; after that, requestCreate sends a CreateTerminalRequest while a progress
 * dialog is shown. On success a dialog appears whose confirm button closes the screen. A note line
 * carries a clickable span that opens an upgrade page in a web view.
 */
package com.syvano.pos.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.syvano.pos.R;
import com.syvano.pos.application.WangCaiApplication;
import com.syvano.pos.customview.SimpleTitleBar;
import com.syvano.pos.utils.DialogUtil;
import com.syvano.pos.utils.StringUtils;
import com.syvano.pos.utils.ToastUtil;
import com.syvano.pos.utils.UiUtil;
import com.syvano.pos.volleyimageco.config.UrlConfig;
import com.syvano.pos.volleyimageco.config.VolleyErrorTool;
import com.syvano.pos.volleyimageco.imagecorequest.CreateTerminalRequest;
import com.syvano.pos.volleyimageco.model.CommonResp;
import com.syvano.pos.volleyimageco.volleytool.ParseTool;

public class CreateTerminalActivity extends BaseActivity {
    /**
     * Extra keys that the store picker's result intent is read with in onActivityResult.
     */
    public static final String NAME_RESULT_storeid="store_id";
    public static final String NAME_RESULT_storename="store_name";
    /**
     * Request code for the store picker; results arriving with any other code are ignored.
     */
    public final int CODE=1;
    @Bind(R.id.mSimpleTitlebar)
    SimpleTitleBar mSimpleTitleBar;
    @Bind(R.id.createterminal_tv_storename)
    TextView mTvStorename;
    @Bind(R.id.createterminal_iv_toselect)
    ImageView mIvToselect;
    @Bind(R.id.createterminal_btn_create)
    Button mBtnCreate;
    @Bind(R.id.createterminal_tv_note2)
    TextView mTvNote2;
    final String title="新建终端";
    /**
     * Empty until a store has been picked; the create button's check reads this value.
     */
    String store_id="";
    String store_name="";
    public static void toCreateTerminalActivity(Activity context){
        Intent intent=new Intent(context.getApplicationContext(),CreateTerminalActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_createterminal);
        // Must run before the init calls below, because they all use the bound view fields.
        ButterKnife.bind(this);
        initView();
        initTitle();
        initEvent();
    }

    @Override
    public void initTitle() {
        super.initTitle();
        mSimpleTitleBar.setTitle(title);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        mBtnCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks the request until a store has been selected through the picker.
                if(StringUtils.isEmpty(store_id)){
                    ToastUtil.showToastShort("请选择门店");
                    return;
                }
                requestCreate();
            }
        });
        mIvToselect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result comes back through onActivityResult with requestCode equal to CODE.
                StoreSimpleListActivity.toStoreSimpleListActivityForRes(CreateTerminalActivity.this,CODE);
            }
        });
    }

    @Override
    public void initView() {
        super.initView();

        String start="2、如您的账户类型为免费类型，申请的终端仅可受理条码支付；如需验证卡券，请先";
        String end="升级账户";

        // The click listener opens the upgrade URL from UrlConfig in WebViewActivity, passing an
        // empty string as the third argument.
        UiUtil.setTextViewClickableSpan(mTvNote2, start, end, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.toWebActivity(CreateTerminalActivity.this,UrlConfig.getInstance().getUpgrade(),"");
            }
        });
    }

    private void showDialogSuccess(){
        DialogUtil.showDialogCreateTerminalSuccess(this, new DialogUtil.OnClickSureListener() {
            @Override
            public void onClickSure() {
                CreateTerminalActivity.this.finish();
            }
        });
    }

    private void requestCreate(){
        CreateTerminalRequest request=new CreateTerminalRequest(store_id, new Response.Listener<JsonObject>() {
            @Override
            public void onResponse(JsonObject response) {
                // Dismissed first so the progress dialog closes whatever the parsed result is; the
                // error path does the same.
                dismissDialog();
                CommonResp commonResp= ParseTool.parseToCommonResp(response);
                if(commonResp.isSuccess())
                    showDialogSuccess();
                else
                    ToastUtil.showToastShort(commonResp.getRespId()+commonResp.getResp_desc());
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog();
                ToastUtil.showToastShort(VolleyErrorTool.getRequestErrorDesc(error));
            }
        });
        // Shown before the request is queued; both the success and the error listener dismiss it.
        showDialog();
        WangCaiApplication.sendRequest(request);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==CODE) {
            // A cancelled picker or missing data leaves the earlier selection in place.
            if (Activity.RESULT_OK == resultCode&&data!=null) {
                // getStringExtra returns null when the key is absent, so store_id can become null
                // here.
                store_id=data.getStringExtra(NAME_RESULT_storeid);
                store_name=data.getStringExtra(NAME_RESULT_storename);
                mTvStorename.setText(store_name);
            }
        }
    }
}
