// Replacement shop server (stand-in for the app's PHP shop API, test use only): controller "category", the user's purchase
// "DNA" of preferred categories and price tiers (api.md §8.15).
package shopserver;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class CategoryApi {
    private CategoryApi() {
    }

    static String id(State st, String given) {
        return given == null || given.isEmpty() || "0".equals(given) ? st.newId() : given;
    }

    static State.DnaCat rec(State.Dna d, String id) {
        for (State.DnaCat c : d.cats) {
            if (id != null && !id.isEmpty() && id.equals(c.id)) {
                return c;
            }
        }
        return null;
    }

    static State.DnaCat sys(State.Dna d, String sId, boolean parent) {
        for (State.DnaCat c : d.cats) {
            if ("1".equals(c.isSystem) && c.parent == parent && sId.equals(c.sId)) {
                return c;
            }
        }
        return null;
    }

    static void register(ShopServer s) {
        final State st = s.state();
        s.on("category/isUseDNA", r -> {
            State.User u = r.user();
            if (u == null) {
                return Reply.needLogin();
            }
            return Reply.ok(Reply.obj("isUseDNA", st.settings.getOrDefault("isUseDNA", "open"),
                    "fennotra_dna_swith", st.dna(u.id).closed ? "close" : "open"));
        });
        s.on("category/getUserAllParentCategory", r -> {
            State.User u = r.user();
            if (u == null) {
                return Reply.needLogin();
            }
            State.Dna d = st.dna(u.id);
            List<Object> l = new ArrayList<Object>();
            for (State.Category c : st.categories.values()) {
                if ("0".equals(c.parentId)) {
                    State.DnaCat x = sys(d, c.id, true);
                    l.add(Reply.obj("sId", c.id, "id", x == null ? "" : x.id, "name", c.name,
                            "isSelect", x == null ? "0" : x.isSelect, "parentId", "0", "isSystem", "1"));
                }
            }
            for (State.DnaCat x : d.cats) {
                if (x.parent && "0".equals(x.isSystem)) {
                    l.add(Reply.obj("sId", "", "id", x.id, "name", x.name, "isSelect", x.isSelect, "parentId", "0", "isSystem", "0"));
                }
            }
            return Reply.ok(l);
        });
        s.on("category/getAllChildCategory", r -> {
            State.User u = r.user();
            if (u == null) {
                return Reply.needLogin();
            }
            State.Dna d = st.dna(u.id);
            String cId = r.param("cId", "").trim();
            State.DnaCat p = rec(d, cId);
            Set<String> sysParents = new HashSet<String>();
            if (p != null && "1".equals(p.isSystem)) {
                sysParents.add(p.sId);
            } else if (p == null && st.categories.containsKey(cId)) {
                sysParents.add(cId);
            } else if (p == null) {
                for (State.DnaCat x : d.cats) {
                    if (x.parent && "1".equals(x.isSystem) && "1".equals(x.isSelect)) {
                        sysParents.add(x.sId);
                    }
                }
                if (sysParents.isEmpty()) {
                    sysParents.addAll(st.categories.keySet());
                }
            }
            List<Object> l = new ArrayList<Object>();
            for (State.Category c : st.categories.values()) {
                if (!"0".equals(c.parentId) && sysParents.contains(c.parentId)) {
                    State.DnaCat x = sys(d, c.id, false);
                    l.add(Reply.obj("sId", c.id, "id", x == null ? "" : x.id, "name", c.name,
                            "isSelect", x == null ? "0" : x.isSelect, "parentId", c.parentId, "isSystem", "1"));
                }
            }
            for (State.DnaCat x : d.cats) {
                if (!x.parent && "0".equals(x.isSystem) && (x.parentId.equals(cId) || p != null && x.parentId.equals(p.sId))) {
                    l.add(Reply.obj("sId", "", "id", x.id, "name", x.name, "isSelect", x.isSelect, "parentId", x.parentId, "isSystem", "0"));
                }
            }
            return Reply.ok(l);
        });
        s.on("category/replaceCategory", r -> {
            State.User u = r.user();
            if (u == null) {
                return Reply.needLogin();
            }
            State.Dna d = st.dna(u.id);
            String sysFlag = "1".equals(r.param("isSystem")) ? "1" : "0";
            boolean parent = "1".equals(r.param("isParent"));
            List<State.DnaCat> add = new ArrayList<State.DnaCat>();
            for (String item : State.split(r.param("cIds"))) {
                String[] f = item.split("\\|", -1);
                State.DnaCat c = new State.DnaCat();
                int o = "1".equals(sysFlag) ? 1 : 0;
                if (f.length < 4 + o) {
                    return Reply.fail("201", "参数错误");
                }
                c.sId = o == 1 ? f[0].trim() : "";
                c.id = id(st, f[o].trim());
                c.name = f[o + 1].trim();
                c.isSelect = "1".equals(f[o + 2].trim()) ? "1" : "0";
                c.parentId = parent ? "0" : f[o + 3].trim();
                // a custom child typed under a system parent comes with sId "0": it is the user's own
                c.isSystem = o == 1 && (c.sId.isEmpty() || "0".equals(c.sId)) ? "0" : sysFlag;
                c.parent = parent;
                if (o == 1 && c.name.isEmpty() && st.categories.containsKey(c.sId)) {
                    c.name = st.categories.get(c.sId).name;
                }
                add.add(c);
            }
            Set<String> parents = new HashSet<String>();
            for (State.DnaCat c : add) {
                parents.add(c.parentId);
            }
            // the parent page sends the one chosen parent (the others turn unchosen); the child page sends
            // every chosen child of its parent
            for (State.DnaCat x : d.cats) {
                if (parent && x.parent) {
                    x.isSelect = "0";
                }
            }
            d.cats.removeIf(x -> x.parent == parent && (parent ? sysFlag.equals(x.isSystem) : parents.contains(x.parentId)));
            d.cats.addAll(add);
            return Reply.ok(null, "保存成功");
        });
        s.on("category/selectAllPriceCategory", r -> {
            State.User u = r.user();
            if (u == null) {
                return Reply.needLogin();
            }
            State.Dna d = st.dna(u.id);
            String rel = r.param("relationId", "").trim();
            State.DnaCat p = rec(d, rel);
            String relSys = p != null ? p.sId : rel;
            List<Object> l = new ArrayList<Object>();
            for (State.PriceBand b : st.priceBands) {
                if ("0".equals(b.parentId) || b.parentId.equals(relSys)) {
                    String sel = "0";
                    for (State.DnaPrice x : d.prices) {
                        if ("1".equals(x.isSystem) && rel.equals(x.relationId) && b.id.equals(x.cid)) {
                            sel = x.isSelect;
                        }
                    }
                    l.add(Reply.obj("id", b.id, "min", b.min, "max", b.max, "isSelect", sel, "isSystem", "1", "parentId", rel));
                }
            }
            for (State.DnaPrice x : d.prices) {
                if ("0".equals(x.isSystem) && rel.equals(x.relationId)) {
                    l.add(Reply.obj("id", x.id, "min", x.min, "max", x.max, "isSelect", x.isSelect, "isSystem", "0", "parentId", rel));
                }
            }
            return Reply.ok(l);
        });
        s.on("category/replacePriceCategory", r -> {
            State.User u = r.user();
            if (u == null) {
                return Reply.needLogin();
            }
            State.Dna d = st.dna(u.id);
            String rel = r.param("relationId", "").trim();
            List<State.DnaPrice> add = new ArrayList<State.DnaPrice>();
            for (String item : State.split(r.param("priceCat"))) {
                String[] f = item.split("\\|", -1);
                if (f.length < 4) {
                    return Reply.fail("201", "参数错误");
                }
                State.DnaPrice x = new State.DnaPrice();
                x.isSystem = f.length >= 5 ? "1" : "0";
                x.id = f.length >= 5 ? st.newId() : id(st, f[0].trim());
                x.cid = f.length >= 5 ? f[0].trim() : "";
                try {
                    x.min = String.valueOf(Integer.parseInt(f[1].trim().isEmpty() ? "0" : f[1].trim()));
                    x.max = String.valueOf(Integer.parseInt(f[2].trim().isEmpty() ? "0" : f[2].trim()));
                } catch (NumberFormatException e) {
                    return Reply.fail("202", "价格必须是整数");
                }
                x.isSelect = "1".equals(f[3].trim()) ? "1" : "0";
                x.parentId = f.length >= 5 ? f[4].trim() : rel;
                x.relationId = rel;
                add.add(x);
            }
            d.prices.removeIf(x -> rel.equals(x.relationId));
            d.prices.addAll(add);
            return Reply.ok(null, "保存成功");
        });
        s.on("category/deletePriceCategory", r -> {
            State.User u = r.user();
            if (u == null) {
                return Reply.needLogin();
            }
            List<String> ids = State.split(r.param("cId"));
            boolean any = st.dna(u.id).prices.removeIf(x -> "0".equals(x.isSystem) && ids.contains(x.id));
            return any ? Reply.ok(null, "删除成功") : Reply.fail("201", "价格区间不存在");
        });
        s.on("category/closeDNA", r -> {
            State.User u = r.user();
            if (u == null) {
                return Reply.needLogin();
            }
            st.dna(u.id).closed = true;
            return Reply.ok(null, "您的采购DNA已经生成");
        });
    }
}
