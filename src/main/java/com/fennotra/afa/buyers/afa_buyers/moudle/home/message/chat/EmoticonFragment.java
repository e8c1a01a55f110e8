/*
 * Builds a paged emoticon keyboard. On creation it reads the emoticon map from EmoticonService,
 * splits the keys into pages of 20, and appends an empty Emoticon to each page to act as its
 * delete cell. Each page is an EmoticonPageFragment shown in a ViewPager with a CircleIndicator,
 * and every page sends its grid taps back to this fragment. Those taps become
 * OnClickEmoticonListener calls: the last cell of a page gives DELETE with null content, and any
 * other cell gives EMOTICON with that emoticon's unicode. The page list is built in onCreate, so
 * it exists before onViewCreated sets the pager adapter.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.message.chat;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.IntDef;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.calnetec.chat.emoticon.adapter.CacheFragmentPagerAdapter;
import com.calnetec.chat.emoticon.adapter.EmoticonItemAdapter;
import com.calnetec.chat.emoticon.entities.Emoticon;
import com.calnetec.chat.service.EmoticonService;
import com.fennotra.afa.buyers.afa_buyers.views.CircleIndicator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class EmoticonFragment extends Fragment implements AdapterView.OnItemClickListener {

    /**
     * Emoticons per page, not counting the delete cell added to each page, so a page grid holds up
     * to 21 items.
     */
    private static final int PER_PAGE_COUNT = 20;

    /**
     * Page fragments built once in onCreate; the pager adapter reads this list directly for both
     * its items and its count.
     */
    private List<Fragment> mFragments = new ArrayList<>();

    private OnClickEmoticonListener emoticonListener;

    /**
     * Values for the type argument of OnClickEmoticonListener, limited by the EmoticonType
     * annotation below.
     */
    public static final int EMOTICON = 1, DELETE = 2;

    @IntDef({EMOTICON, DELETE})
    public @interface EmoticonType {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initFragmentList();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_emoticon, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (view != null) {
            ViewPager pager = (ViewPager) view.findViewById(R.id.view_pager);
            CircleIndicator indicator = (CircleIndicator) view.findViewById(R.id.indicator);
            // The child fragment manager is used because the pages are fragments nested inside
            // this one.
            pager.setAdapter(new EmoticonPagerAdapter(getChildFragmentManager()));
            indicator.setViewPager(pager);
        }
    }

    private void initFragmentList() {
        List<Emoticon> list = new ArrayList<>();
        // The map's keys become the emoticons, and its iteration order decides their order across
        // the pages.
        Map<String, Drawable> map = EmoticonService.getInstance(getContext()).getShowEmoticonMap();
        Iterator<Map.Entry<String, Drawable>> iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Drawable> entry = iterator.next();
            Emoticon emoticon = new Emoticon(entry.getKey());
            list.add(emoticon);
        }
        int emoticonCount = list.size();
        // Ceiling division: 45 emoticons give 45 / 20 = 2, plus 1 for the remainder of 5, so 3
        // pages; 40 give exactly 2; an empty map gives 0 pages and so no delete key either.
        int pageCount = emoticonCount / PER_PAGE_COUNT + (emoticonCount % PER_PAGE_COUNT == 0 ? 0 : 1);
        for (int i = 0; i < pageCount; i++) {
            // The last page takes whatever remains, for example items 40 to 44 when there are 45
            // emoticons, while earlier pages take exactly 20.
            boolean last = i == pageCount - 1;
            List<Emoticon> emoticonList = new ArrayList<>();
            if (last) {
                emoticonList.addAll(list.subList(i * PER_PAGE_COUNT, list.size()));
            } else {
                emoticonList.addAll(list.subList(i * PER_PAGE_COUNT, (i + 1) * PER_PAGE_COUNT));
            }
            // trailing item acts as the delete key
            emoticonList.add(new Emoticon());
            EmoticonPageFragment f = EmoticonPageFragment.getInstance(emoticonList);
            // Every page routes its taps to onItemClick below, which tells the delete cell apart
            // only by its position.
            f.setOnItemClickListener(this);
            mFragments.add(f);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Taps are ignored until a listener has been set.
        if (emoticonListener != null) {
            EmoticonItemAdapter adapter = (EmoticonItemAdapter) parent.getAdapter();
            if (adapter != null) {
                int count = adapter.getCount();
                // The delete cell is always last in a page's list, so position count - 1 means
                // delete on any page; on a full page of 21 items, position 20 is delete.
                boolean last = position == count - 1;
                if (last) {
                    emoticonListener.onClickEmoticon(null, DELETE);
                } else {
                    emoticonListener.onClickEmoticon(adapter.getItem(position).getUnicode(), EMOTICON);
                }
            }
        }
    }

    public void setOnClickEmoticonListener(OnClickEmoticonListener listener) {
        this.emoticonListener = listener;
    }

    /**
     * Serves pages straight from mFragments, so the pager shows exactly the pages built in
     * onCreate.
     */
    private class EmoticonPagerAdapter extends CacheFragmentPagerAdapter {

        public EmoticonPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }

    /**
     * Receives the emoticon's unicode with EMOTICON, or null content with DELETE.
     */
    public interface OnClickEmoticonListener {
        void onClickEmoticon(String content, @EmoticonType int type);
    }
}
