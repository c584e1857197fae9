/*
 * Attaches MemberCreditExchangeActivity's title bar, quantity input and phone label to its fields,
 * and sends clicks on the btn view to its onClick. unbind clears those fields afterward.
 */
package com.syvano.pos.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvano.pos.R;

public class MemberCreditExchangeActivity$$ViewBinder<T extends MemberCreditExchangeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the source, and the quoted text names the
    // target in that error.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.etNum, "field 'etNum'");
    target.etNum = finder.castView(view, R.id.etNum, "field 'etNum'");
    view = finder.findRequiredView(source, R.id.tvPhoeNumber, "field 'tvPhoeNumber'");
    target.tvPhoeNumber = finder.castView(view, R.id.tvPhoeNumber, "field 'tvPhoeNumber'");
    view = finder.findRequiredView(source, R.id.btn, "method 'onClick'");
    // The debouncing listener ignores a click that comes too soon after the previous one. No field
    // keeps this view, so unbind has nothing to clear for it.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick();
        }
      });
  }

  /**
   * Only the three bound fields are set to null here. The click listener stays on the button view.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.etNum = null;
    target.tvPhoeNumber = null;
  }
}
