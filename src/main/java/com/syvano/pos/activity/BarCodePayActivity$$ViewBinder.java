/*
 * Binds the only annotated field of BarCodePayActivity, the title bar, to the layout view with id
 * title and nulls it on unbind. The lookup is required, so a layout without that id fails at bind
 * time.
 */
package com.syvano.pos.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.syvano.pos.R;
import com.syvano.pos.customview.SimpleTitleBar;

public class BarCodePayActivity$$ViewBinder<T extends BarCodePayActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
    }

    @Override
    public void unbind(T target) {
        target.title = null;
    }
}
