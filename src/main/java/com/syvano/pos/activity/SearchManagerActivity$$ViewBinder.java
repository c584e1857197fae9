/*
 * Connects the activity's four annotated view fields to its layout: bind finds each view by id in
 * the source, fails with the quoted field name if that view is absent, and casts it to the field's
 * type; unbind sets the same four fields back to null.
 */
package com.syvano.pos.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syvano.pos.R;
import com.syvano.pos.customview.SearchBarWidget;
import com.syvano.pos.customview.SimpleTitleBar;

public class SearchManagerActivity$$ViewBinder<T extends SearchManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One variable is reused for every lookup, and each found view goes into its field right after
    // the cast.
    View view;
    view = finder.findRequiredView(source, R.id.mSimpleTitlebar, "field 'mSimpleTitleBar'");
    target.mSimpleTitleBar = finder.castView(view, R.id.mSimpleTitlebar, "field 'mSimpleTitleBar'");
    view = finder.findRequiredView(source, R.id.mSearchBar, "field 'mSearchBar'");
    target.mSearchBar = finder.castView(view, R.id.mSearchBar, "field 'mSearchBar'");
    view = finder.findRequiredView(source, R.id.mLv, "field 'mLv'");
    target.mLv = finder.castView(view, R.id.mLv, "field 'mLv'");
    view = finder.findRequiredView(source, R.id.viewNodata_tv, "field 'mTvNodata'");
    target.mTvNodata = finder.castView(view, R.id.viewNodata_tv, "field 'mTvNodata'");
  }

  @Override
  public void unbind(T target) {
    target.mSimpleTitleBar = null;
    target.mSearchBar = null;
    target.mLv = null;
    target.mTvNodata = null;
  }
}
