/*
 * Attaches the refund/revocation fragment's four bound views to its fields when ButterKnife binds
 * it, and clears them on unbind. Each lookup uses findRequiredView, so if the layout lacks one of
 * these ids, binding fails and the quoted field name appears in the error message instead of a
 * field being left null.
 */
package com.syvano.pos.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syvano.pos.R;
import com.syvano.pos.customview.ClearEditText;

public class BarCodePayRefundOrRevocationFragment$$ViewBinder<T extends BarCodePayRefundOrRevocationFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rgTab, "field 'rgTab'");
        target.rgTab = finder.castView(view, R.id.rgTab, "field 'rgTab'");
        view = finder.findRequiredView(source, R.id.etBatch, "field 'etBatch'");
        target.etBatch = finder.castView(view, R.id.etBatch, "field 'etBatch'");
        view = finder.findRequiredView(source, R.id.tvRevocationTips, "field 'tvRevocationTips'");
        target.tvRevocationTips = finder.castView(view, R.id.tvRevocationTips, "field 'tvRevocationTips'");
        view = finder.findRequiredView(source, R.id.btn, "field 'btn'");
        target.btn = finder.castView(view, R.id.btn, "field 'btn'");
    }

    /**
     * Reached through ButterKnife.unbind in the fragment's onDestroyView, so the fragment stops
     * holding views from the destroyed layout.
     */
    @Override
    public void unbind(T target) {
        target.rgTab = null;
        target.etBatch = null;
        target.tvRevocationTips = null;
        target.btn = null;
    }
}
