/*
 * Fills the three view fields that AppStoreActivity marks with @Bind by looking up each id in the
 * bound layout and casting the view to the field's type. unbind clears the same fields. bind has
 * to run after the layout is set, because findRequiredView treats a missing id as an error rather
 * than leaving the field null.
 */
package com.syvano.pos.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.syvano.pos.R;
import com.syvano.pos.customview.SimpleTitleBar;

public class AppStoreActivity$$ViewBinder<T extends AppStoreActivity> implements ButterKnife.ViewBinder<T> {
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
   * Nulls the fields so the activity no longer holds its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.web = null;
    target.progress = null;
  }
}
