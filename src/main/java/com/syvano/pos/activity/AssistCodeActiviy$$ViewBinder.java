/*
 * Fills AssistCodeActiviy's title bar, code input and submit button fields by looking up their ids
 * in the bound layout and casting each view to the field's type. unbind nulls the same three
 * fields so the activity stops referencing them.
 */
package com.syvano.pos.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.syvano.pos.R;
import com.syvano.pos.customview.ClearEditText;
import com.syvano.pos.customview.SimpleTitleBar;

public class AssistCodeActiviy$$ViewBinder<T extends AssistCodeActiviy> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted field names are used only in the error reported when a view is missing or has the
   * wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.et, "field 'et'");
    target.et = finder.castView(view, R.id.et, "field 'et'");
    view = finder.findRequiredView(source, R.id.btn, "field 'btn'");
    target.btn = finder.castView(view, R.id.btn, "field 'btn'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.et = null;
    target.btn = null;
  }
}
