/* Part of the replacement for the maker's backend server, written for this project (see PosServer.java). */
package posserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.util.Map;

import posserver.PosServer.Fail;

import static posserver.PosServer.obj;
import static posserver.PosServer.yuan;

/** Barcode payments, Alipay pre-authorisation, carrier payments, full-give, bank-card and StarPos orders, top-ups. */
class PayActions {

    static void register(PosServer s) {
        Map<String, PosServer.Action> a = s.actions;
        a.put("BarCodePay", PayActions::barCodePay);
        a.put("BarCodeQuery", PayActions::barCodeQuery);
        a.put("BarCodeReversePay", PayActions::reverse);
        a.put("BarCodeRemain", PayActions::remain);
        a.put("BarCodeRefund", PayActions::refund);
        a.put("BarCodePayAuth", PayActions::payAuth);
        a.put("ScanPay", PayActions::scanPay);
        a.put("ConfirmScanPay", PayActions::confirmScanPay);
        a.put("UnicomPay", PayActions::unicomPay);
        a.put("PayGive", PayActions::payGive);
        a.put("CreateOrder", PayActions::createOrder);
        a.put("CompleteOrder", PayActions::completeOrder);
        a.put("RecordOrder", PayActions::recordOrder);
        a.put("CancelOrder", PayActions::cancelOrder);
        a.put("RefundOrder", PayActions::refundOrder);
        a.put("QueryOrder", PayActions::queryOrder);
        a.put("BankCardPayPreAuth", PayActions::preAuth);
        a.put("BankCardPayPreAuthConf", c -> preAuthEnd(c, true));
        a.put("BankCardPayPreAuthReverse", c -> preAuthEnd(c, false));
        a.put("XyfBankCardPayCreate", PayActions::xyfCreate);
        a.put("XyfBankCardPayComplate", PayActions::xyfComplete);
        a.put("XyfBankCardPayQuery", PayActions::xyfQuery);
        a.put("XyfBankCardPayCancel", PayActions::xyfCancel);
        a.put("XyfBankCardPayRefund", PayActions::xyfRefund);
        a.put("GetAlipaySign", PayActions::alipaySign);
        a.put("GetAlipayStatus", PayActions::alipayStatus);
        a.put("AccountBalance", PayActions::accountBalance);
    }

    static final String[][] WALLETS = {{"502", "支付宝"}, {"503", "微信支付"}, {"504", "翼支付"}, {"505", "QQ钱包"},
            {"506", "银联"}, {"508", "和包支付"}, {"511", "联通沃支付"}, {"512", "银联二维码"}};

    static String walletName(String payType) {
        for (String[] w : WALLETS) {
            if (w[0].equals(payType)) {
                return w[1];
            }
        }
        return "扫码支付";
    }

    /** Wallet of a payment code by its first two digits (see the PosServer comment). */
    static String wallet(String code, String sent) {
        int prefix = code.length() >= 2 && Character.isDigit(code.charAt(0)) && Character.isDigit(code.charAt(1))
                ? Integer.parseInt(code.substring(0, 2)) : -1;
        if (prefix >= 10 && prefix <= 15) {
            return "503";
        }
        if (prefix >= 25 && prefix <= 30) {
            return "502";
        }
        if (prefix == 51) {
            return "504";
        }
        if (prefix == 91) {
            return "505";
        }
        if (prefix == 62) {
            return "512";
        }
        return sent.isEmpty() ? "502" : sent;
    }

    static Db.Order newOrder(Call c, Db.Terminal t, String kind, BigDecimal amt) throws Fail {
        Db.Order o = new Db.Order();
        o.seq = c.db.newSeq();
        o.merchantId = t.merchantId;
        o.posId = t.posId;
        o.operator = c.operator();
        o.kind = kind;
        o.amt = amt;
        o.txAmt = amt;
        o.time = System.currentTimeMillis();
        c.db.orders.put(o.seq, o);
        return o;
    }

    /** Applies the barcode rule: status paid / pending (9998 or 4071) / failed. */
    static void decide(Call c, Db.Order o) {
        o.tradeNo = "T" + o.seq;
        o.outTradeNo = o.seq;
        o.openId = o.payType + "_" + (o.code.length() > 10 ? o.code.substring(2, 10) : o.code);
        char last = o.code.isEmpty() ? '1' : o.code.charAt(o.code.length() - 1);
        // The payment outcome here rests on the payment code's last digit alone: 0 fails, 9 leaves
        // the order pending as 9998, 8 leaves it pending as 4071, and any other digit pays at
        // once. A live acquiring server instead learns the result from the wallet that issued the
        // code.
        if (last == '0') {
            o.status = "failed";
        } else if (last == '9' || last == '8') {
            o.status = last == '9' ? "9998" : "4071";
        } else {
            paid(c, o);
        }
    }

    /** A payment (or a top-up with member_num) goes through: counts, member points, recharge. */
    static void paid(Call c, Db.Order o) {
        o.status = "paid";
        Db.Merchant m = c.db.merchants.get(o.merchantId);
        Db.Event e = c.db.event("auth".equals(o.kind) ? "auth_freeze" : "pay", m, o.posId, o.txAmt);
        e.payType = o.payType;
        if (!o.memberNum.isEmpty()) {
            Db.Member mb = CardActions.memberBy(c.db, m, o.memberNum);
            BigDecimal give = BigDecimal.ZERO;
            for (String[] r : c.db.rechargeRules) {
                if (o.txAmt.compareTo(new BigDecimal(r[0])) >= 0 && new BigDecimal(r[1]).compareTo(give) > 0) {
                    give = new BigDecimal(r[1]);
                }
            }
            mb.balance = mb.balance.add(o.txAmt).add(give);
            o.give = give;
            o.member = mb.id;
            c.db.event("recharge", m, o.posId, o.txAmt).payType = o.payType;
            return;
        }
        for (Db.Member mb : c.db.members.values()) {
            if (mb.merchantId.equals(m.id) && mb.openIds.contains(o.openId) && !"auth".equals(o.kind)) {
                mb.points += CardActions.points(o.txAmt);
                o.pointsGiven = true;
                o.member = mb.id;
            }
        }
    }

    static String transStatus(Db.Order o) {
        switch (o.status) {
            case "paid":
                return "1";
            case "failed":
                return "2";
            case "revoked":
                return "3";
            case "refunded":
                return "4";
            default:
                return "0";
        }
    }

    static JsonObject payData(Call c, Db.Order o) throws Fail {
        Db.Terminal t = c.db.terminals.get(o.posId);
        Db.Member mb = c.db.members.get(o.member);
        String now = PosServer.time(o.time);
        JsonObject d = obj("pos_id", o.posId, "pos_seq", o.seq, "pos_name", t.name, "operator", o.operator,
                "trans_time", now, "pay_type", o.payType, "order_amt", yuan(o.amt), "tx_amt", yuan(o.txAmt),
                "trade_no", o.tradeNo, "out_trade_no", o.outTradeNo, "open_id", o.openId,
                "status_code", mb != null && o.memberNum.isEmpty() ? "0000" : "2003",
                "member_id", mb == null ? "" : mb.id, "member_name", mb == null ? "" : mb.name,
                "member_phone", mb == null ? "" : mb.phone, "receive_rewards", "", "memo", walletName(o.payType),
                "url_info", "", "detail_error_desc", "", "phone_no", mb == null ? "" : mb.phone,
                "user_name", mb == null ? "" : mb.name, "trans_status", transStatus(o));
        if (mb != null && !o.memberNum.isEmpty()) {
            d.addProperty("balance", yuan(mb.balance));
        }
        return PosServer.prints(d, "收款凭证", "门店: " + c.store(t), "终端: " + o.posId, "操作员: " + o.operator,
                "支付方式: " + walletName(o.payType), "流水号: " + o.seq, "交易单号: " + o.tradeNo, "时间: " + now,
                "金额: " + yuan(o.txAmt) + "元", mb != null ? "会员: " + mb.phone + " 积分 " + mb.points : "");
    }

    /** The answer of a payment in its present state. */
    static JsonObject answer(Call c, Db.Order o) throws Fail {
        JsonObject d = payData(c, o);
        switch (o.status) {
            case "paid":
                c.msg = "支付成功";
                return d;
            case "9998":
                throw new Fail("9998", "等待用户支付", d);
            case "4071":
                throw new Fail("4071", "用户正在输入密码", d);
            case "failed":
                d.addProperty("detail_error_desc", "付款码无效或余额不足");
                throw new Fail("4070", "支付失败", d);
            default:
                d.addProperty("detail_error_desc", "订单状态: " + o.status);
                throw new Fail("4072", "订单已撤销或退款", d);
        }
    }

    static JsonObject barCodePay(Call c) throws Fail {
        String code = c.need("barcode_info", "付款码");
        if ("098".equals(c.param("trans_type")) && code.matches("([0-9a-fA-F]{2})+")) {
            // a scanned code may come as the hex of its bytes (the scanner's "result2"): taken when it reads as text
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < code.length(); i += 2) {
                b.append((char) Integer.parseInt(code.substring(i, i + 2), 16));
            }
            code = b.toString().matches("[\\x20-\\x7e]+") ? b.toString() : code;
        }
        BigDecimal amt = c.money("order_amt", "金额");
        Db.Terminal t = c.pos();
        if (c.has("member_num") && CardActions.memberBy(c.db, c.merchant(), c.param("member_num")) == null) {
            throw new Fail("2003", "会员不存在");
        }
        Db.Order o = newOrder(c, t, "barcode", amt);
        o.code = code;
        o.memberNum = c.param("member_num");
        o.payType = wallet(code, c.param("pay_type"));
        decide(c, o);
        return answer(c, o);
    }

    static Db.Order order(Call c, String key) throws Fail {
        Db.Order o = c.db.orders.get(c.need(key, "原交易流水号"));
        if (o == null || !o.merchantId.equals(c.merchant().id)) {
            throw new Fail("1", "原交易不存在");
        }
        return o;
    }

    /** Each query counts; a pending payment is paid at its second query (a carrier payment waits for its SMS code). */
    static void poll(Call c, Db.Order o) {
        o.queries++;
        // A pending payment turns paid on its second query, whatever the customer does. For
        // example, the first BarCodeQuery sets queries to 1 and the order stays 9998; the second
        // sets it to 2 and calls paid. A live server reports whatever the wallet answers on each
        // query instead.
        if (!"scan".equals(o.kind) && ("9998".equals(o.status) || "4071".equals(o.status)) && o.queries >= 2) {
            paid(c, o);
        }
    }

    static JsonObject barCodeQuery(Call c) throws Fail {
        Db.Order o = order(c, "org_pos_seq");
        poll(c, o);
        return answer(c, o);
    }

    static void checkPasskey(Call c) throws Fail {
        if (c.params.containsKey("passkey") && !c.param("passkey").equals(c.merchant().supervisorPwd)) {
            throw new Fail("1", "主管密码错误");
        }
    }

    static JsonObject reverse(Call c) throws Fail {
        Db.Order o = order(c, "org_pos_seq");
        checkPasskey(c);
        c.pos();
        if (o.refunded.signum() > 0 || !("paid".equals(o.status) || "9998".equals(o.status) || "4071".equals(o.status))) {
            throw new Fail("4073", "该交易不能撤销", obj("detail_error_desc", "已退款、已撤销或失败的交易不能撤销"));
        }
        boolean wasPaid = "paid".equals(o.status);
        o.status = "revoked";
        if (wasPaid) {
            c.db.event("cancel", c.merchant(), o.posId, o.txAmt).payType = o.payType;
            Db.Member mb = c.db.members.get(o.member);
            if (mb != null && !o.memberNum.isEmpty()) {
                mb.balance = mb.balance.subtract(o.txAmt).subtract(o.give);
                c.db.event("recharge_cancel", c.merchant(), o.posId, o.txAmt);
            } else if (mb != null && o.pointsGiven) {
                mb.points -= CardActions.points(o.txAmt);
            }
        }
        JsonObject d = payData(c, o);
        d.addProperty("detail_error_desc", "撤销金额 " + yuan(o.txAmt) + " 元");
        c.msg = "撤销成功";
        return d;
    }

    static JsonObject remain(Call c) throws Fail {
        Db.Order o = order(c, "org_pos_seq");
        return obj("pos_id", o.posId, "pos_seq", o.seq, "trans_time", PosServer.time(o.time),
                "remain", yuan("paid".equals(o.status) ? o.txAmt.subtract(o.refunded) : BigDecimal.ZERO),
                "pay_type", o.payType, "trans_status", transStatus(o), "order_amt", yuan(o.amt));
    }

    static JsonObject refund(Call c) throws Fail {
        Db.Order o = order(c, "org_pos_seq");
        checkPasskey(c);
        Db.Terminal t = c.pos();
        BigDecimal amt = c.money("tx_amt", "退款金额");
        BigDecimal left = o.txAmt.subtract(o.refunded);
        if (!"paid".equals(o.status)) {
            throw new Fail("4074", "该交易不能退款", obj("detail_error_desc", "交易状态不是已支付"));
        }
        if (amt.compareTo(left) > 0) {
            throw new Fail("4075", "退款金额超过可退金额", obj("detail_error_desc", "可退金额 " + yuan(left) + " 元"));
        }
        o.refunded = o.refunded.add(amt);
        if (o.refunded.compareTo(o.txAmt) == 0) {
            o.status = "refunded";
        }
        c.db.event("refund", c.merchant(), t.posId, amt).payType = o.payType;
        Db.Member mb = c.db.members.get(o.member);
        if (mb != null && !o.memberNum.isEmpty()) {
            mb.balance = mb.balance.subtract(amt).subtract("refunded".equals(o.status) ? o.give : BigDecimal.ZERO);
            c.db.event("recharge_refund", c.merchant(), t.posId, amt);
        }
        c.msg = "退款成功";
        JsonObject d = obj("detail_error_desc", "退款 " + yuan(amt) + " 元，剩余可退 " + yuan(o.txAmt.subtract(o.refunded)) + " 元",
                "pos_seq", o.seq, "remain", yuan(o.txAmt.subtract(o.refunded)));
        return PosServer.printsAs(d, "shop_print", "customer_print", "退款凭证", "终端: " + t.posId, "原流水号: " + o.seq,
                "支付方式: " + walletName(o.payType), "退款金额: " + yuan(amt) + "元",
                "剩余可退: " + yuan(o.txAmt.subtract(o.refunded)) + "元", "时间: " + PosServer.now());
    }

    // ------------------------------------------------------------------ Alipay pre-authorisation

    static JsonObject authData(Call c, Db.Order o, String responseType) throws Fail {
        BigDecimal rest = "paid".equals(o.status) ? o.txAmt.subtract(o.paidFromAuth).subtract(o.refunded) : BigDecimal.ZERO;
        JsonObject info = obj("auth_no", "A" + o.seq, "out_trade_no", o.seq, "buy_user_id", o.openId,
                "buy_logon_id", o.openId, "total_fee", yuan(o.amt), "total_freeze_amt", yuan(o.txAmt),
                "rest_amt", yuan(rest), "total_pay_amt", yuan(o.paidFromAuth), "gmt_trans", PosServer.time(o.time),
                "detail_error_code", "", "detail_error_desc", "");
        Db.Terminal t = c.db.terminals.get(o.posId);
        JsonObject d = obj("pos_id", o.posId, "pos_seq", o.seq, "sys_seq", "S" + o.seq, "trans_time", PosServer.time(o.time),
                "pay_type", "502", "response_type", responseType, "alipay_res_info", info, "detail_error_desc", "",
                "result", obj("id", o.seq, "comment", "冻结余额 " + yuan(rest)));
        return PosServer.prints(d, "支付宝预授权", "终端: " + t.posId, "流水号: " + o.seq, "冻结金额: " + yuan(o.txAmt),
                "已转支付: " + yuan(o.paidFromAuth), "已解冻: " + yuan(o.refunded), "剩余冻结: " + yuan(rest),
                "时间: " + PosServer.now());
    }

    /** trans_type 4 freeze, 5 pay from the freeze, 6 cancel and 7 unfreeze all (both release what remains), 8 query (is_polling 1: poll a pending freeze). */
    static JsonObject payAuth(Call c) throws Fail {
        String type = c.param("trans_type");
        Db.Terminal t = c.pos();
        if ("4".equals(type)) {
            Db.Order o = newOrder(c, t, "auth", c.money("tx_amt", "冻结金额"));
            o.code = c.need("barcode_info", "付款码");
            o.payType = "502";
            decide(c, o);
            return authAnswer(c, o, "barcode_auth_freeze_response");
        }
        Db.Order o = order(c, "org_pos_seq");
        if (!"auth".equals(o.kind)) {
            throw new Fail("1", "不是预授权交易");
        }
        if ("8".equals(type)) {
            if ("1".equals(c.param("is_polling"))) {
                poll(c, o);
                return authAnswer(c, o, "barcode_auth_freeze_response");
            }
            return authAnswer(c, o, "barcode_auth_query_response");
        }
        if (!"paid".equals(o.status)) {
            throw new Fail("4076", "预授权未冻结成功", authData(c, o, "barcode_auth_query_response"));
        }
        BigDecimal rest = o.txAmt.subtract(o.paidFromAuth).subtract(o.refunded);
        BigDecimal amt = "5".equals(type) ? c.money("tx_amt", "金额") : rest;
        if (amt.compareTo(rest) > 0 || rest.signum() == 0) {
            throw new Fail("4075", "金额超过剩余冻结金额", obj("detail_error_desc", "剩余冻结 " + yuan(rest) + " 元"));
        }
        if ("5".equals(type)) {
            o.paidFromAuth = o.paidFromAuth.add(amt);
            c.db.event("auth_pay", c.merchant(), t.posId, amt).payType = "502";
            c.msg = "转支付成功";
            return authData(c, o, "barcode_auth_pay_response");
        }
        if ("6".equals(type) || "7".equals(type)) {
            o.refunded = o.refunded.add(amt);
            c.db.event("auth_cancel", c.merchant(), t.posId, amt).payType = "502";
            c.msg = "解冻成功";
            return authData(c, o, "barcode_auth_cancel_response");
        }
        throw new Fail("1", "交易类型错误");
    }

    static JsonObject authAnswer(Call c, Db.Order o, String responseType) throws Fail {
        JsonObject d = authData(c, o, responseType);
        if ("paid".equals(o.status)) {
            c.msg = "冻结成功";
            return d;
        }
        if ("9998".equals(o.status) || "4071".equals(o.status)) {
            throw new Fail("9998", "等待用户确认", d);
        }
        d.addProperty("detail_error_desc", "付款码无效或余额不足");
        throw new Fail("4070", "冻结失败", d);
    }

    // ------------------------------------------------------------------ carrier payments, full-give

    /** Carrier wallet by mobile: the customer gets an SMS code, which ConfirmScanPay takes. */
    static JsonObject scanPay(Call c) throws Fail {
        String mobile = c.need("mobile", "手机号");
        if (!mobile.matches("1\\d{10}")) {
            throw new Fail("1", "手机号格式错误");
        }
        Db.Order o = newOrder(c, c.pos(), "scan", c.money("order_amt", "金额"));
        o.payType = c.has("pay_type") ? c.param("pay_type") : "508";
        o.status = "9998";
        o.code = String.format("%06d", c.db.random.nextInt(1000000));
        o.title = mobile;
        o.openId = o.payType + "_" + mobile;
        PosServer.sms(mobile, o.code);
        c.msg = "验证码已发送至用户手机";
        return obj("pos_seq", o.seq);
    }

    static JsonObject confirmScanPay(Call c) throws Fail {
        Db.Order o = order(c, "org_pos_seq");
        if (!"9998".equals(o.status)) {
            return answer(c, o);
        }
        if (!c.param("auth_code").equals(o.code)) {
            throw new Fail("4070", "验证码错误", payData(c, o));
        }
        o.tradeNo = "T" + o.seq;
        o.outTradeNo = o.seq;
        paid(c, o);
        return answer(c, o);
    }

    static JsonObject unicomPay(Call c) throws Fail {
        c.need("mobile", "手机号");
        Db.Order o = newOrder(c, c.pos(), "barcode", c.money("order_amt", "金额"));
        o.payType = c.has("pay_type") ? c.param("pay_type") : "511";
        o.code = c.need("auth_code", "验证码");
        o.title = c.param("mobile");
        decide(c, o);
        return answer(c, o);
    }

    /** A gift of one point per yuan, claimed by the customer at URLInfo (give.html, in a CDATA section as the app reads it). */
    static JsonObject payGive(Call c) throws Fail {
        BigDecimal amt = c.money("tx_amt", "消费金额");
        Db.Terminal t = c.pos();
        String no = "G" + c.db.newSeq();
        int n = CardActions.points(amt);
        c.db.gifts.put(no, obj("no", no, "merchant", t.merchantId, "points", n, "claimed", "", "tx_amt", yuan(amt)));
        c.msg = "成功";
        JsonObject status = obj("StatusCode", "0000", "StatusText", "待领取");
        return obj("StatusCode", "0000", "StatusText", "成功", "TradeNo", no, "URLInfo", "<![CDATA[" + c.abs("give.html?no=" + no) + "]]>",
                "Memo", "消费" + yuan(amt) + "元，扫码领取" + n + "积分",
                "MemberIntegral", obj("Status", status, "IntegralName", "积分", "IntegralChangeNumber", String.valueOf(n),
                        "MemberID", "", "MemberName", "", "ResidualIntegral", "", "MemberPhone", "", "TradingType", "满送",
                        "CardType", ""));
    }

    // ------------------------------------------------------------------ bank cards (results relayed from the card terminal)

    static BigDecimal yuanOrFen(Call c, String yuanKey, String fenKey) throws Fail {
        if (c.has(yuanKey)) {
            return c.money(yuanKey, "金额");
        }
        try {
            return new BigDecimal(c.need(fenKey, "金额")).movePointLeft(2);
        } catch (NumberFormatException e) {
            throw new Fail("1", "金额格式错误");
        }
    }

    static JsonObject bankData(Call c, Db.Order o, String type, String orgDate) {
        Db.Terminal t = c.db.terminals.get(o.posId);
        JsonObject trace = obj("pos_id", o.posId, "pos_seq", o.seq, "pos_name", t.name, "trans_time", PosServer.time(o.time),
                "order_amt", yuan(o.txAmt), "org_pos_seq", o.orgSeq, "trans_status", transStatus(o), "trans_type", type,
                "org_order_amt", yuan(o.amt), "org_trans_date", orgDate, "user_name", o.operator);
        JsonObject d = obj("trace_info", trace);
        String card = o.cardNo.length() > 10 ? o.cardNo.substring(0, 6) + "******" + o.cardNo.substring(o.cardNo.length() - 4) : o.cardNo;
        return PosServer.prints(d, "银行卡" + type, "门店: " + c.store(t), "终端: " + o.posId, "卡号: " + card,
                "流水号: " + o.seq, "凭证号: " + o.traceNo + "  批次号: " + o.batchNo, "参考号: " + o.refNo,
                "金额: " + yuan(o.txAmt) + "元", "时间: " + PosServer.time(o.time));
    }

    static void device(Call c, Db.Order o) {
        o.traceNo = c.param("trace_no");
        o.batchNo = c.param("batch_no");
        o.refNo = c.param("reference_no");
        o.bankMerchantId = c.param("merchantId");
        o.bankPosId = c.param("terminalId");
        o.bankMerchantName = c.param("merchantName");
        if (c.has("card_no") || c.has("cardNo")) {
            o.cardNo = c.has("card_no") ? c.param("card_no") : c.param("cardNo");
        }
    }

    /** A trade already reported with the same reference number: code 2000 (done before). */
    static void once(Call c, String kind) throws Fail {
        if (!c.has("reference_no")) {
            return;
        }
        for (Db.Order o : c.db.orders.values()) {
            if (o.kind.equals(kind) && o.refNo.equals(c.param("reference_no")) && o.traceNo.equals(c.param("trace_no"))) {
                throw new Fail("2000", "交易已上送");
            }
        }
    }

    static JsonObject createOrder(Call c) throws Fail {
        BigDecimal total = c.money("order_amt", "订单金额");
        BigDecimal plain = c.has("no_discount_amt") ? new BigDecimal(c.param("no_discount_amt")) : BigDecimal.ZERO;
        if (plain.signum() < 0 || plain.compareTo(total) > 0) {
            throw new Fail("1", "不参与优惠金额错误");
        }
        String card = c.need("card_no", "卡号");
        Db.Order o = newOrder(c, c.pos(), "bank", total);
        o.cardNo = card;
        o.status = "created";
        boolean offer = card.startsWith(c.db.offerBin) && total.subtract(plain).compareTo(c.db.offerLimit) >= 0;
        o.discount = offer ? c.db.offerAmount : BigDecimal.ZERO;
        o.txAmt = total.subtract(o.discount);
        o.title = offer ? c.db.offerTitle : "";
        return obj("pos_seq", o.seq, "orderAmt", yuan(total), "discountAmt", yuan(o.discount), "transAmt", yuan(o.txAmt),
                "discountTitle", o.title, "activityNo", offer ? c.db.offerNo : "",
                "printText", offer ? c.db.offerTitle + "，优惠" + yuan(o.discount) + "元" : "");
    }

    static void bankPaid(Call c, Db.Order o) throws Fail {
        o.status = "paid";
        c.db.event("bank_pay", c.merchant(), o.posId, o.txAmt);
        if (o.discount.signum() > 0) {
            c.db.event("bank_discount", c.merchant(), o.posId, o.discount);
        }
    }

    static JsonObject completeOrder(Call c) throws Fail {
        Db.Order o = order(c, "org_pos_seq");
        if (!"created".equals(o.status)) {
            throw new Fail("2000", "订单已完成");
        }
        device(c, o);
        if ("1".equals(c.param("trans_status"))) {
            bankPaid(c, o);
            c.msg = "交易成功";
        } else {
            o.status = "failed";
            c.msg = "交易失败已记录";
        }
        return bankData(c, o, "消费", "");
    }

    static JsonObject recordOrder(Call c) throws Fail {
        once(c, "bank");
        Db.Order o = newOrder(c, c.pos(), "bank", yuanOrFen(c, "order_amt", "transAmount"));
        device(c, o);
        o.orgSeq = c.param("order_id");
        if ("1".equals(c.param("trans_status"))) {
            bankPaid(c, o);
            c.msg = "交易成功";
        } else {
            o.status = "failed";
            c.msg = "交易失败已记录";
        }
        return bankData(c, o, "消费", "");
    }

    static Db.Order bankBy(Call c, String trace, String batch, String ref) throws Fail {
        Db.Merchant m = c.merchant();
        for (Db.Order o : c.db.orders.values()) {
            if (o.merchantId.equals(m.id) && ("bank".equals(o.kind) || "preauth".equals(o.kind))
                    && (trace != null ? trace.equals(o.traceNo) && (batch.isEmpty() || batch.equals(o.batchNo)) : ref.equals(o.refNo))) {
                return o;
            }
        }
        throw new Fail("1", "原交易不存在");
    }

    static JsonObject cancelOrder(Call c) throws Fail {
        Db.Order o = bankBy(c, c.need("org_trace_no", "原凭证号"), c.param("org_batch_no"), null);
        Db.Terminal t = c.pos();
        if ("revoked".equals(o.status)) {
            throw new Fail("2000", "交易已撤销");
        }
        if (!"paid".equals(o.status) || o.refunded.signum() > 0) {
            throw new Fail("1", "该交易不能撤销");
        }
        if (!"1".equals(c.has("status") ? c.param("status") : c.param("trans_status"))) {
            c.msg = "撤销失败已记录";
            return bankData(c, o, "撤销", PosServer.time(o.time));
        }
        o.status = "revoked";
        c.db.event("bank_cancel", c.merchant(), t.posId, o.txAmt);
        c.msg = "撤销成功";
        return bankData(c, o, "撤销", PosServer.time(o.time));
    }

    static JsonObject refundOrder(Call c) throws Fail {
        Db.Order o = bankBy(c, null, "", c.need("org_reference_no", "原参考号"));
        Db.Terminal t = c.pos();
        once(c, "bank_refund");
        BigDecimal amt = yuanOrFen(c, "refund_amt", "transAmount");
        if (!"1".equals(c.param("status"))) {
            c.msg = "退货失败已记录";
            return bankData(c, o, "退货", PosServer.time(o.time));
        }
        BigDecimal left = o.txAmt.subtract(o.refunded);
        if (!"paid".equals(o.status) || amt.compareTo(left) > 0) {
            throw new Fail("1", "退货金额超过可退金额" + yuan("paid".equals(o.status) ? left : BigDecimal.ZERO));
        }
        o.refunded = o.refunded.add(amt);
        if (o.refunded.compareTo(o.txAmt) == 0) {
            o.status = "refunded";
        }
        Db.Order r = newOrder(c, t, "bank_refund", amt);
        device(c, r);
        r.orgSeq = o.seq;
        r.status = "paid";
        c.db.event("bank_refund", c.merchant(), t.posId, amt);
        c.msg = "退货成功";
        return bankData(c, r, "退货", PosServer.time(o.time));
    }

    static JsonObject queryOrder(Call c) throws Fail {
        Db.Order o = bankBy(c, null, "", c.need("org_reference_no", "原参考号"));
        return obj("can_refund_amt", yuan("paid".equals(o.status) ? o.txAmt.subtract(o.refunded) : BigDecimal.ZERO),
                "reference_no", o.refNo, "pos_id", o.posId, "trans_time", PosServer.time(o.time), "user_name", o.operator,
                "order_amt", yuan(o.txAmt), "trans_status", transStatus(o), "merchant_id", o.bankMerchantId,
                "terminal_id", o.bankPosId, "merchant_name", o.bankMerchantName);
    }

    static JsonObject preAuth(Call c) throws Fail {
        once(c, "preauth");
        Db.Order o = newOrder(c, c.pos(), "preauth", yuanOrFen(c, "order_amt", "transAmount"));
        device(c, o);
        o.authCode = c.param("auth_code");
        o.status = "1".equals(c.param("trans_status")) ? "authorized" : "failed";
        c.msg = "authorized".equals(o.status) ? "预授权成功" : "预授权失败已记录";
        return bankData(c, o, "预授权", "");
    }

    /** Completes (conf) or reverses the pre-authorisation with org_auth_code. */
    static JsonObject preAuthEnd(Call c, boolean complete) throws Fail {
        String auth = c.need("org_auth_code", "原授权码");
        Db.Terminal t = c.pos();
        Db.Order o = null;
        for (Db.Order x : c.db.orders.values()) {
            if ("preauth".equals(x.kind) && auth.equals(x.authCode) && x.merchantId.equals(t.merchantId)) {
                o = x;
            }
        }
        if (o == null) {
            throw new Fail("1", "原预授权不存在");
        }
        if (!"authorized".equals(o.status)) {
            throw new Fail("2000", "预授权已处理");
        }
        if (!"1".equals(c.param("trans_status"))) {
            c.msg = "失败已记录";
            return bankData(c, o, complete ? "预授权完成" : "预授权撤销", PosServer.time(o.time));
        }
        if (complete) {
            BigDecimal amt = yuanOrFen(c, "order_amt", "transAmount");
            if (amt.compareTo(o.amt.multiply(new BigDecimal("1.15"))) > 0) {
                throw new Fail("1", "完成金额超过预授权金额");
            }
            o.txAmt = amt;
            o.status = "paid";
            c.db.event("bank_pay", c.merchant(), t.posId, amt);
            c.msg = "预授权完成成功";
        } else {
            o.status = "revoked";
            c.msg = "预授权撤销成功";
        }
        return bankData(c, o, complete ? "预授权完成" : "预授权撤销", PosServer.time(o.time));
    }

    // ------------------------------------------------------------------ StarPos (results relayed from its cashier app)

    static JsonObject xyfJson(Call c) throws Fail {
        try {
            return JsonParser.parseString(c.need("jsonstr", "交易结果")).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Fail("1", "交易结果格式错误");
        }
    }

    static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    static Db.Order xyfOrder(Call c, String key) throws Fail {
        Db.Merchant m = c.merchant();
        for (Db.Order o : c.db.orders.values()) {
            if ("xyf".equals(o.kind) && o.merchantId.equals(m.id) && !key.isEmpty()
                    && (key.equals(o.outTradeNo) || key.equals(o.refNo) || key.equals(o.seq))) {
                return o;
            }
        }
        throw new Fail("1", "订单不存在");
    }

    static JsonObject xyfCreate(Call c) throws Fail {
        Db.Order o = newOrder(c, c.pos(), "xyf", c.money("order_amt", "金额"));
        o.outTradeNo = "XYF" + o.seq;
        o.status = "created";
        return obj("pos_seq", o.seq, "order_amt", yuan(o.amt), "prdordno", o.outTradeNo);
    }

    static JsonObject xyfComplete(Call c) throws Fail {
        JsonObject j = xyfJson(c);
        Db.Order o = xyfOrder(c, c.has("prdordno") ? c.param("prdordno") : str(j, "PRDORDNO"));
        if (!"created".equals(o.status)) {
            c.msg = "订单已完成";
            return null;
        }
        if (!"000000".equals(str(j, "RspCod"))) {
            o.status = "failed";
            throw new Fail("1", "支付未成功: " + str(j, "RspMsg"));
        }
        o.tradeNo = str(j, "PAYNO");
        o.traceNo = str(j, "CSEQNO");
        o.refNo = str(j, "SREFNO");
        o.cardNo = str(j, "CRDNO");
        bankPaid(c, o);
        c.msg = "支付成功";
        return null;
    }

    static JsonObject xyfQuery(Call c) throws Fail {
        Db.Order o = xyfOrder(c, c.need("reference_no", "订单号"));
        String st = "paid".equals(o.status) ? "1" : "revoked".equals(o.status) || "refunded".equals(o.status) ? "2"
                : "created".equals(o.status) ? "3" : "0";
        return obj("trans_status", st, "prdordno", o.outTradeNo, "amout", yuan(o.txAmt), "Createdate", PosServer.time(o.time),
                "PAYNO", o.tradeNo, "CSEQNO", o.traceNo, "SREFNO", o.refNo);
    }

    static JsonObject xyfCancel(Call c) throws Fail {
        JsonObject j = xyfJson(c);
        Db.Order o = xyfOrder(c, c.has("reference_no") ? c.param("reference_no") : str(j, "PRDORDNO"));
        if ("revoked".equals(o.status)) {
            c.msg = "订单已撤销";
            return null;
        }
        if (!"paid".equals(o.status)) {
            throw new Fail("1", "订单未支付，不能撤销");
        }
        o.status = "revoked";
        c.db.event("bank_cancel", c.merchant(), o.posId, o.txAmt);
        c.msg = "撤销成功";
        return null;
    }

    static JsonObject xyfRefund(Call c) throws Fail {
        JsonObject j = xyfJson(c);
        Db.Order o = xyfOrder(c, !str(j, "PRDORDNO").isEmpty() ? str(j, "PRDORDNO") : str(j, "SREFNO"));
        if (!"paid".equals(o.status)) {
            c.msg = "refunded".equals(o.status) ? "订单已退货" : "订单未支付";
            if ("refunded".equals(o.status)) {
                return null;
            }
            throw new Fail("1", c.msg);
        }
        BigDecimal amt = str(j, "amount").isEmpty() ? o.txAmt.subtract(o.refunded) : new BigDecimal(str(j, "amount")).movePointLeft(2);
        if (amt.compareTo(o.txAmt.subtract(o.refunded)) > 0) {
            throw new Fail("1", "退货金额超过可退金额");
        }
        o.refunded = o.refunded.add(amt);
        if (o.refunded.compareTo(o.txAmt) == 0) {
            o.status = "refunded";
        }
        c.db.event("bank_refund", c.merchant(), o.posId, amt);
        c.msg = "退货成功";
        return null;
    }

    // ------------------------------------------------------------------ merchant account top-up (Alipay)

    static Db.Merchant client(Call c) throws Fail {
        Db.Merchant m = c.merchant();
        if (c.has("client_id") && !c.param("client_id").equals(String.valueOf(m.clientId))) {
            throw new Fail("1", "账户不存在");
        }
        return m;
    }

    static JsonObject alipaySign(Call c) throws Fail {
        Db.Merchant m = client(c);
        BigDecimal amt = c.money("tx_amt", "充值金额");
        Db.Order o = new Db.Order();
        o.seq = "R" + c.db.newSeq();
        o.merchantId = m.id;
        o.posId = "";
        o.kind = "recharge";
        o.amt = amt;
        o.txAmt = amt;
        o.status = "created";
        o.time = System.currentTimeMillis();
        c.db.orders.put(o.seq, o);
        String sign = "2".equals(c.param("type")) ? c.abs("pay.html?order=" + o.seq)
                : "out_trade_no=\"" + o.seq + "\"&subject=\"账户充值\"&total_fee=\"" + yuan(amt) + "\"";
        return obj("alipayStr", sign, "orderID", o.seq);
    }

    /** Opened by the payer's phone (QR of pay.html): the top-up goes through. */
    static String payTopUp(Db db, String seq) {
        Db.Order o = db.orders.get(seq);
        if (o == null || !"recharge".equals(o.kind)) {
            return "订单不存在";
        }
        // Only opening this page with the order number marks a created top-up paid and adds its
        // amount to the merchant's prepaid balance, and no Alipay payment takes place. A real
        // Alipay top-up is settled only once Alipay confirms the payment.
        if ("created".equals(o.status)) {
            o.status = "paid";
            Db.Merchant m = db.merchants.get(o.merchantId);
            m.prepaid = m.prepaid.add(o.amt);
        }
        return "已支付 " + yuan(o.amt) + " 元";
    }

    static JsonObject alipayStatus(Call c) throws Fail {
        Db.Order o = c.db.orders.get(c.need("order_id", "订单号"));
        if (o == null || !"recharge".equals(o.kind) || !o.merchantId.equals(c.merchant().id)) {
            throw new Fail("1", "订单不存在");
        }
        return obj("orderStatus", "paid".equals(o.status) ? "1" : "0", "tx_amt", yuan(o.amt));
    }

    static JsonObject accountBalance(Call c) throws Fail {
        Db.Merchant m = client(c);
        return obj("YuFuFei", yuan(m.prepaid), "WangBi", yuan(m.coins), "DaiZhuan", "0.00", "YaJin", "0.00",
                "QiTa", "0.00", "HuaFei", "0.00");
    }
}
