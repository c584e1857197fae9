/*
 * Wires the detail screen's views to its fields. bind looks up each required view in the source by
 * id, casts it to the field's type and stores it on the target. It then attaches debounced click
 * listeners to the print and revocation buttons, and both forward to target.onClick. unbind clears
 * the same fields afterwards so the target no longer holds the views; the click listeners stay on
 * the views.
 */
package com.syvano.pos.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvano.pos.R;
import com.syvano.pos.customview.SimpleTitleBar;

public class VerifyCodePayDetailActivity$$ViewBinder<T extends VerifyCodePayDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the layout lacks this id, and castView
    // fails the same way if the view is not of the field's type. A layout mismatch therefore shows
    // up at bind time rather than as a null later.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tvDealStatus, "field 'tvDealStatus'");
    target.tvDealStatus = finder.castView(view, R.id.tvDealStatus, "field 'tvDealStatus'");
    view = finder.findRequiredView(source, R.id.tvOrderAmount, "field 'tvOrderAmount'");
    target.tvOrderAmount = finder.castView(view, R.id.tvOrderAmount, "field 'tvOrderAmount'");
    view = finder.findRequiredView(source, R.id.tvBatch, "field 'tvBatch'");
    target.tvBatch = finder.castView(view, R.id.tvBatch, "field 'tvBatch'");
    view = finder.findRequiredView(source, R.id.tvDeal, "field 'tvDeal'");
    target.tvDeal = finder.castView(view, R.id.tvDeal, "field 'tvDeal'");
    view = finder.findRequiredView(source, R.id.tvStoreName, "field 'tvStoreName'");
    target.tvStoreName = finder.castView(view, R.id.tvStoreName, "field 'tvStoreName'");
    view = finder.findRequiredView(source, R.id.tvTradeSerialNumber, "field 'tvTradeSerialNumber'");
    target.tvTradeSerialNumber = finder.castView(view, R.id.tvTradeSerialNumber, "field 'tvTradeSerialNumber'");
    view = finder.findRequiredView(source, R.id.tvVerifyTime, "field 'tvVerifyTime'");
    target.tvVerifyTime = finder.castView(view, R.id.tvVerifyTime, "field 'tvVerifyTime'");
    view = finder.findRequiredView(source, R.id.tvCreditOperator, "field 'tvCreditOperator'");
    target.tvCreditOperator = finder.castView(view, R.id.tvCreditOperator, "field 'tvCreditOperator'");
    view = finder.findRequiredView(source, R.id.btnPrint, "field 'btnPrint' and method 'onClick'");
    target.btnPrint = finder.castView(view, R.id.btnPrint, "field 'btnPrint'");
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so a quick double tap cannot print twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivIcon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.ivIcon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tvChannel, "field 'tvChannel'");
    target.tvChannel = finder.castView(view, R.id.tvChannel, "field 'tvChannel'");
    // The revocation button has no field on the target; it is looked up only to receive the
    // listener, which is why unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btnRevocation, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.tvDealStatus = null;
    target.tvOrderAmount = null;
    target.tvBatch = null;
    target.tvDeal = null;
    target.tvStoreName = null;
    target.tvTradeSerialNumber = null;
    target.tvVerifyTime = null;
    target.tvCreditOperator = null;
    target.btnPrint = null;
    target.ivIcon = null;
    target.tvChannel = null;
  }
}
