/*
 * Every page operation is queued on one shared FragmentTransaction. instantiateItem and
 * destroyItem open it lazily, and finishUpdate commits it at once. setPrimaryItem tracks the
 * single visible fragment and moves the menu and user-visible hints to it. Fragments are tagged by
 * container id and position, and no adapter state is saved or restored.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.adapter;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment pager adapter that always shows the instance returned by getItem. A fragment the
 * FragmentManager restored under the page's tag (after a process restart) is removed and replaced,
 * so the subclass's own fragment list stays the one on screen. Pages leaving the window are
 * detached, not destroyed.
 */
public abstract class RestoreFragmentPagerAdapter extends PagerAdapter {

    private final FragmentManager mFragmentManager;

    private FragmentTransaction mCurTransaction;

    private Fragment mCurrentPrimaryItem;

    public RestoreFragmentPagerAdapter(FragmentManager fm) {
        mFragmentManager = fm;
    }

    public abstract Fragment getItem(int position);

    @Override
    public void startUpdate(ViewGroup container) {
        // Fragments are added into the container by its id, so a ViewPager without an id could not
        // host them.
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // One transaction is shared by all instantiateItem and destroyItem calls of an update pass
        // until finishUpdate commits it.
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        String name = makeFragmentName(container.getId(), position);
        Fragment fragment = getItem(position);
        Fragment existing = mFragmentManager.findFragmentByTag(name);
        // Example: after a restart, the manager holds a restored fragment under
        // "android:switcher:<id>:0" while getItem(0) returns a new instance. The restored fragment
        // is removed and existing is nulled, so the new instance is added below.
        if (existing != null && existing != fragment) {
            mCurTransaction.remove(existing);
            existing = null;
        }
        // Attach covers the same instance found under its tag or one already added, such as a page
        // detached by destroyItem. Otherwise the fragment is added with its tag.
        if (existing != null || fragment.isAdded()) {
            mCurTransaction.attach(fragment);
        } else {
            mCurTransaction.add(container.getId(), fragment, name);
        }
        // Newly placed pages start hidden from the options menu and from the user until
        // setPrimaryItem picks them.
        if (fragment != mCurrentPrimaryItem) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        // Detach destroys the fragment's view but keeps the fragment in the manager, so a later
        // instantiateItem can reattach the same instance.
        mCurTransaction.detach((Fragment) object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        // Hints change only when the primary page actually changes. The old page is switched off
        // before the new one is switched on.
        if (fragment != mCurrentPrimaryItem) {
            if (mCurrentPrimaryItem != null) {
                mCurrentPrimaryItem.setMenuVisibility(false);
                mCurrentPrimaryItem.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            mCurrentPrimaryItem = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (mCurTransaction != null) {
            // Committing synchronously creates the fragment views before ViewPager calls
            // isViewFromObject. The allowing-state-loss variant does not throw when called after
            // the activity saved its state.
            mCurTransaction.commitNowAllowingStateLoss();
            mCurTransaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }

    @Override
    public Parcelable saveState() {
        // Returning null means ViewPager keeps no adapter state, and restoreState ignores whatever
        // it is given.
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    private static String makeFragmentName(int viewId, int position) {
        return "android:switcher:" + viewId + ":" + position;
    }
}
