/*
 * Wires the three views the authorization fragment needs from its inflated layout into the
 * fragment's fields, and clears them again. Butter Knife runs bind when the fragment calls
 * ButterKnife.bind, and runs unbind when it calls ButterKnife.unbind.
 */
package com.syvano.pos.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.syvano.pos.R;
import com.syvano.pos.customview.ClearEditText;
import com.syvano.pos.customview.KeyboardView;

public class ZFBAuthorizationFragment$$ViewBinder<T extends ZFBAuthorizationFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // layout, so a missing view shows up at bind time rather than as a later null.
    view = finder.findRequiredView(source, R.id.etAuthorization_money, "field 'etAuthorizationMoney'");
    target.etAuthorizationMoney = finder.castView(view, R.id.etAuthorization_money, "field 'etAuthorizationMoney'");
    view = finder.findRequiredView(source, R.id.keyboard, "field 'keyboard'");
    target.keyboard = finder.castView(view, R.id.keyboard, "field 'keyboard'");
    view = finder.findRequiredView(source, R.id.l_authorization, "field 'lAuthorization'");
    target.lAuthorization = finder.castView(view, R.id.l_authorization, "field 'lAuthorization'");
  }

  /**
   * Nulling the fields lets the fragment drop its view references once its view is destroyed.
   */
  @Override public void unbind(T target) {
    target.etAuthorizationMoney = null;
    target.keyboard = null;
    target.lAuthorization = null;
  }
}
