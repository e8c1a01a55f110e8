// Replacement shop server (stand-in for the app's PHP shop API, test use only): all in-memory state, seeded from seed.json.
// Tests read and change these members directly (lock on the State object while the server runs).
package shopserver;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class State {
    public static final class User {
        public String id, phone, password, nickName, headimgUrl, imAccount, imPassword, createTime, shareSn;
        public String referrer, wxOpenId, qqOpenId;
        public String token; // last issued token
    }

    public static final class Clerk {
        public String id, name, username;
    }

    public static final class Pickup {
        public String pickId, name, tel, area, address, isDefault;
    }

    public static final class Shop {
        public String platId, platName, platLogo, platArea, homeImage, notice, cname, tel, realTel, market, store;
        public String imAccount, province, city, area;
        public List<String> tags = new ArrayList<String>();
        public int isPickup = 1;
        public int wholeSale = 1;  // 1 by piece, 2 by colour
        public int minNum = 1;     // shop rule: minimum pieces per order
        public String tranFee = "10.00";
        public List<Clerk> clerks = new ArrayList<Clerk>();
        public List<Pickup> pickups = new ArrayList<Pickup>();
    }

    public static final class Stair {
        public String min, max, price;
    }

    public static final class Sku {
        public String productId, goodsId, color, size;
        public int stock;
    }

    public static final class Goods {
        public String id, platId, proName, proSn, cateId, mPrice, iPrice, unit = "件", tranFee = "0.00";
        public String status = "1"; // "2" off shelf
        public List<String> colors = new ArrayList<String>(), sizes = new ArrayList<String>(), album = new ArrayList<String>();
        public List<Stair> stairs = new ArrayList<Stair>();
        public int stock = 50;       // per sku
        public long age;             // seed only: minutes since publication
        public long pubTime;         // epoch ms
        public int pv, sold, favoriteCount, messageCount;
        public boolean hot, rec;
        public List<Sku> skus = new ArrayList<Sku>();
    }

    public static final class Category {
        public String id, name, englishName, logo, parentId = "0", sex;
    }

    public static final class PriceBand {
        public String id, min, max, parentId = "0";
    }

    public static final class DnaCat {
        public String id, sId, name, isSelect, parentId, isSystem;
        public boolean parent;
    }

    public static final class DnaPrice {
        public String id, cid, min, max, isSelect, parentId, isSystem, relationId;
    }

    public static final class Dna {
        public boolean closed;
        public List<DnaCat> cats = new ArrayList<DnaCat>();
        public List<DnaPrice> prices = new ArrayList<DnaPrice>();
    }

    public static final class Banner {
        public String id, type, imageAddress, link, title;
    }

    public static final class Footprint {
        public String userId, goodsId, day;
        public long time;
    }

    public static final class LeaveMsg {
        public String id, goodsId, userId, nickName, headImgUrl, message, createTime;
    }

    public static final class Review {
        public String id, userId, platId, orderId, comment, overallExp, createTime;
        public List<String> proShot = new ArrayList<String>();
        public int proMatch = 5, serviceQuality = 5, deliverySpeed = 5;
    }

    public static final class Report {
        public int reportId;
        public String userId, goodsId, goodsName, reason, notice, images;
    }

    public static final class Purchase {
        public String id, userId, content, createTime;
        public List<String> images = new ArrayList<String>();
    }

    public static final class Chat {
        public String userId, kfAccount, message, type, voiceLen, createTime;
    }

    public static final class CouponTemplate {
        public String id, couponName, amount, orderAmountMin, orderAmountMax, startTime, endTime;
        public String kind; // "receive" (领货券, granted by recevieScanCoupon) or "scan"
    }

    // accounts
    public final Map<String, User> users = new LinkedHashMap<String, User>();      // id -> user
    public final Map<String, String> tokens = new LinkedHashMap<String, String>(); // token -> user id
    public final Map<String, String> smsCodes = new LinkedHashMap<String, String>(); // phone -> last code sent
    public final Map<String, String> wxCodes = new LinkedHashMap<String, String>(); // WeChat sign-in code -> openid
    // catalogue
    public final Map<String, Shop> shops = new LinkedHashMap<String, Shop>();
    public final Map<String, Goods> goods = new LinkedHashMap<String, Goods>();
    public final Map<String, Sku> products = new LinkedHashMap<String, Sku>();  // productId -> sku
    public final Map<String, Category> categories = new LinkedHashMap<String, Category>();
    public final List<PriceBand> priceBands = new ArrayList<PriceBand>();
    public final List<Banner> banners = new ArrayList<Banner>();
    public Map<String, String> popup = new LinkedHashMap<String, String>();
    public Map<String, String> version = new LinkedHashMap<String, String>();
    public Map<String, String> settings = new LinkedHashMap<String, String>();
    public final List<CouponTemplate> couponTemplates = new ArrayList<CouponTemplate>();
    public final List<Map<String, String>> shopCoupons = new ArrayList<Map<String, String>>();
    // per user
    public final Map<String, List<String>> favGoods = new LinkedHashMap<String, List<String>>();   // user -> goods ids, newest first
    public final Map<String, List<String>> followShops = new LinkedHashMap<String, List<String>>(); // user -> platIds, newest first
    public final List<Footprint> footprints = new ArrayList<Footprint>(); // newest first
    public final Map<String, Dna> dna = new LinkedHashMap<String, Dna>();
    public final List<Purchase> purchases = new ArrayList<Purchase>();
    public final List<LeaveMsg> messages = new ArrayList<LeaveMsg>(); // newest first
    public final List<Review> reviews = new ArrayList<Review>();
    public final List<Report> reports = new ArrayList<Report>();
    public final List<Chat> chats = new ArrayList<Chat>();
    public final Map<String, Integer> callCounts = new LinkedHashMap<String, Integer>(); // platId -> "call shop" taps
    public final List<Map<String, String>> calls = new ArrayList<Map<String, String>>();
    public final List<Map<String, String>> operatorLogs = new ArrayList<Map<String, String>>();
    public final Map<String, byte[]> uploads = new LinkedHashMap<String, byte[]>(); // "upload/..." -> bytes
    public byte[] apk = new byte[0];
    public final OrderState orders = new OrderState();

    private final SecureRandom random = new SecureRandom();
    private int nextId = 1000;

    public synchronized String newId() {
        return String.valueOf(++nextId);
    }

    public static String now() {
        return fmt(System.currentTimeMillis());
    }

    public static String fmt(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    public User userByToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        String id = tokens.get(token);
        return id == null ? null : users.get(id);
    }

    public User userByPhone(String phone) {
        for (User u : users.values()) {
            if (phone != null && phone.equals(u.phone)) {
                return u;
            }
        }
        return null;
    }

    public String login(User u) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, u.id);
        u.token = t;
        return t;
    }

    public void logout(User u) {
        tokens.values().removeIf(id -> id.equals(u.id));
        u.token = null;
    }

    public String sendSms(String phone) {
        String code = String.valueOf(100000 + random.nextInt(900000));
        smsCodes.put(phone, code);
        return code;
    }

    public String randomDigits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    public User newUser(String phone, String password, String nickName) {
        User u = new User();
        u.id = newId();
        u.phone = phone;
        u.password = password;
        u.nickName = nickName == null || nickName.isEmpty() ? "用户" + u.id : nickName;
        u.headimgUrl = "avatar.png";
        u.imAccount = "u" + u.id;
        u.imPassword = randomDigits(8);
        u.createTime = String.valueOf(System.currentTimeMillis() / 1000); // the app reads seconds
        u.shareSn = "S" + u.id;
        users.put(u.id, u);
        return u;
    }

    public Goods goods(String id) {
        return id == null ? null : goods.get(id.trim());
    }

    public Shop shop(String platId) {
        return platId == null ? null : shops.get(platId.trim());
    }

    public Sku product(String productId) {
        return productId == null ? null : products.get(productId.trim());
    }

    public List<String> favs(String userId) {
        List<String> l = favGoods.get(userId);
        if (l == null) {
            l = new ArrayList<String>();
            favGoods.put(userId, l);
        }
        return l;
    }

    public List<String> follows(String userId) {
        List<String> l = followShops.get(userId);
        if (l == null) {
            l = new ArrayList<String>();
            followShops.put(userId, l);
        }
        return l;
    }

    public Dna dna(String userId) {
        Dna d = dna.get(userId);
        if (d == null) {
            d = new Dna();
            dna.put(userId, d);
        }
        return d;
    }

    public boolean isFav(User u, String goodsId) {
        return u != null && favs(u.id).contains(goodsId);
    }

    public boolean isFollow(User u, String platId) {
        return u != null && follows(u.id).contains(platId);
    }

    /** Splits an app comma list ("1,2," or "1, 2"), trimmed, empty items dropped. */
    public static List<String> split(String s) {
        List<String> l = new ArrayList<String>();
        if (s != null) {
            for (String p : s.split(",")) {
                if (!p.trim().isEmpty()) {
                    l.add(p.trim());
                }
            }
        }
        return l;
    }

    /** Price of one piece when buying qty pieces (stair tiers, else iPrice). */
    public static String unitPrice(Goods g, int qty) {
        String p = g.iPrice;
        for (Stair s : g.stairs) {
            if (qty >= Integer.parseInt(s.min)) {
                p = s.price;
            }
        }
        return p;
    }

    /** Stores an uploaded file, returns its relative path "upload/<id>.<ext>". */
    public String store(byte[] data, String ext) {
        String p = "upload/" + newId() + "." + ext;
        uploads.put(p, data);
        return p;
    }
}
