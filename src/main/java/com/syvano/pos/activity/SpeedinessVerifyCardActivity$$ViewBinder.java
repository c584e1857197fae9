/*
 * Wires SpeedinessVerifyCardActivity's title bar, content text and amount picker into its fields,
 * and routes taps on btn to its onClick. bind must run after the layout is set. unbind nulls the
 * three fields so the activity keeps no view references afterwards.
 */
package com.syvano.pos.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvano.pos.R;
import com.syvano.pos.customview.AmountView;
import com.syvano.pos.customview.SimpleTitleBar;

public class SpeedinessVerifyCardActivity$$ViewBinder<T extends SpeedinessVerifyCardActivity>
    implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // findRequiredView throws if the id is absent from the current layout, and castView casts
        // to the field's declared type, so removing or retyping one of these views fails here at
        // bind time.
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
        target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
        view = finder.findRequiredView(source, R.id.amount_view, "field 'amountView'");
        target.amountView = finder.castView(view, R.id.amount_view, "field 'amountView'");
        // The button is only looked up to attach the listener and is never stored, which is why
        // unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.btn, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.title = null;
        target.tvContent = null;
        target.amountView = null;
    }
}
