/*
 * Connects the deal-query fragment to its layout. It looks up thirteen views by id and stores each
 * in the matching fragment field. It also attaches click listeners to four buttons, all calling
 * the fragment's single onClick. unbind clears every field so the fragment keeps no view
 * references after its view is destroyed.
 */
package com.syvano.pos.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvano.pos.R;

public class ZFBDealFragment$$ViewBinder<T extends ZFBDealFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_pos_seq, "field 'etPosSeq'");
    target.etPosSeq = finder.castView(view, R.id.et_pos_seq, "field 'etPosSeq'");
    // The description names both the field and the method, so a missing id reports everything that
    // depends on it in the failure message.
    view = finder.findRequiredView(source, R.id.btn_select, "field 'btnSelect' and method 'onClick'");
    target.btnSelect = finder.castView(view, R.id.btn_select, "field 'btnSelect'");
    // Butter Knife's DebouncingOnClickListener drops clicks that arrive before it re-enables
    // itself on the next main-thread pass. This keeps a double tap from running onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      // The fragment's onClick tells the buttons apart by view id, so its switch must list this
      // id.
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_scan, "field 'btnScan' and method 'onClick'");
    target.btnScan = finder.castView(view, R.id.btn_scan, "field 'btnScan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_pos_id, "field 'tvPosId'");
    target.tvPosId = finder.castView(view, R.id.tv_pos_id, "field 'tvPosId'");
    view = finder.findRequiredView(source, R.id.tv_trans_time, "field 'tvTransTime'");
    target.tvTransTime = finder.castView(view, R.id.tv_trans_time, "field 'tvTransTime'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.ll_pos_seq_info, "field 'llPosSeqInfo'");
    target.llPosSeqInfo = finder.castView(view, R.id.ll_pos_seq_info, "field 'llPosSeqInfo'");
    view = finder.findRequiredView(source, R.id.et_authorization_money, "field 'etAuthorizationMoney'");
    target.etAuthorizationMoney = finder.castView(view, R.id.et_authorization_money, "field 'etAuthorizationMoney'");
    view = finder.findRequiredView(source, R.id.ll_authorization_money, "field 'llAuthorizationMoney'");
    target.llAuthorizationMoney = finder.castView(view, R.id.ll_authorization_money, "field 'llAuthorizationMoney'");
    // sv is the container the fragment passes to the keyboard when showing and hiding it.
    view = finder.findRequiredView(source, R.id.sv, "field 'sv'");
    target.sv = finder.castView(view, R.id.sv, "field 'sv'");
    view = finder.findRequiredView(source, R.id.btn, "field 'btn' and method 'onClick'");
    target.btn = finder.castView(view, R.id.btn, "field 'btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.keyboard, "field 'keyboard'");
    target.keyboard = finder.castView(view, R.id.keyboard, "field 'keyboard'");
  }

  /**
   * Every field bound above is cleared here; a binding added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.etPosSeq = null;
    target.btnSelect = null;
    target.btnScan = null;
    target.tvPosId = null;
    target.tvTransTime = null;
    target.tvMoney = null;
    target.llPosSeqInfo = null;
    target.etAuthorizationMoney = null;
    target.llAuthorizationMoney = null;
    target.sv = null;
    target.btn = null;
    target.back = null;
    target.keyboard = null;
  }
}
