/*
 * Binds DayClearVerificationDetailActivity's title bar and list view from its layout by id and
 * casts them to the field types, failing with the quoted field description if either is missing or
 * of another type; unbind clears both fields.
 */
package com.syvano.pos.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.syvano.pos.R;
import com.syvano.pos.customview.SimpleTitleBar;

public class DayClearVerificationDetailActivity$$ViewBinder<T extends DayClearVerificationDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.<SimpleTitleBar>castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.lvDayEnd, "field 'lvDayEnd'");
    target.lvDayEnd = finder.<ListView>castView(view, R.id.lvDayEnd, "field 'lvDayEnd'");
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.lvDayEnd = null;
  }
}
