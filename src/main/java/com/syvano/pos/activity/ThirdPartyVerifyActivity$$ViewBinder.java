/*
 * Connects ThirdPartyVerifyActivity's title bar and nine text views to its fields by id, and
 * routes taps on the print button to the activity's onClick.
 */
package com.syvano.pos.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvano.pos.R;
import com.syvano.pos.customview.SimpleTitleBar;

public class ThirdPartyVerifyActivity$$ViewBinder<T extends ThirdPartyVerifyActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required. A missing id throws with the quoted field or method name in the
   * message, and castView throws if the view's type does not match the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (SimpleTitleBar) finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tvDealStatus, "field 'tvDealStatus'");
    target.tvDealStatus = (TextView) finder.castView(view, R.id.tvDealStatus, "field 'tvDealStatus'");
    view = finder.findRequiredView(source, R.id.tvOrderAmount, "field 'tvOrderAmount'");
    target.tvOrderAmount = (TextView) finder.castView(view, R.id.tvOrderAmount, "field 'tvOrderAmount'");
    view = finder.findRequiredView(source, R.id.tvBatch, "field 'tvBatch'");
    target.tvBatch = (TextView) finder.castView(view, R.id.tvBatch, "field 'tvBatch'");
    view = finder.findRequiredView(source, R.id.tvStoreId, "field 'tvStoreId'");
    target.tvStoreId = (TextView) finder.castView(view, R.id.tvStoreId, "field 'tvStoreId'");
    view = finder.findRequiredView(source, R.id.tvStoreName, "field 'tvStoreName'");
    target.tvStoreName = (TextView) finder.castView(view, R.id.tvStoreName, "field 'tvStoreName'");
    view = finder.findRequiredView(source, R.id.tvTradeSerialNumber, "field 'tvTradeSerialNumber'");
    target.tvTradeSerialNumber = (TextView) finder.castView(view, R.id.tvTradeSerialNumber, "field 'tvTradeSerialNumber'");
    view = finder.findRequiredView(source, R.id.tvVerifyTime, "field 'tvVerifyTime'");
    target.tvVerifyTime = (TextView) finder.castView(view, R.id.tvVerifyTime, "field 'tvVerifyTime'");
    view = finder.findRequiredView(source, R.id.tvAssistCode, "field 'tvAssistCode'");
    target.tvAssistCode = (TextView) finder.castView(view, R.id.tvAssistCode, "field 'tvAssistCode'");
    view = finder.findRequiredView(source, R.id.tvCreditOperator, "field 'tvCreditOperator'");
    target.tvCreditOperator = (TextView) finder.castView(view, R.id.tvCreditOperator, "field 'tvCreditOperator'");
    // The print button is found only to attach a listener. No field keeps it, which is why unbind
    // has no line for it.
    view = finder.findRequiredView(source, R.id.btnPrint, "method 'onClick'");
    // DebouncingOnClickListener drops clicks that arrive before it is re-enabled on the main
    // thread, so a quick double tap yields a single onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick();
      }
    });
  }

  /**
   * Clears the ten view fields only. The click listener stays attached to the button and still
   * holds the activity as its target.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.tvDealStatus = null;
    target.tvOrderAmount = null;
    target.tvBatch = null;
    target.tvStoreId = null;
    target.tvStoreName = null;
    target.tvTradeSerialNumber = null;
    target.tvVerifyTime = null;
    target.tvAssistCode = null;
    target.tvCreditOperator = null;
  }
}
