/*
 * Attaches MemberPhoneVerifyActivity's title bar and phone input to its fields, and routes clicks
 * on the btn view to its onClick. unbind clears both fields.
 */
package com.syvano.pos.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvano.pos.R;

public class MemberPhoneVerifyActivity$$ViewBinder<T extends MemberPhoneVerifyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.etPhoeNo, "field 'etPhoeNo'");
    target.etPhoeNo = finder.castView(view, R.id.etPhoeNo, "field 'etPhoeNo'");
    // The button view is only used to attach the debouncing listener, which skips clicks that
    // follow too quickly. It is never stored, so unbind leaves it untouched.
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

  @Override public void unbind(T target) {
    target.title = null;
    target.etPhoeNo = null;
  }
}
