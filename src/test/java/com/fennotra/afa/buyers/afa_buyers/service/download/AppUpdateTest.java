/*
 * Follows the update path: HomeActivity asks the test server for a version, and a newer one on
 * wifi makes it start DownloadService with the APK URL. Helpers set the shadow
 * ConnectivityManager's active network, write the version into server.state() under its lock, and
 * work out where the APK lands in the external cache dir. The tests run the service by hand.
 * Either it finishes and the file must match the server's APK byte for byte, or a connectivity
 * broadcast reaches the declared NetworkChangeReceiver first and the service must stop, leaving no
 * bytes.
 */
package com.fennotra.afa.buyers.afa_buyers.service.download;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.fennotra.afa.buyers.afa_buyers.AppTestBase;
import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.HomeActivity;
import com.fennotra.afa.buyers.afa_buyers.receiver.NetworkChangeReceiver;
import com.fennotra.afa.buyers.afa_buyers.util.FileUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Job 51: HomeActivity's version check downloads a newer APK on wifi; the network receiver pauses it. */
public class AppUpdateTest extends AppTestBase {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Makes the shadow report a connected, available network of the given type (TYPE_WIFI or
     * TYPE_MOBILE) with subtype 0.
     */
    private void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
    }

    private void serverVersion(String version) {
        // Written under the state object's monitor, as every other access to server.state() in
        // these tests is.
        synchronized (server.state()) {
            server.state().version.put("version", version);
        }
    }

    private File apkFile() {
        String url = app.getString(R.string.apk_url_server);
        // The name is the last path segment of apk_url_server. For example, a URL ending in
        // /app/shop.apk gives shop.apk inside the external cache dir.
        return new File(FileUtil.getExternalCacheDir(app), url.substring(url.lastIndexOf('/') + 1));
    }

    /** Starts HomeActivity and returns the DownloadService start it asks for once the version answer is in. */
    private Intent startHomeAndTakeDownloadStart(boolean expected) throws Exception {
        Robolectric.buildActivity(HomeActivity.class).setup();
        final Intent[] found = new Intent[1];
        Callable<Boolean> started = new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Intent i;
                // Drains every queued service start and keeps the DownloadService one. Starts of
                // other services cannot hide it, and nothing is left queued for a later call.
                while ((i = shadowOf(app).getNextStartedService()) != null) {
                    if (DownloadService.class.getName().equals(i.getComponent().getClassName())) {
                        found[0] = i;
                    }
                }
                return found[0] != null;
            }
        };
        // With expected true, the helper waits until a DownloadService start appears. With false,
        // it settles once and drains, so a null result means no start was asked for.
        if (expected) {
            waitFor(started);
        } else {
            settle();
            started.call();
        }
        return found[0];
    }

    /** The NetworkChangeReceiver the manifest declares for connectivity changes. */
    private BroadcastReceiver networkReceiver() {
        // Takes the receiver from those registered for CONNECTIVITY_ACTION rather than
        // constructing one, so the test fails when it is not registered for that action.
        for (BroadcastReceiver r : shadowOf(app).getReceiversForIntent(new Intent(ConnectivityManager.CONNECTIVITY_ACTION))) {
            if (r instanceof NetworkChangeReceiver) {
                return r;
            }
        }
        throw new AssertionError("NetworkChangeReceiver is not declared for connectivity changes");
    }

    @Test
    public void newerVersionOnWifiIsDownloadedWhole() throws Exception {
        network(ConnectivityManager.TYPE_WIFI);
        serverVersion("2");
        final File apk = apkFile();
        assertFalse(apk.exists());
        Intent start = startHomeAndTakeDownloadStart(true);
        assertEquals(app.getString(R.string.apk_url_server), start.getStringExtra(DownloadService.DOWNLOAD_URL));
        // startCommand goes through the service controller with startId 1, so the download can run
        // as it would after a real start.
        Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1);
        final byte[] expected;
        synchronized (server.state()) {
            expected = server.state().apk;
        }
        // Waits until the file has the full length of the server's APK, then compares every byte.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return apk.exists() && apk.length() == expected.length;
            }
        });
        assertArrayEquals(expected, Files.readAllBytes(apk.toPath()));
        assertNotNull("the service stops itself when done", shadowOf(app).getNextStoppedService());
        // A finished download no longer answers a later pause.
        networkReceiver().onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The stop after the download was already taken by the previous getNextStoppedService
        // call, so null here means the broadcast caused no new stop.
        assertNull(shadowOf(app).getNextStoppedService());
        assertArrayEquals(expected, Files.readAllBytes(apk.toPath()));
    }

    @Test
    public void noDownloadWhenUpToDateOrNotOnWifi() throws Exception {
        network(ConnectivityManager.TYPE_WIFI);
        // Before serverVersion is set, a wifi start of HomeActivity asks for no download.
        assertNull(startHomeAndTakeDownloadStart(false));
        // On mobile data, even a newer version starts no download and writes no file.
        network(ConnectivityManager.TYPE_MOBILE);
        serverVersion("2");
        assertNull(startHomeAndTakeDownloadStart(false));
        assertFalse(apkFile().exists());
    }

    @Test
    public void networkChangeToWifiPausesTheDownload() throws Exception {
        network(ConnectivityManager.TYPE_WIFI);
        serverVersion("2");
        Intent start = startHomeAndTakeDownloadStart(true);
        // The system's start, without the controller's idling, so the broadcast comes before the ranges start.
        Robolectric.buildService(DownloadService.class, start).create().get().onStartCommand(start, 0, 1);
        // The active network is still wifi when the broadcast arrives, and the download must still
        // be paused, which stops the service.
        networkReceiver().onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertNotNull("the paused download stops the service", shadowOf(app).getNextStoppedService());
        // Lets any queued download work run, so the checks below see the final state of the cache
        // dir.
        settle();
        assertFalse(apkFile().exists());
        // Any leftover file, such as a partial range, must be empty. listFiles returns null when
        // the directory cannot be listed, and that case counts as no files.
        File[] left = FileUtil.getExternalCacheDir(app).listFiles();
        for (File f : left == null ? new File[0] : left) {
            assertEquals(f.getName() + " holds no bytes", 0, f.isFile() ? f.length() : 0);
        }
    }
}
