/*
 * Binds the title bar, list and print button of BindPhoneResultActivity to its fields by resource
 * id, and sends taps on the print button to the activity's onClick. unbind sets the same three
 * fields back to null.
 */
package com.syvano.pos.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvano.pos.R;

// Generated code from Butter Knife. Do not modify!
public class BindPhoneResultActivity$$ViewBinder<T extends com.syvano.pos.activity.BindPhoneResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is not in the layout, and the quoted description names the
    // field in that error. So each id must exist in activity_bindphone_res.
    view = finder.findRequiredView(source, R.id.mSimpleTitlebar, "field 'mSimpleTitlebar'");
    target.mSimpleTitlebar = finder.castView(view, R.id.mSimpleTitlebar, "field 'mSimpleTitlebar'");
    view = finder.findRequiredView(source, R.id.mLv, "field 'mLv'");
    target.mLv = finder.castView(view, R.id.mLv, "field 'mLv'");
    view = finder.findRequiredView(source, R.id.mBtnPrint, "field 'mBtnPrint' and method 'onClick'");
    target.mBtnPrint = finder.castView(view, R.id.mBtnPrint, "field 'mBtnPrint'");
    // Butter Knife's debouncing listener ignores clicks that come in quick succession. onClick
    // still applies its own double-click check on top of this.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick();
        }
      });
  }

  @Override public void unbind(T target) {
    target.mSimpleTitlebar = null;
    target.mLv = null;
    target.mBtnPrint = null;
  }
}
