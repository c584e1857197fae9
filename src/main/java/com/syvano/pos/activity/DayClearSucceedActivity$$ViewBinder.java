/*
 * Connects DayClearSucceedActivity's view fields and click handling to its inflated layout. bind
 * looks up each required view by id in source, casts it to the field's type and stores it on
 * target, then attaches one debounced listener to each of four clickable views, all forwarding to
 * target.onClick. unbind clears the same twenty view fields so the activity stops holding those
 * views, while the click listeners stay on the views themselves. bind must run after the layout is
 * set, because every lookup is required.
 */
package com.syvano.pos.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvano.pos.R;
import com.syvano.pos.customview.SimpleTitleBar;

/**
 * The bound T lets one binder serve the activity and its subclasses; fields are assigned directly,
 * so they must not be private in the activity.
 */
public class DayClearSucceedActivity$$ViewBinder<T extends DayClearSucceedActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the quoted description when no view with
    // this id exists under source, so a layout missing any of these ids stops binding there and
    // the later fields stay unset.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    // castView checks the found view against the field's type and reports the same description on
    // a mismatch.
    target.title = finder.<SimpleTitleBar>castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tvClearTime, "field 'tvClearTime'");
    target.tvClearTime = finder.<TextView>castView(view, R.id.tvClearTime, "field 'tvClearTime'");
    view = finder.findRequiredView(source, R.id.tvStoreName, "field 'tvStoreName'");
    target.tvStoreName = finder.<TextView>castView(view, R.id.tvStoreName, "field 'tvStoreName'");
    view = finder.findRequiredView(source, R.id.tvTerminalNumber, "field 'tvTerminalNumber'");
    target.tvTerminalNumber = finder.<TextView>castView(view, R.id.tvTerminalNumber, "field 'tvTerminalNumber'");
    view = finder.findRequiredView(source, R.id.tvCodeAmt, "field 'tvCodeAmt'");
    target.tvCodeAmt = finder.<TextView>castView(view, R.id.tvCodeAmt, "field 'tvCodeAmt'");
    view = finder.findRequiredView(source, R.id.tvCodeNum, "field 'tvCodeNum'");
    target.tvCodeNum = finder.<TextView>castView(view, R.id.tvCodeNum, "field 'tvCodeNum'");
    view = finder.findRequiredView(source, R.id.tvRevocationCodeNum, "field 'tvRevocationCodeNum'");
    target.tvRevocationCodeNum = finder.<TextView>castView(view, R.id.tvRevocationCodeNum, "field 'tvRevocationCodeNum'");
    view = finder.findRequiredView(source, R.id.tvRevocationCodeAmt, "field 'tvRevocationCodeAmt'");
    target.tvRevocationCodeAmt = finder.<TextView>castView(view, R.id.tvRevocationCodeAmt, "field 'tvRevocationCodeAmt'");
    view = finder.findRequiredView(source, R.id.tvBankcardAmt, "field 'tvBankcardAmt'");
    target.tvBankcardAmt = finder.<TextView>castView(view, R.id.tvBankcardAmt, "field 'tvBankcardAmt'");
    view = finder.findRequiredView(source, R.id.tvBankcardNun, "field 'tvBankcardNun'");
    target.tvBankcardNun = finder.<TextView>castView(view, R.id.tvBankcardNun, "field 'tvBankcardNun'");
    view = finder.findRequiredView(source, R.id.tvBankcardFavorableNum, "field 'tvBankcardFavorableNum'");
    target.tvBankcardFavorableNum = finder.<TextView>castView(view, R.id.tvBankcardFavorableNum, "field 'tvBankcardFavorableNum'");
    view = finder.findRequiredView(source, R.id.tvBankcardFavorableAmt, "field 'tvBankcardFavorableAmt'");
    target.tvBankcardFavorableAmt = finder.<TextView>castView(view, R.id.tvBankcardFavorableAmt, "field 'tvBankcardFavorableAmt'");
    view = finder.findRequiredView(source, R.id.tvBankcardRevocationNum, "field 'tvBankcardRevocationNum'");
    target.tvBankcardRevocationNum = finder.<TextView>castView(view, R.id.tvBankcardRevocationNum, "field 'tvBankcardRevocationNum'");
    view = finder.findRequiredView(source, R.id.tvBankcardRevocationAmt, "field 'tvBankcardRevocationAmt'");
    target.tvBankcardRevocationAmt = finder.<TextView>castView(view, R.id.tvBankcardRevocationAmt, "field 'tvBankcardRevocationAmt'");
    view = finder.findRequiredView(source, R.id.tvBankcardRefundNum, "field 'tvBankcardRefundNum'");
    target.tvBankcardRefundNum = finder.<TextView>castView(view, R.id.tvBankcardRefundNum, "field 'tvBankcardRefundNum'");
    view = finder.findRequiredView(source, R.id.tvBankcardRefundAmt, "field 'tvBankcardRefundAmt'");
    target.tvBankcardRefundAmt = finder.<TextView>castView(view, R.id.tvBankcardRefundAmt, "field 'tvBankcardRefundAmt'");
    view = finder.findRequiredView(source, R.id.tvVerifyNum, "field 'tvVerifyNum'");
    target.tvVerifyNum = finder.<TextView>castView(view, R.id.tvVerifyNum, "field 'tvVerifyNum'");
    view = finder.findRequiredView(source, R.id.tvVerifyAmt, "field 'tvVerifyAmt'");
    target.tvVerifyAmt = finder.<TextView>castView(view, R.id.tvVerifyAmt, "field 'tvVerifyAmt'");
    view = finder.findRequiredView(source, R.id.tvVerifyRevocationNum, "field 'tvVerifyRevocationNum'");
    target.tvVerifyRevocationNum = finder.<TextView>castView(view, R.id.tvVerifyRevocationNum, "field 'tvVerifyRevocationNum'");
    view = finder.findRequiredView(source, R.id.tvVerifyRevocationAmt, "field 'tvVerifyRevocationAmt'");
    target.tvVerifyRevocationAmt = finder.<TextView>castView(view, R.id.tvVerifyRevocationAmt, "field 'tvVerifyRevocationAmt'");
    // The description names the method rather than a field because this view is only used for its
    // listener and is never stored on target.
    view = finder.findRequiredView(source, R.id.llPay, "method 'onClick'");
    // DebouncingOnClickListener ignores further clicks from bound views until the current one is
    // handled and clicks are re-enabled on the main thread, so a quick double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same target.onClick, which tells them apart by the clicked
        // view's id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llBak, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llVal, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnPrint, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are reset; the listeners set in bind are not removed and still reach target
    // through the captured final variable.
    target.title = null;
    target.tvClearTime = null;
    target.tvStoreName = null;
    target.tvTerminalNumber = null;
    target.tvCodeAmt = null;
    target.tvCodeNum = null;
    target.tvRevocationCodeNum = null;
    target.tvRevocationCodeAmt = null;
    target.tvBankcardAmt = null;
    target.tvBankcardNun = null;
    target.tvBankcardFavorableNum = null;
    target.tvBankcardFavorableAmt = null;
    target.tvBankcardRevocationNum = null;
    target.tvBankcardRevocationAmt = null;
    target.tvBankcardRefundNum = null;
    target.tvBankcardRefundAmt = null;
    target.tvVerifyNum = null;
    target.tvVerifyAmt = null;
    target.tvVerifyRevocationNum = null;
    target.tvVerifyRevocationAmt = null;
  }
}
