/*
 * Lets a cashier enter a transaction amount and request a pay-and-give activity for it: the amount
 * is posted as the "PayGive" action, and a successful reply is handed to FullGiveCodeActivity to
 * show as a QR code. The title bar's right button opens a MoreDialog whose entries depend on
 * whether LoginManager reports a manager, and each entry opens a web page whose URL comes from
 * UrlConfig. The dialog is built during init, before any click can reach it, and is dismissed when
 * the activity is destroyed.
 */
package com.syvano.pos.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvano.pos.R;
import com.syvano.pos.cachemanager.LoginManager;
import com.syvano.pos.customview.ClearEditText;
import com.syvano.pos.customview.SimpleTitleBar;
import com.syvano.pos.dialog.CustomDialog;
import com.syvano.pos.dialog.MoreDialog;
import com.syvano.pos.http.HttpUtil;
import com.syvano.pos.http.RequestCallBack;
import com.syvano.pos.http.RequestModel;
import com.syvano.pos.model.base.PayGiveModel;
import com.syvano.pos.model.base.PopupMore;
import com.syvano.pos.utils.CheckUtil;
import com.syvano.pos.utils.UsePermissionUtil;
import com.syvano.pos.volleyimageco.config.UrlConfig;

import java.util.ArrayList;
import java.util.List;

public class FullGiveActivity extends BaseActivity {
    @Bind(R.id.title)
    SimpleTitleBar title;
    @Bind(R.id.etTransactionAmount)
    ClearEditText etTransactionAmount;
    /**
     * Built in initPopup and shown by the title bar's right button; its item list and click
     * mapping differ by role.
     */
    private MoreDialog moreDialog;

    public static void toActivity(Activity activity) {
        Intent intent = new Intent(activity, FullGiveActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_give);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        initTitle();
        initPopup();
        // The second permission call is made only when getPayPermission returns true.
        if (UsePermissionUtil.getPayPermission(this)) {
            UsePermissionUtil.getFMSPermission(this);
        }
    }

    @Override
    public void initTitle() {
        title.setTitle("付满送");
        title.setRight1TextView(R.mipmap.ic_more, new SimpleTitleBar.OnRightButton1ClickListener() {
            @Override
            public void onRightBtnClick(View v) {
                // This listener only runs on a click, after init has already called initPopup, so
                // moreDialog is set by then even though initTitle runs first.
                moreDialog.show();
            }
        });
    }

    public void initPopup() {
        List<PopupMore> pmList = new ArrayList<>();
        // Managers get two entries and everyone else one; each listener's switch must follow the
        // order in which items are added to its own list, because the click reports only a
        // position.
        if (LoginManager.getInstance().isManager()) {
            pmList.clear();
            pmList.add(new PopupMore(R.mipmap.ic_seting, "优惠设置"));
            pmList.add(new PopupMore(R.mipmap.ic_help, "帮助中心"));
            moreDialog = new MoreDialog(this, pmList);
            moreDialog.setOnPopupItemClickListener(new MoreDialog.OnPopupItemClickListener() {
                @Override
                public void onPopupItemClick(View view, int position) {
                    moreDialog.dismiss();
                    switch (position) {
                        case 0:
                            // Position 0 is the discount settings page here, while in the
                            // non-manager branch position 0 is the help page.
                            WebViewActivity.toWebActivity(FullGiveActivity.this, UrlConfig.getInstance().getPaysend(), "");
                            break;
                        case 1:
                            WebViewActivity.toWebActivity(FullGiveActivity.this, UrlConfig.getInstance().getHelp(), "");
                            break;
                    }
                }
            });
        } else {
            pmList.clear();
            pmList.add(new PopupMore(R.mipmap.ic_help, "帮助中心"));
            moreDialog = new MoreDialog(this, pmList);
            moreDialog.setOnPopupItemClickListener(new MoreDialog.OnPopupItemClickListener() {
                @Override
                public void onPopupItemClick(View view, int position) {
                    moreDialog.dismiss();
                    switch (position) {
                        case 0:
                            WebViewActivity.toWebActivity(FullGiveActivity.this, UrlConfig.getInstance().getHelp(), "");
                            break;
                    }
                }
            });
        }
    }

    @OnClick(R.id.btn)
    public void onClick() {
        String strTransactionAmount = etTransactionAmount.getText().toString().trim();
        // An amount rejected by CheckUtil.checkMoney ends the click without sending any request.
        if (!CheckUtil.checkMoney(strTransactionAmount)) {
            return;
        }
        RequestModel requestModel = new RequestModel();
        requestModel.putAction("PayGive");
        // The trimmed text is sent as entered, not parsed into a number.
        requestModel.putParam("tx_amt", strTransactionAmount);
        HttpUtil.getInstance().post(requestModel, new RequestCallBack<PayGiveModel>() {
            @Override
            public void onSuccess(PayGiveModel model) {
                // Only a "0" code with a non-null data payload counts as success, because the next
                // screen reads its QR URL from that payload; any other reply shows the server's
                // message instead.
                if ("0".equals(model.getCode()) && model.getData() != null) {
                    FullGiveCodeActivity.toActivity(FullGiveActivity.this, model);
                } else {
                    CustomDialog.alert(model.getMsg());
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a dialog that is still open from outliving the activity's window.
        if (moreDialog != null) {
            moreDialog.dismiss();
        }
    }
}
