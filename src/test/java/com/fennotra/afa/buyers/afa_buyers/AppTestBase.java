package com.fennotra.afa.buyers.afa_buyers;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Insets;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.TextView;

import com.fennotra.afa.buyers.afa_buyers.http.entities.LoginResult;
import com.fennotra.afa.buyers.afa_buyers.http.interactor.RequestManager;
import com.fennotra.afa.buyers.afa_buyers.util.SharedPreferenceUtil;

import butterknife.internal.DebouncingOnClickListener;
import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import shopserver.ShopServer;
import shopserver.State;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Starts the replacement shop server once, points the app at it, and grants what the installer grants. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    public static final String TEST_PHONE = "13800000000";
    public static final String TEST_PASSWORD = "12345678";
    protected static ShopServer server;

    public static synchronized ShopServer startServer() throws Exception {
        if (server == null) {
            server = ShopServer.start(0);
            String port = String.valueOf(server.port());
            System.setProperty("afa.server", "127.0.0.1:" + port);
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", port);
        }
        return server;
    }

    @BeforeClass
    public static void startServerBeforeApp() throws Exception {
        startServer();
    }

    @Before
    public void setUpApp() throws Exception {
        // A fresh server (seeded state) for every test, on the port the application was given.
        int port = server.port();
        server.stop();
        server = ShopServer.start(port);
        // Process-wide state that outlives a test's application: the request singleton keeps the first
        // context it was given, and ButterKnife re-arms clicks through a message of a looper now reset.
        Field manager = RequestManager.class.getDeclaredField("manager");
        manager.setAccessible(true);
        manager.set(null, null);
        // Screens of earlier tests stay subscribed to the default bus: give each test its own.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA,
                Manifest.permission.CALL_PHONE, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Logs the seeded test user in on the server and saves the login as the app does after login. */
    public static State.User loginAsTestUser() {
        State.User u = server.state().userByPhone(TEST_PHONE);
        LoginResult r = new LoginResult();
        synchronized (server.state()) {
            r.setToken(server.state().login(u));
        }
        r.setOpenid(u.id);
        r.setNickName(u.nickName);
        r.setHeadimgUrl(u.headimgUrl);
        r.setImAccount(u.imAccount);
        r.setImPassword(u.imPassword);
        r.setCreateTime(u.createTime);
        r.setPhone(u.phone);
        r.setPassword(u.password);
        SharedPreferenceUtil.saveLoginResult(RuntimeEnvironment.getApplication(), r);
        return u;
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }

    /** Lets pending network answers arrive and be handled. */
    public static void settle() throws Exception {
        for (int i = 0; i < 25; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether Android brings a running instance of the intent's screen to the front (its manifest launch mode). */
    public static boolean bringsRunningScreenToFront(Intent intent) throws Exception {
        return RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0)
                .launchMode == ActivityInfo.LAUNCH_SINGLE_TASK;
    }

    /**
     * Gives the window the status-bar inset that a device gives (Robolectric's windows get none), as high as the
     * tinted band that BaseActivity.setTranslucentStatus() lays over the bar; returns that height.
     */
    public static int showStatusBar(Activity activity) throws Exception {
        Resources res = activity.getResources();
        int height = res.getDimensionPixelSize(res.getIdentifier("status_bar_height", "dimen", "android"));
        activity.getWindow().getDecorView().dispatchApplyWindowInsets(new WindowInsets.Builder()
                .setInsets(WindowInsets.Type.statusBars(), Insets.of(0, height, 0, 0)).build());
        settle();
        return height;
    }

    /** Texts of the visible text views under a view. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) {
                out.add(t.toString());
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    /** Stands in for the device's media store: one picture on disk. */
    public static class OnePictureStore extends ContentProvider {
        public static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            c.addRow(new Object[]{path});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
