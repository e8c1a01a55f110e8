/*
 * Hosts a tabbed pager under a goods detail. It reads the GoodsDetail from its arguments, builds a
 * list of child fragments with matching tab titles, and hands both to a pager adapter joined to a
 * tab strip. The WrapContentViewPager's height is refitted to the visible child's view: through
 * setPrimaryItem on entry, and through onPageSelected once the user has scrolled. The
 * isFirstMeasure flag, shared by the fragment and its inner adapter, decides which path does the
 * measuring. initialize must fill mFragments and mTitles before processLogic builds the adapter
 * that reads them.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import butterknife.Bind;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.base.BaseFragment;
import com.fennotra.afa.buyers.afa_buyers.http.entities.GoodsDetail;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.adapter.RestoreFragmentPagerAdapter;
import com.fennotra.afa.buyers.afa_buyers.views.PagerSlidingTabStrip;
import com.fennotra.afa.buyers.afa_buyers.views.WrapContentViewPager;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailMoreFragment extends BaseFragment implements ViewPager.OnPageChangeListener {
    private GoodsDetail mGoodsDetail;
    @Bind(R.id.pager)
    WrapContentViewPager mPager;
    @Bind(R.id.indicator)
    PagerSlidingTabStrip mIndicator;
    private List<Fragment> mFragments;
    private String[] mTitles;
    private GoodsDetailMorePagerAdapter mFragmentAdapter;
    private boolean isFirstMeasure = true;

    /**
     * Passes the detail through the argument Bundle under the key "goods_detail", the same key
     * that getExtra reads back.
     */
    public static GoodsDetailMoreFragment getInstance(GoodsDetail goodsDetail) {
        GoodsDetailMoreFragment fragment = new GoodsDetailMoreFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("goods_detail", goodsDetail);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void getExtra(@NonNull Bundle bundle) {
        mGoodsDetail = bundle.getParcelable("goods_detail");
    }

    @Override
    protected void loadLayout() {
        setContentView(R.layout.fragment_more_goods_detail);
    }

    @Override
    protected void initialize() {
        mFragments = new ArrayList<>(); //fragment容器
        Fragment picFragment = GoodsDetailPicFragment.getInstance(mGoodsDetail);
        Fragment paramsFragment = GoodsDetailParamsFragment.getInstance(mGoodsDetail);
        // With no detail, mFragments stays empty and mTitles stays null, so the adapter reports
        // zero pages.
        if (mGoodsDetail != null) {
            String proDetailStatus = mGoodsDetail.getProDetailStatus();
            boolean isShowPic = "1".equals(proDetailStatus); //商品的详细图片是否显示
            // Status "1" gives two tabs, pictures then parameters; any other value, or null, gives
            // only the parameters tab. Each title array must have as many entries as the pages
            // added here, because getPageTitle indexes it by position.
            if (isShowPic) {
                mFragments.add(picFragment);
                mFragments.add(paramsFragment);
                mTitles = getResources().getStringArray(R.array.goods_detail_more);
            } else {
                mFragments.add(paramsFragment);
                mTitles = getResources().getStringArray(R.array.goods_detail_not_picture);
            }
        }
    }

    @Override
    protected void processLogic() {
        mFragmentAdapter = new GoodsDetailMorePagerAdapter(getChildFragmentManager());
        mPager.setAdapter(mFragmentAdapter);//将viewPager和fragment绑定
        mIndicator.setOnPageChangeListener(this);//将滑动动画显示和viewPager绑定
        // The pager gets its adapter before the strip is attached to it, and page callbacks are
        // registered on the strip rather than on the pager.
        mIndicator.setViewPager(mPager);
    }

    /**
     * Any scroll clears isFirstMeasure for good; from then on only onPageSelected refits the
     * height.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        //滑动后不再在setPrimaryItem中测量高度
        isFirstMeasure = false;
    }

    @Override
    public void onPageSelected(int position) {
        measureFragmentHeight();
    }

    /**
     * Looks up the current page's fragment through the adapter, which returns the instance held in
     * mFragments, and fits the pager to its view. This is skipped while that fragment has no view
     * yet.
     */
    private void measureFragmentHeight() {
        //根据fragment的实际高度重新测试viewPager的高度
        Fragment currentFragment = mFragmentAdapter.getItem(mPager.getCurrentItem());
        if (currentFragment != null && currentFragment.getView() != null) {
            mPager.measureCurrentView(currentFragment.getView());
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private final class GoodsDetailMorePagerAdapter extends RestoreFragmentPagerAdapter {

        public GoodsDetailMorePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        /**
         * Runs on each primary-page update. While isFirstMeasure is true it fits the pager to the
         * page being shown, which covers the first display before any scroll.
         */
        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);

            if (isFirstMeasure) {
                //进入fragment进行第一次自适应高度
                Fragment fragment = (Fragment) object;
                WrapContentViewPager contentViewPager = (WrapContentViewPager) container;
                if (fragment != null && fragment.getView() != null) {
                    contentViewPager.measureCurrentView(fragment.getView());
                }
            }
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }
    }
}
