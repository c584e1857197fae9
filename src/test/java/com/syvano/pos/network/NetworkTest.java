/*
 * Tests that requests sent through HttpUtil as RequestModel reach the test server and parse into
 * their model, and that some session error codes make RequestCallBack show its own dialog instead
 * of calling onSuccess. login starts the server, puts a screen up and signs in through
 * LoginManager. post sends one request and blocks until its finish marker appears in answers.
 * Tests then read answers, click the button of the latest dialog, and check which screen is
 * started next.
 */
package com.syvano.pos.network;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.syvano.pos.R;
import com.syvano.pos.TestSupport;
import com.syvano.pos.activity.ListOperateActivity;
import com.syvano.pos.activity.LoginActivity;
import com.syvano.pos.activity.RegisterActivity;
import com.syvano.pos.bean.LoginRecord;
import com.syvano.pos.cachemanager.LoginManager;
import com.syvano.pos.http.HttpUtil;
import com.syvano.pos.http.RequestCallBack;
import com.syvano.pos.http.RequestModel;
import com.syvano.pos.login.LoginTest;
import com.syvano.pos.model.base.AccountBalanceModel;
import com.syvano.pos.model.base.BaseModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The RequestModel path (http.HttpUtil over okhttputils) against the replacement server, and the session codes
 * RequestCallBack answers with its own dialogs instead of onSuccess. (The Volley path runs in LoginTest and
 * every screen test: PosBindInfoRequest, GetCheckCodeRequest, RegisterRequest, the logout requests.)
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    /**
     * Collects every parsed model passed to onSuccess, followed by the string finish from
     * onFinish. An answer of only [finish] means onSuccess was never called. The list is an
     * instance field, so each test starts with it empty.
     */
    private final List<Object> answers = new ArrayList<>();


    /** Signs in through LoginManager with a screen up (the dialogs sit on the last screen; any screen will do). */
    private static void login(boolean manager, String posId, String user) {
        // The server must be running before the screen and the login use it.
        TestSupport.server();
        // Puts a screen up because the callback's dialogs need a current activity to show on.
        Robolectric.buildActivity(RegisterActivity.class).setup();
        LoginRecord r = new LoginRecord();
        r.setManager(manager);
        r.setPosId(posId);
        r.setUserName(user);
        r.setPwd("abc123");
        LoginManager.getInstance().startLogin(r);
        // Waits until the login has finished, then fails with LoginManager's error text if it did
        // not succeed.
        TestSupport.waitUntil("login", () -> !LoginManager.getInstance().isLogining);
        assertTrue(LoginManager.getInstance().getErrorDes(), LoginManager.getInstance().isLoginSuccess());
    }

    /**
     * keyValues is read in pairs, and a trailing key with no value is skipped by the i + 1 bound.
     */
    private <T extends BaseModel> void post(String action, Class<T> type, String... keyValues) {
        RequestModel req = new RequestModel();
        req.putAction(action);
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            req.putParam(keyValues[i], keyValues[i + 1]);
        }
        // The model class picks the callback: AccountBalanceModel gets a callback typed to it so
        // the reply parses into that model, and any other class gets a BaseModel callback.
        RequestCallBack<?> cb = type == AccountBalanceModel.class ? new RequestCallBack<AccountBalanceModel>() {
            @Override
            public void onSuccess(AccountBalanceModel response) {
                answers.add(response);
            }

            @Override
            public void onFinish(AccountBalanceModel response) {
                answers.add("finish");
            }
        } : new RequestCallBack<BaseModel>() {
            @Override
            public void onSuccess(BaseModel response) {
                answers.add(response);
            }

            @Override
            public void onFinish(BaseModel response) {
                answers.add("finish");
            }
        };
        HttpUtil.getInstance().post(req, cb);
        // Waits for the finish marker. Since answers is never cleared, a second post in the same
        // test would return at once, so each test posts only once.
        TestSupport.waitUntil(action, () -> answers.contains("finish"));
    }

    private static Dialog dialog(String content) {
        // Asserts that the newest dialog is showing with exactly the expected text, then returns
        // it so its buttons can be clicked.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals(content, ((TextView) d.findViewById(R.id.content)).getText().toString());
        return d;
    }

    private static String nextScreen() {
        // Runs pending main-thread work so that what the button click started is recorded, then
        // returns the class of the application's next started activity.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void requestModelPostReachesTheServerAndParsesIntoItsModel() {
        TestSupport.registerMerchant("13870000001", "abc123");
        login(true, null, "13870000001");
        post("AccountBalance", AccountBalanceModel.class);
        AccountBalanceModel m = (AccountBalanceModel) answers.get(0);
        assertTrue(m.isSuccess());
        // A merchant just registered has both balances at 0.00.
        assertEquals("0.00", m.getData().getWangBi());
        assertEquals("0.00", m.getData().getYuFuFei());
    }

    /**
     * 99996 (the cashier signed in again elsewhere; 99999, the ended session, takes the same branch in LoginTest):
     * no onSuccess, a notice whose button logs out.
     */
    @Test
    public void signedInElsewhereForcesLogout() {
        String pos = LoginTest.newTerminal("13870000003");
        login(false, pos, "13870000003");
        // A second Login with the same credentials, made outside the app, is what puts the app's
        // session in this state.
        TestSupport.call("Login", "pos_id", pos, "username", "13870000003", "password", "abc123");
        post("ServiceList", BaseModel.class);
        assertEquals("[finish]", answers.toString());
        TestSupport.click(dialog("账号已在其他设备登录").findViewById(R.id.confirm));
        assertEquals(LoginActivity.class.getName(), nextScreen());
    }

    /** 99998 (the cashier's terminal stopped): log in again, or pick another terminal. */
    @Test
    public void stoppedTerminalOffersAnotherTerminal() {
        String pos = LoginTest.newTerminal("13870000004");
        // A separate NodeLogin session is opened, with the sid cut out of the raw JSON text. It is
        // used below to stop the terminal that the app has signed in on.
        String sid = TestSupport.call("NodeLogin", "username", "13870000004", "password", "abc123").split("\"sid\":\"")[1].split("\"")[0];
        login(false, pos, "13870000004");
        TestSupport.call("SetEposStatus", "sid", sid, "pos_id", pos, "status", "2");
        post("ServiceList", BaseModel.class);
        assertEquals("[finish]", answers.toString());
        // Cancel, not confirm, is the button that leads to ListOperateActivity to pick another
        // terminal.
        TestSupport.click(dialog("终端已停用，请重新登录或设置新的终端").findViewById(R.id.cancel));
        assertEquals(ListOperateActivity.class.getName(), nextScreen());
    }

    /** 99997 (a manager trades without a usable default terminal): the rebind question; confirming logs out. */
    @Test
    public void managerWithoutDefaultTerminalIsAskedToRebind() {
        TestSupport.registerMerchant("13870000005", "abc123");
        login(true, null, "13870000005");
        // The merchant has never had a default terminal set, so the manager's ActivateEpos gets
        // this session answer.
        post("ActivateEpos", BaseModel.class);
        assertEquals("[finish]", answers.toString());
        // With no default terminal, the parentheses in the notice are empty. Confirming shows the
        // rebind toast and opens LoginActivity.
        TestSupport.click(dialog("默认终端（）已经在其他设备登录！现您可做如下操作").findViewById(R.id.confirm));
        assertTrue(ShadowToast.showedToast("默认收银终端不可用，请重新绑定"));
        assertEquals(LoginActivity.class.getName(), nextScreen());
    }
}
