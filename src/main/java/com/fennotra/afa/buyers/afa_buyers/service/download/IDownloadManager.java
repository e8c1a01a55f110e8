/*
 * Download commands the service issues, each keyed by the download URL.
 */
package com.fennotra.afa.buyers.afa_buyers.service.download;

public interface IDownloadManager {

    void startTask(final String downloadUrl, final int threadCount, String saveFilePath);


    void stopTask(String downloadPath);
}
