/*
 * Binds the guide screen's pager and its login and register buttons to the activity fields by id,
 * each found as a required view and cast to the field's type. unbind sets the same three fields
 * back to null.
 */
package com.syvano.pos.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.syvano.pos.R;

public class GuideActivity$$ViewBinder<T extends GuideActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.guide_viewpager, "field 'guideViewpager'");
    target.guideViewpager = finder.castView(view, R.id.guide_viewpager, "field 'guideViewpager'");
    view = finder.findRequiredView(source, R.id.guide_btn_login, "field 'guideBtnLogin'");
    target.guideBtnLogin = finder.castView(view, R.id.guide_btn_login, "field 'guideBtnLogin'");
    view = finder.findRequiredView(source, R.id.guide_btn_regist, "field 'guideBtnRegist'");
    target.guideBtnRegist = finder.castView(view, R.id.guide_btn_regist, "field 'guideBtnRegist'");
  }

  @Override public void unbind(T target) {
    target.guideViewpager = null;
    target.guideBtnLogin = null;
    target.guideBtnRegist = null;
  }
}
