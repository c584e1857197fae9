/* Part of the replacement for the maker's backend server, written for this project (see PosServer.java). */
package posserver;

import java.math.BigDecimal;
import java.util.Map;

/** One request: its merged params (query + body), uploaded files, base URL and session helpers. */
class Call {
    final PosServer server;
    final Db db;
    final Map<String, String> params;
    final Map<String, byte[]> files;
    final String base;
    /** msg of a success answer. */
    String msg = "成功";

    Call(PosServer server, Map<String, String> params, Map<String, byte[]> files, String base) {
        this.server = server;
        this.db = server.db;
        this.params = params;
        this.files = files;
        this.base = base;
    }

    /** Param value, "" when absent. */
    String param(String k) {
        String v = params.get(k);
        return v == null ? "" : v.trim();
    }

    boolean has(String k) {
        return !param(k).isEmpty();
    }

    /** Param value; fails with code 1 naming the label when empty. */
    String need(String k, String label) throws PosServer.Fail {
        String v = param(k);
        if (v.isEmpty()) {
            throw new PosServer.Fail("1", "请输入" + label);
        }
        return v;
    }

    int intParam(String k, int dflt) {
        try {
            return Integer.parseInt(param(k));
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    /** A positive yuan amount. */
    BigDecimal money(String k, String label) throws PosServer.Fail {
        try {
            BigDecimal v = new BigDecimal(need(k, label));
            if (v.signum() <= 0) {
                throw new PosServer.Fail("1", label + "必须大于0");
            }
            return v.setScale(2, java.math.RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            throw new PosServer.Fail("1", label + "格式错误");
        }
    }

    /** Absolute URL of a server path. */
    String abs(String path) {
        return path == null || path.isEmpty() || path.startsWith("http") ? (path == null ? "" : path) : base + path;
    }

    /** The session of the sid (or page token); 99999 when unknown, its end code when ended. */
    Db.Session session() throws PosServer.Fail {
        Db.Session s = db.sessions.get(has("sid") ? param("sid") : param("token"));
        if (s == null) {
            throw new PosServer.Fail("99999", "登录已失效，请重新登录");
        }
        if (s.ended) {
            throw new PosServer.Fail(s.endCode, "99996".equals(s.endCode) ? "账号已在其他设备登录" : "登录已失效，请重新登录");
        }
        if (!s.manager) {
            Db.Terminal t = db.terminals.get(s.posId);
            if (t == null || !"0".equals(t.status)) {
                throw new PosServer.Fail("99998", "终端已停用，请重新登录或设置新的终端");
            }
        }
        return s;
    }

    Db.Merchant merchant() throws PosServer.Fail {
        return session().merchant;
    }

    /** Terminal doing a trade: the POS session's own, or the manager's default terminal (99997 when unusable). */
    Db.Terminal pos() throws PosServer.Fail {
        Db.Session s = session();
        Db.Terminal t = db.terminals.get(s.manager ? s.merchant.defaultPos : s.posId);
        if (s.manager && (t == null || !"0".equals(t.status))) {
            throw new PosServer.Fail("99997", "默认收银终端不可用，请重新绑定");
        }
        return t;
    }

    /** Operator name shown on receipts. */
    String operator() throws PosServer.Fail {
        Db.Session s = session();
        return s.manager ? s.merchant.contact : s.operator;
    }

    String store(Db.Terminal t) {
        Db.Shop shop = t == null ? null : db.shops.get(t.storeId);
        return shop == null ? "" : shop.fields.get("store_short_name").getAsString();
    }
}
