/*
 * Connects the annotated fields of AddIntegralActivity to the views of its inflated layout, wires
 * the print button to the activity, and clears the same fields again on unbind. bind looks up each
 * view by resource id through the Finder, casts it to the field's declared type and stores it on
 * the target. unbind nulls the thirteen fields it set. bind has to run after the content view is
 * set, because every lookup here is required and throws when the id is missing from the layout.
 */
package com.syvano.pos.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvano.pos.R;
import com.syvano.pos.customview.SimpleTitleBar;

public class AddIntegralActivity$$ViewBinder<T extends AddIntegralActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted description is used only in the exception message when the view is missing or
        // has the wrong type. Here the view has to be a SimpleTitleBar.
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.tvIntegralChangeNumber, "field 'tvIntegralChangeNumber'");
        target.tvIntegralChangeNumber = finder.castView(view, R.id.tvIntegralChangeNumber, "field 'tvIntegralChangeNumber'");
        view = finder.findRequiredView(source, R.id.tvMemberID, "field 'tvMemberID'");
        target.tvMemberID = finder.castView(view, R.id.tvMemberID, "field 'tvMemberID'");
        view = finder.findRequiredView(source, R.id.tvMemberName, "field 'tvMemberName'");
        target.tvMemberName = finder.castView(view, R.id.tvMemberName, "field 'tvMemberName'");
        view = finder.findRequiredView(source, R.id.tvMemberPhone, "field 'tvMemberPhone'");
        target.tvMemberPhone = finder.castView(view, R.id.tvMemberPhone, "field 'tvMemberPhone'");
        view = finder.findRequiredView(source, R.id.tvConsumptionAmount, "field 'tvConsumptionAmount'");
        target.tvConsumptionAmount = finder.castView(view, R.id.tvConsumptionAmount, "field 'tvConsumptionAmount'");
        // The layout id is spelled tvcardType in lower case, while the field is tvCardType. If
        // either one is renamed without the other, this lookup no longer matches.
        view = finder.findRequiredView(source, R.id.tvcardType, "field 'tvCardType'");
        target.tvCardType = finder.castView(view, R.id.tvcardType, "field 'tvCardType'");
        view = finder.findRequiredView(source, R.id.tvResidualIntegral, "field 'tvResidualIntegral'");
        target.tvResidualIntegral = finder.castView(view, R.id.tvResidualIntegral, "field 'tvResidualIntegral'");
        view = finder.findRequiredView(source, R.id.tvSerialNumber, "field 'tvSerialNumber'");
        target.tvSerialNumber = finder.castView(view, R.id.tvSerialNumber, "field 'tvSerialNumber'");
        view = finder.findRequiredView(source, R.id.tvTradTime, "field 'tvTradTime'");
        target.tvTradTime = finder.castView(view, R.id.tvTradTime, "field 'tvTradTime'");
        view = finder.findRequiredView(source, R.id.tvTerminalNumber, "field 'tvTerminalNumber'");
        target.tvTerminalNumber = finder.castView(view, R.id.tvTerminalNumber, "field 'tvTerminalNumber'");
        view = finder.findRequiredView(source, R.id.tvStoreName, "field 'tvStoreName'");
        target.tvStoreName = finder.castView(view, R.id.tvStoreName, "field 'tvStoreName'");
        view = finder.findRequiredView(source, R.id.tvOperator, "field 'tvOperator'");
        target.tvOperator = finder.castView(view, R.id.tvOperator, "field 'tvOperator'");
        // The print button is looked up only to attach a listener and no field holds it, so unbind
        // has nothing of its to clear.
        view = finder.findRequiredView(source, R.id.btnPrint, "method 'onClick'");
        // DebouncingOnClickListener ignores further clicks until the main thread has run once
        // after the first click, so a rapid double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // After unbind, any access to these fields throws NullPointerException, so nothing may
        // touch them once the views are released.
        target.title = null;
        target.tvIntegralChangeNumber = null;
        target.tvMemberID = null;
        target.tvMemberName = null;
        target.tvMemberPhone = null;
        target.tvConsumptionAmount = null;
        target.tvCardType = null;
        target.tvResidualIntegral = null;
        target.tvSerialNumber = null;
        target.tvTradTime = null;
        target.tvTerminalNumber = null;
        target.tvStoreName = null;
        target.tvOperator = null;
    }
}
