/*
 * Wires the settlement activity's layout to its fields. bind looks up each required view by id in
 * the source, casts it to the field's type and stores it in the target. It also gives the four
 * clickable views a listener that forwards to target.onClick. unbind clears the same fields, so it
 * is meant to follow bind, and afterwards the target holds no view references.
 */
package com.syvano.pos.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvano.pos.R;

// Generated code from Butter Knife. Do not modify!
public class SettleDailyActivity$$ViewBinder<T extends SettleDailyActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls looks up one view and then casts it. The string argument only describes the
   * field in the error raised when the id is missing from the layout or the view has the wrong
   * type. Such an error aborts the whole bind, so every field after it stays unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for every lookup. Only the four clickable views need it past the cast, to
    // attach a listener.
    View view;
    // title is cast to the custom title-bar type its field declares, so a layout whose title view
    // has another class fails at this point.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tvClearTime, "field 'tvClearTime'");
    target.tvClearTime = finder.castView(view, R.id.tvClearTime, "field 'tvClearTime'");
    view = finder.findRequiredView(source, R.id.tvStoreName, "field 'tvStoreName'");
    target.tvStoreName = finder.castView(view, R.id.tvStoreName, "field 'tvStoreName'");
    view = finder.findRequiredView(source, R.id.tvTerminalNumber, "field 'tvTerminalNumber'");
    target.tvTerminalNumber = finder.castView(view, R.id.tvTerminalNumber, "field 'tvTerminalNumber'");
    view = finder.findRequiredView(source, R.id.tvPayAmt, "field 'tvPayAmt'");
    target.tvPayAmt = finder.castView(view, R.id.tvPayAmt, "field 'tvPayAmt'");
    view = finder.findRequiredView(source, R.id.tvPayTimes, "field 'tvPayTimes'");
    target.tvPayTimes = finder.castView(view, R.id.tvPayTimes, "field 'tvPayTimes'");
    view = finder.findRequiredView(source, R.id.tvVerifyTimes, "field 'tvVerifyTimes'");
    target.tvVerifyTimes = finder.castView(view, R.id.tvVerifyTimes, "field 'tvVerifyTimes'");
    view = finder.findRequiredView(source, R.id.tvVerifyAmt, "field 'tvVerifyAmt'");
    target.tvVerifyAmt = finder.castView(view, R.id.tvVerifyAmt, "field 'tvVerifyAmt'");
    view = finder.findRequiredView(source, R.id.tvVerifyCancelAmt, "field 'tvVerifyCancelAmt'");
    target.tvVerifyCancelAmt = finder.castView(view, R.id.tvVerifyCancelAmt, "field 'tvVerifyCancelAmt'");
    view = finder.findRequiredView(source, R.id.tvVerifyCancelTimes, "field 'tvVerifyCancelTimes'");
    target.tvVerifyCancelTimes = finder.castView(view, R.id.tvVerifyCancelTimes, "field 'tvVerifyCancelTimes'");
    view = finder.findRequiredView(source, R.id.tvGroupCouponVerifyTimes, "field 'tvGroupCouponVerifyTimes'");
    target.tvGroupCouponVerifyTimes = finder.castView(view, R.id.tvGroupCouponVerifyTimes, "field 'tvGroupCouponVerifyTimes'");
    view = finder.findRequiredView(source, R.id.tvBankPayPayAmt, "field 'tvBankPayPayAmt'");
    target.tvBankPayPayAmt = finder.castView(view, R.id.tvBankPayPayAmt, "field 'tvBankPayPayAmt'");
    view = finder.findRequiredView(source, R.id.tvBankPayPayTimes, "field 'tvBankPayPayTimes'");
    target.tvBankPayPayTimes = finder.castView(view, R.id.tvBankPayPayTimes, "field 'tvBankPayPayTimes'");
    view = finder.findRequiredView(source, R.id.tvBankPayRefundAmt, "field 'tvBankPayRefundAmt'");
    target.tvBankPayRefundAmt = finder.castView(view, R.id.tvBankPayRefundAmt, "field 'tvBankPayRefundAmt'");
    view = finder.findRequiredView(source, R.id.tvBankPayRefundTimes, "field 'tvBankPayRefundTimes'");
    target.tvBankPayRefundTimes = finder.castView(view, R.id.tvBankPayRefundTimes, "field 'tvBankPayRefundTimes'");
    view = finder.findRequiredView(source, R.id.tvBankPayCancelAmt, "field 'tvBankPayCancelAmt'");
    target.tvBankPayCancelAmt = finder.castView(view, R.id.tvBankPayCancelAmt, "field 'tvBankPayCancelAmt'");
    view = finder.findRequiredView(source, R.id.tvBankPayCancelTimes, "field 'tvBankPayCancelTimes'");
    target.tvBankPayCancelTimes = finder.castView(view, R.id.tvBankPayCancelTimes, "field 'tvBankPayCancelTimes'");
    view = finder.findRequiredView(source, R.id.tvPayRefundAmt, "field 'tvPayRefundAmt'");
    target.tvPayRefundAmt = finder.castView(view, R.id.tvPayRefundAmt, "field 'tvPayRefundAmt'");
    view = finder.findRequiredView(source, R.id.tvPayRefundTimes, "field 'tvPayRefundTimes'");
    target.tvPayRefundTimes = finder.castView(view, R.id.tvPayRefundTimes, "field 'tvPayRefundTimes'");
    // The description names the method too, because this view is also bound to onClick. The three
    // views below follow the same pattern.
    view = finder.findRequiredView(source, R.id.llBarcodePay, "field 'llBarcodePay' and method 'onClick'");
    target.llBarcodePay = finder.castView(view, R.id.llBarcodePay, "field 'llBarcodePay'");
    // DebouncingOnClickListener lets one click through and drops further clicks until the main
    // thread re-enables it, so a fast double tap calls target.onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The target receives the clicked view itself, so its onClick has to tell the four sources
        // apart by view id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llSyvanoCard, "field 'llSyvanoCard' and method 'onClick'");
    target.llSyvanoCard = finder.castView(view, R.id.llSyvanoCard, "field 'llSyvanoCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llGroupCoupon, "field 'llGroupCoupon' and method 'onClick'");
    target.llGroupCoupon = finder.castView(view, R.id.llGroupCoupon, "field 'llGroupCoupon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btnPrint is cast to whatever type its field declares. In the activity that is a Button,
    // while the three rows above are LinearLayouts.
    view = finder.findRequiredView(source, R.id.btnPrint, "field 'btnPrint' and method 'onClick'");
    target.btnPrint = finder.castView(view, R.id.btnPrint, "field 'btnPrint'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Sets every field assigned in bind back to null, in the same order. Listeners already attached
   * to the views are not removed.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.tvClearTime = null;
    target.tvStoreName = null;
    target.tvTerminalNumber = null;
    target.tvPayAmt = null;
    target.tvPayTimes = null;
    target.tvVerifyTimes = null;
    target.tvVerifyAmt = null;
    target.tvVerifyCancelAmt = null;
    target.tvVerifyCancelTimes = null;
    target.tvGroupCouponVerifyTimes = null;
    target.tvBankPayPayAmt = null;
    target.tvBankPayPayTimes = null;
    target.tvBankPayRefundAmt = null;
    target.tvBankPayRefundTimes = null;
    target.tvBankPayCancelAmt = null;
    target.tvBankPayCancelTimes = null;
    target.tvPayRefundAmt = null;
    target.tvPayRefundTimes = null;
    target.llBarcodePay = null;
    target.llSyvanoCard = null;
    target.llGroupCoupon = null;
    target.btnPrint = null;
  }
}
