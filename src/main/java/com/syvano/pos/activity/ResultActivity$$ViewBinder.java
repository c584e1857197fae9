/*
 * Wires ResultActivity's views into its fields and routes taps on the submit button to its
 * onClick. bind looks up each required view by id and casts it into the matching field of the
 * target. The button also gets a click listener. unbind clears the same eight fields again.
 * ButterKnife.bind in the activity's onCreate must run before anything reads these fields.
 */
package com.syvano.pos.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvano.pos.R;
import com.syvano.pos.customview.ClearEditText;
import com.syvano.pos.customview.KeyboardView;
import com.syvano.pos.customview.SimpleTitleBar;

public class ResultActivity$$ViewBinder<T extends ResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string goes into ButterKnife's error message if the id is missing from the
    // layout or the view has the wrong type.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (SimpleTitleBar) finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tvShowmoney, "field 'tvShowMoney'");
    target.tvShowMoney = (TextView) finder.castView(view, R.id.tvShowmoney, "field 'tvShowMoney'");
    view = finder.findRequiredView(source, R.id.etMoney, "field 'etMoney'");
    target.etMoney = (ClearEditText) finder.castView(view, R.id.etMoney, "field 'etMoney'");
    view = finder.findRequiredView(source, R.id.llMoney, "field 'llMoney'");
    target.llMoney = (LinearLayout) finder.castView(view, R.id.llMoney, "field 'llMoney'");
    view = finder.findRequiredView(source, R.id.etPassword, "field 'etPassword'");
    target.etPassword = (ClearEditText) finder.castView(view, R.id.etPassword, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.llPwd, "field 'llPwd'");
    target.llPwd = (LinearLayout) finder.castView(view, R.id.llPwd, "field 'llPwd'");
    view = finder.findRequiredView(source, R.id.keyboard, "field 'keyboard'");
    target.keyboard = (KeyboardView) finder.castView(view, R.id.keyboard, "field 'keyboard'");
    // The description names both the field and the method, because this one view serves as the btn
    // field and as the click source.
    view = finder.findRequiredView(source, R.id.btn, "field 'btn' and method 'onClick'");
    target.btn = (Button) finder.castView(view, R.id.btn, "field 'btn'");
    // ButterKnife's debouncing listener drops taps that come in quick repeat, so a double tap does
    // not send two check requests through onClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick();
        }
      });
  }

  /**
   * Only the field references are cleared; the click listener set in bind stays on the button view
   * itself.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.tvShowMoney = null;
    target.etMoney = null;
    target.llMoney = null;
    target.etPassword = null;
    target.llPwd = null;
    target.keyboard = null;
    target.btn = null;
  }
}
