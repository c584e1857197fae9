/*
 * Connects the recharge screen's layout to its activity: bind looks up each required view by id in
 * the source, casts it to the field's declared type and stores it on the target. It then attaches
 * a debounced click listener to the button that calls the target's onClick. unbind clears the six
 * view fields set by bind, while the listener stays on the button view.
 */
package com.syvano.pos.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvano.pos.R;
import com.syvano.pos.customview.SimpleTitleBar;

public class DValueCardActivity$$ViewBinder<T extends DValueCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tvRechargeAmt, "field 'tvRechargeAmt'");
    target.tvRechargeAmt = finder.castView(view, R.id.tvRechargeAmt, "field 'tvRechargeAmt'");
    view = finder.findRequiredView(source, R.id.tvGiveAmt, "field 'tvGiveAmt'");
    target.tvGiveAmt = finder.castView(view, R.id.tvGiveAmt, "field 'tvGiveAmt'");
    view = finder.findRequiredView(source, R.id.tvCouponNum, "field 'tvCouponNum'");
    target.tvCouponNum = finder.castView(view, R.id.tvCouponNum, "field 'tvCouponNum'");
    view = finder.findRequiredView(source, R.id.tvMemberName, "field 'tvMemberName'");
    target.tvMemberName = finder.castView(view, R.id.tvMemberName, "field 'tvMemberName'");
    view = finder.findRequiredView(source, R.id.tvPhoneNum, "field 'tvPhoneNum'");
    target.tvPhoneNum = finder.castView(view, R.id.tvPhoneNum, "field 'tvPhoneNum'");
    // The description names a method, not a field, because this view is only used to hang the
    // listener and is never stored on the target.
    view = finder.findRequiredView(source, R.id.btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.tvRechargeAmt = null;
    target.tvGiveAmt = null;
    target.tvCouponNum = null;
    target.tvMemberName = null;
    target.tvPhoneNum = null;
  }
}
