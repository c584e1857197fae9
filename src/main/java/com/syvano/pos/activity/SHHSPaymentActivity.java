/*
 * Host screen for card payment actions. A drop-down popup under the title picks which fragment
 * fills the R.id.fl container: discounted collection, collection, revocation, refund, or the three
 * pre-authorization steps. At start it builds the popup and its default choice, runs a terminal
 * check for managers with bank permission, and binds the payment app's AIDL service. When the
 * service connects, merchant id, POS id and merchant name are copied into shared preferences.
 * Activity results go to the SHHS helper on that channel and then to the current fragment.
 */
package com.syvano.pos.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.view.View;
import android.widget.PopupWindow;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvano.pos.R;
import com.syvano.pos.cachemanager.LoginManager;
import com.syvano.pos.customview.SimpleTitleBar;
import com.syvano.pos.dialog.CustomDialog;
import com.syvano.pos.fragment.SHHSCollectionFragment;
import com.syvano.pos.fragment.SHHSFavorableCollectionFragment;
import com.syvano.pos.fragment.SHHSRefundFragment;
import com.syvano.pos.fragment.SHHSRevocationFragment;
import com.syvano.pos.fragment.managerfragment.SHHSAuthorizationCancleFragment;
import com.syvano.pos.fragment.managerfragment.SHHSAuthorizationConfirmFragment;
import com.syvano.pos.fragment.managerfragment.SHHSAuthorizationFragment;
import com.syvano.pos.http.HttpUtil;
import com.syvano.pos.http.RequestCallBack;
import com.syvano.pos.http.RequestModel;
import com.syvano.pos.model.base.BaseModel;
import com.syvano.pos.pop.BankcardMenuPopup;
import com.syvano.pos.shhs.SHHSUtils;
import com.syvano.pos.utils.FragmentUtil;
import com.syvano.pos.utils.SharedPreferencesUtils;
import com.syvano.pos.utils.UsePermissionUtil;
import com.newland.payment.aidl.IPaymentService;

public class SHHSPaymentActivity extends BaseFragmentActivity {

    @Bind(R.id.title)
    SimpleTitleBar title;

    /**
     * Public so other code can reach the menu. finish sets it to null, so it is only usable while
     * the activity is live.
     */
    public BankcardMenuPopup mBmp;

    public static void toActivity(Activity activity) {
        Intent intent = new Intent(activity, SHHSPaymentActivity.class);
        activity.startActivity(intent);
        // Same "is_eci" rule as the other launchers: when it is true, the calling activity is
        // finished once this one starts.
        boolean is_eci = ((Boolean) SharedPreferencesUtils.getParam(activity, "is_eci", false)).booleanValue();
        if (is_eci) activity.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shhs_payment);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // The popup is built before initTitle, so mBmp already exists by the time the title's
        // click handler can use it.
        initBankcardMenuPopup();
        initTitle();
//         如果有银行卡权限且为主收银员则机型终端检查
        if (UsePermissionUtil.getBankPermission(this) && LoginManager.getInstance().isManager())
            requestCheckDefaultEpos();
        initAIDL();
    }

    public void initTitle() {
        // The down arrow marks the menu as closed. A tap switches it to the up arrow and opens the
        // popup, and the popup's dismiss listener sets it back to down.
        title.mTvCenter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.triangle_down, 0);
        title.mTvCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                title.mTvCenter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.triangle_top, 0);
                mBmp.showPopupWindow(v);
            }
        });
    }

    private void initBankcardMenuPopup() {
        // The popup's second argument is 1 only on the STARPOS channel; the SHHS channel and every
        // other channel use 0.
        if (LoginManager.getInstance().isSHHS_channel())
            mBmp = new BankcardMenuPopup(this, 0);
        else if(LoginManager.getInstance().isSTARPOS_channel())
            mBmp = new BankcardMenuPopup(this, 1);
        else
            mBmp = new BankcardMenuPopup(this, 0);
        mBmp.setOnItemClickListener(new BankcardMenuPopup.OnItemClickListener() {
            @Override
            public void onItemClick(int index) {
                initMenu(index);
            }
        });

        mBmp.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                title.mTvCenter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.triangle_down, 0);

            }
        });

//         有Bk2权限且非星POS渠道时默认选中优惠收款，否则选中收款
        if (UsePermissionUtil.getBk2Permission(this) && !LoginManager.getInstance().isSTARPOS_channel()) {
            // Index 0 (discounted collection) is the default only with Bk2 permission off the
            // STARPOS channel; otherwise index 1 (plain collection).
            mBmp.setSelectIndex(0);
        } else {
            mBmp.setSelectIndex(1);
        }
    }

    /**
     * Indexes 0–6 map to the menu actions; each case except 3 sets the title and swaps the
     * fragment in R.id.fl.
     */
    private void initMenu(int index) {
        switch (index) {
            case 0:
                title.setTitle("优惠收款");
                FragmentUtil.replaceFragment(getSupportFragmentManager(), R.id.fl, SHHSFavorableCollectionFragment.class, null);
                break;
            case 1:
                title.setTitle("收款");
                FragmentUtil.replaceFragment(getSupportFragmentManager(), R.id.fl, SHHSCollectionFragment.class, null);
                break;
            case 2:
                title.setTitle("撤销");
                FragmentUtil.replaceFragment(getSupportFragmentManager(), R.id.fl, SHHSRevocationFragment.class, null);
                break;
            case 3:
                // Refund depends on the channel. SHHS shows a refund fragment, STARPOS hands off
                // to StarPosActivity, and any other channel does nothing, not even a title change.
                if (LoginManager.getInstance().isSHHS_channel()) {
                    title.setTitle("退款");
                    FragmentUtil.replaceFragment(getSupportFragmentManager(), R.id.fl, SHHSRefundFragment.class, null);
                } else if (LoginManager.getInstance().isSTARPOS_channel()) {
                    refundForStarPos();
                }
                break;
            case 4:
                title.setTitle("预授权");
                FragmentUtil.replaceFragment(getSupportFragmentManager(), R.id.fl, SHHSAuthorizationFragment.class, null);
                break;
            case 5:
                title.setTitle("预授权确认");
                FragmentUtil.replaceFragment(getSupportFragmentManager(), R.id.fl, SHHSAuthorizationConfirmFragment.class, null);
                break;
            case 6:
                title.setTitle("预授权取消");
                FragmentUtil.replaceFragment(getSupportFragmentManager(), R.id.fl, SHHSAuthorizationCancleFragment.class, null);
                break;
            // Indexes outside 0–6 are ignored and leave the current fragment in place.
            default:
                break;
        }
    }

    /**
     * Binds by action in the payment app's package (an implicit service intent is refused since
     * Android 5.0), with BIND_AUTO_CREATE. onDestroy unbinds this same connection.
     */
    private void initAIDL() {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.NEWLAND.PAYMENT.SERVICE");
        intent.setPackage("com.newland.shhs");
        bindService(intent, paymentServiceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * The same connection object must be passed to bindService in initAIDL and to unbindService in
     * onDestroy.
     */
    ServiceConnection paymentServiceConnection = new ServiceConnection() {

        private IPaymentService iPaymentService;

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                iPaymentService = IPaymentService.Stub.asInterface(service);
                // All three reads happen before any write. So if any read throws RemoteException,
                // none of the three preference values is updated and earlier stored values stay.
                String merchantId = iPaymentService.getParam("BASE_MERCHANTID");
                String posId = iPaymentService.getParam("BASE_POSID");
                String merchantName = iPaymentService.getParam("BASE_MERCHANTNAME");
                SharedPreferencesUtils.setParam(SHHSPaymentActivity.this, "BASE_MERCHANTID", merchantId);
                SharedPreferencesUtils.setParam(SHHSPaymentActivity.this, "BASE_POSID", posId);
                SharedPreferencesUtils.setParam(SHHSPaymentActivity.this, "BASE_MERCHANTNAME", merchantName);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only the interface reference is cleared; the values already saved to preferences are
            // kept.
            iPaymentService = null;
        }

    };

    private void refundForStarPos() {
        StarPosActivity.startActivityForGoodsReturn(SHHSPaymentActivity.this);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The SHHS helper sees the result first, and only on that channel. The current fragment
        // then gets it on every channel.
        if(LoginManager.getInstance().isSHHS_channel()){
            SHHSUtils.getInstance().onActivityResult(requestCode, resultCode, data);
        }

        FragmentUtil.getCurrentFragment().onActivityResult(requestCode, resultCode, data);
    }


    // 查询当前机型终端
    public void requestCheckDefaultEpos() {
        RequestModel req = new RequestModel();
        req.putAction("CheckDefaultEpos");
        HttpUtil.getInstance().post(req, new RequestCallBack<BaseModel>() {
            @Override
            public void onSuccess(BaseModel response) {
                // A non-"0" code shows the message and finishes the activity only after the user
                // confirms. A network failure finishes it at once with no message.
                if (!"0".equals(response.getCode())) {
                    CustomDialog.alert(response.getMsg(), new CustomDialog.OnConfirmListener() {
                        @Override
                        public void onConfirmListener() {
                            finish();
                        }
                    });
                }
            }

            @Override
            public void onFailure(Exception e) {
                finish();
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        if (mBmp != null) {
            mBmp.dismiss();
            mBmp = null;
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the bindService from initAIDL, which onCreate always reaches.
        unbindService(paymentServiceConnection);
    }
}
