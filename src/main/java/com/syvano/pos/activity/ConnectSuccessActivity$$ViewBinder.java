/*
 * Binds ConnectSuccessActivity's title bar, message text and two buttons from its layout. Clicks
 * on back_main go to onClickBackMain and clicks on r_choose go to onClickRChoose. unbind clears
 * all four fields.
 */
package com.syvano.pos.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvano.pos.R;
import com.syvano.pos.customview.SimpleTitleBar;

public class ConnectSuccessActivity$$ViewBinder<T extends ConnectSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.back_main, "field 'backMain' and method 'onClickBackMain'");
    target.backMain = finder.castView(view, R.id.back_main, "field 'backMain'");
    // Both click listeners debounce, dropping rapid repeated taps so each method is not triggered
    // several times in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickBackMain();
      }
    });
    view = finder.findRequiredView(source, R.id.r_choose, "field 'rChoose' and method 'onClickRChoose'");
    target.rChoose = finder.castView(view, R.id.r_choose, "field 'rChoose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickRChoose();
      }
    });
    view = finder.findRequiredView(source, R.id.txt, "field 'txt'");
    target.txt = finder.castView(view, R.id.txt, "field 'txt'");
  }

  /**
   * Nulls every field that bind assigned.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.backMain = null;
    target.rChoose = null;
    target.txt = null;
  }
}
