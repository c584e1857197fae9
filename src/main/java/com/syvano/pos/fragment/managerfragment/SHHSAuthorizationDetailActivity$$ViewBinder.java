/*
 * Connects each annotated field of SHHSAuthorizationDetailActivity to its view and clears those
 * fields again. The activity calls bind after setContentView, so every lookup searches the
 * activity's own view tree. Each lookup is required, and unbind nulls the same sixteen fields that
 * bind sets.
 */
package com.syvano.pos.fragment.managerfragment;

import android.view.View;

import butterknife.ButterKnife;

import com.syvano.pos.R;

public class SHHSAuthorizationDetailActivity$$ViewBinder<T extends com.syvano.pos.fragment.managerfragment.SHHSAuthorizationDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // When called from the activity, source is the activity itself; a missing id raises an error
    // naming the quoted field rather than leaving it null.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    // castView converts the view to the declared field type, so title becomes a SimpleTitleBar; a
    // view of a different type fails here rather than at first use.
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tvTransactionAmount, "field 'tvTransactionAmount'");
    target.tvTransactionAmount = finder.castView(view, R.id.tvTransactionAmount, "field 'tvTransactionAmount'");
    view = finder.findRequiredView(source, R.id.ivPayIcon, "field 'ivPayIcon'");
    target.ivPayIcon = finder.castView(view, R.id.ivPayIcon, "field 'ivPayIcon'");
    view = finder.findRequiredView(source, R.id.tvChannel, "field 'tvChannel'");
    target.tvChannel = finder.castView(view, R.id.tvChannel, "field 'tvChannel'");
    view = finder.findRequiredView(source, R.id.tvTradeSerialNumber, "field 'tvTradeSerialNumber'");
    target.tvTradeSerialNumber = finder.castView(view, R.id.tvTradeSerialNumber, "field 'tvTradeSerialNumber'");
    view = finder.findRequiredView(source, R.id.tvCreditTransactionTime, "field 'tvCreditTransactionTime'");
    target.tvCreditTransactionTime = finder.castView(view, R.id.tvCreditTransactionTime, "field 'tvCreditTransactionTime'");
    view = finder.findRequiredView(source, R.id.tvTerminalNumber, "field 'tvTerminalNumber'");
    target.tvTerminalNumber = finder.castView(view, R.id.tvTerminalNumber, "field 'tvTerminalNumber'");
    view = finder.findRequiredView(source, R.id.tvCreditStoreName, "field 'tvCreditStoreName'");
    target.tvCreditStoreName = finder.castView(view, R.id.tvCreditStoreName, "field 'tvCreditStoreName'");
    view = finder.findRequiredView(source, R.id.tvCreditOperator, "field 'tvCreditOperator'");
    target.tvCreditOperator = finder.castView(view, R.id.tvCreditOperator, "field 'tvCreditOperator'");
    view = finder.findRequiredView(source, R.id.tvOrdTradeSerialNumber, "field 'tvOrdTradeSerialNumber'");
    target.tvOrdTradeSerialNumber = finder.castView(view, R.id.tvOrdTradeSerialNumber, "field 'tvOrdTradeSerialNumber'");
    view = finder.findRequiredView(source, R.id.tvOrdCreditTransactionTime, "field 'tvOrdCreditTransactionTime'");
    target.tvOrdCreditTransactionTime = finder.castView(view, R.id.tvOrdCreditTransactionTime, "field 'tvOrdCreditTransactionTime'");
    view = finder.findRequiredView(source, R.id.tvOrdMoney, "field 'tvOrdMoney'");
    target.tvOrdMoney = finder.castView(view, R.id.tvOrdMoney, "field 'tvOrdMoney'");
    // The two LinearLayout containers are bound so the activity can hide either the
    // original-amount section or the authorization section depending on the transaction type.
    view = finder.findRequiredView(source, R.id.l_ordMoney, "field 'lOrdMoney'");
    target.lOrdMoney = finder.castView(view, R.id.l_ordMoney, "field 'lOrdMoney'");
    view = finder.findRequiredView(source, R.id.l_authorization, "field 'lAuthorization'");
    target.lAuthorization = finder.castView(view, R.id.l_authorization, "field 'lAuthorization'");
    view = finder.findRequiredView(source, R.id.slRefundDetail, "field 'slRefundDetail'");
    target.slRefundDetail = finder.castView(view, R.id.slRefundDetail, "field 'slRefundDetail'");
    // stateTitle receives the heading that the activity chooses from the transaction type.
    view = finder.findRequiredView(source, R.id.state_title, "field 'stateTitle'");
    target.stateTitle = finder.castView(view, R.id.state_title, "field 'stateTitle'");
  }

  /**
   * Clears every field that bind set, so the activity no longer holds the old views.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.tvTransactionAmount = null;
    target.ivPayIcon = null;
    target.tvChannel = null;
    target.tvTradeSerialNumber = null;
    target.tvCreditTransactionTime = null;
    target.tvTerminalNumber = null;
    target.tvCreditStoreName = null;
    target.tvCreditOperator = null;
    target.tvOrdTradeSerialNumber = null;
    target.tvOrdCreditTransactionTime = null;
    target.tvOrdMoney = null;
    target.lOrdMoney = null;
    target.lAuthorization = null;
    target.slRefundDetail = null;
    target.stateTitle = null;
  }
}
