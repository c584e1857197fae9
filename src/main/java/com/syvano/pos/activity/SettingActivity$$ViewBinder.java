/*
 * Connects SettingActivity's fields and click handlers to the inflated layout. bind stores five
 * views in fields and attaches a debounced listener to five views. change_pwd calls
 * onClickChangePwd and llUploadLog calls the no-argument onClick(). llPrintSetting, llCheckVersion
 * and btExit call onClick(View), which switches on the view id. unbind nulls the five stored
 * fields.
 */
package com.syvano.pos.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvano.pos.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.setting_tv_version, "field 'settingTvVersion'");
    target.settingTvVersion = finder.castView(view, R.id.setting_tv_version, "field 'settingTvVersion'");
    view = finder.findRequiredView(source, R.id.setting_tv_newversion, "field 'mTvNewVersion'");
    target.mTvNewVersion = finder.castView(view, R.id.setting_tv_newversion, "field 'mTvNewVersion'");
    // One lookup serves both the changePwd field and its listener, because the id carries both a
    // field and a method binding.
    view = finder.findRequiredView(source, R.id.change_pwd, "field 'changePwd' and method 'onClickChangePwd'");
    target.changePwd = finder.castView(view, R.id.change_pwd, "field 'changePwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickChangePwd();
      }
    });
    // The listener calls the no-argument onClick overload, a different method from the
    // onClick(View) used by the three views below.
    view = finder.findRequiredView(source, R.id.llUploadLog, "field 'llUploadLog' and method 'onClick'");
    target.llUploadLog = finder.castView(view, R.id.llUploadLog, "field 'llUploadLog'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    // These three views are not kept in fields. Each listener passes the clicked view p0 so that
    // onClick(View) can tell them apart by id.
    view = finder.findRequiredView(source, R.id.llPrintSetting, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llCheckVersion, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btExit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The three listener-only views have no fields, so nothing is cleared for them here.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.settingTvVersion = null;
    target.mTvNewVersion = null;
    target.changePwd = null;
    target.llUploadLog = null;
  }
}
