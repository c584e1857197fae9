/*
 * Checks, under Robolectric, the plain rules of the app's shared helpers: conversion between fen
 * as long and yuan as strings, server time strings, string formatting and validation, a list
 * adapter's data handling, the ActivityManager stack, and two local stores (bank card records and
 * the upload queue). Each test stands alone, apart from the ActivityManager singleton and the
 * databases, which keep their state within the run.
 */
package com.syvano.pos.framework;

import android.app.Activity;
import android.database.DataSetObserver;

import com.syvano.pos.activity.GuideActivity;
import com.syvano.pos.activity.LoginActivity;
import com.syvano.pos.adapter.StoreSimpleAdapter;
import com.syvano.pos.bean.RecordOrderBean;
import com.syvano.pos.dao.BankCardDao;
import com.syvano.pos.dao.TableUploadBeanDao;
import com.syvano.pos.database.table.TableUploadBean;
import com.syvano.pos.db.DBManager;
import com.syvano.pos.model.StoreSimpleModel;
import com.syvano.pos.shhs.SHHSResult;
import com.syvano.pos.utils.ActivityManager;
import com.syvano.pos.utils.NumberUtil;
import com.syvano.pos.utils.SharedPreferencesUtils;
import com.syvano.pos.utils.StringUtils;
import com.syvano.pos.utils.TimeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** Rules of the framework classes that the screens' jobs rest on: money, time, text, lists, the activity stack, the local stores. */
@RunWith(RobolectricTestRunner.class)
public class FrameworkRulesTest {

    @Test
    public void amountsGoBetweenFenAndYuanWithoutLoss() {
        // Fen become a string with two decimals: 1 gives "0.01" and 123450 gives "1234.50".
        assertEquals("0.01", NumberUtil.getLongToDouble(1));
        assertEquals("0.00", NumberUtil.getLongToDouble(0));
        assertEquals("1234.50", NumberUtil.getLongToDouble(123450));
        assertEquals(1230, NumberUtil.setDoubleToLong("12.3"));
        assertEquals(1, NumberUtil.setDoubleToLong("0.01"));
        // Surrounding spaces are ignored, and 8.005 yuan, which is 800.5 fen, comes out as 801.
        assertEquals(801, NumberUtil.setDoubleToLong(" 8.005 "));
        // A round trip keeps the value: 1999 becomes "19.99" and then 1999 again.
        assertEquals(1999, NumberUtil.setDoubleToLong(NumberUtil.getLongToDouble(1999)));
    }

    @Test
    public void datesBecomeServerTimesAndBack() {
        // A day alone becomes a 14-digit time at the start of the day; with true it becomes the
        // end of the day, 235959.
        assertEquals("20240305000000", TimeUtils.turnTimeDesToPattenTwo("2024-03-05", "yyyy-MM-dd"));
        assertEquals("20240305235959", TimeUtils.turnTimeDesToPattenTwo("2024-03-05", "yyyy-MM-dd", true));
        assertEquals("2024-03-05", TimeUtils.turnTimeDesToPattenOne("20240305123000", "yyyyMMddHHmmss"));
        assertEquals("2024.03.05 12:30:00", TimeUtils.formatSettleTime("20240305123000"));
        // An empty settle time stays empty instead of failing.
        assertEquals("", TimeUtils.formatShiftSettleTime(""));
        // The month passed in is 0-based: 0 gives "-01-".
        assertEquals("2024-01-05", TimeUtils.getDateDes(2024, 0, 5));
        // The month read back is also 0-based: the third month gives 2.
        assertEquals(2, TimeUtils.getCurrentMonth("2024-03-05"));
        long t = TimeUtils.timeFormatData("20240305123000", "yyyyMMddHHmmss");
        assertEquals("2024-03-05 12:30:00", TimeUtils.timeFormat(t, "yyyy-MM-dd HH:mm:ss"));
        // Text that can't be parsed gives 0 instead of throwing.
        assertEquals(0, TimeUtils.timeFormatData("bad"));
    }

    @Test
    public void textRulesForNumbersAndUrls() {
        // Pads on the left with zeros to six characters; a longer string is returned unchanged.
        assertEquals("000123", StringUtils.appendZero("123"));
        assertEquals("1234567", StringUtils.appendZero("1234567"));
        // Adds "?" when the url has none and "&" when it already has parameters, and does not
        // double a trailing "?".
        assertEquals("http://h/p?a=1", StringUtils.handlerUrlAddParams("http://h/p", "a=1"));
        assertEquals("http://h/p?x=2&a=1", StringUtils.handlerUrlAddParams("http://h/p?x=2", "a=1"));
        assertEquals("http://h/p?a=1", StringUtils.handlerUrlAddParams("http://h/p?", "a=1"));
        // The map form encodes values, so a space becomes %20.
        assertEquals("http://h/p?k=a%20b", StringUtils.handlerUrlAddParams("http://h/p",
                Collections.singletonMap("k", "a b")));
        // Phone numbers keep the first three and last four digits, and the 16-digit card keeps its
        // first six and last four.
        assertEquals("138****5678", StringUtils.hideMiddlePart("13812345678"));
        assertEquals("622202******1234", StringUtils.subBankCardNum("6222021234561234"));
        // "abc123" is accepted and the 4-character "ab12" is rejected.
        assertTrue(StringUtils.checkPWD("abc123"));
        assertFalse(StringUtils.checkPWD("ab12"));
        // This 10-digit number starting with 2 is not taken as a phone number.
        assertFalse(StringUtils.isPhoneNum("2381234567"));
    }

    @Test
    public void adapterCopiesOnUpdateAndAppendsOnLoadMore() {
        StoreSimpleAdapter adapter = new StoreSimpleAdapter(new ArrayList<StoreSimpleModel>(),
                RuntimeEnvironment.getApplication());
        // Counts how many times the adapter notifies its observers.
        final int[] changes = new int[1];
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });
        List<StoreSimpleModel> page = new ArrayList<>(Arrays.asList(new StoreSimpleModel(), new StoreSimpleModel()));
        adapter.updateListViewData(page);
        // The adapter keeps its own copy, so clearing the caller's list still leaves 2 items.
        page.clear();
        assertEquals(2, adapter.getCount());
        // addListViewData appends, giving 3; updateListViewData replaces, giving 1.
        adapter.addListViewData(Collections.singletonList(new StoreSimpleModel()));
        assertEquals(3, adapter.getCount());
        adapter.updateListViewData(Collections.singletonList(new StoreSimpleModel()));
        assertEquals(1, adapter.getCount());
        // Each of the three calls notifies observers exactly once.
        assertEquals(3, changes[0]);
    }

    @Test
    public void activityStackFollowsCreateFinishAndDestroy() {
        ActivityController<GuideActivity> guide = Robolectric.buildActivity(GuideActivity.class).setup();
        // The manager records activities as they are created, so the newest, login, is last.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ActivityManager manager = ActivityManager.getInstance();
        assertSame(login, manager.getLastActivity());
        // Finishing by class also removes the activity from the stack, so guide becomes last.
        manager.finishActivity(LoginActivity.class);
        assertTrue(login.isFinishing());
        assertSame(guide.get(), manager.getLastActivity());
        // Destroying an activity removes it from the stack.
        guide.destroy();
        assertNotSame(guide.get(), manager.getLastActivity());
        Activity other = Robolectric.buildActivity(GuideActivity.class).setup().get();
        manager.finishAllActivity();
        assertTrue(other.isFinishing());
        // After finishAllActivity every tracked activity is finishing and the stack is empty.
        assertEquals(null, manager.getLastActivity());
    }

    @Test
    public void unsentCardPaymentIsStoredReadAndDeleted() {
        // A created but not set-up Activity is enough as a context for the preferences and the
        // database.
        Activity ctx = Robolectric.buildActivity(Activity.class).get();
        // The merchant id saved here is copied into the stored record.
        SharedPreferencesUtils.setParam(ctx, "BASE_MERCHANTID", "M001");
        // Dropping the database first leaves this record as the only row.
        DBManager.getInstance(ctx).dropDatabase();
        SHHSResult result = new SHHSResult();
        result.setAmount(1234);
        result.setTransAmount(1234);
        result.setCardNo("6222021234561234");
        result.setReferenceNo("R1");
        BankCardDao.saveRecordOrder(ctx, result);

        // Each row comes back as a single-entry map from its row id to the bean.
        List<Map<Long, RecordOrderBean>> rows = BankCardDao.selectRecordOrder(ctx);
        assertEquals(1, rows.size());
        Map.Entry<Long, RecordOrderBean> row = rows.get(0).entrySet().iterator().next();
        // 1234 fen are stored both as "12.34" yuan and as the raw "1234".
        assertEquals("12.34", row.getValue().getOrder_amt());
        assertEquals("1234", row.getValue().getAmount());
        assertEquals("R1", row.getValue().getReference_no());
        assertEquals("M001", row.getValue().getMerchantId());
        BankCardDao.deleteRecordOrder(ctx, row.getKey());
        assertEquals(0, BankCardDao.selectRecordOrder(ctx).size());
    }

    @Test
    public void uploadQueueKeepsActionAndParamsUntilDeleted() {
        TableUploadBean bean = new TableUploadBean();
        bean.setAction("RecordOrder");
        bean.setParamsJson("{\"order_amt\":\"1.00\"}");
        // save returns the new row's id, and queryAll is searched for that id because the queue
        // may already hold other rows.
        long id = TableUploadBeanDao.save(bean);
        TableUploadBean stored = null;
        for (TableUploadBean b : TableUploadBeanDao.queryAll()) {
            if (b.getId() == id) {
                stored = b;
            }
        }
        assertEquals("RecordOrder", stored.getAction());
        // turnToRequestModel parses paramsJson back into the request's params.
        assertEquals("1.00", stored.turnToRequestModel().getParams().get("order_amt"));
        // delete returns the number of rows removed: 1 the first time, 0 once the row is gone.
        assertEquals(1, TableUploadBeanDao.delete((int) id));
        assertEquals(0, TableUploadBeanDao.delete((int) id));
    }
}
