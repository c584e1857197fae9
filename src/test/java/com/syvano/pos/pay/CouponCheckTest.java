/*
 * Tests coupon checks from the home tab against the test server. Each test makes a manager with
 * PayFlow.manager, issues coupons to a customer with coupon, taps the verify tile, and feeds the
 * scanner's or code entry's answer back to MainActivity. The coupon decides the next screen: a
 * one-use coupon goes straight to VerifyResultActivity, a coupon of several uses to
 * InputTimesActivity, and an amount voucher to ResultActivity. Each test uses its own manager and
 * customer numbers.
 */
package com.syvano.pos.pay;

import android.widget.TextView;

import com.syvano.pos.R;
import com.syvano.pos.TestSupport;
import com.syvano.pos.activity.AssistCodeActivity;
import com.syvano.pos.activity.InputTimesActivity;
import com.syvano.pos.activity.MainActivity;
import com.syvano.pos.activity.ResultActivity;
import com.syvano.pos.activity.VerifyResultActivity;
import com.syvano.pos.zxinglib.activity.CaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import posserver.PosServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Coupon checks from the home tab (验码): CheckCode, then the result, the times or the amount screen. */
@RunWith(RobolectricTestRunner.class)
public class CouponCheckTest {

    /** A coupon of the merchant sent to the mobile with the uses given; type 1 with validate 1 is an amount voucher. */
    static String coupon(String mobile, String type, int uses) {
        // Creates goods of price 30 with goods_num 10, opens a send batch for them, and sends the
        // mobile as many copies as uses. All three go through PayFlow.call, so they need the sid
        // that PayFlow.manager sets and must come after it. PosServer.couponCode then reads back
        // the code the server issued for that mobile.
        String goods = PayFlow.field(PayFlow.call("CreateGoods", "name", "洗车券", "type", type, "price", "30",
                "validate_type", "1", "goods_num", "10"), "goods_id");
        String batch = PayFlow.field(PayFlow.call("GoodsSendSet", "goods_id", goods, "verify_begin_date", "20200101",
                "verify_end_date", "20991231"), "batch_info_id");
        PayFlow.call("SendGoods", "batch_info_id", batch, "mobile", mobile, "send_num", String.valueOf(uses));
        return PosServer.couponCode(mobile);
    }

    /**
     * Throws ClassCastException if the view is not a TextView, and NullPointerException if the id
     * is not in the layout.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void scannedCodeOfOneUseIsVerified() {
        MainActivity main = PayFlow.manager("13952000011");
        // Type 2 with one use, so the scan leads straight to the result screen with no count
        // asked.
        String code = coupon("13952100011", "2", 1);
        TestSupport.click(main.findViewById(R.id.llVerifyCard));
        // PayFlow.scan answers the CaptureActivity that the verify tile started, with result code
        // 601 and the code's text.
        PayFlow.scan(main, code);
        VerifyResultActivity done = TestSupport.next(main, VerifyResultActivity.class);
        assertEquals("验证成功", text(done, R.id.tvStatus));
    }

    @Test
    public void codeOfSeveralUsesAsksHowManyTimes() {
        MainActivity main = PayFlow.manager("13952000012");
        String code = coupon("13952100012", "2", 3);
        TestSupport.click(main.findViewById(R.id.llVerifyCard));
        // Here the scanner answers 603 with no data. The app then starts AssistCodeActivity for a
        // result, which forResult takes off the queue.
        PayFlow.answer(main, CaptureActivity.class, 603, null);
        ShadowActivity.IntentForResult ask = PayFlow.forResult(main, AssistCodeActivity.class);
        // Robolectric does not start this activity itself. The test builds it from the recorded
        // intent and hands its result back to MainActivity by hand.
        AssistCodeActivity assist = Robolectric.buildActivity(AssistCodeActivity.class, ask.intent).setup().get();
        PayFlow.keys(assist.findViewById(R.id.keyboard), code);
        shadowOf(main).receiveResult(ask.intent, shadowOf(assist).getResultCode(), shadowOf(assist).getResultIntent());
        InputTimesActivity times = TestSupport.next(main, InputTimesActivity.class);
        // Three uses were sent, so 3 remain; taking 2 leaves 1, as the result screen checks.
        assertEquals("3", text(times, R.id.mTv_remaintimes));
        PayFlow.keys(times.findViewById(R.id.mKeyboardView), "2");
        VerifyResultActivity done = TestSupport.next(times, VerifyResultActivity.class);
        assertEquals("2", text(done, R.id.tvVerifiedNum));
        assertEquals("1", text(done, R.id.tvRemainNum));
    }

    @Test
    public void amountVoucherAsksTheAmountAndUnknownCodeIsRefused() {
        MainActivity main = PayFlow.manager("13952000013");
        // Amount voucher: two uses at price 30 give 60.00 to spend, and spending 45 leaves 15.00.
        String code = coupon("13952100013", "1", 2);
        TestSupport.click(main.findViewById(R.id.llVerifyCard));
        PayFlow.scan(main, code);
        ResultActivity amount = TestSupport.next(main, ResultActivity.class);
        assertEquals("60.00", text(amount, R.id.tvShowmoney));
        // No password row is shown when a voucher is checked.
        assertFalse(amount.findViewById(R.id.llPwd).isShown());
        PayFlow.keys(amount.findViewById(R.id.keyboard), "45");
        VerifyResultActivity done = TestSupport.next(amount, VerifyResultActivity.class);
        assertEquals("15.00", text(done, R.id.tvRemainMoney));

        // The same manager checks again, with a code the server never issued; the refusal comes as
        // a title|content alert.
        TestSupport.click(main.findViewById(R.id.llVerifyCard));
        PayFlow.scan(main, "999999999999");
        assertEquals("券码不存在|请核对券码后重试", PayFlow.alert());
    }
}
