/*
 * Connects the address picker layout to SelectAddressActivity through ButterKnife. bind finds each
 * required view by id, casts it and stores it in the matching target field; unbind sets the same
 * nine fields back to null. No listeners are attached here, because the activity wires its own in
 * initEvent.
 */
package com.syvano.pos.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.syvano.pos.R;

public class SelectAddressActivity$$ViewBinder<T extends SelectAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The resource id is spelled mSimpleTitlebar while the field is mSimpleTitleBar; the
    // description names the field for the error message if the view is absent.
    view = finder.findRequiredView(source, R.id.mSimpleTitlebar, "field 'mSimpleTitleBar'");
    target.mSimpleTitleBar = finder.castView(view, R.id.mSimpleTitlebar, "field 'mSimpleTitleBar'");
    view = finder.findRequiredView(source, R.id.mTv_level, "field 'mTvLevel'");
    target.mTvLevel = finder.castView(view, R.id.mTv_level, "field 'mTvLevel'");
    view = finder.findRequiredView(source, R.id.mLv, "field 'mLv'");
    target.mLv = finder.castView(view, R.id.mLv, "field 'mLv'");
    view = finder.findRequiredView(source, R.id.mViewGroup_select, "field 'mViewGroupSelect'");
    target.mViewGroupSelect = finder.castView(view, R.id.mViewGroup_select, "field 'mViewGroupSelect'");
    view = finder.findRequiredView(source, R.id.mViewGroup_all, "field 'mViewGroupAll'");
    target.mViewGroupAll = finder.castView(view, R.id.mViewGroup_all, "field 'mViewGroupAll'");
    view = finder.findRequiredView(source, R.id.mTv_addr, "field 'mTvAddr'");
    target.mTvAddr = finder.castView(view, R.id.mTv_addr, "field 'mTvAddr'");
    view = finder.findRequiredView(source, R.id.mIv_to_select, "field 'mIvToSelect'");
    target.mIvToSelect = finder.castView(view, R.id.mIv_to_select, "field 'mIvToSelect'");
    view = finder.findRequiredView(source, R.id.mEdit_addr_all, "field 'mEditAddrAll'");
    target.mEditAddrAll = finder.castView(view, R.id.mEdit_addr_all, "field 'mEditAddrAll'");
    view = finder.findRequiredView(source, R.id.mBtn_sure, "field 'mBtnSure'");
    target.mBtnSure = finder.castView(view, R.id.mBtn_sure, "field 'mBtnSure'");
  }

  /**
   * Clearing the nine fields releases the views after the activity is done with them.
   */
  @Override public void unbind(T target) {
    target.mSimpleTitleBar = null;
    target.mTvLevel = null;
    target.mLv = null;
    target.mViewGroupSelect = null;
    target.mViewGroupAll = null;
    target.mTvAddr = null;
    target.mIvToSelect = null;
    target.mEditAddrAll = null;
    target.mBtnSure = null;
  }
}
