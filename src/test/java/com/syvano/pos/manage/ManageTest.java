/*
 * Robolectric tests that drive the manage tab of the main screen through real views for store
 * creation and editing, terminal creation, stopping and defaults, search, form checks and a
 * cashier's limited view. Each test logs in a newly registered account, seeds data through direct
 * server calls (TestSupport.call), then checks both the screen and the server's copy. Screens
 * opened by startActivity are taken with next(). Sub-screen results are handed back by hand with
 * receiveResult, so each picker must finish before its result is passed on. The static helpers
 * here (manage, page, pick, press, row, confirmDialog, store) are also used by SettleTest.
 */
package com.syvano.pos.manage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.syvano.pos.R;
import com.syvano.pos.TestSupport;
import com.syvano.pos.activity.CreateStoreActivity;
import com.syvano.pos.activity.CreateTerminalActivity;
import com.syvano.pos.activity.MainActivity;
import com.syvano.pos.activity.SearchManagerActivity;
import com.syvano.pos.activity.SelectAddressActivity;
import com.syvano.pos.activity.StoreSimpleListActivity;
import com.syvano.pos.cachemanager.LoginManager;
import com.syvano.pos.fragment.ManageFragment;
import com.syvano.pos.fragment.StoresMangerFragment;
import com.syvano.pos.fragment.TerminalMangerFragment;
import com.syvano.pos.model.StoreModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static com.syvano.pos.TestSupport.click;
import static com.syvano.pos.TestSupport.next;
import static com.syvano.pos.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Merchant management from the main screen's manage tab: stores, terminals, search. */
@RunWith(RobolectricTestRunner.class)
public class ManageTest {

    /**
     * Counter added to the clock in mobile(), so two calls in the same microsecond still give
     * different numbers.
     */
    private static int serial;

    private static String mobile() {
        // Microseconds plus the counter, kept to seven digits by the modulo and zero-padded by
        // %07d; for example a sum ending in 42 gives "13850000042". The prefix differs from
        // SettleTest's "1384" and both results have eleven characters, so the two classes never
        // produce the same number.
        return "1385" + String.format("%07d", (System.nanoTime() / 1000 + serial++) % 10000000);
    }

    /** The manage tab of a new manager's main screen, switched to the page of the menu item given. */
    static ManageFragment manage(MainActivity main, int item) {
        // Switching to the manage tab must come first, since the fragment is looked up by its
        // "ManageFragment" tag. tvCenter then opens the page menu in which the item id is clicked.
        click(main.findViewById(R.id.rb_manage));
        ManageFragment f = (ManageFragment) main.getSupportFragmentManager().findFragmentByTag("ManageFragment");
        click(f.getView().findViewById(R.id.tvCenter));
        click(f.getView().findViewById(item));
        return f;
    }

    /** waitUntil that names the last toast when it times out. */
    static void until(String what, java.util.function.BooleanSupplier cond) {
        // On timeout the waitUntil message is rethrown with the most recent toast appended, so a
        // failure shows what the app last told the user.
        try {
            waitUntil(what, cond);
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + " (last toast: " + TestSupport.lastToast() + ")");
        }
    }

    static <T extends Fragment> T page(ManageFragment f, Class<T> cls) {
        // Child pages are tagged with their simple class name. When no such page has been added,
        // the lookup gives null and cast passes that null through.
        return cls.cast(f.getChildFragmentManager().findFragmentByTag(cls.getSimpleName()));
    }

    /**
     * Each row is built fresh through the adapter with no convertView, and its itemaddress_tv text
     * is compared exactly. The first match is clicked with its position used as both position and
     * id. If no row matches, an AssertionError names the missing text.
     */
    static void pick(ListView lv, String text) {
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            View row = lv.getAdapter().getView(i, null, lv);
            if (text.equals(((TextView) row.findViewById(R.id.itemaddress_tv)).getText().toString())) {
                lv.performItemClick(row, i, i);
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Plays SelectAddressActivity started for a result from the screen: province, city, town, street. */
    static void selectAddress(Activity from, String... names) {
        // names needs at least four entries. The first three are picked one after another in the
        // same ListView, which refills for each level, and names[3] is typed as the detailed
        // address.
        SelectAddressActivity sel = next(from, SelectAddressActivity.class);
        ListView lv = sel.findViewById(R.id.mLv);
        for (int i = 0; i < 3; i++) {
            pick(lv, names[i]);
        }
        ((EditText) sel.findViewById(R.id.mEdit_addr_all)).setText(names[3]);
        click(sel.findViewById(R.id.mBtn_sure));
        // The confirm button must finish the picker. Only then are its result code and intent set
        // for handing back.
        assertTrue(sel.isFinishing());
        // The picker's result is delivered to the screen that started it, under the picker's own
        // start intent.
        shadowOf(from).receiveResult(sel.getIntent(), shadowOf(sel).getResultCode(), shadowOf(sel).getResultIntent());
    }


    @Test
    public void createAndEditStore() {
        // A new manager has no stores, so the list below must end with exactly one row.
        MainActivity main = TestSupport.loginManager(mobile(), "abc123", MainActivity.class);
        ManageFragment f = manage(main, R.id.mTv_item_stores);
        // llRight1 on the stores page opens store creation.
        click(f.getView().findViewById(R.id.llRight1));
        CreateStoreActivity create = next(main, CreateStoreActivity.class);
        click(create.findViewById(R.id.createstore_tv_address));
        selectAddress(create, "广东省", "深圳市", "南山区", "科技园1号");
        // The address text is the four picked and typed parts joined with no separators.
        assertEquals("广东省深圳市南山区科技园1号", ((TextView) create.findViewById(R.id.createstore_tv_address)).getText().toString());
        ((EditText) create.findViewById(R.id.createstore_edit_shortname)).setText("南山店");
        ((EditText) create.findViewById(R.id.createstore_edit_contactname)).setText("李四");
        ((EditText) create.findViewById(R.id.createstore_edit_contactmobile)).setText("13912345678");
        ((EditText) create.findViewById(R.id.createstore_edit_contactEmail)).setText("li@example.com");
        // The last field is set just above, so this submit is the complete form. The test then
        // waits for the server round trip, which finishes the screen.
        click(create.findViewById(R.id.createstore_btn_sure));
        until("store created", create::isFinishing);
        StoresMangerFragment stores = page(f, StoresMangerFragment.class);
        ListView lv = stores.getView().findViewById(R.id.mLv);
        // The adapter stays null until the first load returns, hence the null check before
        // counting.
        until("store listed", () -> lv.getAdapter() != null && lv.getAdapter().getCount() == 1);
        View row = lv.getAdapter().getView(0, null, lv);
        assertEquals("南山店", ((TextView) row.findViewById(R.id.mTv_title)).getText().toString());
        assertEquals("广东省深圳市南山区科技园1号", ((TextView) row.findViewById(R.id.mTv_addr)).getText().toString());

        // The locate control starts a web screen whose "url" extra must carry the map action, this
        // store's server id and the URL-encoded city name.
        press(row.findViewById(R.id.mTv_local));
        String map = shadowOf(main).getNextStartedActivity().getStringExtra("url");
        assertTrue(map, map.contains("m=Pos&a=StoreLbsSet") && map.contains("id=" + ((StoreModel) lv.getAdapter().getItem(0)).getId())
                && map.contains("city=" + Uri.encode("深圳市")));
        // performClick is used directly because the row is not attached; next() then picks up the
        // edit screen it starts.
        row.findViewById(R.id.mTv_edit_itemstore).performClick();
        CreateStoreActivity edit = next(main, CreateStoreActivity.class);
        assertEquals("李四", ((EditText) edit.findViewById(R.id.createstore_edit_contactname)).getText().toString());
        assertEquals("广东省深圳市南山区科技园1号", ((TextView) edit.findViewById(R.id.createstore_tv_address)).getText().toString());
        ((EditText) edit.findViewById(R.id.createstore_edit_shortname)).setText("南山旗舰店");
        // The image picker goes out as ACTION_PICK and is answered with a file Uri to the PNG made
        // by photo().
        click(edit.findViewById(R.id.mIv_toPickImg));
        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo())));
        click(edit.findViewById(R.id.createstore_btn_sure));
        until("store edited", edit::isFinishing);
        // Each poll rebuilds row 0, because the list is reloaded with new data after the edit.
        until("list reloaded", () -> "南山旗舰店".equals(((TextView) lv.getAdapter().getView(0, null, lv)
                .findViewById(R.id.mTv_title)).getText().toString()));
        // The server copy must show an uploaded picture path and the town_code expected for the
        // picked district.
        String held = TestSupport.call("ListStore", "sid", LoginManager.getInstance().getSid());
        assertTrue(held, held.contains("\"store_pic\":\"uploads/") && held.contains("\"town_code\":\"07551\""));
    }

    /** A store held by the server for the session's merchant (set-up); returns its id. */
    static String store(String name) {
        // Uses the sid of the logged-in session, so a login must come first.
        return store(LoginManager.getInstance().getSid(), name);
    }

    static String store(String sid, String name) {
        // Creates a store with fixed region codes and contact data and returns the "id" field of
        // the reply.
        return SettleTest.field(TestSupport.call("CreateStore", "sid", sid, "store_short_name", name, "province_code", "01",
                "city_code", "010", "town_code", "0101", "address", "长安街1号", "principal_name", "王五",
                "principal_phone", "13700000000", "principal_email", "w@example.com"), "id");
    }

    static void confirmDialog() {
        // Assumes a dialog has been shown, and clicks its btn_sure.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
    }

    /** Clicks a list row's view (rows built by the adapter are not attached, so not "shown"). */
    static void press(View v) {
        // Idling the main looper runs the work the click posted, such as dialogs and toasts,
        // before the caller asserts.
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View row(ListView lv, int i) {
        // Builds an unattached row for position i. Repeated calls give fresh views, which show the
        // adapter's current data.
        return lv.getAdapter().getView(i, null, lv);
    }

    @Test
    public void createStopAndDefaultTerminal() {
        MainActivity main = TestSupport.loginManager(mobile(), "abc123", MainActivity.class);
        // The store exists before the terminal page opens, so the store picker lists exactly this
        // one.
        store("东城店");
        ManageFragment f = manage(main, R.id.mTv_item_terminal);
        click(f.getView().findViewById(R.id.llRight1));
        CreateTerminalActivity create = next(main, CreateTerminalActivity.class);
        click(create.findViewById(R.id.createterminal_iv_toselect));
        StoreSimpleListActivity stores = next(create, StoreSimpleListActivity.class);
        ListView storeList = stores.findViewById(R.id.mLv_store);
        until("stores", () -> storeList.getAdapter().getCount() == 1);
        storeList.performItemClick(row(storeList, 0), 0, 0);
        // Picking a store sets the picker's result. That result is handed back here so the
        // creation screen shows the store name.
        shadowOf(create).receiveResult(stores.getIntent(), shadowOf(stores).getResultCode(), shadowOf(stores).getResultIntent());
        assertEquals("东城店", ((TextView) create.findViewById(R.id.createterminal_tv_storename)).getText().toString());
        click(create.findViewById(R.id.createterminal_btn_create));
        // Success is signalled by a dialog with btn_sure. Confirming it must finish the creation
        // screen.
        until("created", () -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure) != null);
        confirmDialog();
        assertTrue(create.isFinishing());
        // A second terminal, on its own store, made through the API.
        TestSupport.call("CreateEpos", "sid", LoginManager.getInstance().getSid(), "store_id", store("西城店"));

        // The third terminal's pos_id is kept for the row checks below.
        String body = SettleTest.field(TestSupport.call("CreateEpos", "sid", LoginManager.getInstance().getSid(),
                "store_id", store("实体店")), "pos_id");
        // Logging in on the third terminal with a serial number sets it apart from the other two;
        // the tab counts below depend on this.
        TestSupport.call("Login", "pos_id", body, "username", LoginManager.getInstance().getUserName(), "password", "abc123", "sn", "SN" + body);

        TerminalMangerFragment terminals = page(f, TerminalMangerFragment.class);
        ListView lv = terminals.getView().findViewById(R.id.mLv);
        // The page loaded before the API-made terminals existed. Tapping the empty view makes it
        // fetch again, until all three are listed.
        click(terminals.getView().findViewById(R.id.viewNodata_tv));
        until("three terminals", () -> lv.getAdapter().getCount() == 3);
        RecyclerView tabs = terminals.getView().findViewById(R.id.mRlv);
        // Tabs 2, 1 and 0 must show 1, 2 and 3 terminals. Ending on tab 0 leaves the full list for
        // the row checks that follow.
        for (int tab : new int[]{2, 1, 0}) {
            // Each tab is bound into a fresh view-type-0 holder and clicked directly, because the
            // RecyclerView has no laid-out children here.
            RecyclerView.ViewHolder h = tabs.getAdapter().createViewHolder(tabs, 0);
            tabs.getAdapter().bindViewHolder(h, tab);
            press(h.itemView);
            assertEquals(tab == 2 ? 1 : tab == 1 ? 2 : 3, lv.getAdapter().getCount());
        }
        // In the full list, the terminal that was logged in sits at position 2.
        assertEquals("终端号 " + body, ((TextView) row(lv, 2).findViewById(R.id.itemterminal_tv_posid)).getText().toString());
        // substring(4) drops the three-character label and its space; for example "终端号 123" gives
        // "123".
        String first = ((TextView) row(lv, 0).findViewById(R.id.itemterminal_tv_posid)).getText().toString().substring(4);
        String second = ((TextView) row(lv, 1).findViewById(R.id.itemterminal_tv_posid)).getText().toString().substring(4);

        press(row(lv, 0).findViewById(R.id.itemterminal_tv_stop));
        confirmDialog();
        // The stop label of row 0 changes once the server confirms. The server's record for that
        // terminal then has pos_status "3".
        until("stopped", () -> "已停用".equals(((TextView) row(lv, 0).findViewById(R.id.itemterminal_tv_stop)).getText().toString()));
        assertTrue(TestSupport.call("ListEpos", "sid", LoginManager.getInstance().getSid(), "search", first).contains("\"pos_status\":\"3\""));
        // Pressing stop on a terminal that is already stopped only shows the refusal toast and
        // opens no dialog.
        press(row(lv, 0).findViewById(R.id.itemterminal_tv_stop));
        assertEquals("该终端已停用，暂不支持启用", TestSupport.lastToast());

        // Long press sets the default terminal. The listener is called directly, with row 1's view
        // and position.
        lv.getOnItemLongClickListener().onItemLongClick(lv, row(lv, 1), 1, 1);
        confirmDialog();
        until("default set", () -> ("已将" + second + "终端设为默认终端").equals(TestSupport.lastToast()));
        // The server's default-terminal check must name the second terminal.
        assertTrue(TestSupport.call("CheckDefaultEpos", "sid", LoginManager.getInstance().getSid()).contains(second));
        // Row 0 is the stopped terminal, so setting it as default is refused after the confirm.
        lv.getOnItemLongClickListener().onItemLongClick(lv, row(lv, 0), 0, 0);
        confirmDialog();
        assertEquals("该终端不能设为默认终端", TestSupport.lastToast());
    }

    /** Opens search from the manage page given and searches the keyword; returns the result list. */
    static SearchManagerActivity search(MainActivity main, int item, String keyword) {
        // The search screen is opened from the manage page chosen by item, then the keyword is
        // typed and submitted. Callers wait for the results themselves.
        ManageFragment f = manage(main, item);
        click(f.getView().findViewById(R.id.tvRight2));
        SearchManagerActivity search = next(main, SearchManagerActivity.class);
        ((EditText) search.findViewById(R.id.searchbar_edit_content)).setText(keyword);
        click(search.findViewById(R.id.searchbar_tv_search));
        return search;
    }

    @Test
    public void searchCardsStoresTerminals() {
        MainActivity main = TestSupport.loginManager(mobile(), "abc123", MainActivity.class);
        String sid = LoginManager.getInstance().getSid();
        // Two stores, each with one terminal, so each store-name keyword matches exactly one store
        // and one terminal.
        TestSupport.call("CreateEpos", "sid", sid, "store_id", store("朝阳店"));
        TestSupport.call("CreateEpos", "sid", sid, "store_id", store("海淀店"));
        // Two goods of different types. Only the first name contains the card keyword searched
        // below.
        TestSupport.call("CreateGoods", "sid", sid, "name", "十元代金券", "type", "1", "price", "10", "goods_num", "5");
        TestSupport.call("CreateGoods", "sid", sid, "name", "八折券", "type", "3", "discount", "8", "goods_num", "5");

        ListView cards = search(main, R.id.mTv_item_card, "代金").findViewById(R.id.mLv);
        until("card found", () -> cards.getAdapter().getCount() == 1);
        assertEquals("十元代金券", ((TextView) row(cards, 0).findViewById(R.id.itemcard_tv_name)).getText().toString());

        // Each search starts again from the main screen, and manage() reselects the tab before
        // choosing the page.
        SearchManagerActivity stores = search(main, R.id.mTv_item_stores, "海淀");
        ListView storeList = stores.findViewById(R.id.mLv);
        until("store found", () -> storeList.getAdapter() != null && storeList.getAdapter().getCount() == 1);
        assertEquals("海淀店", ((TextView) row(storeList, 0).findViewById(R.id.mTv_title)).getText().toString());

        SearchManagerActivity terminals = search(main, R.id.mTv_item_terminal, "朝阳");
        ListView terminalList = terminals.findViewById(R.id.mLv);
        until("terminal found", () -> terminalList.getAdapter().getCount() == 1);
        assertEquals("朝阳店", ((TextView) row(terminalList, 0).findViewById(R.id.itemterminal_tv_storename)).getText().toString());
        // Stopping a terminal also works from a search result row, with its own success toast.
        press(row(terminalList, 0).findViewById(R.id.itemterminal_tv_stop));
        confirmDialog();
        until("stopped", () -> "操作成功".equals(TestSupport.lastToast()));

        ((EditText) terminals.findViewById(R.id.searchbar_edit_content)).setText("没有这个");
        click(terminals.findViewById(R.id.searchbar_tv_search));
        until("no result", () -> terminalList.getVisibility() == View.INVISIBLE);
        assertTrue(terminals.findViewById(R.id.viewNodata_tv).isShown());
    }

    @Test
    public void requiredFieldsAndAddressSteps() {
        MainActivity main = TestSupport.loginManager(mobile(), "abc123", MainActivity.class);
        ManageFragment f = manage(main, R.id.mTv_item_stores);
        click(f.getView().findViewById(R.id.llRight1));
        CreateStoreActivity create = next(main, CreateStoreActivity.class);
        // With the whole form empty, the address error comes first.
        click(create.findViewById(R.id.createstore_btn_sure));
        assertEquals("门店地址不能为空", TestSupport.lastToast());

        click(create.findViewById(R.id.createstore_tv_address));
        SelectAddressActivity sel = next(create, SelectAddressActivity.class);
        ListView lv = sel.findViewById(R.id.mLv);
        // Picking at the first level moves the same list to the next level, and mTv_level asks for
        // that level.
        pick(lv, "北京市");
        assertEquals("请选择城市", ((TextView) sel.findViewById(R.id.mTv_level)).getText().toString());
        // llLeft steps back one level, to the province prompt.
        click(sel.findViewById(R.id.llLeft));
        assertEquals("请选择省份", ((TextView) sel.findViewById(R.id.mTv_level)).getText().toString());
        pick(lv, "广东省");
        pick(lv, "广州市");
        // The district level under this city lists two entries.
        assertEquals(2, lv.getAdapter().getCount());
        pick(lv, "天河区");
        // mTv_addr joins the picked levels, still without the detailed part.
        assertEquals("广东省广州市天河区", ((TextView) sel.findViewById(R.id.mTv_addr)).getText().toString());
        // Confirming without a detailed address shows a toast and leaves the picker open.
        click(sel.findViewById(R.id.mBtn_sure));
        assertEquals("请输入详细地址", TestSupport.lastToast());
        assertFalse(sel.isFinishing());

        ((EditText) sel.findViewById(R.id.mEdit_addr_all)).setText("体育西路1号");
        click(sel.findViewById(R.id.mBtn_sure));
        // The typed detail lets the picker finish, and its result is handed back to the form.
        shadowOf(create).receiveResult(sel.getIntent(), shadowOf(sel).getResultCode(), shadowOf(sel).getResultIntent());
        ((EditText) create.findViewById(R.id.createstore_edit_shortname)).setText("天河店");
        ((EditText) create.findViewById(R.id.createstore_edit_contactname)).setText("李四");
        ((EditText) create.findViewById(R.id.createstore_edit_contactmobile)).setText("13912345678");
        // Name, contact and mobile are filled but the email is empty, so the email error is shown
        // and the form stays open.
        click(create.findViewById(R.id.createstore_btn_sure));
        assertEquals("负责人邮箱不能为空", TestSupport.lastToast());
        assertFalse(create.isFinishing());

        // Built directly with no store chosen; creating then asks for a store.
        CreateTerminalActivity terminal = Robolectric.buildActivity(CreateTerminalActivity.class).setup().get();
        click(terminal.findViewById(R.id.createterminal_btn_create));
        assertEquals("请选择门店", TestSupport.lastToast());
    }

    @Test
    public void cashierSeesOwnStoreAndTerminalOnly() {
        String mobile = mobile();
        TestSupport.registerMerchant(mobile, "abc123");
        // Seeding uses the merchant's own session, not a UI login.
        String sid = SettleTest.field(TestSupport.call("NodeLogin", "username", mobile, "password", "abc123"), "sid");
        store(sid, "另一店");
        // Of the two stores, only the second gets a terminal, and the cashier logs in on that
        // terminal.
        String pos = SettleTest.field(TestSupport.call("CreateEpos", "sid", sid, "store_id", store(sid, "收银店")), "pos_id");
        // The terminal is activated with a session from a login on that pos_id.
        TestSupport.call("ActivateEpos", "sid", SettleTest.field(TestSupport.call("Login", "pos_id", pos, "username", mobile,
                "password", "abc123"), "sid"));
        // fillLogin with false and the pos id completes the login on that terminal.
        MainActivity main = next(TestSupport.fillLogin(false, pos, mobile, "abc123"), MainActivity.class);

        ManageFragment f = manage(main, R.id.mTv_item_stores);
        // getCompoundDrawables gives left, top, right, bottom, so index 2 is the right-hand icon
        // of tvRight1, which must be absent here.
        assertEquals(null, ((TextView) f.getView().findViewById(R.id.tvRight1)).getCompoundDrawables()[2]);
        ListView stores = page(f, StoresMangerFragment.class).getView().findViewById(R.id.mLv);
        // Only the store of the cashier's terminal is listed, not the merchant's other store.
        until("own store", () -> stores.getAdapter() != null && stores.getAdapter().getCount() == 1);
        View store1 = row(stores, 0);
        assertEquals("收银店", ((TextView) store1.findViewById(R.id.mTv_title)).getText().toString());
        // The edit control is not visible for the cashier.
        assertFalse(store1.findViewById(R.id.mTv_edit_itemstore).getVisibility() == View.VISIBLE);

        // Switches page through the same menu that manage() uses.
        click(f.getView().findViewById(R.id.tvCenter));
        click(f.getView().findViewById(R.id.mTv_item_terminal));
        ListView terminals = page(f, TerminalMangerFragment.class).getView().findViewById(R.id.mLv);
        until("own terminal", () -> terminals.getAdapter().getCount() == 1);
        View t = row(terminals, 0);
        assertEquals("终端号 " + pos, ((TextView) t.findViewById(R.id.itemterminal_tv_posid)).getText().toString());
        // The stop control is INVISIBLE on the cashier's only terminal.
        assertEquals(View.INVISIBLE, t.findViewById(R.id.itemterminal_tv_stop).getVisibility());
    }

    /** A picture in the gallery: a 400x300 PNG file. */
    static File photo() {
        try {
            // A temp file, so each call gives a separate file.
            File f = File.createTempFile("shop", ".png");
            try (FileOutputStream out = new FileOutputStream(f)) {
                // PNG compression ignores the quality value of 100.
                Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            return f;
        } catch (IOException e) {
            // Wraps the IOException as unchecked, so tests need not declare it.
            throw new RuntimeException(e);
        }
    }
}
