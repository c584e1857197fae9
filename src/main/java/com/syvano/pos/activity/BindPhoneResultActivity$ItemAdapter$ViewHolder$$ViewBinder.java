/*
 * Binds the top line, tag and content views of one ItemAdapter row onto a ViewHolder, and unbind
 * nulls them again. The ViewHolder constructor runs bind once for each row view that is inflated.
 */
package com.syvano.pos.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.syvano.pos.R;

// Generated code from Butter Knife. Do not modify!
public class BindPhoneResultActivity$ItemAdapter$ViewHolder$$ViewBinder<T extends com.syvano.pos.activity.BindPhoneResultActivity.ItemAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup searches the row view passed as source, so ids resolve inside that row rather
    // than across the whole list.
    view = finder.findRequiredView(source, R.id.mCommonItem_tv_linetop, "field 'mCommonItemTvLinetop'");
    target.mCommonItemTvLinetop = finder.castView(view, R.id.mCommonItem_tv_linetop, "field 'mCommonItemTvLinetop'");
    view = finder.findRequiredView(source, R.id.mCommonItem_at_tag, "field 'mCommonItemAtTag'");
    target.mCommonItemAtTag = finder.castView(view, R.id.mCommonItem_at_tag, "field 'mCommonItemAtTag'");
    view = finder.findRequiredView(source, R.id.mCommonItem_tv_content, "field 'mCommonItemTvContent'");
    target.mCommonItemTvContent = finder.castView(view, R.id.mCommonItem_tv_content, "field 'mCommonItemTvContent'");
  }

  @Override public void unbind(T target) {
    target.mCommonItemTvLinetop = null;
    target.mCommonItemAtTag = null;
    target.mCommonItemTvContent = null;
  }
}
