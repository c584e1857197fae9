/*
 * Binds the title bar, input field, confirm button and custom keyboard of AssistCodeActivity to
 * their layout views by id, and nulls the four fields on unbind. Every lookup is required, so the
 * layout must contain all four ids or bind throws.
 */
package com.syvano.pos.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.syvano.pos.R;
import com.syvano.pos.customview.ClearEditText;
import com.syvano.pos.customview.KeyboardView;
import com.syvano.pos.customview.SimpleTitleBar;

public class AssistCodeActivity$$ViewBinder<T extends AssistCodeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.et, "field 'et'");
        target.et = finder.castView(view, R.id.et, "field 'et'");
        view = finder.findRequiredView(source, R.id.btn, "field 'btn'");
        target.btn = finder.castView(view, R.id.btn, "field 'btn'");
        // The cast target is the app's own KeyboardView from the customview package, not the
        // platform class. The layout view with this id must be of that class.
        view = finder.findRequiredView(source, R.id.keyboard, "field 'keyboard'");
        target.keyboard = finder.castView(view, R.id.keyboard, "field 'keyboard'");
    }

    @Override
    public void unbind(T target) {
        target.title = null;
        target.et = null;
        target.btn = null;
        target.keyboard = null;
    }
}
