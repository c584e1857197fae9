/*
 * Binds the views of BaseManageFragment: ButterKnife.bind finds this class from the fragment's
 * class name and calls bind, which looks up eight ids in the inflated view and assigns each result
 * to the matching package-private field. unbind sets the same eight fields back to null, so the
 * fragment keeps no view references once its view is destroyed.
 */
package com.syvano.pos.fragment.managerfragment;

import android.view.View;

import butterknife.ButterKnife;

import com.syvano.pos.R;

public class BaseManageFragment$$ViewBinder<T extends BaseManageFragment> implements ButterKnife.ViewBinder<T> {

    /**
     * Each lookup uses findRequiredView, so an id missing from the layout makes binding fail
     * instead of leaving a field null; the quoted field name is the text used in that failure
     * message.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each castView converts it to the declared type of
        // its target field.
        View view;
        view = finder.findRequiredView(source, R.id.content, "field 'content'");
        target.content = finder.castView(view, R.id.content, "field 'content'");
        view = finder.findRequiredView(source, R.id.mTv_item_card, "field 'mTvItemCard'");
        target.mTvItemCard = finder.castView(view, R.id.mTv_item_card, "field 'mTvItemCard'");
        view = finder.findRequiredView(source, R.id.mTv_item_stores, "field 'mTvItemStores'");
        target.mTvItemStores = finder.castView(view, R.id.mTv_item_stores, "field 'mTvItemStores'");
        view = finder.findRequiredView(source, R.id.mTv_item_terminal, "field 'mTvItemTerminal'");
        target.mTvItemTerminal = finder.castView(view, R.id.mTv_item_terminal, "field 'mTvItemTerminal'");
        view = finder.findRequiredView(source, R.id.mViewGroup_choosemanager, "field 'mViewGroupChoosemanager'");
        target.mViewGroupChoosemanager = finder.castView(view, R.id.mViewGroup_choosemanager, "field 'mViewGroupChoosemanager'");
        view = finder.findRequiredView(source, R.id.mSimpleTitlebar, "field 'mSimpleTitleBar'");
        target.mSimpleTitleBar = finder.castView(view, R.id.mSimpleTitlebar, "field 'mSimpleTitleBar'");
        view = finder.findRequiredView(source, R.id.mTablayout, "field 'mTablayout'");
        target.mTablayout = finder.castView(view, R.id.mTablayout, "field 'mTablayout'");
        view = finder.findRequiredView(source, R.id.mViewPager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.mViewPager, "field 'mViewPager'");
    }

    /**
     * Clears the fields in the same order they were bound; called through ButterKnife.unbind from
     * the fragment's onDestroyView.
     */
    @Override
    public void unbind(T target) {
        target.content = null;
        target.mTvItemCard = null;
        target.mTvItemStores = null;
        target.mTvItemTerminal = null;
        target.mViewGroupChoosemanager = null;
        target.mSimpleTitleBar = null;
        target.mTablayout = null;
        target.mViewPager = null;
    }
}
