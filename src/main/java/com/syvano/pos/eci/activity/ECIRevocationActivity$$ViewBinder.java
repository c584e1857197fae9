/*
 * Copies the views of an ECIRevocationActivity's layout into its fields and clears them again:
 * bind looks up each view by resource id and casts it to the field's declared type, and unbind
 * sets the same seven fields back to null.
 */
package com.syvano.pos.eci.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syvano.pos.R;
import com.syvano.pos.customview.ClearEditText;
import com.syvano.pos.customview.KeyboardView;
import com.syvano.pos.customview.SimpleTitleBar;

public class ECIRevocationActivity$$ViewBinder<T extends com.syvano.pos.eci.activity.ECIRevocationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each view is required, and the quoted string names the
    // field in the lookup's failure message.
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.batchNum, "field 'batchNum'");
    target.batchNum = finder.castView(view, R.id.batchNum, "field 'batchNum'");
    view = finder.findRequiredView(source, R.id.tip4, "field 'tip4'");
    target.tip4 = finder.castView(view, R.id.tip4, "field 'tip4'");
    view = finder.findRequiredView(source, R.id.tip, "field 'tip'");
    target.tip = finder.castView(view, R.id.tip, "field 'tip'");
    view = finder.findRequiredView(source, R.id.num, "field 'num'");
    target.num = finder.castView(view, R.id.num, "field 'num'");
    view = finder.findRequiredView(source, R.id.tip2, "field 'tip2'");
    target.tip2 = finder.castView(view, R.id.tip2, "field 'tip2'");
    view = finder.findRequiredView(source, R.id.keyboard, "field 'keyboard'");
    target.keyboard = finder.castView(view, R.id.keyboard, "field 'keyboard'");
  }

  /**
   * Drops every view reference set in bind so the target no longer holds its views after
   * unbinding.
   */
  @Override
  public void unbind(T target) {
    target.title = null;
    target.batchNum = null;
    target.tip4 = null;
    target.tip = null;
    target.num = null;
    target.tip2 = null;
    target.keyboard = null;
  }
}
