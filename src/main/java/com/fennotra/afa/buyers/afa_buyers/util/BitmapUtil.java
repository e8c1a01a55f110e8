package com.fennotra.afa.buyers.afa_buyers.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * Scaled decoding and JPEG bytes of images (share thumbnails, uploads).
 */
public class BitmapUtil {

    private static final int DEFAULT_QUALITY = 100;

    /**
     * Decodes the image file subsampled so it is not much larger than reqWidth x reqHeight.
     */
    public static Bitmap getSmallBitmap(String filePath, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int sample = 1;
        if (reqWidth <= 0 || reqHeight <= 0) {
            return sample;
        }
        while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        return sample;
    }

    /**
     * The bitmap as JPEG bytes of the given quality (clamped to 1..100); empty for null.
     */
    public static byte[] bitmapToByte(Bitmap bitmap, int quality) {
        if (bitmap == null) {
            return new byte[0];
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, Math.max(1, Math.min(100, quality)), out);
        return out.toByteArray();
    }

    /**
     * The image file scaled to width x height, as JPEG bytes.
     */
    public static byte[] bitmapToByte(File file, int width, int height) {
        return bitmapToByte(file, width, height, DEFAULT_QUALITY);
    }

    public static byte[] bitmapToByte(File file, int width, int height, int quality) {
        return scaledBytes(getSmallBitmap(file.getAbsolutePath(), width, height), width, height, quality);
    }

    /**
     * The drawable resource scaled to width x height, as JPEG bytes.
     */
    public static byte[] bitmapToByte(Context context, int resId, int width, int height) {
        return scaledBytes(BitmapFactory.decodeResource(context.getResources(), resId), width, height, DEFAULT_QUALITY);
    }

    private static byte[] scaledBytes(Bitmap bitmap, int width, int height, int quality) {
        if (bitmap == null) {
            return new byte[0];
        }
        Bitmap scaled = width > 0 && height > 0 ? Bitmap.createScaledBitmap(bitmap, width, height, true) : bitmap;
        byte[] bytes = bitmapToByte(scaled, quality);
        if (scaled != bitmap) {
            scaled.recycle();
        }
        bitmap.recycle();
        return bytes;
    }
}
