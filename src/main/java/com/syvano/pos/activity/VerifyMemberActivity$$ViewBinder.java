/*
 * Connects the member verification screen's views to its fields. bind finds each required view by
 * id, casts it and assigns it on the target. It also sets debounced click listeners on
 * tvCreditsExchange and btnPrint, and both call target.onClick. unbind nulls every field bind
 * assigned and leaves the listeners in place.
 */
package com.syvano.pos.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvano.pos.R;
import com.syvano.pos.customview.SimpleTitleBar;

public class VerifyMemberActivity$$ViewBinder<T extends VerifyMemberActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id or a view of the wrong type fails at bind time with the quoted description,
    // rather than leaving a null field to fail later.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tvId, "field 'tvId'");
    target.tvId = finder.castView(view, R.id.tvId, "field 'tvId'");
    view = finder.findRequiredView(source, R.id.tvCurrentIntegral, "field 'tvCurrentIntegral'");
    target.tvCurrentIntegral = finder.castView(view, R.id.tvCurrentIntegral, "field 'tvCurrentIntegral'");
    view = finder.findRequiredView(source, R.id.tvPhoneNo, "field 'tvPhoneNo'");
    target.tvPhoneNo = finder.castView(view, R.id.tvPhoneNo, "field 'tvPhoneNo'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvCardType, "field 'tvCardType'");
    target.tvCardType = finder.castView(view, R.id.tvCardType, "field 'tvCardType'");
    view = finder.findRequiredView(source, R.id.tvStoreName, "field 'tvStoreName'");
    target.tvStoreName = finder.castView(view, R.id.tvStoreName, "field 'tvStoreName'");
    view = finder.findRequiredView(source, R.id.tvTerminalNumber, "field 'tvTerminalNumber'");
    target.tvTerminalNumber = finder.castView(view, R.id.tvTerminalNumber, "field 'tvTerminalNumber'");
    view = finder.findRequiredView(source, R.id.tvTradingType, "field 'tvTradingType'");
    target.tvTradingType = finder.castView(view, R.id.tvTradingType, "field 'tvTradingType'");
    view = finder.findRequiredView(source, R.id.tvSerialNumber, "field 'tvSerialNumber'");
    target.tvSerialNumber = finder.castView(view, R.id.tvSerialNumber, "field 'tvSerialNumber'");
    view = finder.findRequiredView(source, R.id.tvTradingHours, "field 'tvTradingHours'");
    target.tvTradingHours = finder.castView(view, R.id.tvTradingHours, "field 'tvTradingHours'");
    view = finder.findRequiredView(source, R.id.tvCreditOperator, "field 'tvCreditOperator'");
    target.tvCreditOperator = finder.castView(view, R.id.tvCreditOperator, "field 'tvCreditOperator'");
    // tvCreditsExchange and btnPrint get no fields on the target; they are fetched only to attach
    // listeners, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.tvCreditsExchange, "method 'onClick'");
    // The debouncing listener ignores a repeat click that comes before the previous one has been
    // handled, so a quick double tap cannot start two exchanges or two prints.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnPrint, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the twelve view fields bind assigned, so the activity stops referencing the views after
   * unbind.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.tvId = null;
    target.tvCurrentIntegral = null;
    target.tvPhoneNo = null;
    target.tvName = null;
    target.tvCardType = null;
    target.tvStoreName = null;
    target.tvTerminalNumber = null;
    target.tvTradingType = null;
    target.tvSerialNumber = null;
    target.tvTradingHours = null;
    target.tvCreditOperator = null;
  }
}
