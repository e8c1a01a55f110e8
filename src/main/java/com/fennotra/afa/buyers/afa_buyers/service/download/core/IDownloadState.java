/*
 * Integer codes stored in DownloadFile.state; FileDownloader starts at IDLE and moves through
 * START, PREPARE, DOWNLOAD, PAUSING, PAUSE and FINISH.
 */
package com.fennotra.afa.buyers.afa_buyers.service.download.core;

public interface IDownloadState {
    /**
     * 空闲中
     */
    int IDLE = 0;
    /**
     * 开始
     */
    int START = 1;
    /**
     * 准备中
     */
    int PREPARE = 2;
    /**
     * 下载中
     */
    int DOWNLOAD = 3;
    /**
     * 暂停中
     */
    int PAUSING = 4;
    /**
     * 暂停
     */
    int PAUSE = 5;
    /**
     * 下载完成
     */
    int FINISH = 6;
    /**
     * 等待中
     */
    int WAITING = 7;
}
