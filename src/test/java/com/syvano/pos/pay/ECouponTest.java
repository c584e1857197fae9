/*
 * Tests carrier e-coupon payments started from the home tiles. toCode walks the amount keypad and
 * the customer's phone keypad to the code entry screen. Each test then types the SMS or coupon
 * code and polls the detail screen's status with waitUntil before reading it. One test also
 * revokes the payment with the manager's password; the other shows that a wrong code ends in a
 * refusal alert.
 */
package com.syvano.pos.pay;

import android.app.Activity;
import android.widget.TextView;

import com.syvano.pos.R;
import com.syvano.pos.TestSupport;
import com.syvano.pos.activity.InputPhoneNumActivity;
import com.syvano.pos.activity.InputVerifyCodeActivity;
import com.syvano.pos.activity.MainActivity;
import com.syvano.pos.activity.VerifyCodePayActivity;
import com.syvano.pos.activity.VerifyCodePayDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import posserver.PosServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Carrier e-coupons from the home tiles: amount, customer's phone, SMS code, then the paid detail. */
@RunWith(RobolectricTestRunner.class)
public class ECouponTest {

    /** Amount, then phone; returns the code entry screen. */
    private static InputVerifyCodeActivity toCode(MainActivity main, String tile, String amount, String phone) {
        // Each step takes the next activity that the previous one started. The amount and phone
        // are typed on keypads, so they may hold only digits and a point.
        TestSupport.tile(main, tile);
        VerifyCodePayActivity pay = TestSupport.next(main, VerifyCodePayActivity.class);
        PayFlow.keys(pay.findViewById(R.id.keyboard), amount);
        InputPhoneNumActivity ph = TestSupport.next(pay, InputPhoneNumActivity.class);
        PayFlow.keys(ph.findViewById(R.id.keyboard), phone);
        return TestSupport.next(ph, InputVerifyCodeActivity.class);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void mobileECouponPaysWithTheSmsCodeAndIsRevoked() {
        MainActivity main = PayFlow.manager("13952000021");
        InputVerifyCodeActivity code = toCode(main, "和包电子券", "10", "13952100021");
        // The code is the one the test server recorded for the SMS to that phone.
        PayFlow.keys(code.findViewById(R.id.keyboard), PosServer.smsCode("13952100021"));
        VerifyCodePayDetailActivity detail = TestSupport.next(code, VerifyCodePayDetailActivity.class);
        TestSupport.waitUntil("paid", () -> "交易成功".equals(text(detail, R.id.tvDealStatus)));
        assertEquals("10.00", text(detail, R.id.tvOrderAmount));
        TestSupport.click(detail.findViewById(R.id.btnRevocation));
        // The revocation asks for the password in the password dialog. The success alert has an
        // empty title, hence the leading bar.
        PayFlow.password(PayFlow.PWD);
        assertEquals("|撤销成功", PayFlow.alert());
        // Confirming the alert closes the detail screen.
        PayFlow.confirmAlert();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void unicomECouponPaysOrIsRefusedByItsCode() {
        MainActivity main = PayFlow.manager("13952000022");
        InputVerifyCodeActivity code = toCode(main, "沃支付电子券", "5", "13952100022");
        // The test server decides whether a code pays: 556677 is accepted, and 556670 is refused
        // below.
        PayFlow.keys(code.findViewById(R.id.keyboard), "556677");
        VerifyCodePayDetailActivity detail = TestSupport.next(code, VerifyCodePayDetailActivity.class);
        TestSupport.waitUntil("paid", () -> "交易成功".equals(text(detail, R.id.tvDealStatus)));
        assertEquals("沃支付电子券", text(detail, R.id.tvChannel));

        // This second payment uses the same manager. The detail screen still opens, and the
        // refusal shows as an alert over it.
        code = toCode(main, "沃支付电子券", "5", "13952100022");
        PayFlow.keys(code.findViewById(R.id.keyboard), "556670");
        TestSupport.next(code, VerifyCodePayDetailActivity.class);
        assertEquals("支付失败|付款码无效或余额不足", PayFlow.alert());
    }
}
