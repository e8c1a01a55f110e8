// Replacement shop server (stand-in for the app's PHP shop API, test use only): a reply, the JSON envelope or raw bytes.
package shopserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Reply {
    public static final int PAGE_SIZE = 10;
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    public final Map<String, Object> env;
    public int code = 200;
    public String contentType = "application/json; charset=utf-8";
    public byte[] body;
    public final Map<String, String> headers = new LinkedHashMap<String, String>();

    private Reply(Map<String, Object> env) {
        this.env = env;
    }

    public static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            m.put(String.valueOf(kv[i]), kv[i + 1]);
        }
        return m;
    }

    public static Reply ok(Object data) {
        return ok(data, "ok");
    }

    public static Reply ok(Object data, String msg) {
        return new Reply(obj("status", "200", "msg", msg, "data", data));
    }

    public static Reply page(List<?> all, int page) {
        if (page < 1) {
            page = 1;
        }
        int total = (all.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        int from = (page - 1) * PAGE_SIZE;
        List<Object> slice = new ArrayList<Object>();
        if (from < all.size()) {
            slice.addAll(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
        }
        return ok(slice).put("page", page).put("total_page", total);
    }

    public static Reply fail(String status, String msg) {
        return new Reply(obj("status", status, "msg", msg, "data", null));
    }

    public static Reply needLogin() {
        return fail("205", "令牌失效,请重新登录");
    }

    public Reply put(String key, Object value) {
        env.put(key, value);
        return this;
    }

    public Reply header(String name, String value) {
        headers.put(name, value);
        return this;
    }

    public static Reply raw(int code, String contentType, byte[] body) {
        Reply r = new Reply(null);
        r.code = code;
        r.contentType = contentType;
        r.body = body;
        return r;
    }

    public static Reply html(String title, String text) {
        String s = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3><p>" + text + "</p></body></html>";
        return raw(200, "text/html; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
    }

    public static Reply json(Object o) {
        return raw(200, "application/json; charset=utf-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    byte[] bytes() {
        if (body == null) {
            body = GSON.toJson(env).getBytes(StandardCharsets.UTF_8);
        }
        return body;
    }
}
