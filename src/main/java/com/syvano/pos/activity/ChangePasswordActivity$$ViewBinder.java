/*
 * Binds the login-password screen's title bar and three password fields into the target activity,
 * and routes taps on the btn view to its onClick; unbind later clears those fields. bind has to
 * run after the layout is set, because findRequiredView throws when an id has no view.
 */
package com.syvano.pos.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvano.pos.R;
import com.syvano.pos.customview.ClearEditText;
import com.syvano.pos.customview.SimpleTitleBar;

public class ChangePasswordActivity$$ViewBinder<T extends ChangePasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup passes a description that appears in the error if the view is absent; castView
    // then casts to the field's declared type.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.cetOldPwd, "field 'cetOldPwd'");
    target.cetOldPwd = finder.castView(view, R.id.cetOldPwd, "field 'cetOldPwd'");
    view = finder.findRequiredView(source, R.id.cetNewPwd, "field 'cetNewPwd'");
    target.cetNewPwd = finder.castView(view, R.id.cetNewPwd, "field 'cetNewPwd'");
    view = finder.findRequiredView(source, R.id.cetNewPwd2, "field 'cetNewPwd2'");
    target.cetNewPwd2 = finder.castView(view, R.id.cetNewPwd2, "field 'cetNewPwd2'");
    view = finder.findRequiredView(source, R.id.btn, "method 'onClick'");
    // The debouncing listener drops repeated taps that arrive in the same frame, so a double tap
    // sends one change request rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are released here; the click listener stays attached to the button
    // view.
    target.title = null;
    target.cetOldPwd = null;
    target.cetNewPwd = null;
    target.cetNewPwd2 = null;
  }
}
