/*
 * Copies the revocation screen's views from the inflated layout into the fragment's fields, and
 * clears them again on unbind. bind requires every id to exist, including the views for both
 * channels that the fragment later hides, and throws when one is missing. unbind nulls the same
 * eleven fields. The fragment only shows and hides these views; bind and unbind never change
 * visibility.
 */
package com.syvano.pos.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syvano.pos.R;
import com.syvano.pos.customview.ClearEditText;
import com.syvano.pos.customview.KeyboardView;

public class SHHSRevocationFragment$$ViewBinder<T extends com.syvano.pos.fragment.SHHSRevocationFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is followed by a cast to the field's declared type; a layout view of another
    // type fails the cast.
    view = finder.findRequiredView(source, R.id.etBatchNum, "field 'etBatchNum'");
    target.etBatchNum = finder.<ClearEditText>castView(view, R.id.etBatchNum, "field 'etBatchNum'");
    view = finder.findRequiredView(source, R.id.etTraceNo, "field 'etTraceNo'");
    target.etTraceNo = finder.<ClearEditText>castView(view, R.id.etTraceNo, "field 'etTraceNo'");
    view = finder.findRequiredView(source, R.id.llRevocation, "field 'llRevocation'");
    target.llRevocation = finder.<LinearLayout>castView(view, R.id.llRevocation, "field 'llRevocation'");
    view = finder.findRequiredView(source, R.id.keyboard, "field 'keyboard'");
    target.keyboard = finder.<KeyboardView>castView(view, R.id.keyboard, "field 'keyboard'");
    view = finder.findRequiredView(source, R.id.etReferenceNo, "field 'etReferenceNo'");
    target.etReferenceNo = finder.<ClearEditText>castView(view, R.id.etReferenceNo, "field 'etReferenceNo'");
    view = finder.findRequiredView(source, R.id.view_guotong1, "field 'view_guotong1'");
    // No cast is needed because the field is declared as a plain View.
    target.view_guotong1 = view;
    // The description uses the field name viewHuashi4, not the id name, so errors report the
    // field.
    view = finder.findRequiredView(source, R.id.view_huashi4, "field 'viewHuashi4'");
    target.viewHuashi4 = finder.<TextView>castView(view, R.id.view_huashi4, "field 'viewHuashi4'");
    view = finder.findRequiredView(source, R.id.view_huashi3, "field 'viewHuashi3'");
    target.viewHuashi3 = finder.<RelativeLayout>castView(view, R.id.view_huashi3, "field 'viewHuashi3'");
    view = finder.findRequiredView(source, R.id.view_huashi2, "field 'viewHuashi2'");
    target.viewHuashi2 = finder.<TextView>castView(view, R.id.view_huashi2, "field 'viewHuashi2'");
    view = finder.findRequiredView(source, R.id.view_huashi1, "field 'viewHuashi1'");
    target.viewHuashi1 = finder.<RelativeLayout>castView(view, R.id.view_huashi1, "field 'viewHuashi1'");
    view = finder.findRequiredView(source, R.id.view_guotong2, "field 'viewGuotong2'");
    target.viewGuotong2 = finder.<RelativeLayout>castView(view, R.id.view_guotong2, "field 'viewGuotong2'");
  }

  @Override
  public void unbind(T target) {
    // All eleven fields set in bind are cleared here, so none keeps a reference to the destroyed
    // view.
    target.etBatchNum = null;
    target.etTraceNo = null;
    target.llRevocation = null;
    target.keyboard = null;
    target.etReferenceNo = null;
    target.view_guotong1 = null;
    target.viewHuashi4 = null;
    target.viewHuashi3 = null;
    target.viewHuashi2 = null;
    target.viewHuashi1 = null;
    target.viewGuotong2 = null;
  }
}
