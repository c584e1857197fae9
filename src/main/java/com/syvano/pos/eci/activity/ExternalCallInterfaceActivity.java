/*
 * Entry point for an outside caller: after an account check it opens the screen named by the
 * "name" extra and, for card-voucher verification, submits the scanned or typed code. onCreate
 * reads the name, creates the presenter and then calls ECIUtil.checkAccount. On success the name
 * picks one target activity; on failure finishECI is called. Only voucher verification is started
 * for a result, which onActivityResult turns into a check-code request through the presenter,
 * possibly after a detour to manual entry.
 */
package com.syvano.pos.eci.activity;

import android.content.Intent;
import android.os.Bundle;

import com.syvano.pos.activity.AssistCodeActivity;
import com.syvano.pos.activity.BarCodePayActivity;
import com.syvano.pos.activity.CardActivity;
import com.syvano.pos.activity.SHHSPaymentActivity;
import com.syvano.pos.activity.WebViewActivity;
import com.syvano.pos.eci.utils.ECIUtil;
import com.syvano.pos.http.RequestModelFactory;
import com.syvano.pos.presenter.IMainPresenter;
import com.syvano.pos.presenter.impl.MainPresenterImpl;
import com.syvano.pos.utils.IntentUtil;
import com.syvano.pos.utils.ToastUtil;
import com.syvano.pos.volleyimageco.config.UrlConfig;
import com.syvano.pos.zxinglib.activity.CaptureActivity;

/**
 * 外接接口(起始界面)
 */
public class ExternalCallInterfaceActivity extends ECIBaseActivity {
	/**
	 * Each option has a digit code and a Chinese name, and the caller may pass either one as
	 * "name".
	 */
	private static final String BARCODE_PAY_1 = "1";
	private static final String BARCODE_PAY_2 = "条码支付";
	private static final String BANKCARD_PAY_1 = "2";
	private static final String BANKCARD_PAY_2 = "银行卡支付";
	private static final String VERIFY_SYVANO_CARD_1 = "4";
	private static final String VERIFY_SYVANO_CARD_2 = "验证翼码卡券";
	private static final String SEND_SYVANO_CARD_1 = "6";
	private static final String SEND_SYVANO_CARD_2 = "发送翼码卡券";
	private static final String VERIFY_GROUP_BUYING_CARD_1 = "5";
	private static final String VERIFY_GROUP_BUYING_CARD_2 = "验证团购卡券";
	private static final String APP_STORE_1 = "7";
	private static final String APP_STORE_2 = "应用市场";
	private String mName;
	private IMainPresenter iMainPresenter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}

	private void init() {
		getIntentData();
		// The presenter is created before checkAccount so it already exists when onActivityResult
		// uses it.
		initPresenter();
		checkAccount();
	}

	private void getIntentData() {
		Intent intent = getIntent();
		if (intent != null) {
			mName = (String) IntentUtil.getExtra(intent, "name", "");
		}
	}

	private void initPresenter() {
		iMainPresenter = new MainPresenterImpl(this);
	}

	private void checkAccount() {
		ECIUtil.checkAccount(new ECIUtil.CheckAccountListener() {

			@Override
			public void loginSuccess() {
				// An unrecognised name only shows a toast, and this activity stays open.
				if (BARCODE_PAY_1.equals(mName) || BARCODE_PAY_2.equals(mName)) {
					BarCodePayActivity.toActivity(ExternalCallInterfaceActivity.this);
				} else if (BANKCARD_PAY_1.equals(mName) || BANKCARD_PAY_2.equals(mName)) {
					SHHSPaymentActivity.toActivity(ExternalCallInterfaceActivity.this);
				} else if (VERIFY_SYVANO_CARD_1.equals(mName) || VERIFY_SYVANO_CARD_2.equals(mName)) {
					// 600 is the request code matched by the second case in onActivityResult.
					CaptureActivity.toActivityForResult(ExternalCallInterfaceActivity.this, 600);
				} else if (SEND_SYVANO_CARD_1.equals(mName) || SEND_SYVANO_CARD_2.equals(mName)) {
					CardActivity.toActivity(ExternalCallInterfaceActivity.this);
				} else if (VERIFY_GROUP_BUYING_CARD_1.equals(mName) || VERIFY_GROUP_BUYING_CARD_2.equals(mName)) {
					WebViewActivity.toWebActivity(ExternalCallInterfaceActivity.this, UrlConfig.getInstance().getWap_myGroupShop(), "");
				} else if (APP_STORE_1.equals(mName) || APP_STORE_2.equals(mName)) {
					// 跳转H5应用市场
					WebViewActivity.toWebActivity(ExternalCallInterfaceActivity.this, UrlConfig.getInstance().getWcapp(), "应用推荐");
				} else {
					ToastUtil.showToast("请传入正确的name(例:条码支付、 银行卡支付等等)");
				}
			}

			@Override
			public void loginFalse() {
				finishECI();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A scan result sends extra "result2" as a scan check, while a request for manual entry
		// opens AssistCodeActivity, whose result sends extra "result" as a typed check. Cancelling
		// either screen, or any other result code, calls finishECI. Results for other request
		// codes are ignored.
		switch (requestCode) {
			// 手输
			case AssistCodeActivity.ASSIST_CODE:
				if (resultCode == AssistCodeActivity.RESULT_OK) {
					iMainPresenter.requestCheckCode(RequestModelFactory.buildCheckCodeModeForInput((String) IntentUtil.getExtra(data, "result", "")));
				} else {
					finishECI();
				}
				break;
			// 扫码
			case 600:
				if (resultCode == CaptureActivity.RESULT_CODE_SCAN) {
					iMainPresenter.requestCheckCode(RequestModelFactory.buildCheckCodeModeForScan((String) IntentUtil.getExtra(data, "result2", "")));
				} else if (resultCode == CaptureActivity.RESULT_CODE_INPUT) {
					// 扫码失败, 改为手输
					AssistCodeActivity.toActivityForResult(ExternalCallInterfaceActivity.this, AssistCodeActivity.ASSIST_CODE);
				} else {
					finishECI();
				}
				break;
			default:
				break;
		}
	}
}
