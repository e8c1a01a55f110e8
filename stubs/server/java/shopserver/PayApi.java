// Replacement shop server (stand-in for the app's PHP shop API, test use only): payment set-up answers (api.md §8.7
// payorder WeChat prepay, §8.8 acpay UnionPay, order/createAliPaySign). It records each attempt and signs with its own
// keys; no order turns paid here, not even on the client's UnionPay report: a test calls OrderState.markPaid itself.
package shopserver;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

final class PayApi {
    private PayApi() {
    }

    static final String PARTNER = "2088000000000000", SELLER = "pay@shop.example", MCH_ID = "1900000109";
    static final String WX_APP_ID = "YOUR_WX_APP_ID", WX_KEY = "replacementserverwxpaykey0000000";
    private static KeyPair rsa;

    static String notifyUrl(Req r) {
        return r.baseUrl() + "/index.php?d=api130&c=pay&m=notify";
    }

    /** What is still to pay for an order of the user: {kind main|sub|scan, amount, subject}, or null. */
    static Object[] payable(OrderState os, State.User u, String id) {
        id = id == null ? "" : id.trim();
        OrderState.MainOrder m = os.main(id);
        if (m != null && m.userId.equals(u.id)) {
            double t = 0;
            String name = null;
            for (OrderState.Order o : os.subs(m)) {
                if ("active".equals(o.status)) {
                    t += o.total();
                    name = name == null ? o.items.get(0).proName : name;
                }
            }
            return name == null ? null : new Object[] {"main", t, name};
        }
        OrderState.Order o = os.order(id);
        if (o != null && o.userId.equals(u.id)) {
            return "active".equals(o.status) ? new Object[] {"sub", o.total(), o.items.get(0).proName} : null;
        }
        OrderState.ScanOrder s = os.scan(id);
        if (s != null && s.userId.equals(u.id) && "active".equals(s.status)) {
            return new Object[] {"scan", s.orderPrice(), os.st().shop(s.platId).platName + "收银台"};
        }
        return null;
    }

    static OrderState.Payment record(OrderState os, String id, Object[] p, String method, String serial) {
        OrderState.Payment x = new OrderState.Payment();
        x.orderId = id.trim();
        x.kind = (String) p[0];
        x.method = method;
        x.serial = serial;
        x.amount = OrderState.money((Double) p[1]);
        x.time = State.now();
        os.payments.add(x);
        return x;
    }

    /**
     * The RSA key pair is made on the first call and kept only in memory, so each server run signs
     * Alipay order strings with a new 1024-bit key. A real merchant server signs with a fixed
     * private key whose public key is registered with Alipay, so these signatures check only
     * against this run's own key.
     */
    static synchronized String rsaSign(String content) throws Exception {
        if (rsa == null) {
            KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
            g.initialize(1024);
            rsa = g.generateKeyPair();
        }
        Signature sig = Signature.getInstance("SHA1withRSA");
        sig.initSign(rsa.getPrivate());
        sig.update(content.getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().encodeToString(sig.sign());
    }

    static String md5(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
        return String.format("%032X", new BigInteger(1, d));
    }

    /** AlipayParams, signed (RSA) over exactly the order string the app builds from them. */
    static Map<String, Object> alipay(Req r, String orderId, String subject, double amount) throws Exception {
        String fee = OrderState.money(amount), url = notifyUrl(r);
        String body = subject;
        String info = "partner=\"" + PARTNER + "\"&seller_id=\"" + SELLER + "\"&out_trade_no=\"" + orderId + "\"&subject=\""
                + subject + "\"&body=\"" + body + "\"&total_fee=\"" + fee + "\"&notify_url=\"" + url
                + "\"&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"&it_b_pay=\"30m\""
                + "&return_url=\"m.alipay.com\"";
        return Reply.obj("partner", PARTNER, "seller_id", SELLER, "out_trade_no", orderId, "subject", subject, "body", body,
                "total_fee", fee, "notifyUrl", url, "notify_url", url, "sign", rsaSign(info), "sign_type", "RSA");
    }

    static void register(ShopServer s) {
        final State st = s.state();
        final OrderState os = st.orders;

        Handler wx = r -> {
            State.User u = r.user();
            if (u == null) {
                return Reply.needLogin();
            }
            String id = r.param("orderId", "");
            Object[] p = payable(os, u, id);
            if (p == null) {
                return Reply.fail("201", "订单不存在或已支付");
            }
            String nonce = st.randomDigits(16) + st.randomDigits(16);
            String prepay = "wx" + st.randomDigits(12) + st.randomDigits(16);
            String ts = String.valueOf(System.currentTimeMillis() / 1000);
            String sign = md5("appid=" + WX_APP_ID + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=" + MCH_ID
                    + "&prepayid=" + prepay + "&timestamp=" + ts + "&key=" + WX_KEY);
            record(os, id, p, "wx", prepay);
            List<Object> l = new ArrayList<Object>();
            l.add(Reply.obj("device_info", "WEB", "mch_id", MCH_ID, "nonce_str", nonce, "prepay_id", prepay, "sign", sign,
                    "timeStamp", ts));
            return Reply.ok(l);
        };
        s.on("payorder/createMainWxPreparPay", wx);
        s.on("payorder/createSubWxPreparPay", wx);
        s.on("payorder/createScanWxPreparPay", wx);

        s.on("order/createAliPaySign", r -> {
            State.User u = r.user();
            if (u == null) {
                return Reply.needLogin();
            }
            String id = r.param("orderId", "").trim();
            Object[] p = payable(os, u, id);
            if (p == null) {
                return Reply.fail("201", "订单不存在或已支付");
            }
            record(os, id, p, "alipay", null);
            List<Object> l = new ArrayList<Object>();
            l.add(alipay(r, id, (String) p[2], (Double) p[1]));
            return Reply.ok(l);
        });

        s.on("acpay/uacp", r -> {
            State.User u = r.user();
            if (u == null) {
                return Reply.needLogin();
            }
            String id = r.param("orderId", "");
            Object[] p = payable(os, u, id);
            if (p == null) {
                return Reply.fail("201", "订单不存在或已支付");
            }
            String amt = r.param("txnAmt", "").trim();
            // For a scan order the scan-pay screen sends the amount typed, before its coupon, and the
            // scan-order list and detail send the order price, after it.
            long fen = Math.round((Double) p[1] * 100);
            long typed = "scan".equals(p[0]) ? Math.round(os.scan(id.trim()).amount * 100) : fen;
            long sent = Math.round(OrderState.num(amt));
            if (!amt.isEmpty() && sent != fen && sent != typed) {
                return Reply.fail("201", "支付金额与订单金额不符");
            }
            String tn = "2" + st.randomDigits(20);
            record(os, id, p, "acp", tn);
            return Reply.ok(Reply.obj("tn", tn));
        });

        s.on("acpay/acFrontMainNotify", r -> {
            String id = r.param("ordeId", r.param("orderId", "")).trim();
            for (OrderState.Payment x : os.payments) {
                if (x.orderId.equals(id) && "acp".equals(x.method)) {
                    x.clientNotified = true;
                }
            }
            return Reply.ok(null);
        });
    }
}
