/*
 * Fills DayClearActivity's title bar and its two time text views from the bound layout, and wires
 * the view with id btn to the activity's onClick. The click goes through
 * DebouncingOnClickListener, which drops clicks that arrive before a re-enable it posts to the
 * view has run. unbind clears the three fields but leaves the click listener on the button.
 */
package com.syvano.pos.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvano.pos.R;
import com.syvano.pos.customview.SimpleTitleBar;

public class DayClearActivity$$ViewBinder<T extends DayClearActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tvLastTime, "field 'tvLastTime'");
    target.tvLastTime = finder.castView(view, R.id.tvLastTime, "field 'tvLastTime'");
    view = finder.findRequiredView(source, R.id.tvNowTime, "field 'tvNowTime'");
    target.tvNowTime = finder.castView(view, R.id.tvNowTime, "field 'tvNowTime'");
    view = finder.findRequiredView(source, R.id.btn, "method 'onClick'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.onClick();
          }
        });
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.tvLastTime = null;
    target.tvNowTime = null;
  }
}
