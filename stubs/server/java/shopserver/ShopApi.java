// Replacement shop server (stand-in for the app's PHP shop API, test use only): controller "shop" (api.md §8.4, §9).
package shopserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ShopApi {
    private ShopApi() {
    }

    static void register(ShopServer s) {
        final State st = s.state();
        s.on("shop/platFormInfo", r -> {
            State.Shop p = st.shop(r.param("platId"));
            return p == null ? Reply.fail("201", "店铺不存在") : Reply.ok(Views.plat(r, p));
        });
        s.on("shop/getPlatFormGoodsList", r -> {
            String cate = r.param("cateId", "").trim();
            List<Object> l = new ArrayList<Object>();
            for (State.Goods g : Views.shopGoods(st, r.param("platId", "").trim())) {
                if (cate.isEmpty() || cate.equals(g.cateId)) {
                    l.add(Views.listGoods(r, g));
                }
            }
            return Reply.page(l, r.intParam("page", 1));
        });
        s.on("shop/getPlatCate", r -> {
            Map<String, Integer> counts = new LinkedHashMap<String, Integer>();
            for (State.Goods g : Views.shopGoods(st, r.param("platId", "").trim())) {
                counts.merge(g.cateId, 1, Integer::sum);
            }
            List<Object> l = new ArrayList<Object>();
            for (Map.Entry<String, Integer> e : counts.entrySet()) {
                State.Category c = st.categories.get(e.getKey());
                String logo = r.img(c.logo);
                l.add(Reply.obj("cateId", c.id, "cId", c.id, "name", c.name, "cName", c.name, "goodsCount", String.valueOf(e.getValue()),
                        "logo", logo, "cLogo", logo));
            }
            return Reply.ok(l);
        });
        s.on("shop/addFavorityShop", r -> {
            State.User u = r.user();
            if (u == null) {
                return Reply.needLogin();
            }
            State.Shop p = st.shop(r.param("platId"));
            if (p == null) {
                return Reply.fail("201", "店铺不存在");
            }
            if (!st.follows(u.id).contains(p.platId)) {
                st.follows(u.id).add(0, p.platId);
            }
            return Reply.ok(null, "关注成功");
        });
        s.on("shop/getFavorityShopListRemove", r -> {
            State.User u = r.user();
            if (u == null) {
                return Reply.needLogin();
            }
            st.follows(u.id).removeAll(State.split(r.param("sIds")));
            return Reply.ok(null, "取消关注成功");
        });
        s.on("shop/getFavorityShopList", r -> {
            State.User u = r.user();
            if (u == null) {
                return Reply.needLogin();
            }
            List<Object> l = new ArrayList<Object>();
            for (String id : st.follows(u.id)) {
                State.Shop p = st.shop(id);
                if (p != null) {
                    l.add(Views.plat(r, p));
                }
            }
            return Reply.page(l, r.intParam("page", 1));
        });
    }
}
