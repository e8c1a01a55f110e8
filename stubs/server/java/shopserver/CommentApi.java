// Replacement shop server (stand-in for the app's PHP shop API, test use only): controller "comment" (api.md §8.11).
package shopserver;

import java.util.ArrayList;
import java.util.List;

final class CommentApi {
    private CommentApi() {
    }

    static int clamp(Req r, String name) {
        return Math.max(1, Math.min(5, r.intParam(name, 5)));
    }

    static void register(ShopServer s) {
        final State st = s.state();
        s.on("comment/commentList", r -> {
            String plat = r.param("platId", "").trim();
            String ctype = r.param("ctype", "all");
            int good = 0, common = 0, bad = 0, img = 0, n = 0, pm = 0, sq = 0, ds = 0;
            List<Object> rows = new ArrayList<Object>();
            for (int i = st.reviews.size() - 1; i >= 0; i--) {
                State.Review v = st.reviews.get(i);
                if (!v.platId.equals(plat)) {
                    continue;
                }
                n++;
                good += "good".equals(v.overallExp) ? 1 : 0;
                common += "commonly".equals(v.overallExp) ? 1 : 0;
                bad += "bad".equals(v.overallExp) ? 1 : 0;
                img += v.proShot.isEmpty() ? 0 : 1;
                pm += v.proMatch;
                sq += v.serviceQuality;
                ds += v.deliverySpeed;
                if ("all".equals(ctype) || ctype.equals(v.overallExp) || "image".equals(ctype) && !v.proShot.isEmpty()) {
                    State.User u = st.users.get(v.userId);
                    List<String> shots = new ArrayList<String>();
                    for (String p : v.proShot) {
                        shots.add(r.img(p));
                    }
                    rows.add(Reply.obj("headimgUrl", r.img(u == null ? "avatar.png" : u.headimgUrl),
                            "nickname", u == null ? "匿名" : u.nickName, "comment", v.comment, "createTime", v.createTime,
                            "star", String.valueOf(Math.round((v.proMatch + v.serviceQuality + v.deliverySpeed) / 3f)),
                            "proSThumbShot", shots, "proShot", shots));
                }
            }
            Reply p = Reply.page(rows, r.intParam("page", 1));
            return p.put("page_num", p.env.get("total_page")).put("total", String.valueOf(n))
                    .put("goodtotal", String.valueOf(good)).put("commonlyTotal", String.valueOf(common))
                    .put("badTotal", String.valueOf(bad)).put("haveImgTotal", String.valueOf(img))
                    .put("proMatchAvg", avg(pm, n)).put("serviceQuality", avg(sq, n)).put("deliverySpeedAvg", avg(ds, n))
                    .put("goodPriv", String.valueOf(n == 0 ? 100 : good * 100 / n));
        });
        s.on("comment/commentImageUpload", r -> {
            if (r.user() == null) {
                return Reply.needLogin();
            }
            String p = Views.storeImage(st, r.param("imgString"));
            return p == null ? Reply.fail("201", "图片上传失败") : Reply.ok(Reply.obj("uploadPath", p, "uploadPath_url", r.img(p)), "上传成功");
        });
        s.on("comment/evalOrder", r -> {
            State.User u = r.user();
            if (u == null) {
                return Reply.needLogin();
            }
            String plat = st.orders.markCommented(u.id, r.param("orderId", "").trim());
            if (plat == null) {
                return Reply.fail("201", "订单不存在或不可评价");
            }
            State.Review v = new State.Review();
            v.id = st.newId();
            v.userId = u.id;
            v.platId = plat;
            v.orderId = r.param("orderId").trim();
            v.comment = r.param("comment", "");
            v.overallExp = r.param("overallExp", "good");
            v.proShot = State.split(r.param("proShot"));
            v.proMatch = clamp(r, "proMatch");
            v.serviceQuality = clamp(r, "serviceQuality");
            v.deliverySpeed = clamp(r, "deliverySpeed");
            v.createTime = State.now();
            st.reviews.add(v);
            return Reply.ok(null, "评价成功");
        });
    }

    static String avg(int sum, int n) {
        return n == 0 ? "5.0" : String.format("%.1f", sum / (double) n);
    }
}
