/*
 * Base for plain activities. On creation it registers the activity with the event bus,
 * ActivityManager and the network-state receiver, and onDestroy undoes all three. setContentView
 * wraps the content in a swipe-back layout, and showDialog and dismissDialog manage one progress
 * dialog at a time. Integer codes posted on the bus go to login hooks, which subclasses override
 * along with initView, initTitle and initEvent. Analytics sessions follow onResume and onPause.
 */
package com.syvano.pos.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;

import com.syvano.pos.R;
import com.syvano.pos.cachemanager.LoginManager;
import com.syvano.pos.customview.MaterialSwipeBackLayout;
import com.syvano.pos.dialog.MyProgressDialog;
import com.syvano.pos.listener.LoginListener;
import com.syvano.pos.network.TANetChangeObserver;
import com.syvano.pos.network.TANetWorkUtil;
import com.syvano.pos.network.TANetworkStateReceiver;
import com.syvano.pos.utils.ActivityManager;
import com.syvano.pos.utils.EventBusUtil;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("Registered")
public class BaseActivity extends Activity implements TANetChangeObserver, LoginListener {
    private MyProgressDialog mPdialog = null;
    /**
     * Read only in setContentView, so a subclass must change it before calling setContentView for
     * the change to count.
     */
    protected boolean mIsExitApp = true;

    public MaterialSwipeBackLayout mLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When LoginManager is not initialized and the activity is being restored from saved
        // state, any subclass other than LoginActivity kills its own process and returns before
        // init, so it never registers anywhere.
        if (!LoginManager.getInstance().isInit) {
            if (savedInstanceState != null) {
                if (!(BaseActivity.this instanceof LoginActivity)) {
                    android.os.Process.killProcess(android.os.Process.myPid());
                    return;
                }
            } else {
                if (!(this instanceof LoginActivity) && this instanceof SplashActivity) {
                }
            }
        }
        overridePendingTransition(R.anim.anim_oncreate_b, R.anim.anim_oncreate_a);
        init();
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
        // The swipe-back layout is created and attached before the content is inflated.
        mLayout = new MaterialSwipeBackLayout(this);
        mLayout.attachToActivity(this);
        mLayout.setSwipeBackLayout(mIsExitApp);
        super.setContentView(resViewId);
    }

    /**
     * 显示pbar
     */
    public void showDialog() {
        // Created lazily and reused until dismissed; it is tied to ActivityManager's last
        // activity, which need not be this one.
        if (mPdialog == null) {
            mPdialog = new MyProgressDialog(ActivityManager.getInstance().getLastActivity());
            mPdialog.setState(1);
        }
        mPdialog.show();
    }

    /**
     * 隐藏pbar
     */
    public void dismissDialog() {
        if (mPdialog != null) {
            mPdialog.setState(1);
            mPdialog.dismiss();
            // Dropping the reference makes the next showDialog build a fresh dialog.
            mPdialog = null;
        }
    }

    /**
     * 初始化view
     */
    public void initView() {
    }

    /**
     * 初始化标题
     */
    public void initTitle() {
    }

    /**
     * 初始化事件监听
     */
    public void initEvent() {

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
        // Each registration made in init is undone here, so the destroyed activity gets no more
        // bus or network callbacks.
        EventBusUtil.unregister(this);
        super.onDestroy();
        // 销毁接口引用
        TANetworkStateReceiver.removeRegisterObserver(this);
        ActivityManager.getInstance().onDestroy(this);
    }

    /**
     * Maps bus codes 1002 to onLoginStart, 1005 to onLogining, 1004 to onLoginSuccess and 1003 to
     * onLoginFalse; other integers are ignored.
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

    @Override
    public void onConnect(TANetWorkUtil.netType type) {
    }

    @Override
    public void onDisConnect() {
    }

    @Override
    public void finish() {
        super.finish();
        // The activity is removed from ActivityManager here and again in onDestroy, and the exit
        // animation replaces the default transition.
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
