/*
 * Hosts the main screen's bottom tabs and the background work that runs while that screen is open.
 * initTabs wires the RadioGroup so each checked button calls showTab, which gets the tab fragment
 * from switchFragment in BaseComonFragActivity and keeps it in mCurrentFragment. The same fragment
 * also becomes the back-key handler. Checking rb_use at the end of initTabs fires the listener, so
 * the first tab is on screen before onCreate returns. The presenter's poll starts in onCreate and
 * stops in onDestroy, and activity results without a fragment index go to whichever tab is shown.
 */
package com.syvano.pos.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.RadioGroup;

import com.syvano.pos.R;
import com.syvano.pos.activity.base.BaseComonFragActivity;
import com.syvano.pos.fragment.BackHandledFragment;
import com.syvano.pos.fragment.DataFragment;
import com.syvano.pos.fragment.ManageFragment;
import com.syvano.pos.fragment.MoreFragment;
import com.syvano.pos.fragment.UseFragment;
import com.syvano.pos.presenter.IMainPresenter;
import com.syvano.pos.presenter.impl.MainPresenterImpl;
import com.syvano.pos.service.BankCardService;
import com.syvano.pos.utils.AppUtil;

/**
 * Main screen after login: four tabs (应用, 数据, 管理, 更多) at the bottom. Each tab fragment is
 * added once and then hidden or shown. Back goes to the shown tab if it handles it, else the
 * double-press exit of BaseFragmentActivity applies.
 */
public class MainActivity extends BaseComonFragActivity {

    /**
     * Created in onCreate after the tabs are set up; its poll runs until onDestroy.
     */
    private IMainPresenter mMainPresenter;
    /**
     * The tab fragment now shown; activity results are forwarded to it.
     */
    private Fragment mCurrentFragment;

    /**
     * Starts the main screen with a plain intent that carries no extras.
     */
    public static void toActivity(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No swipe-to-close; Back with nothing to go back to runs exitApp.
        mIsSwipeClose = false;
        setContentView(R.layout.activity_main);
        initTabs();
        mMainPresenter = new MainPresenterImpl(this);
        mMainPresenter.startPoll();
        // The bank-card service starts only on the device models for which AppUtil.isN9XX or
        // AppUtil.isN550 return true.
        if (AppUtil.isN9XX() || AppUtil.isN550()) {
            // Sends the queued bank-card records of the card terminal.
            BankCardService.startService(this);
        }
    }

    private void initTabs() {
        RadioGroup rgMain = (RadioGroup) findViewById(R.id.rg_main);
        rgMain.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_use:
                        showTab(UseFragment.class);
                        break;
                    case R.id.rb_data:
                        showTab(DataFragment.class);
                        break;
                    case R.id.rb_manage:
                        showTab(ManageFragment.class);
                        break;
                    case R.id.rb_more:
                        showTab(MoreFragment.class);
                        break;
                }
            }
        });
        // Must come after the listener is set, because this call is what fires it and first shows
        // UseFragment; checking first would leave the container empty.
        rgMain.check(R.id.rb_use);
    }

    private void showTab(Class<? extends Fragment> tab) {
        // If creating the fragment fails, switchFragment returns the previously shown fragment, so
        // mCurrentFragment and the back handler stay on the old tab.
        mCurrentFragment = switchFragment(R.id.main_container, tab, null, false);
        // Only the shown tab may take the back key; a hidden web page must not.
        setSelectedFragment(mCurrentFragment instanceof BackHandledFragment
                ? (BackHandledFragment) mCurrentFragment : null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Tabs start the scanner and code entry from the activity, so their results arrive here.
        // Codes with a fragment index in the high bits were already delivered by super.
        if ((requestCode >> 16) == 0 && mCurrentFragment != null) {
            // For example, requestCode 3 gives 3 >> 16 = 0 and reaches the tab here, while 65539
            // (0x10003) gives 1 and was already delivered by super.
            mCurrentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the poll started in onCreate; the null check skips it when the presenter was never
        // created.
        if (mMainPresenter != null) {
            mMainPresenter.stopPoll();
        }
        super.onDestroy();
    }
}
