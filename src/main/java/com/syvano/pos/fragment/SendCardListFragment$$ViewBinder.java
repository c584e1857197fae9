/*
 * Binds the fragment's search box, refreshing list and tips view by their layout ids, and routes
 * taps on the search button to the fragment's onClick through a debouncing listener. unbind sets
 * the three view fields back to null, which is what the fragment's response callbacks detect when
 * they check sw for null.
 */
package com.syvano.pos.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvano.pos.R;
import com.syvano.pos.customview.SwipeRefreshAndLoad.SwipeRefreshAndLoadLayout;

public class SendCardListFragment$$ViewBinder<T extends SendCardListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et, "field 'et'");
    target.et = finder.castView(view, R.id.et, "field 'et'");
    view = finder.findRequiredView(source, R.id.sw, "field 'sw'");
    target.sw = finder.castView(view, R.id.sw, "field 'sw'");
    view = finder.findRequiredView(source, R.id.tips, "field 'tvTips'");
    target.tvTips = view;
    // The search button is not stored in a field; it only gets a click listener, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tvSearch, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.et = null;
    target.sw = null;
    target.tvTips = null;
  }
}
