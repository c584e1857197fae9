/*
 * Connects SendCardActivity's fields and its send button to the inflated layout. bind looks up
 * each view by id in source, casts it into the matching field of target, and gives the btn view a
 * debounced listener that calls target.onClick(). unbind clears the same eleven fields. bind has
 * to run before the activity touches any of these fields.
 */
package com.syvano.pos.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvano.pos.R;

public class SendCardActivity$$ViewBinder<T extends SendCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is the text ButterKnife reports if a required id cannot be found or
    // cast.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.ivImg, "field 'ivImg'");
    target.ivImg = finder.castView(view, R.id.ivImg, "field 'ivImg'");
    view = finder.findRequiredView(source, R.id.tvPayMarkNum, "field 'tvPayMarkNum'");
    target.tvPayMarkNum = finder.castView(view, R.id.tvPayMarkNum, "field 'tvPayMarkNum'");
    view = finder.findRequiredView(source, R.id.tvPayTime, "field 'tvPayTime'");
    target.tvPayTime = finder.castView(view, R.id.tvPayTime, "field 'tvPayTime'");
    view = finder.findRequiredView(source, R.id.tvSend, "field 'tvSend'");
    target.tvSend = finder.castView(view, R.id.tvSend, "field 'tvSend'");
    view = finder.findRequiredView(source, R.id.tvPayNumber, "field 'tvPayNumber'");
    target.tvPayNumber = finder.castView(view, R.id.tvPayNumber, "field 'tvPayNumber'");
    view = finder.findRequiredView(source, R.id.etPhoneNo, "field 'etPhoneNo'");
    target.etPhoneNo = finder.castView(view, R.id.etPhoneNo, "field 'etPhoneNo'");
    view = finder.findRequiredView(source, R.id.etSendNum, "field 'etSendNum'");
    target.etSendNum = finder.castView(view, R.id.etSendNum, "field 'etSendNum'");
    view = finder.findRequiredView(source, R.id.keyboard, "field 'keyboard'");
    target.keyboard = finder.castView(view, R.id.keyboard, "field 'keyboard'");
    view = finder.findRequiredView(source, R.id.l_send, "field 'lSend'");
    target.lSend = finder.castView(view, R.id.l_send, "field 'lSend'");
    // The btn view is never stored in a field, so the listener below is the only link to it and
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn, "method 'onClick'");
    // DebouncingOnClickListener drops repeat taps that arrive before the main thread's next pass,
    // which keeps a double tap from firing two SendGoods requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  /**
   * Clears only the fields that bind stored; the btn listener stays attached to its view.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.tvName = null;
    target.ivImg = null;
    target.tvPayMarkNum = null;
    target.tvPayTime = null;
    target.tvSend = null;
    target.tvPayNumber = null;
    target.etPhoneNo = null;
    target.etSendNum = null;
    target.keyboard = null;
    target.lSend = null;
  }
}
