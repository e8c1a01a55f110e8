// Replacement shop server (stand-in for the app's PHP shop API, test use only): placeholder images (/img/), stored uploads
// (/upload/) and the update APK (/apk/ or any *.apk path; Content-Length and Range/206).
package shopserver;

import java.util.Arrays;

final class StaticFiles {
    private StaticFiles() {
    }

    static String type(String name) {
        String n = name.toLowerCase();
        return n.endsWith(".png") ? "image/png" : n.endsWith(".gif") ? "image/gif" : n.endsWith(".amr") ? "audio/amr"
                : n.endsWith(".apk") ? "application/vnd.android.package-archive" : "image/jpeg";
    }

    static Reply bytes(Req r, byte[] b, String type) {
        String range = r.header("Range");
        if (range != null && range.startsWith("bytes=") && !range.contains(",")) {
            String[] p = range.substring(6).split("-", -1);
            long from, to;
            try {
                if (p[0].isEmpty()) {
                    from = Math.max(0, b.length - Long.parseLong(p[1]));
                    to = b.length - 1;
                } else {
                    from = Long.parseLong(p[0]);
                    to = p[1].isEmpty() ? b.length - 1 : Math.min(b.length - 1, Long.parseLong(p[1]));
                }
            } catch (NumberFormatException e) {
                from = 0;
                to = b.length - 1;
            }
            if (from >= b.length || from > to) {
                return Reply.raw(416, type, new byte[0]).header("Content-Range", "bytes */" + b.length);
            }
            return Reply.raw(206, type, Arrays.copyOfRange(b, (int) from, (int) to + 1))
                    .header("Content-Range", "bytes " + from + "-" + to + "/" + b.length).header("Accept-Ranges", "bytes");
        }
        // A Range header with several comma-separated ranges, or one not starting with bytes=,
        // ends up here and gets the whole body with 200; HTTP lets a server ignore Range this way,
        // while a server that supports several ranges would answer 206 with a multipart/byteranges
        // body.
        return Reply.raw(200, type, b).header("Accept-Ranges", "bytes");
    }

    static void register(final ShopServer s) {
        final State st = s.state();
        s.onPath("/img/", r -> {
            byte[] b = s.image(r.path.substring(5));
            return bytes(r, b != null ? b : s.image("gray.png"), "image/png");
        });
        s.onPath("/upload/", r -> {
            String key = r.path.substring(1);
            byte[] b = st.uploads.get(key);
            return b == null ? Reply.raw(404, "text/plain", new byte[0]) : bytes(r, b, type(key));
        });
        s.onPath("/apk/", r -> bytes(r, st.apk, type(".apk")));
    }
}
