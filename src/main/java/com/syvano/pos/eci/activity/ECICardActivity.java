/*
 * Carries out an ECI voucher action chosen by the "cardName" intent extra, once ECIUtil confirms
 * the account. The action is one of three: verify a scanned or typed code, open the group-buy web
 * page, or open the voucher-sending screen. For verification it starts CaptureActivity with
 * request 600. onActivityResult then either sends the scanned code to the presenter or goes
 * through AssistCodeActivity for manual entry. Any other outcome ends ECI mode. The presenter is
 * created only after a successful check.
 */
package com.syvano.pos.eci.activity;

import android.content.Intent;
import android.os.Bundle;

import com.syvano.pos.activity.AssistCodeActivity;
import com.syvano.pos.activity.CardActivity;
import com.syvano.pos.activity.WebViewActivity;
import com.syvano.pos.dialog.CustomDialog;
import com.syvano.pos.eci.utils.ECIUtil;
import com.syvano.pos.http.RequestModelFactory;
import com.syvano.pos.presenter.IMainPresenter;
import com.syvano.pos.presenter.impl.MainPresenterImpl;
import com.syvano.pos.utils.IntentUtil;
import com.syvano.pos.volleyimageco.config.UrlConfig;
import com.syvano.pos.zxinglib.activity.CaptureActivity;

/**
 * ECI卡卷相关
 */
public class ECICardActivity extends ECIBaseActivity {

    /**
     * Created in initPresenter after the login succeeds; onActivityResult uses it to send the
     * check-code request.
     */
    private IMainPresenter iMainPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        init();
    }

    private void init() {
        checkAccount();
    }

    private void checkAccount() {
        ECIUtil.checkAccount(new ECIUtil.CheckAccountListener() {
            @Override
            public void loginSuccess() {
                // getIntentData runs before initPresenter, but it only launches other screens.
                // Their results arrive later in onActivityResult, by which time the presenter
                // exists.
                getIntentData();
                initPresenter();
            }

            @Override
            public void loginFalse() {
                finishECI();
            }
        });
    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra becomes the empty default, which matches none of the three names and
            // falls through to the alert.
            String cardName = IntentUtil.getExtra(intent, "cardName", "");
            if ("验证翼码卡券".equals(cardName)) {//验证翼码卡券
                CaptureActivity.toActivityForResult(this, 600);
                return;
            }
            if ("验证团购卡券".equals(cardName)) {//验证团购卡券
                WebViewActivity.toWebActivity(this, UrlConfig.getInstance().getWap_myGroupShop(), "");
                return;
            }
            if ("发送翼码卡券".equals(cardName)) {//发送卡券
                CardActivity.toActivity(this);
                return;
            }

            // An unknown name shows an alert whose confirm ends ECI mode. With a null intent no
            // alert is shown and the activity stays open.
            CustomDialog.alert("请传入正确的卡券名称(例:验证翼码卡券, 验证团购卡券, 发送翼码卡券)", new CustomDialog.OnConfirmListener() {
                @Override
                public void onConfirmListener() {
                    finishECI();
                }
            });
        }
    }


    private void initPresenter() {
        iMainPresenter = new MainPresenterImpl(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 600:
                // The scanned code is read from the extra result2 and built into a scan check-code
                // request.
                if (resultCode == CaptureActivity.RESULT_CODE_SCAN) {
                    String result2 = IntentUtil.getExtra(data, "result2", "");
                    iMainPresenter.requestCheckCode(RequestModelFactory.buildCheckCodeModeForScan(result2));
                    return;
                }
                if (resultCode == CaptureActivity.RESULT_CODE_INPUT) {
                    // Manual entry was chosen in the scanner: AssistCodeActivity opens, and its
                    // result comes back here under ASSIST_CODE.
                    AssistCodeActivity.toActivityForResult(this, AssistCodeActivity.ASSIST_CODE);
                    return;
                }
                // Any other scanner result, such as a cancel, ends ECI mode.
                finishECI();
                break;
            case AssistCodeActivity.ASSIST_CODE:
                if (resultCode == AssistCodeActivity.RESULT_OK) {
                    String result = IntentUtil.getExtra(data, "result", "");
                    iMainPresenter.requestCheckCode(RequestModelFactory.buildCheckCodeModeForInput(result));
                    return;
                }
                // A cancelled or failed manual entry also ends ECI mode. Request codes other than
                // these two are ignored.
                finishECI();
                break;
        }
    }
}
