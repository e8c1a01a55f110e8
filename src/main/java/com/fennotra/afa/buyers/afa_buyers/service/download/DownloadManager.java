/*
 * Runs downloads for the service. startTask creates a FileDownloader for each URL and relays every
 * lifecycle callback as a DownloadFile event on the default EventBus. A HashSet of URLs, shared
 * between startTask and the pause callback, keeps the same URL from being started twice while it
 * runs. The finish and pause callbacks both stop DownloadService, so the service ends once a
 * download reaches either state.
 */
package com.fennotra.afa.buyers.afa_buyers.service.download;

import android.content.Context;
import android.content.Intent;

import com.fennotra.afa.buyers.afa_buyers.service.download.core.DownloadCallback;
import com.fennotra.afa.buyers.afa_buyers.service.download.core.DownloadFile;
import com.fennotra.afa.buyers.afa_buyers.service.download.core.FileDownloader;

import java.io.File;
import java.util.HashSet;

import org.greenrobot.eventbus.EventBus;

public class DownloadManager implements IDownloadManager {

    private Context mContext;
    /**
     * URLs with a download in progress; a URL is added after download() starts and removed only in
     * onPause.
     */
    private HashSet<String> mDownloadEntry;

    public DownloadManager(Context context) {
        mContext = context;
        mDownloadEntry = new HashSet<>();
    }

    @Override
    public void startTask(final String downloadPath, final int threadCount, final String saveFilePath) {
        // A second start for a URL already in the set is ignored, so tapping start twice on one
        // link launches one downloader.
        if (!mDownloadEntry.contains(downloadPath)) {
            download(downloadPath, threadCount, saveFilePath);
            mDownloadEntry.add(downloadPath);
        }
    }


    @Override
    public void stopTask(String downloadPath) {
        // Pausing does not touch the downloader directly; the URL string itself is posted on the
        // default bus for subscribers to react to.
        EventBus.getDefault().post(downloadPath);
    }

    private void download(final String path, int threadCount, String saveFilePath) {
        // Creates the whole save directory tree before the downloader writes into it.
        File fileSaveDir = new File(saveFilePath);
        fileSaveDir.mkdirs();
        FileDownloader fileDownloader = new FileDownloader(mContext, path, threadCount, fileSaveDir);
        fileDownloader.download(new DownloadCallback() {
            @Override
            public void onStart(DownloadFile state) {
                EventBus.getDefault().post(state);
            }

            @Override
            public void onDownload(DownloadFile state) {
                EventBus.getDefault().post(state);
            }

            @Override
            public void onFinish(DownloadFile state) {
                EventBus.getDefault().post(state);
                stopService();
            }

            @Override
            public void onPausing(DownloadFile state) {
                EventBus.getDefault().post(state);
            }

            @Override
            public void onPause(DownloadFile state) {
                EventBus.getDefault().post(state);
                if (mDownloadEntry.contains(path)) {
                    mDownloadEntry.remove(path);
                }
                stopService();
            }
        });
    }

    private void stopService() {
        Intent intent = new Intent(mContext, DownloadService.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.stopService(intent);
    }
}
