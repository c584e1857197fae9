/*
 * Hosts a TerminalListForMangerFragment under a titled bar. The activity itself only sets the
 * title and places the fragment into the content container.
 */
package com.syvano.pos.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import com.syvano.pos.R;
import com.syvano.pos.customview.SimpleTitleBar;
import com.syvano.pos.fragment.TerminalListForMangerFragment;

/**
 * 终端列表
 */
public class ListOperateActivity extends BaseFragmentActivity {

    final String title = "终端列表";

    TerminalListForMangerFragment mTerminalListForMangerFragment;
    SimpleTitleBar mSimpleTitleBar;
    ViewGroup mViewGroupContent;



    /**
     * Starts this screen without finishing the caller, so Back returns to it.
     */
    public static void toListOperateActivity(Activity activity) {
        Intent intent = new Intent(activity, ListOperateActivity.class);
        activity.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listoperate);
        mViewGroupContent = (ViewGroup) findViewById(R.id.content);

        mSimpleTitleBar = (SimpleTitleBar) findViewById(R.id.listoperate_simpleTitle);
        mSimpleTitleBar.setTitle(title);

        // Runs after setContentView, because the transaction needs R.id.content to exist in the
        // layout.
        initFragment();

    }

    /*
    * 显示终端列表fragment
    */
    private void initFragment() {
        mTerminalListForMangerFragment = new TerminalListForMangerFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Placed in R.id.content, the same container held as mViewGroupContent, under the tag
        // "ter", by which the fragment manager can find it.
        transaction.add(R.id.content, mTerminalListForMangerFragment, "ter");
        transaction.commit();
    }
}
