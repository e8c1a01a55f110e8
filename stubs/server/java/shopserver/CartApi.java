// Replacement shop server (stand-in for the app's PHP shop API, test use only): controller "shopping_cart" (api.md §8.5)
// and the user's addresses (user/addressList, addAddress, editAddress, removeAddress, setDefaultAddress, addressDetail).
package shopserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CartApi {
    private CartApi() {
    }

    static String money(double d) {
        return OrderState.money(d);
    }

    static Map<String, Object> address(OrderState.Address a) {
        return Reply.obj("id", a.id, "aId", a.id, "name", a.name, "tel", a.tel, "area", a.area, "areaIds", a.areaIds,
                "address", a.address, "isDefault", a.isDefault);
    }

    static Map<String, Object> pickup(State.Pickup p) {
        return Reply.obj("pickId", p.pickId, "id", p.pickId, "name", p.name, "tel", p.tel, "area", p.area, "address", p.address,
                "isDefault", p.isDefault == null ? "0" : p.isDefault);
    }

    static Map<String, Object> clerk(State.Clerk c) {
        return Reply.obj("id", c.id, "name", c.name, "username", c.username);
    }

    /** Lines of one goods: attrs (product ids for delete) and skuInfo ("红色 M" x n). */
    static void skus(State st, Map<String, Object> m, List<OrderState.CartLine> lines, String goodsId) {
        List<Object> attrs = new ArrayList<Object>(), info = new ArrayList<Object>();
        for (OrderState.CartLine c : lines) {
            if (c.goodsId.equals(goodsId)) {
                State.Sku k = st.product(c.productId);
                attrs.add(Reply.obj("productid", c.productId, "productId", c.productId, "color", k.color, "size", k.size,
                        "num", String.valueOf(c.num)));
                info.add(Reply.obj("skuKey", k.color + " " + k.size, "skuNum", String.valueOf(c.num),
                        "skuMaStr", k.color + " " + k.size, "skuMaMinNum", "1"));
            }
        }
        m.put("attrs", attrs);
        m.put("skuInfo", info);
        m.put("minSkuNum", "1");
    }

    /** Goods ids of the lines in order of appearance. */
    static List<String> goodsIds(List<OrderState.CartLine> lines) {
        List<String> l = new ArrayList<String>();
        for (OrderState.CartLine c : lines) {
            if (!l.contains(c.goodsId)) {
                l.add(c.goodsId);
            }
        }
        return l;
    }

    /** Spreads a coupon over the shops' goods totals, in order. */
    static double[] spread(double amount, List<Double> totals) {
        double[] r = new double[totals.size()];
        for (int i = 0; i < r.length && amount > 0; i++) {
            r[i] = Math.min(amount, totals.get(i));
            amount -= r[i];
        }
        return r;
    }

    static void register(ShopServer s) {
        final State st = s.state();
        final OrderState os = st.orders;
        os.seed(st);

        s.on("shopping_cart/addCart", r -> {
            State.User u = r.user();
            if (u == null) {
                return Reply.needLogin();
            }
            State.Goods g = st.goods(r.param("goodsId"));
            if (g == null || "2".equals(g.status)) {
                return Reply.fail("201", "商品已下架");
            }
            List<String> ids = State.split(r.param("productIds")), nums = State.split(r.param("nums"));
            if (ids.isEmpty() || ids.size() != nums.size()) {
                return Reply.fail("201", "请选择颜色和尺码");
            }
            boolean add = "1".equals(r.param("isAddOrEdit", "1").trim());
            List<OrderState.CartLine> cart = os.cart(u.id);
            for (int i = 0; i < ids.size(); i++) {
                State.Sku k = st.product(ids.get(i));
                int n;
                try {
                    n = Integer.parseInt(nums.get(i));
                } catch (NumberFormatException e) {
                    return Reply.fail("201", "数量不正确");
                }
                if (k == null || !k.goodsId.equals(g.id) || n < 0) {
                    return Reply.fail("201", "商品规格不存在");
                }
                OrderState.CartLine c = os.line(u.id, k.productId);
                int total = add && c != null ? c.num + n : n;
                if (total > k.stock) {
                    return Reply.fail("201", k.color + " " + k.size + " 库存不足,最多" + k.stock + "件");
                }
            }
            long now = System.currentTimeMillis();
            for (int i = 0; i < ids.size(); i++) {
                State.Sku k = st.product(ids.get(i));
                int n = Integer.parseInt(nums.get(i));
                OrderState.CartLine c = os.line(u.id, k.productId);
                if (c == null && n > 0) {
                    c = new OrderState.CartLine();
                    c.productId = k.productId;
                    c.goodsId = g.id;
                    cart.add(c);
                }
                if (c != null) {
                    c.num = add ? c.num + n : n;
                    c.time = now;
                    if (c.num <= 0) {
                        cart.remove(c);
                    }
                }
            }
            for (OrderState.CartLine c : cart) {
                if (c.goodsId.equals(g.id)) {
                    c.selected = true;
                }
            }
            return Reply.ok(null, "加入进货车成功");
        });

        s.on("shopping_cart/showCartGoods", r -> {
            State.User u = r.user();
            if (u == null) {
                return Reply.needLogin();
            }
            State.Goods g = st.goods(r.param("goodsId"));
            if (g == null) {
                return Reply.fail("201", "未找到相关商品");
            }
            State.Shop p = st.shop(g.platId);
            Map<String, List<Object>> byColor = new LinkedHashMap<String, List<Object>>();
            for (State.Sku k : g.skus) {
                OrderState.CartLine c = os.line(u.id, k.productId);
                if (!byColor.containsKey(k.color)) {
                    byColor.put(k.color, new ArrayList<Object>());
                }
                byColor.get(k.color).add(Reply.obj("productid", k.productId, "size", k.size,
                        "buy_num", String.valueOf(c == null ? 0 : c.num), "stock", String.valueOf(k.stock)));
            }
            List<Object> sku = new ArrayList<Object>();
            for (Map.Entry<String, List<Object>> e : byColor.entrySet()) {
                sku.add(Reply.obj("color", e.getKey(), "size", e.getValue()));
            }
            return Reply.ok(Reply.obj("wholeSaleRule", OrderState.ruleText(p), "wholeSaleType", OrderState.unit(p),
                    "wholeSale", "2".equals(g.status) ? 0 : p.wholeSale, "goodsSku", sku));
        });

        s.on("shopping_cart/getCartList", r -> {
            State.User u = r.user();
            if (u == null) {
                return Reply.needLogin();
            }
            Map<String, List<OrderState.CartLine>> byShop = new LinkedHashMap<String, List<OrderState.CartLine>>();
            for (OrderState.CartLine c : OrderState.newestFirst(os.cart(u.id))) {
                State.Goods g = st.goods(c.goodsId);
                if (!byShop.containsKey(g.platId)) {
                    byShop.put(g.platId, new ArrayList<OrderState.CartLine>());
                }
                byShop.get(g.platId).add(c);
            }
            if (byShop.isEmpty()) {
                return Reply.ok(Reply.obj("cartList", new ArrayList<Object>()));
            }
            List<Object> shops = new ArrayList<Object>();
            int styles = 0, pieces = 0;
            double total = 0;
            for (Map.Entry<String, List<OrderState.CartLine>> e : byShop.entrySet()) {
                State.Shop p = st.shop(e.getKey());
                List<OrderState.CartLine> lines = e.getValue(), sel = new ArrayList<OrderState.CartLine>();
                List<Object> avail = new ArrayList<Object>(), unavail = new ArrayList<Object>();
                for (String gid : goodsIds(lines)) {
                    State.Goods g = st.goods(gid);
                    boolean off = "2".equals(g.status);
                    boolean selected = false;
                    for (OrderState.CartLine c : lines) {
                        if (c.goodsId.equals(gid)) {
                            selected |= c.selected;
                            if (c.selected && !off) {
                                sel.add(c);
                            }
                        }
                    }
                    Map<String, Object> m = Reply.obj("goodsId", g.id, "goods_id", g.id, "proName", g.proName,
                            "proNum", String.valueOf(OrderState.goodsNum(lines, gid)), "proSn", g.proSn, "iPrice", g.iPrice,
                            "discount", "1", "mPrice", g.mPrice, "platId", g.platId, "isWholeSale", "1", "showLevel", "1",
                            "fixedPrice", os.unitPrice(lines, gid), "thumb", Views.thumb(r, g), "status", off ? "2" : "1",
                            "stairsPrice", Views.stairs(g), "statusRemark", off ? "商品已下架" : "",
                            "isSelect", selected && !off ? "1" : "0");
                    skus(st, m, lines, gid);
                    (off ? unavail : avail).add(m);
                }
                double sub = os.subTotal(sel);
                styles += OrderState.styles(sel);
                pieces += OrderState.pieces(sel);
                total += sub;
                boolean hasCoupon = false;
                for (Map<String, String> sc : st.shopCoupons) {
                    hasCoupon |= p.platId.equals(sc.get("platId"));
                }
                shops.add(Reply.obj("title", p.platName, "platId", p.platId,
                        "goodsList", Reply.obj("availableGoods", avail, "unavailableGoods", unavail),
                        "subTotal", money(sub), "styleNum", String.valueOf(OrderState.styles(sel)),
                        "subNum", String.valueOf(OrderState.pieces(sel)), "tranFee", p.tranFee, "subCouponPrice", "0.00",
                        "subMainPrice", money(sub), "couponId", "", "isShopRule", sel.isEmpty() || os.shopRuleOk(p, sel) ? "1" : "0",
                        "reson", OrderState.reson(p), "wholeSale", OrderState.ruleText(p), "isHaveCoupon", hasCoupon ? "1" : "0"));
            }
            return Reply.ok(Reply.obj("cartList", shops, "styleNum", String.valueOf(styles), "num", String.valueOf(pieces),
                    "total", money(total)));
        });

        s.on("shopping_cart/switchSelectGoods", r -> {
            State.User u = r.user();
            if (u == null) {
                return Reply.needLogin();
            }
            List<String> ids = State.split(r.param("goodsIds"));
            boolean sel = "1".equals(r.param("isSelect", "").trim());
            for (OrderState.CartLine c : os.cart(u.id)) {
                if (ids.contains(c.goodsId)) {
                    c.selected = sel;
                }
            }
            return Reply.ok(null);
        });

        s.on("shopping_cart/deletCart", r -> {
            State.User u = r.user();
            if (u == null) {
                return Reply.needLogin();
            }
            List<String> ids = State.split(r.param("productIds"));
            if (ids.isEmpty()) {
                return Reply.fail("201", "请选择需要删除的商品");
            }
            os.cart(u.id).removeIf(c -> ids.contains(c.productId));
            return Reply.ok(null, "删除成功");
        });

        s.on("shopping_cart/balanceCart", r -> {
            State.User u = r.user();
            if (u == null) {
                return Reply.needLogin();
            }
            boolean pickup = "delivery".equals(r.param("shipping_type", "shipping").trim());
            Map<String, List<OrderState.CartLine>> byShop = os.selectedByShop(u.id);
            List<Double> totals = new ArrayList<Double>();
            double total = 0, fees = 0;
            int styles = 0, pieces = 0, allPickup = 1;
            for (Map.Entry<String, List<OrderState.CartLine>> e : byShop.entrySet()) {
                double t = os.subTotal(e.getValue());
                totals.add(t);
                total += t;
                fees += pickup ? 0 : OrderState.num(st.shop(e.getKey()).tranFee);
                styles += OrderState.styles(e.getValue());
                pieces += OrderState.pieces(e.getValue());
                allPickup &= st.shop(e.getKey()).isPickup == 1 ? 1 : 0;
            }
            List<OrderState.Coupon> usable = os.usable(u.id, total);
            OrderState.Coupon coupon = usable.isEmpty() ? null : usable.get(0);
            String chosen = os.selectedCoupon.get(u.id);
            if ("-1".equals(chosen)) {
                coupon = null;
            } else if (chosen != null && usable.contains(os.coupons.get(chosen))) {
                coupon = os.coupons.get(chosen);
            }
            double couponPrice = coupon == null ? 0 : Math.min(total, OrderState.num(coupon.amount));
            double[] parts = spread(couponPrice, totals);
            List<Object> shops = new ArrayList<Object>();
            int i = 0;
            for (Map.Entry<String, List<OrderState.CartLine>> e : byShop.entrySet()) {
                State.Shop p = st.shop(e.getKey());
                List<OrderState.CartLine> lines = e.getValue();
                List<Object> goods = new ArrayList<Object>();
                for (String gid : goodsIds(lines)) {
                    State.Goods g = st.goods(gid);
                    Map<String, Object> m = Views.goods(r, g);
                    m.put("discount", "1");
                    m.put("fixedPrice", os.unitPrice(lines, gid));
                    m.put("thumb", Views.thumb(r, g));
                    m.put("isSelect", "1");
                    m.put("status", g.status);
                    m.put("stairsPrice", Views.stairs(g));
                    m.put("tranSet", "0");
                    m.put("tranTemplateId", "");
                    m.put("tranTemplateName", "");
                    m.put("tranFee", g.tranFee);
                    m.put("statusRemark", "");
                    skus(st, m, lines, gid);
                    goods.add(m);
                }
                List<Object> picks = new ArrayList<Object>(), def = new ArrayList<Object>(), admins = new ArrayList<Object>();
                for (State.Pickup pk : p.pickups) {
                    picks.add(pickup(pk));
                    if (def.isEmpty() && "1".equals(pk.isDefault)) {
                        def.add(pickup(pk));
                    }
                }
                if (def.isEmpty() && !picks.isEmpty()) {
                    def.add(picks.get(0));
                }
                for (State.Clerk c : p.clerks) {
                    admins.add(clerk(c));
                }
                double fee = pickup ? 0 : OrderState.num(p.tranFee);
                shops.add(Reply.obj("title", p.platName, "platId", p.platId, "subTotal", money(totals.get(i)),
                        "styleNum", OrderState.styles(lines), "subNum", OrderState.pieces(lines), "tranFee", money(fee),
                        "subCouponPrice", money(parts[i]), "subMainPrice", money(totals.get(i) + fee - parts[i]),
                        "couponId", parts[i] > 0 ? coupon.couponItemId : "", "isShopRule", os.shopRuleOk(p, lines) ? 1 : 0,
                        "reson", OrderState.reson(p), "wholeSale", OrderState.ruleText(p), "isPickup", p.isPickup,
                        "goodsList", goods, "defaultPickupAddress", def, "pickupAddress", picks, "shopAdmin", admins));
                i++;
            }
            List<Object> info = new ArrayList<Object>();
            if (coupon != null) {
                info.add(Reply.obj("couponItemId", coupon.couponItemId, "couponName", coupon.couponName));
            }
            OrderState.Address a = os.defaultAddress(u.id);
            return Reply.ok(Reply.obj("cartList", shops, "styleNum", String.valueOf(styles), "num", String.valueOf(pieces),
                    "total", money(total), "tranFeeTotal", money(fees), "couponPrice", money(couponPrice),
                    "mainPrice", money(total + fees - couponPrice), "isPickup", allPickup,
                    "isHaveScanCoupon", usable.isEmpty() ? "0" : "1", "defaultCouponInfo", info,
                    "isHaveAddress", a == null ? "0" : "1", "from", "buyer"))
                    .put("defaultAddress", a == null ? null : address(a));
        });

        // ---- addresses ----

        s.on("user/addressList", r -> {
            State.User u = r.user();
            if (u == null) {
                return Reply.needLogin();
            }
            List<Object> l = new ArrayList<Object>();
            for (OrderState.Address a : os.addresses(u.id)) {
                if ("1".equals(a.isDefault)) {
                    l.add(0, address(a));
                } else {
                    l.add(address(a));
                }
            }
            return Reply.page(l, r.intParam("page", 1));
        });

        s.on("user/addAddress", r -> {
            State.User u = r.user();
            if (u == null) {
                return Reply.needLogin();
            }
            String bad = checkAddress(r);
            if (bad != null) {
                return Reply.fail("201", bad);
            }
            OrderState.Address a = os.addAddress(u.id, r.param("name").trim(), r.param("tel").trim(), r.param("areaIds", ""),
                    r.param("area", ""), r.param("address").trim());
            return Reply.ok(address(a), "添加成功");
        });

        s.on("user/editAddress", r -> {
            State.User u = r.user();
            if (u == null) {
                return Reply.needLogin();
            }
            OrderState.Address a = os.address(u.id, r.param("aId"));
            if (a == null) {
                return Reply.fail("201", "地址不存在");
            }
            String bad = checkAddress(r);
            if (bad != null) {
                return Reply.fail("201", bad);
            }
            a.name = r.param("name").trim();
            a.tel = r.param("tel").trim();
            a.areaIds = r.param("areaIds", a.areaIds);
            a.area = r.param("area", a.area);
            a.address = r.param("address").trim();
            return Reply.ok(address(a), "修改成功");
        });

        s.on("user/removeAddress", r -> {
            State.User u = r.user();
            if (u == null) {
                return Reply.needLogin();
            }
            OrderState.Address a = os.address(u.id, r.param("aId"));
            if (a == null) {
                return Reply.fail("201", "地址不存在");
            }
            os.removeAddress(u.id, a);
            return Reply.ok(null, "删除成功");
        });

        s.on("user/setDefaultAddress", r -> {
            State.User u = r.user();
            if (u == null) {
                return Reply.needLogin();
            }
            OrderState.Address a = os.address(u.id, r.param("aId"));
            if (a == null) {
                return Reply.fail("201", "地址不存在");
            }
            os.setDefault(u.id, a);
            return Reply.ok(null, "设置成功");
        });

        s.on("user/addressDetail", r -> {
            State.User u = r.user();
            if (u == null) {
                return Reply.needLogin();
            }
            OrderState.Address a = os.address(u.id, r.param("aId"));
            return a == null ? Reply.fail("201", "地址不存在") : Reply.ok(address(a));
        });
    }

    static String checkAddress(Req r) {
        if (r.param("name", "").trim().isEmpty()) {
            return "请填写收货人";
        }
        if (r.param("tel", "").trim().isEmpty()) {
            return "请填写联系电话";
        }
        if (r.param("address", "").trim().isEmpty()) {
            return "请填写详细地址";
        }
        return null;
    }
}
