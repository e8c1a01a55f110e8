package com.fennotra.afa.buyers.afa_buyers.moudle.home.userinfo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;

import com.fennotra.afa.buyers.afa_buyers.AppTestBase;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;

/** Shared steps of the "Me" tests (jobs 42 to 50). */
public abstract class MeTestBase extends AppTestBase {

    /** Starts the activity the screen just started, with the screen's own intent. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** A small JPEG in the app's cache, as the camera or the album leaves it. */
    public static File picture(Activity a, String name) throws Exception {
        File f = new File(a.getCacheDir(), name);
        Bitmap bm = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bm.eraseColor(0xffcc3333);
        FileOutputStream out = new FileOutputStream(f);
        bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return f;
    }
}
