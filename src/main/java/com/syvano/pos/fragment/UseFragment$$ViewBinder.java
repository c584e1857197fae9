/*
 * Wires the views of the UseFragment layout into the fragment's fields and routes four clickable
 * views to its single onClick handler. bind looks up each required view by id, casts it to the
 * field's type and, for clickable views, installs a debouncing listener that forwards the clicked
 * view to target.onClick. unbind clears only the six fields, so the three click-only views have
 * nothing to clear.
 */
package com.syvano.pos.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvano.pos.R;
import com.syvano.pos.customview.adv.AdvertisementView;

public class UseFragment$$ViewBinder<T extends UseFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivHead, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.ivHead, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvMsg, "field 'tvMsg'");
    target.tvMsg = finder.castView(view, R.id.tvMsg, "field 'tvMsg'");
    // rlBankCard is both a bound field and a click source, so the same looked-up view is assigned
    // to the field and also given a listener.
    view = finder.findRequiredView(source, R.id.rlBankCard, "field 'rlBankCard' and method 'onClick'");
    target.rlBankCard = finder.castView(view, R.id.rlBankCard, "field 'rlBankCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.adv, "field 'adv'");
    target.adv = finder.castView(view, R.id.adv, "field 'adv'");
    // rlMovePayment, llSendCard and llVerifyCard are click-only: they are looked up so a listener
    // can be attached, but no field receives them.
    view = finder.findRequiredView(source, R.id.rlMovePayment, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llSendCard, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llVerifyCard, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * After this runs the fragment's view fields are null, which is why UseFragment checks adv for
   * null in onResume and onPause.
   */
  @Override public void unbind(T target) {
    target.ivHead = null;
    target.tvName = null;
    target.tvMsg = null;
    target.rlBankCard = null;
    target.rv = null;
    target.adv = null;
  }
}
