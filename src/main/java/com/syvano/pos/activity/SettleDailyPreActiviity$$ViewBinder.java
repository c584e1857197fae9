/*
 * Binds the title bar of the pre-settlement screen. bind looks it up by id and casts it into
 * target.title, and unbind sets that field back to null.
 */
package com.syvano.pos.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.syvano.pos.R;

// Generated code from Butter Knife. Do not modify!
public class SettleDailyPreActiviity$$ViewBinder<T extends SettleDailyPreActiviity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
  }

  @Override public void unbind(T target) {
    target.title = null;
  }
}
