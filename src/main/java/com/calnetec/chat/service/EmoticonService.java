/*
 * Lazily builds the emoticon set, one shared instance per process. load reads the raw JSON
 * resource and draws each distinct, non-empty entry into a square bitmap of 32 dp. It stores the
 * results in insertion order. getShowEmoticonMap runs load before returning a read-only view, so
 * callers never need to load first. Both methods lock the instance, so a read cannot see a
 * half-filled map.
 */
package com.calnetec.chat.service;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.fennotra.afa.buyers.afa_buyers.R;

import org.json.JSONArray;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 功能：表情服务。The emoticon set ships in res/raw/emoticons.json as a JSON array of Unicode emoji;
 * each one is drawn once into a bitmap for the emoticon keyboard, in file order.
 */
public class EmoticonService {

    private static final int EMOTICON_SIZE_DP = 32;

    /**
     * Double-checked locking; volatile keeps another thread from seeing a half-built instance.
     */
    private static volatile EmoticonService instance;

    private final Context mContext;

    /**
     * Insertion order is JSON file order, which sets the order of the keyboard cells.
     */
    private final Map<String, Drawable> mShowEmoticonMap = new LinkedHashMap<>();

    private boolean mLoaded;

    private EmoticonService(Context context) {
        // Keeping the application context stops the singleton from holding an Activity.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Only the first caller's context is kept; later calls return the same instance and ignore
     * their argument.
     */
    public static EmoticonService getInstance(Context context) {
        if (instance == null) {
            synchronized (EmoticonService.class) {
                if (instance == null) {
                    instance = new EmoticonService(context);
                }
            }
        }
        return instance;
    }

    /**
     * Reads and draws the emoticon set once; later calls return at once.
     */
    public synchronized void load(Context context) {
        // A load that threw leaves mLoaded false, so the next call tries again.
        if (mLoaded) {
            return;
        }
        Resources res = context.getResources();
        InputStream in = null;
        try {
            in = res.openRawResource(R.raw.emoticons);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            String json = out.toString("UTF-8");
            if (JsonUtil.isJsonArray(json)) {
                JSONArray array = new JSONArray(json);
                // 32 dp in pixels, rounded: at density 2.0 this is 64.5, which becomes 64.
                int size = (int) (EMOTICON_SIZE_DP * res.getDisplayMetrics().density + 0.5f);
                for (int i = 0; i < array.length(); i++) {
                    String unicode = array.optString(i);
                    // Empty strings are skipped. Entries already in the map are also skipped, so a
                    // repeated emoticon, or a retry after a failed load, does not draw the same
                    // text twice.
                    if (unicode != null && unicode.length() > 0 && !mShowEmoticonMap.containsKey(unicode)) {
                        mShowEmoticonMap.put(unicode, drawEmoticon(res, unicode, size));
                    }
                }
            }
            // Set even when the text is not a JSON array, so that case settles on an empty map and
            // is not read again.
            mLoaded = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * Emoticon text to its picture, in keyboard order. Loads the set first if that has not
     * happened yet.
     */
    public synchronized Map<String, Drawable> getShowEmoticonMap() {
        load(mContext);
        // The view is read-only, but the drawables inside are shared objects, which is why the
        // grid adapter copies each one per cell.
        return Collections.unmodifiableMap(mShowEmoticonMap);
    }

    private Drawable drawEmoticon(Resources res, String unicode, int size) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The glyph is drawn at 80% of the cell so it fits inside the square.
        paint.setTextSize(size * 0.8f);
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Centers the glyph vertically: ascent is negative, so with ascent -40 and descent 10 in a
        // 64 px cell, the baseline is 32 - (-30/2) = 47.
        float baseline = size / 2f - (fm.ascent + fm.descent) / 2f;
        canvas.drawText(unicode, size / 2f, baseline, paint);
        BitmapDrawable drawable = new BitmapDrawable(res, bitmap);
        drawable.setBounds(0, 0, size, size);
        return drawable;
    }
}
