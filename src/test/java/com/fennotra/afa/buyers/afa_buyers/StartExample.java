/*
 * Drives the app under Robolectric from the manifest's launch intent to the home screen. Each
 * screen start is recorded rather than performed, so every next screen is built by hand from the
 * intent the previous screen issued. Native graphics mode lets the final draw produce real pixels.
 */
package com.fennotra.afa.buyers.afa_buyers;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.fennotra.afa.buyers.afa_buyers.moudle.home.HomeActivity;
import com.fennotra.afa.buyers.afa_buyers.startpage.LauncherActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The start (README): launches LauncherActivity as Android does, follows it to HomeActivity,
 * gives it a status bar as a device does, prints the visible texts and writes target/start.png.
 * An example, not a test (run on its own).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample extends AppTestBase {
    @Test
    public void start() throws Exception {
        // The package manager resolves this intent from the manifest, so the example follows
        // whichever activity is declared as the launcher.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, launch).setup().get();
        // Advances the main looper's clock by 800 ms, so work the launcher posts with a delay runs
        // before its started intent is checked.
        ShadowLooper.idleMainLooper(800, TimeUnit.MILLISECONDS);
        Intent next = Shadows.shadowOf(launcher).getNextStartedActivity();
        if (next == null) {
            // First launch: the guide pages; skip shows on the last one.
            ViewPager pager = launcher.findViewById(R.id.view_pager);
            // getCount() - 1 is the index of the last page; for example, 3 guide pages give index
            // 2.
            pager.setCurrentItem(pager.getAdapter().getCount() - 1);
            launcher.findViewById(R.id.skip).performClick();
            next = Shadows.shadowOf(launcher).getNextStartedActivity();
        }
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, next).setup();
        settle();
        Activity activity = home.get();
        // The inset is applied before drawing, so the picture has the same top inset a device
        // shows.
        showStatusBar(activity);
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        for (String t : texts(activity)) {
            System.out.println("  " + t);
        }
        View decor = activity.getWindow().getDecorView();
        // The bitmap is sized from the laid-out decor view; createBitmap throws when the width or
        // height is zero, so the window must already have been set up and laid out.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory; FileOutputStream throws
        // FileNotFoundException if the target directory does not exist.
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote " + png.getAbsolutePath());
    }
}
