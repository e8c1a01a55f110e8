package com.fennotra.afa.buyers.afa_buyers.util;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves camera thumbnails as JPEG files under SDPATH.
 */
public class FileUtils {

    /** The picture directory on the SD card, ending with a separator. */
    public static String SDPATH = Environment.getExternalStorageDirectory() + "/Afa_picture/";

    /**
     * Writes the bitmap to SDPATH + fileName + ".JPEG".
     */
    public static void saveBitmap(Bitmap bm, String fileName) {
        if (bm == null) {
            return;
        }
        File dir = new File(SDPATH);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(new File(dir, fileName + ".JPEG"));
            bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
