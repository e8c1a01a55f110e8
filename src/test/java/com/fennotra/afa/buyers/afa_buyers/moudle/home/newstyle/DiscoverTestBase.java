package com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle;

import android.app.Activity;
import android.content.Intent;

import com.fennotra.afa.buyers.afa_buyers.AppTestBase;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.seek.service.SearchHistoryManager;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Base of the discover tests (jobs 8-15): clears the search history singleton and closes the screens a test opened. */
public abstract class DiscoverTestBase extends AppTestBase {

    private final List<ActivityController<?>> started = new ArrayList<>();

    /** SearchHistoryManager keeps the first test's Application, whose saved history is gone. */
    @Before
    public void resetSearchHistory() throws Exception {
        Field f = SearchHistoryManager.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
    }

    @After
    public void closeScreens() {
        Tencent.lastRequest = null;
        WXAPIFactory.lastRequest = null;
        for (ActivityController<?> c : started) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished
            }
        }
    }

    /** Starts a screen as Android would for this Intent (null: the screen's own launch). */
    protected <T extends Activity> T start(Class<T> screen, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(screen, intent);
        started.add(c);
        return c.setup().get();
    }
}
