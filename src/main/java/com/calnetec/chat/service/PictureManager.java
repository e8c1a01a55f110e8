/*
 * Loads local picture paths and groups them for the picture chooser. getLocalPicture runs a
 * MediaStore query on a new thread and posts the list back through a main-looper Handler.
 * groupByFolder is a separate static step that turns such a list into an all-pictures group
 * followed by one group per folder. The only shared state is the application context and the
 * Handler.
 */
package com.calnetec.chat.service;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.calnetec.chat.morefunc.entities.PictureGroup;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能：本地图片。Reads the device's pictures from MediaStore off the main thread and groups them by
 * folder.
 */
public class PictureManager {

    private static volatile PictureManager instance;

    private final Context mContext;

    /**
     * Bound to the main looper, so listener callbacks run on the UI thread whichever thread posts
     * them.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private PictureManager(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static PictureManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PictureManager.class) {
                if (instance == null) {
                    instance = new PictureManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Queries the picture paths, newest first, and hands them to the listener on the main thread;
     * the list is empty when none can be read (e.g. without the storage permission).
     */
    public void getLocalPicture(final OnGetLocalPictureListener listener) {
        // Each call starts its own thread. Overlapping calls each query and call back separately,
        // in no set order.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<String> list = queryPictures();
                // The list is built entirely before it is posted and is not touched again by the
                // worker thread.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onGetPictureFinish(list);
                        }
                    }
                });
            }
        }).start();
    }

    private List<String> queryPictures() {
        List<String> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Only the DATA column is asked for, so index 0 below is the file path. Rows with size
            // 0 are excluded, and rows are sorted by newest modification first.
            cursor = mContext.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA},
                    MediaStore.Images.Media.SIZE + ">0", null,
                    MediaStore.Images.Media.DATE_MODIFIED + " DESC");
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(0);
                    // MediaStore rows can point to files that no longer exist, so each path is
                    // checked on disk and dropped if it is missing.
                    if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                        list.add(path);
                    }
                }
            }
        } catch (Exception e) {
            // A failure such as a missing storage permission ends the read; whatever was added
            // before it is still returned.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Groups paths by their folder, keeping the order of first appearance. The first group, named
     * allGroupName, holds every path.
     */
    public static List<PictureGroup> groupByFolder(List<String> paths, String allGroupName) {
        // Example: ["/a/x.jpg", "/b/y.jpg", "/a/z.jpg"] with allGroupName "All" gives All[x, y,
        // z], a[x, z], b[y]. Input order is kept inside each group, and folders appear in order of
        // first sight.
        List<PictureGroup> groups = new ArrayList<>();
        PictureGroup all = new PictureGroup(allGroupName);
        groups.add(all);
        Map<String, PictureGroup> folders = new LinkedHashMap<>();
        // A null list gives just the all group, empty.
        if (paths != null) {
            for (String path : paths) {
                all.getPicturePaths().add(path);
                File parent = new File(path).getParentFile();
                // Folders are keyed by full path, so two folders with the same name in different
                // places stay separate groups even though they show the same name.
                String key = parent == null ? "" : parent.getAbsolutePath();
                PictureGroup group = folders.get(key);
                if (group == null) {
                    // A bare file name has no parent, and its group is shown as "/".
                    group = new PictureGroup(parent == null ? "/" : parent.getName());
                    folders.put(key, group);
                }
                group.getPicturePaths().add(path);
            }
        }
        // The all group stays first; the folder groups follow it.
        groups.addAll(folders.values());
        return groups;
    }

    public interface OnGetLocalPictureListener {
        void onGetPictureFinish(List<String> list);
    }
}
