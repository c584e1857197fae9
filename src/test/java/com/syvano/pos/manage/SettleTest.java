/*
 * Robolectric tests for the shift close and day close reached from the home tile, and for the
 * screens that need a default terminal. trade() seeds a merchant through the API with a default
 * terminal, two barcode payments and one redeemed coupon, before the UI login. The tests then
 * check counts, amounts, the per-wallet split, the coupon detail row, the clearing time, a rebind
 * flow when no default terminal is set, and the hand-off to a bank app's settlement. field() is
 * the small JSON reader that ManageTest also uses.
 */
package com.syvano.pos.manage;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.syvano.pos.R;
import com.syvano.pos.TestSupport;
import com.syvano.pos.activity.AccountDailyActivity;
import com.syvano.pos.activity.AccountDailyBarcodePaListActivity;
import com.syvano.pos.activity.AccountDailyDetailActivity;
import com.syvano.pos.activity.DayClearSucceedActivity;
import com.syvano.pos.activity.ListOperateActivity;
import com.syvano.pos.activity.MainActivity;
import com.syvano.pos.activity.SettleDailyPreActiviity;
import com.syvano.pos.cachemanager.LoginManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import posserver.PosServer;

import static com.syvano.pos.TestSupport.click;
import static com.syvano.pos.TestSupport.next;
import static com.syvano.pos.manage.ManageTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shift and day close from the home tile "日结": totals, details and the terminal they need. */
@RunWith(RobolectricTestRunner.class)
public class SettleTest {

    /**
     * Counter added to the clock in mobile(), so calls in the same microsecond still differ.
     */
    private static int serial;

    private static String mobile() {
        // Same scheme as ManageTest's numbers, but the "1384" prefix keeps the two classes'
        // accounts apart.
        return "1384" + String.format("%07d", (System.nanoTime() / 1000 + serial++) % 10000000);
    }

    static String field(String json, String key) {
        // The greedy leading .* with (?s) makes the last "key": in the text win, across line
        // breaks. The value runs up to the next quote, comma or closing brace. For example
        // {"sid":"ab12","n":5} gives "ab12" for sid and "5" for n. A quote must come right before
        // the key, so "store_id" does not match "id". If the key is absent, nothing is replaced
        // and the whole text comes back.
        return json.replaceAll("(?s).*\"" + key + "\":\"?([^\",}]*).*", "$1");
    }

    /** Set-up through the API before the manager logs in: a default terminal, two payments and a coupon check. */
    static void trade(String mobile, String pwd) {
        // Everything in trade() runs under this merchant session, so the manager's later login
        // sees the same data.
        String sid = field(TestSupport.call("NodeLogin", "username", mobile, "password", pwd), "sid");
        String store = ManageTest.store(sid, "总店");
        // The new terminal becomes the default, which the day close tests need.
        TestSupport.call("SetDefaultEpos", "sid", sid, "pos_id", field(TestSupport.call("CreateEpos", "sid", sid, "store_id", store), "pos_id"));
        // Two payments of 12.50 and 7.50 add up to the "￥20.00" and "收单(2笔)" checked on the totals
        // screen. They are split by wallet on the barcode-pay list.
        TestSupport.call("BarCodePay", "sid", sid, "barcode_info", "280000000001", "order_amt", "12.50");
        TestSupport.call("BarCodePay", "sid", sid, "barcode_info", "130000000002", "order_amt", "7.50");
        // One goods item priced 10, with five in stock.
        String goods = field(TestSupport.call("CreateGoods", "sid", sid, "name", "十元券", "type", "1", "price", "10",
                "goods_num", "5"), "goods_id");
        // Its sending batch is valid over a wide date range, so the coupon is accepted on any run
        // day.
        String batch = field(TestSupport.call("GoodsSendSet", "sid", sid, "goods_id", goods, "verify_begin_date", "20200101",
                "verify_end_date", "20991231"), "batch_info_id");
        TestSupport.call("SendGoods", "sid", sid, "batch_info_id", batch, "mobile", "13911112222");
        // Redeeming the coupon sent to that mobile gives the single verification of ￥10.00 and the
        // one detail row.
        TestSupport.call("CheckCode", "sid", sid, "asscode", PosServer.couponCode("13911112222"));
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void dayCloseShowsTotalsAndDetails() {
        String mobile = mobile();
        TestSupport.registerMerchant(mobile, "abc123");
        trade(mobile, "abc123");
        MainActivity main = next(TestSupport.fillLogin(true, null, mobile, "abc123"), MainActivity.class);
        TestSupport.tile(main, "日结");
        SettleDailyPreActiviity pre = next(main, SettleDailyPreActiviity.class);
        assertEquals("日结", text(pre, R.id.tvCenter));
        // Starting the day close needs the dialog's confirm before the totals screen opens.
        click(pre.findViewById(R.id.btn));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm));
        AccountDailyActivity day = next(pre, AccountDailyActivity.class);
        until("totals", () -> "收单(2笔)".equals(text(day, R.id.tvPayTimes)));
        assertEquals("￥20.00", text(day, R.id.tvPayAmt));
        assertEquals("1次", text(day, R.id.tvVerifyTimes));
        assertEquals("￥10.00", text(day, R.id.tvVerifyAmt));
        // The terminal shown is the session's pos id, which is the default set in trade().
        assertEquals(LoginManager.getInstance().getPosId(), text(day, R.id.tvTerminalNumber));
        String select = TestSupport.call("ShiftSettleSelect", "sid", LoginManager.getInstance().getSid());
        // The server's settle data must hold a last_daily_count_date after the close.
        assertFalse(select, field(select, "last_daily_count_date").isEmpty());

        click(day.findViewById(R.id.llBarcodePay));
        AccountDailyBarcodePaListActivity wallets = next(day, AccountDailyBarcodePaListActivity.class);
        assertEquals("12.50", text(wallets, R.id.tvAliPayAmt));
        assertEquals("7.50", text(wallets, R.id.tvWeixinPayAmt));

        click(day.findViewById(R.id.llSyvanoCard));
        AccountDailyDetailActivity detail = next(day, AccountDailyDetailActivity.class);
        RecyclerView list = detail.findViewById(R.id.list);
        until("detail rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(row, 0);
        assertEquals("十元券", ((TextView) row.itemView.findViewById(R.id.tvGoodsName)).getText().toString());

        DayClearSucceedActivity.toActivity(detail, "2020-01-01");
        DayClearSucceedActivity clear = next(detail, DayClearSucceedActivity.class);
        // The date passed as "2020-01-01" is shown without dashes, followed by a six-digit time.
        until("day clear", () -> text(clear, R.id.tvClearTime).matches("20200101 \\d{6}"));
    }

    @Test
    public void shiftCloseCountsSinceLastShift() {
        String mobile = mobile();
        TestSupport.registerMerchant(mobile, "abc123");
        trade(mobile, "abc123");
        MainActivity main = next(TestSupport.fillLogin(true, null, mobile, "abc123"), MainActivity.class);
        // Two shift closes in a row: the first counts both payments, the second counts none, since
        // counting starts at the previous shift.
        for (String times : new String[]{"收单(2笔)", "收单(0笔)"}) {
            TestSupport.tile(main, "日结");
            SettleDailyPreActiviity pre = next(main, SettleDailyPreActiviity.class);
            // The title opens a popup, and its second entry switches the screen to shift mode. The
            // start button then sits inside the fragment tagged SettleDailyPreFragment.
            click(pre.findViewById(R.id.tvCenter));
            click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tvTwo));
            assertEquals("班结", text(pre, R.id.tvCenter));
            click(pre.getSupportFragmentManager().findFragmentByTag("SettleDailyPreFragment").getView().findViewById(R.id.btn));
            AccountDailyActivity shift = next(pre, AccountDailyActivity.class);
            until("shift totals", () -> times.equals(text(shift, R.id.tvPayTimes)));
            // The first shift's time must start with four digits. The second must also contain a
            // dash followed by four digits.
            assertTrue(text(shift, R.id.tvClearTime), text(shift, R.id.tvClearTime).matches(times.contains("2")
                    ? "\\d{4}.*" : "\\d{4}.*-\\d{4}.*"));
        }
    }

    @Test
    public void unusableDefaultTerminalLeadsToRebind() {
        String mobile = mobile();
        // This manager has no default terminal set, so the tile offers a rebind.
        MainActivity main = TestSupport.loginManager(mobile, "abc123", MainActivity.class);
        String sid = LoginManager.getInstance().getSid();
        String store = ManageTest.store("分店");
        String pos = field(TestSupport.call("CreateEpos", "sid", sid, "store_id", store), "pos_id");
        TestSupport.tile(main, "日结");
        // The dialog's cancel button carries the rebind choice and opens the terminal list.
        until("rebind offer", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.cancel) != null);
        assertEquals("设置新终端", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.cancel)).getText().toString());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.cancel));
        ListOperateActivity terminals = next(main, ListOperateActivity.class);
        ListView lv = terminals.findViewById(R.id.mLv);
        until("terminal list", () -> lv.getAdapter() != null && lv.getAdapter().getCount() == 1);
        // The row's stop control is reused as the bind button on this list.
        TextView bind = lv.getAdapter().getView(0, null, lv).findViewById(R.id.itemterminal_tv_stop);
        assertEquals("绑定", bind.getText().toString());
        ManageTest.press(bind);
        ManageTest.confirmDialog();
        until("bound", () -> ("已将" + pos + "终端设为默认终端").equals(TestSupport.lastToast()));
        // Binding updates the session's pos id to the bound terminal.
        assertEquals(pos, LoginManager.getInstance().getPosId());
        assertEquals("已绑定", ((TextView) lv.getAdapter().getView(0, null, lv).findViewById(R.id.itemterminal_tv_stop)).getText().toString());
        TestSupport.tile(main, "日结");
        // With a default terminal bound, the tile now opens the settle screen.
        next(main, SettleDailyPreActiviity.class);
    }

    /** On the terminal's bank channel (server: "90") the day close also starts the bank app's settlement. */
    @Test
    public void dayCloseStartsBankSettlementWhenTheBankAppIsThere() {
        String mobile = mobile();
        TestSupport.registerMerchant(mobile, "abc123");
        trade(mobile, "abc123");
        MainActivity main = next(TestSupport.fillLogin(true, null, mobile, "abc123"), MainActivity.class);
        // Registering a package with this name makes the package manager report the bank app as
        // installed.
        PackageInfo bankApp = new PackageInfo();
        bankApp.packageName = "com.newland.shhs";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(bankApp);
        TestSupport.tile(main, "日结");
        SettleDailyPreActiviity pre = next(main, SettleDailyPreActiviity.class);
        click(pre.findViewById(R.id.btn));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm));
        AccountDailyActivity day = next(pre, AccountDailyActivity.class);
        // A one-slot array lets the polling lambda pass the matching request out.
        ShadowActivity.IntentForResult[] found = new ShadowActivity.IntentForResult[1];
        until("bank settlement", () -> {
            ShadowActivity.IntentForResult r = shadowOf(day).getNextStartedActivityForResult();
            // Requests for results with any other action are skipped until the bank payment one
            // appears. Null means none has been started yet, and the poll continues.
            while (r != null && !"android.intent.action.NEWLAND.PAYMENT".equals(r.intent.getAction())) {
                r = shadowOf(day).getNextStartedActivityForResult();
            }
            found[0] = r;
            return r != null;
        });
        ShadowActivity.IntentForResult bank = found[0];
        assertEquals(54, bank.intent.getIntExtra("transType", 0));
        assertEquals("01", bank.intent.getStringExtra("operatorNo"));
        // A non-success response code from the bank app leads to a failure dialog telling the user
        // to settle manually.
        shadowOf(day).receiveResult(bank.intent, Activity.RESULT_OK, new Intent().putExtra("responseCode", "05"));
        assertEquals("银行卡结算失败，请使用上海华势APP手动进行结算.",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content)).getText().toString());
    }
}
