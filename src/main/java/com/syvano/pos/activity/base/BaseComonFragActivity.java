/*
 * Keeps one fragment per class in a container and switches among them with hide and show
 * transactions, so each fragment keeps its views and state. switchFragment is the single entry
 * point. It looks a fragment up by its class's simple name and creates it if absent, then merges
 * any arguments. Last, it hides the previous fragment and shows or adds the new one. The private
 * mCurrentFragment is the only shared state and changes only after a commit, so every switch has
 * to go through this method for hiding and showing to stay in step.
 */
package com.syvano.pos.activity.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.syvano.pos.activity.BaseFragmentActivity;

/**
 * Activity that shows one of several fragments in a container, switching between them by hiding
 * and showing (the same scheme as ManageFragment's child pages).
 */
@SuppressLint("Registered")
public class BaseComonFragActivity extends BaseFragmentActivity {

    /**
     * Fragment last shown by switchFragment; it is null until the first switch, when there is
     * nothing to hide.
     */
    private Fragment mCurrentFragment = null;

    /**
     * Shows the fragment of the given class in containerId and hides the current one. Each class
     * is added once, tagged with its simple name, and afterwards only hidden or shown, so it keeps
     * its state. args are attached to the fragment (merged into existing arguments). Returns the
     * fragment now shown.
     */
    protected Fragment switchFragment(int containerId, Class<? extends Fragment> newFragment, Bundle args, boolean addToBackStack) {
        FragmentManager fm = getSupportFragmentManager();
        // The simple name must be unique per container, since two classes sharing it would be
        // found as the same fragment.
        String tag = newFragment.getSimpleName();
        // RadioGroup.check reports the change twice: an add still pending must be found by its tag.
        fm.executePendingTransactions();
        Fragment fragment = fm.findFragmentByTag(tag);
        if (fragment == null) {
            try {
                // Requires a public no-argument constructor.
                fragment = newFragment.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
                // On failure no transaction is made and the caller gets the fragment that is still
                // shown, which is null before any switch.
                return mCurrentFragment;
            }
        }
        // Arguments are only set on a fragment that is not yet added; for an added fragment they
        // can be extended only through its existing bundle.
        if ((args != null) && !args.isEmpty()) {
            Bundle bundle = fragment.getArguments();
            if (bundle != null) {
                bundle.putAll(args);
            } else if (!fragment.isAdded()) {
                fragment.setArguments(args);
            }
        }
        // Reselecting the shown fragment returns before any transaction, but after the merge
        // above, so new args still reach it.
        if (fragment == mCurrentFragment) {
            return fragment;
        }
        FragmentTransaction ft = fm.beginTransaction();
        if (mCurrentFragment != null) {
            ft.hide(mCurrentFragment);
        }
        if (fragment.isAdded()) {
            ft.show(fragment);
        } else {
            ft.add(containerId, fragment, tag);
        }
        // With a back-stack entry, Back reverses this hide and show; MainActivity passes false.
        if (addToBackStack) {
            ft.addToBackStack(null);
        }
        // A switch made after the state is saved may be lost if the activity is recreated.
        ft.commitAllowingStateLoss();
        mCurrentFragment = fragment;
        return fragment;
    }
}
