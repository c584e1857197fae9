/*
 * Looks up the times-entry screen's title bar, remaining-count text, input field and keyboard by
 * id, casts each to its field's type and assigns it to the activity. Unbind sets all four fields
 * to null.
 */
package com.syvano.pos.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syvano.pos.R;
import com.syvano.pos.customview.ClearEditText;
import com.syvano.pos.customview.KeyboardView;
import com.syvano.pos.customview.SimpleTitleBar;

public class InputTimesActivity$$ViewBinder<T extends InputTimesActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mSimpleTitlebar, "field 'mSimpleTitlebar'");
    target.mSimpleTitlebar = (SimpleTitleBar) finder.castView(view, R.id.mSimpleTitlebar, "field 'mSimpleTitlebar'");
    // The id and the field name differ here, as with the next view; the quoted name is the one
    // reported if the lookup or cast fails.
    view = finder.findRequiredView(source, R.id.mTv_remaintimes, "field 'mTvRemaintimes'");
    target.mTvRemaintimes = (TextView) finder.castView(view, R.id.mTv_remaintimes, "field 'mTvRemaintimes'");
    view = finder.findRequiredView(source, R.id.mTv_times, "field 'mTvTimes'");
    target.mTvTimes = (ClearEditText) finder.castView(view, R.id.mTv_times, "field 'mTvTimes'");
    view = finder.findRequiredView(source, R.id.mKeyboardView, "field 'mKeyboardView'");
    target.mKeyboardView = (KeyboardView) finder.castView(view, R.id.mKeyboardView, "field 'mKeyboardView'");
  }

  /**
   * Clearing the fields drops the activity's references to its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mSimpleTitlebar = null;
    target.mTvRemaintimes = null;
    target.mTvTimes = null;
    target.mKeyboardView = null;
  }
}
