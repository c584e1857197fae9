/*
 * Connects TuangouCardDetailsActivity's title bar, icon and nine text views to its fields by id,
 * and sends taps on the print button to the activity's onClick. bind needs the activity's layout
 * already inflated, and unbind clears the fields that bind assigned.
 */
package com.syvano.pos.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvano.pos.R;
import com.syvano.pos.customview.SimpleTitleBar;

public class TuangouCardDetailsActivity$$ViewBinder<T extends TuangouCardDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair first finds the view, failing with the quoted field name if the id is missing, then
   * casts it, failing if the view type differs from the field type. ivIcon is the only ImageView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (SimpleTitleBar) finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tvStatus, "field 'tvStatus'");
    target.tvStatus = (TextView) finder.castView(view, R.id.tvStatus, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.tvCardName, "field 'tvCardName'");
    target.tvCardName = (TextView) finder.castView(view, R.id.tvCardName, "field 'tvCardName'");
    view = finder.findRequiredView(source, R.id.ivIcon, "field 'ivIcon'");
    target.ivIcon = (ImageView) finder.castView(view, R.id.ivIcon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tvChannel, "field 'tvChannel'");
    target.tvChannel = (TextView) finder.castView(view, R.id.tvChannel, "field 'tvChannel'");
    view = finder.findRequiredView(source, R.id.tvVerifyCommodityNumber, "field 'tvVerifyCommodityNumber'");
    target.tvVerifyCommodityNumber = (TextView) finder.castView(view, R.id.tvVerifyCommodityNumber, "field 'tvVerifyCommodityNumber'");
    view = finder.findRequiredView(source, R.id.tvStoreId, "field 'tvStoreId'");
    target.tvStoreId = (TextView) finder.castView(view, R.id.tvStoreId, "field 'tvStoreId'");
    view = finder.findRequiredView(source, R.id.tvStoreName, "field 'tvStoreName'");
    target.tvStoreName = (TextView) finder.castView(view, R.id.tvStoreName, "field 'tvStoreName'");
    view = finder.findRequiredView(source, R.id.tvTradeSerialNumber, "field 'tvTradeSerialNumber'");
    target.tvTradeSerialNumber = (TextView) finder.castView(view, R.id.tvTradeSerialNumber, "field 'tvTradeSerialNumber'");
    view = finder.findRequiredView(source, R.id.tvVerifyTime, "field 'tvVerifyTime'");
    target.tvVerifyTime = (TextView) finder.castView(view, R.id.tvVerifyTime, "field 'tvVerifyTime'");
    view = finder.findRequiredView(source, R.id.tvCreditOperator, "field 'tvCreditOperator'");
    target.tvCreditOperator = (TextView) finder.castView(view, R.id.tvCreditOperator, "field 'tvCreditOperator'");
    // btnPrint is looked up only to attach the listener and is not stored in any field.
    view = finder.findRequiredView(source, R.id.btnPrint, "method 'onClick'");
    // The debouncing listener ignores clicks until the main thread re-enables it, so rapid taps
    // give one onClick call. That call passes no view to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick();
      }
    });
  }

  /**
   * Nulls all eleven view fields. The print button's listener is left in place.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.tvStatus = null;
    target.tvCardName = null;
    target.ivIcon = null;
    target.tvChannel = null;
    target.tvVerifyCommodityNumber = null;
    target.tvStoreId = null;
    target.tvStoreName = null;
    target.tvTradeSerialNumber = null;
    target.tvVerifyTime = null;
    target.tvCreditOperator = null;
  }
}
