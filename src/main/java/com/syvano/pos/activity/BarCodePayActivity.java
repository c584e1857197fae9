/*
 * Hosts the barcode payment screens and reacts to the results of their requests. A drop-down menu
 * in the title swaps the fragment in the container between collection, refund/revocation and, with
 * the right permission, Alipay pre-authorisation. A "more" dialog opens account and help pages in
 * a web view. The presenter is built with this activity as its view, so its callbacks land here;
 * each one plays a sound, opens a detail screen, prints or shows a dialog. A refund takes two
 * steps: a remaining-balance result opens the refund detail screen under request code 1100, and
 * the confirmed result from that screen starts the refund request.
 */
package com.syvano.pos.activity;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvano.pos.R;
import com.syvano.pos.cachemanager.LoginManager;
import com.syvano.pos.customview.SimpleTitleBar;
import com.syvano.pos.dialog.CustomDialog;
import com.syvano.pos.dialog.MoreDialog;
import com.syvano.pos.fragment.AuthorizationFragment;
import com.syvano.pos.fragment.BarCodePayCollectionFragment;
import com.syvano.pos.fragment.BarCodePayRefundOrRevocationFragment;
import com.syvano.pos.model.BarCodeReversePayModel;
import com.syvano.pos.model.PayRefundModel;
import com.syvano.pos.model.base.BarCodeRemainModel;
import com.syvano.pos.model.base.BarcodePayModel;
import com.syvano.pos.model.base.PopupMore;
import com.syvano.pos.pop.TitleMenuPopup;
import com.syvano.pos.presenter.IBarCodePayPresenter;
import com.syvano.pos.presenter.impl.BarCodePayPresenterImpl;
import com.syvano.pos.presenter.iview.IBarCodePayView;
import com.syvano.pos.utils.EventBusUtil;
import com.syvano.pos.utils.FragmentUtil;
import com.syvano.pos.utils.PrintUtil;
import com.syvano.pos.utils.SharedPreferencesUtils;
import com.syvano.pos.utils.UsePermissionUtil;
import com.syvano.pos.volleyimageco.config.UrlConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BarCodePayActivity extends BaseFragmentActivity implements IBarCodePayView {
    /**
     * This class only reads the flag. While it is true, onKeyDown returns false for every key, so
     * back does not close the screen.
     */
    public boolean isPaying; //设置isPaying=true表示正在付款中，要屏蔽按键事件
    /**
     * Created in initPresenter with this activity as both context and view. onActivityResult uses
     * it to start the refund.
     */
    public IBarCodePayPresenter mIBarCodePayPresenter;
    @Bind(R.id.title)
    SimpleTitleBar title;    // 标题栏

    private TitleMenuPopup titleMenuPopup;
    private SoundPool soundPool;
    private HashMap<Integer, Integer> soundPoolMap;
    private MoreDialog moreDialog;


    /**
     * When the is_eci preference is true, the calling activity finishes right after starting this
     * one, so there is nothing to return to behind it.
     */
    public static void toActivity(Activity activity) {
        Intent intent = new Intent(activity, BarCodePayActivity.class);
        activity.startActivity(intent);
        if ((boolean) SharedPreferencesUtils.getParam(activity, "is_eci", false)) {
            activity.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code_pay);
        ButterKnife.bind(this);
        init();
    }

    /**
     * The title listeners set in initTitle use titleMenuPopup and moreDialog, which initPopup
     * creates. That works because the listeners only run on a later tap.
     */
    private void init() {
        initPresenter();
        initTitle();
        initPopup();
        initSoundPool();
    }

    /**
     * 初始化收款提示音
     */
    private void initSoundPool() {
        soundPoolMap = new HashMap<>();
        // At most two sounds play at once, on the music stream. The ids returned by load are
        // stored under key 1 for success and key 2 for failure, and the two pay callbacks look
        // them up by those keys.
        soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 5);
        soundPoolMap.put(1, soundPool.load(this, R.raw.payment_success, 1));
        soundPoolMap.put(2, soundPool.load(this, R.raw.payment_failure, 1));
    }

    private void initPresenter() {
        mIBarCodePayPresenter = new BarCodePayPresenterImpl(this, this);
    }

    public void initTitle() {
        // The arrow shows the menu state: down while closed, up while open. The dismiss listener
        // in initPopup turns it back down.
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
                // The title menu is closed first so it does not stay open behind the more dialog.
                if (titleMenuPopup != null && titleMenuPopup.isShowing()) {
                    titleMenuPopup.dismiss();
                }
                moreDialog.show();
            }
        });
    }

    public void initPopup() {
        titleMenuPopup = new TitleMenuPopup(this);
        // Without the permission, the third label is passed as an empty string. Index 2 in
        // initMenu is the only route to AuthorizationFragment.
        if (UsePermissionUtil.getZfbAuthPermission(this)) {
            titleMenuPopup.setContentText("收款", "退款/撤销", "支付宝预授权");
        } else {
            titleMenuPopup.setContentText("收款", "退款/撤销", "");
        }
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
        titleMenuPopup.setSelectIndex(0);

        List<PopupMore> pmList = new ArrayList<>();
        pmList.add(new PopupMore(R.mipmap.ic_collection_account, "收款账户"));
        pmList.add(new PopupMore(R.mipmap.ic_help, "帮助中心"));
        moreDialog = new MoreDialog(this, pmList);
        moreDialog.setOnPopupItemClickListener(new MoreDialog.OnPopupItemClickListener() {
            @Override
            public void onPopupItemClick(View view, int position) {
                moreDialog.dismiss();
                switch (position) {
                    case 0: // 收款账户
                        // Managers and other users are sent to different account pages taken from
                        // UrlConfig.
                        if (LoginManager.getInstance().isManager()) {
                            WebViewActivity.toWebActivity(BarCodePayActivity.this, UrlConfig.getInstance().getWap_salipay(), "");
                        } else {
                            WebViewActivity.toWebActivity(BarCodePayActivity.this, UrlConfig.getInstance().getWap_alipay(), "");
                        }
                        break;
                    case 1: // 帮助中心
                        WebViewActivity.toWebActivity(BarCodePayActivity.this, UrlConfig.getInstance().getHelp(), "");
                        break;
                }
            }
        });
    }


    /**
     * The index follows the order of the labels passed to setContentText: 0 is collection, 1
     * refund/revocation, 2 pre-authorisation. Each case replaces the fragment in container fl
     * without arguments, and any other value leaves the title and fragment unchanged.
     */
    private void initMenu(int index) {
        switch (index) {
            case 0:
                title.setTitle("收款");
                FragmentUtil.replaceFragment(getSupportFragmentManager(), R.id.fl, BarCodePayCollectionFragment.class, null);
                break;
            case 1:
                title.setTitle("退款/撤销");
                FragmentUtil.replaceFragment(getSupportFragmentManager(), R.id.fl, BarCodePayRefundOrRevocationFragment.class, null);
                break;
            case 2:
                title.setTitle("支付宝预授权");
                FragmentUtil.replaceFragment(getSupportFragmentManager(), R.id.fl, AuthorizationFragment.class, null);
                break;
            default:
                break;
        }

    }

    @Override
    public void requestBarCodePaySuccess(BarcodePayModel response) {
        // Success needs both code "0" and non-null data. Any other response plays no sound and
        // opens nothing.
        if ("0".equals(response.getCode()) && response.getData() != null) {
            soundPool.play(soundPoolMap.get(1), 1, 1, 0, 0, 1);
            BarCodePayOrderDetailActivity.toActivity(this, response);
        }
    }

    @Override
    public void requestBarCodePayFailure(String errorMsg) {
        // Only the failure sound plays; errorMsg is not shown here.
        soundPool.play(soundPoolMap.get(2), 1, 1, 0, 0, 1);
    }

    @Override
    public void requestBarCodeReversePaySuccess(BarCodeReversePayModel response) {
        // When data is present, its detail_error_desc is shown as the second dialog text under the
        // message.
        if (response.getData() != null) {
            CustomDialog.alert(response.getMsg(), response.getData().getDetail_error_desc());
        } else {
            CustomDialog.alert(response.getMsg());
        }
    }

    @Override
    public void requestBarCodeRemainSuccess(BarCodeRemainModel response) {
        // 1100 is the request code that onActivityResult checks before starting the refund.
        BarCodePayRefundDetailActivity.toActivityForResult(this, response, 1100);
    }

    @Override
    public void requestBarCodeRefundSuccess(PayRefundModel model) {
        if (model.getData() != null) {
            // The shop and customer copies are printed before the dialog appears. Without data
            // nothing is printed and only the message is shown.
            new PrintUtil(this).printBySC(model.getData().getShop_print(), model.getData().getCustomer_print());
            CustomDialog.alert(model.getMsg(), model.getData().getDetail_error_desc());
        } else {
            CustomDialog.alert(model.getMsg());
        }
    }

    @Override
    public void requestFailure(String errorMsg) {
        // The error is shown together with the helpline string resource.
        CustomDialog.alert(errorMsg, getString(R.string.text_helpline_num2));
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false here skips super.onKeyDown, so the default handling of back and other
        // keys does not run while paying.
        if (isPaying) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 退款详情页确认后发起退款
        if (requestCode == 1100 && resultCode == 1101) {
            // The four extras set by the refund detail screen go straight into the refund request.
            String org_pos_seq = data.getStringExtra("org_pos_seq");
            String remain_amt = data.getStringExtra("remain_amt");
            String tx_amt = data.getStringExtra("tx_amt");
            String passkey = data.getStringExtra("passkey");
            mIBarCodePayPresenter.requestBarCodeRefund(org_pos_seq, remain_amt, tx_amt, passkey);
        }
        // Every result, the refund one included, is also forwarded to the fragment that
        // FragmentUtil reports as current.
        FragmentUtil.getCurrentFragment().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void finish() {
        // After the base finish, the dialog and popup are dismissed and their fields cleared, so
        // neither stays attached to the finishing window.
        super.finish();
        if (moreDialog != null) {
            moreDialog.dismiss();
            moreDialog = null;
        }

        if (titleMenuPopup != null) {
            titleMenuPopup.dismiss();
            titleMenuPopup = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }
}
