/*
 * Wires the title and the three amount TextViews into SHHSPaymentFavorableActivity's fields and
 * routes taps on the confirm button to its onClick. The button has no field of its own; only its
 * click listener is set.
 */
package com.syvano.pos.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvano.pos.R;
import com.syvano.pos.customview.SimpleTitleBar;

public class SHHSPaymentFavorableActivity$$ViewBinder<T extends SHHSPaymentFavorableActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (SimpleTitleBar) finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tvOrderAmt, "field 'tvOrderAmt'");
    target.tvOrderAmt = (TextView) finder.castView(view, R.id.tvOrderAmt, "field 'tvOrderAmt'");
    view = finder.findRequiredView(source, R.id.tvDiscountAmt, "field 'tvDiscountAmt'");
    target.tvDiscountAmt = (TextView) finder.castView(view, R.id.tvDiscountAmt, "field 'tvDiscountAmt'");
    view = finder.findRequiredView(source, R.id.tvTransAmt, "field 'tvTransAmt'");
    target.tvTransAmt = (TextView) finder.castView(view, R.id.tvTransAmt, "field 'tvTransAmt'");
    // Looked up only to attach the listener, so the description names just the method, and unbind
    // has no field for it to clear.
    view = finder.findRequiredView(source, R.id.btnConfirm, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick();
        }
      });
  }

  /**
   * The confirm button's listener stays on the view; only the four field references are cleared.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.tvOrderAmt = null;
    target.tvDiscountAmt = null;
    target.tvTransAmt = null;
  }
}
