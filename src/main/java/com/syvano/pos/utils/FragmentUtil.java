/*
 * Swaps a new Fragment instance into a container and keeps the last one in a static field. Every
 * caller and activity shares that field, and only the next replaceFragment call changes it.
 */
package com.syvano.pos.utils;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * 在容器中显示 Fragment，并记住最后显示的 Fragment（宿主把 onActivityResult 转给它）
 */
public class FragmentUtil {

    private static Fragment sCurrentFragment;

    public static Fragment replaceFragment(FragmentManager fragmentManager, int containerId,
                                           Class<? extends Fragment> clazz, Bundle args) {
        Fragment fragment;
        try {
            // newInstance needs a public no-argument constructor; otherwise the checked failure is
            // rethrown as a RuntimeException.
            fragment = clazz.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        if (args != null) {
            fragment.setArguments(args);
        }
        // The tag is the class simple name, so findFragmentByTag can locate it later. Committing
        // with state loss allowed also works after onSaveInstanceState, but the change may not
        // survive a restore.
        fragmentManager.beginTransaction()
                .replace(containerId, fragment, clazz.getSimpleName())
                .commitAllowingStateLoss();
        sCurrentFragment = fragment;
        return fragment;
    }

    public static Fragment getCurrentFragment() {
        return sCurrentFragment;
    }
}
