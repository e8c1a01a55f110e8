// Replacement shop server (stand-in for the app's PHP shop API, test use only): controller "order" (api.md §8.6),
// except order/createAliPaySign (PayApi).
package shopserver;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class OrderApi {
    private OrderApi() {
    }

    static final Map<String, String> DESC = new LinkedHashMap<String, String>();

    static {
        DESC.put("active", "等待买家付款");
        DESC.put("pay", "等待卖家发货");
        DESC.put("partSend", "卖家部分发货");
        DESC.put("send", "卖家已发货");
        DESC.put("finish", "交易成功");
        DESC.put("cancel", "交易关闭");
    }

    static String money(double d) {
        return OrderState.money(d);
    }

    static Map<String, Object> specs(String color, String size) {
        return Reply.obj("颜色:", color, "尺码:", size);
    }

    static List<Object> goodsList(Req r, OrderState.Order o) {
        List<Object> l = new ArrayList<Object>();
        for (OrderState.Item i : o.items) {
            l.add(Reply.obj("productId", i.productId, "goodsId", i.goodsId, "isSend", i.sent ? "1" : "0", "price", i.price,
                    "proName", i.proName, "thumb", r.img(i.thumb), "goods_exist", r.state.goods(i.goodsId) != null ? "1" : "0",
                    "goodsSn", i.proSn, "goodsNum", String.valueOf(i.num), "specs", specs(i.color, i.size)));
        }
        return l;
    }

    static Map<String, Object> row(Req r, OrderState os, OrderState.Order o) {
        State.Shop p = r.state.shop(o.platId);
        return Reply.obj("orderId", o.id, "platId", o.platId, "platName", p.platName, "status", o.status,
                "statusDesc", DESC.get(o.status), "proStyleNum", String.valueOf(o.styles()), "proNum", String.valueOf(o.num()),
                "isRemindSend", o.isRemindSend, "timeLeft", os.timeLeft(o), "isComment", o.isComment,
                "totalPrice", money(o.total()), "goodsList", goodsList(r, o));
    }

    static Map<String, Object> shipment(Req r, OrderState.Order o, OrderState.Shipment sh) {
        int n = 0;
        List<String> styles = new ArrayList<String>();
        List<Object> goods = new ArrayList<Object>();
        for (OrderState.Item i : sh.items) {
            n += i.num;
            if (!styles.contains(i.goodsId)) {
                styles.add(i.goodsId);
            }
            goods.add(Reply.obj("objectId", i.productId, "goodsId", i.goodsId, "goods_name", i.proName, "goodsSn", i.proSn,
                    "goodsNum", String.valueOf(i.num), "price", i.price, "thumb", r.img(i.thumb),
                    "specs", specs(i.color, i.size)));
        }
        State.Shop p = r.state.shop(o.platId);
        boolean ship = "shipping".equals(sh.type);
        return Reply.obj("id", sh.id, "orderId", o.id, "shipOrderNo", sh.shipOrderNo, "shipCompanyId", sh.comCode,
                "createTime", sh.createTime, "updateTime", sh.updateTime, "type", sh.type, "operatorId", sh.operatorId,
                "operatorName", sh.operatorName, "platId", o.platId, "remark", sh.remark,
                "pickupTime", ship ? "" : sh.createTime, "shipCompanyName", sh.companyName,
                "shipping_style_count", String.valueOf(styles.size()), "shipping_goods_count", String.valueOf(n),
                "shippinfo", ship ? sh.companyName : p.platArea, "pickupInfo", ship ? "" : p.tel,
                "shippStatus", sh.signed || "finish".equals(o.status) ? "已签收" : ship ? "配送中" : "待取货", "otherCompany", "",
                "orderShipGoods", goods);
    }

    /** The user's sub order by id, or the first sub order when a main order id is given. */
    static OrderState.Order find(OrderState os, State.User u, String id) {
        OrderState.Order o = os.order(id);
        if (o == null && os.main(id) != null) {
            o = os.subs(os.main(id)).get(0);
        }
        return o != null && o.userId.equals(u.id) ? o : null;
    }

    static void register(ShopServer s) {
        final State st = s.state();
        final OrderState os = st.orders;
        os.seed(st);

        s.on("order/addOrder", r -> {
            State.User u = r.user();
            if (u == null) {
                return Reply.needLogin();
            }
            Map<String, List<OrderState.CartLine>> byShop = os.selectedByShop(u.id);
            if (byShop.isEmpty()) {
                return Reply.fail("201", "请先在进货车中选择商品");
            }
            String delivery = "1".equals(r.param("delivery", "0").trim()) ? "1" : "0";
            OrderState.Address addr = null;
            if ("0".equals(delivery)) {
                addr = os.address(u.id, r.param("shipId"));
                if (addr == null) {
                    return Reply.fail("201", "请选择收货地址");
                }
            } else if (r.param("reserveName", "").trim().isEmpty() || r.param("reserveTel", "").trim().isEmpty()) {
                return Reply.fail("201", "请填写预约人和电话");
            }
            Map<String, String> picks = pairs(r.param("deliveryAddressId")), clerks = pairs(r.param("shopClerk"));
            Map<String, String> remarks = new LinkedHashMap<String, String>();
            String rl = r.param("remarkList", "").trim();
            if (rl.startsWith("[")) {
                List<Map<String, Object>> l = Reply.GSON.fromJson(rl, new TypeToken<List<Map<String, Object>>>() {
                }.getType());
                for (Map<String, Object> m : l) {
                    remarks.put(String.valueOf(m.get("platId")), String.valueOf(m.get("message")));
                }
            }
            List<Double> totals = new ArrayList<Double>();
            double total = 0;
            for (Map.Entry<String, List<OrderState.CartLine>> e : byShop.entrySet()) {
                State.Shop p = st.shop(e.getKey());
                if (!os.shopRuleOk(p, e.getValue())) {
                    return Reply.fail("201", OrderState.reson(p));
                }
                if ("1".equals(delivery) && p.isPickup != 1) {
                    return Reply.fail("201", p.platName + "不支持自提");
                }
                for (OrderState.CartLine c : e.getValue()) {
                    State.Sku k = st.product(c.productId);
                    if (c.num > k.stock) {
                        return Reply.fail("201", st.goods(c.goodsId).proName + " " + k.color + " " + k.size + " 库存不足");
                    }
                }
                double t = os.subTotal(e.getValue());
                totals.add(t);
                total += t;
            }
            OrderState.Coupon coupon = null;
            List<String> cids = State.split(r.param("couponIds"));
            if (!cids.isEmpty() && !"-1".equals(cids.get(0))) {
                coupon = os.coupons.get(cids.get(0));
                if (coupon == null || !os.usable(u.id, total).contains(coupon)) {
                    return Reply.fail("201", "该拿货券不可用");
                }
            }
            double couponPrice = coupon == null ? 0 : Math.min(total, OrderState.num(coupon.amount));
            double[] parts = CartApi.spread(couponPrice, totals);
            OrderState.MainOrder m = os.newMain(u.id);
            int i = 0;
            for (Map.Entry<String, List<OrderState.CartLine>> e : byShop.entrySet()) {
                State.Shop p = st.shop(e.getKey());
                OrderState.Order o = os.makeOrder(u.id, m, p.platId, e.getValue(), delivery);
                if (addr != null) {
                    o.shipName = addr.name;
                    o.shipMobile = addr.tel;
                    o.shipAddress = addr.area + " " + addr.address;
                    o.areaIds = addr.areaIds;
                } else {
                    State.Pickup pk = null;
                    for (State.Pickup x : p.pickups) {
                        if (pk == null || x.pickId.equals(picks.get(p.platId))) {
                            pk = x;
                        }
                    }
                    o.shipName = r.param("reserveName").trim();
                    o.shipMobile = r.param("reserveTel").trim();
                    o.pickId = pk == null ? "" : pk.pickId;
                    o.shipAddress = pk == null ? p.platArea : pk.area + " " + pk.address;
                }
                for (State.Clerk c : p.clerks) {
                    if (o.clerkId.isEmpty() || c.id.equals(clerks.get(p.platId))) {
                        o.clerkId = c.id;
                    }
                }
                o.remark = remarks.containsKey(p.platId) ? remarks.get(p.platId) : "";
                if (parts[i] > 0) {
                    o.couponPrice = parts[i];
                    o.couponId = coupon.couponItemId;
                    o.couponName = coupon.couponName;
                }
                os.cart(u.id).removeAll(e.getValue());
                i++;
            }
            if (coupon != null) {
                coupon.couponStatus = "2";
                m.couponItemId = coupon.couponItemId;
                m.couponPrice = couponPrice;
            }
            os.selectedCoupon.remove(u.id);
            return Reply.ok(Reply.obj("orderId", m.id), "提交订单成功");
        });

        s.on("order/orderList", r -> {
            State.User u = r.user();
            if (u == null) {
                return Reply.needLogin();
            }
            String type = r.param("orderType", "").trim();
            List<Object> l = new ArrayList<Object>();
            for (OrderState.Order o : os.userOrders(u.id)) {
                if (type.isEmpty() || type.equals(o.status) || "send".equals(type) && "partSend".equals(o.status)) {
                    l.add(row(r, os, o));
                }
            }
            return Reply.page(l, r.intParam("page", 1));
        });

        s.on("order/orderDetail", r -> {
            State.User u = r.user();
            if (u == null) {
                return Reply.needLogin();
            }
            OrderState.Order o = find(os, u, r.param("orderId"));
            if (o == null) {
                return Reply.fail("201", "订单不存在");
            }
            State.Shop p = st.shop(o.platId);
            List<String> area = State.split(o.areaIds);
            String ship = o.shipments.isEmpty() ? "" : o.shipments.get(0).shipOrderNo;
            return Reply.ok(Reply.obj("orderId", o.id, "orderTransType", "1".equals(o.delivery) ? "1" : "0",
                    "status", o.status, "statusDesc", DESC.get(o.status), "platTitle", p.platName,
                    "proStyleNum", String.valueOf(o.styles()), "proNum", String.valueOf(o.num()), "isRemindSend", o.isRemindSend,
                    "timeLeft", String.valueOf(os.timeLeft(o)), "totalPrice", money(o.total()),
                    "productPrice", money(o.productPrice), "tranFee", money(o.tranFee), "changeTotalPrice", "0.00",
                    "areaId", area.size() > 2 ? area.get(2) : "", "cityId", area.size() > 1 ? area.get(1) : "",
                    "provinceId", area.size() > 0 ? area.get(0) : "", "shipName", o.shipName, "shipMobile", o.shipMobile,
                    "shipAddress", o.shipAddress, "delivery", o.delivery, "buyerRemark", o.remark, "sellerRemark", "",
                    "shipOrderNo", ship, "addTime", o.addTime, "finishTime", o.finishTime, "payTime", o.payTime,
                    "isPay", o.payTime.isEmpty() ? "0" : "1", "payType", o.payType, "cancel_reason", o.cancelReason,
                    "orderRefundTime", "", "OrderRefundReason", "", "couponPrice", o.couponPrice > 0 ? money(o.couponPrice) : "",
                    "couponId", o.couponId, "couponName", o.couponName, "isComment", o.isComment,
                    "wholeSaleRule", OrderState.ruleText(p), "platId", o.platId, "goodsList", goodsList(r, o)));
        });

        s.on("order/shippinp_info", r -> {
            State.User u = r.user();
            if (u == null) {
                return Reply.needLogin();
            }
            OrderState.Order o = find(os, u, r.param("orderId"));
            if (o == null) {
                return Reply.fail("201", "订单不存在");
            }
            List<Object> l = new ArrayList<Object>();
            for (OrderState.Shipment sh : o.shipments) {
                l.add(shipment(r, o, sh));
            }
            return Reply.ok(l);
        });

        s.on("order/orderRemindSend", r -> {
            State.User u = r.user();
            if (u == null) {
                return Reply.needLogin();
            }
            OrderState.Order o = find(os, u, r.param("orderId"));
            if (o == null || !"pay".equals(o.status) && !"partSend".equals(o.status)) {
                return Reply.fail("201", "该订单无需提醒发货");
            }
            o.isRemindSend = "1";
            return Reply.ok(null, "提醒商家发货成功");
        });

        s.on("order/finishOrder", r -> {
            State.User u = r.user();
            if (u == null) {
                return Reply.needLogin();
            }
            OrderState.Order o = find(os, u, r.param("orderId"));
            if (o == null || !"send".equals(o.status)) {
                return Reply.fail("201", o != null && "partSend".equals(o.status) ? "订单尚未全部发货" : "该订单不能确认收货");
            }
            os.finish(o);
            return Reply.ok(null, "确认收货成功");
        });

        s.on("order/getCancelReason", r -> r.user() == null ? Reply.needLogin() : Reply.ok(os.cancelReasons));

        s.on("order/cancelOrder", r -> {
            State.User u = r.user();
            if (u == null) {
                return Reply.needLogin();
            }
            OrderState.Order o = find(os, u, r.param("orderId"));
            if (o == null || !"active".equals(o.status)) {
                return Reply.fail("201", "该订单不能取消");
            }
            os.cancel(o, r.param("reason", ""));
            return Reply.ok(null, "订单已取消");
        });

        s.on("order/blackLog", r -> {
            State.User u = r.user();
            if (u == null) {
                return Reply.needLogin();
            }
            int pay = 0, send = 0, recv = 0, comment = 0;
            for (OrderState.Order o : os.userOrders(u.id)) {
                pay += "active".equals(o.status) ? 1 : 0;
                send += "pay".equals(o.status) ? 1 : 0;
                recv += "send".equals(o.status) || "partSend".equals(o.status) ? 1 : 0;
                comment += "finish".equals(o.status) && "0".equals(o.isComment) ? 1 : 0;
            }
            double sum = 0;
            for (OrderState.Coupon c : os.coupons(u.id)) {
                sum += "1".equals(c.couponStatus) ? OrderState.num(c.amount) : 0;
            }
            return Reply.ok(Reply.obj("waitPay", String.valueOf(pay), "waitSend", String.valueOf(send),
                    "waitRecieve", String.valueOf(recv), "waitComment", String.valueOf(comment), "canUseCouponSum", money(sum)));
        });

        s.on("order/getPayOrderInfo", r -> {
            State.User u = r.user();
            if (u == null) {
                return Reply.needLogin();
            }
            String id = r.param("orderId", "").trim();
            // ids are unique over main, sub and scan orders, so "isMain" is not needed to tell them apart
            List<OrderState.Order> l = new ArrayList<OrderState.Order>();
            OrderState.ScanOrder so = os.scan(id);
            if (os.main(id) != null) {
                l.addAll(os.subs(os.main(id)));
            } else if (os.order(id) != null) {
                l.add(os.order(id));
            } else if (so != null && so.userId.equals(u.id)) {
                return Reply.ok(Reply.obj("totalPrice", money(so.orderPrice()), "tranFee", "0.00", "productCount", "1",
                        "goodsName", st.shop(so.platId).platName, "totalNum", "1", "mainNotifyUrl", PayApi.notifyUrl(r),
                        "subNotifyUrl", PayApi.notifyUrl(r)));
            }
            if (l.isEmpty() || !l.get(0).userId.equals(u.id)) {
                return Reply.fail("201", "订单不存在");
            }
            double total = 0, fee = 0;
            int styles = 0, n = 0;
            for (OrderState.Order o : l) {
                if (!"cancel".equals(o.status)) {
                    total += o.total();
                    fee += o.tranFee;
                    styles += o.styles();
                    n += o.num();
                }
            }
            return Reply.ok(Reply.obj("totalPrice", money(total), "tranFee", money(fee), "productCount", String.valueOf(styles),
                    "goodsName", l.get(0).items.get(0).proName, "totalNum", String.valueOf(n),
                    "mainNotifyUrl", PayApi.notifyUrl(r), "subNotifyUrl", PayApi.notifyUrl(r)));
        });

        s.on("order/mainOrderDetailForWeixin", r -> {
            State.User u = r.user();
            if (u == null) {
                return Reply.needLogin();
            }
            OrderState.MainOrder m = os.main(r.param("orderId"));
            if (m == null || !m.userId.equals(u.id)) {
                OrderState.Order o = find(os, u, r.param("orderId"));
                return o == null ? Reply.fail("201", "订单不存在") : Reply.ok(weixinRow(o.total(), o.addTime, o.couponPrice));
            }
            double total = 0;
            for (OrderState.Order o : os.subs(m)) {
                total += "cancel".equals(o.status) ? 0 : o.total();
            }
            return Reply.ok(weixinRow(total, m.addTime, m.couponPrice));
        });

        s.on("order/subOrderDetailForWeixin", r -> {
            State.User u = r.user();
            if (u == null) {
                return Reply.needLogin();
            }
            OrderState.Order o = find(os, u, r.param("orderId"));
            return o == null ? Reply.fail("201", "订单不存在") : Reply.ok(weixinRow(o.total(), o.addTime, o.couponPrice));
        });
    }

    static List<Object> weixinRow(double total, String time, double coupon) {
        List<Object> l = new ArrayList<Object>();
        l.add(Reply.obj("totalPrice", money(total), "addTime", time, "coupon_price", money(coupon)));
        return l;
    }

    /** "platId:id|platId:id" -> platId -> id. */
    static Map<String, String> pairs(String s) {
        Map<String, String> m = new LinkedHashMap<String, String>();
        if (s != null) {
            for (String p : s.split("\\|")) {
                int i = p.indexOf(':');
                if (i > 0) {
                    m.put(p.substring(0, i).trim(), p.substring(i + 1).trim());
                }
            }
        }
        return m;
    }
}
