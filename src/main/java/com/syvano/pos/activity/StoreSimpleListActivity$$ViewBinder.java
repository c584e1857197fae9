/*
 * Wires the four views of StoreSimpleListActivity to its fields by resource id, and clears those
 * fields again on unbind.
 */
package com.syvano.pos.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syvano.pos.R;
import com.syvano.pos.customview.SimpleTitleBar;

public class StoreSimpleListActivity$$ViewBinder<T extends StoreSimpleListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails with an error naming the quoted field if the id is absent from the
   * layout. castView fails if the view is of another type, so the layout and field types must
   * agree.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mLv_store, "field 'mLvStore'");
    target.mLvStore = (ListView) finder.castView(view, R.id.mLv_store, "field 'mLvStore'");
    view = finder.findRequiredView(source, R.id.mSimpleTitlebar, "field 'mSimpleTitleBar'");
    target.mSimpleTitleBar = (SimpleTitleBar) finder.castView(view, R.id.mSimpleTitlebar, "field 'mSimpleTitleBar'");
    view = finder.findRequiredView(source, R.id.viewNodata_tv, "field 'mViewNodataTv'");
    target.mViewNodataTv = (TextView) finder.castView(view, R.id.viewNodata_tv, "field 'mViewNodataTv'");
    view = finder.findRequiredView(source, R.id.viewNodata_parent, "field 'mViewNodataParent'");
    target.mViewNodataParent = (LinearLayout) finder.castView(view, R.id.viewNodata_parent, "field 'mViewNodataParent'");
  }

  /**
   * Nulls the fields so the activity no longer holds the views.
   */
  @Override public void unbind(T target) {
    target.mLvStore = null;
    target.mSimpleTitleBar = null;
    target.mViewNodataTv = null;
    target.mViewNodataParent = null;
  }
}
