/*
 * Shows a home screen with a header holding the login's logo and name, a message button, a banner
 * carousel, fixed payment and card shortcuts, and a four-column grid of function tiles that can be
 * reordered by long-press drag. Tile taps are matched by label text to open the matching screen,
 * most behind a permission check. Dropping a dragged tile saves the new order in LoginManager and
 * sends it to the server. Code verification runs as a chain of activity results keyed by request
 * codes 600, AssistCodeActivity.ASSIST_CODE and THIRD_PARTY_VERIFY_CODE, while a broadcast
 * receiver marks unread messages.
 */
package com.syvano.pos.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.syvano.pos.R;
import com.syvano.pos.activity.AssistCodeActivity;
import com.syvano.pos.activity.BarCodePayActivity;
import com.syvano.pos.activity.CardActivity;
import com.syvano.pos.activity.MarketingActivity;
import com.syvano.pos.activity.MemberVerifyActivity;
import com.syvano.pos.activity.SHHSPaymentActivity;
import com.syvano.pos.activity.SettleDailyPreActiviity;
import com.syvano.pos.activity.ThirdPartyVerifyActivity;
import com.syvano.pos.activity.ValueCardActivity;
import com.syvano.pos.activity.VerifyCodePayActivity;
import com.syvano.pos.activity.WebViewActivity;
import com.syvano.pos.adapter.HomeAdapter;
import com.syvano.pos.bean.DragItemBean;
import com.syvano.pos.cachemanager.LoginManager;
import com.syvano.pos.customview.adv.AdvertisementView;
import com.syvano.pos.http.GetWeCardInfoInterface;
import com.syvano.pos.http.HttpUtil;
import com.syvano.pos.http.RequestCallBack;
import com.syvano.pos.http.RequestModel;
import com.syvano.pos.http.RequestModelFactory;
import com.syvano.pos.model.BaseLoginInfoModel;
import com.syvano.pos.model.ShiftSettleSelectModel;
import com.syvano.pos.presenter.IMainPresenter;
import com.syvano.pos.presenter.impl.MainPresenterImpl;
import com.syvano.pos.utils.AppUtil;
import com.syvano.pos.utils.AvoidOnResult;
import com.syvano.pos.utils.CheckUtil;
import com.syvano.pos.utils.SharedPreferencesManager;
import com.syvano.pos.utils.ToastUtil;
import com.syvano.pos.utils.UiUtil;
import com.syvano.pos.utils.UsePermissionUtil;
import com.syvano.pos.utils.ViewBinder;
import com.syvano.pos.volleyimageco.config.UrlConfig;
import com.syvano.pos.zxinglib.activity.CaptureActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UseFragment extends BaseFragment {

    /**
     * Request code for the third-party verification item. It is matched in onActivityResult next
     * to the codes 600 and 100 (AssistCodeActivity.ASSIST_CODE), so it must not equal either.
     */
    public static final int THIRD_PARTY_VERIFY_CODE = 1000;

    @Bind(R.id.rv)
    RecyclerView rv;
    @Bind(R.id.adv)
    AdvertisementView adv;
    @Bind(R.id.ivHead)
    ImageView ivHead;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvMsg)
    TextView tvMsg;
    @Bind(R.id.rlBankCard)
    RelativeLayout rlBankCard;

    /**
     * Tile list handed to HomeAdapter and read by the click and drag callbacks; drags reorder it
     * in place, and its order is what gets stored and sent to the server.
     */
    List<DragItemBean> datas = new ArrayList<>();
    private HomeAdapter homeAdapter;
    public static final String ACTION_NAME = "notice";

    private IMainPresenter iMainPresenter;
    /**
     * Puts a red dot to the right of the message icon when a broadcast with action ACTION_NAME
     * arrives; tapping tvMsg clears the dot again.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ACTION_NAME)) {
                tvMsg.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.msg,0,R.drawable.red_dot,0);
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_use, container, false);
        // Views must be bound before init, because every init step touches bound fields.
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    /**
     * The saved tile order from LoginManager is appended last, after the adapter has been created
     * around datas. registerBroadcastReceiver runs on every view creation and is balanced by the
     * unregister in onDestroyView.
     */
    private void init() {
        initPresenter();
        initTitle();
        initGridView();
        initAdv();
        registerBroadcastReceiver();
        datas.addAll(LoginManager.getInstance().getCollation_info());
    }

    private void initPresenter() {
        iMainPresenter = new MainPresenterImpl(getActivity());
    }

    private void initGridView() {

        // Four columns; the row count used for the tile height is chosen further down by terminal
        // model.
        final GridLayoutManager layoutManage = new GridLayoutManager(getActivity(), 4);
        rv.setLayoutManager(layoutManage);
        final ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                // Tiles may be dragged in all four directions; the swipe flags are 0, so onSwiped
                // is never reached.
                return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                int fromPosition = viewHolder.getAdapterPosition();//得到拖动ViewHolder的position
                int toPosition = target.getAdapterPosition();//得到目标ViewHolder的position
                // Moves the dragged item by swapping neighbours one step at a time, so the items
                // in between shift by one: dragging from 1 to 4 swaps 1-2, 2-3 and 3-4, leaving
                // the old items 2, 3 and 4 at 1, 2 and 3.
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(datas, i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(datas, i, i - 1);
                    }
                }
                // Only a move is reported to the adapter, which matches the one-item shift just
                // made in datas.
                homeAdapter.notifyItemMoved(fromPosition, toPosition);
                return true;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int actionState) {

            }

            @Override
            public boolean isLongPressDragEnabled() {
                // Automatic long-press drag is off; drags start only from the adapter's long-click
                // listener below, via startDrag.
                return false;
            }

            @Override
            public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                // clearView runs when the dragged tile is released. The new order is stored in
                // LoginManager first because requestCollationSave serializes what LoginManager
                // returns, not datas directly.
                super.clearView(recyclerView, viewHolder);
                LoginManager.getInstance().setCollation_info(datas);
                requestCollationSave();
            }
        });
        itemTouchHelper.attachToRecyclerView(rv);
        // height is the divisor for the tile height: 6 on the models that show rlBankCard,
        // otherwise 5.
        int height;
        if(AppUtil.isN9XX()||AppUtil.isN550()){//n900 n550显示银行卡支付，其他终端不显示
            height = 6;
            rlBankCard.setVisibility(View.VISIBLE);
        }else{
            height = 5;
            rlBankCard.setVisibility(View.GONE);
        }

        // Tile height is the screen height minus 24, 100 and 30 dp, split evenly with integer
        // division. For example, on a 1280 px screen where those dp values come to 48, 200 and 60
        // px, 972 px remain, giving 162 px with 6 rows or 194 px with 5.
        int itemHeight = (UiUtil.getScreenHeight(getActivity())
                - UiUtil.dp2px(getActivity(), 24)
                - UiUtil.dp2px(getActivity(), 100)
                - UiUtil.dp2px(getActivity(), 30)) / height;
        homeAdapter = new HomeAdapter( datas, itemHeight);
        homeAdapter.setOnItemClickListener(new HomeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(HomeAdapter.ViewHolder holder, int postion) {
                // Tiles are dispatched by their label text, so a label not listed here does
                // nothing, and renaming a label on the data side disables its action without any
                // error.
                DragItemBean bean = datas.get(postion);
                if("会员".equals(bean.getName())){
                    if (UsePermissionUtil.getHyyxPermission(getActivity())) {
                        MemberVerifyActivity.toMemberNewActivity(getActivity());
                    }
                }else if("营销活动".equals(bean.getName())){
                    if (UsePermissionUtil.getYxhdPermission(getActivity())) {
                        MarketingActivity.toActivity(getActivity());
                    }
                }else if("日结".equals(bean.getName())){
                    requestSettleTime();
                }else if("和包电子券".equals(bean.getName())){
                    if (UsePermissionUtil.getHbdzjPermission(getActivity())) {
                        VerifyCodePayActivity.toActivity(getActivity(), 1);
                    }
                }else if("沃支付电子券".equals(bean.getName())){
                    // This branch and the next two open their screens without a permission check.
                    VerifyCodePayActivity.toActivity(getActivity(), 2);
                }else if("团购卡券".equals(bean.getName())){
                    WebViewActivity.toWebActivity(getActivity(), UrlConfig.getInstance().getWap_myGroupShop(), "");
                }else if("腾瑞明验证".equals(bean.getName())){
                    // Started for a result with THIRD_PARTY_VERIFY_CODE; onActivityResult passes
                    // the returned code on to ThirdPartyVerifyActivity.
                    AssistCodeActivity.toActivityForResult(getActivity(), THIRD_PARTY_VERIFY_CODE);
                }else if("储值卡".equals(bean.getName())){
                    if (UsePermissionUtil.getYmczkPermission(getActivity())) {
                        ValueCardActivity.toActivity(getActivity());
                    }
                }else if("微信礼品卡".equals(bean.getName())){
                    if (UsePermissionUtil.getWXLPKPermission(getActivity())) {
                        startCaptureActivity();
                    }
                }
            }
        });

        homeAdapter.setOnItemLongClickListener(new HomeAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(HomeAdapter.ViewHolder holder) {
                itemTouchHelper.startDrag(holder);
            }
        });
        rv.setAdapter(homeAdapter);
    }

    /**
     * Opens the scanner through AvoidOnResult, whose callback receives the result here instead of
     * in onActivityResult. Choosing manual input leads to the assist-code screen, and a scan
     * passes the scanned text from the result extra straight to GetWeCardInfoInterface.
     */
    private void startCaptureActivity() {
        Intent intent = new Intent(getActivity(), CaptureActivity.class);
        AvoidOnResult.startForResult(getActivity(),intent,new AvoidOnResult.Callback(){
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                if (resultCode == CaptureActivity.RESULT_CODE_INPUT) {
                    startAssistCodeActivity();
                } else if (resultCode == CaptureActivity.RESULT_CODE_SCAN) {
                    new GetWeCardInfoInterface(getBaseActivity(), data.getStringExtra("result"));
                }
            }
        });
    }

    private void startAssistCodeActivity() {
        Intent intent = new Intent(getActivity(), AssistCodeActivity.class);
        // Only a RESULT_OK return carries a code; the typed code in the result extra goes to the
        // same GetWeCardInfoInterface lookup that a scan uses.
        AvoidOnResult.startForResult(getActivity(),intent,new AvoidOnResult.Callback(){
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                if (resultCode == AssistCodeActivity.RESULT_OK) {
                    new GetWeCardInfoInterface(getBaseActivity(), data.getStringExtra("result"));
                }
            }
        });
    }

    /**
     * Only the first three banners become images, but the click listener indexes the full
     * bannerData list by the same position, so image i maps to banner i.
     */
    private void initAdv() {
        ArrayList<String> urisList = new ArrayList<>();
        final List<BaseLoginInfoModel.BannerBean> bannerData = LoginManager.getInstance().getBanner();
        if (bannerData != null) {
            for (int i = 0; i < bannerData.size(); i++) {
                if(i<3) {
                    BaseLoginInfoModel.BannerBean bannerBean = bannerData.get(i);
                    urisList.add(bannerBean.getPic_path());
                }
            }
        }
        adv.setImageUris(urisList);
        adv.setDefaultImage(R.mipmap.adv);
        adv.setOnAdvertisementItemClickListener(new AdvertisementView.OnAdvertisementItemClickListener() {
            @Override
            public void OnItem(int position) {
                // The null and size check also covers the case where no banner data was loaded; a
                // banner with an empty jump_url is not clickable.
                if (null != bannerData && bannerData.size() > position) {
                    String jump_url = bannerData.get(position).getJump_url();
                    if (!TextUtils.isEmpty(jump_url)) {
                        WebViewActivity.toWebActivity(getActivity(), jump_url, "");
                    }
                }
            }
        });
    }

    private void initTitle() {
        tvMsg.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.msg,0,0,0);
        tvMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvMsg.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.msg,0,0,0);
                WebViewActivity.toWebActivity(getActivity(), UrlConfig.getInstance().getMessagesList(), "");
            }
        });
        // Manager logins show the manager's logo and node name; other logins show a fixed icon and
        // the pos name.
        if (LoginManager.getInstance().isManager()) {
            ViewBinder.setRoundnessImageView(ivHead, LoginManager.getInstance().getManagerLogoUrl());
            tvName.setText(LoginManager.getInstance().getManagerLoginInfoModel().getNode_name());
        } else {
            ivHead.setImageResource(R.mipmap.moreicon);
            tvName.setText(LoginManager.getInstance().getPosLoginInfoModel().getPos_name());
        }
    }

    public void registerBroadcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction(ACTION_NAME);
        // Registered on the activity rather than the fragment, so each registration here must be
        // paired with the unregister in onDestroyView.
        getActivity().registerReceiver(mBroadcastReceiver, myIntentFilter);
    }

    @OnClick({R.id.rlMovePayment,R.id.rlBankCard,R.id.llSendCard,R.id.llVerifyCard})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlMovePayment://易码支付
                if (UsePermissionUtil.getJhzfPermission(getActivity())) {
                    BarCodePayActivity.toActivity(getActivity());
                }
                break;
            case R.id.rlBankCard:
                // The bank card flow first requires a supported terminal, then the bank app to be
                // installed; the permission check runs only if the app check passes.
                if(!AppUtil.isN9XX()&&!AppUtil.isN550()){
                    ToastUtil.showToast("该功能仅限N900终端使用");
                }else {
                    if(CheckUtil.checkBankAppInstall(getActivity())&&UsePermissionUtil.getBankPermission(getActivity())){
                        SHHSPaymentActivity.toActivity(getActivity());
                    }
                }
                break;
            case R.id.llSendCard:
                CardActivity.toActivity(getActivity());
                break;
            case R.id.llVerifyCard:
                // Request code 600 makes onActivityResult treat the reply as code verification.
                CaptureActivity.toActivityForResult(getActivity(), 600);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // adv is null after ButterKnife.unbind, so these calls are skipped once the view is gone.
        if(adv != null) {
            adv.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(adv != null) {
            adv.onPause();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results form a chain. From 600, the scanner either opens the assist-code screen, whose
        // reply comes back under ASSIST_CODE, or the scanned code from result2 is checked
        // directly. ASSIST_CODE then checks the typed code from result.
        switch (requestCode) {
            case 600:
                // 跳转辅助码输入验证
                if (resultCode == CaptureActivity.RESULT_CODE_INPUT) {
                    AssistCodeActivity.toActivityForResult(getActivity(), AssistCodeActivity.ASSIST_CODE);

                }
                // 扫码验证
                else if (resultCode == CaptureActivity.RESULT_CODE_SCAN) {
                    iMainPresenter.requestCheckCode(RequestModelFactory.buildCheckCodeModeForScan(data.getStringExtra("result2")));
                }
                break;
            case AssistCodeActivity.ASSIST_CODE:
                // 跳转验证码验证
                if (resultCode == AssistCodeActivity.RESULT_OK) {
                    iMainPresenter.requestCheckCode(RequestModelFactory.buildCheckCodeModeForInput(data.getStringExtra("result")));
                }
                break;
            case THIRD_PARTY_VERIFY_CODE:
                // 跳转第三方验证码验证
                if (resultCode == AssistCodeActivity.RESULT_OK) {
                    ThirdPartyVerifyActivity.toActivity(getActivity(), data.getStringExtra("result"));
                }
                break;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Balances the registration made in init on every view creation; without it the receiver
        // would stay registered and be registered again with the next view.
        getActivity().unregisterReceiver(mBroadcastReceiver);
    }

    /**
     * Sends the tile order stored in LoginManager as JSON under the action CollationSave. The
     * success callback does nothing, so a failed save leaves the new order stored only locally.
     */
    private void requestCollationSave() {
        RequestModel req = new RequestModel();
        req.putAction("CollationSave");
        req.putParam("data", new Gson().toJson(LoginManager.getInstance().getCollation_info()));
        HttpUtil.getInstance().post(req, new RequestCallBack<Object>(true) {
            @Override
            public void onSuccess(Object bean) {

            }
        });
    }

    private void requestSettleTime() {
        RequestModel reqShift = RequestModelFactory.buildShiftSettleSelectModel();
        // On success both dates are saved before the daily settlement screen opens. If the server
        // refuses the request, its message is shown. Transport failures are ignored.
        HttpUtil.getInstance().post(reqShift, new RequestCallBack<ShiftSettleSelectModel>() {
            @Override
            public void onSuccess(ShiftSettleSelectModel bean) {
                if (bean.isSuccess()) {
                    String lastShiftSettleTime = bean.getData().getLast_shift_settle_date();
                    String lastDailyTime = bean.getData().getLast_daily_count_date();
                    SharedPreferencesManager.getInstance().setLastSettleTime(lastShiftSettleTime);
                    SharedPreferencesManager.getInstance().setLastDailySettleTime(lastDailyTime);
                    SettleDailyPreActiviity.toActivity(getActivity());
                } else {
                    ToastUtil.showToast(bean.getMsg());
                }
            }

            @Override
            public void onFailure(Exception e) {

            }

            @Override
            public void onFinish(ShiftSettleSelectModel bean) {
            }
        });
    }
}
