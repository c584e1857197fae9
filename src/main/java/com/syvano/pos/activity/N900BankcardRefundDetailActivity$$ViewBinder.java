/*
 * Binds each view field of the bank card refund detail screen to its layout view and clears those
 * fields again. bind looks up every required view by id in the given source and casts it to the
 * field's declared type before storing it on the target. unbind sets the same eleven fields to
 * null, so both methods must be kept in step with the fields declared on the activity.
 */
package com.syvano.pos.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syvano.pos.R;
import com.syvano.pos.customview.AutomaticEditText;
import com.syvano.pos.customview.SimpleTitleBar;

public class N900BankcardRefundDetailActivity$$ViewBinder<T extends N900BankcardRefundDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single view variable is reused for each lookup; each pair of calls finds the view, then
    // casts it into the matching target field.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tvTransactionAmount, "field 'tvTransactionAmount'");
    target.tvTransactionAmount = finder.castView(view, R.id.tvTransactionAmount, "field 'tvTransactionAmount'");
    view = finder.findRequiredView(source, R.id.ivPayIcon, "field 'ivPayIcon'");
    target.ivPayIcon = finder.castView(view, R.id.ivPayIcon, "field 'ivPayIcon'");
    view = finder.findRequiredView(source, R.id.tvChannel, "field 'tvChannel'");
    target.tvChannel = finder.castView(view, R.id.tvChannel, "field 'tvChannel'");
    view = finder.findRequiredView(source, R.id.tvTradeSerialNumber, "field 'tvTradeSerialNumber'");
    target.tvTradeSerialNumber = finder.castView(view, R.id.tvTradeSerialNumber, "field 'tvTradeSerialNumber'");
    view = finder.findRequiredView(source, R.id.tvTerminalNumber, "field 'tvTerminalNumber'");
    target.tvTerminalNumber = finder.castView(view, R.id.tvTerminalNumber, "field 'tvTerminalNumber'");
    view = finder.findRequiredView(source, R.id.tvcreditTransactionTime, "field 'tvcreditTransactionTime'");
    target.tvcreditTransactionTime = finder.castView(view, R.id.tvcreditTransactionTime, "field 'tvcreditTransactionTime'");
    view = finder.findRequiredView(source, R.id.tvCreditStoreName, "field 'tvCreditStoreName'");
    target.tvCreditStoreName = finder.castView(view, R.id.tvCreditStoreName, "field 'tvCreditStoreName'");
    view = finder.findRequiredView(source, R.id.tvCreditOperator, "field 'tvCreditOperator'");
    target.tvCreditOperator = finder.castView(view, R.id.tvCreditOperator, "field 'tvCreditOperator'");
    view = finder.findRequiredView(source, R.id.tvRefundMoney, "field 'tvRefundMoney'");
    target.tvRefundMoney = finder.castView(view, R.id.tvRefundMoney, "field 'tvRefundMoney'");
    view = finder.findRequiredView(source, R.id.btnRefund, "field 'btnRefund'");
    // btnRefund is bound like the display fields; its click handler is attached by the activity
    // itself, not here.
    target.btnRefund = finder.castView(view, R.id.btnRefund, "field 'btnRefund'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the target's references to the views; afterwards any use of these
    // fields on the target sees null until bind runs again.
    target.title = null;
    target.tvTransactionAmount = null;
    target.ivPayIcon = null;
    target.tvChannel = null;
    target.tvTradeSerialNumber = null;
    target.tvTerminalNumber = null;
    target.tvcreditTransactionTime = null;
    target.tvCreditStoreName = null;
    target.tvCreditOperator = null;
    target.tvRefundMoney = null;
    target.btnRefund = null;
  }
}
