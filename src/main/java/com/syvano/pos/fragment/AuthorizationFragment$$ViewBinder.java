/*
 * Binds the rgTab field of AuthorizationFragment to the view with the same id and clears it on
 * unbind. findRequiredView fails when that view is missing from the layout.
 */
package com.syvano.pos.fragment;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.syvano.pos.R;

// Generated code from Butter Knife. Do not modify!
public class AuthorizationFragment$$ViewBinder<T extends com.syvano.pos.fragment.AuthorizationFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rgTab, "field 'rgTab'");
    target.rgTab = finder.castView(view, R.id.rgTab, "field 'rgTab'");
  }

  @Override public void unbind(T target) {
    target.rgTab = null;
  }
}
