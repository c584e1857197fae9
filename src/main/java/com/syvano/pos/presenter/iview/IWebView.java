/*
 * Declares the single callback a web screen's presenter uses to ask that screen to close.
 */
package com.syvano.pos.presenter.iview;

public interface IWebView {

    void finishActivity();

}
