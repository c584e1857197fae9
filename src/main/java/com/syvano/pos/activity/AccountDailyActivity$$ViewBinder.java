/*
 * Wires the views of the daily/shift settlement screen into AccountDailyActivity's fields and
 * sends clicks on four of them to its onClick. bind looks up each required view by resource id in
 * the source, casts it to the field's declared type and stores it on the target. unbind later sets
 * the same fields back to null. ButterKnife.bind is called after the activity has set its content
 * view, so the chosen layout is already inflated. Whichever layout was chosen must contain every
 * id listed here, or binding fails.
 */
package com.syvano.pos.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvano.pos.R;

/**
 * Typed by the target, so the same binder works for AccountDailyActivity and any subclass of it.
 * Every field it writes is a package-visible member of that activity, which is why it sits in the
 * same package.
 */
public class AccountDailyActivity$$ViewBinder<T extends AccountDailyActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs the lookups in field order. The first id missing from the inflated view tree makes
   * findRequiredView throw, so fields after it stay unset. The string argument only names the
   * field, and the click method where there is one, in that error message.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView searches the source (the activity here) for the id and does not return
    // null. castView then converts the view to the field's declared type: SimpleTitleBar for title
    // and TextView for the labels that follow. A type mismatch throws.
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
    view = finder.findRequiredView(source, R.id.tvPayCancelAmt, "field 'tvPayCancelAmt'");
    target.tvPayCancelAmt = finder.castView(view, R.id.tvPayCancelAmt, "field 'tvPayCancelAmt'");
    view = finder.findRequiredView(source, R.id.tvPayCancelTimes, "field 'tvPayCancelTimes'");
    target.tvPayCancelTimes = finder.castView(view, R.id.tvPayCancelTimes, "field 'tvPayCancelTimes'");
    view = finder.findRequiredView(source, R.id.tvVerifyTimes, "field 'tvVerifyTimes'");
    target.tvVerifyTimes = finder.castView(view, R.id.tvVerifyTimes, "field 'tvVerifyTimes'");
    view = finder.findRequiredView(source, R.id.tvVerifyAmt, "field 'tvVerifyAmt'");
    target.tvVerifyAmt = finder.castView(view, R.id.tvVerifyAmt, "field 'tvVerifyAmt'");
    view = finder.findRequiredView(source, R.id.tvSendTimes, "field 'tvSendTimes'");
    target.tvSendTimes = finder.castView(view, R.id.tvSendTimes, "field 'tvSendTimes'");
    view = finder.findRequiredView(source, R.id.tvSendAmt, "field 'tvSendAmt'");
    target.tvSendAmt = finder.castView(view, R.id.tvSendAmt, "field 'tvSendAmt'");
    view = finder.findRequiredView(source, R.id.tvVerifyCancelAmt, "field 'tvVerifyCancelAmt'");
    target.tvVerifyCancelAmt = finder.castView(view, R.id.tvVerifyCancelAmt, "field 'tvVerifyCancelAmt'");
    view = finder.findRequiredView(source, R.id.tvVerifyCancelTimes, "field 'tvVerifyCancelTimes'");
    target.tvVerifyCancelTimes = finder.castView(view, R.id.tvVerifyCancelTimes, "field 'tvVerifyCancelTimes'");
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
    // The first of four views that get both a field and a click handler. The message names both,
    // so a missing id is reported against the method as well.
    view = finder.findRequiredView(source, R.id.llBarcodePay, "field 'llBarcodePay' and method 'onClick'");
    target.llBarcodePay = finder.castView(view, R.id.llBarcodePay, "field 'llBarcodePay'");
    // DebouncingOnClickListener drops further clicks until it re-enables on the next main-thread
    // pass, so a double tap opens one detail screen or starts one print job. Each handler forwards
    // the clicked view, and onClick tells the four apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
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
    // btnPrint is cast to Button, while the other clickable views are LinearLayouts. All four
    // share the same onClick.
    view = finder.findRequiredView(source, R.id.btnPrint, "field 'btnPrint' and method 'onClick'");
    target.btnPrint = finder.castView(view, R.id.btnPrint, "field 'btnPrint'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These ids use underscore names while the fields use camel case, so in an error the field
    // name in the message identifies the binding.
    view = finder.findRequiredView(source, R.id.tv_pay_auth_amt, "field 'tvPayAuthAmt'");
    target.tvPayAuthAmt = finder.castView(view, R.id.tv_pay_auth_amt, "field 'tvPayAuthAmt'");
    view = finder.findRequiredView(source, R.id.tv_pay_auth_cnt, "field 'tvPayAuthCnt'");
    target.tvPayAuthCnt = finder.castView(view, R.id.tv_pay_auth_cnt, "field 'tvPayAuthCnt'");
    view = finder.findRequiredView(source, R.id.tv_cancel_auth_amt, "field 'tvCancelAuthAmt'");
    target.tvCancelAuthAmt = finder.castView(view, R.id.tv_cancel_auth_amt, "field 'tvCancelAuthAmt'");
    view = finder.findRequiredView(source, R.id.tv_cancel_auth_cnt, "field 'tvCancelAuthCnt'");
    target.tvCancelAuthCnt = finder.castView(view, R.id.tv_cancel_auth_cnt, "field 'tvCancelAuthCnt'");
    view = finder.findRequiredView(source, R.id.tv_topay_auth_amt, "field 'tvTopayAuthAmt'");
    target.tvTopayAuthAmt = finder.castView(view, R.id.tv_topay_auth_amt, "field 'tvTopayAuthAmt'");
    view = finder.findRequiredView(source, R.id.tv_topay_auth_cnt, "field 'tvTopayAuthCnt'");
    target.tvTopayAuthCnt = finder.castView(view, R.id.tv_topay_auth_cnt, "field 'tvTopayAuthCnt'");
    // vZfbAuth is declared as a plain View, so the found view is stored without a cast. The same
    // holds for ll_cancel below.
    view = finder.findRequiredView(source, R.id.v_zfb_auth, "field 'vZfbAuth'");
    target.vZfbAuth = view;
    view = finder.findRequiredView(source, R.id.ll_zfb_auth, "field 'llZfbAuth'");
    target.llZfbAuth = finder.castView(view, R.id.ll_zfb_auth, "field 'llZfbAuth'");
    // llWeCard is bound even when the activity later hides it for lack of permission. A GONE view
    // receives no clicks, so this listener fires only while the row is shown.
    view = finder.findRequiredView(source, R.id.llWeCard, "field 'llWeCard' and method 'onClick'");
    target.llWeCard = finder.castView(view, R.id.llWeCard, "field 'llWeCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvRecharge_amt, "field 'tvRechargeAmt'");
    target.tvRechargeAmt = finder.castView(view, R.id.tvRecharge_amt, "field 'tvRechargeAmt'");
    view = finder.findRequiredView(source, R.id.tvRecharge_cnt, "field 'tvRechargeCnt'");
    target.tvRechargeCnt = finder.castView(view, R.id.tvRecharge_cnt, "field 'tvRechargeCnt'");
    view = finder.findRequiredView(source, R.id.tvRechargePayAmt, "field 'tvRechargePayAmt'");
    target.tvRechargePayAmt = finder.castView(view, R.id.tvRechargePayAmt, "field 'tvRechargePayAmt'");
    view = finder.findRequiredView(source, R.id.tvRechargePayTimes, "field 'tvRechargePayTimes'");
    target.tvRechargePayTimes = finder.castView(view, R.id.tvRechargePayTimes, "field 'tvRechargePayTimes'");
    view = finder.findRequiredView(source, R.id.tvRechargeRefundAmt, "field 'tvRechargeRefundAmt'");
    target.tvRechargeRefundAmt = finder.castView(view, R.id.tvRechargeRefundAmt, "field 'tvRechargeRefundAmt'");
    view = finder.findRequiredView(source, R.id.tvRechargeRefundTimes, "field 'tvRechargeRefundTimes'");
    target.tvRechargeRefundTimes = finder.castView(view, R.id.tvRechargeRefundTimes, "field 'tvRechargeRefundTimes'");
    // The activity hides ll_cancel only on one payment channel, but both layouts must still
    // contain it for this required lookup to succeed.
    view = finder.findRequiredView(source, R.id.ll_cancel, "field 'll_cancel'");
    target.ll_cancel = view;
    view = finder.findRequiredView(source, R.id.tvWCVerifyTimes, "field 'tvWCVerifyTimes'");
    target.tvWCVerifyTimes = finder.castView(view, R.id.tvWCVerifyTimes, "field 'tvWCVerifyTimes'");
    view = finder.findRequiredView(source, R.id.tvWCVerifyAmt, "field 'tvWCVerifyAmt'");
    target.tvWCVerifyAmt = finder.castView(view, R.id.tvWCVerifyAmt, "field 'tvWCVerifyAmt'");
  }

  /**
   * Clears every field that bind set, in the same order, so the activity keeps no view references
   * afterwards. The click listeners attached in bind stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.tvClearTime = null;
    target.tvStoreName = null;
    target.tvTerminalNumber = null;
    target.tvPayAmt = null;
    target.tvPayTimes = null;
    target.tvPayCancelAmt = null;
    target.tvPayCancelTimes = null;
    target.tvVerifyTimes = null;
    target.tvVerifyAmt = null;
    target.tvSendTimes = null;
    target.tvSendAmt = null;
    target.tvVerifyCancelAmt = null;
    target.tvVerifyCancelTimes = null;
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
    target.btnPrint = null;
    target.tvPayAuthAmt = null;
    target.tvPayAuthCnt = null;
    target.tvCancelAuthAmt = null;
    target.tvCancelAuthCnt = null;
    target.tvTopayAuthAmt = null;
    target.tvTopayAuthCnt = null;
    target.vZfbAuth = null;
    target.llZfbAuth = null;
    target.llWeCard = null;
    target.tvRechargeAmt = null;
    target.tvRechargeCnt = null;
    target.tvRechargePayAmt = null;
    target.tvRechargePayTimes = null;
    target.tvRechargeRefundAmt = null;
    target.tvRechargeRefundTimes = null;
    target.ll_cancel = null;
    target.tvWCVerifyTimes = null;
    target.tvWCVerifyAmt = null;
  }
}
