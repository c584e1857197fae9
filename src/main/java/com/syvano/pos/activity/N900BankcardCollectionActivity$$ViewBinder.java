/*
 * Looks up the six views of N900BankcardCollectionActivity by resource id and stores them in its
 * package-private fields on bind, then nulls them on unbind; ButterKnife.bind(this) in that
 * activity drives it.
 */
package com.syvano.pos.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.syvano.pos.R;

public class N900BankcardCollectionActivity$$ViewBinder<T extends N900BankcardCollectionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if an id is missing from activity_n900_bankcard_collection, and
    // castView casts each view to the declared type of its field.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tip, "field 'tip'");
    target.tip = finder.castView(view, R.id.tip, "field 'tip'");
    view = finder.findRequiredView(source, R.id.tvOrderAmt, "field 'tvOrderAmt'");
    target.tvOrderAmt = finder.castView(view, R.id.tvOrderAmt, "field 'tvOrderAmt'");
    view = finder.findRequiredView(source, R.id.tvDiscountAmt, "field 'tvDiscountAmt'");
    target.tvDiscountAmt = finder.castView(view, R.id.tvDiscountAmt, "field 'tvDiscountAmt'");
    view = finder.findRequiredView(source, R.id.tvTransAmt, "field 'tvTransAmt'");
    target.tvTransAmt = finder.castView(view, R.id.tvTransAmt, "field 'tvTransAmt'");
    view = finder.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm'");
    target.btnConfirm = finder.castView(view, R.id.btnConfirm, "field 'btnConfirm'");
  }

  @Override
  public void unbind(T target) {
    // Clears the same six fields that bind set, so the activity holds no view references.
    target.title = null;
    target.tip = null;
    target.tvOrderAmt = null;
    target.tvDiscountAmt = null;
    target.tvTransAmt = null;
    target.btnConfirm = null;
  }
}
