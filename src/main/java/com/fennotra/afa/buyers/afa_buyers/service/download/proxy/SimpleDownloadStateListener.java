/*
 * Gives every DownloadCallback method an empty body, so a caller can subclass it, override only
 * the states it needs (for example onFinish), and pass it to setDownloadCallback.
 */
package com.fennotra.afa.buyers.afa_buyers.service.download.proxy;

import com.fennotra.afa.buyers.afa_buyers.service.download.core.DownloadCallback;
import com.fennotra.afa.buyers.afa_buyers.service.download.core.DownloadFile;

public class SimpleDownloadStateListener implements DownloadCallback {

    /**
     * 准备下载
     */
    @Override
    public void onStart(DownloadFile downloadFile) {}

    /**
     * 下载中
     */
    @Override
    public void onDownload(DownloadFile downloadFile) {}

    /**
     * 下载完成
     */
    @Override
    public void onFinish(DownloadFile downloadFile) {}

    /**
     * 暂停中
     */
    @Override
    public void onPausing(DownloadFile downloadFile) {}

    /**
     * 暂停完成
     */
    @Override
    public void onPause(DownloadFile downloadFile) {}
}
