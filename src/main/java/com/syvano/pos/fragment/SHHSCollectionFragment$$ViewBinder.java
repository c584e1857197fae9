/*
 * Copies three views of the collection layout into the matching fragment fields. bind looks each
 * one up by id as a required view, casts it to the field's type and assigns it. unbind sets the
 * same three fields back to null.
 */
package com.syvano.pos.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.syvano.pos.R;

public class SHHSCollectionFragment$$ViewBinder<T extends SHHSCollectionFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.etAllNum, "field 'etAllNum'");
        target.etAllNum = finder.castView(view, R.id.etAllNum, "field 'etAllNum'");
        view = finder.findRequiredView(source, R.id.llCollection, "field 'llCollection'");
        target.llCollection = finder.castView(view, R.id.llCollection, "field 'llCollection'");
        view = finder.findRequiredView(source, R.id.keyboard, "field 'keyboard'");
        target.keyboard = finder.castView(view, R.id.keyboard, "field 'keyboard'");
    }

    @Override
    public void unbind(final T target) {
        target.etAllNum = null;
        target.llCollection = null;
        target.keyboard = null;
    }
}
