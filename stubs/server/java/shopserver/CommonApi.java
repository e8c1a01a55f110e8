// Replacement shop server (stand-in for the app's PHP shop API, test use only): controller "common" (api.md §8.2, §9).
package shopserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CommonApi {
    private CommonApi() {
    }

    static String sex(State st, State.Goods g) {
        State.Category c = st.categories.get(g.cateId);
        return c == null ? "" : c.sex;
    }

    static List<State.Goods> onSale(State st) {
        List<State.Goods> l = new ArrayList<State.Goods>();
        for (State.Goods g : st.goods.values()) {
            if (!"2".equals(g.status)) {
                l.add(g);
            }
        }
        return l;
    }

    static long time(String s) {
        if (s == null || s.trim().isEmpty()) {
            return -1;
        }
        s = s.trim();
        try {
            long n = Long.parseLong(s);
            return n < 100000000000L ? n * 1000 : n;
        } catch (NumberFormatException e) {
            for (String f : new String[] {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
                try {
                    return new SimpleDateFormat(f).parse(s).getTime();
                } catch (Exception ignored) {
                    // next format
                }
            }
            return -1;
        }
    }

    static double num(String s, double def) {
        try {
            return Double.parseDouble(s.trim());
        } catch (Exception e) {
            return def;
        }
    }

    static Map<String, Object> cat(Req r, State.Category c) {
        String logo = r.img(c.logo);
        return Reply.obj("cateId", c.id, "cateName", c.name, "name", c.name, "englishName", c.englishName, "logo", logo,
                "cId", c.id, "cName", c.name, "cEnName", c.englishName, "cLogo", logo);
    }

    static void register(ShopServer s) {
        final State st = s.state();
        s.on("common/sendMobileVerify", r -> {
            String phone = r.param("mobile", r.param("phone", "")).trim();
            String type = r.param("type", "2");
            if (phone.isEmpty()) {
                return Reply.fail("201", "手机号不能为空");
            }
            if ("1".equals(type) && st.userByPhone(phone) == null) {
                return Reply.fail("202", "该手机号还没有注册");
            }
            if ("3".equals(type) && st.userByPhone(phone) != null) {
                return Reply.fail("202", "该手机号已被使用");
            }
            String code = st.sendSms(phone);
            System.out.println("[shopserver] SMS to " + phone + ": " + code);
            return Reply.ok(null, "验证码已发送");
        });
        s.on("common/checkVerify", r -> UserApi.codeOk(st, r.param("phone", r.param("mobile", "")).trim(), r.param("code"))
                ? Reply.ok(null, "验证成功") : Reply.fail("201", "验证码错误"));
        s.on("common/appVersion", r -> Reply.ok(new LinkedHashMap<String, String>(st.version)));
        s.on("common/appOperator", r -> {
            State.User u = r.user();
            Map<String, String> log = new LinkedHashMap<String, String>();
            log.put("userId", u == null ? "" : u.id);
            for (String k : new String[] {"type", "imei", "channel", "model", "appVersion"}) {
                log.put(k, r.param(k, ""));
            }
            log.put("time", State.now());
            st.operatorLogs.add(log);
            return Reply.ok(null);
        });
        s.on("common/getIndexLoop", r -> {
            List<Object> l = new ArrayList<Object>();
            for (State.Banner b : st.banners) {
                l.add(Reply.obj("id", b.id, "type", b.type, "imageAddress", r.img(b.imageAddress), "link", b.link, "title", b.title));
            }
            return Reply.ok(l);
        });
        s.on("common/getIndexNewGoods", r -> {
            String sex = r.param("type", "");
            String tab = r.param("indexType", "1");
            List<State.Goods> l = new ArrayList<State.Goods>();
            for (State.Goods g : onSale(st)) {
                if ((sex.isEmpty() || sex.equals(sex(st, g))) && ("2".equals(tab) ? g.hot : "3".equals(tab) ? g.rec : true)) {
                    l.add(g);
                }
            }
            Comparator<State.Goods> cmp = "2".equals(tab) ? (a, b) -> b.sold - a.sold : "3".equals(tab) ? (a, b) -> b.pv - a.pv
                    : (a, b) -> Long.compare(b.pubTime, a.pubTime);
            l.sort(cmp);
            List<Object> out = new ArrayList<Object>();
            for (State.Goods g : l) {
                out.add(Views.todayGoods(r, g));
            }
            return Reply.page(out, r.intParam("page", 1));
        });
        s.on("common/getIndexCollectGoods", r -> {
            State.User u = r.user();
            if (u == null) {
                return Reply.needLogin();
            }
            List<State.Goods> l = new ArrayList<State.Goods>();
            for (State.Goods g : onSale(st)) {
                if (st.follows(u.id).contains(g.platId)) {
                    l.add(g);
                }
            }
            l.sort((a, b) -> Long.compare(b.pubTime, a.pubTime));
            List<Object> out = new ArrayList<Object>();
            for (State.Goods g : l) {
                out.add(Views.todayGoods(r, g));
            }
            return Reply.page(out, r.intParam("page", 1));
        });
        s.on("common/getNewGoodsNum", r -> {
            long from = time(r.param("startTime")), to = time(r.param("endTime"));
            int n = 0;
            for (State.Goods g : onSale(st)) {
                if (g.pubTime >= from && (to < 0 || g.pubTime <= to)) {
                    n++;
                }
            }
            return Reply.ok(Reply.obj("newGoodsCount", String.valueOf(n)));
        });
        s.on("common/getIndexPopup", r -> {
            String img = st.popup.get("popupImg");
            if (img == null || img.isEmpty()) {
                return Reply.ok(new LinkedHashMap<String, Object>());
            }
            return Reply.ok(Reply.obj("popupImg", r.img(img), "popupLink", st.popup.get("popupLink"), "popupTitle", st.popup.get("popupTitle")));
        });
        s.on("common/getCategory", r -> {
            List<Object> female = new ArrayList<Object>(), man = new ArrayList<Object>();
            for (State.Category c : st.categories.values()) {
                if (!"0".equals(c.parentId)) {
                    ("1".equals(c.sex) ? female : man).add(cat(r, c));
                }
            }
            return Reply.ok(Reply.obj("female", female, "man", man));
        });
        s.on("common/getHotShop", r -> {
            List<State.Shop> shops = new ArrayList<State.Shop>(st.shops.values());
            shops.sort((a, b) -> sold(st, b) - sold(st, a));
            List<Object> l = new ArrayList<Object>();
            for (State.Shop p : shops) {
                l.add(Views.plat(r, p));
            }
            return Reply.ok(l).put("page", 1).put("total_page", 1);
        });
        s.on("common/getSearchGoodsList", r -> {
            String cate = r.param("cateId", "").trim();
            String kw = r.param("keyword", "").trim();
            String cateType = r.param("cateType", "3");
            String plat = r.param("platId", "").trim();
            double min = num(r.param("minPrice"), -1), max = num(r.param("maxPrice"), -1);
            List<State.Goods> l = new ArrayList<State.Goods>();
            for (State.Goods g : onSale(st)) {
                State.Category c = st.categories.get(g.cateId);
                double p = num(g.iPrice, 0);
                if ((cate.isEmpty() || cate.equals(g.cateId) || c != null && cate.equals(c.parentId))
                        && (kw.isEmpty() || (g.proName + " " + g.proSn + " " + st.shop(g.platId).platName + " " + (c == null ? "" : c.name)).contains(kw))
                        && (!("1".equals(cateType) || "2".equals(cateType)) || cateType.equals(sex(st, g)))
                        && (plat.isEmpty() || plat.equals(g.platId)) && (min <= 0 || p >= min) && (max <= 0 || p <= max)) {
                    l.add(g);
                }
            }
            String by = r.param("orderbyType", "3");
            Comparator<State.Goods> cmp = "1".equals(by) ? (a, b) -> Long.compare(a.pubTime, b.pubTime)
                    : "2".equals(by) ? (a, b) -> a.sold - b.sold : (a, b) -> Integer.parseInt(b.id) - Integer.parseInt(a.id);
            l.sort("2".equals(r.param("orderbySort", "1")) ? cmp : cmp.reversed());
            List<Object> out = new ArrayList<Object>();
            for (State.Goods g : l) {
                out.add(Views.listGoods(r, g));
            }
            return Reply.page(out, r.intParam("page", 1));
        });
        s.on("common/getSearchShop", r -> {
            String kw = r.param("keyword", "").trim();
            List<Object> out = new ArrayList<Object>();
            for (State.Shop p : st.shops.values()) {
                if (kw.isEmpty() || (p.platName + " " + p.market + " " + p.platArea).contains(kw)) {
                    out.add(Views.plat(r, p));
                }
            }
            return Reply.page(out, r.intParam("page", 1));
        });
        s.on("common/getCategoryAttrSets", r -> Reply.ok(new ArrayList<Object>()));
        s.on("common/uploadImage", r -> {
            if (r.user() == null) {
                return Reply.needLogin();
            }
            String p = Views.storeImage(st, r.param("imgString"));
            if (p == null) {
                return Reply.fail("201", "图片上传失败");
            }
            return Reply.ok(Reply.obj("uploadPath", p, "headImage", r.img(p), "uploadPath_url", r.img(p)), "上传成功");
        });
        s.on("common/countPhone", r -> {
            String plat = r.param("platId", "");
            Integer n = st.callCounts.get(plat);
            st.callCounts.put(plat, n == null ? 1 : n + 1);
            Map<String, String> log = new LinkedHashMap<String, String>();
            State.User u = r.user();
            log.put("userId", u == null ? "" : u.id);
            log.put("platId", plat);
            log.put("phone", r.param("phone", ""));
            log.put("uuid", r.param("uuid", ""));
            log.put("time", State.now());
            st.calls.add(log);
            return Reply.ok(null);
        });
        s.on("common/getCommonSetting", r -> Reply.ok(Reply.obj("enable", st.settings.getOrDefault("couponEnable", "1"))));
        s.on("common/getPaySetting", r -> Reply.ok(Reply.obj("alipay", st.settings.getOrDefault("alipay", "1"),
                "wxpay", st.settings.getOrDefault("wxpay", "1"), "acpay_1", st.settings.getOrDefault("acpay_1", "1"),
                "sort", Reply.obj("alipay", 1, "wxpay", 2, "acpay_1", 3))));
    }

    static int sold(State st, State.Shop p) {
        int n = 0;
        for (State.Goods g : st.goods.values()) {
            n += g.platId.equals(p.platId) ? g.sold : 0;
        }
        return n;
    }
}
