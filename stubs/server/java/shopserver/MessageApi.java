// Replacement shop server (stand-in for the app's PHP shop API, test use only): controller "message" (api.md §8.12).
package shopserver;

import java.util.ArrayList;
import java.util.List;

final class MessageApi {
    private MessageApi() {
    }

    static void register(ShopServer s) {
        final State st = s.state();
        s.on("message/getGoodsMessage", r -> {
            String id = r.param("goodsId", "").trim();
            List<Object> l = new ArrayList<Object>();
            for (State.LeaveMsg m : st.messages) {
                if (m.goodsId.equals(id)) {
                    l.add(Views.leaveMsg(r, m));
                }
            }
            return Reply.page(l, r.intParam("page", 1));
        });
        s.on("message/setGoodsMessage", r -> {
            State.User u = r.user();
            if (u == null) {
                return Reply.needLogin();
            }
            State.Goods g = st.goods(r.param("goodsId"));
            String text = r.param("message", "").trim();
            if (g == null) {
                return Reply.fail("201", "未找到相关商品");
            }
            if (text.isEmpty()) {
                return Reply.fail("202", "留言内容不能为空");
            }
            State.LeaveMsg m = new State.LeaveMsg();
            m.id = st.newId();
            m.goodsId = g.id;
            m.userId = u.id;
            m.nickName = u.nickName;
            m.headImgUrl = u.headimgUrl;
            m.message = text;
            m.createTime = State.now();
            st.messages.add(0, m);
            g.messageCount++;
            return Reply.ok(null, "留言成功");
        });
    }
}
