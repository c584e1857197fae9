/*
 * Connects MemberAddActivity's ten view fields to its layout. bind looks up each id in the source
 * with findRequiredView, which fails with an error naming the field if the view is absent.
 * castView then converts each view to the field's declared type before assigning it to the target.
 * unbind sets the same ten fields back to null so the activity no longer holds the views. Both
 * methods must cover the same set of fields; a field added to only one of them is either never set
 * or never released.
 */
package com.syvano.pos.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.syvano.pos.R;

public class MemberAddActivity$$ViewBinder<T extends MemberAddActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The order of lookups does not matter, since each pair finds one view and assigns it. The
   * string argument only labels the field in error messages.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mSimpleTitlebar, "field 'mSimpleTitlebar'");
    target.mSimpleTitlebar = finder.castView(view, R.id.mSimpleTitlebar, "field 'mSimpleTitlebar'");
    view = finder.findRequiredView(source, R.id.mEditPhoneNum, "field 'mEditPhoneNum'");
    target.mEditPhoneNum = finder.castView(view, R.id.mEditPhoneNum, "field 'mEditPhoneNum'");
    view = finder.findRequiredView(source, R.id.mTvMemberType, "field 'mTvMemberType'");
    target.mTvMemberType = finder.castView(view, R.id.mTvMemberType, "field 'mTvMemberType'");
    view = finder.findRequiredView(source, R.id.mLinearLayoutSelectType, "field 'mLinearLayoutSelectType'");
    target.mLinearLayoutSelectType = finder.castView(view, R.id.mLinearLayoutSelectType, "field 'mLinearLayoutSelectType'");
    view = finder.findRequiredView(source, R.id.mEditCheckCode, "field 'mEditCheckCode'");
    target.mEditCheckCode = finder.castView(view, R.id.mEditCheckCode, "field 'mEditCheckCode'");
    view = finder.findRequiredView(source, R.id.mTvGetCheckCode, "field 'mTvGetCheckCode'");
    target.mTvGetCheckCode = finder.castView(view, R.id.mTvGetCheckCode, "field 'mTvGetCheckCode'");
    view = finder.findRequiredView(source, R.id.mBtnSure, "field 'mBtnSure'");
    target.mBtnSure = finder.castView(view, R.id.mBtnSure, "field 'mBtnSure'");
    view = finder.findRequiredView(source, R.id.mEditMemberName, "field 'mEditMemberName'");
    target.mEditMemberName = finder.castView(view, R.id.mEditMemberName, "field 'mEditMemberName'");
    view = finder.findRequiredView(source, R.id.mLvType, "field 'mLvType'");
    target.mLvType = finder.castView(view, R.id.mLvType, "field 'mLvType'");
    view = finder.findRequiredView(source, R.id.mLinearLayoutType, "field 'mLinearLayoutType'");
    target.mLinearLayoutType = finder.castView(view, R.id.mLinearLayoutType, "field 'mLinearLayoutType'");
  }

  /**
   * After this runs, all ten fields are null, and any later dereference of them in the activity
   * throws a NullPointerException.
   */
  @Override public void unbind(T target) {
    target.mSimpleTitlebar = null;
    target.mEditPhoneNum = null;
    target.mTvMemberType = null;
    target.mLinearLayoutSelectType = null;
    target.mEditCheckCode = null;
    target.mTvGetCheckCode = null;
    target.mBtnSure = null;
    target.mEditMemberName = null;
    target.mLvType = null;
    target.mLinearLayoutType = null;
  }
}
