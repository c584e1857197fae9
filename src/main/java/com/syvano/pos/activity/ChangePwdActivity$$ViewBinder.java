/*
 * Binds the supervisor-password screen's views into ChangePwdActivity: three password fields, the
 * confirm button, the title bar, a custom KeyboardView, the containing layout and a message text.
 * btn_sure is both stored in btnSure and given a click listener that calls onClickSure. Views are
 * looked up one after another, so a missing id aborts binding at that point. unbind nulls all
 * eight fields.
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

public class ChangePwdActivity$$ViewBinder<T extends ChangePwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.old_pwd, "field 'oldPwd'");
    target.oldPwd = finder.castView(view, R.id.old_pwd, "field 'oldPwd'");
    view = finder.findRequiredView(source, R.id.new_pwd, "field 'newPwd'");
    target.newPwd = finder.castView(view, R.id.new_pwd, "field 'newPwd'");
    view = finder.findRequiredView(source, R.id.r_new_pwd, "field 'rNewPwd'");
    target.rNewPwd = finder.castView(view, R.id.r_new_pwd, "field 'rNewPwd'");
    // One lookup serves both the field and the click method, so its description names both.
    view = finder.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onClickSure'");
    target.btnSure = finder.castView(view, R.id.btn_sure, "field 'btnSure'");
    // Debounced, so rapid repeat taps on the confirm button collapse into a single onClickSure
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSure();
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    // keyboard and lChangePwd are handed to Config's showKeyboard by the activity's touch handler,
    // so they must be bound before any touch arrives.
    view = finder.findRequiredView(source, R.id.keyboard, "field 'keyboard'");
    target.keyboard = finder.castView(view, R.id.keyboard, "field 'keyboard'");
    view = finder.findRequiredView(source, R.id.l_changePwd, "field 'lChangePwd'");
    target.lChangePwd = finder.castView(view, R.id.l_changePwd, "field 'lChangePwd'");
    view = finder.findRequiredView(source, R.id.message_text, "field 'messageText'");
    target.messageText = finder.castView(view, R.id.message_text, "field 'messageText'");
  }

  @Override
  public void unbind(T target) {
    // Releasing these references lets the views be collected once the activity goes away; the
    // click listener is left on the button.
    target.oldPwd = null;
    target.newPwd = null;
    target.rNewPwd = null;
    target.btnSure = null;
    target.title = null;
    target.keyboard = null;
    target.lChangePwd = null;
    target.messageText = null;
  }
}
