/*
 * Connects the payment-code screen's title bar, amount text and QR image to their fields, and
 * routes taps on the result view to the activity's onClick. Unbind clears the three view fields
 * again.
 */
package com.syvano.pos.activity;

import android.view.View;

import com.syvano.pos.R;

public class PaymentCodeActivity$$ViewBinder<T extends com.syvano.pos.activity.PaymentCodeActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView stops binding with an error that quotes the description if the id is absent
    // from the layout.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tvMoney, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tvMoney, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.ivPaymentCode, "field 'ivPaymentCode'");
    target.ivPaymentCode = finder.castView(view, R.id.ivPaymentCode, "field 'ivPaymentCode'");
    // tvResult is not kept in a field; only its listener is attached, and the debouncing listener
    // drops rapid repeat taps instead of calling onClick for each.
    view = finder.findRequiredView(source, R.id.tvResult, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick();
        }
      });
  }

  /**
   * Only the three fields are cleared; the listener set on tvResult is not removed here.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.tvMoney = null;
    target.ivPaymentCode = null;
  }
}
