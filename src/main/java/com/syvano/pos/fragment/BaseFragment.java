/*
 * Gives the app's fragments event-bus registration for their whole life and callback-based
 * activity results. startForResult stores the callback under a fresh request code and starts the
 * activity. onActivityResult then finds that callback, removes it and calls it once. Integer
 * events arrive on the main thread through onEventMainThread.
 */
package com.syvano.pos.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.SparseArray;

import com.syvano.pos.activity.BaseFragmentActivity;
import com.syvano.pos.utils.AvoidOnResult;
import com.syvano.pos.utils.EventBusUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the app's fragments. Registers with the event bus for the fragment's whole life and
 * starts activities whose results go to a callback instead of onActivityResult (AvoidOnResult
 * uses a bare instance of this class for that).
 */
public class BaseFragment extends Fragment {

    /**
     * Callbacks of startForResult, keyed by the request code each start was given.
     */
    private final SparseArray<AvoidOnResult.Callback> mCallbacks = new SparseArray<>();
    /**
     * Starts at 0 so the first request code handed out is 1.
     */
    private int mLastRequestCode = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events can arrive while the fragment
        // is hidden or stopped, as long as it is not destroyed.
        EventBusUtil.register(this);
    }

    @Override
    public void onDestroy() {
        EventBusUtil.unregister(this);
        super.onDestroy();
    }

    /**
     * The host activity. Only valid while attached to a BaseFragmentActivity.
     */
    public BaseFragmentActivity getBaseActivity() {
        return (BaseFragmentActivity) getActivity();
    }

    /**
     * Starts the intent for a result and hands that result to the callback.
     */
    public void startForResult(Intent intent, AvoidOnResult.Callback callback) {
        // A fragment's request code must fit in 16 bits; 0 is left out.
        mLastRequestCode = mLastRequestCode % 0xFFFF + 1;
        mCallbacks.put(mLastRequestCode, callback);
        startActivityForResult(intent, mLastRequestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AvoidOnResult.Callback callback = mCallbacks.get(requestCode);
        if (callback != null) {
            // Removed before the call, so each callback runs at most once. A result whose code has
            // no stored callback is ignored here.
            mCallbacks.remove(requestCode);
            callback.onActivityResult(resultCode, data);
        }
    }

    /**
     * Receives every Integer posted on the event bus; subclasses override it as needed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Integer code) {
    }
}
