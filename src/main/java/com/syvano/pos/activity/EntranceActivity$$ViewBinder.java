/*
 * Binds the entry screen's login and register buttons to the activity's fields by id, casting each
 * to its declared type. unbind clears both fields.
 */
package com.syvano.pos.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.syvano.pos.R;

public class EntranceActivity$$ViewBinder<T extends EntranceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mBtnLogin, "field 'mBtnLogin'");
    target.mBtnLogin = finder.castView(view, R.id.mBtnLogin, "field 'mBtnLogin'");
    view = finder.findRequiredView(source, R.id.mBtnRegist, "field 'mBtnRegist'");
    target.mBtnRegist = finder.castView(view, R.id.mBtnRegist, "field 'mBtnRegist'");
  }

  @Override public void unbind(T target) {
    target.mBtnLogin = null;
    target.mBtnRegist = null;
  }
}
