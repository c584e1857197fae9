/*
 * Connects each annotated field of SHHSAuthorizationConfirmFragment to its view in the inflated
 * layout, then clears those fields again. The fragment calls bind right after inflating and before
 * any of its setup code reads a field, and calls unbind when its view is destroyed.
 */
package com.syvano.pos.fragment.managerfragment;

import android.view.View;

import butterknife.ButterKnife;

import com.syvano.pos.R;

public class SHHSAuthorizationConfirmFragment$$ViewBinder<T extends com.syvano.pos.fragment.managerfragment.SHHSAuthorizationConfirmFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView searches source for the id and raises an error naming the quoted field when
    // the view is missing, rather than leaving the field null.
    view = finder.findRequiredView(source, R.id.etAuthorization_money, "field 'etAuthorizationMoney'");
    // castView converts the found view to the field's declared type, here ClearEditText.
    target.etAuthorizationMoney = finder.castView(view, R.id.etAuthorization_money, "field 'etAuthorizationMoney'");
    view = finder.findRequiredView(source, R.id.etAuthorization_pwd, "field 'etAuthorizationPwd'");
    target.etAuthorizationPwd = finder.castView(view, R.id.etAuthorization_pwd, "field 'etAuthorizationPwd'");
    view = finder.findRequiredView(source, R.id.l_authorizationConfirm, "field 'lAuthorizationConfirm'");
    target.lAuthorizationConfirm = finder.castView(view, R.id.l_authorizationConfirm, "field 'lAuthorizationConfirm'");
    view = finder.findRequiredView(source, R.id.keyboard, "field 'keyboard'");
    target.keyboard = finder.castView(view, R.id.keyboard, "field 'keyboard'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.rlTime, "field 'rlTime'");
    target.rlTime = finder.castView(view, R.id.rlTime, "field 'rlTime'");
    view = finder.findRequiredView(source, R.id.tv_dateTag, "field 'mTv_dateTag'");
    // mTv_dateTag is declared as a plain View, so it is assigned without a cast.
    target.mTv_dateTag = view;
  }

  @Override public void unbind(T target) {
    // Nulling every field drops the fragment's references to a view hierarchy that is being torn
    // down.
    target.etAuthorizationMoney = null;
    target.etAuthorizationPwd = null;
    target.lAuthorizationConfirm = null;
    target.keyboard = null;
    target.tvTime = null;
    target.rlTime = null;
    target.mTv_dateTag = null;
  }
}
