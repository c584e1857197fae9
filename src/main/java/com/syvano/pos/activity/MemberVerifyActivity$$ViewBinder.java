/*
 * Binds MemberVerifyActivity's title bar, phone input and keyboard fields by resource id in bind,
 * and sets the same three fields to null in unbind. No click listeners are attached here, so the
 * activity wires its own listeners in code after binding.
 */
package com.syvano.pos.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.syvano.pos.R;

public class MemberVerifyActivity$$ViewBinder<T extends com.syvano.pos.activity.MemberVerifyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mSimpleTitlebar, "field 'mSimpleTitlebar'");
    target.mSimpleTitlebar = finder.castView(view, R.id.mSimpleTitlebar, "field 'mSimpleTitlebar'");
    // The id uses an underscore while the field name is camel case; both refer to the phone input.
    view = finder.findRequiredView(source, R.id.mEdit_phonenumber, "field 'mEditPhonenumber'");
    target.mEditPhonenumber = finder.castView(view, R.id.mEdit_phonenumber, "field 'mEditPhonenumber'");
    view = finder.findRequiredView(source, R.id.mKeyboardView, "field 'mKeyboardView'");
    target.mKeyboardView = finder.castView(view, R.id.mKeyboardView, "field 'mKeyboardView'");
  }

  @Override
  public void unbind(T target) {
    target.mSimpleTitlebar = null;
    target.mEditPhonenumber = null;
    target.mKeyboardView = null;
  }
}
