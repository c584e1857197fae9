/*
 * Tests the coupon screens against the test server: creating coupons in the app or on the server,
 * category tabs, restocking, sending from the stock list and from the send screen, checking codes
 * by scan, third-party codes, gift cards, and paging and search of the send list. Static helpers
 * carry the shared steps. Server set-up helpers return ids read from an answer's data object,
 * login helpers open MainActivity, and screen helpers type text, read the showing dialog, find
 * list rows and feed results back to activities started for a result. Each test uses its own
 * mobile number, so no two tests touch the same server account.
 */
package com.syvano.pos.card;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.syvano.pos.R;
import com.syvano.pos.TestSupport;
import com.syvano.pos.activity.AssistCodeActivity;
import com.syvano.pos.activity.CardActivity;
import com.syvano.pos.activity.CardSendDetailActivity;
import com.syvano.pos.activity.CreateCardActivity;
import com.syvano.pos.activity.ListOperateActivity;
import com.syvano.pos.activity.MainActivity;
import com.syvano.pos.activity.SendCardActivity;
import com.syvano.pos.activity.ThirdPartyVerifyActivity;
import com.syvano.pos.activity.VerifyResultActivity;
import com.syvano.pos.activity.WeCardInputAmountActivity;
import com.syvano.pos.activity.WeCardVerifyActivity;
import com.syvano.pos.customview.SwipeRefreshAndLoad.SwipeRefreshAndLoadLayout;
import com.syvano.pos.http.GetWeCardInfoInterface;
import com.syvano.pos.zxinglib.activity.CaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import posserver.PosServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Coupons: create, stock list, send, check, edit, replenish; third-party codes and gift cards. */
@RunWith(RobolectricTestRunner.class)
public class CardTest {

    /**
     * The one password used for every registration and login in these tests.
     */
    private static final String PWD = "123456";

    /**
     * Throws ClassCastException if the view with that id is not an EditText.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        // Works for EditText too, since it extends TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Text of the CustomDialog now showing ("" when none). */
    static String dialogText() {
        // The latest dialog may already be dismissed, so it is checked for null and for showing
        // before its content view is read.
        Dialog d = ShadowDialog.getLatestDialog();
        View v = d == null || !d.isShowing() ? null : d.findViewById(R.id.content);
        // Returns "" when there is no content view or it is not a TextView, so callers can compare
        // with equals or contains without a null check.
        return v instanceof TextView ? ((TextView) v).getText().toString() : "";
    }

    /** The row of the list showing the text (lists are laid out by the looper). */
    static View row(ListView lv, String name) {
        // ListView lays out its children on the looper; each failed pass calls requestLayout, so
        // the next poll sees the rows of any new data.
        TestSupport.waitUntil("row " + name, () -> {
            for (int i = 0; i < lv.getChildCount(); i++) {
                TextView t = (TextView) lv.getChildAt(i).findViewById(R.id.itemcard_tv_name);
                if (t != null && name.contentEquals(t.getText())) {
                    return true;
                }
            }
            lv.requestLayout();
            return false;
        });
        // No end condition: the wait above has just seen the row, so this loop finds it among the
        // laid-out children.
        for (int i = 0; ; i++) {
            View r = lv.getChildAt(i);
            if (name.contentEquals(((TextView) r.findViewById(R.id.itemcard_tv_name)).getText())) {
                return r;
            }
        }
    }

    /** The manager's sid on the server, for set-up calls. */
    static String sid(String mobile) {
        // Each call logs in again on the server and returns a new session id for set-up calls.
        return field(TestSupport.call("NodeLogin", "username", mobile, "password", PWD), "sid");
    }

    static String field(String json, String name) {
        // Reads data.<name> as a string; a missing field makes get return null and the call fail.
        return JsonParser.parseString(json).getAsJsonObject().getAsJsonObject("data").get(name).getAsString();
    }

    /** A store holding one terminal of the merchant; returns the terminal. */
    static String terminal(String sid) {
        // Each call creates a new store, so calling it twice for one merchant gives two stores
        // with two terminals.
        String store = field(TestSupport.call("CreateStore", "sid", sid, "store_short_name", "一号店", "address", "中山路1号",
                "principal_name", "张三", "principal_phone", "13900000000"), "id");
        return field(TestSupport.call("CreateEpos", "sid", sid, "store_id", store), "pos_id");
    }

    /** The scanner of the home tab answers with the code. */
    static void scan(MainActivity main, String code) {
        // The verify tile starts the scanner for a result; the assertion makes sure the scanner,
        // not another screen, was started.
        TestSupport.click(main.findViewById(R.id.llVerifyCard));
        Intent capture = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), capture.getComponent().getClassName());
        // Result code 601 with the code under "result2" is the answer this helper gives as the
        // scanner; the gift-card test uses "result" instead.
        shadowOf(main).receiveResult(capture, 601, new Intent().putExtra("result2", code));
    }

    /** Clicks a button of the CustomDialog now showing. */
    static void dialogButton(int id) {
        // Fails with a NullPointerException if no dialog has been shown yet.
        TestSupport.click(ShadowDialog.getLatestDialog().findViewById(id));
    }

    /** A coupon made on the server (set-up); with dates, so that it can be sent. Returns its id. */
    static String goods(String sid, String name, String type) {
        // The starting values are checked later: a stock of 10 drops to 8 after sending 2 and
        // rises to 15 after adding 5, and "旧说明" is the print text the edit screen must show.
        String id = field(TestSupport.call("CreateGoods", "sid", sid, "name", name, "type", type, "price", "5",
                "discount", "8.5", "goods_num", "10", "print_text", "旧说明", "img_resp", "uploads/old.jpg"), "goods_id");
        // Send and verify dates are set so that the coupon can be sent; the end date appears on
        // the send list with dashes inserted.
        TestSupport.call("GoodsSendSet", "sid", sid, "goods_id", id, "verify_begin_date", "20200101",
                "verify_end_date", "20991231", "begin_time", "20200101", "end_time", "20991231");
        return id;
    }

    /** A registered manager, prepared on the server by the set-up, logged in: the main screen. */
    static MainActivity login(String mobile) {
        // fillLogin(true, …) takes the manager login; next waits for the login screen to start
        // MainActivity.
        return TestSupport.next(TestSupport.fillLogin(true, null, mobile, PWD), MainActivity.class);
    }

    /** A manager whose default terminal is set (needed to verify codes), not yet logged in; returns the sid. */
    static String managerWithTerminal(String mobile) {
        // The merchant is registered and its new terminal made default on the server, but the app
        // is left logged out.
        TestSupport.registerMerchant(mobile, PWD);
        String sid = sid(mobile);
        TestSupport.call("SetDefaultEpos", "sid", sid, "pos_id", terminal(sid));
        return sid;
    }

    /** The list of the send screen (the RecyclerView inside SwipeRefreshAndLoadLayout). */
    static RecyclerView batches(CardActivity card) {
        // The layout's children are scanned until the RecyclerView is found; the loop has no
        // bound, so it ends only by returning.
        SwipeRefreshAndLoadLayout sw = (SwipeRefreshAndLoadLayout) card.findViewById(R.id.sw);
        for (int i = 0; ; i++) {
            if (sw.getChildAt(i) instanceof RecyclerView) {
                return (RecyclerView) sw.getChildAt(i);
            }
        }
    }

    /** The server's field of the merchant's goods. */
    static String serverGoods(String sid, String id, String name) {
        // Lists all of the merchant's goods and returns the named field of the one whose goods_id
        // matches, or null if no entry matches.
        for (JsonElement e : JsonParser.parseString(TestSupport.call("ListGoods", "sid", sid)).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonArray("list")) {
            if (id.equals(e.getAsJsonObject().get("goods_id").getAsString())) {
                return e.getAsJsonObject().get(name).getAsString();
            }
        }
        return null;
    }

    /** Picks a picture with the screen's picker: the gallery answers with a file. */
    static void pickPicture(CreateCardActivity a) throws Exception {
        // A 40×40 PNG in the screen's cache directory stands in for the gallery's file.
        File img = new File(a.getCacheDir(), "coupon.png");
        try (FileOutputStream out = new FileOutputStream(img)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        TestSupport.click(a.findViewById(R.id.mIv_selectimg));
        // The image view must start a picker for a result with ACTION_PICK; any other intent fails
        // the assertion.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // RESULT_OK with a file Uri is handed back as the gallery's answer.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(img)));
    }

    /** Creates a coupon through the manage tab's "+" screen; returns the stock list. */
    static ListView createCoupon(MainActivity main, String name) throws Exception {
        // The manage tab must be shown first, since the "+" button belongs to it.
        TestSupport.click(main.findViewById(R.id.rb_manage));
        TestSupport.click(main.findViewById(R.id.llRight1));
        CreateCardActivity create = TestSupport.next(main, CreateCardActivity.class);
        type(create, R.id.mEdit_cardname, name);
        type(create, R.id.mEdit_facevalue, "5");
        type(create, R.id.mEdit_count, "10");
        type(create, R.id.mEdit_printtxt, "凭券消费");
        pickPicture(create);
        TestSupport.click(create.findViewById(R.id.mBtn_create));
        // The create screen finishes once the server has accepted the coupon, so the toast below
        // is already shown.
        TestSupport.waitUntil("created", create::isFinishing);
        assertEquals("创建成功", TestSupport.lastToast());
        TestSupport.click(main.findViewById(R.id.viewNodata_tv));
        return (ListView) main.findViewById(R.id.mLv);
    }

    @Test
    public void createFindSendAndCheckCoupon() throws Exception {
        // The manager used here is not given a default terminal, which the code check below
        // depends on.
        MainActivity main = TestSupport.loginManager("13806120001", PWD, MainActivity.class);
        ListView lv = createCoupon(main, "十元代金券");
        View r = row(lv, "十元代金券");
        // The remaining count equals the count typed on the create screen.
        assertEquals("10", ((TextView) r.findViewById(R.id.itemcard_tv_remainnum)).getText().toString());
        TestSupport.click(r.findViewById(R.id.mBtn_send_itemcard));
        CardSendDetailActivity send = TestSupport.next(main, CardSendDetailActivity.class);
        // Waits until no dialog is showing, i.e. the detail has loaded.
        TestSupport.waitUntil("detail", () -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(send.findViewById(R.id.cardsenddetail_edit_mobile).isShown());   // set-up first
        TestSupport.click(send.findViewById(R.id.cardsenddetail_btn_sure));
        // Pressing sure reveals the send panel with its mobile and count fields.
        TestSupport.waitUntil("send panel", () -> send.findViewById(R.id.cardsenddetail_edit_mobile).isShown());
        type(send, R.id.cardsenddetail_edit_mobile, "13906120001");
        type(send, R.id.cardsenddetail_edit_count, "1");
        TestSupport.click(send.findViewById(R.id.cardsenddetail_btn_send));
        TestSupport.waitUntil("sent", send::isFinishing);
        assertEquals("发送成功", TestSupport.lastToast());
        // The code that the server sent to that phone, read back from the test server.
        String code = PosServer.couponCode("13906120001");

        // Checking the code from the home tab: without a default terminal the server asks for one.
        String pos = terminal(sid("13806120001"));
        TestSupport.click(main.findViewById(R.id.rb_use));
        scan(main, code);
        TestSupport.waitUntil("terminal dialog", () -> dialogText().contains("默认终端"));
        // Cancel on the terminal dialog leads to the terminal list rather than closing the flow.
        dialogButton(R.id.cancel);
        ListOperateActivity list = TestSupport.next(main, ListOperateActivity.class);
        ListView terminals = (ListView) list.findViewById(R.id.mLv);
        // Exactly one row: terminal() created a single terminal for this merchant.
        TestSupport.waitUntil("terminal row", () -> terminals.getChildCount() == 1);
        assertEquals("终端号 " + pos, text(list, R.id.itemterminal_tv_posid));
        TestSupport.click(list.findViewById(R.id.itemterminal_tv_stop));
        TestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
        TestSupport.waitUntil("default set", () -> ("已将" + pos + "终端设为默认终端").equals(TestSupport.lastToast()));
        // Closes the list so that the next scan is started from the main screen.
        list.finish();

        scan(main, code);
        VerifyResultActivity result = TestSupport.next(main, VerifyResultActivity.class);
        assertEquals("验证成功", text(result, R.id.tvStatus));
        assertTrue(text(result, R.id.tvName).startsWith("十元代金券"));
        // The receiving phone is shown masked: 13906120001 becomes 139****0001.
        assertEquals("139****0001", text(result, R.id.tvVPhone));
    }

    @Test
    public void sendFromCardScreenAndScanForCancelPage() throws Exception {
        TestSupport.registerMerchant("13806120002", PWD);
        String sid = sid("13806120002");
        // Type "2" on the server; the test only needs a coupon that can be sent.
        String id = goods(sid, "提领券甲", "2");
        MainActivity main = login("13806120002");
        TestSupport.click(main.findViewById(R.id.llSendCard));
        CardActivity card = TestSupport.next(main, CardActivity.class);
        RecyclerView list = batches(card);
        TestSupport.waitUntil("batch row", () -> list.getChildCount() == 1);
        // The send end date from goods() is shown with dashes inserted.
        assertEquals("2099-12-31", ((TextView) list.getChildAt(0).findViewById(R.id.tvPayTime)).getText().toString());
        TestSupport.click(list.getChildAt(0));
        SendCardActivity send = TestSupport.next(card, SendCardActivity.class);
        TestSupport.waitUntil("detail", () -> "提领券甲".equals(text(send, R.id.tvName)));
        // The detail shows the goods id returned by CreateGoods.
        assertEquals(id, text(send, R.id.tvPayMarkNum));
        type(send, R.id.etPhoneNo, "13906120002");
        type(send, R.id.etSendNum, "2");
        TestSupport.click(send.findViewById(R.id.btn));
        TestSupport.waitUntil("sent", () -> dialogText().contains("已成功发送至手机13906120002"));
        assertTrue(dialogText().startsWith("2张提领券甲"));
        dialogButton(R.id.confirm);
        // After sending 2 of 10 the detail reloads: 8 remain and 2 are shown as sent.
        TestSupport.waitUntil("reloaded", () -> "8".equals(text(send, R.id.tvPayNumber)));
        assertEquals("2", text(send, R.id.tvSend));
        // More than the stock: the server's message stays on the screen.
        type(send, R.id.etSendNum, "9");
        TestSupport.click(send.findViewById(R.id.btn));
        // Asking for 9 when 8 remain is refused, and the server's message names the remaining 8.
        TestSupport.waitUntil("refused", () -> dialogText().equals("库存不足，剩余8"));
        dialogButton(R.id.confirm);
        send.finish();

        // 撤销: the cancel page, and the scan it asks for handed back to it.
        TestSupport.click(card.findViewById(R.id.tvCenter));
        // tvCenter opens a popup menu; its second item switches to the cancel page.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TestSupport.click(menu.getContentView().findViewById(R.id.tvTwo));
        WebView web = (WebView) card.findViewById(R.id.web);
        String page = shadowOf(web).getLastLoadedUrl();
        // The page URL must carry the rollback action and a session id.
        assertTrue(page, page.contains("a=InputCodeForRollback") && page.contains("sid="));
        Object bridge = shadowOf(web).getJavascriptInterface("SyvanoJsBridge");
        // Called by reflection, as the page's script would call the bridge object.
        bridge.getClass().getMethod("startScan").invoke(bridge);
        Intent capture = shadowOf(card).getNextStartedActivityForResult().intent;
        // The scan result is passed to the page as a JavaScript call that carries the code.
        shadowOf(card).receiveResult(capture, 601, new Intent().putExtra("result2", "123456789012"));
        assertEquals("javascript:scanCallbackWithResult('123456789012')", shadowOf(web).getLastLoadedUrl());
        // Back to sending: the cancel page's web view goes with its fragment.
        TestSupport.click(card.findViewById(R.id.tvCenter));
        TestSupport.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tvOne));
        // Choosing the first menu item leaves the cancel page, and its web view is destroyed.
        assertTrue(shadowOf(web).wasDestroyCalled());
    }

    @Test
    public void couponWithoutSendEndTimeOpensForSending() {
        TestSupport.registerMerchant("13806120010", PWD);
        String sid = sid("13806120010");
        // Only a name, type "0" and stock are sent, so the coupon has no price or send dates.
        String id = field(TestSupport.call("CreateGoods", "sid", sid, "name", "长期券", "type", "0", "goods_num", "10"), "goods_id");
        // Verify dates are set but no begin_time or end_time, unlike goods().
        TestSupport.call("GoodsSendSet", "sid", sid, "goods_id", id, "verify_begin_date", "20200101", "verify_end_date", "20991231");
        MainActivity main = login("13806120010");
        TestSupport.click(main.findViewById(R.id.llSendCard));
        CardActivity card = TestSupport.next(main, CardActivity.class);
        RecyclerView list = batches(card);
        TestSupport.waitUntil("batch row", () -> list.getChildCount() == 1);
        // Without a send end time the list shows an empty date rather than failing.
        assertEquals("", ((TextView) list.getChildAt(0).findViewById(R.id.tvPayTime)).getText().toString());
        TestSupport.click(list.getChildAt(0));
        SendCardActivity send = TestSupport.next(card, SendCardActivity.class);
        TestSupport.waitUntil("detail", () -> "长期券".equals(text(send, R.id.tvName)));
        assertEquals("", text(send, R.id.tvPayTime));
    }

    @Test
    public void editCoupon() throws Exception {
        TestSupport.registerMerchant("13806120003", PWD);
        String sid = sid("13806120003");
        // Type "3" is a discount coupon, for which the edit screen shows the discount field
        // checked below.
        String id = goods(sid, "九折券", "3");
        MainActivity main = login("13806120003");
        TestSupport.click(main.findViewById(R.id.rb_manage));
        View r = row((ListView) main.findViewById(R.id.mLv), "九折券");
        TestSupport.click(r.findViewById(R.id.mTv_edit_itemcard));
        CreateCardActivity edit = TestSupport.next(main, CreateCardActivity.class);
        // On edit the name cannot be changed.
        assertFalse(edit.findViewById(R.id.mEdit_cardname).isEnabled());
        assertTrue(edit.findViewById(R.id.mView_zhe_offvalue).isShown());
        assertEquals("旧说明", text(edit, R.id.mEdit_printtxt));
        type(edit, R.id.mEdit_printtxt, "每桌限用一张\n不找零");
        pickPicture(edit);      // the picker shows on edit too
        TestSupport.click(edit.findViewById(R.id.mBtn_create));
        TestSupport.waitUntil("edited", edit::isFinishing);
        assertEquals("编辑成功", TestSupport.lastToast());
        // The newline typed into the print text is gone on the server: the two lines are joined.
        assertEquals("每桌限用一张不找零", serverGoods(sid, id, "print_text"));
        // The new picture replaces the old uploads/old.jpg path with an uploaded image path.
        assertTrue(serverGoods(sid, id, "goods_image").contains("/uploads/img"));
        // The picture uploaded with the edit shows in the list and on the edit screen.
        main = login("13806120003");
        TestSupport.click(main.findViewById(R.id.rb_manage));
        View again = row((ListView) main.findViewById(R.id.mLv), "九折券");
        // Pictures load asynchronously, so the drawable is polled until it appears.
        TestSupport.waitUntil("list picture", () -> ((ImageView) again.findViewById(R.id.itemcard_iv_)).getDrawable() != null);
        TestSupport.click(again.findViewById(R.id.mTv_edit_itemcard));
        ImageView card = (ImageView) TestSupport.next(main, CreateCardActivity.class).findViewById(R.id.mIv_card);
        TestSupport.waitUntil("edit picture", () -> card.getDrawable() != null);
    }

    @Test
    public void categoryTabsAndReplenish() {
        TestSupport.registerMerchant("13806120004", PWD);
        String sid = sid("13806120004");
        // Two coupons of different types, so the category tabs can tell them apart.
        goods(sid, "五元代金券", "1");
        String id = goods(sid, "八五折券", "3");
        MainActivity main = login("13806120004");
        TestSupport.click(main.findViewById(R.id.rb_manage));
        ListView lv = (ListView) main.findViewById(R.id.mLv);
        row(lv, "五元代金券");
        // The first tab lists both coupons.
        assertEquals(2, lv.getAdapter().getCount());
        RecyclerView tabs = (RecyclerView) main.findViewById(R.id.mRlv);
        // The third tab (index 2) lists only the type "3" coupon.
        TestSupport.click(tabs.getChildAt(2));      // 折扣券
        assertEquals(1, lv.getAdapter().getCount());
        View r = row(lv, "八五折券");
        TestSupport.click(r.findViewById(R.id.mBtn_replenishstock_itemcard));
        // Replenish opens an input dialog for the amount to add.
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.edit_param)).setText("5");
        TestSupport.click(input.findViewById(R.id.btn_sure));
        TestSupport.waitUntil("added", () -> "添加成功".equals(TestSupport.lastToast()));
        // 10 + 5 = 15, shown in the list and stored on the server.
        assertEquals("15", ((TextView) row(lv, "八五折券").findViewById(R.id.itemcard_tv_remainnum)).getText().toString());
        assertEquals("15", serverGoods(sid, id, "remain_num"));
        // The fifth tab (index 4) lists neither coupon.
        TestSupport.click(tabs.getChildAt(4));      // 优惠券: none
        assertEquals(0, lv.getAdapter().getCount());
    }

    @Test
    public void thirdPartyCode() {
        // A default terminal is needed for the code to be verified.
        managerWithTerminal("13806120005");
        MainActivity main = login("13806120005");
        TestSupport.tile(main, "腾瑞明验证");
        Intent assist = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(AssistCodeActivity.class.getName(), assist.getComponent().getClassName());
        // The code screen answers with result code 101 and the code under "result".
        shadowOf(main).receiveResult(assist, 101, new Intent().putExtra("result", "880012341"));
        ThirdPartyVerifyActivity result = TestSupport.next(main, ThirdPartyVerifyActivity.class);
        TestSupport.waitUntil("verified", () -> "验证成功".equals(text(result, R.id.tvDealStatus)));
        // The name shown ends with the code's last four digits: 880012341 gives 2341.
        assertEquals("第三方券2341", text(result, R.id.tvOrderAmount));
        assertEquals("880012341", text(result, R.id.tvAssistCode));
        // The store is the one that terminal() created for the default terminal.
        assertEquals("一号店", text(result, R.id.tvStoreName));
        // The code held one use: a second verification is refused with the server's message.
        ThirdPartyVerifyActivity again = Robolectric.buildActivity(ThirdPartyVerifyActivity.class,
                new Intent().putExtra(ThirdPartyVerifyActivity.CODE, "880012341")).setup().get();
        TestSupport.waitUntil("refused", () -> "券码已使用".equals(dialogText()));
        // After the refusal no status is filled in.
        assertEquals("", text(again, R.id.tvDealStatus));
    }

    @Test
    public void giftCardWithAmount() {
        managerWithTerminal("13806120006");
        MainActivity main = login("13806120006");
        TestSupport.tile(main, "微信礼品卡");
        Intent capture = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), capture.getComponent().getClassName());
        // Unlike scan(), this scanner result carries the code under "result".
        shadowOf(main).receiveResult(capture, 601, new Intent().putExtra("result", "300000000001"));
        WeCardInputAmountActivity amount = TestSupport.next(main, WeCardInputAmountActivity.class);
        // The card's balance before the charge is 100.00.
        assertEquals("100.00", text(amount, R.id.tvMoney));
        type(amount, R.id.etMoney, "30");
        TestSupport.click(amount.findViewById(R.id.btn_confirm));
        WeCardVerifyActivity done = TestSupport.next(amount, WeCardVerifyActivity.class);
        // Charging 30 of 100 leaves 70.00.
        assertEquals("30.00", text(done, R.id.tvVerifyAmount));
        assertEquals("70.00", text(done, R.id.tvBalanceAmount));
        assertEquals("储值卡", text(done, R.id.tvDealType));
        // More than the balance: the alert names the balance.
        type(amount, R.id.etMoney, "80");
        TestSupport.click(amount.findViewById(R.id.btn_confirm));
        // 80 is more than the 70.00 left, so the alert names the balance.
        TestSupport.waitUntil("refused", () -> dialogText().equals("余额 70.00"));
        dialogButton(R.id.confirm);
        // A voucher (card type 2) is verified at once, without the amount screen.
        new GetWeCardInfoInterface(main, "200000000002");
        WeCardVerifyActivity voucher = TestSupport.next(main, WeCardVerifyActivity.class);
        assertEquals("10.00", text(voucher, R.id.tvVerifyAmount));
        // The voucher is used up in one go, so no balance remains.
        assertEquals("0.00", text(voucher, R.id.tvBalanceAmount));
    }

    @Test
    public void emptyRequiredFieldsAreNamed() {
        TestSupport.registerMerchant("13806120007", PWD);
        MainActivity main = login("13806120007");
        TestSupport.click(main.findViewById(R.id.rb_manage));
        TestSupport.click(main.findViewById(R.id.llRight1));
        CreateCardActivity create = TestSupport.next(main, CreateCardActivity.class);
        View ok = create.findViewById(R.id.mBtn_create);
        // The checks run in a fixed order (name, count, face value, picture), and each click
        // reports only the first empty field.
        TestSupport.click(ok);
        assertEquals("卡券名称不能为空", TestSupport.lastToast());
        type(create, R.id.mEdit_cardname, "新券");
        TestSupport.click(ok);
        assertEquals("卡券数量不能为空", TestSupport.lastToast());
        type(create, R.id.mEdit_count, "3");
        TestSupport.click(ok);
        assertEquals("卡券面值不能为空", TestSupport.lastToast());
        type(create, R.id.mEdit_facevalue, "2");
        TestSupport.click(ok);
        assertEquals("请选择图片", TestSupport.lastToast());
        // The screen stays open because no picture was chosen.
        assertFalse(create.isFinishing());
    }

    @Test
    public void cashierSendsFromStockList() {
        TestSupport.registerMerchant("13806120008", PWD);
        String sid = sid("13806120008");
        goods(sid, "满百减十", "0");
        String pos = terminal(sid);
        // A terminal login with pos_id gives a session that ActivateEpos uses, so the terminal is
        // active before the cashier logs in on it.
        TestSupport.call("ActivateEpos", "sid", field(TestSupport.call("Login", "username", "13806120008",
                "password", PWD, "pos_id", pos), "sid"));
        // fillLogin(false, pos, …) logs in as cashier on that terminal.
        MainActivity main = TestSupport.next(TestSupport.fillLogin(false, pos, "13806120008", PWD), MainActivity.class);
        TestSupport.click(main.findViewById(R.id.rb_manage));
        View r = row((ListView) main.findViewById(R.id.mLv), "满百减十");
        // A cashier's stock row hides edit and replenish but keeps the send button.
        assertFalse(r.findViewById(R.id.mTv_edit_itemcard).isShown());
        assertFalse(r.findViewById(R.id.mBtn_replenishstock_itemcard).isShown());
        // The row shows the coupon's end time instead of its creation time.
        assertTrue(((TextView) r.findViewById(R.id.itemcard_tv_createtime)).getText().toString().startsWith("结束时间 2099"));
        TestSupport.click(r.findViewById(R.id.mBtn_send_itemcard));
        SendCardActivity send = TestSupport.next(main, SendCardActivity.class);
        TestSupport.waitUntil("detail", () -> "满百减十".equals(text(send, R.id.tvName)));
        type(send, R.id.etPhoneNo, "13906120008");
        type(send, R.id.etSendNum, "1");
        TestSupport.click(send.findViewById(R.id.btn));
        TestSupport.waitUntil("sent", () -> dialogText().contains("已成功发送至手机13906120008"));
    }

    @Test
    public void sendListLoadsNextPageAtItsEnd() {
        TestSupport.registerMerchant("13806120009", PWD);
        String sid = sid("13806120009");
        // Eleven coupons: one more than the first page holds.
        for (int i = 1; i <= 11; i++) {
            goods(sid, "券" + i, "0");
        }
        MainActivity main = login("13806120009");
        TestSupport.click(main.findViewById(R.id.llSendCard));
        CardActivity card = TestSupport.next(main, CardActivity.class);
        RecyclerView list = batches(card);
        // The first page holds 10 items.
        TestSupport.waitUntil("first page", () -> list.getAdapter().getItemCount() == 10);
        // Scrolling far past the end of the list loads the next page.
        list.scrollBy(0, 100000);
        TestSupport.waitUntil("second page", () -> list.getAdapter().getItemCount() == 11);
        // A search starts again from its first page.
        type(card, R.id.et, "券11");
        TestSupport.click(card.findViewById(R.id.tvSearch));
        // The search replaces the 11 loaded items with its single match.
        TestSupport.waitUntil("found", () -> list.getAdapter().getItemCount() == 1);
    }
}
