/*
 * Binds the account detail screen's views into the activity's fields once its layout is set, and
 * clears them on unbind. Each view is required: the title, swipe-refresh layout and list are cast
 * to their widget types, while the tips view is kept as a plain View.
 */
package com.syvano.pos.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.syvano.pos.R;
import com.syvano.pos.customview.SimpleTitleBar;

public class AccountDailyDetailActivity$$ViewBinder<T extends AccountDailyDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (SimpleTitleBar) finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.srLayout, "field 'srLayout'");
    target.srLayout = (SwipeRefreshLayout) finder.castView(view, R.id.srLayout, "field 'srLayout'");
    view = finder.findRequiredView(source, R.id.list, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.list, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tips, "field 'tvTips'");
    target.tvTips = view;
  }

  /**
   * Sets the same four fields back to null, so the activity keeps no view references after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.srLayout = null;
    target.recyclerView = null;
    target.tvTips = null;
  }
}
