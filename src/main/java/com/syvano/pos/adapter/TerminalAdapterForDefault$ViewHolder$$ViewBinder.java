/*
 * Fills and clears the six TextView fields of TerminalAdapterForDefault.ViewHolder for
 * ButterKnife. bind finds each required view by id in the source and casts it into the matching
 * field, naming the field for error messages; unbind sets the same six fields back to null. The
 * ids and names must match the @Bind annotations on that holder.
 */
package com.syvano.pos.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.syvano.pos.R;

public class TerminalAdapterForDefault$ViewHolder$$ViewBinder<T extends TerminalAdapterForDefault.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so if item_terminal_for_setdefault lacks one of these ids, binding
   * fails instead of leaving a field null.
   */
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mTv_header, "field 'mTvHeader'");
    target.mTvHeader = finder.castView(view, R.id.mTv_header, "field 'mTvHeader'");
    view = finder.findRequiredView(source, R.id.itemterminal_tv_posid, "field 'mTvPosid'");
    target.mTvPosid = finder.castView(view, R.id.itemterminal_tv_posid, "field 'mTvPosid'");
    view = finder.findRequiredView(source, R.id.itemterminal_tv_stop, "field 'mlTvStop'");
    target.mlTvStop = finder.castView(view, R.id.itemterminal_tv_stop, "field 'mlTvStop'");
    view = finder.findRequiredView(source, R.id.itemterminal_tv_type, "field 'mTvType'");
    target.mTvType = finder.castView(view, R.id.itemterminal_tv_type, "field 'mTvType'");
    view = finder.findRequiredView(source, R.id.itemterminal_tv_storename, "field 'mTvStorename'");
    target.mTvStorename = finder.castView(view, R.id.itemterminal_tv_storename, "field 'mTvStorename'");
    view = finder.findRequiredView(source, R.id.itemterminal_tv_desc, "field 'mTvDesc'");
    target.mTvDesc = finder.castView(view, R.id.itemterminal_tv_desc, "field 'mTvDesc'");
  }

  /**
   * Clears exactly the six fields that bind set, so the holder no longer references the row's
   * views.
   */
  @Override public void unbind(T target) {
    target.mTvHeader = null;
    target.mTvPosid = null;
    target.mlTvStop = null;
    target.mTvType = null;
    target.mTvStorename = null;
    target.mTvDesc = null;
  }
}
