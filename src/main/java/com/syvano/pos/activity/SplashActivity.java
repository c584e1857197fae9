/*
 * Full-screen launch screen that clears web cookies, shows the app's version name, then waits
 * laterTime milliseconds before moving on. After the delay, the handler sends a first-time user to
 * the guide and everyone else to login, then finishes the splash. Back presses are swallowed, so
 * the delay cannot be cut short.
 */
package com.syvano.pos.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvano.pos.R;
import com.syvano.pos.utils.AppUtil;
import com.syvano.pos.utils.SharedPreferencesManager;
import com.syvano.pos.utils.WebUtil;

public class SplashActivity extends BaseActivity {

    @Bind(R.id.splash_iv) ImageView splashIv;
    @Bind(R.id.splash_tv) TextView  textView;

    int  laterTime = 2000;
    /**
     * This is created along with the activity on the main thread, so handleMessage runs on the
     * main thread and may start activities. It ignores the message's contents.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The first-use flag is cleared before navigating, so the guide is shown only once.
            // Every later launch goes to login.
            if(SharedPreferencesManager.getInstance().isFirstUseApp()) {
                SharedPreferencesManager.getInstance().setFirstUseApp(false);
                GuideActivity.toGuideActivity(SplashActivity.this);
            } else {
                LoginActivity.toActivity(SplashActivity.this);
            }
            SplashActivity.this.finish();
        }
    };
    String urlNew = "https://www.baidu.com/img/bd_logo1.png";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIsExitApp = false;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        WebUtil.clearCookie();
        textView.setText(AppUtil.getApkVersionName());
        displayLater();
    }

    private boolean hadLogin() {
        return true;
    }

    /**
     * Empty on purpose: pressing back during the delay does nothing.
     */
    @Override
    public void onBackPressed() {
    }

    private void displayLater() {
        // Posts message 0 after 2000 ms by default. The handler then does the routing and finishes
        // this activity.
        handler.sendEmptyMessageDelayed(0, laterTime);
    }
}
