/*
 * Binds five views of the authorization-cancel fragment to its fields by layout id; unbind sets
 * each of them back to null. No click listeners are attached here. The fragment wires its events
 * itself in init, after ButterKnife.bind has run this.
 */
package com.syvano.pos.fragment.managerfragment;

import android.view.View;

import butterknife.ButterKnife;

import com.syvano.pos.R;

public class SHHSAuthorizationCancleFragment$$ViewBinder<T extends SHHSAuthorizationCancleFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails if any of the five ids is missing from the inflated layout, so the
   * fields are either all set or binding stops.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etAuthorization_pwd, "field 'etAuthorizationPwd'");
    target.etAuthorizationPwd = finder.castView(view, R.id.etAuthorization_pwd, "field 'etAuthorizationPwd'");
    view = finder.findRequiredView(source, R.id.l_authorizationCancle, "field 'lAuthorizationCancle'");
    target.lAuthorizationCancle = finder.castView(view, R.id.l_authorizationCancle, "field 'lAuthorizationCancle'");
    view = finder.findRequiredView(source, R.id.keyboard, "field 'keyboard'");
    target.keyboard = finder.castView(view, R.id.keyboard, "field 'keyboard'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.rlTime, "field 'rlTime'");
    target.rlTime = finder.castView(view, R.id.rlTime, "field 'rlTime'");
  }

  /**
   * Runs from ButterKnife.unbind in the fragment's onDestroyView, after the popup has been
   * destroyed there.
   */
  @Override public void unbind(T target) {
    target.etAuthorizationPwd = null;
    target.lAuthorizationCancle = null;
    target.keyboard = null;
    target.tvTime = null;
    target.rlTime = null;
  }
}
