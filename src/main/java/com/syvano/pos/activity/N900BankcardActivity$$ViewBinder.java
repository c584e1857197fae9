/*
 * Looks up the nine views of N900BankcardActivity by resource id and stores them in its
 * package-private fields, then clears them again on unbind. ButterKnife.bind(this) in the activity
 * drives bind and passes the activity as both target and source.
 */
package com.syvano.pos.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.syvano.pos.R;

public class N900BankcardActivity$$ViewBinder<T extends N900BankcardActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is not in the activity's layout, so every id listed here
    // must exist there; the quoted string only labels that error. castView then casts the view to
    // the declared type of the field.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.batchNum, "field 'batchNum'");
    target.batchNum = finder.castView(view, R.id.batchNum, "field 'batchNum'");
    view = finder.findRequiredView(source, R.id.tip4, "field 'tip4'");
    target.tip4 = finder.castView(view, R.id.tip4, "field 'tip4'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.tip3, "field 'tip3'");
    target.tip3 = finder.castView(view, R.id.tip3, "field 'tip3'");
    view = finder.findRequiredView(source, R.id.tip, "field 'tip'");
    target.tip = finder.castView(view, R.id.tip, "field 'tip'");
    view = finder.findRequiredView(source, R.id.yuan, "field 'yuan'");
    target.yuan = finder.castView(view, R.id.yuan, "field 'yuan'");
    view = finder.findRequiredView(source, R.id.num, "field 'num'");
    target.num = finder.castView(view, R.id.num, "field 'num'");
    view = finder.findRequiredView(source, R.id.tip2, "field 'tip2'");
    target.tip2 = finder.castView(view, R.id.tip2, "field 'tip2'");
  }

  @Override
  public void unbind(T target) {
    // Nulls every field that bind set so the activity keeps no reference to its views; this list
    // must stay in step with bind.
    target.title = null;
    target.batchNum = null;
    target.tip4 = null;
    target.time = null;
    target.tip3 = null;
    target.tip = null;
    target.yuan = null;
    target.num = null;
    target.tip2 = null;
  }
}
