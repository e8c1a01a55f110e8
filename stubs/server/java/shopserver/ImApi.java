// Replacement shop server (stand-in for the app's PHP shop API, test use only): controller "im" (api.md §8.13)
// and the chat voice upload at /api/common/upload_audio_files (§5).
package shopserver;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

final class ImApi {
    private ImApi() {
    }

    static State.Shop byKf(State st, String kf) {
        for (State.Shop p : st.shops.values()) {
            if (p.imAccount.equals(kf)) {
                return p;
            }
        }
        return null;
    }

    static void register(ShopServer s) {
        final State st = s.state();
        s.on("im/getplatImInfo", r -> {
            State.Shop p = st.shop(r.param("platId"));
            return p == null ? Reply.fail("201", "店铺不存在")
                    : Reply.ok(Reply.obj("platName", p.platName, "kfAccount", p.imAccount, "logo", r.img(p.platLogo)));
        });
        s.on("im/getKfPlatId", r -> {
            State.Shop p = byKf(st, r.param("kfAccount", "").trim());
            return p == null ? Reply.fail("201", "客服不存在") : Reply.ok(Reply.obj("platId", p.platId));
        });
        s.on("im/getKfInfoList", r -> {
            List<Object> l = new ArrayList<Object>();
            for (String kf : new LinkedHashSet<String>(State.split(r.param("kfAccounts")))) {
                State.Shop p = byKf(st, kf);
                if (p != null) {
                    l.add(Reply.obj("account", kf, "logo", r.img(p.platLogo), "nickName", p.platName));
                    continue;
                }
                for (State.User u : st.users.values()) {
                    if (kf.equals(u.imAccount)) {
                        l.add(Reply.obj("account", kf, "logo", r.img(u.headimgUrl), "nickName", u.nickName));
                    }
                }
            }
            return Reply.ok(l);
        });
        s.on("im/privateChat", r -> {
            State.User u = r.user();
            if (u == null) {
                return Reply.needLogin();
            }
            State.Chat c = new State.Chat();
            c.userId = u.id;
            c.kfAccount = r.param("kfAccount", "");
            c.message = r.param("message", "");
            c.type = r.param("type", "text");
            c.voiceLen = r.param("voiceLen", "");
            c.createTime = State.now();
            st.chats.add(c);
            return Reply.ok(null);
        });
        s.onPath("/api/common/upload_audio_files", r -> {
            if (r.user() == null) {
                return Reply.needLogin();
            }
            byte[] f = r.file("uploadfile");
            if (f == null || f.length == 0) {
                return Reply.fail("201", "上传失败");
            }
            return Reply.ok(Reply.obj("audio", r.img(st.store(f, "amr"))), "上传成功");
        });
    }
}
