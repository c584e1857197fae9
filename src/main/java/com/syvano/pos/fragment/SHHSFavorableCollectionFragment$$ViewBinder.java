/*
 * Copies the five views of the discounted-collection layout into the matching fragment fields.
 * bind looks each one up by id as a required view and casts it to the field's type. unbind nulls
 * the same five fields.
 */
package com.syvano.pos.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.syvano.pos.R;

public class SHHSFavorableCollectionFragment$$ViewBinder<T extends SHHSFavorableCollectionFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The id and the quoted field name are passed together, so a missing or wrongly typed view
        // can be reported by field name.
        view = finder.findRequiredView(source, R.id.tvNonDiscount, "field 'tvNonDiscount'");
        target.tvNonDiscount = finder.castView(view, R.id.tvNonDiscount, "field 'tvNonDiscount'");
        view = finder.findRequiredView(source, R.id.etAllNum, "field 'etAllNum'");
        target.etAllNum = finder.castView(view, R.id.etAllNum, "field 'etAllNum'");
        view = finder.findRequiredView(source, R.id.etOtherNum, "field 'etOtherNum'");
        target.etOtherNum = finder.castView(view, R.id.etOtherNum, "field 'etOtherNum'");
        view = finder.findRequiredView(source, R.id.llCollection, "field 'llCollection'");
        target.llCollection = finder.castView(view, R.id.llCollection, "field 'llCollection'");
        view = finder.findRequiredView(source, R.id.keyboard, "field 'keyboard'");
        target.keyboard = finder.castView(view, R.id.keyboard, "field 'keyboard'");
    }

    @Override
    public void unbind(final T target) {
        target.tvNonDiscount = null;
        target.etAllNum = null;
        target.etOtherNum = null;
        target.llCollection = null;
        target.keyboard = null;
    }
}
