/*
 * Takes the picture paths in its arguments. When the view is created, it groups them by folder
 * through PictureManager under the localized all-pictures label and shows them in a vertical
 * RecyclerView. The click listener must be set on the fragment before its view is built, because
 * onViewCreated hands it to the adapter only once. onStart then resizes the dialog window into a
 * bottom sheet.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.message.chat;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.calnetec.chat.event.OnItemClickListener;
import com.calnetec.chat.morefunc.adapter.PictureGroupAdapter;
import com.calnetec.chat.service.PictureManager;
import com.fennotra.afa.buyers.afa_buyers.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom dialog listing the picture folders of LocalPictureActivity, "all pictures" first. The
 * chosen group goes to the listener, which also dismisses the dialog.
 */
public class LocalPictureGroupFragment extends DialogFragment {

    private static final String PICTURE_LIST_KEY = "picture_list";

    private OnItemClickListener<PictureGroupAdapter.PictureGroupVH> mListener;

    public static LocalPictureGroupFragment getInstance(List<String> pictures) {
        LocalPictureGroupFragment f = new LocalPictureGroupFragment();
        Bundle args = new Bundle();
        // Kept in the arguments Bundle so the list survives the fragment being recreated; it is
        // copied into an ArrayList, the type putStringArrayList needs.
        args.putStringArrayList(PICTURE_LIST_KEY, new ArrayList<>(pictures));
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the dialog is created; STYLE_NO_TITLE drops the dialog's title bar.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_local_picture_group, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Missing arguments give null, which is passed on to groupByFolder as it is.
        List<String> pictures = getArguments() != null ? getArguments().getStringArrayList(PICTURE_LIST_KEY) : null;
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.group_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        PictureGroupAdapter adapter = new PictureGroupAdapter(getContext(),
                PictureManager.groupByFolder(pictures, getString(R.string.local_picture_all)));
        // Reads mListener at this moment, so a listener set later never reaches this adapter.
        adapter.setOnItemClickListener(mListener);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // The window can only be sized once the dialog exists, which is why this happens in
        // onStart.
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            WindowManager.LayoutParams p = window.getAttributes();
            p.width = WindowManager.LayoutParams.MATCH_PARENT;
            // 60% of the screen height; for example, 1920 px gives 1152 px. Full width and bottom
            // gravity complete the sheet.
            p.height = (int) (getResources().getDisplayMetrics().heightPixels * 0.6f);
            p.gravity = Gravity.BOTTOM;
            window.setAttributes(p);
        }
    }

    /**
     * Kept only in a field, not in the arguments, so it is not restored when the fragment is
     * recreated.
     */
    public void setOnItemClickListener(OnItemClickListener<PictureGroupAdapter.PictureGroupVH> listener) {
        this.mListener = listener;
    }
}
