// Replacement shop server (stand-in for the app's PHP shop API, test use only): serves the c/m API of api.md on 127.0.0.1
// from in-memory State seeded by seed.json (a small HTTP/1.1 server of its own: any host, http or https sent as plain HTTP,
// absolute-form (proxy) request targets, "//index.php").
// Start alone: java -cp <classes>:gson.jar shopserver.ShopServer 8080
package shopserver;

import com.google.gson.Gson;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class ShopServer {
    private final State state = new State();
    private final Map<String, Handler> api = new HashMap<String, Handler>();
    private final Map<String, Handler> paths = new HashMap<String, Handler>();
    private ServerSocket socket;
    private ExecutorService pool;
    private final Set<Socket> open = ConcurrentHashMap.newKeySet(); // kept-alive connections, closed by stop()
    File dir; // folder of seed.json and img/, when loaded from files

    private ShopServer() throws IOException {
        loadSeed();
        state.apk = makeApk();
        StaticFiles.register(this);
        UserApi.register(this);
        CommonApi.register(this);
        GoodsApi.register(this);
        ShopApi.register(this);
        CommentApi.register(this);
        MessageApi.register(this);
        ImApi.register(this);
        PurchaseApi.register(this);
        CategoryApi.register(this);
        CartApi.register(this);
        OrderApi.register(this);
        PayApi.register(this);
        ScanOrderApi.register(this);
        CouponApi.register(this);
        KuaidiApi.register(this);
    }

    public static ShopServer start(int port) throws IOException {
        final ShopServer s = new ShopServer();
        s.socket = bind(port);
        s.pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "shopserver");
            t.setDaemon(true);
            return t;
        });
        s.pool.execute(() -> {
            while (!s.socket.isClosed()) {
                try {
                    final Socket c = s.socket.accept();
                    s.open.add(c);
                    s.pool.execute(() -> s.connection(c));
                } catch (IOException e) {
                    // closed
                }
            }
        });
        return s;
    }

    /** A port just closed can stay taken for a moment (BindException on restart): retries for up to 2 s. */
    private static ServerSocket bind(int port) throws IOException {
        for (int i = 0; ; i++) {
            try {
                return new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
            } catch (java.net.BindException e) {
                if (port == 0 || i >= 100) {
                    throw e;
                }
                try {
                    Thread.sleep(20);
                } catch (InterruptedException ie) {
                    throw e;
                }
            }
        }
    }

    public int port() {
        return socket.getLocalPort();
    }

    public State state() {
        return state;
    }

    public void stop() {
        try {
            socket.close();
        } catch (IOException ignored) {
            // already closed
        }
        pool.shutdownNow();
        for (Socket c : open) {
            try {
                c.close(); // a blocked read ignores the interrupt; a stopped server must not answer old connections
            } catch (IOException ignored) {
                // already closed
            }
        }
    }

    public static void main(String[] args) throws Exception {
        ShopServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("shop server on http://127.0.0.1:" + s.port() + "/");
        Thread.currentThread().join();
    }

    /** Key "c/m" in lower case. */
    public void on(String cm, Handler h) {
        api.put(cm.toLowerCase(), h);
    }

    /** Exact path, or a prefix when it ends with "/" (e.g. "/img/"). */
    public void onPath(String path, Handler h) {
        paths.put(path, h);
    }

    /** One HTTP/1.1 connection (keep-alive): request line in origin- or absolute-form, Content-Length or chunked body. */
    private void connection(Socket c) {
        try (Socket sock = c; InputStream in = new BufferedInputStream(sock.getInputStream());
                OutputStream out = new BufferedOutputStream(sock.getOutputStream())) {
            if (socket.isClosed()) {
                return;
            }
            while (true) {
                String line = readLine(in);
                while (line != null && line.isEmpty()) {
                    line = readLine(in);
                }
                if (line == null) {
                    return;
                }
                String[] rl = line.split(" ");
                if (rl.length < 2) {
                    return;
                }
                Map<String, String> headers = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
                for (String h = readLine(in); h != null && !h.isEmpty(); h = readLine(in)) {
                    int i = h.indexOf(':');
                    if (i > 0 && !headers.containsKey(h.substring(0, i).trim())) {
                        headers.put(h.substring(0, i).trim(), h.substring(i + 1).trim());
                    }
                }
                if ("100-continue".equalsIgnoreCase(headers.get("Expect"))) {
                    out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                    out.flush();
                }
                byte[] body = readBody(in, headers);
                boolean close = "close".equalsIgnoreCase(headers.get("Connection")) || rl.length > 2 && "HTTP/1.0".equals(rl[2])
                        && !"keep-alive".equalsIgnoreCase(headers.get("Connection"));
                Reply reply = "CONNECT".equals(rl[0]) ? Reply.raw(501, "text/plain", new byte[0]) : serve(rl[0], rl[1], headers, body);
                close |= "CONNECT".equals(rl[0]);
                byte[] b = reply.bytes();
                StringBuilder sb = new StringBuilder("HTTP/1.1 ").append(reply.code).append(reply.code == 200 ? " OK"
                        : reply.code == 206 ? " Partial Content" : " Status").append("\r\n");
                sb.append("Content-Type: ").append(reply.contentType).append("\r\n");
                sb.append("Content-Length: ").append(b.length).append("\r\n");
                for (Map.Entry<String, String> e : reply.headers.entrySet()) {
                    sb.append(e.getKey()).append(": ").append(e.getValue()).append("\r\n");
                }
                sb.append("Connection: ").append(close ? "close" : "keep-alive").append("\r\n\r\n");
                out.write(sb.toString().getBytes(StandardCharsets.UTF_8));
                if (!"HEAD".equals(rl[0])) {
                    out.write(b);
                }
                out.flush();
                if (close) {
                    return;
                }
            }
        } catch (IOException e) {
            // connection dropped
        } finally {
            open.remove(c);
        }
    }

    private static String readLine(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream bo = new java.io.ByteArrayOutputStream();
        int b;
        while ((b = in.read()) >= 0 && b != '\n') {
            if (b != '\r') {
                bo.write(b);
            }
        }
        return b < 0 && bo.size() == 0 ? null : new String(bo.toByteArray(), StandardCharsets.UTF_8);
    }

    private static byte[] readBody(InputStream in, Map<String, String> headers) throws IOException {
        java.io.ByteArrayOutputStream bo = new java.io.ByteArrayOutputStream();
        if ("chunked".equalsIgnoreCase(headers.get("Transfer-Encoding"))) {
            while (true) {
                String l = readLine(in);
                int n = l == null ? 0 : Integer.parseInt(l.split(";")[0].trim(), 16);
                if (n == 0) {
                    for (String t = readLine(in); t != null && !t.isEmpty(); t = readLine(in)) {
                        // trailers
                    }
                    return bo.toByteArray();
                }
                bo.write(readN(in, n));
                readLine(in);
            }
        }
        String cl = headers.get("Content-Length");
        return cl == null ? new byte[0] : readN(in, Integer.parseInt(cl.trim()));
    }

    private static byte[] readN(InputStream in, int n) throws IOException {
        byte[] b = new byte[n];
        int off = 0;
        while (off < n) {
            int k = in.read(b, off, n - off);
            if (k < 0) {
                throw new IOException("short body");
            }
            off += k;
        }
        return b;
    }

    private Reply serve(String method, String target, Map<String, String> headers, byte[] body) {
        boolean isApi = target.contains("c=");
        try {
            Req r = new Req(method, target, headers, body, state);
            Handler h = paths.get(r.path);
            if (h == null && r.c != null && r.m != null) {
                isApi = true;
                if ("site".equals(r.d)) {
                    h = req -> Reply.html("页面", req.c + "/" + req.m);
                } else {
                    h = api.get(r.c + "/" + r.m);
                    if (h == null) {
                        h = req -> Reply.fail("404", "接口不存在: " + req.c + "/" + req.m);
                    }
                }
            }
            if (h == null) {
                String best = null;
                for (String p : paths.keySet()) {
                    if (p.endsWith("/") && r.path.startsWith(p) && (best == null || p.length() > best.length())) {
                        best = p;
                    }
                }
                h = best != null ? paths.get(best) : r.path.endsWith(".apk") ? paths.get("/apk/") : null;
            }
            if (h == null) {
                h = req -> Reply.html("页面", req.path);
            }
            synchronized (state) {
                return h.handle(r);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return isApi ? Reply.fail("202", "服务器错误: " + e) : Reply.raw(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    // ---- seed ----

    static final class Seed {
        List<State.User> users = new ArrayList<State.User>();
        List<State.Shop> shops = new ArrayList<State.Shop>();
        List<State.Category> categories = new ArrayList<State.Category>();
        List<State.Goods> goods = new ArrayList<State.Goods>();
        List<State.PriceBand> priceBands = new ArrayList<State.PriceBand>();
        List<State.Banner> banners = new ArrayList<State.Banner>();
        List<State.Review> reviews = new ArrayList<State.Review>();
        List<State.LeaveMsg> messages = new ArrayList<State.LeaveMsg>();
        List<State.CouponTemplate> couponTemplates = new ArrayList<State.CouponTemplate>();
        List<Map<String, String>> shopCoupons = new ArrayList<Map<String, String>>();
        Map<String, String> popup, version, settings;
    }

    private void loadSeed() throws IOException {
        String json = null;
        try (InputStream in = ShopServer.class.getResourceAsStream("/seed.json")) {
            if (in != null) {
                json = new String(Req.readAll(in), StandardCharsets.UTF_8);
            }
        }
        for (String p : new String[] {System.getProperty("shopserver.dir", ""), "stubs/server", "../stubs/server", "/work/main/stubs/server"}) {
            File f = new File(p, "seed.json");
            if (!p.isEmpty() && f.isFile()) {
                dir = f.getParentFile();
                if (json == null) {
                    json = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
                }
                break;
            }
        }
        if (json == null) {
            throw new IOException("seed.json not found");
        }
        Seed s = new Gson().fromJson(json, Seed.class);
        long now = System.currentTimeMillis();
        for (State.User u : s.users) {
            state.users.put(u.id, u);
        }
        for (State.Shop p : s.shops) {
            state.shops.put(p.platId, p);
        }
        for (State.Category c : s.categories) {
            state.categories.put(c.id, c);
        }
        for (State.Goods g : s.goods) {
            g.pubTime = now - g.age * 60000L;
            int i = 0;
            for (String c : g.colors) {
                for (String z : g.sizes) {
                    State.Sku k = new State.Sku();
                    k.productId = g.id + String.format("%02d", ++i);
                    k.goodsId = g.id;
                    k.color = c;
                    k.size = z;
                    k.stock = g.stock;
                    g.skus.add(k);
                    state.products.put(k.productId, k);
                }
            }
            state.goods.put(g.id, g);
        }
        state.priceBands.addAll(s.priceBands);
        state.banners.addAll(s.banners);
        state.reviews.addAll(s.reviews);
        state.messages.addAll(s.messages);
        state.couponTemplates.addAll(s.couponTemplates);
        state.shopCoupons.addAll(s.shopCoupons);
        if (s.popup != null) {
            state.popup = s.popup;
        }
        if (s.version != null) {
            state.version = s.version;
        }
        if (s.settings != null) {
            state.settings = s.settings;
        }
        for (State.LeaveMsg m : s.messages) {
            State.Goods g = state.goods(m.goodsId);
            if (g != null) {
                g.messageCount++;
            }
        }
    }

    /** A small zip standing for the update APK (the download only needs bytes, a length and ranges). */
    private static byte[] makeApk() throws IOException {
        java.io.ByteArrayOutputStream bo = new java.io.ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(bo)) {
            z.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            byte[] filler = new byte[64 * 1024];
            new java.util.Random(7).nextBytes(filler);
            z.write("<manifest/>".getBytes(StandardCharsets.UTF_8));
            z.putNextEntry(new ZipEntry("classes.dex"));
            z.write(filler);
            z.closeEntry();
        }
        return bo.toByteArray();
    }

    byte[] image(String name) throws IOException {
        try (InputStream in = ShopServer.class.getResourceAsStream("/img/" + name)) {
            if (in != null) {
                return Req.readAll(in);
            }
        }
        if (dir != null) {
            File f = new File(new File(dir, "img"), name);
            if (f.isFile() && !name.contains("..")) {
                return Files.readAllBytes(f.toPath());
            }
        }
        return null;
    }
}
