/*
 * Connects the views of the WeCard verification screen to the fields of a WeCardVerifyActivity and
 * wires up its print button. bind looks up each view by resource id in source through the finder,
 * casts it to the field's type and stores it on target. The description string names the field or
 * method, so a missing view fails with that name. unbind clears the same twelve fields so the
 * activity no longer holds the views, and bind must run before the activity reads any of them.
 */
package com.syvano.pos.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvano.pos.R;

public class WeCardVerifyActivity$$ViewBinder<T extends WeCardVerifyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each member takes a find step followed by a cast
    // step.
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tvVerifyStatus, "field 'tvVerifyStatus'");
    target.tvVerifyStatus = finder.castView(view, R.id.tvVerifyStatus, "field 'tvVerifyStatus'");
    view = finder.findRequiredView(source, R.id.tvWeCardName, "field 'tvWeCardName'");
    target.tvWeCardName = finder.castView(view, R.id.tvWeCardName, "field 'tvWeCardName'");
    view = finder.findRequiredView(source, R.id.tvMerchantName, "field 'tvMerchantName'");
    target.tvMerchantName = finder.castView(view, R.id.tvMerchantName, "field 'tvMerchantName'");
    view = finder.findRequiredView(source, R.id.tvVerifyAmount, "field 'tvVerifyAmount'");
    target.tvVerifyAmount = finder.castView(view, R.id.tvVerifyAmount, "field 'tvVerifyAmount'");
    view = finder.findRequiredView(source, R.id.tvBalanceAmount, "field 'tvBalanceAmount'");
    target.tvBalanceAmount = finder.castView(view, R.id.tvBalanceAmount, "field 'tvBalanceAmount'");
    view = finder.findRequiredView(source, R.id.tvDealType, "field 'tvDealType'");
    target.tvDealType = finder.castView(view, R.id.tvDealType, "field 'tvDealType'");
    // The resource id uses underscores (tv_req_seq) while the field is tvReqSeq, and the
    // description string names the field, not the id.
    view = finder.findRequiredView(source, R.id.tv_req_seq, "field 'tvReqSeq'");
    target.tvReqSeq = finder.castView(view, R.id.tv_req_seq, "field 'tvReqSeq'");
    view = finder.findRequiredView(source, R.id.tv_create_time, "field 'tvCreateTime'");
    target.tvCreateTime = finder.castView(view, R.id.tv_create_time, "field 'tvCreateTime'");
    view = finder.findRequiredView(source, R.id.tvTradeSerialNumber, "field 'tvTradeSerialNumber'");
    target.tvTradeSerialNumber = finder.castView(view, R.id.tvTradeSerialNumber, "field 'tvTradeSerialNumber'");
    view = finder.findRequiredView(source, R.id.tvStoreName, "field 'tvStoreName'");
    target.tvStoreName = finder.castView(view, R.id.tvStoreName, "field 'tvStoreName'");
    view = finder.findRequiredView(source, R.id.tvCreditOperator, "field 'tvCreditOperator'");
    target.tvCreditOperator = finder.castView(view, R.id.tvCreditOperator, "field 'tvCreditOperator'");
    // The print button is looked up only to attach a listener and is not stored on target, so
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btnPrint, "method 'onClick'");
    // DebouncingOnClickListener ignores a second click that comes before the first has been
    // handled, so a quick double tap calls onClick once instead of printing twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // The clicked view is dropped because target.onClick takes no arguments.
        target.onClick();
      }
    });
  }

  /**
   * Only the fields are nulled, and the click listener stays on the button view itself.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.tvVerifyStatus = null;
    target.tvWeCardName = null;
    target.tvMerchantName = null;
    target.tvVerifyAmount = null;
    target.tvBalanceAmount = null;
    target.tvDealType = null;
    target.tvReqSeq = null;
    target.tvCreateTime = null;
    target.tvTradeSerialNumber = null;
    target.tvStoreName = null;
    target.tvCreditOperator = null;
  }
}
