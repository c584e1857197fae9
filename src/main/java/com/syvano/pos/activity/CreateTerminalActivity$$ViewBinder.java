/*
 * Connects the five view fields of CreateTerminalActivity to views in its inflated layout, and
 * clears them again. bind looks up each view by id in the source, casts it to the field's declared
 * type and stores it on the target. unbind sets the same five fields back to null.
 */
package com.syvano.pos.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.syvano.pos.R;

public class CreateTerminalActivity$$ViewBinder<T extends CreateTerminalActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception if the id is absent from the layout, and puts the
    // quoted field description in the message.
    view = finder.findRequiredView(source, R.id.mSimpleTitlebar, "field 'mSimpleTitleBar'");
    target.mSimpleTitleBar = finder.castView(view, R.id.mSimpleTitlebar, "field 'mSimpleTitleBar'");
    view = finder.findRequiredView(source, R.id.createterminal_tv_storename, "field 'mTvStorename'");
    target.mTvStorename = finder.castView(view, R.id.createterminal_tv_storename, "field 'mTvStorename'");
    view = finder.findRequiredView(source, R.id.createterminal_iv_toselect, "field 'mIvToselect'");
    target.mIvToselect = finder.castView(view, R.id.createterminal_iv_toselect, "field 'mIvToselect'");
    view = finder.findRequiredView(source, R.id.createterminal_btn_create, "field 'mBtnCreate'");
    target.mBtnCreate = finder.castView(view, R.id.createterminal_btn_create, "field 'mBtnCreate'");
    view = finder.findRequiredView(source, R.id.createterminal_tv_note2, "field 'mTvNote2'");
    target.mTvNote2 = finder.castView(view, R.id.createterminal_tv_note2, "field 'mTvNote2'");
  }

  /**
   * Called when the binding is released, so the activity stops holding its views.
   */
  @Override public void unbind(T target) {
    target.mSimpleTitleBar = null;
    target.mTvStorename = null;
    target.mIvToselect = null;
    target.mBtnCreate = null;
    target.mTvNote2 = null;
  }
}
