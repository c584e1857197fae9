/*
 * Connects CreditsExchangeActivity's title bar and eleven text view fields to views in its layout,
 * and wires the print button to the activity's onClick. bind looks up each required view by id,
 * casts it and stores it on the target. The print button is not kept in a field; it only gets a
 * click listener. unbind nulls the twelve fields but leaves that listener attached to the button.
 */
package com.syvano.pos.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvano.pos.R;

public class CreditsExchangeActivity$$ViewBinder<T extends CreditsExchangeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each lookup; it holds only the most recent view found.
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tvIntegralChange, "field 'tvIntegralChange'");
    target.tvIntegralChange = finder.castView(view, R.id.tvIntegralChange, "field 'tvIntegralChange'");
    view = finder.findRequiredView(source, R.id.tvMemberID, "field 'tvMemberID'");
    target.tvMemberID = finder.castView(view, R.id.tvMemberID, "field 'tvMemberID'");
    view = finder.findRequiredView(source, R.id.tvMemberName, "field 'tvMemberName'");
    target.tvMemberName = finder.castView(view, R.id.tvMemberName, "field 'tvMemberName'");
    view = finder.findRequiredView(source, R.id.tvMemberPhone, "field 'tvMemberPhone'");
    target.tvMemberPhone = finder.castView(view, R.id.tvMemberPhone, "field 'tvMemberPhone'");
    view = finder.findRequiredView(source, R.id.tvCardType, "field 'tvCardType'");
    target.tvCardType = finder.castView(view, R.id.tvCardType, "field 'tvCardType'");
    view = finder.findRequiredView(source, R.id.tvResidualIntegral, "field 'tvResidualIntegral'");
    target.tvResidualIntegral = finder.castView(view, R.id.tvResidualIntegral, "field 'tvResidualIntegral'");
    view = finder.findRequiredView(source, R.id.tvSerialNumber, "field 'tvSerialNumber'");
    target.tvSerialNumber = finder.castView(view, R.id.tvSerialNumber, "field 'tvSerialNumber'");
    view = finder.findRequiredView(source, R.id.tvTradeTime, "field 'tvTradeTime'");
    target.tvTradeTime = finder.castView(view, R.id.tvTradeTime, "field 'tvTradeTime'");
    view = finder.findRequiredView(source, R.id.tvTerminalNumber, "field 'tvTerminalNumber'");
    target.tvTerminalNumber = finder.castView(view, R.id.tvTerminalNumber, "field 'tvTerminalNumber'");
    view = finder.findRequiredView(source, R.id.tvStoreName, "field 'tvStoreName'");
    target.tvStoreName = finder.castView(view, R.id.tvStoreName, "field 'tvStoreName'");
    view = finder.findRequiredView(source, R.id.tvCreditOperator, "field 'tvCreditOperator'");
    target.tvCreditOperator = finder.castView(view, R.id.tvCreditOperator, "field 'tvCreditOperator'");
    // The description names the handler method, so a missing btnPrint is reported against onClick
    // rather than a field.
    view = finder.findRequiredView(source, R.id.btnPrint, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // Forwards to the activity's onClick, which ignores the clicked view.
          target.onClick();
        }
      });
  }

  /**
   * Only fields are cleared here; the print button's listener still refers to the target.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.tvIntegralChange = null;
    target.tvMemberID = null;
    target.tvMemberName = null;
    target.tvMemberPhone = null;
    target.tvCardType = null;
    target.tvResidualIntegral = null;
    target.tvSerialNumber = null;
    target.tvTradeTime = null;
    target.tvTerminalNumber = null;
    target.tvStoreName = null;
    target.tvCreditOperator = null;
  }
}
