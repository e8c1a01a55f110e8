/*
 * Sends start and pause requests for a download to DownloadService as intents, and passes that
 * download's state events from the default EventBus on to one DownloadCallback. start records the
 * URL and registers this object as a subscriber before it launches the service. downloadState then
 * reacts only to events whose downloadPath equals the last started URL. The subscription ends once
 * a paused or finished event is passed on, so each new download needs another start call; pause
 * sends an intent but does not register.
 */
package com.fennotra.afa.buyers.afa_buyers.service.download.proxy;

import android.content.Context;
import android.content.Intent;

import com.fennotra.afa.buyers.afa_buyers.service.download.DownloadService;
import com.fennotra.afa.buyers.afa_buyers.service.download.core.DownloadCallback;
import com.fennotra.afa.buyers.afa_buyers.service.download.core.DownloadFile;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DownloadProxy implements IDownloadProxy {

    private Context context;
    private DownloadCallback callback;
    /**
     * URL of the most recent start call, used to drop events that belong to other downloads.
     */
    private String downloadPath;

    public DownloadProxy(Context context){
        this.context = context;
    }

    /**
     * 开始下载
     *
     * @param url 下载路径
     * @param currentThread  线程数
     * @param targetDirPath  保存文件路径
     */
    @Override
    public void start(String url, int currentThread, String targetDirPath) {
        downloadPath = url;
        //启动服务下载
        registerEvent();
        Intent intent = new Intent(context,DownloadService.class);
        intent.putExtra("extra_download_url",url);
        // Action 1 asks the service to start the download; pause sends action 2 with the same URL
        // key.
        intent.putExtra("extra_download_action",1);
        intent.putExtra("extra_download_thread",currentThread);
        intent.putExtra("save_path",targetDirPath);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startService(intent);
    }

    /**
     * 暂停下载
     * @param url 下载地址
     */
    @Override
    public void pause(String url) {
        //启动服务暂停下载
        Intent intent = new Intent(context,DownloadService.class);
        intent.putExtra("extra_download_url",url);
        intent.putExtra("extra_download_action",2);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startService(intent);
    }

    /**
     * 设置下载状态回调监听器
     */
    @Override
    public void setDownloadCallback(DownloadCallback callback) {
        this.callback = callback;
    }

    /**
     * 下载状态回调关键代码
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void downloadState(DownloadFile downloadFile){
        // Events are dropped before a callback is set or when their URL differs. State codes other
        // than 1, 3, 4, 5 and 6 reach no callback method.
        if(callback != null && downloadFile.downloadPath.equals(this.downloadPath)){
            switch (downloadFile.state){
                case 1://准备
                    callback.onStart(downloadFile);
                    break;
                case 3://下载中
                    callback.onDownload(downloadFile);
                    break;
                case 4://暂停中
                    callback.onPausing(downloadFile);
                    break;
                case 5://暂停
                    callback.onPause(downloadFile);
                    // Paused and finished events end the subscription, so no later events reach
                    // the callback until start registers again.
                    unRegisterEvent();
                    break;
                case 6://完成
                    callback.onFinish(downloadFile);
                    unRegisterEvent();
                    break;
            }
        }
    }

    public void registerEvent(){
        // The isRegistered check avoids the exception EventBus throws when the same subscriber
        // registers twice, such as after two start calls.
        if(!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    public void unRegisterEvent(){
        if(EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }
}
