/*
 * Wires MarketingActivity's views from its layout. bind looks up the title bar, the
 * refresh-and-load list and the tips view by id and stores them in the target's fields, and unbind
 * clears the same three fields.
 */
package com.syvano.pos.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.syvano.pos.R;
import com.syvano.pos.customview.SimpleTitleBar;
import com.syvano.pos.customview.SwipeRefreshAndLoad.SwipeRefreshAndLoadLayout;

public class MarketingActivity$$ViewBinder<T extends MarketingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.sw, "field 'sw'");
    target.sw = finder.castView(view, R.id.sw, "field 'sw'");
    // The tips view is stored as a plain View with no cast, which matches the field's declared
    // type.
    view = finder.findRequiredView(source, R.id.tips, "field 'tvTips'");
    target.tvTips = view;
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.sw = null;
    target.tvTips = null;
  }
}
