// Replacement shop server (stand-in for the app's PHP shop API, test use only): controller "purchase" (api.md §8.14).
package shopserver;

final class PurchaseApi {
    private PurchaseApi() {
    }

    static void register(ShopServer s) {
        final State st = s.state();
        s.on("purchase/purchaseSwitch", r -> r.user() == null ? Reply.needLogin()
                : Reply.ok(Reply.obj("purchase_switch", st.settings.getOrDefault("purchase_switch", "open"))));
        s.on("purchase/purchaseImageUpload", r -> {
            if (r.user() == null) {
                return Reply.needLogin();
            }
            String p = Views.storeImage(st, r.param("imgString"));
            return p == null ? Reply.fail("201", "图片上传失败") : Reply.ok(Reply.obj("uploadPath", p, "purchaseImage", r.img(p)), "上传成功");
        });
        s.on("purchase/purchaseSave", r -> {
            State.User u = r.user();
            if (u == null) {
                return Reply.needLogin();
            }
            String text = r.param("content", "").trim();
            if (text.isEmpty()) {
                return Reply.fail("201", "请填写求购内容");
            }
            State.Purchase p = new State.Purchase();
            p.id = st.newId();
            p.userId = u.id;
            p.content = text;
            p.images = State.split(r.param("imageUrls"));
            p.createTime = State.now();
            st.purchases.add(p);
            return Reply.ok(null, "发布成功");
        });
    }
}
