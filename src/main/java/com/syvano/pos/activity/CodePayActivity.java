/*
 * Hosts either a collection screen or a refund/revocation screen in one container, switched from a
 * drop-down menu under the title. The pay type from the launching intent is passed to whichever
 * fragment is shown. The right title button opens a dialog linking to an account page, chosen by
 * whether the logged-in user is a manager, and to a help page. onActivityResult forwards results
 * to the fragment that FragmentUtil reports as current.
 */
package com.syvano.pos.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvano.pos.R;
import com.syvano.pos.cachemanager.LoginManager;
import com.syvano.pos.customview.SimpleTitleBar;
import com.syvano.pos.dialog.MoreDialog;
import com.syvano.pos.fragment.CollectionFragment;
import com.syvano.pos.fragment.RefundOrRevocationFragment;
import com.syvano.pos.model.base.PopupMore;
import com.syvano.pos.pop.TitleMenuPopup;
import com.syvano.pos.utils.FragmentUtil;
import com.syvano.pos.volleyimageco.config.UrlConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 二维码支付
 */
public class CodePayActivity extends BaseFragmentActivity {
    @Bind(R.id.title)
    SimpleTitleBar title;
    private TitleMenuPopup titleMenuPopup;

    /**
     * Static, so every instance shares it; getIntentData overwrites it each time the screen is
     * created.
     */
    private static String mPayType;
    public static final String PAYTYPE = "payType";

    public static void toActivity(Activity activity, String payType) {
        Intent intent = new Intent(activity, CodePayActivity.class);
        intent.putExtra(PAYTYPE, payType);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code_pay);

        ButterKnife.bind(this);

        init();
    }

    private void init() {
        getIntentData();
        initTitle();
        // initTitle's listeners use titleMenuPopup and moreDialog, which initPopup creates here,
        // before any click can arrive.
        initPopup();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            mPayType = intent.getStringExtra(PAYTYPE);
        }
    }

    public void initTitle() {
        // The down arrow marks the menu as closed. It becomes the up arrow while the menu is open
        // and goes back to the down arrow in the popup's dismiss listener.
        title.mTvCenter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.triangle_down, 0);
        title.mTvCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                title.mTvCenter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.triangle_top, 0);
                titleMenuPopup.showPopupWindow(v);
            }
        });
        title.setRight1TextView(R.mipmap.ic_more, new SimpleTitleBar.OnRightButton1ClickListener() {
            @Override
            public void onRightBtnClick(View view) {
                // Closes the title menu first so it does not stay open under the more dialog.
                if (titleMenuPopup != null && titleMenuPopup.isShowing()) {
                    titleMenuPopup.dismiss();
                }
                moreDialog.show();
            }
        });
    }

    /**
     * 顶部"收款"、"退款"切换框
     */
    public void initPopup() {
        titleMenuPopup = new TitleMenuPopup(this);
        titleMenuPopup.setContentText("收款", "退款/撤销", null);
        titleMenuPopup.setOnItemClickListener(new TitleMenuPopup.OnItemClickListener() {
            @Override
            public void onItemClick(int index) {
                initMenu(index);
            }
        });
        titleMenuPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                title.mTvCenter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.triangle_down, 0);
            }
        });
        // Index 0 is the "收款" entry, matching case 0 in initMenu.
        titleMenuPopup.setSelectIndex(0);

        //右上角"收款账户"、"帮助中心"弹框
        List<PopupMore> pmList = new ArrayList<>();
        pmList.add(new PopupMore(R.mipmap.ic_collection_account, "收款账户"));
        pmList.add(new PopupMore(R.mipmap.ic_help, "帮助中心"));
        moreDialog = new MoreDialog(this, pmList);
        moreDialog.setOnPopupItemClickListener(new MoreDialog.OnPopupItemClickListener() {
            @Override
            public void onPopupItemClick(View view, int position) {
                moreDialog.dismiss();
                // Position 0 is the account entry and position 1 the help entry, in the order they
                // were added to pmList.
                switch (position) {
                    case 0:
                        // Managers get the account-position page; other users get the
                        // account-users page.
                        if (LoginManager.getInstance().isManager()) {
                            WebViewActivity.toWebActivity(CodePayActivity.this, UrlConfig.getInstance().getAccountPosition());
                        } else {
                            WebViewActivity.toWebActivity(CodePayActivity.this, UrlConfig.getInstance().getAccountUsers());
                        }
                        break;
                    case 1:
                        WebViewActivity.toWebActivity(CodePayActivity.this, UrlConfig.getInstance().getHelp());
                        break;
                }
            }
        });
    }

    /**
     * "收款"、"退款"相应切换界面
     */
    private void initMenu(int index) {
        // Both fragments get the same bundle, with the pay type stored under PAYTYPE, so they read
        // it with that key.
        Bundle bundle = new Bundle();
        bundle.putString(PAYTYPE, mPayType);
        // Any index other than 0 or 1 changes neither the title nor the fragment.
        switch (index) {
            case 0:
                title.setTitle("收款");
                FragmentUtil.replaceFragment(getSupportFragmentManager(),
                        R.id.fl, CollectionFragment.class, bundle);
                break;
            case 1:
                title.setTitle("退款/撤销");
                FragmentUtil.replaceFragment(getSupportFragmentManager(),
                        R.id.fl, RefundOrRevocationFragment.class, bundle);
                break;
        }
    }

    private MoreDialog moreDialog;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing both windows here keeps them from staying attached to a finished activity.
        if (moreDialog != null) {
            moreDialog.dismiss();
        }
        if (titleMenuPopup != null) {
            titleMenuPopup.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are not handled here; they go straight to the current fragment.
        FragmentUtil.getCurrentFragment().onActivityResult(requestCode, resultCode, data);
    }
}
