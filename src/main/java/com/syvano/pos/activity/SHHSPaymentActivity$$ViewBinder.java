/*
 * Binds the required title bar view into SHHSPaymentActivity.title, and clears that field again
 * when unbind is called.
 */
package com.syvano.pos.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.syvano.pos.R;
import com.syvano.pos.customview.SimpleTitleBar;

public class SHHSPaymentActivity$$ViewBinder<T extends SHHSPaymentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (SimpleTitleBar) finder.castView(view, R.id.title, "field 'title'");
  }

  @Override public void unbind(T target) {
    target.title = null;
  }
}
