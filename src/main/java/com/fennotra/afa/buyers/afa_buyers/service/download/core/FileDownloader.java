/*
 * Downloads one URL as several parallel byte ranges and joins the parts into one file, resuming
 * from part files already on disk. download() probes the URL on a background thread for size and
 * name, then a main-thread Handler message starts one FutureTask thread per range. When each
 * part's thread ends, it updates shared atomic counters, and the last one to report triggers the
 * merge and then the finish or pause callback. Progress, pause and finish callbacks run on the
 * main thread, mostly through InternalHandler, and a PauseEvent from EventBus stops the work for a
 * matching URL. All state lives in one DownloadFile, moving from IDLE through START, PREPARE and
 * DOWNLOAD to PAUSING, PAUSE or FINISH.
 */
package com.fennotra.afa.buyers.afa_buyers.service.download.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.fennotra.afa.buyers.afa_buyers.service.download.PauseEvent;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FileDownloader {
    /**
     * Set by pause() or when the probe finds no network; checked before starting part threads and
     * before retrying a failed part.
     */
    private boolean isExit;

    private DownloadFile mDownloadFile;
    private DownloadCallback callback;

    /**
     * Bytes already in part files when the parts start; append() subtracts it so resumed bytes do
     * not count toward speed.
     */
    private long previousDownloadLength;

    /**
     * Only the size-and-name probe connection; volatile because the probe thread opens it and
     * pause() disconnects it on the main thread.
     */
    private volatile HttpURLConnection mConnection;
    private InternalHandler mHandler;
    /**
     * One callable per part, indexed by part number; its length is the part count that isFinish()
     * and isPause() compare against.
     */
    private DownloadCallable[] downloadCallable;

    /**
     * Zero means no timing run is active; setStartTime() only takes effect while it is zero, and
     * finish or pause resets it.
     */
    private long mStartDownloadTime;

    public static final int MESSAGE_POST_START = 0x1;
    public static final int MESSAGE_POST_PAUSE = 0X2;
    public static final int MESSAGE_POST_FINISH = 0X3;
    public static final int MESSAGE_POST_DOWNLOAD = 0X4;

    private Context context;


    /**
     * Nothing is fetched here; the part count and save directory are fixed per downloader, and
     * only the application context is kept.
     */
    public FileDownloader(Context context, String downloadPath, int threadCount, File saveFileDir) {
        this.context = context.getApplicationContext();
        mDownloadFile = new DownloadFile();
        mDownloadFile.downloadPath = downloadPath;
        mDownloadFile.state = IDownloadState.IDLE;                                      //设置当前状态为空闲
        mDownloadFile.threadCount = threadCount;
        mDownloadFile.saveDir = saveFileDir.getAbsolutePath();
        mHandler = new InternalHandler(this);
    }

    public Context getContext(){
        return context;
    }

    /**
     * Only the first call after a reset records the time, clears isExit and moves to DOWNLOAD;
     * later calls are ignored until finish or pause sets the time back to zero.
     */
    public void setStartTime(long time) {
        if (mStartDownloadTime == 0) {
            mStartDownloadTime = time;
            isExit = false;
            mDownloadFile.state = IDownloadState.DOWNLOAD;
        }
    }

    /**
     * Used after a probe failure to choose between pausing (no network) and retrying.
     */
    public boolean isConnected(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        }
        return false;
    }

    /**
     * Speed is bytes per millisecond over bytes fetched in this run, e.g. total 600000, resumed
     * 100000 and 1000 ms elapsed give (600000 - 100000) / 1000 = 500; within the first 100 ms, or
     * with no start time, it stays 0.
     */
    public void append(long size) {
        mDownloadFile.downloadSize += size;

        int speed = 0;
        if (mStartDownloadTime != 0) {
            long time = System.currentTimeMillis() - mStartDownloadTime;
            if (time != 0 && time > 100) {
                speed = (int) ((mDownloadFile.downloadSize - previousDownloadLength) / time);
            }
        }

        // arg1 carries the speed to downloadCallback() on the main thread.
        mHandler.obtainMessage(MESSAGE_POST_DOWNLOAD, speed, -1).sendToTarget();
    }

    /**
     * Runs on the main thread for every PauseEvent but acts only when the event URL equals this
     * download's URL.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pause(PauseEvent event) {
        Log.v("fileDownloader", "exit");
        if (event.url.equals(mDownloadFile.downloadPath)) {
            // Unregistering first means further events are not received until download() registers
            // again.
            EventBus.getDefault().unregister(this);
            isExit = true;
            disconnect();
            // When no part is running, for example during the probe, the pause is reported at
            // once; otherwise PAUSE comes later from isPause() once every part has stopped.
            if (mDownloadFile.state != IDownloadState.PREPARE && mDownloadFile.state != IDownloadState.DOWNLOAD && mDownloadFile.state != IDownloadState.PAUSING) {
                pauseCallback();//这样防止重复调用暂停接口
            }
            if (downloadCallable != null) {
                for (DownloadCallable aDownloadCallable : downloadCallable) {
                    if (aDownloadCallable != null) {
                        aDownloadCallable.exit();
                    }
                }
            }
            // Running parts are reported as PAUSING in the meantime.
            if (callback != null && (mDownloadFile.state == IDownloadState.DOWNLOAD || mDownloadFile.state == IDownloadState.PREPARE)) {
                mDownloadFile.state = IDownloadState.PAUSING;
                callback.onPausing(mDownloadFile);
            }

        }
    }

    /**
     * The weak reference keeps a queued message from keeping the downloader reachable.
     */
    private static class InternalHandler extends Handler {
        WeakReference<FileDownloader> reference;

        public InternalHandler(FileDownloader fileDownloader) {
            super(Looper.getMainLooper());
            reference = new WeakReference<>(fileDownloader);
        }

        @Override
        public void handleMessage(Message msg) {
            int flag = msg.what;
            switch (flag) {
                case MESSAGE_POST_START:
                    // Part threads are started from the main thread once the probe has filled in
                    // fileSize and fileName.
                    reference.get().multiThreadDownload();
                    break;

                case MESSAGE_POST_PAUSE:
                    reference.get().pauseCallback();
                    break;

                case MESSAGE_POST_DOWNLOAD:
                    int speed = msg.arg1;
                    reference.get().downloadCallback(speed);
                    break;

                case MESSAGE_POST_FINISH:
                    reference.get().finishCallback();
                    break;

                default:
                    break;
            }
        }
    }

    //获取各线程所下载文件的大小
    private static long getChildFileSize(long fileSize, int threadCounts, int threadId) {
        // Returns the offset where part threadId begins: id 0 and out-of-range ids give 0, and the
        // last id gives the whole size so the last part takes the remainder. For 1000 bytes and 3
        // parts, ids 0 to 3 give 0, 333, 666, 1000, so the parts are 0-332, 333-665 and 666-999.
        if (threadId > threadCounts || threadId <= 0) {
            return 0;
        }

        long size = fileSize / threadCounts;
        boolean isLast = (threadId == threadCounts);

        if (!isLast) {
            size = threadId * size;
        } else {
            size = fileSize;
        }
        return size;
    }


    /**
     * The speed is stored on the shared DownloadFile only when a callback is set.
     */
    private void downloadCallback(int speech) {
        if (callback != null) {
            mDownloadFile.speech = speech;
            callback.onDownload(mDownloadFile);
        }
    }

    /**
     * Clearing the start time lets the next setStartTime() restart timing.
     */
    private void finishCallback() {
        EventBus.getDefault().unregister(this);
        if (callback != null) {
            mDownloadFile.totalTime = (System.currentTimeMillis() - mStartDownloadTime);
            mDownloadFile.savePath = mDownloadFile.saveDir + File.separator + mDownloadFile.fileName;
            callback.onFinish(mDownloadFile);
        }
        mStartDownloadTime = 0;
    }

    /**
     * PAUSE is recorded even when no callback is set.
     */
    private void pauseCallback() {
        mDownloadFile.state = IDownloadState.PAUSE;
        if (callback != null) {
            callback.onPause(mDownloadFile);
        }
    }

    /**
     * START is set only when a callback exists, and the probe's retry condition depends on that
     * state.
     */
    private void startCallback() {
        if (callback != null) {
            mDownloadFile.state = IDownloadState.START;
            callback.onStart(mDownloadFile);
        }
    }

    /**
     * Per part it creates or reuses the part file, adds the file's length to
     * previousDownloadLength, and starts a thread unless a pause has arrived; any exception here
     * reports a pause.
     */
    private void multiThreadDownload() {
        try {
            downloadCallable = new DownloadCallable[mDownloadFile.threadCount];
            for (int i = 0; i < mDownloadFile.threadCount; i++) {
                long startPos = getChildFileSize(mDownloadFile.fileSize, mDownloadFile.threadCount, i);
                // The end is inclusive, one byte before the next part's start.
                long endPos = getChildFileSize(mDownloadFile.fileSize, mDownloadFile.threadCount, i + 1) - 1;

                File saveFile = new File(new File(mDownloadFile.saveDir), DownloadUtil.getTempFileName(mDownloadFile.fileName, i));

                if (!saveFile.exists()) {
                    saveFile.createNewFile();
                }


                previousDownloadLength += saveFile.length();

                if (i == mDownloadFile.threadCount - 1 && !isExit) {
                    // After the last part file is measured, the resumed total is reported once as
                    // initial progress.
                    append(previousDownloadLength);
                }

                if (!isExit) {
                    mDownloadFile.state = IDownloadState.PREPARE;
                    FutureTask<Boolean> futureTask = getFutureTask(mDownloadFile.downloadPath, i, startPos, endPos, saveFile);
                    new Thread(futureTask).start();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            pauseCallback();
        }
    }

    /**
     * Registers for pause events, reports START and probes the URL on a new thread; only an HTTP
     * 200 leads to the part downloads.
     */
    public void download(final DownloadCallback callback) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        isExit = false;
        this.callback = callback;
        startCallback();
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!isExit) {
                    try {
                        URL url = new URL(mDownloadFile.downloadPath);
                        mConnection = (HttpURLConnection) url.openConnection();
                        mConnection.setRequestMethod("GET");
                        mConnection.setConnectTimeout(10000);
                        mConnection.setRequestProperty("Connection", "keep-alive");
                        // Above API level 13 the keep-alive header is replaced by close.
                        if (Build.VERSION.SDK_INT > 13) {
                            mConnection.setRequestProperty("Connection", "close");
                        }
                        mConnection.connect();
                        int responseCode = mConnection.getResponseCode();
                        if (responseCode == HttpURLConnection.HTTP_OK) {
                            // Both values must be set before MESSAGE_POST_START, since
                            // multiThreadDownload() splits fileSize and names part files from
                            // fileName.
                            mDownloadFile.fileSize = mConnection.getContentLength();
                            mDownloadFile.fileName = getFileName(mConnection);
                            mHandler.sendEmptyMessage(MESSAGE_POST_START);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // With no network the download pauses; with a network and the state still
                        // START, download() is called again and starts a new probe thread.
                        if (!isConnected(context)) {
                            isExit = true;
                            mDownloadFile.state = IDownloadState.PAUSE;
                            mHandler.sendEmptyMessage(MESSAGE_POST_PAUSE);
                        } else {
                            if (mDownloadFile.state == IDownloadState.START && !isExit) {
                                download(callback);//网络稳定后重新请求
                            }
                        }
                    } finally {
                        disconnect();
                    }
                }
            }
        }).start();

    }

    private void disconnect() {
        if (mConnection != null) {
            mConnection.disconnect();
        }
    }

    /**
     * The callable resumes at the original start plus the bytes already in its part file, e.g.
     * range 333-665 with 100 bytes on disk restarts at 433.
     */
    private FutureTask<Boolean> getFutureTask(final String path, final int i, final long originStartPos, final long originEndPos, final File saveFile) {
        try {
            downloadCallable[i] = new DownloadCallable(this, i, new URL(path), saveFile, originStartPos + saveFile.length(), originEndPos);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return new FutureTask<Boolean>(downloadCallable[i]) {
            @Override
            protected void done() {
                if (!isCancelled()) {
                    try {
                        Boolean isFinish = get();
                        // true counts as a finished part, false as a paused one.
                        if (isFinish) {
                            isFinish();
                        } else {
                            isPause();
                        }
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                        if (!isExit) {
                            // The retry keeps the original range, and the new callable rereads the
                            // part file's length, so it continues after the bytes already written.
                            FutureTask<Boolean> futureTask = getFutureTask(path, i, originStartPos, originEndPos, saveFile);
                            new Thread(futureTask).start();
                        } else {
                            Log.v("fileDownloader", "compute pause count");
                            isPause();
                        }

                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        Log.v("fileDownload", "InterruptedException");
                    }
                }
            }
        };
    }

    /**
     * Updated from several part threads as they end, hence atomics.
     */
    private AtomicInteger finishCount = new AtomicInteger();
    private AtomicInteger pauseCount = new AtomicInteger();
    private boolean mergeFailed;

    /**
     * Runs on a part's thread; only the call that brings the count to the part count merges and
     * reports, and it resets the count for a later run.
     */
    private void isFinish() {
        int threads = downloadCallable.length;
        File saveDir = new File(mDownloadFile.saveDir);
        if (finishCount.incrementAndGet() == threads) {
            finishCount.set(0);
            mDownloadFile.downloadSize = mDownloadFile.fileSize;
            // An empty message has arg1 0, so this final progress shows the full size with speed
            // 0.
            mHandler.sendEmptyMessage(MESSAGE_POST_DOWNLOAD);
            mergeFile(saveDir, threads);
            // A failed merge is reported as a pause, and part files not yet merged stay on disk.
            if (mergeFailed) {
                EventBus.getDefault().unregister(this);
                mStartDownloadTime = 0;
                mHandler.sendEmptyMessage(MESSAGE_POST_PAUSE);
                return;
            }
            mDownloadFile.state = IDownloadState.FINISH;
            mHandler.sendEmptyMessage(MESSAGE_POST_FINISH);
            Log.v("fileDownloader", "download_finish");
        }
    }

    /**
     * Fires once every part has paused or finished, e.g. with 3 parts and 1 finished, the second
     * pause makes 2 + 1 = 3.
     */
    public void isPause() {
        int threads = downloadCallable.length;
        if (pauseCount.incrementAndGet() + finishCount.get() == threads) {
            mStartDownloadTime = 0;
            pauseCount.set(0);
            mHandler.sendEmptyMessage(MESSAGE_POST_PAUSE);
        }
    }

    /**
     * Writes the parts in index order into the target, which FileOutputStream truncates first,
     * deleting each part file once copied; any read, write or close failure sets mergeFailed.
     */
    private void mergeFile(File saveDir, int threads) {
        BufferedInputStream in;
        BufferedOutputStream out = null;
        mergeFailed = false;
        try {

            File file = new File(saveDir, mDownloadFile.fileName);
            if (!file.exists()) {
                file.createNewFile();
            }
            out = new BufferedOutputStream(new FileOutputStream(file));
            for (int i = 0; i < threads; i++) {
                File temp = new File(saveDir, DownloadUtil.getTempFileName(mDownloadFile.fileName, i));
                in = new BufferedInputStream(new FileInputStream(temp));
                int len = readStream(out, in);
                if (len == 0) {
                    temp.delete();
                } else {
                    mergeFailed = true;
                    break;
                }
            }
         }catch (Exception e){
             e.printStackTrace();
             mergeFailed = true;
         }finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    mergeFailed = true;
                }
            }
        }
    }

    // 读取数据写入到本地
    private int readStream(BufferedOutputStream out, BufferedInputStream bufferedInputStream) {
        // Copies to end of stream and closes the input; returns 0 on success and -1 on any
        // failure, which mergeFile() treats as a failed merge.
        final int bufferSize = 8 * 1024 * 1024;
        byte[] buffer = new byte[bufferSize];
        int len = 0;
        try {
            while ((len = bufferedInputStream.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        } finally {
            if (bufferedInputStream != null) {
                try {
                    bufferedInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    return -1;
                }
            }
        }
        return 0;
    }

    /**
     * The header is lowercased before matching, so attachment; filename=dir/Report.PDF yields
     * report.pdf; a header without filename gets a random .temp name.
     */
    private String getFileName(HttpURLConnection conn) {

        String fileName = "";
        String content = conn.getHeaderField("Content-Disposition");

        if (!TextUtils.isEmpty(content)) {
            Pattern pattern = Pattern.compile(".*filename=(.*)");
            Matcher matcher = pattern.matcher(content.toLowerCase());
            if (matcher.find()) {
                fileName = lastPathSegment(matcher.group(1));
            } else {
                fileName = UUID.randomUUID() + ".temp";
            }
        } else {
            URL url = conn.getURL();
            String fileTitle = url.getPath();
            // A URL path /files/app.apk gives app.apk.
            fileName = fileTitle.substring(fileTitle.lastIndexOf(File.separator) + 1);
        }

        return fileName;
    }

    /**
     * Swapping an empty, . or .. result for a random name keeps the file from being the save
     * directory or its parent.
     */
    private static String lastPathSegment(String name) {
        String segment = name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1);
        if (segment.isEmpty() || segment.equals(".") || segment.equals("..")) {
            return UUID.randomUUID() + ".temp";
        }
        return segment;
    }

    /**
     * Meaningful only after the probe has set fileName.
     */
    public String getDownloadSavePath() {
        return mDownloadFile.saveDir + File.separator + mDownloadFile.fileName;
    }
}
