/*
 * ButterKnife binder for RefundOrRevocationFragment. bind looks up each of four layout ids in the
 * source, casts the view and stores it in the matching package-visible field of the fragment.
 * unbind sets the same four fields back to null. The fragment then holds no views after its view
 * is destroyed.
 */
package com.syvano.pos.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syvano.pos.R;
import com.syvano.pos.customview.ClearEditText;

public class RefundOrRevocationFragment$$ViewBinder<T extends RefundOrRevocationFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView throws rather than returning null when the id is absent. So bind either
        // sets every field or stops with an error naming the field it could not find.
        view = finder.findRequiredView(source, R.id.rgTab, "field 'rgTab'");
        target.rgTab = (RadioGroup) finder.castView(view, R.id.rgTab, "field 'rgTab'");
        view = finder.findRequiredView(source, R.id.etBatch, "field 'etBatch'");
        target.etBatch = (ClearEditText) finder.castView(view, R.id.etBatch, "field 'etBatch'");
        view = finder.findRequiredView(source, R.id.tvRevocationTips, "field 'tvRevocationTips'");
        target.tvRevocationTips = (TextView) finder.castView(view, R.id.tvRevocationTips, "field 'tvRevocationTips'");
        view = finder.findRequiredView(source, R.id.btn, "field 'btn'");
        target.btn = (Button) finder.castView(view, R.id.btn, "field 'btn'");
    }

    @Override
    public void unbind(T target) {
        target.rgTab = null;
        target.etBatch = null;
        target.tvRevocationTips = null;
        target.btn = null;
    }
}
