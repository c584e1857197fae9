/*
 * Declares the operations that the H5 page's JavaScript interface relies on: scanning, several
 * kinds of printing, printer and Bluetooth setup, loading a URL into a WebView with a progress
 * bar, downloads, recharge, navigation, and forwarding of activity results and location data. Only
 * getAppInfo and getPrintStatus hand a string back to the caller; every other method returns
 * nothing.
 */
package com.syvano.pos.presenter;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * 功能：JS接口Presenter接口
             该类统一管理H5页面JS接口的实现
 */
public interface IWebPresenter {

    void startScan();

    void backLogin();

    void printReceipts(String jsonStr);

    void printJsonNote(String jsonStr);

    void setBlueTooth();

    String getAppInfo();

    void serviceList();

    void printString(String printData);

    void printSetting(String ip, String port);

    String getPrintStatus();

    void loadUrl(String qrCode, WebView mWebView, ProgressBar pb);

    void printQrcode(String content);

    void tuangouCard(String content);

    void showDownloadDialog(String url);

    void recharge(String cardcode, String passportname, String unionid);

    void scanCallbackWithResult(String content);

    void goback();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onSaveLocation(String json);

    void onActivateFinish(String result);

}
