/*
 * Attaches MemberPresentExpActivity's title bar, phone input and amount input to its fields, and
 * routes clicks on the btn view to its onClick. unbind clears the three fields.
 */
package com.syvano.pos.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvano.pos.R;

public class MemberPresentExpActivity$$ViewBinder<T extends MemberPresentExpActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.etPhoeNo, "field 'etPhoeNo'");
    target.etPhoeNo = finder.castView(view, R.id.etPhoeNo, "field 'etPhoeNo'");
    // The activity reads etCode as the payment amount, not as a verification code.
    view = finder.findRequiredView(source, R.id.etCode, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.etCode, "field 'etCode'");
    // The button is looked up only to attach the debouncing listener, which drops clicks arriving
    // too soon after the last one. It is not kept in a field.
    view = finder.findRequiredView(source, R.id.btn, "method 'onClick'");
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
   * Clears the three bound fields. The listener set in bind remains on the button.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.etPhoeNo = null;
    target.etCode = null;
  }
}
