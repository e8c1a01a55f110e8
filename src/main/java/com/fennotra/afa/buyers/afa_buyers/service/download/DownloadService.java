/*
 * Started service that turns intents into download commands. Each intent's extras carry a URL, a
 * thread count, a save path and an IDownloadAction code, and onStartCommand passes them to a
 * DownloadManager created once in onCreate. Binding is not supported.
 */
package com.fennotra.afa.buyers.afa_buyers.service.download;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public class DownloadService extends Service {

    public static final String DOWNLOAD_ACTION = "extra_download_action";
    public static final String DOWNLOAD_URL = "extra_download_url";
    public static final String THREAD_COUNT = "extra_download_thread";
    public static final String SAVE_PATH = "save_path";

    private IDownloadManager mDownloadManager;

    @Override
    public void onCreate() {
        super.onCreate();
        mDownloadManager = new DownloadManager(getApplicationContext());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            String downloadPath = bundle.getString(DOWNLOAD_URL);
            // getInt yields 0 when the action extra is absent, which matches no case, so such an
            // intent does nothing; only START and PAUSE are handled here.
            int action = bundle.getInt(DOWNLOAD_ACTION);
            int threadCount = bundle.getInt(THREAD_COUNT);
            String saveFilePath = bundle.getString(SAVE_PATH);
            switch (action) {
                case IDownloadAction.START:
                    mDownloadManager.startTask(downloadPath, threadCount, saveFilePath);
                    break;
                case IDownloadAction.PAUSE:
                    mDownloadManager.stopTask(downloadPath);
                    break;
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }
}
