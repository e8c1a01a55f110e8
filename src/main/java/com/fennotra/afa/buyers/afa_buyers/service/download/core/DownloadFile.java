/*
 * Mutable record describing one download: its URL, save location, sizes, state and thread count.
 * DownloadManager posts instances on the EventBus from every callback. The five-argument
 * constructor fills only the URL, size, directory, name and thread count. It leaves id, state,
 * savePath, downloadSize, speech and totalTime at 0 or null. toString lists all eleven fields for
 * logging.
 */
package com.fennotra.afa.buyers.afa_buyers.service.download.core;

public class DownloadFile {

    public int id;
    public String downloadPath;
    public int state;
    public String savePath;
    public long fileSize;
    public long downloadSize;
    public int speech;
    public long totalTime;
    public String fileName;
    public String saveDir;

    public int threadCount;

    /**
     * The no-argument form leaves every field at its default, so fields can be filled in one at a
     * time.
     */
    public DownloadFile() {

    }

    public DownloadFile(int id, String downloadPath, int state, String savePath, long fileSize, long downloadSize,
                        int speech, long totalTime, String fileName, String saveDir, int threadCount) {
        this.id = id;
        this.downloadPath = downloadPath;
        this.state = state;
        this.savePath = savePath;
        this.fileSize = fileSize;
        this.downloadSize = downloadSize;
        this.speech = speech;
        this.totalTime = totalTime;
        this.fileName = fileName;
        this.saveDir = saveDir;
        this.threadCount = threadCount;
    }

    public DownloadFile(String downloadPath, long fileSize, String saveDir, String fileName, int threadCount) {
        this.downloadPath = downloadPath;
        this.fileSize = fileSize;
        this.saveDir = saveDir;
        this.fileName = fileName;
        this.threadCount = threadCount;
    }

    @Override
    public String toString() {
        return "DownloadFile{" +
                "id=" + id +
                ", downloadPath='" + downloadPath + '\'' +
                ", state=" + state +
                ", savePath='" + savePath + '\'' +
                ", fileSize=" + fileSize +
                ", downloadSize=" + downloadSize +
                ", speech=" + speech +
                ", totalTime=" + totalTime +
                ", fileName='" + fileName + '\'' +
                ", saveDir='" + saveDir + '\'' +
                ", threadCount=" + threadCount +
                '}';
    }
}
