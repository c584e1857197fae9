/* Part of the replacement for the maker's backend server, written for this project (see PosServer.java). */
package posserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import javax.imageio.ImageIO;

/** The server's state, in memory; fields are read and written by the action classes under the Db lock. */
class Db {

    static class Merchant {
        String id, name, shortName, contact, mobile, email = "", password, supervisorPwd, emplid, addTime;
        int clientId, userId;
        String defaultPos = "";
        JsonArray collation = new JsonArray();
        BigDecimal prepaid = BigDecimal.ZERO, coins = BigDecimal.ZERO;
        String gtKey;
        String bankChannel = "90";   // bank-card channel the maker assigns: 90 terminal payment app, 92 StarPos
        boolean wxBound;
        final Map<String, String> operators = new LinkedHashMap<>();   // username -> password
        final Set<Integer> readNotices = new HashSet<>();
    }

    static class Session {
        String sid, token, posId = "", operator;
        Merchant merchant;
        boolean manager, ended;
        String endCode;
        Coupon pending;           // coupon waiting for its CheckMoneyPwd (code 3035)
    }

    static class Shop {
        String id, merchantId;
        JsonObject fields = new JsonObject();   // store_short_name, address, principal_*, lbs_x, lbs_y, ...
    }

    static class Terminal {
        String posId, merchantId, storeId, name, type = "2", status = "0", serial = "", updateTime;
        boolean activated;
        long lastShift, lastDaily;
    }

    static class Goods {
        String id, merchantId, name, type, price = "", validateType = "0", discount = "", printText = "",
                image = "", addTime;
        int remain, sentSum;
        String batchId;              // set by GoodsSendSet
        JsonObject send;             // send config: use_rule, verify_*_date, begin_time, end_time, batch_class
    }

    static class Coupon {
        String code, mobile;
        Goods goods;
        int times;                   // uses left
        BigDecimal amt;              // amount left (vouchers spent by amount), else null
        final List<Use> uses = new ArrayList<>();
    }

    static class Use {
        String posSeq, posId;
        long time;
        int times;
        BigDecimal amt;
        boolean cancelled;
    }

    static class Member {
        String id, merchantId, cardId, phone, name, num;
        int points;
        BigDecimal balance = BigDecimal.ZERO;
        final Set<String> openIds = new HashSet<>();
    }

    /** Any trade: barcode/auth/scan (kind "barcode","auth"), bank card "bank", "preauth", StarPos "xyf", "recharge" (Alipay top-up of the merchant). */
    static class Order {
        String seq, merchantId, posId, operator, kind, payType = "", status, code = "", tradeNo = "", outTradeNo = "",
                openId = "", memberNum = "", cardNo = "", traceNo = "", batchNo = "", refNo = "", authCode = "",
                orgSeq = "", title = "";
        String bankMerchantId = "", bankPosId = "", bankMerchantName = "";   // the card terminal's, as its payment app gives them
        BigDecimal amt = BigDecimal.ZERO, txAmt = BigDecimal.ZERO, refunded = BigDecimal.ZERO,
                discount = BigDecimal.ZERO, paidFromAuth = BigDecimal.ZERO, give = BigDecimal.ZERO;
        int queries;
        boolean pointsGiven;
        long time;
        String member = "";          // member id credited for this order
    }

    /** One counted happening for the reports. */
    static class Event {
        long time;
        String merchantId, posId, kind, payType = "", goodsId = "";
        BigDecimal amt = BigDecimal.ZERO;
        int times = 1;
    }

    static class Report {
        String resid, posId;
        long from, to;
    }

    final Map<String, Merchant> merchants = new LinkedHashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, Shop> shops = new LinkedHashMap<>();
    final Map<String, Terminal> terminals = new LinkedHashMap<>();
    final Map<String, Goods> goods = new LinkedHashMap<>();
    final Map<String, Coupon> coupons = new LinkedHashMap<>();
    final Map<String, Member> members = new LinkedHashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final List<Event> events = new ArrayList<>();
    final Map<String, Report> reports = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();        // mobile/type -> code
    final Map<String, byte[]> uploads = new HashMap<>();
    final Map<String, Integer> outsideUsed = new HashMap<>();    // group-buy / third-party code -> uses made
    final Map<String, Long> weCardLeft = new HashMap<>();        // WeChat card code -> fen left
    final Map<String, JsonObject> gifts = new LinkedHashMap<>(); // PayGive trade no -> gift
    final Random random = new Random();
    private int seq = 0;

    // Seeds: things no job of the app can create.
    final List<String[]> cardTypes = new ArrayList<>();          // {card_id, card_name}
    final Map<String, String[]> versions = new HashMap<>();      // tag -> {ver, rev, detail, update_flag, add_time}
    final List<String[]> notices = new ArrayList<>();            // {title, body, time, picture}
    final List<String[]> banners = new ArrayList<>();            // home banners: {title, picture, page, time}
    final List<String[]> rechargeRules = new ArrayList<>();      // {recharge_amt, give_amt, coupon_num}
    /** Bank-card offer: cards whose number starts with BIN get AMOUNT off orders of at least LIMIT. */
    String offerBin, offerTitle, offerNo;
    BigDecimal offerLimit, offerAmount;

    Db() {
        seed();
    }

    private void seed() {
        cardTypes.add(new String[]{"1", "普通会员卡"});
        cardTypes.add(new String[]{"2", "金卡会员"});
        for (String tag : new String[]{"APP_STD", "N900_SALE", "M71_SALE", "APOS A8"}) {
            versions.put(tag, new String[]{"V4.5", "58128", "当前版本", "1", "20240101090000"});
        }
        notices.add(new String[]{"欢迎使用收银台", "收款、核销、会员与对账都在首页。", "20240101090000",
                picture("notice1.jpg", 0xF5A623)});
        banners.add(new String[]{"应用推荐", picture("banner1.jpg", 0x2D8CF0), "index.php?g=Epos&m=Epos&a=wcapp",
                "20240101090000"});
        banners.add(new String[]{"帮助中心", picture("banner2.jpg", 0x19BE6B), "index.php?g=Epos&m=Wap&a=help",
                "20240101090000"});
        rechargeRules.add(new String[]{"100.00", "10.00", "0"});
        rechargeRules.add(new String[]{"200.00", "30.00", "1"});
        offerBin = "62";
        offerTitle = "银联卡满50减5";
        offerNo = "ACT0001";
        offerLimit = new BigDecimal("50");
        offerAmount = new BigDecimal("5");
    }

    /** A placeholder picture (a JPEG of one colour) kept with the uploads; returns its path. */
    private String picture(String name, int rgb) {
        BufferedImage img = new BufferedImage(64, 24, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 64 * 24; i++) {
            img.setRGB(i % 64, i / 64, rgb);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "jpg", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        uploads.put(name, out.toByteArray());
        return "uploads/" + name;
    }

    /** Next number of a run shared by all ids (so ids never collide). */
    int next() {
        return ++seq;
    }

    String newSeq() {
        return PosServer.now().substring(2, 8) + String.format("%06d", next());
    }

    String token() {
        return Long.toHexString(random.nextLong() & Long.MAX_VALUE) + Long.toHexString(System.nanoTime());
    }

    String digits(int n) {
        StringBuilder b = new StringBuilder();
        b.append(1 + random.nextInt(9));
        while (b.length() < n) {
            b.append(random.nextInt(10));
        }
        return b.toString();
    }

    Event event(String kind, Merchant m, String posId, BigDecimal amt) {
        Event e = new Event();
        e.time = System.currentTimeMillis();
        e.merchantId = m.id;
        e.posId = posId;
        e.kind = kind;
        e.amt = amt == null ? BigDecimal.ZERO : amt;
        events.add(e);
        return e;
    }
}
