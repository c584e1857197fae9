/*
 * Binds the terminal activation screen's views into the activity's fields: the back icon, header
 * text, terminal id, name and address inputs, three region spinners and the confirm button. Every
 * view is looked up as required and cast to its field's widget type, so the layout must contain
 * each id.
 */
package com.syvano.pos.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syvano.pos.R;

public class ActivateActivity$$ViewBinder<T extends ActivateActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
    target.ivBack = (ImageView) finder.castView(view, R.id.ivBack, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tvTop, "field 'tvTop'");
    target.tvTop = (TextView) finder.castView(view, R.id.tvTop, "field 'tvTop'");
    view = finder.findRequiredView(source, R.id.tvId, "field 'tvId'");
    target.tvId = (TextView) finder.castView(view, R.id.tvId, "field 'tvId'");
    view = finder.findRequiredView(source, R.id.etName, "field 'etName'");
    target.etName = (EditText) finder.castView(view, R.id.etName, "field 'etName'");
    // The province, city and town spinners are only bound here; ActivateActivity fills them and
    // links their selections.
    view = finder.findRequiredView(source, R.id.provinceSpinner, "field 'provinceSpinner'");
    target.provinceSpinner = (Spinner) finder.castView(view, R.id.provinceSpinner, "field 'provinceSpinner'");
    view = finder.findRequiredView(source, R.id.citySpinner, "field 'citySpinner'");
    target.citySpinner = (Spinner) finder.castView(view, R.id.citySpinner, "field 'citySpinner'");
    view = finder.findRequiredView(source, R.id.townSpinner, "field 'townSpinner'");
    target.townSpinner = (Spinner) finder.castView(view, R.id.townSpinner, "field 'townSpinner'");
    view = finder.findRequiredView(source, R.id.etAddress, "field 'etAddress'");
    target.etAddress = (EditText) finder.castView(view, R.id.etAddress, "field 'etAddress'");
    view = finder.findRequiredView(source, R.id.btYes, "field 'btYes'");
    target.btYes = (Button) finder.castView(view, R.id.btYes, "field 'btYes'");
  }

  /**
   * Nulls all nine fields so the activity keeps no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTop = null;
    target.tvId = null;
    target.etName = null;
    target.provinceSpinner = null;
    target.citySpinner = null;
    target.townSpinner = null;
    target.etAddress = null;
    target.btYes = null;
  }
}
