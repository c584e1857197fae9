/*
 * Connects a MemberInfoActivity instance to the views of its inflated layout. bind looks up each
 * view by resource id and casts it into the matching field of the target. It also attaches
 * debounced click listeners to three of those views, and all three forward to the target's single
 * onClick. unbind sets the same fields back to null. bind must run before the target reads any
 * bound field. The description strings are the text ButterKnife puts in the error it throws when a
 * required view is missing or has the wrong type.
 */
package com.syvano.pos.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvano.pos.R;

public class MemberInfoActivity$$ViewBinder<T extends com.syvano.pos.activity.MemberInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each setOnClickListener call attaches to the view
    // found just before it; reordering the lines would put a listener on the wrong view.
    View view;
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
    // The description names both the field and the click method because this one view serves both,
    // so a failed lookup reports both uses.
    view = finder.findRequiredView(source, R.id.mTvGiveInteral, "field 'mTvGiveInteral' and method 'onClick'");
    target.mTvGiveInteral = finder.castView(view, R.id.mTvGiveInteral, "field 'mTvGiveInteral'");
    // DebouncingOnClickListener ignores clicks that follow too closely after an accepted one, so a
    // double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three click views call the same target method, which tells them apart by view id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnPrint, "field 'btnPrint' and method 'onClick'");
    target.btnPrint = finder.castView(view, R.id.btnPrint, "field 'btnPrint'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The resource id uses an underscore while the field name is camel case; the activity hides
    // this trade block when it is showing a member bean.
    view = finder.findRequiredView(source, R.id.mLinearLayout_trade, "field 'mLinearLayoutTrade'");
    target.mLinearLayoutTrade = finder.castView(view, R.id.mLinearLayout_trade, "field 'mLinearLayoutTrade'");
    // The third clickable view; like the other two, its listener forwards to onClick on the
    // target.
    view = finder.findRequiredView(source, R.id.tvCreditsExchange, "field 'tvCreditsExchange' and method 'onClick'");
    target.tvCreditsExchange = finder.castView(view, R.id.tvCreditsExchange, "field 'tvCreditsExchange'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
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
    target.mTvGiveInteral = null;
    target.btnPrint = null;
    target.mLinearLayoutTrade = null;
    target.tvCreditsExchange = null;
  }
}
