/*
 * Lets a caller start an activity for a result and receive the outcome through a Callback instead
 * of overriding onActivityResult. The request is routed through a BaseFragment that has no view
 * and is attached to the host activity under a fixed tag. That fragment is created only when a
 * lookup by tag finds none, so repeated calls on one activity reuse it. The Fragment overload uses
 * the fragment's host activity, so that fragment must be attached.
 */
package com.syvano.pos.utils;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.syvano.pos.fragment.BaseFragment;

public class AvoidOnResult {
    private static final String TAG = "AvoidOnResult";

    public interface Callback {
        void onActivityResult(int resultCode, Intent data);
    }

    private static BaseFragment getAvoidOnResultFragment(FragmentActivity activity) {
        BaseFragment avoidOnResultFragment = findAvoidOnResultFragment(activity);
        if (avoidOnResultFragment == null) {
            avoidOnResultFragment = new BaseFragment();
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(avoidOnResultFragment, TAG);
            // Allowing state loss lets the add go through even after the activity saved its state.
            // Executing the pending transactions at once attaches the fragment before
            // startForResult runs and lets the next lookup by tag find it.
            transaction.commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }
        return avoidOnResultFragment;
    }

    private static BaseFragment findAvoidOnResultFragment(FragmentActivity activity) {
        return (BaseFragment) activity.getSupportFragmentManager().findFragmentByTag(TAG);
    }

    public static void startForResult(FragmentActivity activity, Intent intent, Callback callback) {
        getAvoidOnResultFragment(activity).startForResult(intent, callback);
    }

    public static void startForResult(Fragment fragment, Intent intent, Callback callback) {
        getAvoidOnResultFragment(fragment.getActivity()).startForResult(intent, callback);
    }
}
