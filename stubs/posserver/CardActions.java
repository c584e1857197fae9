/* Part of the replacement for the maker's backend server, written for this project (see PosServer.java). */
package posserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import posserver.PosServer.Fail;

import static posserver.PosServer.obj;
import static posserver.PosServer.yuan;

/** Goods (cards) and their sending, coupon verification, outside coupons, WeChat cards, members and points. */
class CardActions {

    /** Last coupon code sent to each mobile by SendGoods (the customer's SMS). */
    static final Map<String, String> SENT = new java.util.concurrent.ConcurrentHashMap<>();

    static final String[] TYPE_NAMES = {"优惠券", "代金券", "提领券", "折扣券"};

    static void register(PosServer s) {
        Map<String, PosServer.Action> a = s.actions;
        a.put("ListGoods", CardActions::listGoods);
        a.put("OperListGoods", CardActions::operListGoods);
        a.put("CreateGoods", CardActions::createGoods);
        a.put("EditGoods", CardActions::editGoods);
        a.put("AddStorage", CardActions::addStorage);
        a.put("GoodsSendDetail", CardActions::goodsSendDetail);
        a.put("GoodsSendSet", CardActions::goodsSendSet);
        a.put("SendGoods", CardActions::sendGoods);
        a.put("OperGoodsSendDetail", CardActions::operGoodsSendDetail);
        a.put("OperMarketing", CardActions::operMarketing);
        a.put("CheckCode", CardActions::checkCode);
        a.put("CheckMoneyPwd", CardActions::checkMoneyPwd);
        a.put("GroupCouponCheck", c -> outsideCoupon(c, true));
        a.put("ThirdPartyVerify", c -> outsideCoupon(c, false));
        a.put("GetWeCardInfo", CardActions::getWeCardInfo);
        a.put("WeCardVerify", CardActions::weCardVerify);
        a.put("GetMemberCardList", CardActions::memberCardList);
        a.put("AddMember", CardActions::addMember);
        a.put("GiveIntegral", CardActions::giveIntegral);
        a.put("VerifyMembership", CardActions::verifyMembership);
        a.put("ExchangeIntegral", CardActions::exchangeIntegral);
        a.put("MemberBD", CardActions::memberBD);
        a.put("GetCardInfoByMember", CardActions::cardInfoByMember);
        a.put("GetRechargeCardPayConfig", CardActions::rechargeConfig);
    }

    // ------------------------------------------------------------------ goods

    static JsonObject goodsRow(Call c, Db.Goods g) {
        return obj("goods_id", g.id, "goods_name", g.name, "goods_type", g.type, "storage_type", "0",
                "remain_num", g.remain, "goods_image", c.abs(g.image), "source", "1", "num_image", c.abs(g.image),
                "add_time", g.addTime, "b_id", g.batchId == null ? "" : g.batchId, "print_text", g.printText,
                "price", g.price, "discount", g.discount, "validate_type", g.validateType);
    }

    static JsonObject listGoods(Call c) throws Fail {
        Db.Merchant m = c.merchant();
        String type = c.param("type");
        String search = c.param("search");
        List<JsonObject> rows = new ArrayList<>();
        for (Db.Goods g : c.db.goods.values()) {
            if (g.merchantId.equals(m.id) && (type.isEmpty() || "4".equals(type) || type.equals(g.type))
                    && (search.isEmpty() || g.name.contains(search) || g.id.equals(search))) {
                rows.add(goodsRow(c, g));
            }
        }
        return PosServer.pageA(rows, c, "list");
    }

    /** Goods that can be sent (those with a send setting), as batches. */
    static JsonObject operListGoods(Call c) throws Fail {
        Db.Merchant m = c.merchant();
        String type = c.param("type");
        String search = c.param("search");
        List<JsonObject> rows = new ArrayList<>();
        for (Db.Goods g : c.db.goods.values()) {
            if (g.merchantId.equals(m.id) && g.batchId != null && (type.isEmpty() || "4".equals(type) || type.equals(g.type))
                    && (search.isEmpty() || g.name.contains(search) || g.id.equals(search))) {
                rows.add(obj("id", g.batchId, "batch_short_name", g.name, "remain_num", String.valueOf(g.remain),
                        "end_time", g.send.get("end_time").getAsString(), "source", "1", "goods_image", c.abs(g.image),
                        "batch_class", g.type, "add_time", g.addTime, "custom_no", g.id));
            }
        }
        return PosServer.pageA(rows, c, "batch_info_list");
    }

    static JsonObject createGoods(Call c) throws Fail {
        Db.Merchant m = c.merchant();
        Db.Goods g = new Db.Goods();
        g.name = c.need("name", "卡券名称");
        g.type = c.need("type", "卡券类型");
        if (!g.type.matches("[0-3]")) {
            throw new Fail("1", "卡券类型错误");
        }
        if ("1".equals(g.type)) {
            g.price = yuan(c.money("price", "面值"));
            g.validateType = "1".equals(c.param("validate_type")) ? "1" : "0";
        }
        if ("3".equals(g.type)) {
            BigDecimal d = c.money("discount", "折扣");
            if (d.compareTo(BigDecimal.TEN) >= 0) {
                throw new Fail("1", "折扣须小于10");
            }
            g.discount = d.stripTrailingZeros().toPlainString();
        }
        int num = c.intParam("goods_num", -1);
        if (num <= 0) {
            throw new Fail("1", "请输入正确的库存数量");
        }
        g.remain = num;
        g.id = String.valueOf(500000 + c.db.next());
        g.merchantId = m.id;
        g.printText = c.param("print_text");
        g.image = c.param("img_resp");
        g.addTime = PosServer.now();
        c.db.goods.put(g.id, g);
        c.msg = "创建成功";
        return obj("goods_id", g.id);
    }

    static Db.Goods ownGoods(Call c) throws Fail {
        Db.Goods g = c.db.goods.get(c.need("goods_id", "卡券"));
        if (g == null || !g.merchantId.equals(c.merchant().id)) {
            throw new Fail("1", "卡券不存在");
        }
        return g;
    }

    static JsonObject editGoods(Call c) throws Fail {
        Db.Goods g = ownGoods(c);
        if (c.params.containsKey("print_text")) {
            g.printText = c.param("print_text");
        }
        if (c.has("goods_image")) {
            g.image = c.param("goods_image");
        }
        if (c.has("name")) {
            g.name = c.param("name");
        }
        c.msg = "修改成功";
        return null;
    }

    static JsonObject addStorage(Call c) throws Fail {
        Db.Goods g = ownGoods(c);
        int n = c.intParam("goods_num", -1);
        if (n <= 0) {
            throw new Fail("1", "请输入正确的数量");
        }
        g.remain += n;
        c.msg = "添加成功";
        return obj("remain_num", g.remain);
    }

    static Db.Goods byBatch(Call c, String batchId) throws Fail {
        Db.Merchant m = c.merchant();
        for (Db.Goods g : c.db.goods.values()) {
            if (batchId.equals(g.batchId) && g.merchantId.equals(m.id)) {
                return g;
            }
        }
        throw new Fail("1", "卡券批次不存在");
    }

    static JsonObject goodsSendDetail(Call c) throws Fail {
        Db.Goods g = c.has("goods_id") ? ownGoods(c) : byBatch(c, c.need("batch_info_id", "批次"));
        if (g.batchId == null) {
            throw new Fail("201", "尚未设置码上送");
        }
        JsonObject d = g.send.deepCopy();
        d.addProperty("id", g.batchId);
        d.addProperty("batch_short_name", g.name);
        d.addProperty("remain_num", String.valueOf(g.remain));
        d.addProperty("img_url", c.abs(g.image));
        d.addProperty("material_code", g.id);
        d.addProperty("custom_no", g.id);
        d.addProperty("send_num_sum", String.valueOf(g.sentSum));
        d.addProperty("verify_begin_type", "0");
        d.addProperty("verify_end_type", "0");
        return d;
    }

    /** yyyyMMddHHmmss from any date text (digits kept; a bare day gets the day's start or end). */
    static String date14(String s, boolean end) {
        String d = s.replaceAll("\\D", "");
        if (d.length() == 8) {
            return d + (end ? "235959" : "000000");
        }
        return d.length() >= 14 ? d.substring(0, 14) : d;
    }

    static JsonObject goodsSendSet(Call c) throws Fail {
        Db.Goods g = ownGoods(c);
        String begin = date14(c.need("verify_begin_date", "验证开始日期"), false);
        String end = date14(c.need("verify_end_date", "验证结束日期"), true);
        if (begin.compareTo(end) > 0) {
            throw new Fail("1", "开始日期不能晚于结束日期");
        }
        if (g.batchId == null) {
            g.batchId = String.valueOf(700000 + c.db.next());
        }
        g.send = obj("batch_desc", c.param("batch_desc"), "use_rule", c.param("use_rule"), "verify_begin_date", begin,
                "verify_end_date", end, "begin_time", date14(c.param("begin_time"), false),
                "end_time", date14(c.param("end_time"), true), "batch_class", c.has("batch_class") ? c.param("batch_class") : g.type);
        c.msg = "设置成功";
        return obj("batch_info_id", g.batchId);
    }

    /** Sends one code to the mobile holding send_num uses (an amount voucher: send_num times its face value). */
    static JsonObject sendGoods(Call c) throws Fail {
        Db.Goods g = byBatch(c, c.need("batch_info_id", "批次"));
        Db.Session s = c.session();
        String posId = s.manager ? s.merchant.defaultPos : s.posId;   // a manager may send without a terminal
        String mobile = c.need("mobile", "手机号");
        if (!mobile.matches("1\\d{10}")) {
            throw new Fail("1", "手机号格式错误");
        }
        int n = c.intParam("send_num", 1);
        if (n <= 0) {
            throw new Fail("1", "发送数量错误");
        }
        if (g.remain < n) {
            throw new Fail("1", "库存不足，剩余" + g.remain);
        }
        String now = PosServer.now();
        String endSend = g.send.get("end_time").getAsString();
        if (!endSend.isEmpty() && now.compareTo(endSend) > 0) {
            throw new Fail("1", "发送时间已结束");
        }
        Db.Coupon cp = new Db.Coupon();
        do {
            cp.code = c.db.digits(12);
        } while (c.db.coupons.containsKey(cp.code));
        cp.goods = g;
        cp.mobile = mobile;
        cp.times = n;
        if (amountVoucher(g)) {
            cp.amt = new BigDecimal(g.price).multiply(BigDecimal.valueOf(n));
        }
        c.db.coupons.put(cp.code, cp);
        g.remain -= n;
        g.sentSum += n;
        Db.Event e = c.db.event("send", c.merchant(), posId, g.price.isEmpty() ? BigDecimal.ZERO : new BigDecimal(g.price).multiply(BigDecimal.valueOf(n)));
        e.goodsId = g.id;
        e.times = n;
        SENT.put(mobile, cp.code);
        System.out.println("[posserver] SMS to " + mobile + ": coupon " + g.name + " code " + cp.code);
        c.msg = "发送成功";
        return obj("succ_num", n, "err_info", "", "detail_error_desc", "", "remain_num", g.remain);
    }

    static boolean amountVoucher(Db.Goods g) {
        return "1".equals(g.type) && "1".equals(g.validateType);
    }

    static JsonObject operGoodsSendDetail(Call c) throws Fail {
        Db.Goods g = byBatch(c, c.need("batch_info_id", "批次"));
        return obj("batch_short_name", g.name, "custom_no", g.id, "remain_num", String.valueOf(g.remain),
                "send_num_sum", String.valueOf(g.sentSum), "verify_end_type", "0",
                "verify_end_date", g.send.get("verify_end_date").getAsString(),
                "end_time", g.send.get("end_time").getAsString(), "img_url", c.abs(g.image));
    }

    /** The merchant's sending campaigns (goods with a send setting), paged by cur_page/limit. */
    static JsonObject operMarketing(Call c) throws Fail {
        Db.Merchant m = c.merchant();
        int limit = Math.max(1, c.intParam("limit", 10));
        int page = Math.max(1, c.intParam("cur_page", 1));
        List<JsonObject> rows = new ArrayList<>();
        for (Db.Goods g : c.db.goods.values()) {
            if (g.merchantId.equals(m.id) && g.batchId != null) {
                String start = g.send.get("begin_time").getAsString();
                rows.add(obj("batch_name", g.name, "batch_type", g.type, "batch_type_name", TYPE_NAMES[Integer.parseInt(g.type)],
                        "batch_url", c.abs("mallh5.html?goods=" + g.id), "start_date", start.isEmpty() ? g.addTime : start,
                        "end_date", g.send.get("end_time").getAsString().isEmpty() ? g.send.get("verify_end_date").getAsString()
                                : g.send.get("end_time").getAsString()));
            }
        }
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * limit; i < rows.size() && i < page * limit; i++) {
            list.add(rows.get(i));
        }
        return obj("page", (rows.size() + limit - 1) / limit, "send_list", list);
    }

    // ------------------------------------------------------------------ coupon verification

    static Db.Coupon findCoupon(Call c) throws Fail {
        String code = c.has("asscode") ? c.param("asscode") : c.param("asscode_hex");
        if (code.isEmpty()) {
            throw new Fail("1", "请输入券码");
        }
        Db.Coupon cp = c.db.coupons.get(code);
        if (cp == null && code.matches("([0-9a-fA-F]{2})+")) {
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < code.length(); i += 2) {
                b.append((char) Integer.parseInt(code.substring(i, i + 2), 16));
            }
            cp = c.db.coupons.get(b.toString());
        }
        if (cp == null || !cp.goods.merchantId.equals(c.merchant().id)) {
            throw new Fail("3001", "券码不存在", obj("detail_error_desc", "请核对券码后重试"));
        }
        String now = PosServer.now();
        if (now.compareTo(cp.goods.send.get("verify_begin_date").getAsString()) < 0) {
            throw new Fail("3002", "券码未到使用时间", obj("detail_error_desc", "开始日期 " + cp.goods.send.get("verify_begin_date").getAsString()));
        }
        if (now.compareTo(cp.goods.send.get("verify_end_date").getAsString()) > 0) {
            throw new Fail("3003", "券码已过期", obj("detail_error_desc", "截止日期 " + cp.goods.send.get("verify_end_date").getAsString()));
        }
        if (cp.times <= 0 || (cp.amt != null && cp.amt.signum() <= 0)) {
            throw new Fail("3004", "券码已使用", obj("detail_error_desc", "该券已无可用次数或余额"));
        }
        return cp;
    }

    static JsonObject checkCode(Call c) throws Fail {
        Db.Coupon cp = findCoupon(c);
        Db.Terminal t = c.pos();
        Db.Session s = c.session();
        boolean money = amountVoucher(cp.goods);
        if (money || cp.times > 1) {
            s.pending = cp;
            JsonObject d = obj("detail_error_desc", "", "is_need_times", money ? "0" : "1",
                    "is_need_money", money ? "1" : "0", "is_need_pwd", "0", "pos_id", t.posId, "pos_name", t.name,
                    "operator", c.operator(), "remain_amt", money ? yuan(cp.amt) : String.valueOf(cp.times),
                    "asscode_type", c.param("asscode_type"), "check_money", money ? yuan(cp.amt) : "",
                    "print_text", cp.goods.printText, "print_inner_text", cp.goods.name, "goods_name", cp.goods.name);
            throw new Fail("3035", money ? "请输入使用金额" : "请输入使用次数", d);
        }
        JsonObject d = use(c, cp, t, 1, null);
        d.addProperty("asscode_type", c.param("asscode_type"));
        return d;
    }

    /** Spends times (or amt of an amount voucher) of the coupon on the terminal, and answers the result fields. */
    static JsonObject use(Call c, Db.Coupon cp, Db.Terminal t, int times, BigDecimal amt) throws Fail {
        Db.Use u = new Db.Use();
        u.posSeq = c.db.newSeq();
        u.posId = t.posId;
        u.time = System.currentTimeMillis();
        u.times = times;
        u.amt = amt != null ? amt : (cp.goods.price.isEmpty() ? BigDecimal.ZERO : new BigDecimal(cp.goods.price).multiply(BigDecimal.valueOf(times)));
        if (amt != null) {
            cp.amt = cp.amt.subtract(amt);
            if (cp.amt.signum() == 0) {
                cp.times = 0;
            }
        } else {
            cp.times -= times;
        }
        cp.uses.add(u);
        Db.Event e = c.db.event("verify", c.merchant(), t.posId, u.amt);
        e.goodsId = cp.goods.id;
        e.times = times;
        String remain = amt != null ? yuan(cp.amt) : String.valueOf(cp.times);
        String tx = yuan(u.amt);
        String now = PosServer.time(u.time);
        String phone = cp.mobile.substring(0, 3) + "****" + cp.mobile.substring(7);
        JsonObject ret = obj("verify_type", amt != null ? "2" : "1", "use_times", String.valueOf(times), "pos_id", t.posId,
                "pos_seq", u.posSeq, "trans_time", now, "tx_amt", tx, "remain_amt", amt != null ? remain : "",
                "remain_times", amt != null ? "" : remain, "print_times", "1", "phone_no", phone,
                "batch_desc", cp.goods.name);
        JsonObject d = obj("detail_error_desc", "", "is_need_times", "0", "is_need_money", "0", "is_need_pwd", "0",
                "pos_id", t.posId, "pos_name", t.name, "operator", c.operator(), "remain_amt", remain,
                "check_money", tx, "print_text", cp.goods.printText, "print_inner_text", cp.goods.name, "ret_data", ret);
        for (String k : new String[]{"pos_seq", "trans_time", "tx_amt", "use_times", "verify_type", "remain_times",
                "print_times", "phone_no", "batch_desc"}) {
            d.add(k, ret.get(k));
        }
        c.msg = "验证成功";
        return PosServer.prints(d, "卡券验证", "商户: " + c.merchant().name, "终端: " + t.posId, "操作员: " + c.operator(),
                "券名: " + cp.goods.name, "流水号: " + u.posSeq, "时间: " + now,
                amt != null ? "使用金额: " + tx + "  余额: " + remain : "使用次数: " + times + "  剩余次数: " + remain,
                "手机: " + phone, cp.goods.printText);
    }

    /** Second step after 3035: trans_type 1 amount (money), 3 times (times); the session's pending coupon. */
    static JsonObject checkMoneyPwd(Call c) throws Fail {
        Db.Session s = c.session();
        Db.Coupon cp = s.pending;
        if (cp == null) {
            throw new Fail("1", "请先验证券码");
        }
        Db.Terminal t = c.pos();
        String type = c.param("trans_type");
        JsonObject d;
        if (amountVoucher(cp.goods)) {
            if ("3".equals(type)) {
                throw new Fail("1", "该券按金额使用");
            }
            BigDecimal amt = c.money("money", "使用金额");
            if (amt.compareTo(cp.amt) > 0) {
                throw new Fail("3005", "余额不足，剩余" + yuan(cp.amt));
            }
            d = use(c, cp, t, 1, amt);
        } else {
            int n = c.intParam("times", -1);
            if (n <= 0) {
                throw new Fail("1", "请输入使用次数");
            }
            if (n > cp.times) {
                throw new Fail("3005", "次数不足，剩余" + cp.times + "次");
            }
            d = use(c, cp, t, n, null);
        }
        s.pending = null;
        return d;
    }

    /** Revokes the last use of a coupon code (web page of the terminal). */
    static JsonObject rollback(Call c, String code) throws Fail {
        Db.Terminal t = c.pos();
        Db.Coupon cp = c.db.coupons.get(code);
        if (cp == null || !cp.goods.merchantId.equals(t.merchantId)) {
            throw new Fail("3001", "券码不存在");
        }
        for (int i = cp.uses.size() - 1; i >= 0; i--) {
            Db.Use u = cp.uses.get(i);
            if (!u.cancelled) {
                u.cancelled = true;
                if (cp.amt != null) {
                    cp.amt = cp.amt.add(u.amt);
                    cp.times = Math.max(cp.times, 1);
                } else {
                    cp.times += u.times;
                }
                Db.Event e = c.db.event("verify_cancel", c.merchant(), t.posId, u.amt);
                e.goodsId = cp.goods.id;
                e.times = u.times;
                c.msg = "撤销成功";
                return PosServer.prints(obj("pos_seq", u.posSeq, "goods_name", cp.goods.name, "tx_amt", yuan(u.amt),
                        "use_times", u.times), "验证撤销", "终端: " + t.posId, "券名: " + cp.goods.name, "原流水号: " + u.posSeq,
                        "撤销金额: " + yuan(u.amt), "撤销次数: " + u.times, "时间: " + PosServer.now());
            }
        }
        throw new Fail("3006", "该券码没有可撤销的验证");
    }

    // ------------------------------------------------------------------ outside coupons

    /** Group-buy (GroupCouponCheck) and third-party codes: 8+ digits, last digit = uses held (0 = 10). */
    static JsonObject outsideCoupon(Call c, boolean group) throws Fail {
        String code = c.need("code", "券码");
        Db.Terminal t = c.pos();
        if (!code.matches("\\d{8,}")) {
            throw new Fail("3001", "券码无效");
        }
        int total = code.charAt(code.length() - 1) - '0';
        total = total == 0 ? 10 : total;
        String key = (group ? "G" : "T") + code;
        int left = total - c.db.outsideUsed.getOrDefault(key, 0);
        if (left <= 0) {
            throw new Fail("3004", "券码已使用");
        }
        String product = group ? "团购套餐" + code.substring(code.length() - 4) : "第三方券" + code.substring(code.length() - 4);
        if (group && !"1".equals(c.param("is_first")) && left > 1) {
            return obj("need_input_count", "1", "card_type", c.param("code_type"), "code_no", code,
                    "verify_count", String.valueOf(left), "product_name", product);
        }
        int n = group && "1".equals(c.param("is_first")) ? c.intParam("verify_count", 0) : 1;
        if (n <= 0 || n > left) {
            throw new Fail("3005", "可核销数量为" + left);
        }
        c.db.outsideUsed.put(key, total - left + n);
        Db.Event e = c.db.event(group ? "group" : "third", c.merchant(), t.posId, BigDecimal.ZERO);
        e.times = n;
        String seq = c.db.newSeq();
        String now = PosServer.now();
        c.msg = "核销成功";
        JsonObject d = obj("need_input_count", "0", "card_type", c.param("code_type"), "code_no", code,
                "verify_count", String.valueOf(n), "product_name", product, "product_no", code.substring(0, 6),
                "store_id", t.storeId, "store_name", c.store(t), "user_id", c.operator(), "trans_time", now,
                "pos_id", t.posId, "pos_seq", seq,
                "print_text", product + " x" + n + "\n券码: " + code + "\n时间: " + now);
        return PosServer.prints(d, group ? "团购券核销" : "第三方券核销", "门店: " + c.store(t), "终端: " + t.posId,
                "商品: " + product, "数量: " + n, "券码: " + code, "流水号: " + seq, "时间: " + now);
    }

    // ------------------------------------------------------------------ WeChat cards (amounts in fen)

    static long weCardLeft(Call c, String code) throws Fail {
        Long left = c.db.weCardLeft.get(code);
        if (left == null) {
            if (code.startsWith("2")) {
                left = 1000L;
            } else if (code.startsWith("3")) {
                left = 10000L;
            } else {
                throw new Fail("3001", "卡券不存在");
            }
            c.db.weCardLeft.put(code, left);
        }
        return left;
    }

    static JsonObject getWeCardInfo(Call c) throws Fail {
        String code = c.need("code", "卡券号");
        c.pos();
        long left = weCardLeft(c, code);
        if (left <= 0) {
            throw new Fail("3004", "卡券已使用");
        }
        String type = code.startsWith("2") ? "2" : "3";
        return obj("base_info", obj("card_type", type, "brand_name", c.merchant().name,
                "title", "2".equals(type) ? "代金券" : "储值卡"), "trace_info", obj("overplus", String.valueOf(left)));
    }

    static JsonObject weCardVerify(Call c) throws Fail {
        String code = c.need("code", "卡券号");
        Db.Terminal t = c.pos();
        long left = weCardLeft(c, code);
        if (left <= 0) {
            throw new Fail("3004", "卡券已使用");
        }
        boolean voucher = code.startsWith("2");
        long amount = left;
        if (!voucher) {
            amount = c.money("amount", "金额").movePointRight(2).longValue();
            if (amount > left) {
                throw new Fail("3005", "余额不足", obj("detail_error_desc", "余额 " + yuan(BigDecimal.valueOf(left, 2))));
            }
        }
        left -= amount;
        c.db.weCardLeft.put(code, left);
        c.db.event("wecard", c.merchant(), t.posId, BigDecimal.valueOf(amount, 2));
        String seq = c.db.newSeq();
        String now = PosServer.now();
        c.msg = "核销成功";
        JsonObject d = obj("amount", amount, "overplus", left, "balance", yuan(BigDecimal.valueOf(left, 2)),
                "type", voucher ? "2" : "3", "type_name", voucher ? "代金券" : "储值卡", "card_name", voucher ? "代金券" : "储值卡",
                "brand_name", c.merchant().name, "code", code, "card_id", "wx" + code.substring(0, Math.min(6, code.length())),
                "create_time", now, "node_id", t.merchantId, "pos_id", t.posId, "store_id", t.storeId,
                "location_name", c.store(t), "user_name", c.operator(), "consume_source", "POS", "req_seq", seq,
                "return_code", "0", "return_msg", "成功", "detail_error_desc", "");
        return PosServer.prints(d, "微信卡券核销", "门店: " + c.store(t), "终端: " + t.posId, "卡券: " + code,
                "核销金额: " + yuan(BigDecimal.valueOf(amount, 2)), "余额: " + yuan(BigDecimal.valueOf(left, 2)), "时间: " + now);
    }

    // ------------------------------------------------------------------ members and points

    static JsonObject memberCardList(Call c) throws Fail {
        c.merchant();
        List<JsonObject> rows = new ArrayList<>();
        for (String[] t : c.db.cardTypes) {
            rows.add(obj("card_id", t[0], "card_name", t[1], "cardId", t[0], "cardName", t[1]));
        }
        return PosServer.pageB(rows);
    }

    static String cardName(Db db, String id) {
        for (String[] t : db.cardTypes) {
            if (t[0].equals(id)) {
                return t[1];
            }
        }
        return db.cardTypes.get(0)[1];
    }

    static Db.Member newMember(Call c, Db.Merchant m, String phone, String name, String cardId) {
        Db.Member mb = new Db.Member();
        mb.id = String.valueOf(300000 + c.db.next());
        mb.merchantId = m.id;
        mb.phone = phone;
        mb.name = name;
        mb.cardId = cardId;
        do {
            mb.num = c.db.digits(12);
        } while (memberBy(c.db, m, mb.num) != null);
        c.db.members.put(mb.id, mb);
        return mb;
    }

    static JsonObject addMember(Call c) throws Fail {
        Db.Merchant m = c.merchant();
        String phone = c.need("phone_no", "手机号");
        if (!phone.matches("1\\d{10}")) {
            throw new Fail("1", "手机号格式错误");
        }
        String card = c.need("card_id", "会员卡类型");
        boolean known = false;
        for (String[] t : c.db.cardTypes) {
            known |= t[0].equals(card);
        }
        if (!known) {
            throw new Fail("1", "会员卡类型不存在");
        }
        if (memberBy(c.db, m, phone) != null) {
            throw new Fail("1", "该手机号已是会员");
        }
        AccountActions.checkSms(c, phone, "5", c.param("verify_code"));
        Db.Member mb = newMember(c, m, phone, c.param("member_name"), card);
        c.msg = "添加会员成功";
        return obj("member_id", mb.id, "member_num", mb.num);
    }

    /** Member of the merchant by phone, card number or id. */
    static Db.Member memberBy(Db db, Db.Merchant m, String key) {
        for (Db.Member mb : db.members.values()) {
            if (mb.merchantId.equals(m.id) && !key.isEmpty() && (key.equals(mb.phone) || key.equals(mb.num) || key.equals(mb.id))) {
                return mb;
            }
        }
        return null;
    }

    /** member_type 1 by phone (member_phone), else by card (member_num); 2003 when not a member. */
    static Db.Member member(Call c) throws Fail {
        String key = "1".equals(c.param("member_type")) ? c.param("member_phone") : (c.has("member_num") ? c.param("member_num") : c.param("member_phone"));
        Db.Member mb = memberBy(c.db, c.merchant(), key);
        if (mb == null) {
            throw new Fail("2003", "该用户不是会员");
        }
        return mb;
    }

    static JsonObject memberData(Call c, Db.Member mb, String tradeType, int change, String seq) {
        String now = PosServer.now();
        JsonObject d = obj("member_id", mb.id, "member_phone", mb.phone, "member_name", mb.name, "member_num", mb.num,
                "card_type", cardName(c.db, mb.cardId), "integral_name", "积分", "residual_integral", String.valueOf(mb.points),
                "integral_change_number", String.valueOf(change), "trade_type", tradeType, "trade_time", now,
                "pos_seq", seq, "member_text", (mb.name.isEmpty() ? mb.phone : mb.name) + " 当前积分 " + mb.points,
                "status_code", "0000", "is_member", "Y");
        return PosServer.prints(d, tradeType, "会员: " + (mb.name.isEmpty() ? mb.phone : mb.name), "卡号: " + mb.num,
                "会员卡: " + cardName(c.db, mb.cardId), "积分变动: " + change, "当前积分: " + mb.points, "流水号: " + seq, "时间: " + now);
    }

    /** One point per whole yuan. */
    static int points(BigDecimal yuan) {
        return yuan.setScale(0, RoundingMode.DOWN).intValue();
    }

    static JsonObject giveIntegral(Call c) throws Fail {
        BigDecimal amt = c.money("tx_amt", "消费金额");
        Db.Terminal t = c.pos();
        Db.Member mb = member(c);
        int n = points(amt);
        mb.points += n;
        Db.Event e = c.db.event("points", c.merchant(), t.posId, amt);
        e.times = n;
        c.msg = "赠送积分成功";
        return memberData(c, mb, "消费赠送积分", n, c.db.newSeq());
    }

    static JsonObject verifyMembership(Call c) throws Fail {
        Db.Member mb = member(c);
        c.msg = "会员验证成功";
        return memberData(c, mb, "会员验证", 0, c.db.newSeq());
    }

    static JsonObject exchangeIntegral(Call c) throws Fail {
        Db.Member mb = memberBy(c.db, c.merchant(), c.need("member_id", "会员"));
        if (mb == null) {
            throw new Fail("2003", "该用户不是会员");
        }
        int n = c.intParam("exchange_num", -1);
        if (n <= 0) {
            throw new Fail("1", "请输入兑换积分");
        }
        if (n > mb.points) {
            throw new Fail("2004", "积分不足，当前积分" + mb.points);
        }
        if (c.has("verify_code")) {   // after the balance check, so a refused exchange leaves the code usable
            AccountActions.checkSms(c, c.has("phone_no") ? c.param("phone_no") : mb.phone, "3", c.param("verify_code"));
        }
        Db.Terminal t = c.pos();
        mb.points -= n;
        Db.Event e = c.db.event("exchange", c.merchant(), t.posId, BigDecimal.ZERO);
        e.times = n;
        c.msg = "积分兑换成功";
        return memberData(c, mb, "积分兑换", -n, c.db.newSeq());
    }

    /** Binds a paid barcode order's payer to the member of the mobile (made a member if new) and credits its points. */
    static JsonObject memberBD(Call c) throws Fail {
        Db.Merchant m = c.merchant();
        String mobile = c.need("mobile", "手机号");
        if (!mobile.matches("1\\d{10}")) {
            throw new Fail("1", "手机号格式错误");
        }
        Db.Order o = null;
        for (Db.Order x : c.db.orders.values()) {
            if (x.merchantId.equals(m.id) && ((c.has("pos_seq") && x.seq.equals(c.param("pos_seq")))
                    || (c.has("trade_no") && x.tradeNo.equals(c.param("trade_no"))))) {
                o = x;
            }
        }
        if (o == null || !"paid".equals(o.status) && !"refunded".equals(o.status)) {
            throw new Fail("1", "订单不存在或未支付");
        }
        Db.Member mb = memberBy(c.db, m, mobile);
        boolean existed = mb != null;
        if (mb == null) {
            mb = newMember(c, m, mobile, "", c.db.cardTypes.get(0)[0]);
        }
        mb.openIds.add(c.has("open_id") ? c.param("open_id") : o.openId);
        int n = 0;
        if (!o.pointsGiven) {
            n = points(o.txAmt.subtract(o.refunded));
            mb.points += n;
            o.pointsGiven = true;
            o.member = mb.id;
        }
        c.msg = "绑定成功，获得" + n + "积分";
        JsonObject d = memberData(c, mb, "支付绑定会员", n, o.seq);
        d.addProperty("is_member", existed ? "Y" : "N");
        return d;
    }

    static JsonObject cardInfoByMember(Call c) throws Fail {
        Db.Member mb = memberBy(c.db, c.merchant(), c.need("member_num", "会员卡号"));
        if (mb == null) {
            throw new Fail("2003", "会员不存在");
        }
        return obj("user_name", mb.name.isEmpty() ? mb.phone : mb.name, "phone_no", mb.phone, "member_id", mb.id,
                "balance", yuan(mb.balance));
    }

    static JsonObject rechargeConfig(Call c) throws Fail {
        c.merchant();
        JsonArray rules = new JsonArray();
        for (String[] r : c.db.rechargeRules) {
            rules.add(obj("recharge_amt", r[0], "give_amt", r[1], "coupon_num", r[2]));
        }
        return obj("rule_info", rules);
    }
}
