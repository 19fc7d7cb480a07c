/*
 * Stands in for the app's server (which cannot be had here): what every area of its API shares —
 * the reply envelope, form values and money amounts.
 */
package travelserver;

import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * One area of the API. handle answers the envelope {"code","message","data"} for a path of the
 * area, or null when the path is not one of its own; page does the same for the GET pages.
 */
abstract class Api {

    static final String OK = "1000";
    /** A form value that is missing or wrong. */
    static final String BAD_PARAM = "2001";
    static final String PHONE_REGISTERED = "2002";
    static final String PHONE_UNKNOWN = "2003";
    static final String WRONG_PASSWORD = "2004";
    static final String WRONG_CODE = "2005";
    static final String UNKNOWN_USER = "2006";

    static final String PHONE = "^1[3-9]\\d{9}$";

    protected final State state;
    protected final Catalogue catalogue;
    protected final String base;

    Api(State state, Catalogue catalogue, String base) {
        this.state = state;
        this.catalogue = catalogue;
        this.base = base;
    }

    abstract Map<String, Object> handle(String path, Map<String, String> p);

    /** HTML of a GET page of this area, or null. */
    String page(String path, Map<String, String> q) {
        return null;
    }

    static Map<String, Object> ok(Object data) {
        return envelope(OK, "成功", data);
    }

    /** Success with its own message and an empty data object. */
    static Map<String, Object> done(String message) {
        return envelope(OK, message, new LinkedHashMap<String, Object>());
    }

    static Map<String, Object> fail(String code, String message) {
        return envelope(code, message, new LinkedHashMap<String, Object>());
    }

    static Map<String, Object> fail(String code, String message, Object data) {
        return envelope(code, message, data);
    }

    private static Map<String, Object> envelope(String code, String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("code", code);
        m.put("message", message);
        m.put("data", data);
        return m;
    }

    /** A JSON object from key, value, key, value, ... */
    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /** A form value, trimmed; "" when absent. */
    static String arg(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null ? "" : v.trim();
    }

    /** The user named by the form's userId, or null. */
    State.User user(Map<String, String> p) {
        return state.user(arg(p, "userId"));
    }

    /** 3000 → "3000", 2999.5 → "2999.50". */
    static String money(double v) {
        if (v == Math.rint(v)) {
            return String.valueOf((long) v);
        }
        return String.format(Locale.US, "%.2f", v);
    }

    static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** Digits only, with a valid Luhn check digit. */
    static boolean luhn(String number) {
        if (!number.matches("\\d+")) {
            return false;
        }
        int sum = 0;
        boolean twice = false;
        for (int i = number.length() - 1; i >= 0; i--) {
            int d = number.charAt(i) - '0';
            if (twice) {
                d *= 2;
                if (d > 9) {
                    d -= 9;
                }
            }
            sum += d;
            twice = !twice;
        }
        return sum % 10 == 0;
    }

    static String md5(String text) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            return State.hex(md.digest(text.getBytes("UTF-8")));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String html(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static String htmlPage(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + html(title) + "</title></head><body>" + body + "</body></html>";
    }
}
