// Replacement shop server (stand-in for the kuaidi100 courier tracking service the app calls, api.md §10): answers
// POST /autonumber/autoComNum (text = tracking number) and POST /query (type = company code, postid = number) from the
// shipments this server made for orders (OrderState.ship). Bodies are kuaidi100's own JSON, without the shop envelope.
package shopserver;

import java.util.ArrayList;
import java.util.List;

final class KuaidiApi {
    private KuaidiApi() {
    }

    static void register(ShopServer s) {
        final OrderState os = s.state().orders;

        s.onPath("/autonumber/autoComNum", r -> {
            String num = r.param("text", "").trim();
            OrderState.Shipment sh = os.shipment(num);
            List<Object> auto = new ArrayList<Object>();
            if (sh != null) {
                auto.add(Reply.obj("comCode", sh.comCode, "id", "", "noCount", 1, "noPre", num.substring(0, Math.min(4, num.length())),
                        "startTime", ""));
            }
            return Reply.json(Reply.obj("comCode", sh == null ? "" : sh.comCode, "num", num, "auto", auto));
        });

        s.onPath("/query", r -> {
            String num = r.param("postid", "").trim(), com = r.param("type", "").trim();
            OrderState.Shipment sh = os.shipment(num);
            if (sh == null || !sh.comCode.equals(com)) {
                return Reply.json(Reply.obj("message", "快递公司参数异常:单号不存在或者已经过期", "nu", num, "code", num,
                        "ischeck", "0", "com", com, "status", "201", "state", "0", "data", new ArrayList<Object>()));
            }
            return Reply.json(Reply.obj("message", "ok", "nu", num, "code", num, "ischeck", sh.signed ? "1" : "0",
                    "condition", "F00", "com", com, "status", "200", "state", sh.signed ? "3" : "0", "data", sh.path));
        });
    }
}
