// Replacement shop server (stand-in for the app's PHP shop API, test use only): JSON shapes shared by the controllers (api.md §7).
package shopserver;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

final class Views {
    private Views() {
    }

    static String thumb(Req r, State.Goods g) {
        return r.img(g.album.isEmpty() ? "gray.png" : g.album.get(0));
    }

    static String ago(long ms) {
        long min = Math.max(0, (System.currentTimeMillis() - ms) / 60000);
        return min < 60 ? Math.max(1, min) + "分钟前" : min < 1440 ? min / 60 + "小时前" : min / 1440 + "天前";
    }

    static String money(double d) {
        return String.format("%.2f", d);
    }

    /** {min,max} price range of a goods; max "0" means a single price. */
    static Map<String, Object> range(State.Goods g) {
        double min = Double.parseDouble(g.iPrice), max = min;
        for (State.Stair s : g.stairs) {
            min = Math.min(min, Double.parseDouble(s.price));
            max = Math.max(max, Double.parseDouble(s.price));
        }
        return Reply.obj("min", money(min), "max", min == max ? "0" : money(max));
    }

    static Object stairs(State.Goods g) {
        if (g.stairs.isEmpty()) {
            return null;
        }
        List<Object> l = new ArrayList<Object>();
        for (State.Stair s : g.stairs) {
            l.add(Reply.obj("min", s.min, "max", s.max, "price", s.price));
        }
        return Reply.obj("unit", g.unit, "list", l);
    }

    static List<Object> tags(Req r, State.Shop s) {
        List<Object> l = new ArrayList<Object>();
        for (String t : s.tags) {
            l.add(Reply.obj("tagPic", r.img(t)));
        }
        return l;
    }

    static int stock(State.Goods g) {
        int n = 0;
        for (State.Sku k : g.skus) {
            n += k.stock;
        }
        return n;
    }

    /** Base Goods keys (http/entities/Goods). */
    static Map<String, Object> goods(Req r, State.Goods g) {
        State st = r.state;
        State.Shop s = st.shop(g.platId);
        State.User u = r.user();
        List<String> album = new ArrayList<String>();
        for (String a : g.album) {
            album.add(r.img(a));
        }
        return Reply.obj("goods_id", g.id, "goodsId", g.id, "proName", g.proName, "proSn", g.proSn, "proNum", String.valueOf(stock(g)),
                "mPrice", g.mPrice, "iPrice", g.iPrice, "isWholeSale", "1", "showLevel", "1",
                "pubTime", String.valueOf(g.pubTime / 1000), "isshow", "2".equals(g.status) ? "0" : "1",
                "platId", g.platId, "platName", s.platName, "platLogo", r.img(s.platLogo),
                "province", s.province, "city", s.city, "area", s.area,
                "share_url", r.baseUrl() + "/index.php?d=site&c=goods&m=detail&goodsId=" + g.id,
                "is_goods_collection", st.isFav(u, g.id) ? "1" : "0", "is_shop_collection", st.isFollow(u, g.platId) ? "1" : "0",
                "shop_area", s.platArea, "pub_time_str", ago(g.pubTime), "goods_album_list", album,
                "wholeSale_showLevle", new ArrayList<Object>(), "platTag", tags(r, s),
                "favoriteCount", String.valueOf(g.favoriteCount), "platCouponRefPic", "");
    }

    /** GoodsAttention / HotGoods / GoodsSearch / legacy GoodsInfoModel. */
    static Map<String, Object> listGoods(Req r, State.Goods g) {
        Map<String, Object> m = goods(r, g);
        m.put("fixedPrice", range(g));
        m.put("thumb", thumb(r, g));
        return m;
    }

    /** TodayGoods (home feeds). */
    static Map<String, Object> todayGoods(Req r, State.Goods g) {
        Map<String, Object> m = listGoods(r, g);
        m.put("goodsMessageCount", g.messageCount);
        List<Object> msgs = new ArrayList<Object>();
        for (State.LeaveMsg lm : r.state.messages) {
            if (lm.goodsId.equals(g.id) && msgs.size() < 2) {
                msgs.add(leaveMsg(r, lm));
            }
        }
        m.put("goodsMessage", msgs);
        return m;
    }

    static Map<String, Object> leaveMsg(Req r, State.LeaveMsg lm) {
        return Reply.obj("nickName", lm.nickName, "headImgUrl", r.img(lm.headImgUrl), "message", lm.message, "createTime", lm.createTime);
    }

    static List<State.Goods> shopGoods(State st, String platId) {
        List<State.Goods> l = new ArrayList<State.Goods>();
        for (State.Goods g : st.goods.values()) {
            if (g.platId.equals(platId) && !"2".equals(g.status)) {
                l.add(g);
            }
        }
        l.sort((a, b) -> Long.compare(b.pubTime, a.pubTime));
        return l;
    }

    /** PlatDetail (shop), with up to 3 newest goods. */
    static Map<String, Object> plat(Req r, State.Shop s) {
        State st = r.state;
        int n = 0, good = 0, pm = 0, sq = 0, ds = 0;
        for (State.Review v : st.reviews) {
            if (v.platId.equals(s.platId)) {
                n++;
                good += "good".equals(v.overallExp) ? 1 : 0;
                pm += v.proMatch;
                sq += v.serviceQuality;
                ds += v.deliverySpeed;
            }
        }
        int pmA = n == 0 ? 5 : Math.round(pm / (float) n), sqA = n == 0 ? 5 : Math.round(sq / (float) n);
        int dsA = n == 0 ? 5 : Math.round(ds / (float) n);
        List<Object> gl = new ArrayList<Object>();
        for (State.Goods g : shopGoods(st, s.platId)) {
            if (gl.size() < 3) {
                gl.add(listGoods(r, g));
            }
        }
        List<Object> tags = tags(r, s);
        return Reply.obj("platId", s.platId, "platName", s.platName, "title", s.platName, "platLogo", r.img(s.platLogo),
                "logo", r.img(s.platLogo), "platArea", s.platArea, "shop_area", s.platArea, "shopArea", s.platArea,
                "platTag", tags, "platTags", tags, "homeImage", r.img(s.homeImage),
                "isCollect", st.isFollow(r.user(), s.platId) ? 1 : 0, "average", Math.round((pmA + sqA + dsA) / 3f),
                "comment_total", n, "goodPriv", n == 0 ? 100 : good * 100 / n,
                "proMatchAvg", pmA, "serviceQualityAvg", sqA, "deliverySpeedAvg", dsA,
                "notice", s.notice, "cname", s.cname, "tel", s.tel, "realTel", s.realTel, "telShow", s.tel,
                "market", s.market, "store", s.store, "kfAccount", s.imAccount, "goodsList", gl);
    }

    /** Decodes a data URI ("data:image/jpeg;base64,...") or bare base64 and stores it; null when unusable. */
    static String storeImage(State st, String imgString) {
        if (imgString == null || imgString.isEmpty()) {
            return null;
        }
        String ext = "jpg";
        String b64 = imgString;
        if (imgString.startsWith("data:")) {
            int comma = imgString.indexOf(',');
            if (comma < 0) {
                return null;
            }
            String head = imgString.substring(5, comma);
            if (head.contains("png")) {
                ext = "png";
            } else if (head.contains("gif")) {
                ext = "gif";
            }
            b64 = imgString.substring(comma + 1);
        }
        byte[] data;
        try {
            data = Base64.getMimeDecoder().decode(b64.replace(' ', '+'));
        } catch (IllegalArgumentException e) {
            return null;
        }
        return data.length == 0 ? null : st.store(data, ext);
    }
}
