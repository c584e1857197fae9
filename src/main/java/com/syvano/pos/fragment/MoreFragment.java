/*
 * Account page whose content depends on whether LoginManager reports the logged-in user as a
 * manager or a cashier. initView fills the header on each view creation. Managers see their logo,
 * node name, email and a money row. Cashiers see a fixed icon, POS name, POS id and store name.
 * For managers, an AccountBalance request refreshes the balances each time the fragment resumes or
 * is unhidden; requestCall keeps at most one such request in flight, and onDestroyView cancels it.
 * Clicks open web pages, activities or one of two popups, and onBackPressed closes an open popup
 * before letting the back press through.
 */
package com.syvano.pos.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvano.pos.R;
import com.syvano.pos.activity.ChangePasswordActivity;
import com.syvano.pos.activity.SettingActivity;
import com.syvano.pos.activity.WebViewActivity;
import com.syvano.pos.cachemanager.LoginManager;
import com.syvano.pos.constant.Config;
import com.syvano.pos.http.HttpUtil;
import com.syvano.pos.http.RequestCallBack;
import com.syvano.pos.http.RequestModel;
import com.syvano.pos.model.base.AccountBalanceModel;
import com.syvano.pos.pop.ContactUsPopup;
import com.syvano.pos.pop.SharePopup;
import com.syvano.pos.utils.ViewBinder;
import com.syvano.pos.volleyimageco.config.UrlConfig;
import com.zhy.http.okhttp.request.RequestCall;

/**
 * 描述：更多页面
 */
public class MoreFragment extends BackHandledFragment implements View.OnClickListener {
    @Bind(R.id.ivAvatar)
    ImageView ivAvatar;
    @Bind(R.id.tvNameMore)
    TextView tvNameMore;
    @Bind(R.id.tvPostId)
    TextView tvPostId;
    @Bind(R.id.tvStoreName)
    TextView tvStoreName;
    @Bind(R.id.llMoney)
    LinearLayout llMoney;
    @Bind(R.id.tvBalance)
    TextView tvBalance;
    @Bind(R.id.tvWangCoinNum)
    TextView tvWangCoinNum;
    @Bind(R.id.llPostId)
    LinearLayout llPostId;
    @Bind(R.id.llStoreName)
    LinearLayout llStoreName;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.llTofriend)
    LinearLayout llToFriend;
    @Bind(R.id.vTofriend)
    View vToFriend;
    @Bind(R.id.red)
    ImageView red;
    /**
     * Created in initPopupWindow on each view creation. onClick shows it anchored at the tapped
     * row, and onBackPressed dismisses it while it is showing.
     */
    private SharePopup sp;
    private ContactUsPopup cup;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_more, container, false);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    public void init() {
        initView();
        initPopupWindow();
    }

    private void initView() {
        // Config decides whether the red marker view is visible.
        Config.getInstance().showRed(red);

        //N900 不显示
        if ("N900".equals(Build.MODEL)) {
            // Only when Build.MODEL equals exactly "N900" are the share row and its companion view
            // hidden. This leaves no way to reach the share popup on that model.
            llToFriend.setVisibility(View.GONE);
            vToFriend.setVisibility(View.GONE);
        }


        // Each branch sets the visibility of all four rows it toggles, so the header matches
        // whichever role logged in. Managers get tvName, holding the email, plus llMoney; cashiers
        // get the post-id and store-name rows.
        if (LoginManager.getInstance().isManager()) {
            //店长
            ViewBinder.setRoundnessImageView(ivAvatar, LoginManager.getInstance().getManagerLogoUrl());
            llPostId.setVisibility(View.GONE);
            llStoreName.setVisibility(View.GONE);
            tvName.setVisibility(View.VISIBLE);
            llMoney.setVisibility(View.VISIBLE);

            //设置名字
            tvNameMore.setText(LoginManager.getInstance().getManagerLoginInfoModel().getNode_name());
            tvName.setText(LoginManager.getInstance().getManagerLoginInfoModel().getEmail());

        } else {
            //收银员
            ivAvatar.setImageResource(R.mipmap.moreicon);
            llPostId.setVisibility(View.VISIBLE);
            llStoreName.setVisibility(View.VISIBLE);
            tvName.setVisibility(View.GONE);
            llMoney.setVisibility(View.GONE);


            tvNameMore.setText(LoginManager.getInstance().getPosLoginInfoModel().getPos_name());
            tvPostId.setText(LoginManager.getInstance().getPosId());
            tvStoreName.setText(LoginManager.getInstance().getStore_name());

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only managers have balances to show, so cashiers send no request. The client id is
        // turned into a string by concatenating it with an empty string.
        if (LoginManager.getInstance().isManager()) {
            //店长
            requestAccountBalance("" + LoginManager.getInstance().getManagerLoginInfoModel().getClient_id());
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onResume does not run when a fragment is shown again through a show/hide transaction.
        // For that reason the balance is also refreshed when hidden becomes false.
        if (!hidden && LoginManager.getInstance().isManager()) {
            //店长
            requestAccountBalance("" + LoginManager.getInstance().getManagerLoginInfoModel().getClient_id());
        }
    }

    private void initPopupWindow() {
        sp = new SharePopup(getActivity());
        cup = new ContactUsPopup(getActivity());
    }

    @Override
    public void onDestroyView() {
        // The pending balance request is cancelled before the views are unbound, because its
        // success handler writes to tvWangCoinNum and tvBalance. Nulling the field lets the next
        // view send a new request.
        if (requestCall != null) {
            requestCall.cancel();
            requestCall = null;
        }
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    @OnClick({R.id.llCard, R.id.llApps, R.id.llHelp, R.id.llTofriend, R.id.llContactUs, R.id.llSetting, R.id.rlMyAccount})
    public void onClick(View view) {
        switch (view.getId()) {
            // Managers get the account page in a web view; cashiers are sent to change their
            // password instead.
            case R.id.rlMyAccount:
                //我的账户
                if (LoginManager.getInstance().isManager()) {
                    WebViewActivity.toWebActivity(getActivity(), UrlConfig.getInstance().getAccountPosition(), "");
                } else {
                    ChangePasswordActivity.toActivity(getActivity());
                }
                break;
            case R.id.llCard:
                WebViewActivity.toWebActivity(getActivity(), UrlConfig.getInstance().wangcai_cardstore, "");
                break;
            case R.id.llApps:
                //应用推荐
                WebViewActivity.toWebActivity(getActivity(), UrlConfig.getInstance().getWcapp(), "应用推荐");
                break;
            case R.id.llHelp:
                //帮助
                WebViewActivity.toWebActivity(getActivity(), UrlConfig.getInstance().getHelp(), "");
                break;
            case R.id.llTofriend:
                //推荐给好友
                sp.showPopupWindow(view);
                break;
            case R.id.llContactUs:
                //联系我们
                cup.showPopupWindow(view);
                break;
            case R.id.llSetting:
                //设置
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;

            default:
                break;
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returning true tells the host that closing a popup consumed the back press. The share
        // popup is checked first, and at most one popup closes per press.
        if (sp != null && sp.isShowing()) {
            sp.dismiss();
            return true;
        } else if (cup != null && cup.isShowing()) {
            cup.dismiss();
            return true;
        }
        return false;
    }

    /**
     * Non-null while a balance request is outstanding. It is set from the return value of post and
     * cleared in onFinish or onDestroyView.
     */
    RequestCall requestCall = null;

    private void requestAccountBalance(String client_id) {
        // Calls made while a request is still pending are dropped. Resuming and then unhiding in
        // quick succession therefore yields a single request.
        if (requestCall == null) {
            RequestModel req = new RequestModel();
            req.putAction("AccountBalance");
            req.putParam("client_id", client_id);
            requestCall = HttpUtil.getInstance().post(req, new RequestCallBack<AccountBalanceModel>(true) {
                @Override
                public void onSuccess(AccountBalanceModel response) {
                    // The views are updated only when the code is the string "0" and data is
                    // present. Any other response leaves the previous numbers shown.
                    if ("0".equals(response.getCode()) && response.getData() != null) {

                        tvWangCoinNum.setText(response.getData().getWangBi());
                        tvBalance.setText(response.getData().getYuFuFei());

                    }
                }

                @Override
                public void onFinish(AccountBalanceModel response) {
                    // Clearing requestCall here allows requestAccountBalance to run again on the
                    // next resume or unhide.
                    super.onFinish(response);
                    requestCall = null;
                }
            });
        }
    }
}
