/*
 * Looks up twelve views of the registration screen by id, casts each one to the type of its target
 * field and assigns it, and unbind sets the same twelve fields back to null. No listeners are
 * attached here; RegisterActivity installs its own in initEvent after binding. Every lookup is
 * required, so the layout must contain all twelve ids, or binding stops at the first one that is
 * missing.
 */
package com.syvano.pos.activity;

import android.view.View;

import com.syvano.pos.R;

public class RegisterActivity$$ViewBinder<T extends com.syvano.pos.activity.RegisterActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView checks the found view against the field's declared type; a view of another class
    // under this id makes binding fail here, with the description naming the field.
    view = finder.findRequiredView(source, R.id.mEditPhoneNum, "field 'mEditPhoneNum'");
    target.mEditPhoneNum = finder.castView(view, R.id.mEditPhoneNum, "field 'mEditPhoneNum'");
    view = finder.findRequiredView(source, R.id.mEditCheckCode, "field 'mEditCheckCode'");
    target.mEditCheckCode = finder.castView(view, R.id.mEditCheckCode, "field 'mEditCheckCode'");
    // mTvGetCheckCode must be a TextViewCode, because the activity calls its countdown and
    // code-listener methods.
    view = finder.findRequiredView(source, R.id.mTvGetCheckCode, "field 'mTvGetCheckCode'");
    target.mTvGetCheckCode = finder.castView(view, R.id.mTvGetCheckCode, "field 'mTvGetCheckCode'");
    view = finder.findRequiredView(source, R.id.mEditPwd, "field 'mEditPwd'");
    target.mEditPwd = finder.castView(view, R.id.mEditPwd, "field 'mEditPwd'");
    view = finder.findRequiredView(source, R.id.mEditUsername, "field 'mEditUsername'");
    target.mEditUsername = finder.castView(view, R.id.mEditUsername, "field 'mEditUsername'");
    view = finder.findRequiredView(source, R.id.mEditCompanyName, "field 'mEditCompanyName'");
    target.mEditCompanyName = finder.castView(view, R.id.mEditCompanyName, "field 'mEditCompanyName'");
    view = finder.findRequiredView(source, R.id.mEditManagerID, "field 'mEditManagerID'");
    target.mEditManagerID = finder.castView(view, R.id.mEditManagerID, "field 'mEditManagerID'");
    view = finder.findRequiredView(source, R.id.mTvClause, "field 'mTvClause'");
    target.mTvClause = finder.castView(view, R.id.mTvClause, "field 'mTvClause'");
    view = finder.findRequiredView(source, R.id.mBtnSure, "field 'mBtnSure'");
    target.mBtnSure = finder.castView(view, R.id.mBtnSure, "field 'mBtnSure'");
    view = finder.findRequiredView(source, R.id.mTvToLogin, "field 'mTvToLogin'");
    target.mTvToLogin = finder.castView(view, R.id.mTvToLogin, "field 'mTvToLogin'");
    // The id mSimpleTitlebar differs in case from the field mSimpleTitleBar; the description names
    // the field, not the id.
    view = finder.findRequiredView(source, R.id.mSimpleTitlebar, "field 'mSimpleTitleBar'");
    target.mSimpleTitleBar = finder.castView(view, R.id.mSimpleTitlebar, "field 'mSimpleTitleBar'");
    // Likewise, the id mTvClause_read fills the field mTvClauseRead.
    view = finder.findRequiredView(source, R.id.mTvClause_read, "field 'mTvClauseRead'");
    target.mTvClauseRead = finder.castView(view, R.id.mTvClause_read, "field 'mTvClauseRead'");
  }

  /**
   * Clears the same twelve fields in the same order that bind assigned them, dropping the
   * activity's references to the views.
   */
  @Override public void unbind(T target) {
    target.mEditPhoneNum = null;
    target.mEditCheckCode = null;
    target.mTvGetCheckCode = null;
    target.mEditPwd = null;
    target.mEditUsername = null;
    target.mEditCompanyName = null;
    target.mEditManagerID = null;
    target.mTvClause = null;
    target.mBtnSure = null;
    target.mTvToLogin = null;
    target.mSimpleTitleBar = null;
    target.mTvClauseRead = null;
  }
}
