/*
 * Connects the layout's views to the fields of CreateStoreActivity: bind looks up each view by
 * resource id under the given source and stores it, cast to the field's type, in the target, and
 * unbind sets those same fields back to null. The activity calls ButterKnife.bind(this) right
 * after setContentView, so the views exist when these lookups run.
 */
package com.syvano.pos.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syvano.pos.R;
import com.syvano.pos.customview.SimpleTitleBar;

/**
 * Generated class from Butter Knife. Do not modify!
 */
public class CreateStoreActivity$$ViewBinder<T extends CreateStoreActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps: findRequiredView fetches the view by id and fails, naming the
   * quoted field, if it is absent; castView then converts it to the field's declared type, again
   * naming the id and field in any error. The single local view variable is reused for every
   * lookup.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mSimpleTitlebar, "field 'mSimpleTitleBar'");
    target.mSimpleTitleBar = finder.castView(view, R.id.mSimpleTitlebar, "field 'mSimpleTitleBar'");
    view = finder.findRequiredView(source, R.id.mIv_toMap, "field 'mIvToMap'");
    target.mIvToMap = finder.castView(view, R.id.mIv_toMap, "field 'mIvToMap'");
    view = finder.findRequiredView(source, R.id.createstore_tv_address, "field 'mTvAddress'");
    target.mTvAddress = finder.castView(view, R.id.createstore_tv_address, "field 'mTvAddress'");
    view = finder.findRequiredView(source, R.id.createstore_edit_shortname, "field 'mEditShortname'");
    target.mEditShortname = finder.castView(view, R.id.createstore_edit_shortname, "field 'mEditShortname'");
    view = finder.findRequiredView(source, R.id.createstore_edit_storephone, "field 'mEditStorephone'");
    target.mEditStorephone = finder.castView(view, R.id.createstore_edit_storephone, "field 'mEditStorephone'");
    view = finder.findRequiredView(source, R.id.createstore_edit_contactname, "field 'mEditContactname'");
    target.mEditContactname = finder.castView(view, R.id.createstore_edit_contactname, "field 'mEditContactname'");
    view = finder.findRequiredView(source, R.id.createstore_edit_contactmobile, "field 'mEditContactmobile'");
    target.mEditContactmobile = finder.castView(view, R.id.createstore_edit_contactmobile, "field 'mEditContactmobile'");
    view = finder.findRequiredView(source, R.id.createstore_edit_contactEmail, "field 'mEditContactEmail'");
    target.mEditContactEmail = finder.castView(view, R.id.createstore_edit_contactEmail, "field 'mEditContactEmail'");
    view = finder.findRequiredView(source, R.id.createstore_btn_sure, "field 'mBtnSure'");
    target.mBtnSure = finder.castView(view, R.id.createstore_btn_sure, "field 'mBtnSure'");
    view = finder.findRequiredView(source, R.id.mIv_toPickImg, "field 'mIvPickImg'");
    target.mIvPickImg = finder.castView(view, R.id.mIv_toPickImg, "field 'mIvPickImg'");
    view = finder.findRequiredView(source, R.id.mIv_img, "field 'mIvImg'");
    target.mIvImg = finder.castView(view, R.id.mIv_img, "field 'mIvImg'");
  }

  /**
   * Nulls the same eleven fields that bind assigns, so the activity holds no views after
   * unbinding; these fields must not be used again until bind runs.
   */
  @Override public void unbind(T target) {
    target.mSimpleTitleBar = null;
    target.mIvToMap = null;
    target.mTvAddress = null;
    target.mEditShortname = null;
    target.mEditStorephone = null;
    target.mEditContactname = null;
    target.mEditContactmobile = null;
    target.mEditContactEmail = null;
    target.mBtnSure = null;
    target.mIvPickImg = null;
    target.mIvImg = null;
  }
}
