/*
 * Connects the refund detail layout to SHHSPaymentRefundDetailActivity through ButterKnife. bind
 * looks up each required view by id in source, casts it to the type of the matching target field
 * and stores it there. It also puts a debounced listener on the refund button that forwards taps
 * to target.onClick. unbind clears those fields again, so the activity's layout must already be
 * set before bind runs.
 */
package com.syvano.pos.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvano.pos.R;

public class SHHSPaymentRefundDetailActivity$$ViewBinder<T extends SHHSPaymentRefundDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field so that a missing id fails with a readable message
    // instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tvTransactionAmount, "field 'tvTransactionAmount'");
    target.tvTransactionAmount = finder.castView(view, R.id.tvTransactionAmount, "field 'tvTransactionAmount'");
    view = finder.findRequiredView(source, R.id.tvTradeSerialNumber, "field 'tvTradeSerialNumber'");
    target.tvTradeSerialNumber = finder.castView(view, R.id.tvTradeSerialNumber, "field 'tvTradeSerialNumber'");
    view = finder.findRequiredView(source, R.id.tvTerminalNumber, "field 'tvTerminalNumber'");
    target.tvTerminalNumber = finder.castView(view, R.id.tvTerminalNumber, "field 'tvTerminalNumber'");
    view = finder.findRequiredView(source, R.id.tvCreditTransactionTime, "field 'tvCreditTransactionTime'");
    target.tvCreditTransactionTime = finder.castView(view, R.id.tvCreditTransactionTime, "field 'tvCreditTransactionTime'");
    view = finder.findRequiredView(source, R.id.tvCreditStoreName, "field 'tvCreditStoreName'");
    target.tvCreditStoreName = finder.castView(view, R.id.tvCreditStoreName, "field 'tvCreditStoreName'");
    view = finder.findRequiredView(source, R.id.tvCreditOperator, "field 'tvCreditOperator'");
    target.tvCreditOperator = finder.castView(view, R.id.tvCreditOperator, "field 'tvCreditOperator'");
    view = finder.findRequiredView(source, R.id.llRefundMoney, "field 'llRefundMoney'");
    target.llRefundMoney = finder.castView(view, R.id.llRefundMoney, "field 'llRefundMoney'");
    view = finder.findRequiredView(source, R.id.tvRefundMoney, "field 'tvRefundMoney'");
    target.tvRefundMoney = finder.castView(view, R.id.tvRefundMoney, "field 'tvRefundMoney'");
    view = finder.findRequiredView(source, R.id.slRefundDetail, "field 'slRefundDetail'");
    target.slRefundDetail = finder.castView(view, R.id.slRefundDetail, "field 'slRefundDetail'");
    view = finder.findRequiredView(source, R.id.keyboard, "field 'keyboard'");
    target.keyboard = finder.castView(view, R.id.keyboard, "field 'keyboard'");
    // The refund button is only looked up to attach its listener and is never stored in a field,
    // so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btnRefund, "method 'onClick'");
    // ButterKnife's debouncing listener drops a second tap that comes before the first is handled,
    // so onClick cannot return the result twice from one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  /**
   * Each field bound above is set back to null so the activity stops holding view references; the
   * button's listener stays on the view.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.tvTransactionAmount = null;
    target.tvTradeSerialNumber = null;
    target.tvTerminalNumber = null;
    target.tvCreditTransactionTime = null;
    target.tvCreditStoreName = null;
    target.tvCreditOperator = null;
    target.llRefundMoney = null;
    target.tvRefundMoney = null;
    target.slRefundDetail = null;
    target.keyboard = null;
  }
}
