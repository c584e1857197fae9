/*
 * ButterKnife binder used by ButterKnife.bind for ECIRefundActivity. bind looks up six views by
 * id: the title bar, the date row and its text, the reference number field, the refund container
 * and the keyboard. findRequiredView fails if any of them is missing from the layout, and castView
 * assigns each to the activity's package-private field of the same name.
 */
package com.syvano.pos.eci.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.syvano.pos.R;

public class ECIRefundActivity$$ViewBinder<T extends ECIRefundActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.rlTime, "field 'rlTime'");
    target.rlTime = finder.castView(view, R.id.rlTime, "field 'rlTime'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.etReferenceNo, "field 'etReferenceNo'");
    target.etReferenceNo = finder.castView(view, R.id.etReferenceNo, "field 'etReferenceNo'");
    // llRefund is bound here so ECIRefundActivity can pass it to the keyboard together with the
    // reference field.
    view = finder.findRequiredView(source, R.id.llRefund, "field 'llRefund'");
    target.llRefund = finder.castView(view, R.id.llRefund, "field 'llRefund'");
    view = finder.findRequiredView(source, R.id.keyboard, "field 'keyboard'");
    target.keyboard = finder.castView(view, R.id.keyboard, "field 'keyboard'");
  }

  @Override
  public void unbind(T target) {
    // unbind clears all six fields, so the activity no longer holds these views after unbinding.
    target.title = null;
    target.rlTime = null;
    target.tvTime = null;
    target.etReferenceNo = null;
    target.llRefund = null;
    target.keyboard = null;
  }
}
