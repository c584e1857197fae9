/*
 * Looks up each view of the verification-result layout by its resource ID and stores it in the
 * matching package-visible field of VerifyResultActivity, then wires the print button to the
 * activity's onClick. bind searches the hierarchy reachable from source, so it must run after the
 * content view is set. unbind later nulls every field bind filled. The string passed with each
 * lookup names the field or method and appears in the error raised when a required view is missing
 * or has the wrong type.
 */
package com.syvano.pos.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvano.pos.R;
import com.syvano.pos.customview.SimpleTitleBar;

/**
 * The type parameter accepts VerifyResultActivity or any subclass, so the same binder fills the
 * inherited fields.
 */
public class VerifyResultActivity$$ViewBinder<T extends VerifyResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null, so a layout lacking any of these IDs
    // fails at bind time rather than later in initView.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    // castView checks the found view against the field's declared type, here the custom
    // SimpleTitleBar.
    target.title = finder.<SimpleTitleBar>castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tvStatus, "field 'tvStatus'");
    target.tvStatus = finder.<TextView>castView(view, R.id.tvStatus, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.tvVPhone, "field 'tvVPhone'");
    target.tvVPhone = finder.<TextView>castView(view, R.id.tvVPhone, "field 'tvVPhone'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.<TextView>castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvMoney, "field 'tvMoney'");
    target.tvMoney = finder.<TextView>castView(view, R.id.tvMoney, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tvRemainMoney, "field 'tvRemainMoney'");
    target.tvRemainMoney = finder.<TextView>castView(view, R.id.tvRemainMoney, "field 'tvRemainMoney'");
    view = finder.findRequiredView(source, R.id.tvTradingType, "field 'tvTradingType'");
    target.tvTradingType = finder.<TextView>castView(view, R.id.tvTradingType, "field 'tvTradingType'");
    view = finder.findRequiredView(source, R.id.tvSerialNumber, "field 'tvSerialNumber'");
    target.tvSerialNumber = finder.<TextView>castView(view, R.id.tvSerialNumber, "field 'tvSerialNumber'");
    view = finder.findRequiredView(source, R.id.tvTradingHours, "field 'tvTradingHours'");
    target.tvTradingHours = finder.<TextView>castView(view, R.id.tvTradingHours, "field 'tvTradingHours'");
    view = finder.findRequiredView(source, R.id.tvTerminalNumber, "field 'tvTerminalNumber'");
    target.tvTerminalNumber = finder.<TextView>castView(view, R.id.tvTerminalNumber, "field 'tvTerminalNumber'");
    view = finder.findRequiredView(source, R.id.tvStoreName, "field 'tvStoreName'");
    target.tvStoreName = finder.<TextView>castView(view, R.id.tvStoreName, "field 'tvStoreName'");
    view = finder.findRequiredView(source, R.id.tvCreditOperator, "field 'tvCreditOperator'");
    target.tvCreditOperator = finder.<TextView>castView(view, R.id.tvCreditOperator, "field 'tvCreditOperator'");
    // The two LinearLayout containers are the panels whose visibility initView switches by verify
    // type.
    view = finder.findRequiredView(source, R.id.l_vouchers, "field 'lVouchers'");
    target.lVouchers = finder.<LinearLayout>castView(view, R.id.l_vouchers, "field 'lVouchers'");
    view = finder.findRequiredView(source, R.id.tvVerifiedNum, "field 'tvVerifiedNum'");
    target.tvVerifiedNum = finder.<TextView>castView(view, R.id.tvVerifiedNum, "field 'tvVerifiedNum'");
    view = finder.findRequiredView(source, R.id.tvRemainNum, "field 'tvRemainNum'");
    target.tvRemainNum = finder.<TextView>castView(view, R.id.tvRemainNum, "field 'tvRemainNum'");
    view = finder.findRequiredView(source, R.id.l_number_vouchers, "field 'lNumberVouchers'");
    target.lNumberVouchers = finder.<LinearLayout>castView(view, R.id.l_number_vouchers, "field 'lNumberVouchers'");
    // btnPrint gets no field; the view is looked up only so its click listener can be attached.
    view = finder.findRequiredView(source, R.id.btnPrint, "method 'onClick'");
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // processed, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  /**
   * Clears the sixteen view fields that bind assigned, so the activity no longer references those
   * views.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.tvStatus = null;
    target.tvVPhone = null;
    target.tvName = null;
    target.tvMoney = null;
    target.tvRemainMoney = null;
    target.tvTradingType = null;
    target.tvSerialNumber = null;
    target.tvTradingHours = null;
    target.tvTerminalNumber = null;
    target.tvStoreName = null;
    target.tvCreditOperator = null;
    target.lVouchers = null;
    target.tvVerifiedNum = null;
    target.tvRemainNum = null;
    target.lNumberVouchers = null;
  }
}
