/*
 * Copies the refund screen's views from the inflated layout into the fragment's fields, and clears
 * them again on unbind. bind looks up each id with findRequiredView, which throws when the id is
 * absent, and then casts the view to the field's type. unbind nulls the same five fields, so the
 * fragment keeps no views once its view is gone.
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

public class SHHSRefundFragment$$ViewBinder<T extends com.syvano.pos.fragment.SHHSRefundFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field description only labels the error raised when a lookup or cast fails for
    // this id.
    view = finder.findRequiredView(source, R.id.rlTime, "field 'rlTime'");
    target.rlTime = finder.<RelativeLayout>castView(view, R.id.rlTime, "field 'rlTime'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.<TextView>castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.etReferenceNo, "field 'etReferenceNo'");
    target.etReferenceNo = finder.<ClearEditText>castView(view, R.id.etReferenceNo, "field 'etReferenceNo'");
    view = finder.findRequiredView(source, R.id.llRefund, "field 'llRefund'");
    target.llRefund = finder.<LinearLayout>castView(view, R.id.llRefund, "field 'llRefund'");
    view = finder.findRequiredView(source, R.id.keyboard, "field 'keyboard'");
    target.keyboard = finder.<KeyboardView>castView(view, R.id.keyboard, "field 'keyboard'");
  }

  @Override
  public void unbind(T target) {
    // Reached through ButterKnife.unbind in the fragment's onDestroyView, after which these fields
    // must not be used.
    target.rlTime = null;
    target.tvTime = null;
    target.etReferenceNo = null;
    target.llRefund = null;
    target.keyboard = null;
  }
}
