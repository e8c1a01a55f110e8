// Replacement shop server (stand-in for the app's PHP shop API, test use only): controller "goods" (api.md §8.3).
package shopserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

final class GoodsApi {
    private GoodsApi() {
    }

    static void register(ShopServer s) {
        final State st = s.state();
        s.on("goods/goodsDetail", r -> {
            State.Goods g = st.goods(r.param("goodsId"));
            if (g == null) {
                return Reply.fail("201", "未找到相关商品");
            }
            State.Shop p = st.shop(g.platId);
            State.User u = r.user();
            g.pv++;
            if (u != null) {
                String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                st.footprints.removeIf(f -> f.userId.equals(u.id) && f.goodsId.equals(g.id) && f.day.equals(day));
                State.Footprint f = new State.Footprint();
                f.userId = u.id;
                f.goodsId = g.id;
                f.day = day;
                f.time = System.currentTimeMillis();
                st.footprints.add(0, f);
            }
            Map<String, Object> d = Views.goods(r, g);
            StringBuilder html = new StringBuilder("<div>");
            for (String a : g.album) {
                html.append("<img src=\"").append(r.img(a)).append("\" width=\"100%\"/>");
            }
            html.append("</div>");
            String rule = p.wholeSale == 2 ? p.minNum + "色起批" : p.minNum + "件起批";
            d.put("pv", String.valueOf(g.pv));
            d.put("goods_spec", Reply.obj("color", g.colors, "size", g.sizes));
            d.put("platForm_info", Reply.obj("platName", p.platName, "platLogo", r.img(p.platLogo), "shopArea", p.platArea,
                    "cname", p.cname, "realTel", p.realTel, "tel", p.tel));
            d.put("fixedPrice", g.iPrice);
            d.put("typeId", g.cateId);
            d.put("pSoldNum", String.valueOf(g.sold));
            d.put("pubTimeStr", Views.ago(g.pubTime));
            d.put("WholeSaleRule", rule);
            d.put("wholeSaleRule", rule);
            d.put("wholeSaleType", p.wholeSale == 2 ? "色" : "件");
            d.put("status", g.status);
            d.put("stairsPrice", Views.stairs(g));
            d.put("thumb", Views.thumb(r, g));
            d.put("telShow", p.tel);
            d.put("tranFee", g.tranFee);
            d.put("proDetail", html.toString());
            d.put("stairsFixedPrice", Views.range(g));
            d.put("proDetailStatus", "1");
            d.put("isHaveCart", u != null && st.orders.hasInCart(u.id, g.id) ? 1 : 0);
            d.put("goodsMessageCount", g.messageCount);
            return Reply.ok(d);
        });
        s.on("goods/getGoodsSpec", r -> {
            State.Goods g = st.goods(r.param("goodsId"));
            if (g == null) {
                return Reply.fail("201", "未找到相关商品");
            }
            List<Object> l = new ArrayList<Object>();
            for (State.Sku k : g.skus) {
                l.add(Reply.obj("productId", k.productId, "color", k.color, "size", k.size, "stock", String.valueOf(k.stock)));
            }
            return Reply.ok(l);
        });
        s.on("goods/favorityGoods", r -> {
            State.User u = r.user();
            if (u == null) {
                return Reply.needLogin();
            }
            State.Goods g = st.goods(r.param("goodsId"));
            if (g == null) {
                return Reply.fail("201", "未找到相关商品");
            }
            List<String> favs = st.favs(u.id);
            if (!favs.contains(g.id)) {
                favs.add(0, g.id);
                g.favoriteCount++;
            }
            return Reply.ok(Reply.obj("favoriteCount", String.valueOf(g.favoriteCount)), "收藏成功");
        });
        s.on("goods/getFavorityGoodsRemove", r -> {
            State.User u = r.user();
            if (u == null) {
                return Reply.needLogin();
            }
            int count = 0;
            for (String id : State.split(r.param("fIds"))) {
                State.Goods g = st.goods(id);
                if (st.favs(u.id).remove(id) && g != null) {
                    g.favoriteCount = Math.max(0, g.favoriteCount - 1);
                }
                count = g == null ? count : g.favoriteCount;
            }
            return Reply.ok(Reply.obj("favoriteCount", String.valueOf(count)), "取消收藏成功");
        });
        s.on("goods/getFavorityGoodsList", r -> {
            State.User u = r.user();
            if (u == null) {
                return Reply.needLogin();
            }
            List<Object> l = new ArrayList<Object>();
            for (String id : st.favs(u.id)) {
                State.Goods g = st.goods(id);
                if (g != null) {
                    l.add(Reply.obj("fId", g.id, "platId", g.platId, "goodsId", g.id, "goods_id", g.id, "proName", g.proName,
                            "thumb", Views.thumb(r, g), "iPrice", g.iPrice, "mPrice", g.mPrice, "isWholeSale", "1",
                            "showLevel", "1", "fixedPrice", Views.range(g)));
                }
            }
            return Reply.page(l, r.intParam("page", 1));
        });
        s.on("goods/goodsReport", r -> {
            State.User u = r.user();
            if (u == null) {
                return Reply.needLogin();
            }
            State.Goods g = st.goods(r.param("goodsId"));
            if (g == null) {
                return Reply.fail("201", "未找到相关商品");
            }
            State.Report rep = new State.Report();
            rep.reportId = st.reports.size() + 1;
            rep.userId = u.id;
            rep.goodsId = g.id;
            rep.goodsName = r.param("goodsName", g.proName);
            rep.reason = r.param("reason", "");
            rep.notice = r.param("notice", "");
            rep.images = r.param("images", "");
            st.reports.add(rep);
            return Reply.ok(Reply.obj("msg", "举报成功", "reportId", rep.reportId), "举报成功");
        });
    }
}
