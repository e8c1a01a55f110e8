// Replacement shop server (stand-in for the app's PHP shop API, test use only): controller "coupon" (api.md §8.10):
// platform coupons held per user (the "领货券" QR grants the receive campaigns not yet valid, the "拿货券" QR activates
// them and grants the scan campaigns), the checkout coupon choice, shop coupon templates and claims.
package shopserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CouponApi {
    private CouponApi() {
    }

    static Map<String, Object> coupon(OrderState.Coupon c) {
        return Reply.obj("couponItemId", c.couponItemId, "code", c.code, "couponName", c.couponName,
                "orderAmountMin", c.orderAmountMin, "orderAmountMax", c.orderAmountMax, "amount", c.amount,
                "startTime", c.startTime, "endTime", c.endTime, "couponStatus", c.couponStatus);
    }

    static Map<String, Object> shopCoupon(Map<String, String> t, boolean got) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        for (String k : new String[] {"id", "name", "amountStart", "amountEnd", "amountType", "orderAmount", "memberLevel",
                "getCount", "startTime", "endTime", "expireRemind", "tagIds", "isShare", "goodsIds", "isOriginalPrice", "status",
                "desc", "createTime", "platId", "assignedCount", "assignedPeopleCount", "usedCount", "types", "isDelete", "total"}) {
            m.put(k, t.containsKey(k) ? t.get(k) : "");
        }
        m.put("isGet", got ? "1" : "0");
        return m;
    }

    static void register(ShopServer s) {
        final State st = s.state();
        final OrderState os = st.orders;

        s.on("coupon/getCanUseScanCoupon", r -> {
            State.User u = r.user();
            if (u == null) {
                return Reply.needLogin();
            }
            List<Object> l = new ArrayList<Object>();
            for (OrderState.Coupon c : os.usable(u.id, OrderState.num(r.param("money", "0")))) {
                l.add(coupon(c));
            }
            return Reply.ok(l);
        });

        s.on("coupon/selectCoupon", r -> {
            State.User u = r.user();
            if (u == null) {
                return Reply.needLogin();
            }
            String cid = r.param("cId", "-1").trim();
            OrderState.Coupon c = os.coupons.get(cid);
            if (!"-1".equals(cid) && (c == null || !c.userId.equals(u.id) || !"1".equals(c.couponStatus))) {
                return Reply.fail("201", "该拿货券不可用");
            }
            os.selectedCoupon.put(u.id, cid);
            return Reply.ok(null);
        });

        s.on("coupon/getScanCouponList", r -> {
            State.User u = r.user();
            if (u == null) {
                return Reply.needLogin();
            }
            boolean invalid = "1".equals(r.param("invalid", "0").trim());
            List<Object> l = new ArrayList<Object>();
            for (OrderState.Coupon c : os.coupons(u.id)) {
                boolean dead = "2".equals(c.couponStatus) || "3".equals(c.couponStatus);
                if (dead == invalid) {
                    l.add(coupon(c));
                }
            }
            return Reply.page(l, r.intParam("page", 1));
        });

        s.on("coupon/recevieScanCoupon", r -> {
            State.User u = r.user();
            if (u == null) {
                return Reply.needLogin();
            }
            int n = 0;
            for (State.CouponTemplate t : st.couponTemplates) {
                if ("receive".equals(t.kind) && !os.holds(u.id, t.id)) {
                    os.grant(u.id, t, "4");
                    n++;
                }
            }
            return n == 0 ? Reply.fail("201", "您已经领取过了") : Reply.ok(null, "领取成功,到店扫描拿货券即可激活使用");
        });

        s.on("coupon/scanCoupon", r -> {
            State.User u = r.user();
            if (u == null) {
                return Reply.needLogin();
            }
            int n = 0;
            for (OrderState.Coupon c : os.coupons(u.id)) {
                if ("4".equals(c.couponStatus)) {
                    c.couponStatus = "1";
                    n++;
                }
            }
            for (State.CouponTemplate t : st.couponTemplates) {
                if ("scan".equals(t.kind) && !os.holds(u.id, t.id)) {
                    os.grant(u.id, t, "1");
                    n++;
                }
            }
            return n == 0 ? Reply.fail("201", "您的拿货券已激活") : Reply.ok(null, "激活成功,可在下单时使用");
        });

        s.on("coupon/getShopCoupon", r -> {
            State.User u = r.user();
            String plat = r.param("platId", "").trim();
            List<Object> l = new ArrayList<Object>();
            for (Map<String, String> t : st.shopCoupons) {
                if (plat.equals(t.get("platId"))) {
                    l.add(shopCoupon(t, u != null && os.shopClaims(u.id).contains(t.get("id"))));
                }
            }
            return Reply.ok(l);
        });

        s.on("coupon/userGetCoupon", r -> {
            State.User u = r.user();
            if (u == null) {
                return Reply.needLogin();
            }
            String id = r.param("couponId", "").trim();
            for (Map<String, String> t : st.shopCoupons) {
                if (id.equals(t.get("id")) && r.param("platId", t.get("platId")).trim().equals(t.get("platId"))) {
                    if (os.shopClaims(u.id).contains(id)) {
                        return Reply.fail("201", "您已经领取过该优惠券");
                    }
                    os.shopClaims(u.id).add(0, id);
                    return Reply.ok(Reply.obj("couponId", id, "name", t.get("name")), "领取成功");
                }
            }
            return Reply.fail("201", "优惠券不存在");
        });

        s.on("coupon/userCouponList", r -> {
            State.User u = r.user();
            if (u == null) {
                return Reply.needLogin();
            }
            String plat = r.param("platId", "").trim();
            List<Object> l = new ArrayList<Object>();
            for (String id : os.shopClaims(u.id)) {
                for (Map<String, String> t : st.shopCoupons) {
                    if (id.equals(t.get("id")) && (plat.isEmpty() || plat.equals(t.get("platId")))) {
                        l.add(shopCoupon(t, true));
                    }
                }
            }
            return Reply.ok(l);
        });

        s.on("coupon/getUserAlreadyGetCoupon", r -> {
            State.User u = r.user();
            if (u == null) {
                return Reply.needLogin();
            }
            List<Object> l = new ArrayList<Object>();
            for (String id : os.shopClaims(u.id)) {
                for (Map<String, String> t : st.shopCoupons) {
                    if (id.equals(t.get("id"))) {
                        l.add(shopCoupon(t, true));
                    }
                }
            }
            return Reply.page(l, r.intParam("page", 1));
        });
    }
}
