package com.fennotra.afa.buyers.afa_buyers.moudle.home.seek;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.calrilor.pullrefreshview.view.NormalFooterView;
import com.fennotra.afa.buyers.afa_buyers.AppTestBase;
import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.GoodsDetailActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.GoodsDetailActivityTest;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.PurchaseActivity;
import com.fennotra.afa.buyers.afa_buyers.startpage.LoginActivity;
import com.fennotra.afa.buyers.afa_buyers.views.SearchView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.util.List;

import shopserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PlatInfoActivityTest extends AppTestBase {

    @Before
    public void freshSingletons() throws Exception {
        GoodsDetailActivityTest.resetSingletons();
    }

    /** Opens the shop as the goods detail's shop card does. */
    static PlatInfoActivity openShopOf(String goodsId) throws Exception {
        GoodsDetailActivity detail = GoodsDetailActivityTest.open(goodsId);
        detail.findViewById(R.id.plat_layout).performClick();
        Intent i = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(PlatInfoActivity.class.getName(), i.getComponent().getClassName());
        final PlatInfoActivity a = Robolectric.buildActivity(PlatInfoActivity.class, i).setup().get();
        final RecyclerView list = a.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter() != null && texts(a).contains("潮流女装批发"));
        settle();
        return a;
    }

    /** Copies of goods 101 in shop 1, older than the seeded ones. */
    static void addShopGoods(int n) {
        synchronized (server.state()) {
            State.Goods model = server.state().goods("101");
            for (int k = 0; k < n; k++) {
                State.Goods g = new State.Goods();
                g.id = String.valueOf(9000 + k);
                g.platId = "1";
                g.proName = "加款连衣裙" + k;
                g.proSn = "X" + k;
                g.cateId = model.cateId;
                g.mPrice = model.mPrice;
                g.iPrice = model.iPrice;
                g.album.addAll(model.album);
                g.pubTime = model.pubTime - 86400000L * (k + 1);
                server.state().goods.put(g.id, g);
            }
        }
    }

    @Test
    public void shopPageShowsItsGoodsAndTheNextPage() throws Exception {
        loginAsTestUser();
        addShopGoods(6);
        PlatInfoActivity a = openShopOf("101");
        List<String> t = texts(a);
        assertTrue(t.contains("本店新款每周上架,欢迎拿货"));
        assertTrue(t.contains("广东省广州市越秀区十三行新中国大厦A区101档"));
        assertTrue(t.contains("4 | 2条评价"));
        final RecyclerView list = a.findViewById(R.id.recycler_view);
        // The list holds a header row, the goods and a footer row; the shop has 13 goods on sale.
        assertEquals(12, list.getAdapter().getItemCount());

        list.scrollBy(0, 100000);
        waitFor(() -> list.getAdapter().getItemCount() == 15);
        list.scrollBy(0, 100000);
        settle();
        assertEquals(15, list.getAdapter().getItemCount());
        assertTrue(texts(a).contains("加款连衣裙5"));

        a.findViewById(R.id.introduce).performClick();
        Intent i = Shadows.shadowOf(a).getNextStartedActivity();
        ShopIntroduceActivity intro = Robolectric.buildActivity(ShopIntroduceActivity.class, i).setup().get();
        t = texts(intro);
        assertTrue(t.contains("50%"));
        assertTrue(t.contains("共2条评价"));
        assertTrue(t.contains("店主1"));
        assertTrue(t.contains("020-88880001"));
    }

    @Test
    public void callingFromTheShopNeedsLogin() throws Exception {
        PlatInfoActivity a = openShopOf("101");
        a.findViewById(R.id.call).performClick();
        settle();
        DialogFragment dialog = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("dialog");
        dialog.getDialog().findViewById(R.id.positive).performClick();
        Intent i = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), i.getComponent().getClassName());
        settle();
        synchronized (server.state()) {
            assertTrue(server.state().callCounts.isEmpty());
        }
    }
}
