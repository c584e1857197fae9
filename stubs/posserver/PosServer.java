/*
 * Replacement for the maker's backend server, written for this project (the real one can't be had).
 * JDK com.sun.net.httpserver + Gson; all state is kept in memory (Db) and lost when it stops.
 *
 * Start alone:  java -cp <classes>:gson-2.10.1.jar posserver.PosServer 8080
 * In tests:     PosServer s = PosServer.start(0); System.setProperty("pos.server", s.url()); ... s.stop();
 *
 * Paths (base = url()):
 *   App3/index.php?m=Interface&a=<Action>   API (m and a in the query or in the body; form, multipart or JSON body).
 *                                            Answer: HTTP 200, {"code","msg","data"}, code "0" = success.
 *   App3/index.php?m=Pos&a=...              H5 pages (activation, rollback, trade list, store location).
 *   index.php?g=..&m=..&a=..                H5 pages of the web site; view/..., mallh5.html, give.html, pay.html.
 *   uploads/<name>                          images sent to UploadImg.
 *   download/app.apk                        the package AppVersion offers (a placeholder file).
 * Session codes: 99999 unknown/ended sid, 99996 the same operator logged in on another session, 99998 the POS
 * session's terminal was stopped, 99997 a manager pays/verifies while the default terminal is unset or stopped.
 *
 * Wallets, banks and SMS are not rebuilt. Rules used instead:
 *   Barcode payments (BarCodePay, UnicomPay's auth_code, BarCodePayAuth freeze), by the code given (a scanned
 *     BarCodePay code, trans_type 098, may come as the hex of its text):
 *     wallet from the first two digits: 10-15 WeChat 503, 25-30 Alipay 502, 51 Bestpay 504, 91 QQ 505,
 *     62 UnionPay QR 512, else the pay_type sent, else Alipay 502;
 *     outcome from the last digit: 0 refused (4070), 9 pending (9998), 8 pending, user typing a password (4071);
 *     a pending payment is paid at its 2nd BarCodeQuery (or type-8 query); any other last digit pays at once.
 *     The payer's open_id is the wallet + digits 3..10 of the code, so two codes of one payer share it.
 *   Alipay recharge (GetAlipaySign type 2): the order is paid once its QR URL (pay.html?order=..) is opened.
 *   Group-buy coupons (GroupCouponCheck) and third-party codes (ThirdPartyVerify): a code of 8 or more digits
 *     is valid; its last digit (0 counts as 10) is how many uses it holds.
 *   WeChat cards (GetWeCardInfo/WeCardVerify): codes starting with 2 are vouchers worth 10.00 (one use),
 *     codes starting with 3 are stored-value cards holding 100.00 at first; other codes are unknown.
 *   Carrier payments (ScanPay): the customer's code is an SMS code; ConfirmScanPay with it pays the order.
 *   SMS codes (SendCheckCode, ScanPay, the password-reset page): 6 digits, printed on stdout and readable with
 *     PosServer.smsCode(mobile); coupon codes sent by SendGoods with PosServer.couponCode(mobile).
 * Accounts: RegisterNode (with the SMS code of SendCheckCode type 4) makes a merchant, whose mobile and password
 *   sign in as manager (NodeLogin) and, on its terminals, as their first cashier (Login). Terminals made by
 *   CreateEpos start not activated; the activation page (m=Pos&a=ActivatePosForApp) or ActivateEpos activates them.
 * Seeds (Db.seed): member card types, published app versions, one notice, two home banners (each opening an H5
 *   page), recharge rules, one bank-card offer; the notice's and banners' pictures are placeholder JPEGs in uploads/.
 *   publishVersion(tag, ver, rev, detail, forced) publishes a newer release (forced: update_flag 2).
 */
package posserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PosServer {

    /** Last SMS code sent to each mobile (all servers of this JVM). */
    private static final Map<String, String> SMS = new ConcurrentHashMap<>();

    /** One API action: returns the data object (or null) of a success, or throws Fail. */
    interface Action {
        JsonObject run(Call c) throws Fail;
    }

    /** A non-success answer: code, msg and optional data. */
    static class Fail extends Exception {
        final String code;
        final JsonObject data;

        Fail(String code, String msg) {
            this(code, msg, null);
        }

        Fail(String code, String msg, JsonObject data) {
            super(msg);
            this.code = code;
            this.data = data;
        }
    }

    /** Actions answered without a session. */
    private static final java.util.List<String> PUBLIC = java.util.Arrays.asList("NodeLogin", "Login", "RegisterNode",
            "SendCheckCode", "QueryPosCode", "AppVersion", "NodeLogout", "Logout");

    private final HttpServer http;
    final Db db = new Db();
    final Map<String, Action> actions = new HashMap<>();

    private PosServer(int port) throws IOException {
        AccountActions.register(this);
        CardActions.register(this);
        PayActions.register(this);
        ReportActions.register(this);
        http = HttpServer.create(new InetSocketAddress(port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on the port (0 = a free one). */
    public static PosServer start(int port) throws IOException {
        return new PosServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Base URL for the pos.server setting, e.g. "http://127.0.0.1:8080/". */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** Last SMS code issued to the mobile, or null. */
    public static String smsCode(String mobile) {
        return SMS.get(mobile);
    }

    /** Publishes a release of the app for the device tag (e.g. "APP_STD"): what AppVersion then offers. */
    public void publishVersion(String tag, String ver, String rev, String detail, boolean forced) {
        synchronized (db) {
            db.versions.put(tag, new String[]{ver, rev, detail, forced ? "2" : "1", now()});
        }
    }

    /** Assigns the merchant of the mobile its bank-card channel ("90", "92"): what its logins then report. */
    public void setBankChannel(String mobile, String channel) {
        synchronized (db) {
            AccountActions.merchantByLogin(db, mobile).bankChannel = channel;
        }
    }

    /** Last coupon code SendGoods sent to the mobile (the customer's SMS), or null. */
    public static String couponCode(String mobile) {
        return CardActions.SENT.get(mobile);
    }

    /** The published package: a placeholder file (packages are not rebuilt here). */
    static byte[] apk(Db db) {
        return ("APK " + db.versions.get("APP_STD")[1]).getBytes(StandardCharsets.UTF_8);
    }

    static void sms(String mobile, String code) {
        SMS.put(mobile, code);
        System.out.println("[posserver] SMS to " + mobile + ": " + code);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        PosServer s = start(port);
        System.out.println("[posserver] listening on " + s.url());
    }

    // ------------------------------------------------------------------ HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> params = new LinkedHashMap<>();
            Map<String, byte[]> files = new LinkedHashMap<>();
            parseQuery(ex.getRequestURI().getRawQuery(), params);
            readBody(ex, params, files);
            String host = ex.getRequestHeaders().getFirst("Host");
            Call c = new Call(this, params, files, "http://" + (host == null ? "127.0.0.1:" + port() : host) + "/");
            byte[] body;
            String type = "text/html; charset=utf-8";
            synchronized (db) {
                if (path.startsWith("/uploads/")) {
                    body = db.uploads.get(path.substring("/uploads/".length()));
                    if (body == null) {
                        send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                        return;
                    }
                    type = "image/jpeg";
                } else if (path.equals("/download/app.apk")) {
                    body = apk(db);
                    type = "application/vnd.android.package-archive";
                } else if (path.equals("/App3/index.php") && !"Pos".equals(c.param("m"))) {
                    body = api(c).toString().getBytes(StandardCharsets.UTF_8);
                    type = "application/json; charset=utf-8";
                } else {
                    String page = Pages.render(c, path);
                    if (page == null) {
                        send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                        return;
                    }
                    if (page.startsWith("{")) {
                        type = "application/json; charset=utf-8";
                    }
                    body = page.getBytes(StandardCharsets.UTF_8);
                }
            }
            send(ex, 200, type, body);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 200, "application/json; charset=utf-8",
                    envelope("-1", "服务器内部错误: " + e, null).toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Runs the action named by param a. */
    JsonObject api(Call c) {
        Action action = actions.get(c.param("a"));
        if (action == null) {
            return envelope("-1", "unknown action " + c.param("a"), null);
        }
        try {
            if (!PUBLIC.contains(c.param("a"))) {
                c.session();
            }
            JsonObject data = action.run(c);
            return envelope("0", c.msg, data);
        } catch (Fail f) {
            return envelope(f.code, f.getMessage(), f.data);
        }
    }

    static JsonObject envelope(String code, String msg, JsonObject data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        if (data != null) {
            o.add("data", data);
        }
        return o;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parseQuery(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            try {
                into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (Exception e) {
                into.put(k, v);
            }
        }
    }

    /** Body: urlencoded form, multipart (text fields to params, files kept by field name) or a JSON object. */
    private static void readBody(HttpExchange ex, Map<String, String> params, Map<String, byte[]> files) throws IOException {
        byte[] body = readAll(ex.getRequestBody());
        if (body.length == 0) {
            return;
        }
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        ct = ct == null ? "" : ct;
        if (ct.startsWith("multipart/")) {
            parseMultipart(body, ct.substring(ct.indexOf("boundary=") + 9).replace("\"", ""), params, files);
            return;
        }
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.startsWith("{")) {
            try {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                    JsonElement v = e.getValue();
                    params.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
                return;
            } catch (RuntimeException ignored) {
                // not JSON after all: read it as a form
            }
        }
        parseQuery(text, params);
    }

    private static void parseMultipart(byte[] body, String boundary, Map<String, String> params, Map<String, byte[]> files) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int sep = part.indexOf("\r\n\r\n");
            if (sep < 0) {
                continue;
            }
            String head = part.substring(0, sep);
            String content = part.substring(sep + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) {
                continue;
            }
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=")) {
                files.put(name.group(1), bytes);
            } else {
                params.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    // ------------------------------------------------------------------ shared helpers

    static String now() {
        return time(System.currentTimeMillis());
    }

    /** Server time format yyyyMMddHHmmss. */
    static String time(long millis) {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(millis));
    }

    static String yuan(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** A receipt: one String line per entry, title centred and large. */
    static JsonArray receipt(String title, String... lines) {
        JsonArray a = new JsonArray();
        a.add(line(title, "l", "c"));
        for (String l : lines) {
            if (!l.isEmpty()) {
                a.add(line(l, "n", "l"));
            }
        }
        return a;
    }

    private static JsonObject line(String value, String size, String location) {
        JsonObject o = new JsonObject();
        o.addProperty("type", "String");
        o.addProperty("value", value);
        o.addProperty("n900_font_size", size);
        o.addProperty("location", location);
        return o;
    }

    /** Adds shop_print_json and customer_print_json (merchant and customer copies) to data. */
    static JsonObject prints(JsonObject data, String title, String... lines) {
        return printsAs(data, "shop_print_json", "customer_print_json", title, lines);
    }

    /** Same with other key names (BarCodeRefund answers shop_print/customer_print). */
    static JsonObject printsAs(JsonObject data, String shopKey, String customerKey, String title, String... lines) {
        JsonArray shop = receipt(title, lines);
        shop.add(line("-- 商户存根 --", "n", "c"));
        JsonArray customer = receipt(title, lines);
        customer.add(line("-- 客户存根 --", "n", "c"));
        data.add(shopKey, shop);
        data.add(customerKey, customer);
        return data;
    }

    /** Builds a JsonObject from key/value pairs (values go in as strings, JsonElements as they are). */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) {
                o.add((String) kv[i], (JsonElement) v);
            } else if (v instanceof Number) {
                o.addProperty((String) kv[i], (Number) v);
            } else if (v instanceof Boolean) {
                o.addProperty((String) kv[i], (Boolean) v);
            } else {
                o.addProperty((String) kv[i], v == null ? "" : String.valueOf(v));
            }
        }
        return o;
    }

    /** Paging shape A: {count:{page_num,page_size,rows_count,pages_count}, <listKey>:[..]}. */
    static JsonObject pageA(java.util.List<JsonObject> rows, Call c, String listKey) {
        // Pages of 10 when the app asks for a page; a list asked for with no page comes whole.
        int size = c.has("page") || c.has("cur_page") ? 10 : Math.max(1, rows.size());
        int page = Math.max(1, c.intParam("page", c.intParam("cur_page", 1)));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < rows.size() && i < page * size; i++) {
            list.add(rows.get(i));
        }
        JsonObject count = obj("page_num", page, "page_size", size, "rows_count", rows.size(),
                "pages_count", (rows.size() + size - 1) / size);
        return obj("count", count, listKey, list);
    }

    /** Paging shape B: {count:<int>, list:[..]} (everything in one page). */
    static JsonObject pageB(java.util.List<JsonObject> rows) {
        JsonArray list = new JsonArray();
        for (JsonObject r : rows) {
            list.add(r);
        }
        return obj("count", rows.size(), "list", list);
    }
}
