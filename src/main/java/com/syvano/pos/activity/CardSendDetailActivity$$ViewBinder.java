/*
 * Binds the views of the card-send detail screen into the fields of CardSendDetailActivity, and
 * clears those fields again, as ButterKnife's binder for that activity. bind looks up each layout
 * id on the source through the Finder and casts the view to the field's type. unbind nulls the
 * same thirteen fields, so the activity holds no view references once it is unbound.
 */
package com.syvano.pos.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syvano.pos.R;
import com.syvano.pos.customview.SimpleTitleBar;

public class CardSendDetailActivity$$ViewBinder<T extends com.syvano.pos.activity.CardSendDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found with findRequiredView, so a layout lacking any of these ids fails at bind
   * time with the quoted field description instead of leaving a null field. castView then converts
   * the found View to the field's declared type, again naming the field if the cast does not fit.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mSimpleTitlebar, "field 'mSimpleTitleBar'");
    target.mSimpleTitleBar = finder.castView(view, R.id.mSimpleTitlebar, "field 'mSimpleTitleBar'");
    view = finder.findRequiredView(source, R.id.cardsenddetail_tv_cardname, "field 'mTvCardname'");
    target.mTvCardname = finder.castView(view, R.id.cardsenddetail_tv_cardname, "field 'mTvCardname'");
    view = finder.findRequiredView(source, R.id.cardsenddetail_tv_remain, "field 'mTvRemain'");
    target.mTvRemain = finder.castView(view, R.id.cardsenddetail_tv_remain, "field 'mTvRemain'");
    view = finder.findRequiredView(source, R.id.cardsenddetail_tv_starttime, "field 'mTvStarttime'");
    target.mTvStarttime = finder.castView(view, R.id.cardsenddetail_tv_starttime, "field 'mTvStarttime'");
    view = finder.findRequiredView(source, R.id.cardsenddetail_tv_endtime, "field 'mTvEndtime'");
    target.mTvEndtime = finder.castView(view, R.id.cardsenddetail_tv_endtime, "field 'mTvEndtime'");
    view = finder.findRequiredView(source, R.id.cardsenddetail_edit_explain, "field 'mEditExplain'");
    target.mEditExplain = finder.castView(view, R.id.cardsenddetail_edit_explain, "field 'mEditExplain'");
    // The field is spelled mlBtnSure, and the description string repeats that spelling, so any
    // error message names the field exactly as declared.
    view = finder.findRequiredView(source, R.id.cardsenddetail_btn_sure, "field 'mlBtnSure'");
    target.mlBtnSure = finder.castView(view, R.id.cardsenddetail_btn_sure, "field 'mlBtnSure'");
    view = finder.findRequiredView(source, R.id.cardsenddetail_edit_cardcode, "field 'mEditCardcode'");
    target.mEditCardcode = finder.castView(view, R.id.cardsenddetail_edit_cardcode, "field 'mEditCardcode'");
    view = finder.findRequiredView(source, R.id.cardsenddetail_edit_mobile, "field 'mEditMobile'");
    target.mEditMobile = finder.castView(view, R.id.cardsenddetail_edit_mobile, "field 'mEditMobile'");
    view = finder.findRequiredView(source, R.id.cardsenddetail_edit_count, "field 'mEditCount'");
    target.mEditCount = finder.castView(view, R.id.cardsenddetail_edit_count, "field 'mEditCount'");
    view = finder.findRequiredView(source, R.id.cardsenddetail_btn_send, "field 'mBtnSend'");
    target.mBtnSend = finder.castView(view, R.id.cardsenddetail_btn_send, "field 'mBtnSend'");
    view = finder.findRequiredView(source, R.id.cardsenddetail_viewgroup_send, "field 'mViewgroupSend'");
    target.mViewgroupSend = finder.castView(view, R.id.cardsenddetail_viewgroup_send, "field 'mViewgroupSend'");
    view = finder.findRequiredView(source, R.id.cardsenddetail_viewgroup_detail, "field 'mViewgroupDetail'");
    target.mViewgroupDetail = finder.castView(view, R.id.cardsenddetail_viewgroup_detail, "field 'mViewgroupDetail'");
  }

  /**
   * Must clear exactly the fields that bind set; a binding added above but not nulled here would
   * keep that view referenced after unbind.
   */
  @Override public void unbind(T target) {
    target.mSimpleTitleBar = null;
    target.mTvCardname = null;
    target.mTvRemain = null;
    target.mTvStarttime = null;
    target.mTvEndtime = null;
    target.mEditExplain = null;
    target.mlBtnSure = null;
    target.mEditCardcode = null;
    target.mEditMobile = null;
    target.mEditCount = null;
    target.mBtnSend = null;
    target.mViewgroupSend = null;
    target.mViewgroupDetail = null;
  }
}
