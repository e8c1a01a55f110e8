/*
 * Shows one page of emoticons in a grid. getInstance stores the list as a parcelable array list in
 * the fragment arguments, onCreate reads it back, and onViewCreated binds it to the grid through
 * an EmoticonItemAdapter. The click listener set earlier through setOnItemClickListener is
 * attached to the grid at that point.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.message.chat;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.calnetec.chat.emoticon.adapter.EmoticonItemAdapter;
import com.calnetec.chat.emoticon.entities.Emoticon;

import java.util.ArrayList;
import java.util.List;

public class EmoticonPageFragment extends Fragment {

    private static final String EMOTICON_KEY = "emoticon_key";

    private List<Emoticon> mList;

    private AdapterView.OnItemClickListener listener;

    public static EmoticonPageFragment getInstance(List<Emoticon> list) {
        EmoticonPageFragment f = new EmoticonPageFragment();
        Bundle args = new Bundle();
        // The cast succeeds only if the list is an ArrayList; EmoticonFragment always builds one.
        args.putParcelableArrayList(EMOTICON_KEY, (ArrayList<? extends Parcelable>) list);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            mList = arguments.getParcelableArrayList(EMOTICON_KEY);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_emoticon_page, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // A null or empty list leaves the grid without an adapter, and the listener is not
        // attached either.
        if (view != null && mList != null && !mList.isEmpty()) {
            GridView gridView = (GridView) view.findViewById(R.id.grid_view);
            EmoticonItemAdapter adapter = new EmoticonItemAdapter(getActivity(), mList);
            gridView.setAdapter(adapter);
            // The listener is attached only here, so it has to be set before the view is created;
            // a later setOnItemClickListener call does not reach an existing grid.
            gridView.setOnItemClickListener(listener);
        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.listener = listener;
    }
}
