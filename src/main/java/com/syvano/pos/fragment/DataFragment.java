/*
 * Shows a web page in an embedded WebView under a titled bar, loading a URL that depends on
 * whether the logged-in user is a manager. Back navigation goes through the page history first.
 * When there is none, the title bar's left button exits the app, while onBackPressed returns false
 * so the caller handles it. Scan results for request code 100 are passed to the WebUtil that owns
 * the page.
 */
package com.syvano.pos.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvano.pos.R;
import com.syvano.pos.cachemanager.LoginManager;
import com.syvano.pos.customview.SimpleTitleBar;
import com.syvano.pos.utils.WebUtil;
import com.syvano.pos.volleyimageco.config.UrlConfig;

public class DataFragment extends BackHandledFragment {

	@Bind(R.id.title)
	SimpleTitleBar title;
	@Bind(R.id.web)
	WebView web;
	@Bind(R.id.progress)
	ProgressBar progress;
	private String mDataUrl;

	private WebUtil mWebUtil;

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_data, null);
		ButterKnife.bind(this, v);
		init();
		return v;
	}
	/**
	 * initTitle and initWeb need the views that ButterKnife.bind set in onCreateView.
	 */
	private void init() {
		initTitle();
		initWeb();
	}
	private void initTitle() {
		title.setTitle("数据");
		title.setLeftTextView(R.mipmap.arrows_left, new SimpleTitleBar.OnLeftButtonClickListener() {
			@Override
			public void onLeftBtnClick(View v) {
				if(web != null && web.canGoBack())
					web.goBack();
				else
					getBaseActivity().exitApp();
			}
		});
	}
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}
	private void initWeb() {
		if(LoginManager.getInstance().isManager()) {
			mDataUrl = UrlConfig.getInstance().getWxBinding();
		} else {
			mDataUrl = UrlConfig.getInstance().getListTrans();
		}
		// WebUtil gets the URL, web view and progress bar together; later scan results go through
		// this same instance.
		mWebUtil = new WebUtil(getActivity(), mDataUrl, web, progress);
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful result for request code 100 is passed on. The scanned text is read
		// from the "result" extra, so data must be non-null in that case.
		if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
                mWebUtil.scanCallbackWithResult(data.getStringExtra("result"));
		}
	}

	@Override
	public boolean onBackPressed() {
		boolean result = false;
		if(web != null && web.canGoBack()) {
			web.goBack();
			result = true;
		}
		
		return result;
	}

	@Override
	public void onDestroyView() {
		// Unbinding clears title, web and progress, so nothing may use them after this point.
		super.onDestroyView();
		ButterKnife.unbind(this);
	}
}
