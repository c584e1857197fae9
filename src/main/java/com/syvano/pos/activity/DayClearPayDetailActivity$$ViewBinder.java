/*
 * Connects the view fields of DayClearPayDetailActivity to the views of an inflated layout, and
 * later lets go of them. bind looks up each id in source through the Finder, casts the view to the
 * field's type and stores it on target. unbind sets the same 21 fields back to null.
 * ButterKnife.bind(this) in the activity's onCreate leads here after setContentView, so every id
 * must already exist in the inflated hierarchy. The two methods must cover the same fields, or a
 * view reference would outlive unbinding.
 */
package com.syvano.pos.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.syvano.pos.R;

/**
 * The type parameter lets a subclass of the activity reuse this binder, since every field is
 * reached only through target.
 */
public class DayClearPayDetailActivity$$ViewBinder<T extends com.syvano.pos.activity.DayClearPayDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is a scratch slot reused for each lookup; only the cast result is kept on target.
    View view;
    // findRequiredView throws when the id is absent from source, and the quoted description names
    // the field in that error. castView then checks the view against the field's declared type;
    // for example, title must be a SimpleTitleBar.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    // Each payment group binds four views in the same order: PayAmt, CancelTime, PayTime,
    // CancelAmt. Each pair of calls is independent, so this order does not change the result.
    view = finder.findRequiredView(source, R.id.tvAliPayAmt, "field 'tvAliPayAmt'");
    target.tvAliPayAmt = finder.castView(view, R.id.tvAliPayAmt, "field 'tvAliPayAmt'");
    view = finder.findRequiredView(source, R.id.tvAliCancelTime, "field 'tvAliCancelTime'");
    target.tvAliCancelTime = finder.castView(view, R.id.tvAliCancelTime, "field 'tvAliCancelTime'");
    view = finder.findRequiredView(source, R.id.tvAliPayTime, "field 'tvAliPayTime'");
    target.tvAliPayTime = finder.castView(view, R.id.tvAliPayTime, "field 'tvAliPayTime'");
    view = finder.findRequiredView(source, R.id.tvAliCancelAmt, "field 'tvAliCancelAmt'");
    target.tvAliCancelAmt = finder.castView(view, R.id.tvAliCancelAmt, "field 'tvAliCancelAmt'");
    // Weixin group, same four views as the Ali group above.
    view = finder.findRequiredView(source, R.id.tvWeixinPayAmt, "field 'tvWeixinPayAmt'");
    target.tvWeixinPayAmt = finder.castView(view, R.id.tvWeixinPayAmt, "field 'tvWeixinPayAmt'");
    view = finder.findRequiredView(source, R.id.tvWeixinCancelTime, "field 'tvWeixinCancelTime'");
    target.tvWeixinCancelTime = finder.castView(view, R.id.tvWeixinCancelTime, "field 'tvWeixinCancelTime'");
    view = finder.findRequiredView(source, R.id.tvWeixinPayTime, "field 'tvWeixinPayTime'");
    target.tvWeixinPayTime = finder.castView(view, R.id.tvWeixinPayTime, "field 'tvWeixinPayTime'");
    view = finder.findRequiredView(source, R.id.tvWeixinCancelAmt, "field 'tvWeixinCancelAmt'");
    target.tvWeixinCancelAmt = finder.castView(view, R.id.tvWeixinCancelAmt, "field 'tvWeixinCancelAmt'");
    view = finder.findRequiredView(source, R.id.tvQqPayAmt, "field 'tvQqPayAmt'");
    target.tvQqPayAmt = finder.castView(view, R.id.tvQqPayAmt, "field 'tvQqPayAmt'");
    view = finder.findRequiredView(source, R.id.tvQqCancelTime, "field 'tvQqCancelTime'");
    target.tvQqCancelTime = finder.castView(view, R.id.tvQqCancelTime, "field 'tvQqCancelTime'");
    view = finder.findRequiredView(source, R.id.tvQqPayTime, "field 'tvQqPayTime'");
    target.tvQqPayTime = finder.castView(view, R.id.tvQqPayTime, "field 'tvQqPayTime'");
    view = finder.findRequiredView(source, R.id.tvQqCancelAmt, "field 'tvQqCancelAmt'");
    target.tvQqCancelAmt = finder.castView(view, R.id.tvQqCancelAmt, "field 'tvQqCancelAmt'");
    // YinLian group; a layout missing any of these ids stops binding here with an error.
    view = finder.findRequiredView(source, R.id.tvYinLianPayAmt, "field 'tvYinLianPayAmt'");
    target.tvYinLianPayAmt = finder.castView(view, R.id.tvYinLianPayAmt, "field 'tvYinLianPayAmt'");
    view = finder.findRequiredView(source, R.id.tvYinLianCancelTime, "field 'tvYinLianCancelTime'");
    target.tvYinLianCancelTime = finder.castView(view, R.id.tvYinLianCancelTime, "field 'tvYinLianCancelTime'");
    view = finder.findRequiredView(source, R.id.tvYinLianPayTime, "field 'tvYinLianPayTime'");
    target.tvYinLianPayTime = finder.castView(view, R.id.tvYinLianPayTime, "field 'tvYinLianPayTime'");
    view = finder.findRequiredView(source, R.id.tvYinLianCancelAmt, "field 'tvYinLianCancelAmt'");
    target.tvYinLianCancelAmt = finder.castView(view, R.id.tvYinLianCancelAmt, "field 'tvYinLianCancelAmt'");
    // Yi group, the last of the five; after it every @Bind field on target is non-null.
    view = finder.findRequiredView(source, R.id.tvYiPayAmt, "field 'tvYiPayAmt'");
    target.tvYiPayAmt = finder.castView(view, R.id.tvYiPayAmt, "field 'tvYiPayAmt'");
    view = finder.findRequiredView(source, R.id.tvYiCancelTime, "field 'tvYiCancelTime'");
    target.tvYiCancelTime = finder.castView(view, R.id.tvYiCancelTime, "field 'tvYiCancelTime'");
    view = finder.findRequiredView(source, R.id.tvYiPayTime, "field 'tvYiPayTime'");
    target.tvYiPayTime = finder.castView(view, R.id.tvYiPayTime, "field 'tvYiPayTime'");
    view = finder.findRequiredView(source, R.id.tvYiCancelAmt, "field 'tvYiCancelAmt'");
    target.tvYiCancelAmt = finder.castView(view, R.id.tvYiCancelAmt, "field 'tvYiCancelAmt'");
  }

  /**
   * Clears every field that bind set, so the activity no longer holds views from the layout. Any
   * later use of these fields before another bind would throw NullPointerException.
   */
  @Override
  public void unbind(T target) {
    target.title = null;
    target.tvAliPayAmt = null;
    target.tvAliCancelTime = null;
    target.tvAliPayTime = null;
    target.tvAliCancelAmt = null;
    target.tvWeixinPayAmt = null;
    target.tvWeixinCancelTime = null;
    target.tvWeixinPayTime = null;
    target.tvWeixinCancelAmt = null;
    target.tvQqPayAmt = null;
    target.tvQqCancelTime = null;
    target.tvQqPayTime = null;
    target.tvQqCancelAmt = null;
    target.tvYinLianPayAmt = null;
    target.tvYinLianCancelTime = null;
    target.tvYinLianPayTime = null;
    target.tvYinLianCancelAmt = null;
    target.tvYiPayAmt = null;
    target.tvYiCancelTime = null;
    target.tvYiPayTime = null;
    target.tvYiCancelAmt = null;
  }
}
