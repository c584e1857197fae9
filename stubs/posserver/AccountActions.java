/* Part of the replacement for the maker's backend server, written for this project (see PosServer.java). */
package posserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import posserver.PosServer.Fail;

import static posserver.PosServer.obj;

/** Sign-in, registration and SMS, terminals, stores, uploads, settings, version and notices. */
class AccountActions {

    /**
     * Fills the shared action table with the handlers below. NodeLogout and Logout both map to
     * logout, so merchant and cashier sign-outs behave the same.
     */
    static void register(PosServer s) {
        Map<String, PosServer.Action> a = s.actions;
        a.put("SendCheckCode", AccountActions::sendCheckCode);
        a.put("RegisterNode", AccountActions::registerNode);
        a.put("NodeLogin", AccountActions::nodeLogin);
        a.put("Login", AccountActions::login);
        a.put("NodeLogout", AccountActions::logout);
        a.put("Logout", AccountActions::logout);
        a.put("QueryPosCode", AccountActions::queryPosCode);
        a.put("ActivateEpos", AccountActions::activateEpos);
        a.put("CreateEpos", AccountActions::createEpos);
        a.put("ListEpos", AccountActions::listEpos);
        a.put("SetDefaultEpos", AccountActions::setDefaultEpos);
        a.put("SetEposStatus", AccountActions::setEposStatus);
        a.put("EposInfo", AccountActions::eposInfo);
        a.put("GetPosInfo", AccountActions::getPosInfo);
        a.put("CheckDefaultEpos", AccountActions::checkDefaultEpos);
        a.put("ChangePwd", AccountActions::changePwd);
        // Returns no data: the supervisor password is sent back as the message text.
        a.put("NodeConfigPwdSelect", c -> {
            c.msg = c.merchant().supervisorPwd;
            return null;
        });
        a.put("NodeConfig", AccountActions::nodeConfig);
        a.put("ServiceList", c -> services(c.merchant()));
        a.put("CollationSave", AccountActions::collationSave);
        a.put("SelectStore", AccountActions::selectStore);
        a.put("ListStore", AccountActions::listStore);
        // A null id sends saveStore down its create branch, while EditStore passes the id it
        // reads, so one method serves both actions.
        a.put("CreateStore", c -> saveStore(c, null));
        a.put("EditStore", c -> saveStore(c, c.need("id", "门店")));
        a.put("UploadImg", AccountActions::uploadImg);
        a.put("AppVersion", AccountActions::appVersion);
        a.put("WcNotice", AccountActions::wcNotice);
        a.put("WcNoticeStatus", AccountActions::wcNoticeStatus);
    }

    // ------------------------------------------------------------------ SMS, registration, sign-in

    /** type: 1 member verify, 2 give points, 3 points exchange, 4 register, 5 add member, 6 password reset (web page). */
    static JsonObject sendCheckCode(Call c) throws Fail {
        String mobile = c.need("mobile", "手机号");
        // Accepts exactly 11 digits starting with 1: "13800000000" passes, while "+8613800000000"
        // or a 10-digit number fails.
        if (!mobile.matches("1\\d{10}")) {
            throw new Fail("1", "手机号格式错误");
        }
        String type = c.has("type") ? c.param("type") : "1";
        // Only type "4" (registration) refuses a number that is already taken. The lookup goes
        // through merchantByLogin, so the number is also refused when it equals some merchant's
        // email or id.
        if ("4".equals(type) && merchantByLogin(c.db, mobile) != null) {
            throw new Fail("1", "该手机号已注册");
        }
        // nextInt(1000000) gives 0 to 999999, and %06d pads it, so 4217 becomes "004217".
        String code = String.format("%06d", c.db.random.nextInt(1000000));
        // The key joins mobile and type, so codes for different purposes do not clash. A second
        // send for the same pair replaces the first code.
        c.db.smsCodes.put(mobile + "/" + type, code);
        PosServer.sms(mobile, code);
        c.msg = "验证码已发送";
        return null;
    }

    /** Checks and uses up the SMS code sent to the mobile for the type. */
    static void checkSms(Call c, String mobile, String type, String code) throws Fail {
        String sent = c.db.smsCodes.get(mobile + "/" + type);
        // An empty code always fails. A code that was never sent has a null entry, which equals
        // nothing.
        if (code.isEmpty() || !code.equals(sent)) {
            throw new Fail("1", "验证码错误");
        }
        // The code is removed only after it matches, so each code works once.
        c.db.smsCodes.remove(mobile + "/" + type);
    }

    static JsonObject registerNode(Call c) throws Fail {
        String mobile = c.need("mobile", "手机号");
        String code = c.need("verify_code", "验证码");
        String name = c.need("node_name", "商户名称");
        String contact = c.need("contact_name", "联系人");
        String pwd = c.need("password", "密码");
        // All field, length and duplicate checks run before checkSms, so a request that fails them
        // leaves the SMS code unused for a retry.
        if (pwd.length() < 6) {
            throw new Fail("1", "密码至少6位");
        }
        if (merchantByLogin(c.db, mobile) != null) {
            throw new Fail("1", "该手机号已注册");
        }
        checkSms(c, mobile, "4", code);
        Db.Merchant m = new Db.Merchant();
        // One counter value feeds all three ids. For n = 7 the id is "000000007", the client id
        // 10007 and the user id 20007. Above 99999, %05d widens, so the id grows past nine
        // characters.
        int n = c.db.next();
        m.id = String.format("0000%05d", n);
        m.clientId = 10000 + n;
        m.userId = 20000 + n;
        m.name = name;
        // The short name is the first 8 characters, or the whole name when it is shorter.
        m.shortName = name.length() > 8 ? name.substring(0, 8) : name;
        m.contact = contact;
        m.mobile = mobile;
        m.password = pwd;
        // The supervisor password starts out equal to the sign-in password, and nodeConfig changes
        // it later on its own.
        m.supervisorPwd = pwd;
        m.emplid = c.param("emplid");
        m.addTime = PosServer.now();
        // The substring needs a token of at least 16 characters.
        m.gtKey = c.db.token().substring(0, 16);
        m.operators.put(mobile, pwd);    // the first operator of its terminals is the merchant itself
        c.db.merchants.put(m.id, m);
        c.msg = "注册成功";
        return obj("node_id", m.id);
    }

    /**
     * Returns the first merchant, in the map's iteration order, whose mobile, non-empty email or
     * id equals user. The emptiness test keeps a blank email from matching an empty user name.
     */
    static Db.Merchant merchantByLogin(Db db, String user) {
        for (Db.Merchant m : db.merchants.values()) {
            if (user.equals(m.mobile) || (!m.email.isEmpty() && user.equals(m.email)) || user.equals(m.id)) {
                return m;
            }
        }
        return null;
    }

    static JsonObject services(Db.Merchant m) {
        JsonObject o = new JsonObject();
        // These 21 flags are set to 1 for every merchant; only bank_channel and the gtconfig key
        // differ between merchants.
        for (String k : new String[]{"hbdzj", "jhzf", "ylemf", "ymczk", "wxlpk", "hyyx", "zfb_auth", "fms", "bk2", "jf",
                "jf_send", "wx", "zfb", "yzf", "qq", "nm", "mt", "wf", "yxhd", "pay", "bank"}) {
            o.addProperty(k, 1);
        }
        o.addProperty("wc_version", "V4.5");
        o.addProperty("bank_channel", m.bankChannel);
        o.add("gtconfig", obj("agency", "", "companyId", m.id, "key", m.gtKey));
        return o;
    }

    /** The home banners: each a picture and the page its tap opens. */
    private static JsonArray banners(Call c) {
        JsonArray a = new JsonArray();
        // Each banner array holds the title, picture path, jump path and add time in that order.
        // Ids and sort ids are 1-based positions, so the third banner gets "3".
        for (int i = 0; i < c.db.banners.size(); i++) {
            String[] b = c.db.banners.get(i);
            a.add(obj("id", String.valueOf(i + 1), "title", b[0], "pic_path", c.abs(b[1]), "jump_url", c.abs(b[2]),
                    "sort_id", String.valueOf(i + 1), "status", "1", "add_time", b[3]));
        }
        return a;
    }

    private static Db.Session newSession(Call c, Db.Merchant m, boolean manager) {
        Db.Session s = new Db.Session();
        s.sid = c.db.token();
        // Only a manager session gets a token; a cashier session gets "".
        s.token = manager ? c.db.token() : "";
        s.merchant = m;
        s.manager = manager;
        c.db.sessions.put(s.sid, s);
        // A manager session is stored under both sid and token, so a lookup by either key reaches
        // the same object.
        if (manager) {
            c.db.sessions.put(s.token, s);
        }
        return s;
    }

    static JsonObject nodeLogin(Call c) throws Fail {
        Db.Merchant m = merchantByLogin(c.db, c.need("username", "用户名"));
        // An unknown user and a wrong password give the same code and message.
        if (m == null || !m.password.equals(c.param("password"))) {
            throw new Fail("1001", "用户名或密码错误");
        }
        // Earlier manager sessions stay open here, whereas login ends a cashier's older sessions.
        Db.Session s = newSession(c, m, true);
        s.operator = m.contact;
        JsonObject d = obj("sid", s.sid, "token", s.token, "node_id", m.id, "node_name", m.name,
                "node_short_name", m.shortName, "nickname", m.contact, "name", m.contact, "mobile", m.mobile,
                "email", m.email, "head_photo", "", "user_id", m.userId, "client_id", m.clientId, "city_id", "",
                "add_time", m.addTime, "contract_id", "HT" + m.id, "app_pay_flag", "1", "app_default_pos", m.defaultPos,
                "store_count", count(c.db.shops.values(), m), "epos_count", countPos(c.db, m),
                "collation_info", m.collation, "service_list", services(m), "banner", banners(c));
        // defaultPos may name no terminal. The response then carries a pos_info of empty strings,
        // so its keys are still present.
        Db.Terminal t = c.db.terminals.get(m.defaultPos);
        d.add("pos_info", t == null ? obj("pos_id", "", "node_id", m.id, "pos_name", "", "pos_short_name", "",
                "store_name", "", "pos_status", "", "pay_type", "")
                : obj("pos_id", t.posId, "node_id", m.id, "pos_name", t.name, "pos_short_name", t.name,
                "store_name", c.store(t), "pos_status", t.status, "pay_type", ""));
        c.msg = "登录成功";
        return d;
    }

    private static int count(Iterable<Db.Shop> shops, Db.Merchant m) {
        int n = 0;
        for (Db.Shop s : shops) {
            n += s.merchantId.equals(m.id) ? 1 : 0;
        }
        return n;
    }

    private static int countPos(Db db, Db.Merchant m) {
        int n = 0;
        for (Db.Terminal t : db.terminals.values()) {
            n += t.merchantId.equals(m.id) ? 1 : 0;
        }
        return n;
    }

    /** Cashier sign-in on a terminal: an operator of the terminal's merchant; records the device serial. */
    static JsonObject login(Call c) throws Fail {
        String user = c.need("username", "用户名");
        Db.Terminal t = c.db.terminals.get(c.need("pos_id", "终端号"));
        if (t == null) {
            throw new Fail("1002", "终端号不存在");
        }
        Db.Merchant m = c.db.merchants.get(t.merchantId);
        // An operator name unknown to the merchant gives null, which never equals the password, so
        // it fails with the same code as a wrong password. Credentials are checked before the
        // terminal status, so a wrong password on a stopped terminal still reports 1001.
        if (!c.param("password").equals(m.operators.get(user))) {
            throw new Fail("1001", "用户名或密码错误");
        }
        // Status "0" is the in-service value that setEposStatus stores when it starts a terminal.
        if (!"0".equals(t.status)) {
            throw new Fail("1003", "终端已停用");
        }
        Db.Session old = c.db.sessions.get(c.param("sid"));
        Db.Session s;
        // The session is reused only when its sid names an open cashier session for the same
        // terminal and user.
        if (old != null && !old.ended && !old.manager && t.posId.equals(old.posId) && user.equals(old.operator)) {
            s = old;
        } else {
            // Before a new session is made, every open cashier session of this user on this
            // terminal is ended with code 99996. Logout uses 99999, so the two endings can be told
            // apart.
            for (Db.Session o : c.db.sessions.values()) {
                if (!o.manager && t.posId.equals(o.posId) && user.equals(o.operator) && !o.ended) {
                    o.ended = true;
                    o.endCode = "99996";
                }
            }
            s = newSession(c, m, false);
            s.posId = t.posId;
            s.operator = user;
        }
        if (c.has("sn")) {
            // Clearing the serial from other terminals first binds it to one terminal at a time
            // through this path. Type "1" then makes posRow list the terminal as a physical one.
            for (Db.Terminal o : c.db.terminals.values()) {
                if (c.param("sn").equals(o.serial)) {
                    o.serial = "";
                }
            }
            t.serial = c.param("sn");
            t.type = "1";
        }
        c.msg = "登录成功";
        return obj("sid", s.sid, "node_id", m.id, "pos_id", t.posId, "pos_name", t.name, "store_name", c.store(t),
                "is_activated", t.activated, "collation_info", m.collation, "service_list", services(m),
                "banner", banners(c));
    }

    static JsonObject logout(Call c) {
        // An unknown sid still gets a success reply. An ended session is only marked and stays in
        // the map.
        Db.Session s = c.db.sessions.get(c.param("sid"));
        if (s != null) {
            s.ended = true;
            s.endCode = "99999";
        }
        c.msg = "已退出";
        return null;
    }

    static JsonObject queryPosCode(Call c) throws Fail {
        String sn = c.need("pos_serial", "设备序列号");
        // The first terminal whose bound serial equals the one sent wins.
        for (Db.Terminal t : c.db.terminals.values()) {
            if (sn.equals(t.serial)) {
                return obj("PosCode", t.posId, "TransactionID", c.db.newSeq());
            }
        }
        throw new Fail("9999", "该设备未绑定终端");
    }

    // ------------------------------------------------------------------ terminals

    /** Activates the session's terminal (the manager's default one), taking the name and address given. */
    static JsonObject activateEpos(Call c) throws Fail {
        Db.Terminal t = c.pos();
        if (c.has("pos_name")) {
            t.name = c.param("pos_name");
        }
        // Without store_id the terminal keeps its current store, which must still belong to the
        // terminal's merchant.
        Db.Shop shop = c.db.shops.get(c.has("store_id") ? c.param("store_id") : t.storeId);
        if (shop == null || !shop.merchantId.equals(t.merchantId)) {
            throw new Fail("1", "门店不存在");
        }
        t.storeId = shop.id;
        // These fields are written into the shop, so every terminal of that store sees the new
        // address.
        for (String k : new String[]{"address", "province_code", "city_code", "town_code"}) {
            if (c.has(k)) {
                shop.fields.addProperty(k, c.param(k));
            }
        }
        t.activated = true;
        t.updateTime = PosServer.now();
        c.msg = "激活成功";
        return null;
    }

    static JsonObject createEpos(Call c) throws Fail {
        Db.Merchant m = c.merchant();
        Db.Shop shop = c.db.shops.get(c.need("store_id", "门店"));
        if (shop == null || !shop.merchantId.equals(m.id)) {
            throw new Fail("1", "门店不存在");
        }
        Db.Terminal t = new Db.Terminal();
        // For next() = 42 the id is "10000042"; once the sum passes 99999999 it becomes nine
        // digits.
        t.posId = String.format("%08d", 10000000 + c.db.next());
        t.merchantId = m.id;
        t.storeId = shop.id;
        // The count is taken before the new terminal is stored. A merchant that already has two
        // terminals therefore gets "<store short name>-3".
        t.name = shop.fields.get("store_short_name").getAsString() + "-" + (countPos(c.db, m) + 1);
        t.updateTime = PosServer.now();
        c.db.terminals.put(t.posId, t);
        c.msg = "创建成功";
        return obj("pos_id", t.posId);
    }

    static JsonObject posRow(Call c, Db.Terminal t) {
        return obj("pos_id", t.posId, "pos_type", t.type, "pos_name", t.name, "store_name", c.store(t),
                "zcpt_pos_type", "", "func_desc", "1".equals(t.type) ? "实体终端" : "虚拟终端",
                "update_time", t.updateTime, "store_id", t.storeId, "pos_status", t.status, "func_type", "1");
    }

    static JsonObject listEpos(Call c) throws Fail {
        Db.Session s = c.session();
        // Both spellings of the type key are accepted.
        String type = c.has("epos_type") ? c.param("epos_type") : c.param("Epos_type");
        String search = c.param("search");
        List<JsonObject> rows = new ArrayList<>();
        for (Db.Terminal t : c.db.terminals.values()) {
            // A manager sees all of the merchant's terminals, a cashier only the terminal of their
            // session.
            if (!t.merchantId.equals(s.merchant.id) || (!s.manager && !t.posId.equals(s.posId))) {
                continue;
            }
            // An empty type or "0" disables the type filter. Search matches a substring of the
            // terminal id, the terminal name or the store name.
            if ((!type.isEmpty() && !"0".equals(type) && !type.equals(t.type))
                    || (!search.isEmpty() && !t.posId.contains(search) && !t.name.contains(search) && !c.store(t).contains(search))) {
                continue;
            }
            rows.add(posRow(c, t));
        }
        return PosServer.pageA(rows, c, "list");
    }

    private static Db.Terminal ownTerminal(Call c) throws Fail {
        Db.Terminal t = c.db.terminals.get(c.need("pos_id", "终端号"));
        // The terminal must exist and belong to the caller's merchant; both cases give the same
        // failure.
        if (t == null || !t.merchantId.equals(c.merchant().id)) {
            throw new Fail("1", "终端不存在");
        }
        return t;
    }

    static JsonObject setDefaultEpos(Call c) throws Fail {
        Db.Terminal t = ownTerminal(c);
        // Only an in-service terminal (status "0") may become the default.
        if (!"0".equals(t.status)) {
            throw new Fail("1", "终端已停用，不能设为默认");
        }
        c.merchant().defaultPos = t.posId;
        c.msg = "设置成功";
        return null;
    }

    /** status "0" stops the terminal, "1" starts it again. */
    static JsonObject setEposStatus(Call c) throws Fail {
        Db.Terminal t = ownTerminal(c);
        // Only "1" starts the terminal, stored as "0". Any other value, including a missing one,
        // stores "3".
        t.status = "1".equals(c.param("status")) ? "0" : "3";
        t.updateTime = PosServer.now();
        c.msg = "设置成功";
        return obj("pos_status", t.status);
    }

    static JsonObject eposInfo(Call c) throws Fail {
        Db.Session s = c.session();
        // An explicit pos_id goes through the ownership check. Otherwise a manager gets the
        // merchant's default terminal and a cashier gets their session's terminal.
        Db.Terminal t = c.has("pos_id") ? ownTerminal(c) : c.db.terminals.get(s.manager ? s.merchant.defaultPos : s.posId);
        if (t == null) {
            throw new Fail("1", "终端不存在");
        }
        Db.Shop shop = c.db.shops.get(t.storeId);
        JsonObject d = obj("id", t.posId, "pos_id", t.posId, "pos_name", t.name, "pos_short_name", t.name,
                "node_id", t.merchantId, "store_id", t.storeId, "store_name", c.store(t), "login_flag", "1",
                "reversal_flag", "0", "pos_type", t.type, "func_type", "1", "pay_type", "",
                "is_activated", t.activated ? "1" : "0", "pos_status", t.status, "add_time", t.updateTime,
                "func_desc", "1".equals(t.type) ? "实体终端" : "虚拟终端", "zcpt_pos_type", "");
        // The shop must exist for this loop. All of its fields except "id" are copied, so the
        // reply carries the store's address and contact keys next to the terminal keys.
        for (Map.Entry<String, JsonElement> e : shop.fields.entrySet()) {
            if (!e.getKey().equals("id")) {
                d.add(e.getKey(), e.getValue());
            }
        }
        d.addProperty("storePic", c.abs(shop.fields.get("store_pic").getAsString()));
        return d;
    }

    /** The session's terminal with the upper-case keys of the old interface. */
    static JsonObject getPosInfo(Call c) throws Fail {
        Db.Terminal t = c.pos();
        Db.Shop shop = c.db.shops.get(t.storeId);
        // The four region and address fields must exist in the shop. saveStore sets every
        // STORE_FIELDS key when it creates a store, so stores made through it have them.
        return obj("POS_ID", t.posId, "POS_NAME", t.name, "POS_TYPE", t.type, "STORE_ID", t.storeId,
                "STORE_NAME", c.store(t), "NODE_ID", t.merchantId, "PROVINCE_CODE", shop.fields.get("province_code").getAsString(),
                "CITY_CODE", shop.fields.get("city_code").getAsString(), "TOWN_CODE", shop.fields.get("town_code").getAsString(),
                "ADDRESS", shop.fields.get("address").getAsString());
    }

    static JsonObject checkDefaultEpos(Call c) throws Fail {
        Db.Session s = c.session();
        Db.Terminal t = c.db.terminals.get(s.manager ? s.merchant.defaultPos : s.posId);
        if (t == null || !"0".equals(t.status)) {
            throw new Fail("1", "请先设置可用的默认收银终端");
        }
        return obj("pos_id", t.posId);
    }

    // ------------------------------------------------------------------ passwords, settings

    static JsonObject changePwd(Call c) throws Fail {
        Db.Session s = c.session();
        String old = c.need("old_pwd", "原密码");
        String pwd = c.need("new_pwd", "新密码");
        // The checks run in order: confirmation match, then length, then the old password.
        if (!pwd.equals(c.param("chk_pwd"))) {
            throw new Fail("1", "两次输入的新密码不一致");
        }
        if (pwd.length() < 6) {
            throw new Fail("1", "密码至少6位");
        }
        // A manager is identified by the merchant's mobile and checked against the merchant
        // password; a cashier is checked against their operator entry.
        String user = s.manager ? s.merchant.mobile : s.operator;
        if (!old.equals(s.manager ? s.merchant.password : s.merchant.operators.get(user))) {
            throw new Fail("1", "原密码错误");
        }
        if (s.manager) {
            s.merchant.password = pwd;
        }
        // For a manager, the operator entry under the mobile is updated only while it still equals
        // the old merchant password; once the two differ, it is left alone. For a cashier the old
        // password already matched this entry, so it is always updated.
        if (old.equals(s.merchant.operators.get(user))) {
            s.merchant.operators.put(user, pwd);    // the merchant's own operator entry follows its password
        }
        c.msg = "密码修改成功";
        return null;
    }

    /** Supervisor password (passkey of revocations and refunds). */
    static JsonObject nodeConfig(Call c) throws Fail {
        Db.Merchant m = c.merchant();
        // The old supervisor password is checked before the new one is read. No minimum length
        // applies, unlike changePwd and registerNode.
        if (!c.param("passWordOld").equals(m.supervisorPwd)) {
            throw new Fail("1", "原主管密码错误");
        }
        String pwd = c.need("passWordNew", "新密码");
        if (!pwd.equals(c.param("passWordCheck"))) {
            throw new Fail("1", "两次输入的密码不一致");
        }
        m.supervisorPwd = pwd;
        c.msg = "主管密码修改成功";
        return null;
    }

    static JsonObject collationSave(Call c) throws Fail {
        Db.Merchant m = c.merchant();
        try {
            // Both JSON syntax errors and valid JSON that is not an array throw runtime
            // exceptions. Both become the same format failure.
            m.collation = JsonParser.parseString(c.need("data", "排序")).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new Fail("1", "排序数据格式错误");
        }
        c.msg = "保存成功";
        return null;
    }

    // ------------------------------------------------------------------ stores, images

    static JsonObject storeRow(Call c, Db.Shop s) {
        // The fields are copied so that the added id keys and full picture url do not end up in
        // the stored shop.
        JsonObject o = s.fields.deepCopy();
        o.addProperty("id", s.id);
        o.addProperty("store_id", s.id);
        o.addProperty("store_full_pic", c.abs(s.fields.get("store_pic").getAsString()));
        return o;
    }

    static JsonObject selectStore(Call c) throws Fail {
        Db.Merchant m = c.merchant();
        List<JsonObject> rows = new ArrayList<>();
        for (Db.Shop s : c.db.shops.values()) {
            if (s.merchantId.equals(m.id)) {
                rows.add(obj("store_id", s.id, "store_short_name", s.fields.get("store_short_name").getAsString()));
            }
        }
        return PosServer.pageB(rows);
    }

    static JsonObject listStore(Call c) throws Fail {
        Db.Session se = c.session();
        String search = c.param("search");
        Db.Terminal own = se.manager ? null : c.db.terminals.get(se.posId);
        List<JsonObject> rows = new ArrayList<>();
        for (Db.Shop s : c.db.shops.values()) {
            // A cashier is limited to the store of their session's terminal. Search runs over the
            // JSON text of the fields, keys included, so a term like "city" matches every store.
            if (s.merchantId.equals(se.merchant.id) && (own == null || own.storeId.equals(s.id))
                    && (search.isEmpty() || s.fields.toString().contains(search))) {
                rows.add(storeRow(c, s));
            }
        }
        return PosServer.pageA(rows, c, "list");
    }

    /**
     * Fifteen keys. A new store starts with each of them set to "".
     */
    private static final String[] STORE_FIELDS = {"store_short_name", "province_code", "city_code", "town_code",
            "province", "city", "town", "address", "principal_name", "principal_phone", "principal_email",
            "store_phone", "store_pic", "lbs_x", "lbs_y"};

    /** Region code -> name: the made-up regions of the app's src/main/assets/wangcai_a.db (tcity_code). */
    private static final Map<String, String> REGIONS = new java.util.HashMap<>();

    static {
        String[] r = {"01", "北京市", "010", "北京市", "0101", "东城区", "0102", "西城区", "0105", "朝阳区",
                "02", "广东省", "020", "广州市", "0201", "天河区", "0202", "越秀区", "0755", "深圳市", "07551", "南山区",
                "07552", "福田区"};
        // The array alternates code and name, so for example "0755" maps to 深圳市.
        for (int i = 0; i < r.length; i += 2) {
            REGIONS.put(r[i], r[i + 1]);
        }
    }

    static JsonObject saveStore(Call c, String id) throws Fail {
        Db.Merchant m = c.merchant();
        Db.Shop s;
        if (id == null) {
            // A store can only be created with these four fields. The store is put into the map
            // before the fields are copied.
            c.need("store_short_name", "门店名称");
            c.need("address", "详细地址");
            c.need("principal_name", "负责人");
            c.need("principal_phone", "负责人电话");
            s = new Db.Shop();
            // For next() = 5 the store id is "1005".
            s.id = String.valueOf(1000 + c.db.next());
            s.merchantId = m.id;
            for (String k : STORE_FIELDS) {
                s.fields.addProperty(k, "");
            }
            c.db.shops.put(s.id, s);
            c.msg = "门店创建成功";
        } else {
            s = c.db.shops.get(id);
            if (s == null || !s.merchantId.equals(m.id)) {
                throw new Fail("1", "门店不存在");
            }
            c.msg = "门店修改成功";
        }
        for (String k : STORE_FIELDS) {
            // When creating a store, every key present in the request is copied, even an empty
            // one. When editing, store_pic is copied only if c.has also accepts it, while the
            // other keys are copied whenever they are present.
            if (c.params.containsKey(k) && (id == null || c.has(k) || !k.equals("store_pic"))) {
                s.fields.addProperty(k, c.param(k));
            }
        }
        // Region names are always rebuilt from the codes, replacing any names the client sent. An
        // unknown code gives "", and "0755" as city_code gives the city 深圳市.
        for (String k : new String[]{"province", "city", "town"}) {
            s.fields.addProperty(k, REGIONS.getOrDefault(s.fields.get(k + "_code").getAsString(), ""));
        }
        return obj("id", s.id);
    }

    static JsonObject uploadImg(Call c) throws Fail {
        // Called only for the session lookup; the returned session is not kept.
        c.session();
        byte[] file = c.files.get("file");
        if (file == null && !c.files.isEmpty()) {
            // Without a "file" part, the first uploaded part in the map's iteration order is
            // taken.
            file = c.files.values().iterator().next();
        }
        if (file == null || file.length == 0) {
            throw new Fail("1", "请选择图片");
        }
        // The name always ends in .jpg, whatever the uploaded bytes are.
        String name = "img" + c.db.next() + ".jpg";
        c.db.uploads.put(name, file);
        c.msg = "上传成功";
        return obj("savename", "uploads/" + name, "url", c.abs("uploads/" + name));
    }

    // ------------------------------------------------------------------ version, notices

    /** Answers code 0 only when a newer version than rev is published for the device tag. */
    static JsonObject appVersion(Call c) throws Fail {
        // An unknown or missing device tag falls back to the APP_STD entry. Each entry holds the
        // version name, revision, detail, update flag and add time in that order.
        String[] v = c.db.versions.get(c.param("ver"));
        if (v == null) {
            v = c.db.versions.get("APP_STD");
        }
        // With a published revision of "12", rev 12 or higher gets the "already latest" failure,
        // while rev 11 gets the update data.
        if (Integer.parseInt(v[1]) <= c.intParam("rev", 0)) {
            throw new Fail("1", "已是最新版本");
        }
        return obj("app_ver", v[0], "app_rev", v[1], "app_version_name", v[0], "update_flag", v[3],
                "update_detail", v[2], "app_download_url", c.abs("download/app.apk"),
                "app_size", PosServer.apk(c.db).length + "B", "add_time", v[4], "iconUrl", "", "to_update_flag", 0);
    }

    static JsonObject wcNotice(Call c) throws Fail {
        Db.Merchant m = c.merchant();
        int unread = 0, last = -1;
        // Notices are identified by their list index. Unread counts the indexes the merchant has
        // not marked, and last ends at the highest of them.
        for (int i = 0; i < c.db.notices.size(); i++) {
            if (!m.readNotices.contains(i)) {
                unread++;
                last = i;
            }
        }
        JsonObject d = obj("news_count", unread);
        if (last >= 0) {
            // The popup of the latest unread notice: its picture, and the messages page that shows it.
            d.add("news_pop", obj("pop_img", c.abs(c.db.notices.get(last)[3]),
                    "url", c.abs("index.php?g=Epos&m=Wap&a=messagesList")));
        }
        return d;
    }

    static JsonObject wcNoticeStatus(Call c) throws Fail {
        Db.Merchant m = c.merchant();
        // Only status "1" acts, marking every notice that exists now as read. A notice added later
        // gets a new index and so counts as unread.
        if ("1".equals(c.param("status"))) {
            for (int i = 0; i < c.db.notices.size(); i++) {
                m.readNotices.add(i);
            }
        }
        return null;
    }
}
