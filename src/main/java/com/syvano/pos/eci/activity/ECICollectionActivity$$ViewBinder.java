/*
 * ButterKnife binder used by ButterKnife.bind for ECICollectionActivity. bind finds the title bar,
 * amount field and keyboard by id, failing if any is missing, and casts each into the activity's
 * package-private field. unbind sets those fields back to null.
 */
package com.syvano.pos.eci.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.syvano.pos.R;

public class ECICollectionActivity$$ViewBinder<T extends ECICollectionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.etCollectionMoney, "field 'etCollectionMoney'");
    target.etCollectionMoney = finder.castView(view, R.id.etCollectionMoney, "field 'etCollectionMoney'");
    view = finder.findRequiredView(source, R.id.keyboard, "field 'keyboard'");
    target.keyboard = finder.castView(view, R.id.keyboard, "field 'keyboard'");
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.etCollectionMoney = null;
    target.keyboard = null;
  }
}
