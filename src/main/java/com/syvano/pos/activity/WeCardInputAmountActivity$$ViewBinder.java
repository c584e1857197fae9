/*
 * Finds the five views of the amount-entry layout by resource ID and stores them in
 * WeCardInputAmountActivity's fields, and unbind nulls the same five fields. Each lookup throws if
 * its view is absent, so the layout must contain all of them before getIntentData touches title,
 * tvName, tvMoney, keyboard and etMoney.
 */
package com.syvano.pos.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syvano.pos.R;
import com.syvano.pos.customview.ClearEditText;
import com.syvano.pos.customview.KeyboardView;
import com.syvano.pos.customview.SimpleTitleBar;

public class WeCardInputAmountActivity$$ViewBinder<T extends WeCardInputAmountActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.<TextView>castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.etMoney, "field 'etMoney'");
    // etMoney is cast to the custom ClearEditText, whose getTrimText the activity submits as the
    // entered amount.
    target.etMoney = finder.<ClearEditText>castView(view, R.id.etMoney, "field 'etMoney'");
    view = finder.findRequiredView(source, R.id.tvMoney, "field 'tvMoney'");
    target.tvMoney = finder.<TextView>castView(view, R.id.tvMoney, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.keyboard, "field 'keyboard'");
    target.keyboard = finder.<KeyboardView>castView(view, R.id.keyboard, "field 'keyboard'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.<SimpleTitleBar>castView(view, R.id.title, "field 'title'");
  }

  @Override public void unbind(T target) {
    target.tvName = null;
    target.etMoney = null;
    target.tvMoney = null;
    target.keyboard = null;
    target.title = null;
  }
}
