/* Part of the replacement for the maker's backend server, written for this project (see PosServer.java). */
package posserver;

import com.google.gson.JsonObject;

import java.math.BigDecimal;

import posserver.PosServer.Fail;

import static posserver.PosServer.obj;
import static posserver.PosServer.yuan;

/**
 * The H5 pages the app opens in its WebView. Each is a plain page; its buttons call the app's JS bridge
 * (SyvanoJsBridge) and post their form back to the same URL with do=1, which answers the JSON envelope.
 */
class Pages {

    /** HTML (or the JSON envelope of a page's do=1 post) for the path, or null when there is no such page. */
    static String render(Call c, String path) {
        String a = c.param("a");
        boolean post = c.has("do");
        try {
            switch (path) {
                case "/App3/index.php":
                    switch (a) {
                        case "ActivatePosForApp":
                            return post ? json(c, activate(c)) : activatePage(c);
                        case "InputCodeForRollback":
                            return post ? json(c, CardActions.rollback(c, c.need("code", "券码"))) : rollbackPage(c);
                        case "ListTrans":
                            return listTrans(c);
                        case "StoreLbsSet":
                            return post ? json(c, saveLbs(c)) : lbsPage(c);
                        default:
                            return null;
                    }
                case "/index.php":
                    return site(c, a, post);
                case "/view/app/index.html":
                case "/view/app/verifier.html":
                    return news(c);
                case "/mallh5.html":
                    return mall(c);
                case "/view/restaurant/queuingApp/":
                    return page("排队取号", "<p>当前无人排队。</p>" + back(), "");
                case "/give.html":
                    return post ? json(c, claimGift(c)) : givePage(c);
                case "/pay.html":
                    return page("支付宝付款", "<p>" + esc(PayActions.payTopUp(c.db, c.param("order"))) + "</p>", "");
                default:
                    return null;
            }
        } catch (Fail f) {
            if (post) {
                return PosServer.envelope(f.code, f.getMessage(), f.data).toString();
            }
            return page("提示", "<p>" + esc(f.getMessage()) + "</p><button onclick=\"bridge('backLogin')\">重新登录</button>", "");
        }
    }

    private static String site(Call c, String a, boolean post) throws Fail {
        switch (a) {
            case "wap_alipay":
            case "wap_salipay":
                return page("支付宝收款", "<p>" + esc(c.merchant().name) + " 的支付宝收款已开通，顾客出示付款码即可收款。</p>" + back(), "");
            case "wap_myGroupShop":
                return page("团购券验证", "<p>" + esc(c.merchant().name) + "</p>"
                        + "<button onclick=\"bridge('tuangouCard','1')\">输入券码验证</button>"
                        + "<button onclick=\"bridge('tuangouCard','2')\">扫码验证</button>" + back(), "");
            case "paysend":
                return paysend(c);
            case "help":
                return page("帮助中心", "<p>收款：输入金额后扫描顾客付款码。</p><p>核销：扫描或输入券码。</p>"
                        + "<p>对账：在首页进行交接班与日结。</p>" + back(), "");
            case "messagesList":
                return messages(c);
            case "accountPosition":
            case "accountUsers":
                return account(c);
            case "upgrade":
                String[] v = c.db.versions.get(c.has("device") ? c.param("device") : "APP_STD");
                return page("升级配置", "<p>最新版本 " + esc(v == null ? "" : v[0] + " (" + v[1] + ")") + "</p>" + back(), "");
            case "takeOut":
                return page("外卖", "<p>暂无外卖订单。</p>" + back(), "");
            case "posLoan":
                return page("小贷", "<p>暂未开通。</p>" + back(), "");
            case "purchases":
                return purchases(c);
            case "wcapp":
                return page("应用推荐", "<p>已开通：收款、卡券核销、会员积分、银行卡收款、对账。</p>" + back(), "");
            case "wxBinding":
                if (post) {
                    c.merchant().wxBound = true;
                    c.msg = "绑定成功";
                    return json(c, null);
                }
                return page("微信绑定", "<p id=s>" + (c.merchant().wxBound ? "已绑定微信" : "未绑定微信") + "</p>"
                        + "<button onclick=\"post({},function(r){el('s').innerText=r.msg;})\">绑定</button>" + back(), "");
            case "resetPwd":
                return post ? json(c, resetPwd(c)) : resetPage();
            case "agree":
                return page("服务协议", "<p>使用本收银服务即表示同意按约定开展收款、核销及会员业务。</p>" + back(), "");
            default:
                return null;
        }
    }

    // ------------------------------------------------------------------ terminal pages

    static JsonObject activate(Call c) throws Fail {
        Db.Terminal t = c.pos();
        if (c.has("pos_name")) {
            t.name = c.param("pos_name");
        }
        t.activated = true;
        t.updateTime = PosServer.now();
        c.msg = "激活成功";
        return obj("pos_id", t.posId);
    }

    private static String activatePage(Call c) throws Fail {
        Db.Terminal t = c.pos();
        return page("终端激活", "<p>终端号 " + esc(t.posId) + "，门店 " + esc(c.store(t)) + "</p>"
                + "<p>终端名称 <input id=n value=\"" + esc(t.name) + "\"></p>"
                + "<button onclick=\"post({pos_name:el('n').value},function(r){if(r.code=='0')bridge('onActivateFinish','0');else alert(r.msg);})\">激活</button>"
                + "<button onclick=\"bridge('onActivateFinish','1')\">取消</button>", "");
    }

    private static String rollbackPage(Call c) throws Fail {
        c.pos();
        return page("券码撤销", "<p>券码 <input id=code></p>"
                + "<button onclick=\"bridge('startScan')\">扫码</button>"
                + "<button onclick=\"post({code:el('code').value},function(r){el('m').innerText=r.msg;"
                + "if(r.code=='0')bridge('printReceipts',JSON.stringify(r.data));})\">撤销最近一次验证</button><p id=m></p>" + back(),
                "function scanCallbackWithResult(d){el('code').value=d;}");
    }

    private static String listTrans(Call c) throws Fail {
        Db.Terminal t = c.pos();
        StringBuilder b = new StringBuilder("<table><tr><th>时间</th><th>流水号</th><th>方式</th><th>金额</th><th>状态</th></tr>");
        Db.Order[] all = c.db.orders.values().toArray(new Db.Order[0]);
        for (int i = all.length - 1; i >= 0; i--) {
            Db.Order o = all[i];
            if (t.posId.equals(o.posId)) {
                b.append("<tr><td>").append(PosServer.time(o.time)).append("</td><td>").append(o.seq).append("</td><td>")
                        .append(esc(o.payType.isEmpty() ? "银行卡" : PayActions.walletName(o.payType))).append("</td><td>")
                        .append(yuan(o.txAmt)).append("</td><td>").append(esc(o.status)).append("</td></tr>");
            }
        }
        return page("交易列表", b.append("</table>").toString() + back(), "");
    }

    private static Db.Shop shop(Call c) throws Fail {
        Db.Shop s = c.db.shops.get(c.need("id", "门店"));
        if (s == null || !s.merchantId.equals(c.merchant().id)) {
            throw new Fail("1", "门店不存在");
        }
        return s;
    }

    static JsonObject saveLbs(Call c) throws Fail {
        Db.Shop s = shop(c);
        try {
            new BigDecimal(c.need("lbs_x", "经度"));
            new BigDecimal(c.need("lbs_y", "纬度"));
        } catch (NumberFormatException e) {
            throw new Fail("1", "坐标格式错误");
        }
        s.fields.addProperty("lbs_x", c.param("lbs_x"));
        s.fields.addProperty("lbs_y", c.param("lbs_y"));
        c.msg = "保存成功";
        return null;
    }

    private static String lbsPage(Call c) throws Fail {
        Db.Shop s = shop(c);
        return page("门店位置", "<p>" + esc(s.fields.get("store_short_name").getAsString()) + " " + esc(c.param("city")) + "</p>"
                + "<p>经度 <input id=x value=\"" + esc(s.fields.get("lbs_x").getAsString()) + "\"></p>"
                + "<p>纬度 <input id=y value=\"" + esc(s.fields.get("lbs_y").getAsString()) + "\"></p>"
                + "<button onclick=\"post({lbs_x:el('x').value,lbs_y:el('y').value},function(r){if(r.code=='0')bridge('onSaveLocation','1');else alert(r.msg);})\">保存</button>"
                + back(), "");
    }

    // ------------------------------------------------------------------ site pages

    private static Db.Merchant siteMerchant(Call c) throws Fail {
        if (c.has("node_id") && !c.has("sid") && !c.has("token")) {
            Db.Merchant m = c.db.merchants.get(c.param("node_id"));
            if (m == null) {
                throw new Fail("1", "商户不存在");
            }
            return m;
        }
        return c.merchant();
    }

    private static String news(Call c) throws Fail {
        Db.Merchant m = siteMerchant(c);
        StringBuilder b = new StringBuilder();
        for (String[] n : c.db.notices) {
            b.append("<h3>").append(esc(n[0])).append("</h3><p>").append(esc(n[1])).append("</p>");
        }
        return page("资讯 - " + m.name, b.toString() + back(), "");
    }

    private static String messages(Call c) throws Fail {
        Db.Merchant m = c.merchant();
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < c.db.notices.size(); i++) {
            String[] n = c.db.notices.get(i);
            b.append("<h3>").append(m.readNotices.contains(i) ? "" : "[未读] ").append(esc(n[0])).append("</h3><p>")
                    .append(esc(n[1])).append("</p><small>").append(n[2]).append("</small>");
            m.readNotices.add(i);
        }
        return page("消息", b.toString() + back(), "");
    }

    private static String account(Call c) throws Fail {
        Db.Session s = c.session();
        Db.Merchant m = s.merchant;
        String who = s.manager ? m.contact + "（店长）" : s.operator + "（终端 " + s.posId + "）";
        return page("我的账户", "<p>" + esc(m.name) + " / " + esc(who) + "</p><p>预付费余额 " + yuan(m.prepaid)
                + " 元</p><p>网币 " + yuan(m.coins) + "</p><p>充值金额 <input id=amt></p>"
                + "<button onclick=\"bridge('recharge','" + m.clientId + "',el('amt').value,'2')\">支付宝充值</button>" + back(), "");
    }

    private static String purchases(Call c) throws Fail {
        Db.Merchant m = c.merchant();
        StringBuilder b = new StringBuilder("<table>");
        for (Db.Order o : c.db.orders.values()) {
            if ("recharge".equals(o.kind) && o.merchantId.equals(m.id)) {
                b.append("<tr><td>").append(o.seq).append("</td><td>").append(yuan(o.amt)).append("</td><td>")
                        .append("paid".equals(o.status) ? "已支付" : "未支付").append("</td></tr>");
            }
        }
        return page("交易记录", b.append("</table>").toString() + back(), "");
    }

    private static String paysend(Call c) throws Fail {
        Db.Merchant m = c.merchant();
        StringBuilder b = new StringBuilder("<table>");
        for (JsonObject g : c.db.gifts.values()) {
            if (g.get("merchant").getAsString().equals(m.id)) {
                b.append("<tr><td>").append(g.get("no").getAsString()).append("</td><td>").append(g.get("points").getAsInt())
                        .append(" 积分</td><td>").append(esc(g.get("claimed").getAsString().isEmpty() ? "未领取" : "已领取"))
                        .append("</td></tr>");
            }
        }
        return page("满送记录", b.append("</table>").toString() + back(), "");
    }

    private static String mall(Call c) throws Fail {
        StringBuilder b = new StringBuilder();
        Db.Goods one = c.db.goods.get(c.param("goods"));
        Db.Session s = c.db.sessions.get(c.has("sid") ? c.param("sid") : c.param("token"));
        for (Db.Goods g : c.db.goods.values()) {
            if (g == one || (one == null && s != null && g.merchantId.equals(s.merchant.id))) {
                b.append("<h3>").append(esc(g.name)).append("</h3><p>").append(CardActions.TYPE_NAMES[Integer.parseInt(g.type)])
                        .append(g.price.isEmpty() ? "" : " 面值 " + g.price).append("，剩余 ").append(g.remain).append("</p>");
            }
        }
        return page("码商城", (b.length() == 0 ? "<p>暂无商品</p>" : b.toString()) + back(), "");
    }

    private static JsonObject resetPwd(Call c) throws Fail {
        String mobile = c.need("mobile", "手机号");
        Db.Merchant m = AccountActions.merchantByLogin(c.db, mobile);
        if (m == null) {
            throw new Fail("1", "该手机号未注册");
        }
        if ("sms".equals(c.param("op"))) {
            c.params.put("type", "6");
            return AccountActions.sendCheckCode(c);
        }
        AccountActions.checkSms(c, mobile, "6", c.param("verify_code"));
        String pwd = c.need("password", "新密码");
        if (pwd.length() < 6) {
            throw new Fail("1", "密码至少6位");
        }
        m.password = pwd;
        m.operators.put(m.mobile, pwd);
        c.msg = "密码已重置";
        return null;
    }

    private static String resetPage() {
        return page("找回密码", "<p>手机号 <input id=mo></p>"
                + "<button onclick=\"post({op:'sms',mobile:el('mo').value},function(r){el('m').innerText=r.msg;})\">获取验证码</button>"
                + "<p>验证码 <input id=vc></p><p>新密码 <input id=pw type=password></p>"
                + "<button onclick=\"post({mobile:el('mo').value,verify_code:el('vc').value,password:el('pw').value},"
                + "function(r){el('m').innerText=r.msg;if(r.code=='0')bridge('goback');})\">重置密码</button><p id=m></p>" + back(), "");
    }

    private static String givePage(Call c) throws Fail {
        JsonObject g = gift(c);
        return page("领取积分", "<p>本次消费 " + g.get("tx_amt").getAsString() + " 元，可领取 " + g.get("points").getAsInt() + " 积分</p>"
                + (g.get("claimed").getAsString().isEmpty() ? "<p>手机号 <input id=mo></p>"
                + "<button onclick=\"post({mobile:el('mo').value},function(r){el('m').innerText=r.msg;})\">领取</button><p id=m></p>"
                : "<p>已领取</p>"), "");
    }

    private static JsonObject gift(Call c) throws Fail {
        JsonObject g = c.db.gifts.get(c.need("no", "领取码"));
        if (g == null) {
            throw new Fail("1", "领取码不存在");
        }
        return g;
    }

    /** The customer claims a PayGive gift with a mobile: the member (made one if new) gets the points. */
    static JsonObject claimGift(Call c) throws Fail {
        JsonObject g = gift(c);
        if (!g.get("claimed").getAsString().isEmpty()) {
            throw new Fail("1", "已领取");
        }
        String mobile = c.need("mobile", "手机号");
        if (!mobile.matches("1\\d{10}")) {
            throw new Fail("1", "手机号格式错误");
        }
        Db.Merchant m = c.db.merchants.get(g.get("merchant").getAsString());
        Db.Member mb = CardActions.memberBy(c.db, m, mobile);
        if (mb == null) {
            mb = CardActions.newMember(c, m, mobile, "", c.db.cardTypes.get(0)[0]);
        }
        mb.points += g.get("points").getAsInt();
        g.addProperty("claimed", mobile);
        c.msg = "领取成功，当前积分 " + mb.points;
        return obj("member_id", mb.id, "residual_integral", String.valueOf(mb.points));
    }

    // ------------------------------------------------------------------ page helpers

    private static String json(Call c, JsonObject data) {
        return PosServer.envelope("0", c.msg, data).toString();
    }

    private static String back() {
        return "<p><button onclick=\"bridge('goback')\">返回</button></p>";
    }

    /** A page with el(id), bridge(method, args...) (SyvanoJsBridge when present) and post(fields, callback) (do=1 to this URL). */
    static String page(String title, String body, String script) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title></head><body><h2>" + esc(title) + "</h2>" + body + "<script>"
                + "function el(i){return document.getElementById(i);}"
                + "function bridge(n){var a=[].slice.call(arguments,1);if(window.SyvanoJsBridge&&SyvanoJsBridge[n])"
                + "return SyvanoJsBridge[n].apply(SyvanoJsBridge,a);}"
                + "function post(f,cb){var x=new XMLHttpRequest(),q=['do=1'];for(var k in f)q.push(encodeURIComponent(k)+'='"
                + "+encodeURIComponent(f[k]));x.open('POST',location.href);x.setRequestHeader('Content-Type',"
                + "'application/x-www-form-urlencoded');x.onload=function(){cb(JSON.parse(x.responseText));};x.send(q.join('&'));}"
                + script + "</script></body></html>";
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
