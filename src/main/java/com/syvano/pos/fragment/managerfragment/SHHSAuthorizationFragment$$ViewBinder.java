/*
 * Looks up the fragment's amount field, keypad and container by resource id and assigns them to
 * its fields in bind, then nulls the same three fields in unbind so the fragment keeps no
 * references to views after its view is torn down.
 */
package com.syvano.pos.fragment.managerfragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.syvano.pos.R;
import com.syvano.pos.customview.ClearEditText;
import com.syvano.pos.customview.KeyboardView;

public class SHHSAuthorizationFragment$$ViewBinder<T extends SHHSAuthorizationFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from the
    // inflated layout, so a layout mismatch surfaces at bind time instead of as a later null.
    view = finder.findRequiredView(source, R.id.etAuthorization_money, "field 'etAuthorizationMoney'");
    target.etAuthorizationMoney = finder.castView(view, R.id.etAuthorization_money, "field 'etAuthorizationMoney'");
    view = finder.findRequiredView(source, R.id.keyboard, "field 'keyboard'");
    target.keyboard = finder.castView(view, R.id.keyboard, "field 'keyboard'");
    view = finder.findRequiredView(source, R.id.l_authorization, "field 'lAuthorization'");
    target.lAuthorization = finder.castView(view, R.id.l_authorization, "field 'lAuthorization'");
  }

  @Override public void unbind(T target) {
    target.etAuthorizationMoney = null;
    target.keyboard = null;
    target.lAuthorization = null;
  }
}
