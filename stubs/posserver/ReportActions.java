/* Part of the replacement for the maker's backend server, written for this project (see PosServer.java). */
package posserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.LinkedHashMap;
import java.util.Map;

import posserver.PosServer.Fail;

import static posserver.PosServer.obj;
import static posserver.PosServer.yuan;

/** Shift hand-over and day closing: totals of the terminal's counted events in the window. */
class ReportActions {

    static void register(PosServer s) {
        Map<String, PosServer.Action> a = s.actions;
        a.put("ShiftSettleSelect", ReportActions::select);
        a.put("ShiftSettleDailyV3", c -> settleReport(c, true));
        a.put("AccountDailyV3", c -> settleReport(c, false));
        a.put("AccountDailyDetail", ReportActions::detail);
        a.put("AccountSettleDetail", ReportActions::detail);
        a.put("AccountDaily", ReportActions::daily);
        a.put("ShiftSettleDaily", ReportActions::shiftV1);
    }

    /** Report keys of the wallets. */
    static final String[][] LIST = {{"502", "alipay"}, {"503", "wxpay"}, {"504", "yzf"}, {"505", "qpay"}, {"506", "cupay"},
            {"512", "cupay"}, {"508", "cmpay"}, {"511", "cmpay_barcode"}};

    /** Events of the terminal in [from, to]. */
    static class Window {
        final Db db;
        final String posId;
        final long from, to;

        Window(Db db, String posId, long from, long to) {
            this.db = db;
            this.posId = posId;
            this.from = from;
            this.to = to;
        }

        /** {count, amount} of the events of the kind (and wallet key, when given). */
        String[] sum(String kind, String wallet) {
            int n = 0;
            BigDecimal amt = BigDecimal.ZERO;
            for (Db.Event e : db.events) {
                if (e.posId.equals(posId) && e.time >= from && e.time <= to && e.kind.equals(kind)
                        && (wallet == null || wallet.equals(key(e.payType)))) {
                    n++;
                    amt = amt.add(e.amt);
                }
            }
            return new String[]{String.valueOf(n), yuan(amt)};
        }

        /** Adds <prefix>times/<prefix>amt (or the names given) of a kind to o; returns the count. */
        int put(JsonObject o, String kind, String wallet, String timesKey, String amtKey) {
            String[] s = sum(kind, wallet);
            o.addProperty(timesKey, s[0]);
            o.addProperty(amtKey, s[1]);
            return Integer.parseInt(s[0]);
        }
    }

    static String key(String payType) {
        for (String[] l : LIST) {
            if (l[0].equals(payType)) {
                return l[1];
            }
        }
        return "alipay";
    }

    static JsonObject select(Call c) throws Fail {
        Db.Terminal t = c.pos();
        return obj("last_shift_settle_date", t.lastShift == 0 ? "" : PosServer.time(t.lastShift),
                "last_daily_count_date", t.lastDaily == 0 ? "" : PosServer.time(t.lastDaily));
    }

    /** Window of a day given as text holding yyyyMMdd (today when empty). */
    static long[] day(String text) throws Fail {
        String d = text.replaceAll("\\D", "");
        if (d.length() < 8) {
            d = PosServer.now();
        }
        try {
            long start = new SimpleDateFormat("yyyyMMdd").parse(d.substring(0, 8)).getTime();
            return new long[]{start, start + 86400000L - 1};
        } catch (ParseException e) {
            throw new Fail("1", "日期格式错误");
        }
    }

    static JsonObject payBean(Window w, String wallet, boolean full) {
        JsonObject o = new JsonObject();
        w.put(o, "pay", wallet, "pay_times", "pay_amt");
        w.put(o, "cancel", wallet, "cancel_times", "cancel_amt");
        if (full) {
            w.put(o, "refund", wallet, "refund_times", "refund_amt");
            o.addProperty("platform_discount_amt", "0.00");
            o.addProperty("buss_discount_amt", "0.00");
        }
        return o;
    }

    /** ShiftSettleDailyV3 (shift = true: since the last hand-over, which it closes) or AccountDailyV3 (deal_date). */
    static JsonObject settleReport(Call c, boolean shift) throws Fail {
        Db.Terminal t = c.pos();
        long now = System.currentTimeMillis();
        long[] win = shift ? new long[]{t.lastShift, now} : day(c.param("deal_date"));
        Window w = new Window(c.db, t.posId, win[0], win[1]);
        Db.Report r = new Db.Report();
        r.resid = "RS" + c.db.newSeq();
        r.posId = t.posId;
        r.from = win[0];
        r.to = win[1];
        c.db.reports.put(r.resid, r);

        JsonObject card = new JsonObject();
        int cards = w.put(card, "send", null, "send_times", "send_amt") + w.put(card, "verify", null, "verify_times", "verify_amt")
                + w.put(card, "verify_cancel", null, "cancel_times", "cancel_amt");
        JsonObject bar = new JsonObject();
        int bars = w.put(bar, "pay", null, "pay_times", "pay_amt") + w.put(bar, "cancel", null, "cancel_times", "cancel_amt")
                + w.put(bar, "refund", null, "refund_times", "refund_amt")
                + w.put(bar, "auth_freeze", null, "pay_auth_cnt", "pay_auth_amt")
                + w.put(bar, "auth_pay", null, "topay_auth_cnt", "topay_auth_amt")
                + w.put(bar, "auth_cancel", null, "cancel_auth_cnt", "cancel_auth_amt");
        JsonObject list = new JsonObject();
        for (String k : new String[]{"alipay", "wxpay", "yzf", "qpay", "cupay", "cmpay", "cmpay_barcode"}) {
            list.add(k, payBean(w, k, "alipay".equals(k)));
        }
        JsonObject recharge = obj("platform_discount_amt", "0.00", "buss_discount_amt", "0.00");
        w.put(recharge, "recharge_cancel", null, "cancel_times", "cancel_amt");
        w.put(recharge, "recharge_refund", null, "refund_times", "refund_amt");
        w.put(recharge, "recharge", null, "pay_times", "pay_amt");
        w.put(recharge, "recharge", null, "recharge_cnt", "recharge_amt");
        list.add("recharge", recharge);
        JsonObject wecard = new JsonObject();
        w.put(wecard, "wecard", null, "verify_times", "verify_amt");
        JsonObject group = new JsonObject();
        int groups = w.put(group, "group", null, "verify_times", "verify_amt");
        group.remove("verify_amt");
        JsonObject bank = new JsonObject();
        int banks = w.put(bank, "bank_pay", null, "pay_times", "pay_amt") + w.put(bank, "bank_discount", null, "discount_times", "disacount_amt")
                + w.put(bank, "bank_cancel", null, "cancel_times", "cancel_amt") + w.put(bank, "bank_refund", null, "refund_times", "refund_amt");

        String end = PosServer.time(win[1] > now ? now : win[1]);
        JsonObject d = obj("pos_id", t.posId, "store_id", t.storeId, "start_settle_date", win[0] == 0 ? "" : PosServer.time(win[0]),
                "end_settle_date", end, "trans_date", end.substring(0, 8), "settle_date", end, "trans_time", PosServer.now(),
                "resid", r.resid, "syvano_card_exists", cards > 0 ? "1" : "0", "syvano_card_count", card,
                "barcode_pay_exists", bars > 0 ? "1" : "0", "barcode_pay_count", bar, "barcode_pay_list", list,
                "wecard_count", wecard, "group_coupon_exists", groups > 0 ? "1" : "0", "group_coupon_count", group,
                "bank_pay_exists", banks > 0 ? "1" : "0", "bank_pay_count", bank);
        d.add("print_text_json", PosServer.receipt(shift ? "交接班单" : "日结单", "终端: " + t.posId, "操作员: " + c.operator(),
                "开始: " + (win[0] == 0 ? "-" : PosServer.time(win[0])), "结束: " + end,
                "扫码收款: " + bar.get("pay_times").getAsString() + "笔 " + bar.get("pay_amt").getAsString() + "元",
                "扫码撤销: " + bar.get("cancel_times").getAsString() + "笔 " + bar.get("cancel_amt").getAsString() + "元",
                "扫码退款: " + bar.get("refund_times").getAsString() + "笔 " + bar.get("refund_amt").getAsString() + "元",
                "卡券验证: " + card.get("verify_times").getAsString() + "笔 " + card.get("verify_amt").getAsString() + "元",
                "银行卡: " + bank.get("pay_times").getAsString() + "笔 " + bank.get("pay_amt").getAsString() + "元"));
        if (shift) {
            t.lastShift = now;
            c.msg = "交班成功";
        } else {
            t.lastDaily = now;
            c.msg = "日结成功";
        }
        return d;
    }

    /** Per-goods rows (type 1) or WeChat cards (type 2) of a report. */
    static JsonObject detail(Call c) throws Fail {
        Db.Report r = c.db.reports.get(c.need("resid", "报表"));
        if (r == null || !c.db.terminals.get(r.posId).merchantId.equals(c.merchant().id)) {
            throw new Fail("1", "报表不存在");
        }
        JsonArray list = new JsonArray();
        for (JsonObject row : rows(c.db, r, "2".equals(c.param("type")))) {
            list.add(row);
        }
        return obj("list", list);
    }

    static java.util.Collection<JsonObject> rows(Db db, Db.Report r, boolean wecard) {
        Map<String, JsonObject> rows = new LinkedHashMap<>();
        for (Db.Event e : db.events) {
            if (!e.posId.equals(r.posId) || e.time < r.from || e.time > r.to) {
                continue;
            }
            String id = wecard ? ("wecard".equals(e.kind) ? "wx" : null) : (e.goodsId.isEmpty() ? null : e.goodsId);
            if (id == null) {
                continue;
            }
            JsonObject row = rows.get(id);
            if (row == null) {
                Db.Goods g = db.goods.get(id);
                row = obj("goods_name", g == null ? "微信卡券" : g.name, "goods_custom_no", id,
                        "goods_num", g == null ? "0" : String.valueOf(g.remain), "batch_desc", g == null ? "" : g.printText,
                        "card_type", g == null ? "wx" : g.type);
                for (String k : new String[]{"send", "verify", "cancel"}) {
                    row.addProperty(k + "_times", "0");
                    row.addProperty(k + "_amt", "0.00");
                }
                row.addProperty("validate_num", "0");
                row.addProperty("validate_amt", "0.00");
                row.addProperty("cancel_num", "0");
                rows.put(id, row);
            }
            String k = "send".equals(e.kind) ? "send" : "verify_cancel".equals(e.kind) ? "cancel"
                    : "verify".equals(e.kind) || "wecard".equals(e.kind) ? "verify" : null;
            if (k == null) {
                continue;
            }
            add(row, k + "_times", BigDecimal.ONE, false);
            add(row, k + "_amt", e.amt, true);
            if (!"send".equals(k)) {
                add(row, "verify".equals(k) ? "validate_num" : "cancel_num", BigDecimal.valueOf(e.times), false);
            }
            if ("verify".equals(k)) {
                add(row, "validate_amt", e.amt, true);
            }
        }
        return rows.values();
    }

    static void add(JsonObject row, String k, BigDecimal v, boolean money) {
        BigDecimal sum = new BigDecimal(row.get(k).getAsString()).add(v);
        row.addProperty(k, money ? yuan(sum) : sum.toPlainString());
    }

    /** Old day report (AccountDaily) of deal_date. */
    static JsonObject daily(Call c) throws Fail {
        Db.Terminal t = c.pos();
        long[] win = day(c.param("deal_date"));
        Window w = new Window(c.db, t.posId, win[0], win[1]);
        JsonObject d = obj("pos_id", t.posId, "store_id", t.storeId, "trans_date", PosServer.time(win[0]).substring(0, 8),
                "trans_time", PosServer.now().substring(8), "settle_date", PosServer.now());
        w.put(d, "bank_pay", null, "b_pay_times", "b_pay_amt");
        w.put(d, "bank_discount", null, "b_discount_times", "b_disacount_amt");
        w.put(d, "bank_cancel", null, "b_cancel_times", "b_cancel_amt");
        w.put(d, "bank_refund", null, "b_refund_times", "b_refund_amt");
        int verified = w.put(d, "verify", null, "val_sum_num", "val_sum_amt");
        w.put(d, "verify_cancel", null, "can_sum_num", "can_sum_amt");
        String[] vs = w.sum("verify", null);
        String[] cs = w.sum("verify_cancel", null);
        d.addProperty("act_sum_num", String.valueOf(Integer.parseInt(vs[0]) - Integer.parseInt(cs[0])));
        d.addProperty("act_sum_amt", yuan(new BigDecimal(vs[1]).subtract(new BigDecimal(cs[1]))));
        JsonObject payAmt = new JsonObject(), payTimes = new JsonObject(), cancelAmt = new JsonObject(), cancelTimes = new JsonObject();
        for (String k : new String[]{"alipay", "wxpay", "yzf", "qpay", "cupay"}) {
            String[] p = w.sum("pay", k);
            String[] x = w.sum("cancel", k);
            payTimes.addProperty(k, p[0]);
            payAmt.addProperty(k, p[1]);
            cancelTimes.addProperty(k, x[0]);
            cancelAmt.addProperty(k, x[1]);
        }
        d.add("pay_amt", payAmt);
        d.add("pay_times", payTimes);
        d.add("cancel_amt", cancelAmt);
        d.add("cancel_times", cancelTimes);
        JsonObject total = new JsonObject();
        int paid = w.put(total, "pay", null, "pay_times", "pay_amt");
        w.put(total, "cancel", null, "cancel_times", "cancel_amt");
        d.add("pay_total", total);
        d.addProperty("is_check_code", verified > 0 ? "1" : "0");
        d.addProperty("is_barcode_pay", paid > 0 ? "1" : "0");
        JsonObject bank = new JsonObject();
        int banks = w.put(bank, "bank_pay", null, "pay_times", "pay_amt") + w.put(bank, "bank_discount", null, "discount_times", "discount_amt")
                + w.put(bank, "bank_cancel", null, "cancel_times", "cancel_amt") + w.put(bank, "bank_refund", null, "refund_times", "refund_amt");
        bank.addProperty("activity_no", c.db.offerNo);
        bank.addProperty("discount_title", c.db.offerTitle);
        JsonArray bankList = new JsonArray();
        if (banks > 0) {
            bankList.add(bank);
        }
        d.add("bankcard_daily", bankList);
        d.addProperty("is_bankcode_pay", banks > 0 ? "1" : "0");
        Db.Report r = new Db.Report();
        r.posId = t.posId;
        r.from = win[0];
        r.to = win[1];
        JsonArray goods = new JsonArray();
        for (JsonObject row : rows(c.db, r, false)) {
            int num = Integer.parseInt(row.get("validate_num").getAsString()) - Integer.parseInt(row.get("cancel_num").getAsString());
            goods.add(obj("goods_name", row.get("goods_name").getAsString(), "goods_custom_no", row.get("goods_custom_no").getAsString(),
                    "validate_num", row.get("validate_num").getAsString(), "validate_amt", row.get("validate_amt").getAsString(),
                    "cancel_num", row.get("cancel_num").getAsString(), "cancel_amt", row.get("cancel_amt").getAsString(),
                    "act_validate_num", String.valueOf(num), "act_validate_amt",
                    yuan(new BigDecimal(row.get("validate_amt").getAsString()).subtract(new BigDecimal(row.get("cancel_amt").getAsString())))));
        }
        JsonArray platforms = new JsonArray();
        if (goods.size() > 0) {
            platforms.add(obj("system_name", "卡券", "act_sum_num", d.get("act_sum_num").getAsString(),
                    "act_sum_amt", d.get("act_sum_amt").getAsString(), "goods_validate_list", goods));
        }
        d.add("platform_validate_list", platforms);
        t.lastDaily = System.currentTimeMillis();
        c.msg = "日结成功";
        return d;
    }

    /** Old hand-over (ShiftSettleDaily): barcode totals since the last hand-over, which it closes. */
    static JsonObject shiftV1(Call c) throws Fail {
        Db.Terminal t = c.pos();
        long now = System.currentTimeMillis();
        Window w = new Window(c.db, t.posId, t.lastShift, now);
        JsonObject bar = payBean(w, null, true);
        JsonObject list = obj("alipay", payBean(w, "alipay", true), "wxpay", payBean(w, "wxpay", true));
        int n = Integer.parseInt(bar.get("pay_times").getAsString()) + Integer.parseInt(bar.get("cancel_times").getAsString())
                + Integer.parseInt(bar.get("refund_times").getAsString());
        JsonObject d = obj("pos_id", t.posId, "store_id", t.storeId, "settle_date", PosServer.time(now), "trans_time", PosServer.now(),
                "barcode_pay_exists", n > 0 ? "1" : "0", "barcode_pay_count", bar, "barcode_pay_list", list);
        d.add("print_text_json", PosServer.receipt("交接班单", "终端: " + t.posId,
                "开始: " + (t.lastShift == 0 ? "-" : PosServer.time(t.lastShift)), "结束: " + PosServer.time(now),
                "收款: " + bar.get("pay_times").getAsString() + "笔 " + bar.get("pay_amt").getAsString() + "元",
                "撤销: " + bar.get("cancel_times").getAsString() + "笔 " + bar.get("cancel_amt").getAsString() + "元",
                "退款: " + bar.get("refund_times").getAsString() + "笔 " + bar.get("refund_amt").getAsString() + "元"));
        t.lastShift = now;
        c.msg = "交班成功";
        return d;
    }
}
