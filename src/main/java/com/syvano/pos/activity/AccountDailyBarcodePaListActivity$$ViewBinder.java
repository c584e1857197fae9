/*
 * Generated ButterKnife binder for the daily barcode-payment activity. bind looks up each of 29
 * views by resource id in the given source, casts it to the type of the matching target field and
 * stores it there; unbind clears those same fields. The two methods must stay symmetric. Each id
 * and field pairing here must match a @Bind annotation on the activity, because
 * ButterKnife.bind(this) in the activity reaches this class and calls bind right after the layout
 * is set.
 */
package com.syvano.pos.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.syvano.pos.R;

/**
 * ButterKnife finds this class by appending $$ViewBinder to the target class name, so this name
 * must follow the activity's name. The bound T extends the activity so that subclasses can reuse
 * the binder.
 */
public class AccountDailyBarcodePaListActivity$$ViewBinder<T extends AccountDailyBarcodePaListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each pair of statements finds the view, then casts and
    // assigns it, so a failure stops binding at the first bad id and leaves the later fields
    // unset.
    View view;
    // findRequiredView throws IllegalStateException, quoting the "field 'title'" description, when
    // the id is absent from the layout in source. Every id listed here must therefore exist in
    // activity_account_daily_barcode_pay_list.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    // castView infers the target type from the assignment, here SimpleTitleBar, and throws
    // IllegalStateException naming the field if the view in the layout has another class.
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tvAliPayAmt, "field 'tvAliPayAmt'");
    target.tvAliPayAmt = finder.castView(view, R.id.tvAliPayAmt, "field 'tvAliPayAmt'");
    view = finder.findRequiredView(source, R.id.tvAliCancelTime, "field 'tvAliCancelTime'");
    target.tvAliCancelTime = finder.castView(view, R.id.tvAliCancelTime, "field 'tvAliCancelTime'");
    view = finder.findRequiredView(source, R.id.tvAliPayTime, "field 'tvAliPayTime'");
    target.tvAliPayTime = finder.castView(view, R.id.tvAliPayTime, "field 'tvAliPayTime'");
    view = finder.findRequiredView(source, R.id.tvAliCancelAmt, "field 'tvAliCancelAmt'");
    target.tvAliCancelAmt = finder.castView(view, R.id.tvAliCancelAmt, "field 'tvAliCancelAmt'");
    // The id is spelled tvWeixin while the field is tvWeiXin. Both spellings come from the @Bind
    // annotation, so the four Weixin pairs must be edited on both sides together.
    view = finder.findRequiredView(source, R.id.tvWeixinPayAmt, "field 'tvWeiXinPayAmt'");
    target.tvWeiXinPayAmt = finder.castView(view, R.id.tvWeixinPayAmt, "field 'tvWeiXinPayAmt'");
    view = finder.findRequiredView(source, R.id.tvWeixinCancelTime, "field 'tvWeiXinCancelTime'");
    target.tvWeiXinCancelTime = finder.castView(view, R.id.tvWeixinCancelTime, "field 'tvWeiXinCancelTime'");
    view = finder.findRequiredView(source, R.id.tvWeixinPayTime, "field 'tvWeiXinPayTime'");
    target.tvWeiXinPayTime = finder.castView(view, R.id.tvWeixinPayTime, "field 'tvWeiXinPayTime'");
    view = finder.findRequiredView(source, R.id.tvWeixinCancelAmt, "field 'tvWeiXinCancelAmt'");
    target.tvWeiXinCancelAmt = finder.castView(view, R.id.tvWeixinCancelAmt, "field 'tvWeiXinCancelAmt'");
    view = finder.findRequiredView(source, R.id.tvQqPayAmt, "field 'tvQqPayAmt'");
    target.tvQqPayAmt = finder.castView(view, R.id.tvQqPayAmt, "field 'tvQqPayAmt'");
    view = finder.findRequiredView(source, R.id.tvQqCancelTime, "field 'tvQqCancelTime'");
    target.tvQqCancelTime = finder.castView(view, R.id.tvQqCancelTime, "field 'tvQqCancelTime'");
    view = finder.findRequiredView(source, R.id.tvQqPayTime, "field 'tvQqPayTime'");
    target.tvQqPayTime = finder.castView(view, R.id.tvQqPayTime, "field 'tvQqPayTime'");
    view = finder.findRequiredView(source, R.id.tvQqCancelAmt, "field 'tvQqCancelAmt'");
    target.tvQqCancelAmt = finder.castView(view, R.id.tvQqCancelAmt, "field 'tvQqCancelAmt'");
    view = finder.findRequiredView(source, R.id.tvYinLianPayAmt, "field 'tvYinLianPayAmt'");
    target.tvYinLianPayAmt = finder.castView(view, R.id.tvYinLianPayAmt, "field 'tvYinLianPayAmt'");
    view = finder.findRequiredView(source, R.id.tvYinLianCancelTime, "field 'tvYinLianCancelTime'");
    target.tvYinLianCancelTime = finder.castView(view, R.id.tvYinLianCancelTime, "field 'tvYinLianCancelTime'");
    view = finder.findRequiredView(source, R.id.tvYinLianPayTime, "field 'tvYinLianPayTime'");
    target.tvYinLianPayTime = finder.castView(view, R.id.tvYinLianPayTime, "field 'tvYinLianPayTime'");
    view = finder.findRequiredView(source, R.id.tvYinLianCancelAmt, "field 'tvYinLianCancelAmt'");
    target.tvYinLianCancelAmt = finder.castView(view, R.id.tvYinLianCancelAmt, "field 'tvYinLianCancelAmt'");
    // The YDHBCoupons ids and the plain YDHB ids below are separate views. Swapping them would
    // still compile but would show each group's numbers in the other's row.
    view = finder.findRequiredView(source, R.id.tvYDHBCouponsPayAmt, "field 'tvYDHBCouponsPayAmt'");
    target.tvYDHBCouponsPayAmt = finder.castView(view, R.id.tvYDHBCouponsPayAmt, "field 'tvYDHBCouponsPayAmt'");
    view = finder.findRequiredView(source, R.id.tvYDHBCouponsCancelTime, "field 'tvYDHBCouponsCancelTime'");
    target.tvYDHBCouponsCancelTime = finder.castView(view, R.id.tvYDHBCouponsCancelTime, "field 'tvYDHBCouponsCancelTime'");
    view = finder.findRequiredView(source, R.id.tvYDHBCouponsPayTime, "field 'tvYDHBCouponsPayTime'");
    target.tvYDHBCouponsPayTime = finder.castView(view, R.id.tvYDHBCouponsPayTime, "field 'tvYDHBCouponsPayTime'");
    view = finder.findRequiredView(source, R.id.tvYDHBCouponsCancelAmt, "field 'tvYDHBCouponsCancelAmt'");
    target.tvYDHBCouponsCancelAmt = finder.castView(view, R.id.tvYDHBCouponsCancelAmt, "field 'tvYDHBCouponsCancelAmt'");
    view = finder.findRequiredView(source, R.id.tvYDHBPayAmt, "field 'tvYDHBPayAmt'");
    target.tvYDHBPayAmt = finder.castView(view, R.id.tvYDHBPayAmt, "field 'tvYDHBPayAmt'");
    view = finder.findRequiredView(source, R.id.tvYDHBCancelTime, "field 'tvYDHBCancelTime'");
    target.tvYDHBCancelTime = finder.castView(view, R.id.tvYDHBCancelTime, "field 'tvYDHBCancelTime'");
    view = finder.findRequiredView(source, R.id.tvYDHBPayTime, "field 'tvYDHBPayTime'");
    target.tvYDHBPayTime = finder.castView(view, R.id.tvYDHBPayTime, "field 'tvYDHBPayTime'");
    view = finder.findRequiredView(source, R.id.tvYDHBCancelAmt, "field 'tvYDHBCancelAmt'");
    target.tvYDHBCancelAmt = finder.castView(view, R.id.tvYDHBCancelAmt, "field 'tvYDHBCancelAmt'");
    view = finder.findRequiredView(source, R.id.tvYiPayAmt, "field 'tvYiPayAmt'");
    target.tvYiPayAmt = finder.castView(view, R.id.tvYiPayAmt, "field 'tvYiPayAmt'");
    view = finder.findRequiredView(source, R.id.tvYiCancelTime, "field 'tvYiCancelTime'");
    target.tvYiCancelTime = finder.castView(view, R.id.tvYiCancelTime, "field 'tvYiCancelTime'");
    view = finder.findRequiredView(source, R.id.tvYiPayTime, "field 'tvYiPayTime'");
    target.tvYiPayTime = finder.castView(view, R.id.tvYiPayTime, "field 'tvYiPayTime'");
    view = finder.findRequiredView(source, R.id.tvYiCancelAmt, "field 'tvYiCancelAmt'");
    target.tvYiCancelAmt = finder.castView(view, R.id.tvYiCancelAmt, "field 'tvYiCancelAmt'");
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.tvAliPayAmt = null;
    target.tvAliCancelTime = null;
    target.tvAliPayTime = null;
    target.tvAliCancelAmt = null;
    target.tvWeiXinPayAmt = null;
    target.tvWeiXinCancelTime = null;
    target.tvWeiXinPayTime = null;
    target.tvWeiXinCancelAmt = null;
    target.tvQqPayAmt = null;
    target.tvQqCancelTime = null;
    target.tvQqPayTime = null;
    target.tvQqCancelAmt = null;
    target.tvYinLianPayAmt = null;
    target.tvYinLianCancelTime = null;
    target.tvYinLianPayTime = null;
    target.tvYinLianCancelAmt = null;
    target.tvYDHBCouponsPayAmt = null;
    target.tvYDHBCouponsCancelTime = null;
    target.tvYDHBCouponsPayTime = null;
    target.tvYDHBCouponsCancelAmt = null;
    target.tvYDHBPayAmt = null;
    target.tvYDHBCancelTime = null;
    target.tvYDHBPayTime = null;
    target.tvYDHBCancelAmt = null;
    target.tvYiPayAmt = null;
    target.tvYiCancelTime = null;
    target.tvYiPayTime = null;
    // Nothing else is reset; calling bind again fills all fields anew.
    target.tvYiCancelAmt = null;
  }
}
