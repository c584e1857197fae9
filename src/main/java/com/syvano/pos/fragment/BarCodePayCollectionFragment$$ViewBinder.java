/*
 * Binds the amount field, keyboard, tip text and four channel icons of
 * BarCodePayCollectionFragment to their views by id, and nulls them all on unbind. Each lookup is
 * required, so a layout missing any of these ids fails at bind time.
 */
package com.syvano.pos.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syvano.pos.R;
import com.syvano.pos.customview.KeyboardView;

// Generated code from Butter Knife. Do not modify!
public class BarCodePayCollectionFragment$$ViewBinder<T extends com.syvano.pos.fragment.BarCodePayCollectionFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Fields are bound in the order the ids are looked up here, not in the order they are declared.
   * Order does not matter, since each lookup is independent.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etCollectionMoney, "field 'etCollectionMoney'");
    target.etCollectionMoney = finder.castView(view, R.id.etCollectionMoney, "field 'etCollectionMoney'");
    view = finder.findRequiredView(source, R.id.keyboard, "field 'keyboard'");
    target.keyboard = finder.castView(view, R.id.keyboard, "field 'keyboard'");
    view = finder.findRequiredView(source, R.id.ivCk12, "field 'ivCk12'");
    target.ivCk12 = finder.castView(view, R.id.ivCk12, "field 'ivCk12'");
    view = finder.findRequiredView(source, R.id.ivCk06, "field 'ivCk06'");
    target.ivCk06 = finder.castView(view, R.id.ivCk06, "field 'ivCk06'");
    view = finder.findRequiredView(source, R.id.ivCk09, "field 'ivCk09'");
    target.ivCk09 = finder.castView(view, R.id.ivCk09, "field 'ivCk09'");
    view = finder.findRequiredView(source, R.id.ivCk03, "field 'ivCk03'");
    target.ivCk03 = finder.castView(view, R.id.ivCk03, "field 'ivCk03'");
    view = finder.findRequiredView(source, R.id.tvTip, "field 'tvTip'");
    target.tvTip = finder.castView(view, R.id.tvTip, "field 'tvTip'");
  }

  /**
   * Clears every field that bind set, so the fragment holds no view references after its view is
   * destroyed.
   */
  @Override public void unbind(T target) {
    target.etCollectionMoney = null;
    target.keyboard = null;
    target.ivCk12 = null;
    target.ivCk06 = null;
    target.ivCk09 = null;
    target.ivCk03 = null;
    target.tvTip = null;
  }
}
