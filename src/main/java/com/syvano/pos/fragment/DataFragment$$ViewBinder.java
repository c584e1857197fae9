/*
 * Looks up the data screen's title bar, web view and progress bar by id in the given source and
 * stores them in a DataFragment's fields, then clears all three on unbind, which DataFragment
 * triggers from onDestroyView.
 */
package com.syvano.pos.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.syvano.pos.R;

public class DataFragment$$ViewBinder<T extends com.syvano.pos.fragment.DataFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.web, "field 'web'");
    target.web = finder.castView(view, R.id.web, "field 'web'");
    view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = finder.castView(view, R.id.progress, "field 'progress'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.web = null;
    target.progress = null;
  }
}
