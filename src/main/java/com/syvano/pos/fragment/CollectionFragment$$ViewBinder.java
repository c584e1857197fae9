/*
 * Looks up each view of the collection screen by id in the given source and stores it in the
 * matching field of a CollectionFragment, then clears those fields again on unbind.
 * findRequiredView is given a description of each field for its error message. castView converts
 * the view to the field's declared type, so each id must exist in the layout and match the type of
 * its field.
 */
package com.syvano.pos.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.syvano.pos.R;

public class CollectionFragment$$ViewBinder<T extends com.syvano.pos.fragment.CollectionFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Assigns fourteen fields in a fixed order: the amount field first, then the keypad buttons. The
   * single local view is reused for every lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etCollectionMoney, "field 'etCollectionMoney'");
    target.etCollectionMoney = finder.castView(view, R.id.etCollectionMoney, "field 'etCollectionMoney'");
    view = finder.findRequiredView(source, R.id.btn_1, "field 'btn_1'");
    target.btn_1 = finder.castView(view, R.id.btn_1, "field 'btn_1'");
    view = finder.findRequiredView(source, R.id.btn_2, "field 'btn_2'");
    target.btn_2 = finder.castView(view, R.id.btn_2, "field 'btn_2'");
    view = finder.findRequiredView(source, R.id.btn_3, "field 'btn_3'");
    target.btn_3 = finder.castView(view, R.id.btn_3, "field 'btn_3'");
    view = finder.findRequiredView(source, R.id.btn_4, "field 'btn_4'");
    target.btn_4 = finder.castView(view, R.id.btn_4, "field 'btn_4'");
    view = finder.findRequiredView(source, R.id.btn_5, "field 'btn_5'");
    target.btn_5 = finder.castView(view, R.id.btn_5, "field 'btn_5'");
    view = finder.findRequiredView(source, R.id.btn_6, "field 'btn_6'");
    target.btn_6 = finder.castView(view, R.id.btn_6, "field 'btn_6'");
    view = finder.findRequiredView(source, R.id.btn_7, "field 'btn_7'");
    target.btn_7 = finder.castView(view, R.id.btn_7, "field 'btn_7'");
    view = finder.findRequiredView(source, R.id.btn_8, "field 'btn_8'");
    target.btn_8 = finder.castView(view, R.id.btn_8, "field 'btn_8'");
    view = finder.findRequiredView(source, R.id.btn_9, "field 'btn_9'");
    target.btn_9 = finder.castView(view, R.id.btn_9, "field 'btn_9'");
    view = finder.findRequiredView(source, R.id.btn_point, "field 'btn_point'");
    target.btn_point = finder.castView(view, R.id.btn_point, "field 'btn_point'");
    view = finder.findRequiredView(source, R.id.btn_0, "field 'btn_0'");
    target.btn_0 = finder.castView(view, R.id.btn_0, "field 'btn_0'");
    // btn_delect is declared as a LongClickButton in the fragment, so castView here yields that
    // subclass rather than a plain Button.
    view = finder.findRequiredView(source, R.id.btn_delect, "field 'btn_delect'");
    target.btn_delect = finder.castView(view, R.id.btn_delect, "field 'btn_delect'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm'");
    target.btn_confirm = finder.castView(view, R.id.btn_confirm, "field 'btn_confirm'");
  }

  /**
   * Nulls the same fourteen fields that bind sets, so the fragment keeps no references into a view
   * hierarchy that is gone.
   */
  @Override public void unbind(T target) {
    target.etCollectionMoney = null;
    target.btn_1 = null;
    target.btn_2 = null;
    target.btn_3 = null;
    target.btn_4 = null;
    target.btn_5 = null;
    target.btn_6 = null;
    target.btn_7 = null;
    target.btn_8 = null;
    target.btn_9 = null;
    target.btn_point = null;
    target.btn_0 = null;
    target.btn_delect = null;
    target.btn_confirm = null;
  }
}
