/*
 * Binds the refund-cancel fragment's views to its fields by layout id, and sends clicks on four
 * buttons to the fragment's single onClick. unbind clears the same fields. bind looks up each view
 * with findRequiredView, which fails at once if the layout lacks the id. The fragment calls bind
 * through ButterKnife.bind in onCreateView and unbind through ButterKnife.unbind in onDestroyView,
 * so the fields are non-null only between those two calls.
 */
package com.syvano.pos.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvano.pos.R;

public class ZFBRevocationFragment$$ViewBinder<T extends ZFBRevocationFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every step re-reads the same local view variable and then casts it into the target field. Each
   * button that takes a listener must be set up right after its own lookup and before view is
   * reassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_pos_seq, "field 'etPosSeq'");
    target.etPosSeq = finder.castView(view, R.id.et_pos_seq, "field 'etPosSeq'");
    view = finder.findRequiredView(source, R.id.btn_select, "field 'btnSelect' and method 'onClick'");
    target.btnSelect = finder.castView(view, R.id.btn_select, "field 'btnSelect'");
    // btnSelect, btnScan, btn and back all share this pattern: a DebouncingOnClickListener that
    // forwards to target.onClick. A burst of quick repeated taps therefore reaches onClick only
    // once, and onClick tells the buttons apart by view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_scan, "field 'btnScan' and method 'onClick'");
    target.btnScan = finder.castView(view, R.id.btn_scan, "field 'btnScan'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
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
    view = finder.findRequiredView(source, R.id.sv, "field 'sv'");
    target.sv = finder.castView(view, R.id.sv, "field 'sv'");
    view = finder.findRequiredView(source, R.id.btn, "field 'btn' and method 'onClick'");
    target.btn = finder.castView(view, R.id.btn, "field 'btn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.keyboard, "field 'keyboard'");
    target.keyboard = finder.castView(view, R.id.keyboard, "field 'keyboard'");
  }

  /**
   * Clears each field bound above, including the four button references. Any later access through
   * the fragment, such as a network callback arriving after onDestroyView, sees null rather than a
   * detached view.
   */
  @Override public void unbind(T target) {
    target.etPosSeq = null;
    target.btnSelect = null;
    target.btnScan = null;
    target.tvPosId = null;
    target.tvTransTime = null;
    target.tvMoney = null;
    target.llPosSeqInfo = null;
    target.sv = null;
    target.btn = null;
    target.back = null;
    target.keyboard = null;
  }
}
