package com.fennotra.afa.buyers.afa_buyers.util;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

/**
 * Storage helpers: the SD card, the app's cache directory, file copies.
 */
public class FileUtil {

    public static boolean isMountSdCard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * The app's external cache directory, or its internal one when no SD card is mounted.
     */
    public static File getExternalCacheDir(Context context) {
        File dir = isMountSdCard() ? context.getExternalCacheDir() : null;
        if (dir == null) {
            dir = context.getCacheDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * The file name in the directory dirName on the SD card (created if needed); null without an
     * SD card.
     */
    public static File getSdcardFile(String dirName, String name) {
        if (!isMountSdCard()) {
            return null;
        }
        File dir = new File(Environment.getExternalStorageDirectory(), dirName);
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        return new File(dir, name);
    }

    /**
     * A Uri for a new camera picture in the cache directory.
     */
    public static Uri createFileCachePath(Context context) {
        File dir = new File(getExternalCacheDir(context), "picture");
        dir.mkdirs();
        return Uri.fromFile(new File(dir, UUID.randomUUID().toString() + ".jpg"));
    }

    /**
     * Copies the file from to the file to; false when it fails.
     */
    public static boolean write(File from, File to) {
        if (from == null || to == null || !from.exists()) {
            return false;
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(from);
            out = new FileOutputStream(to);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            close(in);
            close(out);
        }
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
