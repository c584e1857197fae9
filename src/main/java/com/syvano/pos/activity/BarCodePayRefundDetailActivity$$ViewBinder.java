/*
 * Binds the refund-detail screen's views into the activity's fields and routes the refund button's
 * click to its onClick. bind looks up each view by id with findRequiredView and casts it to the
 * field's type before assigning it. A missing id makes ButterKnife raise an error that quotes the
 * description string. unbind clears the same fields, so it is meant to follow a bind on the same
 * target.
 */
package com.syvano.pos.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvano.pos.R;

public class BarCodePayRefundDetailActivity$$ViewBinder<T extends BarCodePayRefundDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tvTransactionAmount, "field 'tvTransactionAmount'");
    target.tvTransactionAmount = finder.castView(view, R.id.tvTransactionAmount, "field 'tvTransactionAmount'");
    view = finder.findRequiredView(source, R.id.ivPayIcon, "field 'ivPayIcon'");
    target.ivPayIcon = finder.castView(view, R.id.ivPayIcon, "field 'ivPayIcon'");
    view = finder.findRequiredView(source, R.id.tvChannel, "field 'tvChannel'");
    target.tvChannel = finder.castView(view, R.id.tvChannel, "field 'tvChannel'");
    view = finder.findRequiredView(source, R.id.tvDealSerialNumber, "field 'tvDealSerialNumber'");
    target.tvDealSerialNumber = finder.castView(view, R.id.tvDealSerialNumber, "field 'tvDealSerialNumber'");
    view = finder.findRequiredView(source, R.id.tvDealDate, "field 'tvDealDate'");
    target.tvDealDate = finder.castView(view, R.id.tvDealDate, "field 'tvDealDate'");
    view = finder.findRequiredView(source, R.id.tvTradeSerialNumber, "field 'tvTradeSerialNumber'");
    target.tvTradeSerialNumber = finder.castView(view, R.id.tvTradeSerialNumber, "field 'tvTradeSerialNumber'");
    view = finder.findRequiredView(source, R.id.tvCreditStoreName, "field 'tvCreditStoreName'");
    target.tvCreditStoreName = finder.castView(view, R.id.tvCreditStoreName, "field 'tvCreditStoreName'");
    view = finder.findRequiredView(source, R.id.tvCreditOperator, "field 'tvCreditOperator'");
    target.tvCreditOperator = finder.castView(view, R.id.tvCreditOperator, "field 'tvCreditOperator'");
    view = finder.findRequiredView(source, R.id.tvRefundMoney, "field 'tvRefundMoney'");
    target.tvRefundMoney = finder.castView(view, R.id.tvRefundMoney, "field 'tvRefundMoney'");
    // The refund button is not kept in a field; it only gets a debouncing listener, which drops
    // rapid repeat taps and forwards one tap to target.onClick().
    view = finder.findRequiredView(source, R.id.btnRefund, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  /**
   * Clears exactly the ten fields assigned in bind; the click listener set on the refund button is
   * left attached.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.tvTransactionAmount = null;
    target.ivPayIcon = null;
    target.tvChannel = null;
    target.tvDealSerialNumber = null;
    target.tvDealDate = null;
    target.tvTradeSerialNumber = null;
    target.tvCreditStoreName = null;
    target.tvCreditOperator = null;
    target.tvRefundMoney = null;
  }
}
