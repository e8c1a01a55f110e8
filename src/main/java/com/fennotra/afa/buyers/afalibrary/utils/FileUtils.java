package com.fennotra.afa.buyers.afalibrary.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Where LogUtil writes its daily log files.
 */
public class FileUtils {

    /**
     * The log directory, ending with a separator: logs/ under the app's files dir, or under the
     * external storage root when no context was set.
     */
    public static String getLogsPath(Context context) {
        File base = context == null ? Environment.getExternalStorageDirectory() : context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        return new File(base, "logs").getAbsolutePath() + File.separator;
    }

    public static boolean createIfNotExist(String path) {
        File dir = new File(path);
        return dir.exists() || dir.mkdirs();
    }
}
