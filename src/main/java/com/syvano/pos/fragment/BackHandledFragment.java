/*
 * Lets the visible fragment claim the back key. When started while visible, or when un-hidden, it
 * passes itself to the host's setSelectedFragment. The host can then call onBackPressed on it
 * first. Hiding a fragment registers nothing; the next shown fragment replaces the selection.
 */
package com.syvano.pos.fragment;

import android.support.v4.app.FragmentActivity;

/**
 * A fragment that gets the back key before its host activity. While shown it registers itself
 * with the host as the selected fragment.
 */
public abstract class BackHandledFragment extends BaseFragment {

    /**
     * Implemented by the host activity (BaseFragmentActivity).
     */
    public interface BackHandlerInterface {
        void setSelectedFragment(BackHandledFragment selectedFragment);
    }

    /**
     * Returns true when the fragment consumed the back key.
     */
    public abstract boolean onBackPressed();

    @Override
    public void onStart() {
        super.onStart();
        // Hidden fragments start too; only the shown one takes the back key.
        if (!isHidden()) {
            selectThis();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Only un-hiding selects this fragment; a fragment being hidden leaves the selection to
        // whichever fragment is shown next.
        super.onHiddenChanged(hidden);
        if (!hidden) {
            selectThis();
        }
    }

    private void selectThis() {
        FragmentActivity activity = getActivity();
        // A host that does not implement the interface gets nothing registered, and its back key
        // is handled as usual.
        if (activity instanceof BackHandlerInterface) {
            ((BackHandlerInterface) activity).setSelectedFragment(this);
        }
    }
}
