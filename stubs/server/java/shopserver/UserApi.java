// Replacement shop server (stand-in for the app's PHP shop API, test use only): controller "user" (api.md §8.1)
// and the WeChat/QQ user-info stand-ins of §10.
package shopserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class UserApi {
    private UserApi() {
    }

    static Map<String, Object> session(Req r, State.User u) {
        String head = r.img(u.headimgUrl);
        return Reply.obj("token", u.token, "openid", u.id, "openId", u.id, "nickName", u.nickName, "headimgUrl", head,
                "headImgUrl", head, "imAccount", u.imAccount, "imPassword", u.imPassword, "createTime", u.createTime,
                "phone", u.phone);
    }

    static boolean codeOk(State st, String phone, String code) {
        return phone != null && code != null && !code.isEmpty() && code.equals(st.smsCodes.get(phone));
    }

    static void register(ShopServer s) {
        final State st = s.state();
        s.on("user/checkPoneIsRegister", r -> {
            String phone = r.param("phone", "").trim();
            if (phone.isEmpty()) {
                return Reply.fail("201", "手机号不能为空");
            }
            return st.userByPhone(phone) != null ? Reply.fail("202", "该手机号已注册") : Reply.ok(null, "该手机号未注册");
        });
        s.on("user/register", r -> {
            String phone = r.param("phone", "").trim();
            String pw = r.param("password", "");
            if (phone.isEmpty()) {
                return Reply.fail("201", "手机号不能为空");
            }
            if (st.userByPhone(phone) != null) {
                return Reply.fail("202", "该手机号已注册");
            }
            if (pw.length() < 8) {
                return Reply.fail("203", "密码至少8位");
            }
            if (!codeOk(st, phone, r.param("code"))) {
                return Reply.fail("204", "验证码错误");
            }
            st.smsCodes.remove(phone);
            State.User u = st.newUser(phone, pw, r.param("nickName"));
            String share = r.param("shareSn", "");
            for (State.User o : st.users.values()) {
                if (!share.isEmpty() && share.equals(o.shareSn) && o != u) {
                    u.referrer = o.id;
                }
            }
            st.login(u);
            Map<String, Object> d = session(r, u);
            d.put("couponActivityStatus", "0");
            d.put("couponActivityUrl", r.baseUrl() + "/index.php?d=site&c=activity&m=activityWeb_122");
            d.put("couponActivityTitle", "新人拿货券");
            return Reply.ok(d, "注册成功");
        });
        s.on("user/login", r -> {
            State.User u = st.userByPhone(r.param("phone", "").trim());
            if (u == null) {
                return Reply.fail("202", "账号不存在");
            }
            if (u.password == null || !u.password.equals(r.param("password"))) {
                return Reply.fail("201", "密码错误");
            }
            st.login(u);
            return Reply.ok(session(r, u), "登录成功");
        });
        s.on("user/forgetPassword", r -> {
            String phone = r.param("phone", "").trim();
            String pw = r.param("newPassword", "");
            if (phone.isEmpty()) {
                return Reply.fail("201", "手机号不能为空");
            }
            State.User u = st.userByPhone(phone);
            if (u == null) {
                return Reply.fail("206", "用户不存在");
            }
            if (pw.isEmpty()) {
                return Reply.fail("203", "新密码不能为空");
            }
            if (!codeOk(st, phone, r.param("code"))) {
                return Reply.fail("204", "验证码错误");
            }
            if (!pw.equals(r.param("rePassword")) || pw.length() < 8) {
                return Reply.fail("202", "两次密码不一致或少于8位");
            }
            st.smsCodes.remove(phone);
            u.password = pw;
            st.logout(u);
            return Reply.ok(null, "修改成功");
        });
        s.on("user/changePassword", r -> {
            State.User u = r.user();
            if (u == null) {
                return Reply.needLogin();
            }
            String pw = r.param("newPassword", "");
            if (u.password != null && !u.password.equals(r.param("oldPassword"))) {
                return Reply.fail("201", "原密码错误");
            }
            if (pw.length() < 8) {
                return Reply.fail("203", "密码至少8位");
            }
            if (!pw.equals(r.param("rePassword"))) {
                return Reply.fail("202", "两次密码不一致");
            }
            u.password = pw;
            st.logout(u);
            return Reply.ok(null, "修改成功");
        });
        s.on("user/checkOriginPassword", r -> {
            State.User u = r.user();
            if (u == null) {
                return Reply.needLogin();
            }
            return u.password != null && u.password.equals(r.param("password")) ? Reply.ok(null) : Reply.fail("201", "密码错误");
        });
        s.on("user/changePhone", r -> {
            State.User u = r.user();
            if (u == null) {
                return Reply.needLogin();
            }
            String phone = r.param("newPhone", "").trim();
            if (u.password != null && !u.password.equals(r.param("oldPassword"))) {
                return Reply.fail("201", "密码错误");
            }
            if (phone.isEmpty() || st.userByPhone(phone) != null) {
                return Reply.fail("202", "该手机号不可用");
            }
            if (!codeOk(st, phone, r.param("code"))) {
                return Reply.fail("204", "验证码错误");
            }
            st.smsCodes.remove(phone);
            u.phone = phone;
            st.logout(u);
            return Reply.ok(null, "修改成功");
        });
        s.on("user/updateHeadImageAndNickName", r -> {
            State.User u = r.user();
            if (u == null) {
                return Reply.needLogin();
            }
            String head = r.param("headImgUrl", "");
            String nick = r.param("nickName", "").trim();
            if (!head.isEmpty()) {
                String b = r.baseUrl() + "/";
                u.headimgUrl = head.startsWith(b) ? head.substring(b.length()) : head;
            }
            if (!nick.isEmpty()) {
                u.nickName = nick;
            }
            return Reply.ok(Reply.obj("nickName", u.nickName, "headimgUrl", r.img(u.headimgUrl)), "修改成功");
        });
        s.on("user/logout", r -> {
            State.User u = r.user();
            if (u == null) {
                return Reply.needLogin();
            }
            st.logout(u);
            return Reply.ok(null, "已退出");
        });
        s.on("user/checkToken", r -> r.user() == null ? Reply.needLogin() : Reply.ok(null));
        s.on("user/getWxOpenId", r -> {
            // A WeChat sign-in code is good once, as WeChat's own exchange takes it.
            String oid = st.wxCodes.remove(r.param("code", ""));
            if (oid == null) {
                return Reply.fail("201", "微信授权码无效");
            }
            return Reply.ok(Reply.obj("openId", oid, "token", UUID.randomUUID().toString().replace("-", "")));
        });
        s.on("user/openIdIsRegister", r -> {
            String oid = r.param("openId", "");
            boolean qq = "qq".equals(r.param("type"));
            for (State.User u : st.users.values()) {
                if (!oid.isEmpty() && oid.equals(qq ? u.qqOpenId : u.wxOpenId)) {
                    st.login(u);
                    return Reply.ok(session(r, u), "登录成功");
                }
            }
            return Reply.fail("201", "未绑定手机号");
        });
        s.on("user/openIdRegister", r -> {
            String phone = r.param("phone", "").trim();
            String oid = r.param("openId", "");
            if (phone.isEmpty() || oid.isEmpty()) {
                return Reply.fail("201", "参数错误");
            }
            if (!codeOk(st, phone, r.param("code"))) {
                return Reply.fail("204", "验证码错误");
            }
            st.smsCodes.remove(phone);
            State.User u = st.userByPhone(phone);
            if (u == null) {
                u = st.newUser(phone, null, r.param("nickName"));
                if (!r.param("headImgUrl", "").isEmpty()) {
                    u.headimgUrl = r.param("headImgUrl");
                }
            }
            if ("qq".equals(r.param("type"))) {
                u.qqOpenId = oid;
            } else {
                u.wxOpenId = oid;
            }
            st.login(u);
            return Reply.ok(session(r, u), "绑定成功");
        });
        s.on("user/getGoodsViewLog", r -> {
            State.User u = r.user();
            if (u == null) {
                return Reply.needLogin();
            }
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            List<Object> rows = new ArrayList<Object>();
            for (State.Footprint f : st.footprints) {
                State.Goods g = st.goods(f.goodsId);
                if (f.userId.equals(u.id) && g != null) {
                    rows.add(Reply.obj("phone", u.phone, "goodsId", g.id, "thumb", Views.thumb(r, g), "proName", g.proName,
                            "groupDate", today.equals(f.day) ? "今天" : f.day, "goodsIsShow", "2".equals(g.status) ? "0" : "1",
                            "share_url", r.baseUrl() + "/index.php?d=site&c=goods&m=detail&goodsId=" + g.id,
                            "platName", st.shop(g.platId).platName, "fixedPrice", Views.range(g)));
                }
            }
            Reply p = Reply.page(rows, r.intParam("page", 1));
            @SuppressWarnings("unchecked")
            List<Object> data = (List<Object>) p.env.get("data");
            if (!data.isEmpty()) {
                data.add(Reply.obj("phone", "", "goodsId", "", "thumb", "", "proName", "",
                        "groupDate", "", "goodsIsShow", "0", "share_url", "", "platName", "",
                        "fixedPrice", Reply.obj("min", "0", "max", "0"))); // the app skips the last element
            }
            return p;
        });
        // §10 stand-ins: third-party profile answers (no envelope)
        s.onPath("/sns/userinfo", r -> Reply.json(Reply.obj("openid", r.param("openid", ""), "nickname", "微信用户",
                "sex", 1, "headimgurl", r.img("avatar.png"), "unionid", r.param("openid", ""))));
        // QQ's real get_user_info returns the profile of the user whose access token is sent; this
        // stub reads no request parameter and always answers with the same fixed nickname, gender
        // and avatar.
        s.onPath("/user/get_user_info", r -> Reply.json(Reply.obj("ret", 0, "msg", "", "nickname", "QQ用户", "gender", "男",
                "figureurl_qq_1", r.img("avatar.png"), "figureurl_qq_2", r.img("avatar.png"))));
    }
}
