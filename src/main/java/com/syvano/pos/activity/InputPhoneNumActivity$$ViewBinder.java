/*
 * Wires the phone-entry screen's title bar, input field and keyboard from the inflated layout into
 * the activity's fields, and clears them on unbind. Binding must run after the layout is set,
 * because each view is looked up by id in the source.
 */
package com.syvano.pos.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.syvano.pos.R;
import com.syvano.pos.customview.ClearEditText;
import com.syvano.pos.customview.KeyboardView;
import com.syvano.pos.customview.SimpleTitleBar;

public class InputPhoneNumActivity$$ViewBinder<T extends InputPhoneNumActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name if the id is absent, so binding stops here
    // for a layout without this view.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (SimpleTitleBar) finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.et, "field 'et'");
    target.et = (ClearEditText) finder.castView(view, R.id.et, "field 'et'");
    view = finder.findRequiredView(source, R.id.keyboard, "field 'keyboard'");
    target.keyboard = (KeyboardView) finder.castView(view, R.id.keyboard, "field 'keyboard'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.et = null;
    target.keyboard = null;
  }
}
