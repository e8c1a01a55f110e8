// RESTORED by helper j11 (decompiled from the last compiled class) after j11's script deleted this file by accident at 15:01; compare with your own copy, reformat or replace.
package com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import com.fennotra.afa.buyers.afa_buyers.AppTestBase;
import com.fennotra.afa.buyers.afa_buyers.http.entities.HomeLoopImage;
import com.fennotra.afa.buyers.afa_buyers.http.entities.TodayGoods;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.HomeActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.GoodsDetailActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.HomeFragment;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.adapter.ImagePagerAdapter;
import java.util.ArrayList;
import java.util.List;
import org.junit.Assert;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;
import shopserver.State;

public class HomeFragmentTest
extends AppTestBase {
    @Test
    public void feedShowsBannerAndGoodsAndLoadsNextPage() throws Exception {
        ShadowLog.stream = System.out;
        HomeActivity home = (HomeActivity)Robolectric.buildActivity(HomeActivity.class).setup().get();
        HomeFragment f = HomeFragmentTest.homeFragment(home);
        ListView list = HomeFragmentTest.currentList(f);
        HomeFragmentTest.waitFor(() -> HomeFragmentTest.goodsIn(list).size() == 10);
        List<String> expected = HomeFragmentTest.womenNewestFirst();
        Assert.assertEquals(expected.subList(0, 10), HomeFragmentTest.goodsIn(list));
        Assert.assertTrue(HomeFragmentTest.texts(list).contains(HomeFragmentTest.server.state().goods.get((Object)expected.get((int)0)).proName));
        ViewPager banner = (ViewPager)f.getView().findViewById(2131623986);
        List loop = ((ImagePagerAdapter)banner.getAdapter()).getList();
        Assert.assertEquals(HomeFragmentTest.server.state().banners.size(), loop.size());
        Assert.assertEquals("101", ((HomeLoopImage)loop.get(0)).getId());
        HomeFragmentTest.shownPage(banner).performClick();
        Intent goods = Shadows.shadowOf((Activity)home).getNextStartedActivity();
        Assert.assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        Assert.assertEquals("101", goods.getStringExtra("goods_id"));
        list.setSelection(list.getCount() - 1);
        HomeFragmentTest.waitFor(() -> HomeFragmentTest.goodsIn(list).size() == expected.size());
        Assert.assertEquals(expected, HomeFragmentTest.goodsIn(list));
    }

    static HomeFragment homeFragment(HomeActivity home) throws Exception {
        HomeFragmentTest.settle();
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (!(f instanceof HomeFragment)) continue;
            return (HomeFragment)f;
        }
        throw new AssertionError((Object)"no home fragment");
    }

    static ListView currentList(HomeFragment f) {
        ViewPager pager = (ViewPager)f.getView().findViewById(2131624571);
        for (Fragment page : f.getChildFragmentManager().getFragments()) {
            if (!page.getUserVisibleHint() || page.getView() == null || page.getArguments() == null || page.getArguments().getInt("tab_position") != pager.getCurrentItem()) continue;
            return (ListView)page.getView().findViewById(2131624253);
        }
        throw new AssertionError((Object)"no current page");
    }

    static List<String> goodsIn(ListView list) {
        ArrayList<String> ids = new ArrayList<String>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); ++i) {
            Object o = list.getAdapter().getItem(i);
            if (!(o instanceof TodayGoods)) continue;
            ids.add(((TodayGoods)o).getId());
        }
        return ids;
    }

    static View shownPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); ++i) {
            View child = pager.getChildAt(i);
            if (child.getLeft() != pager.getScrollX()) continue;
            return child;
        }
        throw new AssertionError((Object)"no page shown");
    }

    /*
     * WARNING - Removed try catching itself - possible behaviour change.
     */
    private static List<String> womenNewestFirst() {
        ArrayList<State.Goods> l = new ArrayList<State.Goods>();
        State state = server.state();
        synchronized (state) {
            for (State.Goods g : HomeFragmentTest.server.state().goods.values()) {
                if ("2".equals(g.status) || !"1".equals(HomeFragmentTest.server.state().categories.get((Object)g.cateId).sex)) continue;
                l.add(g);
            }
        }
        l.sort((a, b) -> Long.compare(b.pubTime, a.pubTime));
        ArrayList<String> ids = new ArrayList<String>();
        for (State.Goods g : l) {
            ids.add(g.id);
        }
        return ids;
    }
}
