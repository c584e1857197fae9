/*
 * Binds the title bar, web view and progress bar of the WebViewFragment layout to its fields,
 * failing fast if any id is absent, and nulls them again on unbind.
 */
package com.syvano.pos.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.syvano.pos.R;
import com.syvano.pos.customview.SimpleTitleBar;

public class WebViewFragment$$ViewBinder<T extends WebViewFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.web, "field 'web'");
    target.web = finder.castView(view, R.id.web, "field 'web'");
    view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = finder.castView(view, R.id.progress, "field 'progress'");
  }

  /**
   * WebViewFragment destroys the web view before calling unbind, since after this the field no
   * longer reaches it.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.web = null;
    target.progress = null;
  }
}
