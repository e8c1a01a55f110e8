/*
 * Hosts a two-tab home screen. initialize builds the page list, a HomeFragment then a
 * GoodsAttentionFragment, and reads the tab titles from a string array. processLogic wraps that
 * list in a pager adapter on the child fragment manager and hands the pager to the tab strip. Page
 * i is titled mTabTitles[i], so the list and the array must stay index-aligned. The scan button
 * opens the scanner activity, and setCurrentItem lets callers switch tabs.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import butterknife.Bind;
import butterknife.OnClick;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.base.BaseFragment;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.adapter.RestoreFragmentPagerAdapter;
import com.fennotra.afa.buyers.afa_buyers.moudle.scanpay.SimpleScannerActivity;
import com.fennotra.afa.buyers.afa_buyers.views.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class NewStyleFragment extends BaseFragment {

    private List<Fragment> mFragmentList;

    private String[] mTabTitles;

    @Bind(R.id.indicator)
    PagerSlidingTabStrip mIndicator;

    @Bind(R.id.pager)
    ViewPager mPager;

    @Override
    protected void loadLayout() {
        setContentView(R.layout.fragment_new_style);

    }

    @Override
    protected void initialize() {
        mFragmentList = new ArrayList<>();
        HomeFragment newStyleFragment = new HomeFragment();
        GoodsAttentionFragment goodsAttentionFragment = new GoodsAttentionFragment();
        mFragmentList.add(newStyleFragment);
        mFragmentList.add(goodsAttentionFragment);

        mTabTitles = getResources().getStringArray(R.array.home_tab_title);
    }

    @Override
    protected void processLogic() {
        // The child fragment manager is used because the pages are nested inside this fragment.
        // This step needs mFragmentList from initialize and the bound views to exist already.
        NewStylePagerAdapter adapter = new NewStylePagerAdapter(getChildFragmentManager());
        mPager.setAdapter(adapter);
        mIndicator.setViewPager(mPager);
    }


    @OnClick(R.id.scan)
    void scan() {
        Intent i = new Intent(mContext, SimpleScannerActivity.class);
        startActivity(i);
    }


    public void setCurrentItem(int index) {
        // mPager is null before the views are bound and after unbind, so calls made then are
        // ignored.
        if (mPager != null) {
            mPager.setCurrentItem(index);
        }
    }

    private class NewStylePagerAdapter extends RestoreFragmentPagerAdapter {


        public NewStylePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The title array needs at least as many entries as mFragmentList (two). A shorter
            // array throws ArrayIndexOutOfBoundsException here.
            return mTabTitles[position];
        }
    }

}
