/*
 * Binds six views of a ManageFragment: for each one, bind finds the view in the source by its
 * resource ID, casts it to the field's declared type and assigns it to the matching field, and
 * unbind sets those same six fields back to null. bind has to run before any of these fields is
 * read.
 */
package com.syvano.pos.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syvano.pos.R;
import com.syvano.pos.customview.SimpleTitleBar;

public class ManageFragment$$ViewBinder<T extends ManageFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted string names the target field, so the Finder can report which field failed if a
   * required view is missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = (LinearLayout) finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.mTv_item_card, "field 'mTvItemCard'");
    target.mTvItemCard = (TextView) finder.castView(view, R.id.mTv_item_card, "field 'mTvItemCard'");
    view = finder.findRequiredView(source, R.id.mTv_item_stores, "field 'mTvItemStores'");
    target.mTvItemStores = (TextView) finder.castView(view, R.id.mTv_item_stores, "field 'mTvItemStores'");
    view = finder.findRequiredView(source, R.id.mTv_item_terminal, "field 'mTvItemTerminal'");
    target.mTvItemTerminal = (TextView) finder.castView(view, R.id.mTv_item_terminal, "field 'mTvItemTerminal'");
    view = finder.findRequiredView(source, R.id.mViewGroup_choosemanager, "field 'mViewGroupChoosemanager'");
    target.mViewGroupChoosemanager = (LinearLayout) finder.castView(view, R.id.mViewGroup_choosemanager, "field 'mViewGroupChoosemanager'");
    view = finder.findRequiredView(source, R.id.mSimpleTitlebar, "field 'mSimpleTitleBar'");
    target.mSimpleTitleBar = (SimpleTitleBar) finder.castView(view, R.id.mSimpleTitlebar, "field 'mSimpleTitleBar'");
  }

  /**
   * Clears every field that bind set, so the fragment keeps no view references once its view is
   * gone; ManageFragment reaches this through ButterKnife.unbind in onDestroyView.
   */
  @Override public void unbind(T target) {
    target.content = null;
    target.mTvItemCard = null;
    target.mTvItemStores = null;
    target.mTvItemTerminal = null;
    target.mViewGroupChoosemanager = null;
    target.mSimpleTitleBar = null;
  }
}
