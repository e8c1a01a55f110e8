// Replacement shop server (stand-in for the app's PHP shop API, test use only): controller "scan_order" (api.md §8.9),
// face-to-face payments to a shop: clerks, scan orders (active -> pay only through OrderState.markPaid, or close).
package shopserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class ScanOrderApi {
    private ScanOrderApi() {
    }

    static Map<String, Object> row(Req r, OrderState os, OrderState.ScanOrder o) {
        State.Shop p = r.state.shop(o.platId);
        long left = os.timeLeft(o);
        return Reply.obj("orderId", o.id, "status", o.status, "orderPrice", OrderState.money(o.orderPrice()),
                "amount", OrderState.money(o.amount), "couponPrice", OrderState.money(o.couponPrice), "remark", o.remark,
                "tel", o.tel, "store", p.store, "backOrderNo", o.backOrderNo, "payTime", o.payTime, "payType", o.payType,
                "remainTime", left > 0 ? (left + 59) / 60 + "分钟" : "", "createTime", o.createTime,
                "platInfo", Reply.obj("platId", p.platId, "platName", p.platName, "platLogo", r.img(p.platLogo),
                        "market", p.market, "store", p.store, "tagPic", p.tags.isEmpty() ? "" : r.img(p.tags.get(0))));
    }

    static void register(ShopServer s) {
        final State st = s.state();
        final OrderState os = st.orders;

        s.on("scan_order/platAdminList", r -> {
            State.Shop p = st.shop(r.param("platId"));
            if (p == null) {
                return Reply.fail("201", "暂未发现该收银台");
            }
            List<Object> l = new ArrayList<Object>();
            for (State.Clerk c : p.clerks) {
                l.add(CartApi.clerk(c));
            }
            return Reply.page(l, r.intParam("page", 1));
        });

        s.on("scan_order/addScanOrder", r -> {
            State.User u = r.user();
            if (u == null) {
                return Reply.needLogin();
            }
            State.Shop p = st.shop(r.param("platId"));
            if (p == null) {
                return Reply.fail("201", "暂未发现该收银台");
            }
            BigDecimal amount;
            try {
                amount = new BigDecimal(r.param("orderPrice", "").trim());
            } catch (NumberFormatException e) {
                return Reply.fail("201", "请输入正确的金额");
            }
            if (amount.signum() <= 0 || amount.compareTo(new BigDecimal(200000)) > 0 || amount.scale() > 2) {
                return Reply.fail("201", "请输入正确的金额");
            }
            OrderState.ScanOrder o = new OrderState.ScanOrder();
            String cid = r.param("couponId", "-1").trim();
            if (!cid.isEmpty() && !"-1".equals(cid)) {
                OrderState.Coupon c = os.coupons.get(cid);
                if (c == null || !os.usable(u.id, amount.doubleValue()).contains(c)) {
                    return Reply.fail("201", "该拿货券不可用");
                }
                o.couponId = c.couponItemId;
                o.couponPrice = Math.min(amount.doubleValue(), OrderState.num(c.amount));
                c.couponStatus = "2";
            }
            String admin = r.param("admin_id", "").trim();
            for (State.Clerk c : p.clerks) {
                if (o.adminId.isEmpty() || c.id.equals(admin)) {
                    o.adminId = c.id;
                    o.tel = c.name + "  " + c.username;
                }
            }
            if (!r.param("tel", "").trim().isEmpty()) {
                o.tel = r.param("tel").trim();
            }
            o.id = os.newId();
            o.userId = u.id;
            o.platId = p.platId;
            o.amount = amount.doubleValue();
            o.remark = r.param("remark", "");
            o.created = System.currentTimeMillis();
            o.createTime = State.fmt(o.created);
            os.scanOrders.put(o.id, o);
            List<Object> l = new ArrayList<Object>();
            l.add(Reply.obj("orderId", o.id, "orderPrice", OrderState.money(o.orderPrice()),
                    "params", PayApi.alipay(r, o.id, p.platName + "收银台", o.orderPrice())));
            return Reply.ok(l, "下单成功");
        });

        s.on("scan_order/scanOrderList", r -> {
            State.User u = r.user();
            if (u == null) {
                return Reply.needLogin();
            }
            String status = r.param("status", "").trim();
            List<OrderState.ScanOrder> all = new ArrayList<OrderState.ScanOrder>();
            os.expire();
            for (OrderState.ScanOrder o : os.scanOrders.values()) {
                if (o.userId.equals(u.id) && (status.isEmpty() || status.equals(o.status))) {
                    all.add(0, o);
                }
            }
            List<Object> l = new ArrayList<Object>();
            for (OrderState.ScanOrder o : all) {
                l.add(row(r, os, o));
            }
            return Reply.page(l, r.intParam("page", 1));
        });

        s.on("scan_order/cancelScanOrder", r -> {
            State.User u = r.user();
            if (u == null) {
                return Reply.needLogin();
            }
            OrderState.ScanOrder o = os.scan(r.param("orderId"));
            if (o == null || !o.userId.equals(u.id) || !"active".equals(o.status)) {
                return Reply.fail("201", "该订单不能关闭");
            }
            os.closeScan(o);
            return Reply.ok(null, "订单已关闭");
        });

        s.on("scan_order/scanOrderDetailForWeixin", r -> {
            State.User u = r.user();
            if (u == null) {
                return Reply.needLogin();
            }
            OrderState.ScanOrder o = os.scan(r.param("orderId"));
            if (o == null || !o.userId.equals(u.id)) {
                return Reply.fail("201", "订单不存在");
            }
            List<Object> l = new ArrayList<Object>();
            l.add(Reply.obj("orderPrice", OrderState.money(o.orderPrice()), "createTime", o.createTime,
                    "couponPrice", OrderState.money(o.couponPrice)));
            return Reply.ok(l);
        });
    }
}
