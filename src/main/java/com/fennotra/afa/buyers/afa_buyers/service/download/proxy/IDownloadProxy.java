package com.fennotra.afa.buyers.afa_buyers.service.download.proxy;

import com.fennotra.afa.buyers.afa_buyers.service.download.core.DownloadCallback;

public interface IDownloadProxy {

    /**
     * 开始下载
     *
     * @param url 下载路径
     * @param currentThread  线程数
     * @param targetDirPath  保存文件路径
     */
    void start(String url, int currentThread, String targetDirPath);

    /**
     * 暂停下载
     * @param url 下载地址
     */
    void pause(String url);

    /**
     * 设置下载状态回调监听器
     */
    void setDownloadCallback(DownloadCallback callback);

}
