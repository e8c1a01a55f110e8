// Replacement shop server (stand-in for the app's PHP shop API, test use only): carts, addresses, orders, shipments,
// platform and shop coupons, scan (cash) orders and payment attempts. Nothing turns paid by itself: a test calls
// markPaid(orderId); ship(orderId) plays the seller shipping an order. Lock on the State object while the server runs.
package shopserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class OrderState {
    public static final long PAY_SECONDS = 24 * 3600, SCAN_PAY_SECONDS = 30 * 60;
    public static final String TEST_PHONE = "13800000000";

    public static final class CartLine {
        public String productId, goodsId;
        public int num;
        public boolean selected = true;
        public long time;
    }

    public static final class Address {
        public String id, name, tel, area, areaIds, address, isDefault = "0";
    }

    public static final class Item {
        public String productId, goodsId, proName, proSn, thumb, color, size, price;
        public int num;
        public boolean sent;
    }

    public static final class Shipment {
        public String id, orderId, platId, type, shipOrderNo, comCode, companyName, operatorId, operatorName, createTime, updateTime;
        public String remark = "";
        public List<Item> items = new ArrayList<Item>();
        public List<Map<String, String>> path = new ArrayList<Map<String, String>>(); // newest first: time, ftime, context, location
        public boolean signed;
    }

    /** Sub order: one per shop of a checkout. status active|pay|partSend|send|finish|cancel. */
    public static final class Order {
        public String id, mainId, userId, platId, status = "active", delivery = "0";
        public String shipName = "", shipMobile = "", shipAddress = "", areaIds = "", pickId = "", clerkId = "", remark = "";
        public String addTime, payTime = "", finishTime = "", payType = "", cancelReason = "", couponId = "", couponName = "";
        public String isRemindSend = "0", isComment = "0";
        public double productPrice, tranFee, couponPrice;
        public long created;
        public List<Item> items = new ArrayList<Item>();
        public List<Shipment> shipments = new ArrayList<Shipment>();

        public double total() {
            return productPrice + tranFee - couponPrice;
        }

        public int num() {
            int n = 0;
            for (Item i : items) {
                n += i.num;
            }
            return n;
        }

        public int styles() {
            List<String> g = new ArrayList<String>();
            for (Item i : items) {
                if (!g.contains(i.goodsId)) {
                    g.add(i.goodsId);
                }
            }
            return g.size();
        }
    }

    public static final class MainOrder {
        public String id, userId, addTime, couponItemId = "";
        public double couponPrice;
        public List<String> subIds = new ArrayList<String>();
    }

    /** A platform coupon held by a user. couponStatus "1" unused, "2" used, "3" expired, "4" not yet valid. */
    public static final class Coupon {
        public String couponItemId, userId, templateId, code, couponName, orderAmountMin, orderAmountMax, amount, startTime, endTime;
        public String couponStatus = "1";
    }

    /** status active|pay|close. orderPrice is what is paid: amount minus couponPrice. */
    public static final class ScanOrder {
        public String id, userId, platId, adminId = "", tel = "", remark = "", couponId = "", createTime;
        public String status = "active", payTime = "", payType = "", backOrderNo = "";
        public double amount, couponPrice;
        public long created;

        public double orderPrice() {
            return amount - couponPrice;
        }
    }

    /** A payment attempt the app started: kind main|sub|scan, method alipay|wx|acp. */
    public static final class Payment {
        public String orderId, kind, method, serial, amount, time;
        public boolean clientNotified;
    }

    public final Map<String, List<CartLine>> carts = new LinkedHashMap<String, List<CartLine>>();
    public final Map<String, List<Address>> addresses = new LinkedHashMap<String, List<Address>>();
    public final Map<String, MainOrder> mains = new LinkedHashMap<String, MainOrder>();
    public final Map<String, Order> orders = new LinkedHashMap<String, Order>();          // sub orders
    public final Map<String, ScanOrder> scanOrders = new LinkedHashMap<String, ScanOrder>();
    public final Map<String, Coupon> coupons = new LinkedHashMap<String, Coupon>();       // couponItemId -> coupon
    public final Map<String, String> selectedCoupon = new LinkedHashMap<String, String>(); // user -> couponItemId ("-1" none)
    public final Map<String, List<String>> shopCouponClaims = new LinkedHashMap<String, List<String>>(); // user -> shop coupon ids
    public final List<Payment> payments = new ArrayList<Payment>();
    public final Map<String, String> cancelReasons = new LinkedHashMap<String, String>();
    private State st;
    private int seq;

    public OrderState() {
        String[] r = {"我不想买了", "信息填写错误,重新拍", "卖家缺货", "同城见面交易", "其他原因"};
        for (int i = 0; i < r.length; i++) {
            cancelReasons.put(String.valueOf(i + 1), r[i]);
        }
    }

    State st() {
        return st;
    }

    public String newId() {
        return new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%05d", ++seq);
    }

    static String money(double d) {
        return String.format("%.2f", d);
    }

    static double num(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    // ---- cart ----

    public List<CartLine> cart(String userId) {
        List<CartLine> l = carts.get(userId);
        if (l == null) {
            l = new ArrayList<CartLine>();
            carts.put(userId, l);
        }
        return l;
    }

    public CartLine line(String userId, String productId) {
        for (CartLine c : cart(userId)) {
            if (c.productId.equals(productId)) {
                return c;
            }
        }
        return null;
    }

    public boolean hasInCart(String userId, String goodsId) {
        for (CartLine c : cart(userId)) {
            if (c.goodsId.equals(goodsId)) {
                return true;
            }
        }
        return false;
    }

    /** Selected cart lines of goods on sale, grouped by shop (most recently added first). */
    Map<String, List<CartLine>> selectedByShop(String userId) {
        Map<String, List<CartLine>> m = new LinkedHashMap<String, List<CartLine>>();
        for (CartLine c : newestFirst(cart(userId))) {
            State.Goods g = st.goods(c.goodsId);
            if (c.selected && g != null && !"2".equals(g.status)) {
                List<CartLine> l = m.get(g.platId);
                if (l == null) {
                    l = new ArrayList<CartLine>();
                    m.put(g.platId, l);
                }
                l.add(c);
            }
        }
        return m;
    }

    static List<CartLine> newestFirst(List<CartLine> l) {
        List<CartLine> r = new ArrayList<CartLine>(l);
        r.sort((a, b) -> Long.compare(b.time, a.time));
        return r;
    }

    static int goodsNum(List<CartLine> lines, String goodsId) {
        int n = 0;
        for (CartLine c : lines) {
            if (c.goodsId.equals(goodsId)) {
                n += c.num;
            }
        }
        return n;
    }

    /** Unit price of a goods for the quantity of it among these lines (stair tiers). */
    String unitPrice(List<CartLine> lines, String goodsId) {
        return State.unitPrice(st.goods(goodsId), Math.max(1, goodsNum(lines, goodsId)));
    }

    double subTotal(List<CartLine> lines) {
        double t = 0;
        for (CartLine c : lines) {
            t += num(unitPrice(lines, c.goodsId)) * c.num;
        }
        return t;
    }

    static int styles(List<CartLine> lines) {
        List<String> g = new ArrayList<String>();
        for (CartLine c : lines) {
            if (!g.contains(c.goodsId)) {
                g.add(c.goodsId);
            }
        }
        return g.size();
    }

    static int pieces(List<CartLine> lines) {
        int n = 0;
        for (CartLine c : lines) {
            n += c.num;
        }
        return n;
    }

    /** Shop minimum rule: wholeSale 1 counts pieces, 2 counts colours (per goods). */
    boolean shopRuleOk(State.Shop s, List<CartLine> lines) {
        if (s.wholeSale == 2) {
            List<String> colours = new ArrayList<String>();
            for (CartLine c : lines) {
                State.Sku k = st.product(c.productId);
                String key = c.goodsId + "/" + (k == null ? "" : k.color);
                if (!colours.contains(key)) {
                    colours.add(key);
                }
            }
            return colours.size() >= s.minNum;
        }
        return pieces(lines) >= s.minNum;
    }

    static String unit(State.Shop s) {
        return s.wholeSale == 2 ? "色" : "件";
    }

    static String ruleText(State.Shop s) {
        return s.minNum + unit(s) + "起批";
    }

    static String reson(State.Shop s) {
        return s.platName + "满" + s.minNum + unit(s) + "起批,请继续选购";
    }

    // ---- addresses ----

    public List<Address> addresses(String userId) {
        List<Address> l = addresses.get(userId);
        if (l == null) {
            l = new ArrayList<Address>();
            addresses.put(userId, l);
        }
        return l;
    }

    public Address address(String userId, String id) {
        for (Address a : addresses(userId)) {
            if (a.id.equals(id == null ? "" : id.trim())) {
                return a;
            }
        }
        return null;
    }

    public Address defaultAddress(String userId) {
        for (Address a : addresses(userId)) {
            if ("1".equals(a.isDefault)) {
                return a;
            }
        }
        return null;
    }

    /** Adds an address; the user's first one becomes the default. */
    public Address addAddress(String userId, String name, String tel, String areaIds, String area, String address) {
        Address a = new Address();
        a.id = st == null ? String.valueOf(++seq) : st.newId();
        a.name = name == null ? "" : name;
        a.tel = tel == null ? "" : tel;
        a.areaIds = areaIds == null ? "" : areaIds;
        a.area = area == null ? "" : area;
        a.address = address == null ? "" : address;
        List<Address> l = addresses(userId);
        a.isDefault = l.isEmpty() ? "1" : "0";
        l.add(0, a);
        return a;
    }

    public void setDefault(String userId, Address a) {
        for (Address x : addresses(userId)) {
            x.isDefault = x == a ? "1" : "0";
        }
    }

    public void removeAddress(String userId, Address a) {
        List<Address> l = addresses(userId);
        l.remove(a);
        if ("1".equals(a.isDefault) && !l.isEmpty()) {
            l.get(0).isDefault = "1";
        }
    }

    // ---- orders ----

    public Order order(String id) {
        expire();
        return id == null ? null : orders.get(id.trim());
    }

    public MainOrder main(String id) {
        return id == null ? null : mains.get(id.trim());
    }

    public ScanOrder scan(String id) {
        expire();
        return id == null ? null : scanOrders.get(id.trim());
    }

    public List<Order> subs(MainOrder m) {
        expire();
        List<Order> l = new ArrayList<Order>();
        for (String id : m.subIds) {
            l.add(orders.get(id));
        }
        return l;
    }

    /** Sub orders of a user, newest first. */
    public List<Order> userOrders(String userId) {
        expire();
        List<Order> l = new ArrayList<Order>();
        for (Order o : orders.values()) {
            if (o.userId.equals(userId)) {
                l.add(o);
            }
        }
        l.sort((a, b) -> a.created == b.created ? b.id.compareTo(a.id) : Long.compare(b.created, a.created));
        return l;
    }

    public long timeLeft(Order o) {
        return "active".equals(o.status) ? Math.max(0, o.created / 1000 + PAY_SECONDS - System.currentTimeMillis() / 1000) : 0;
    }

    public long timeLeft(ScanOrder o) {
        return "active".equals(o.status) ? Math.max(0, o.created / 1000 + SCAN_PAY_SECONDS - System.currentTimeMillis() / 1000) : 0;
    }

    /** Unpaid orders past their deadline close. */
    void expire() {
        for (Order o : orders.values()) {
            if ("active".equals(o.status) && timeLeft(o) == 0) {
                cancel(o, "超时未支付,订单自动关闭");
            }
        }
        for (ScanOrder o : scanOrders.values()) {
            if ("active".equals(o.status) && timeLeft(o) == 0) {
                closeScan(o);
            }
        }
    }

    /**
     * Makes one sub order of a shop from cart lines (prices by stair tiers, freight only for delivery "0"),
     * takes the stock. Does not touch the cart.
     */
    Order makeOrder(String userId, MainOrder m, String platId, List<CartLine> lines, String delivery) {
        State.Shop s = st.shop(platId);
        Order o = new Order();
        o.id = newId();
        o.mainId = m.id;
        o.userId = userId;
        o.platId = platId;
        o.delivery = delivery;
        o.created = System.currentTimeMillis();
        o.addTime = State.fmt(o.created);
        for (CartLine c : lines) {
            State.Goods g = st.goods(c.goodsId);
            State.Sku k = st.product(c.productId);
            Item i = new Item();
            i.productId = c.productId;
            i.goodsId = c.goodsId;
            i.proName = g.proName;
            i.proSn = g.proSn;
            i.thumb = g.album.isEmpty() ? "gray.png" : g.album.get(0);
            i.color = k.color;
            i.size = k.size;
            i.num = c.num;
            i.price = unitPrice(lines, c.goodsId);
            o.items.add(i);
            o.productPrice += num(i.price) * i.num;
            k.stock -= c.num;
            g.sold += c.num;
        }
        o.tranFee = "1".equals(delivery) ? 0 : num(s.tranFee);
        orders.put(o.id, o);
        m.subIds.add(o.id);
        return o;
    }

    MainOrder newMain(String userId) {
        MainOrder m = new MainOrder();
        m.id = newId();
        m.userId = userId;
        m.addTime = State.now();
        mains.put(m.id, m);
        return m;
    }

    /** Cancels an unpaid sub order: stock back, its coupon back when no other live sub order uses it. */
    public void cancel(Order o, String reason) {
        o.status = "cancel";
        o.cancelReason = reason == null ? "" : reason;
        for (Item i : o.items) {
            State.Sku k = st == null ? null : st.product(i.productId);
            if (k != null) {
                k.stock += i.num;
                st.goods(i.goodsId).sold -= i.num;
            }
        }
        Coupon c = coupons.get(o.couponId);
        if (c != null && o.couponPrice > 0) {
            boolean used = false;
            for (Order x : orders.values()) {
                used |= x != o && o.couponId.equals(x.couponId) && x.couponPrice > 0 && !"cancel".equals(x.status);
            }
            if (!used) {
                c.couponStatus = "1";
            }
        }
    }

    public void closeScan(ScanOrder o) {
        o.status = "close";
        Coupon c = coupons.get(o.couponId);
        if (c != null && o.couponPrice > 0) {
            c.couponStatus = "1";
        }
    }

    /** Marks an order paid (a main order pays all its unpaid sub orders; also sub and scan orders). For a test's own call. */
    public boolean markPaid(String orderId) {
        Object lock = st == null ? this : st;
        synchronized (lock) {
            Payment p = null;
            for (Payment x : payments) {
                if (x.orderId.equals(orderId)) {
                    p = x;
                }
            }
            String method = p == null ? "alipay" : p.method;
            String text = "wx".equals(method) ? "微信支付" : "acp".equals(method) ? "银联支付" : "支付宝支付";
            String now = State.now();
            List<Order> l = new ArrayList<Order>();
            MainOrder m = mains.get(orderId);
            if (m != null) {
                l.addAll(subs(m));
            } else if (orders.containsKey(orderId)) {
                l.add(orders.get(orderId));
            }
            boolean done = false;
            for (Order o : l) {
                if ("active".equals(o.status)) {
                    o.status = "pay";
                    o.payTime = now;
                    o.payType = text;
                    done = true;
                }
            }
            ScanOrder s = scanOrders.get(orderId);
            if (s != null && "active".equals(s.status)) {
                s.status = "pay";
                s.payTime = now;
                s.payType = method;
                s.backOrderNo = p != null && p.serial != null ? p.serial : "2" + newId() + "88";
                done = true;
            }
            return done;
        }
    }

    static final String[][] COURIERS = {{"yuantong", "圆通速递"}, {"shunfeng", "顺丰速运"}, {"zhongtong", "中通快递"}};

    /**
     * The seller ships a paid order (a sub order, or every sub order of a main order): the unsent items, or only
     * the given product ids (then the order may become partSend). Address orders get a courier shipment with a
     * tracking number; self-pickup orders a shop delivery record. Returns the last shipment made, or null.
     */
    public Shipment ship(String orderId, String... productIds) {
        Object lock = st == null ? this : st;
        synchronized (lock) {
            List<Order> l = new ArrayList<Order>();
            MainOrder m = mains.get(orderId);
            if (m != null) {
                l.addAll(subs(m));
            } else if (orders.containsKey(orderId)) {
                l.add(orders.get(orderId));
            }
            List<String> only = Arrays.asList(productIds);
            Shipment last = null;
            for (Order o : l) {
                if (!"pay".equals(o.status) && !"partSend".equals(o.status)) {
                    continue;
                }
                Shipment sh = new Shipment();
                for (Item i : o.items) {
                    if (!i.sent && (only.isEmpty() || only.contains(i.productId))) {
                        i.sent = true;
                        sh.items.add(i);
                    }
                }
                if (sh.items.isEmpty()) {
                    continue;
                }
                boolean all = true;
                for (Item i : o.items) {
                    all &= i.sent;
                }
                State.Shop s = st.shop(o.platId);
                State.Clerk clerk = null;
                for (State.Clerk c : s.clerks) {
                    if (c.id.equals(o.clerkId) || clerk == null) {
                        clerk = c;
                    }
                }
                sh.id = st.newId();
                sh.orderId = o.id;
                sh.platId = o.platId;
                sh.createTime = sh.updateTime = State.now();
                sh.operatorId = clerk == null ? "" : clerk.id;
                sh.operatorName = clerk == null ? "" : clerk.name;
                if ("1".equals(o.delivery)) {
                    sh.type = "delivery";
                    sh.shipOrderNo = sh.comCode = sh.companyName = "";
                    sh.remark = "货已备好,请到自提点取货";
                } else {
                    String[] c = COURIERS[seq % COURIERS.length];
                    sh.type = "shipping";
                    sh.comCode = c[0];
                    sh.companyName = c[1];
                    sh.shipOrderNo = "77" + String.format("%010d", 1000000L + ++seq);
                    track(sh, "【" + s.city + "】" + c[1] + " 已揽收,揽收员:" + (clerk == null ? "" : clerk.name), s.city);
                    track(sh, "【" + s.city + "】快件已发往目的地", s.city);
                }
                o.shipments.add(sh);
                o.status = all ? "send" : "partSend";
                last = sh;
            }
            return last;
        }
    }

    static void track(Shipment sh, String context, String location) {
        String t = State.now();
        Map<String, String> e = new LinkedHashMap<String, String>();
        e.put("time", t);
        e.put("ftime", t);
        e.put("context", context);
        e.put("location", location == null ? "" : location);
        sh.path.add(0, e);
        sh.updateTime = t;
    }

    /** The buyer confirms receipt of a shipped sub order. */
    public void finish(Order o) {
        o.status = "finish";
        o.finishTime = State.now();
        for (Shipment sh : o.shipments) {
            if ("shipping".equals(sh.type) && !sh.signed) {
                sh.signed = true;
                track(sh, "已签收,签收人:" + (o.shipName.isEmpty() ? "本人" : o.shipName) + ",感谢使用" + sh.companyName, "");
            }
        }
    }

    /** Marks a finished, not yet reviewed order of the user as reviewed; returns its platId, else null. */
    public String markCommented(String userId, String orderId) {
        Order o = order(orderId);
        if (o == null || !o.userId.equals(userId) || !"finish".equals(o.status) || "1".equals(o.isComment)) {
            return null;
        }
        o.isComment = "1";
        return o.platId;
    }

    public Shipment shipment(String shipOrderNo) {
        for (Order o : orders.values()) {
            for (Shipment sh : o.shipments) {
                if (!sh.shipOrderNo.isEmpty() && sh.shipOrderNo.equals(shipOrderNo == null ? "" : shipOrderNo.trim())) {
                    return sh;
                }
            }
        }
        return null;
    }

    // ---- coupons ----

    /** The user's platform coupons, newest first; lapsed unused ones turn expired. */
    public List<Coupon> coupons(String userId) {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        List<Coupon> l = new ArrayList<Coupon>();
        for (Coupon c : coupons.values()) {
            if (c.userId.equals(userId)) {
                if (("1".equals(c.couponStatus) || "4".equals(c.couponStatus)) && c.endTime.compareTo(today) < 0) {
                    c.couponStatus = "3";
                }
                l.add(0, c);
            }
        }
        return l;
    }

    /** Unused coupons usable for an amount, biggest first. */
    public List<Coupon> usable(String userId, double amount) {
        List<Coupon> l = new ArrayList<Coupon>();
        for (Coupon c : coupons(userId)) {
            double max = num(c.orderAmountMax);
            if ("1".equals(c.couponStatus) && num(c.orderAmountMin) <= amount && (max <= 0 || amount <= max)) {
                l.add(c);
            }
        }
        l.sort((a, b) -> Double.compare(num(b.amount), num(a.amount)));
        return l;
    }

    public Coupon grant(String userId, State.CouponTemplate t, String status) {
        Coupon c = new Coupon();
        c.couponItemId = st == null ? String.valueOf(++seq) : st.newId();
        c.userId = userId;
        c.templateId = t.id;
        c.code = "C" + c.couponItemId + userId;
        c.couponName = t.couponName;
        c.orderAmountMin = t.orderAmountMin;
        c.orderAmountMax = t.orderAmountMax;
        c.amount = t.amount;
        c.startTime = t.startTime;
        c.endTime = t.endTime;
        c.couponStatus = status;
        coupons.put(c.couponItemId, c);
        return c;
    }

    public boolean holds(String userId, String templateId) {
        for (Coupon c : coupons.values()) {
            if (c.userId.equals(userId) && templateId.equals(c.templateId)) {
                return true;
            }
        }
        return false;
    }

    public List<String> shopClaims(String userId) {
        List<String> l = shopCouponClaims.get(userId);
        if (l == null) {
            l = new ArrayList<String>();
            shopCouponClaims.put(userId, l);
        }
        return l;
    }

    // ---- seed ----

    /**
     * Called once after seed.json is loaded (from OrderApi.register): gives the test user (phone 13800000000)
     * orders in the statuses active, pay, send, finish (not reviewed) and cancel, one usable and one expired coupon.
     */
    public void seed(State s) {
        if (st != null) {
            return;
        }
        st = s;
        State.User u = s.userByPhone(TEST_PHONE);
        if (u == null) {
            return;
        }
        String[] statuses = {"cancel", "finish", "send", "pay", "active"};
        int i = 0;
        long now = System.currentTimeMillis();
        for (String status : statuses) {
            State.Shop shop = null;
            State.Goods g = null;
            List<State.Shop> shops = new ArrayList<State.Shop>(s.shops.values());
            for (int k = 0; k < shops.size() && g == null; k++) {
                shop = shops.get((i + k) % shops.size());
                for (State.Goods x : s.goods.values()) {
                    if (g == null && x.platId.equals(shop.platId) && !"2".equals(x.status) && x.skus.size() >= 2) {
                        g = x;
                    }
                }
            }
            if (g == null) {
                return;
            }
            List<CartLine> lines = new ArrayList<CartLine>();
            for (int k = 0; k < 2; k++) {
                CartLine c = new CartLine();
                c.goodsId = g.id;
                c.productId = g.skus.get(k).productId;
                c.num = Math.max(2, (shop.minNum + 1) / 2);
                lines.add(c);
            }
            MainOrder m = newMain(u.id);
            Order o = makeOrder(u.id, m, shop.platId, lines, "0");
            o.created = now - (statuses.length - i) * 3600000L;
            o.addTime = m.addTime = State.fmt(o.created);
            o.shipName = u.nickName;
            o.shipMobile = u.phone;
            o.shipAddress = "广东省,广州市,天河区 天河路1号";
            o.areaIds = "440000,440100,440106";
            o.clerkId = shop.clerks.isEmpty() ? "" : shop.clerks.get(0).id;
            if ("cancel".equals(status)) {
                cancel(o, cancelReasons.get("1"));
            } else if (!"active".equals(status)) {
                markPaid(o.id);
                if (!"pay".equals(status)) {
                    ship(o.id);
                }
                if ("finish".equals(status)) {
                    finish(o);
                }
            }
            i++;
        }
        for (State.CouponTemplate t : s.couponTemplates) {
            if ("scan".equals(t.kind)) {
                grant(u.id, t, "1");
            }
        }
        State.CouponTemplate old = new State.CouponTemplate();
        old.id = "0";
        old.couponName = "拿货券";
        old.amount = "10.00";
        old.orderAmountMin = "50.00";
        old.orderAmountMax = "0.00";
        old.startTime = "2024-01-01";
        old.endTime = "2024-06-30";
        grant(u.id, old, "3");
    }
}
