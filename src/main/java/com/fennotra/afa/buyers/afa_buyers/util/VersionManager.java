/*
 * Checks for a newer APK and installs it. getInstance keeps one shared manager that holds the
 * application context and the current AppVersion. A caller sets a listener, calls checkUpdateInfo
 * to learn whether the server's code beats the installed one, then calls downLoad. downLoad
 * fetches the file on a new thread into a .part file and renames it. It then posts the outcome to
 * the main looper, where the downloading flag is cleared before the listener hears the result.
 */
package com.fennotra.afa.buyers.afa_buyers.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.fennotra.afa.buyers.afalibrary.utils.DeviceUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The old self-update: compares the server's version code with the installed one, downloads the
 * APK into the cache directory and hands it to the installer. Listener calls come on the main
 * thread.
 */
public class VersionManager {
    private static VersionManager instance;

    private Context context;
    private AppVersion version;
    private OnUpdateListener listener;
    /**
     * Bound to the main looper, so the results of downLoad reach the listener on the UI thread
     * whichever thread posts them.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set by downLoad and cleared on the main thread just before the result is delivered;
     * meanwhile it blocks a second download and keeps version fixed.
     */
    private boolean downloading;

    private VersionManager(Context context, AppVersion version) {
        this.context = context.getApplicationContext();
        this.version = version;
    }

    /**
     * A later call swaps in the new AppVersion only while no download runs, so a running download
     * keeps its url and file name; the context is used only on the first call.
     */
    public static synchronized VersionManager getInstance(Context context, AppVersion version) {
        if (instance == null) {
            instance = new VersionManager(context, version);
        } else if (!instance.downloading) {
            instance.version = version;
        }
        return instance;
    }

    public void setOnUpdateListener(OnUpdateListener listener) {
        this.listener = listener;
    }

    /**
     * Tells the listener whether the server's version code is above the installed one.
     */
    public void checkUpdateInfo() {
        int serverCode;
        try {
            // A missing or unreadable code counts as 0: " 12" parses to 12 after trim, while null
            // or "1.2" gives 0.
            serverCode = Integer.parseInt(version.getVersionCode().trim());
        } catch (Exception e) {
            serverCode = 0;
        }
        int installed = 0;
        try {
            // If the package lookup fails, installed stays 0, so any positive server code reports
            // an update.
            installed = DeviceUtil.getAppVersionCode(context);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // E.g. server 12 and installed 11 give true; equal codes give false.
        boolean has = serverCode > installed;
        if (listener != null) {
            listener.hasNewVersion(has);
        }
    }

    /**
     * Downloads the APK in the background and opens the installer when done.
     */
    public void downLoad() {
        if (downloading) {
            return;
        }
        downloading = true;
        if (listener != null) {
            listener.onDownloading();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Blocking network and file work, kept off the main thread.
                    final File apk = download();
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onSuccess();
                            }
                            // The installer gets the absolute path of the renamed APK, after
                            // onSuccess.
                            CommonUtil.installApk(context, apk.getAbsolutePath());
                        }
                    });
                } catch (final Exception e) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                // The message is whatever the exception carries, e.g. "HTTP 404"
                                // or "cannot create ..." from download.
                                listener.onError(e.getMessage());
                            }
                        }
                    });
                }
            }
        }).start();
    }

    private void post(final Runnable r) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Cleared before the callback runs, so a listener may call downLoad again from
                // onError.
                downloading = false;
                r.run();
            }
        });
    }

    private File download() throws IOException {
        // A null filePath puts the APK straight into the cache directory.
        File dir = new File(FileUtil.getExternalCacheDir(context), version.getFilePath() == null ? "" : version.getFilePath());
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File apk = new File(dir, version.getFileName());
        // Bytes go to the .part file first, so the APK name only ever names a fully received file.
        File part = new File(dir, version.getFileName() + ".part");
        HttpURLConnection conn = (HttpURLConnection) new URL(version.getApkUrl()).openConnection();
        // Connect within 15 s; each read waits at most 30 s.
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(30000);
        InputStream in = null;
        OutputStream out = null;
        try {
            // Any status other than 200 throws here, and downLoad's catch turns it into onError.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode());
            }
            in = conn.getInputStream();
            out = new FileOutputStream(part);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } finally {
            if (in != null) {
                in.close();
            }
            if (out != null) {
                out.close();
            }
            conn.disconnect();
        }
        // Removes an earlier APK of the same name before the finished .part takes its place.
        if (apk.exists()) {
            apk.delete();
        }
        // A failed rename is reported as an IOException, which also ends in onError.
        if (!part.renameTo(apk)) {
            throw new IOException("cannot write " + apk);
        }
        return apk;
    }

    /**
     * What to download: the APK url, the file name and sub-directory to save it under, and the
     * server's version code.
     */
    public static class AppVersion {
        private String apkUrl;
        private String fileName;
        private String filePath;
        private String versionCode;

        public String getApkUrl() {
            return apkUrl;
        }

        public void setApkUrl(String apkUrl) {
            this.apkUrl = apkUrl;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public String getVersionCode() {
            return versionCode;
        }

        public void setVersionCode(String versionCode) {
            this.versionCode = versionCode;
        }
    }

    /**
     * downLoad calls onDownloading first, then exactly one of onSuccess or onError; only
     * checkUpdateInfo calls hasNewVersion.
     */
    public interface OnUpdateListener {
        void onSuccess();

        void onError(String msg);

        void onDownloading();

        void hasNewVersion(boolean has);
    }
}
