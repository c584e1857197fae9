/*
 * Assigns the splash image and the version text view from SplashActivity's layout to splashIv and
 * textView. Each lookup throws if its id is missing, and unbind nulls both fields. No listeners
 * are attached.
 */
package com.syvano.pos.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syvano.pos.R;

public class SplashActivity$$ViewBinder<T extends SplashActivity>
    implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.splash_iv, "field 'splashIv'");
        target.splashIv = finder.castView(view, R.id.splash_iv, "field 'splashIv'");
        view = finder.findRequiredView(source, R.id.splash_tv, "field 'textView'");
        target.textView = finder.castView(view, R.id.splash_tv, "field 'textView'");
    }

    @Override
    public void unbind(T target) {
        target.splashIv = null;
        target.textView = null;
    }
}
