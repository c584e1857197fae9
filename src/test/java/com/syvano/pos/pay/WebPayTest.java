/*
 * Tests the calls the H5 pages make into the app through SyvanoJsBridge. The tests get the
 * WebPresenterImpl registered on the page's WebView and call it directly, rather than running page
 * script. App-pay top-up goes through the PayTask stub, whose static answer decides the outcome.
 * QR top-up shows a payment code whose URL, once opened, makes the test server count the order as
 * paid. The group-buy test scans or types a coupon code and hands the result screens back by hand.
 */
package com.syvano.pos.pay;

import android.content.Intent;
import android.webkit.WebView;

import com.alipay.sdk.app.PayTask;
import com.syvano.pos.R;
import com.syvano.pos.TestSupport;
import com.syvano.pos.activity.AssistCodeActivity;
import com.syvano.pos.activity.MainActivity;
import com.syvano.pos.activity.PaymentCodeActivity;
import com.syvano.pos.activity.SpeedinessVerifyCardActivity;
import com.syvano.pos.activity.TuangouCardDetailsActivity;
import com.syvano.pos.activity.WebViewActivity;
import com.syvano.pos.cachemanager.LoginManager;
import com.syvano.pos.presenter.impl.WebPresenterImpl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.InputStream;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The H5 pages' calls into the app: account top-up (app pay or QR) and group-buy coupons. */
@RunWith(RobolectricTestRunner.class)
public class WebPayTest {

    @After
    public void notPaid() {
        // PayTask.answer is static and carries over from one test to the next, so each test ends
        // with the cancelled answer back in place.
        PayTask.answer = "resultStatus={6001};memo={用户中途取消};result={}";
    }

    /** The JS bridge of the page shown (what the page's script calls). */
    private static WebPresenterImpl bridge(WebViewActivity web) {
        // The name must match the one the app registers with the WebView. Any other name gives
        // null here, and the test then fails at the first bridge call.
        return (WebPresenterImpl) shadowOf((WebView) web.findViewById(R.id.web)).getJavascriptInterface("SyvanoJsBridge");
    }

    private static WebViewActivity accountPage(MainActivity main) {
        TestSupport.click(main.findViewById(R.id.rb_more));
        TestSupport.click(main.findViewById(R.id.rlMyAccount));
        return TestSupport.next(main, WebViewActivity.class);
    }

    private static String client() {
        // The client_id comes from the login info the app stored.
        return String.valueOf(LoginManager.getInstance().getManagerLoginInfoModel().getClient_id());
    }

    @Test
    public void appPayTopUpShowsTheOutcome() {
        MainActivity main = PayFlow.manager("13952000031");
        WebViewActivity web = accountPage(main);
        // The account page shows no native title bar.
        assertFalse(web.findViewById(R.id.title).isShown());
        // Type 1 is app pay. With the default 6001 answer the top-up fails. After the 9000 answer
        // it succeeds, and the balance on the test server still reads 0.00.
        bridge(web).recharge(client(), "50", "1");
        assertEquals("抱歉,本次充值失败|", PayFlow.alert());
        PayFlow.confirmAlert();
        PayTask.answer = "resultStatus={9000};memo={};result={}";
        bridge(web).recharge(client(), "50", "1");
        assertEquals("成功充值50元|余额0.00元", PayFlow.alert());
    }

    @Test
    public void qrTopUpIsPaidWhenTheCustomerOpensIt() throws Exception {
        MainActivity main = PayFlow.manager("13952000032");
        WebViewActivity web = accountPage(main);
        // Type 2 opens PaymentCodeActivity instead of calling PayTask.
        bridge(web).recharge(client(), "80", "2");
        PaymentCodeActivity qr = TestSupport.next(web, PaymentCodeActivity.class);
        assertNotNull(shadowOf(((android.widget.ImageView) qr.findViewById(R.id.ivPaymentCode)).getDrawable()));
        // Asking for the result before the code is opened reports a failure.
        TestSupport.click(qr.findViewById(R.id.tvResult));
        assertEquals("抱歉,本次充值失败|", PayFlow.alert());
        PayFlow.confirmAlert();
        // The test server counts the top-up as paid once the payment_code URL is opened and read,
        // so the next result shows a balance of 80.00.
        try (InputStream in = new URL(qr.getIntent().getStringExtra("payment_code")).openStream()) {
            in.read();
        }
        TestSupport.click(qr.findViewById(R.id.tvResult));
        assertEquals("成功充值80元|余额80.00元", PayFlow.alert());
    }

    @Test
    public void groupCouponOfSeveralUsesAsksHowManyThenVerifies() {
        MainActivity main = PayFlow.manager("13952000033");
        TestSupport.tile(main, "团购卡券");
        WebViewActivity web = TestSupport.next(main, WebViewActivity.class);
        // Type 2 starts the scanner. The scanned code then leads to SpeedinessVerifyCardActivity,
        // started for a result.
        bridge(web).tuangouCard("2");
        PayFlow.scan(web, "88776653");
        // A one-element array lets the lambda keep the entry it found. forResult consumes entries,
        // so the found entry could not be looked up a second time.
        ShadowActivity.IntentForResult[] ask = new ShadowActivity.IntentForResult[1];
        TestSupport.waitUntil("count screen", () -> (ask[0] = PayFlow.forResult(web, SpeedinessVerifyCardActivity.class)) != null);
        // Robolectric does not start this activity, so the test builds it from the recorded intent
        // and hands its result back to the page by hand.
        SpeedinessVerifyCardActivity count = Robolectric.buildActivity(SpeedinessVerifyCardActivity.class, ask[0].intent).setup().get();
        assertEquals("3", ((android.widget.TextView) count.findViewById(R.id.tv_content)).getText().toString());
        TestSupport.click(count.findViewById(R.id.btn));
        shadowOf(web).receiveResult(ask[0].intent, shadowOf(count).getResultCode(), shadowOf(count).getResultIntent());
        TuangouCardDetailsActivity done = TestSupport.next(web, TuangouCardDetailsActivity.class);
        // 6653 are the last four digits of the scanned code.
        assertEquals("团购套餐6653*1", ((android.widget.TextView) done.findViewById(R.id.tvCardName)).getText().toString());

        // Type 1 starts AssistCodeActivity for typed entry. Answering it with code 101 and "1234"
        // gives the invalid-code alert.
        bridge(web).tuangouCard("1");
        PayFlow.answer(web, AssistCodeActivity.class, 101, new Intent().putExtra("result", "1234"));
        assertEquals("|券码无效", PayFlow.alert());
    }
}
