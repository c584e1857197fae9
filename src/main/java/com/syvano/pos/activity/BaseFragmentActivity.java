/*
 * Base for fragment activities, with the same bus, ActivityManager and network registration and
 * teardown as BaseActivity. It adds back-key handling: a fragment registered through
 * setSelectedFragment gets the first chance to consume Back. Otherwise the activity either
 * finishes or, when swipe-close is off, needs a second press within two seconds to move the task
 * to the background. When LoginManager is not initialized and saved state exists, it kills the
 * process for every subclass, with no LoginActivity exception.
 */
package com.syvano.pos.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;

import com.syvano.pos.R;
import com.syvano.pos.cachemanager.LoginManager;
import com.syvano.pos.customview.MaterialSwipeBackLayout;
import com.syvano.pos.fragment.BackHandledFragment;
import com.syvano.pos.listener.LoginListener;
import com.syvano.pos.network.TANetChangeObserver;
import com.syvano.pos.network.TANetWorkUtil;
import com.syvano.pos.network.TANetworkStateReceiver;
import com.syvano.pos.utils.ActivityManager;
import com.syvano.pos.utils.EventBusUtil;
import com.syvano.pos.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("Registered")
public class BaseFragmentActivity extends FragmentActivity implements BackHandledFragment.BackHandlerInterface, TANetChangeObserver, LoginListener {

    public MaterialSwipeBackLayout mLayout;
    /**
     * When false, Back runs exitApp instead of finish; it also controls whether the swipe-back
     * layout can close the screen.
     */
    protected boolean mIsSwipeClose = true;

    /**
     * Set by the fragment through setSelectedFragment; null means Back goes straight to the
     * activity's own handling.
     */
    public BackHandledFragment selectedFragment;
    ProgressDialog mPdialog = null;

    private long mTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.anim_oncreate_b, R.anim.anim_oncreate_a);
        // init runs both when LoginManager is ready and on a fresh start; only a restore with
        // LoginManager not initialized ends the process.
        if (LoginManager.getInstance().isInit) {
            init();
        } else {
            if (savedInstanceState != null) {
                android.os.Process.killProcess(android.os.Process.myPid());
            } else {
                init();
            }
        }
    }

    /**
     * 注册事件总线、页面管理与网络监听
     */
    private void init() {
        EventBusUtil.register(this);
        ActivityManager.getInstance().onCreate(this);
        // 绑定接口引用
        TANetworkStateReceiver.registerObserver(this);
    }

    @Override
    public void setContentView(int resViewId) {
        // Unlike BaseActivity, the content is inflated before the swipe-back layout is attached.
        super.setContentView(resViewId);
        mLayout = new MaterialSwipeBackLayout(this);
        mLayout.attachToActivity(this);
        mLayout.setSwipeBackLayout(mIsSwipeClose);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        EventBusUtil.unregister(this);
        super.onDestroy();
        // 销毁接口引用
        TANetworkStateReceiver.removeRegisterObserver(this);
        ActivityManager.getInstance().onDestroy(this);
    }

    @Override
    public void setSelectedFragment(BackHandledFragment selectedFragment) {
        this.selectedFragment = selectedFragment;
    }

    /**
     * Returns false for every key without calling super; Back is handled only by the fragment,
     * exitApp or finish.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (selectedFragment == null || !selectedFragment.onBackPressed()) {
                if (!mIsSwipeClose) {
                    exitApp();
                } else {
                    finish();
                }
            }
        }
        return false;
    }

    public void exitApp() {
        // mTime starts at 0, so the first press always shows the toast. A second press 1500 ms
        // later is under 2000 and sends the task back, while one 2500 ms later just resets the
        // timer and shows the toast again.
        if ((System.currentTimeMillis() - mTime) < 2000) {
            this.moveTaskToBack(true);
        } else {
            mTime = System.currentTimeMillis();
            ToastUtil.showToastShort("再按一次返回键回到桌面");
        }
    }

    /**
     * Uses the same mapping as BaseActivity: 1002 start, 1005 in progress, 1004 success, 1003
     * failure, and others ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Integer code) {
        switch (code) {
            case 1002:
                onLoginStart();
                break;
            case 1005:
                onLogining();
                break;
            case 1004:
                onLoginSuccess();
                break;
            case 1003:
                onLoginFalse();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectedFragment(Integer eventCode) {

    }

    @Override
    public void onConnect(TANetWorkUtil.netType type) {
    }

    @Override
    public void onDisConnect() {
    }

    @Override
    public void finish() {
        // As in BaseActivity, ActivityManager is told of removal both here and in onDestroy, and
        // the exit animation is applied after finishing.
        super.finish();
        ActivityManager.getInstance().onDestroy(this);
        overridePendingTransition(R.anim.anim_onfinish_b, R.anim.anim_onfinish_a);
    }

    @Override
    public void onLoginStart() {
    }

    @Override
    public void onLoginFalse() {
    }

    @Override
    public void onLoginSuccess() {
    }

    @Override
    public void onLogining() {
    }
}
