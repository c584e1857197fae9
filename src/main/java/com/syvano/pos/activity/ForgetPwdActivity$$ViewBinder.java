/*
 * Binds the password reset screen's title bar, input fields, check-code text and confirm button to
 * the activity by id. Each lookup is required, so binding throws if the layout lacks one of the
 * ids, and each view is cast to its field's declared type. unbind returns the same six fields to
 * null.
 */
package com.syvano.pos.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syvano.pos.R;
import com.syvano.pos.customview.ClearEditText;
import com.syvano.pos.customview.SimpleTitleBar;

public class ForgetPwdActivity$$ViewBinder<T extends ForgetPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The layout id and the field name differ in letter case, and the description string carries
    // the field name for error reporting.
    view = finder.findRequiredView(source, R.id.mSimpleTitlebar, "field 'mSimpleTitleBar'");
    target.mSimpleTitleBar = finder.castView(view, R.id.mSimpleTitlebar, "field 'mSimpleTitleBar'");
    view = finder.findRequiredView(source, R.id.mEditPhoneNum, "field 'mEditPhoneNum'");
    target.mEditPhoneNum = finder.castView(view, R.id.mEditPhoneNum, "field 'mEditPhoneNum'");
    view = finder.findRequiredView(source, R.id.mEditCheckCode, "field 'mEditCheckCode'");
    target.mEditCheckCode = finder.castView(view, R.id.mEditCheckCode, "field 'mEditCheckCode'");
    view = finder.findRequiredView(source, R.id.mTvGetCheckCode, "field 'mTvGetCheckCode'");
    target.mTvGetCheckCode = finder.castView(view, R.id.mTvGetCheckCode, "field 'mTvGetCheckCode'");
    view = finder.findRequiredView(source, R.id.mEditPwd, "field 'mEditPwd'");
    target.mEditPwd = finder.castView(view, R.id.mEditPwd, "field 'mEditPwd'");
    view = finder.findRequiredView(source, R.id.mBtnSure, "field 'mBtnSure'");
    target.mBtnSure = finder.castView(view, R.id.mBtnSure, "field 'mBtnSure'");
  }

  @Override public void unbind(T target) {
    target.mSimpleTitleBar = null;
    target.mEditPhoneNum = null;
    target.mEditCheckCode = null;
    target.mTvGetCheckCode = null;
    target.mEditPwd = null;
    target.mBtnSure = null;
  }
}
