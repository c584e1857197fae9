/*
 * Drives one bank-card collection end to end on channel 92. It registers a merchant on the test
 * server and gives it a store and a default terminal, then logs in through the screens. Before the
 * main screen opens, it fakes the device model and installs a cashier package whose own
 * preferences file holds a user number. Entering 12.50 and confirming leads to StarPosActivity,
 * which starts the cashier intent. The test decrypts and checks that signed request, answers it
 * with an encrypted result, and finally asks the server whether the order was recorded as paid.
 */
package com.syvano.pos.bankcard;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syvano.pos.R;
import com.syvano.pos.TestSupport;
import com.syvano.pos.activity.MainActivity;
import com.syvano.pos.activity.SHHSPaymentActivity;
import com.syvano.pos.activity.StarPosActivity;
import com.syvano.pos.cachemanager.LoginManager;
import com.syvano.pos.utils.FragmentUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import cn.sellalix.xyfcashiersdk.utils.XYFDESCryptUtils;
import cn.sellalix.xyfcashiersdk.utils.XYFMD5Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Bank-card collection on the STARPOS channel (92): the cashier app cn.xyf.pay takes the card. */
@RunWith(RobolectricTestRunner.class)
public class StarPosTest {

    @Test
    public void collectionIsPaidThroughTheCashierApp() throws Exception {
        // The mobile number serves as the login name and the store principal's phone.
        String mobile = "13892780001";
        TestSupport.registerMerchant(mobile, "123456");
        TestSupport.server().setBankChannel(mobile, "92");
        // This sid is used only for the server set-up calls below; the app's own login happens
        // later through the login screen.
        String sid = data(TestSupport.call("NodeLogin", "username", mobile, "password", "123456")).get("sid").getAsString();
        String store = data(TestSupport.call("CreateStore", "sid", sid, "store_short_name", "一店", "address", "路1号",
                "principal_name", "张三", "principal_phone", mobile)).get("id").getAsString();
        // The pos_id returned by CreateEpos is passed straight on, so the store's new terminal
        // becomes the merchant's default one.
        TestSupport.call("SetDefaultEpos", "sid", sid, "pos_id",
                data(TestSupport.call("CreateEpos", "sid", sid, "store_id", store)).get("pos_id").getAsString());
        Activity login = TestSupport.fillLogin(true, null, mobile, "123456");
        // Set before the main screen is reached, so any model check made during the bank-card flow
        // sees this value.
        ShadowBuild.setModel("N900");
        PackageInfo app = new PackageInfo();
        app.packageName = "cn.sellalix.xyfcashier";
        app.applicationInfo = new ApplicationInfo();
        app.applicationInfo.packageName = app.packageName;
        // The data directory is placed under this app's cache directory so that the test process
        // can write the cashier's preferences file.
        app.applicationInfo.dataDir = RuntimeEnvironment.getApplication().getCacheDir() + "/xyfcashier";
        app.applicationInfo.targetSdkVersion = 25; // a current app: its preferences refuse world-readable modes
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
        // The cashier app is signed in: its own preferences, written by its own process, hold the user number.
        File prefs = new File(app.applicationInfo.dataDir, "shared_prefs/sharedpref.xml");
        // Creates shared_prefs first; without it Files.write fails because the parent directory
        // does not exist.
        prefs.getParentFile().mkdirs();
        Files.write(prefs.toPath(), "<map><string name=\"USERNO\">00000000001</string></map>".getBytes(StandardCharsets.UTF_8));
        MainActivity main = TestSupport.next(login, MainActivity.class);
        TestSupport.click(main.findViewById(R.id.rlBankCard));
        SHHSPaymentActivity act = TestSupport.next(main, SHHSPaymentActivity.class);

        ((EditText) FragmentUtil.getCurrentFragment().getView().findViewById(R.id.etAllNum)).setText("12.50");
        FragmentUtil.getCurrentFragment().getView().findViewById(R.id.keyboard).findViewById(R.id.btn_confirm).performClick();
        // The screen going off and on while the order is being made starts the cashier app once.
        Intent[] toStar = new Intent[1];
        // getNextStartedActivity consumes the intent it returns, so the lambda stores it in the
        // one-slot array at the moment the poll succeeds.
        TestSupport.waitUntil("start of StarPosActivity", () -> (toStar[0] = shadowOf(act).getNextStartedActivity()) != null);
        // The pause and resume right after setup stand for the screen going off and on.
        StarPosActivity star = Robolectric.buildActivity(StarPosActivity.class, toStar[0]).setup().pause().resume().get();
        Intent[] pay = new Intent[1];
        TestSupport.waitUntil("cashier app started", () -> (pay[0] = shadowOf(star).getNextStartedActivity()) != null);
        // Waiting until no HTTP call is running ensures that a late answer could no longer start a
        // second cashier activity before the check below.
        TestSupport.waitUntil("orders answered", () -> OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        assertNull(shadowOf(star).getNextStartedActivity());

        // The cashier app's side: the signed request it gets ...
        assertEquals("cn.xyf.pay", pay[0].getAction());
        // The company id is both sent as an extra and used as the DES key of the request and of
        // the answer.
        String companyId = LoginManager.getInstance().getStarPos_companyId();
        assertEquals(companyId, pay[0].getStringExtra("companyId"));
        JsonObject req = JsonParser.parseString(XYFDESCryptUtils.decrypt(pay[0].getStringExtra("jsonParam"), companyId)).getAsJsonObject();
        String prdordno = req.get("prdordno").getAsString();
        assertEquals("1250", req.get("amount").getAsString());
        // The expected sign is the MD5 of the fields in alphabetical order, joined with '&', with
        // an empty agency and the merchant key appended last, then uppercased, e.g. amount=1250
        // sits between agency= and code=POSPAY.
        assertEquals(XYFMD5Util.getMD5Str("actionName=com.syvano.StarPos&agency=&amount=1250&code=POSPAY&companyId=" + companyId
                + "&prdordno=" + prdordno + "&key=" + LoginManager.getInstance().getStarPos_key()).toUpperCase(), req.get("sign").getAsString());
        // ... and its answer, sent under the request's actionName.
        String result = "{\"RspCod\":\"000000\",\"RspMsg\":\"交易成功\",\"PRDORDNO\":\"" + prdordno + "\",\"PAYNO\":\"P0001\","
                + "\"CRDNO\":\"6222020000001234\",\"CSEQNO\":\"000901\",\"SREFNO\":\"REF000000901\",\"amount\":\"1250\"}";
        // The answer uses the request's actionName as its intent action and carries the encrypted
        // result JSON under jsonStr.
        Intent back = new Intent(req.get("actionName").getAsString()).putExtra("code", companyId)
                .putExtra("jsonStr", XYFDESCryptUtils.encrypt(result, companyId)).putExtra("tradeType", "POSPAY");
        // Resolving the action through the package manager makes the intent explicit for the
        // activity the manifest registers for it.
        back.setComponent(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(back, 0).activityInfo.getComponentName());
        StarPosActivity done = Robolectric.buildActivity(StarPosActivity.class, back).setup().get();
        // The screen finishes only after it has handled the answer, so the toast checked next is
        // already shown.
        TestSupport.waitUntil("screen closed", done::isFinishing);
        assertEquals("交易成功", TestSupport.lastToast());

        // The order is looked up by reference_no, which is the prdordno the app put into the
        // cashier request.
        JsonObject order = data(TestSupport.call("XyfBankCardPayQuery", "sid", LoginManager.getInstance().getSid(),
                "reference_no", prdordno));
        // A trans_status of "1" is what this test accepts as paid; the amount comes back in yuan,
        // as typed.
        assertEquals("1", order.get("trans_status").getAsString());
        assertEquals("12.50", order.get("amout").getAsString());
    }

    /**
     * Returns the "data" object of a server answer, or null when the answer has none.
     */
    private static JsonObject data(String answer) {
        return JsonParser.parseString(answer).getAsJsonObject().getAsJsonObject("data");
    }
}
