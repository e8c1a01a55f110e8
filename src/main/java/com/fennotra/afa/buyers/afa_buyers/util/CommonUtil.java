package com.fennotra.afa.buyers.afa_buyers.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Shared helpers: toasts, sizes, number and phone checks, JSON checks, images to Base64, dialing
 * and installing an APK.
 */
public class CommonUtil {

    private static final int MAX_IMAGE_SIZE = 1000;

    public static void showToast(Context context, String msg) {
        if (context != null) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showLongToast(Context context, String msg) {
        if (context != null) {
            Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * A toast in the middle of the screen.
     */
    public static void showCustomToast(Context context, String msg) {
        if (context != null) {
            Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    /**
     * A short toast, shown at once; the caller keeps it to show later texts with setText and show.
     */
    public static Toast createToast(Context context, String msg) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.show();
        return toast;
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : dip2px(context, 24);
    }

    public static int getActionBarSize(Context context) {
        TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
        int size = a.getDimensionPixelSize(0, 0);
        a.recycle();
        return size > 0 ? size : dip2px(context, 56);
    }

    /**
     * Height of the toolbar plus, from KitKat on where the status bar is translucent, the status
     * bar: content below the toolbar starts there.
     */
    public static int getTopMargin(Context context) {
        int margin = getActionBarSize(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            margin += getStatusBarHeight(context);
        }
        return margin;
    }

    /**
     * Whether the number in value equals number; an empty or non-numeric value counts as 0.
     */
    public static boolean equals(String value, double number) {
        return toBigDecimal(value).compareTo(new BigDecimal(String.valueOf(number))) == 0;
    }

    /**
     * Adds the numbers (an entry may carry a leading "-") and returns the sum with two decimals,
     * e.g. "12.5" and "-2" give "10.50". Empty or non-numeric entries count as 0.
     */
    public static String addStr(String... values) {
        BigDecimal sum = BigDecimal.ZERO;
        if (values != null) {
            for (String value : values) {
                sum = sum.add(toBigDecimal(value));
            }
        }
        return sum.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static BigDecimal toBigDecimal(String value) {
        if (value == null) {
            return BigDecimal.ZERO;
        }
        try {
            return new BigDecimal(value.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    /**
     * A decimal number, optionally negative: "12", "-3", "0.50".
     */
    public static boolean isNum(String value) {
        return value != null && value.trim().matches("-?\\d+(\\.\\d+)?");
    }

    /**
     * A number that is not negative: "0", "12", "12.5".
     */
    public static boolean isPosNum(String value) {
        return value != null && value.trim().matches("\\d+(\\.\\d+)?");
    }

    /**
     * A whole number greater than 0.
     */
    public static boolean isPositiveIntNumber(String value) {
        return value != null && value.trim().matches("\\d+") && toBigDecimal(value).signum() > 0;
    }

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    public static boolean isPhoneNumber(String phone) {
        return phone != null && phone.trim().matches("1\\d{10}");
    }

    public static boolean isJsonObject(String json) {
        return nextJsonValue(json) instanceof JSONObject;
    }

    public static boolean isJsonArray(String json) {
        return nextJsonValue(json) instanceof JSONArray;
    }

    private static Object nextJsonValue(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new JSONTokener(json).nextValue();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Time as "yyyy-MM-dd HH:mm:ss".
     */
    public static String formatTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
    }

    public static String uuid() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String Image2Base64(Bitmap bitmap) {
        return Image2Base64(bitmap, 80);
    }

    /**
     * The bitmap as JPEG of the given quality, Base64 encoded without line breaks; "" for null.
     */
    public static String Image2Base64(Bitmap bitmap, int quality) {
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * Decodes the image file scaled down by powers of two until both sides are at most 1000 px.
     */
    public static Bitmap revitionImageSize(String path) throws IOException {
        if (path == null || !new File(path).exists()) {
            throw new IOException("no image at " + path);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / sample > MAX_IMAGE_SIZE || options.outHeight / sample > MAX_IMAGE_SIZE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("cannot decode " + path);
        }
        return bitmap;
    }

    /**
     * Opens the dialer with the number filled in.
     */
    public static void call(Context context, String tel) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Asks the system installer to install the APK file.
     */
    public static void installApk(Context context, String apkPath) {
        File file = new File(apkPath);
        if (!file.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
