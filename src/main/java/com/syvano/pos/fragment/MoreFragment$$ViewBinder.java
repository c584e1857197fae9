/*
 * Connects MoreFragment's thirteen bound fields to views in its layout, and routes clicks from
 * seven views to the fragment's single onClick when ButterKnife binds the fragment. Every lookup
 * goes through findRequiredView, so a missing id aborts binding, and the quoted description
 * appears in the message. Clicks pass through ButterKnife's DebouncingOnClickListener, which
 * ignores further clicks that arrive in quick succession, so a fast double tap opens one page or
 * popup. unbind clears only the fields; the click listeners stay on their views.
 */
package com.syvano.pos.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvano.pos.R;

public class MoreFragment$$ViewBinder<T extends MoreFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local variable is reused for every lookup. Each click listener is attached right
        // after its own view is found, before the variable is overwritten.
        View view;
        view = finder.findRequiredView(source, R.id.ivAvatar, "field 'ivAvatar'");
        target.ivAvatar = finder.castView(view, R.id.ivAvatar, "field 'ivAvatar'");
        view = finder.findRequiredView(source, R.id.tvNameMore, "field 'tvNameMore'");
        target.tvNameMore = finder.castView(view, R.id.tvNameMore, "field 'tvNameMore'");
        view = finder.findRequiredView(source, R.id.tvPostId, "field 'tvPostId'");
        target.tvPostId = finder.castView(view, R.id.tvPostId, "field 'tvPostId'");
        view = finder.findRequiredView(source, R.id.tvStoreName, "field 'tvStoreName'");
        target.tvStoreName = finder.castView(view, R.id.tvStoreName, "field 'tvStoreName'");
        view = finder.findRequiredView(source, R.id.llMoney, "field 'llMoney'");
        target.llMoney = finder.castView(view, R.id.llMoney, "field 'llMoney'");
        view = finder.findRequiredView(source, R.id.tvBalance, "field 'tvBalance'");
        target.tvBalance = finder.castView(view, R.id.tvBalance, "field 'tvBalance'");
        view = finder.findRequiredView(source, R.id.tvWangCoinNum, "field 'tvWangCoinNum'");
        target.tvWangCoinNum = finder.castView(view, R.id.tvWangCoinNum, "field 'tvWangCoinNum'");
        view = finder.findRequiredView(source, R.id.llPostId, "field 'llPostId'");
        target.llPostId = finder.castView(view, R.id.llPostId, "field 'llPostId'");
        view = finder.findRequiredView(source, R.id.llStoreName, "field 'llStoreName'");
        target.llStoreName = finder.castView(view, R.id.llStoreName, "field 'llStoreName'");
        view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
        // This view is both a field and a click source, so the description names both. The error
        // text for a missing id therefore mentions each of them.
        view = finder.findRequiredView(source, R.id.llTofriend, "field 'llToFriend' and method 'onClick'");
        // The layout id is spelled llTofriend and the field llToFriend; the binding matches on the
        // id, not the field name.
        target.llToFriend = finder.castView(view, R.id.llTofriend, "field 'llToFriend'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on unchanged so the fragment's onClick can switch on
                // its id.
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.vTofriend, "field 'vToFriend'");
        // The field is declared as a plain View, so no cast is done here.
        target.vToFriend = view;
        view = finder.findRequiredView(source, R.id.red, "field 'red'");
        target.red = finder.castView(view, R.id.red, "field 'red'");
        // rlMyAccount and the views after it are click sources with no field. The lookup result is
        // used only to attach the listener.
        view = finder.findRequiredView(source, R.id.rlMyAccount, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.llCard, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.llApps, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.llHelp, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.llContactUs, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.llSetting, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the thirteen fields are cleared here. The seven listeners set in bind remain attached
     * to their views.
     */
    @Override
    public void unbind(T target) {
        target.ivAvatar = null;
        target.tvNameMore = null;
        target.tvPostId = null;
        target.tvStoreName = null;
        target.llMoney = null;
        target.tvBalance = null;
        target.tvWangCoinNum = null;
        target.llPostId = null;
        target.llStoreName = null;
        target.tvName = null;
        target.llToFriend = null;
        target.vToFriend = null;
        target.red = null;
    }
}
