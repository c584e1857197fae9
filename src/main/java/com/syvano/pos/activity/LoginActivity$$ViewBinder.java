/*
 * Puts the twelve login-screen views into LoginActivity's fields by resource id, and sets them
 * back to null later. After ButterKnife.bind the activity can use its fields directly, and after
 * unbind it no longer holds the views.
 */
package com.syvano.pos.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.syvano.pos.R;

public class LoginActivity$$ViewBinder<T extends com.syvano.pos.activity.LoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call carries a description naming the target field. ButterKnife puts
   * that name in the error it raises when the id is not in the inflated layout. castView then
   * converts the found view to the field's declared type, such as EditText or UnderlineTextView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.login_tv_boss, "field 'loginTvBoss'");
    target.loginTvBoss = finder.castView(view, R.id.login_tv_boss, "field 'loginTvBoss'");
    view = finder.findRequiredView(source, R.id.login_tv_worker, "field 'loginTvWorker'");
    target.loginTvWorker = finder.castView(view, R.id.login_tv_worker, "field 'loginTvWorker'");
    view = finder.findRequiredView(source, R.id.login_et_posid, "field 'loginEtPosid'");
    target.loginEtPosid = finder.castView(view, R.id.login_et_posid, "field 'loginEtPosid'");
    view = finder.findRequiredView(source, R.id.login_et_username, "field 'loginEtUsername'");
    target.loginEtUsername = finder.castView(view, R.id.login_et_username, "field 'loginEtUsername'");
    view = finder.findRequiredView(source, R.id.login_et_pwd, "field 'loginEtPwd'");
    target.loginEtPwd = finder.castView(view, R.id.login_et_pwd, "field 'loginEtPwd'");
    view = finder.findRequiredView(source, R.id.mCbox_rememberpwd, "field 'mCboxRememberpwd'");
    target.mCboxRememberpwd = finder.castView(view, R.id.mCbox_rememberpwd, "field 'mCboxRememberpwd'");
    view = finder.findRequiredView(source, R.id.login_btn_login, "field 'loginBtnLogin'");
    target.loginBtnLogin = finder.castView(view, R.id.login_btn_login, "field 'loginBtnLogin'");
    view = finder.findRequiredView(source, R.id.login_tv_toreg, "field 'loginTvToreg'");
    target.loginTvToreg = finder.castView(view, R.id.login_tv_toreg, "field 'loginTvToreg'");
    // mViewLinePosid and mViewN900 are declared as plain View, so the found view is assigned
    // without a cast.
    view = finder.findRequiredView(source, R.id.mViewLine_posid, "field 'mViewLinePosid'");
    target.mViewLinePosid = view;
    view = finder.findRequiredView(source, R.id.mTvForgetPwd, "field 'mTvForgetPwd'");
    target.mTvForgetPwd = finder.castView(view, R.id.mTvForgetPwd, "field 'mTvForgetPwd'");
    view = finder.findRequiredView(source, R.id.login_ll_viewN900, "field 'mViewN900'");
    target.mViewN900 = view;
    view = finder.findRequiredView(source, R.id.login_iv_viewN900, "field 'mIvN900'");
    target.mIvN900 = finder.castView(view, R.id.login_iv_viewN900, "field 'mIvN900'");
  }

  /**
   * Sets back to null every field that bind fills. When a view is added to or removed from bind,
   * this list has to change with it.
   */
  @Override public void unbind(T target) {
    target.loginTvBoss = null;
    target.loginTvWorker = null;
    target.loginEtPosid = null;
    target.loginEtUsername = null;
    target.loginEtPwd = null;
    target.mCboxRememberpwd = null;
    target.loginBtnLogin = null;
    target.loginTvToreg = null;
    target.mViewLinePosid = null;
    target.mTvForgetPwd = null;
    target.mViewN900 = null;
    target.mIvN900 = null;
  }
}
