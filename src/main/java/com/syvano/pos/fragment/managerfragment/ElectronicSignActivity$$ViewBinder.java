/*
 * ButterKnife binder for ElectronicSignActivity. bind looks up each required view by id, casts it
 * into the matching activity field, and connects the confirm and clear buttons to the activity's
 * single onClick through debouncing listeners. unbind sets the same six fields back to null.
 */
package com.syvano.pos.fragment.managerfragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvano.pos.R;

public class ElectronicSignActivity$$ViewBinder<T extends com.syvano.pos.fragment.managerfragment.ElectronicSignActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is not in the inflated layout.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.l_title, "field 'lTitle'");
    target.lTitle = finder.castView(view, R.id.l_title, "field 'lTitle'");
    view = finder.findRequiredView(source, R.id.sign_view, "field 'signView'");
    target.signView = finder.castView(view, R.id.sign_view, "field 'signView'");
    view = finder.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onClick'");
    target.btnSure = finder.castView(view, R.id.btn_sure, "field 'btnSure'");
    // DebouncingOnClickListener drops rapid repeat taps before they reach target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_clean, "field 'btnClean' and method 'onClick'");
    target.btnClean = finder.castView(view, R.id.btn_clean, "field 'btnClean'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linearLayout2, "field 'linearLayout2'");
    target.linearLayout2 = finder.castView(view, R.id.linearLayout2, "field 'linearLayout2'");
  }

  /**
   * Nulls exactly the fields that bind set.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.lTitle = null;
    target.signView = null;
    target.btnSure = null;
    target.btnClean = null;
    target.linearLayout2 = null;
  }
}
