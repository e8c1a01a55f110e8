package com.calnetec.chat.service;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.SystemClock;

import java.io.File;

/**
 * 功能：语音的录制与播放。One recording and one playback at a time.
 */
public class MediaManager {

    private static MediaPlayer sPlayer;

    private static MediaRecorder sRecorder;
    private static String sRecordPath;
    private static long sRecordStart;

    /**
     * Stops whatever plays and plays path. The listener is also called when the file cannot be
     * played, so the caller can reset its view.
     */
    public static synchronized void playSound(String path, final MediaPlayer.OnCompletionListener listener) {
        release();
        sPlayer = new MediaPlayer();
        sPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        sPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (listener != null) {
                    listener.onCompletion(mp);
                }
                synchronized (MediaManager.class) {
                    if (sPlayer == mp) {
                        release();
                    }
                }
            }
        });
        try {
            sPlayer.setDataSource(path);
            sPlayer.prepare();
            sPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
            release();
            if (listener != null) {
                listener.onCompletion(null);
            }
        }
    }

    /**
     * Stops and frees the player.
     */
    public static synchronized void release() {
        if (sPlayer != null) {
            try {
                sPlayer.stop();
            } catch (Exception ignored) {
            }
            sPlayer.release();
            sPlayer = null;
        }
    }

    /**
     * Starts recording AMR voice into path. Returns false when the recorder cannot start.
     */
    public static synchronized boolean startRecord(String path) {
        cancelRecord();
        File file = new File(path);
        if (file.getParentFile() != null && !file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        try {
            sRecorder = new MediaRecorder();
            sRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            sRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            sRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            sRecorder.setOutputFile(path);
            sRecorder.prepare();
            sRecorder.start();
            sRecordPath = path;
            sRecordStart = SystemClock.elapsedRealtime();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            releaseRecorder();
            new File(path).delete();
            return false;
        }
    }

    /**
     * Stops the recording and returns its length in milliseconds, or -1 when nothing was recorded.
     */
    public static synchronized long stopRecord() {
        if (sRecorder == null) {
            return -1;
        }
        long length = SystemClock.elapsedRealtime() - sRecordStart;
        boolean ok = true;
        try {
            sRecorder.stop();
        } catch (Exception e) {
            // stop() throws when no audio was captured (a very short press).
            ok = false;
        }
        releaseRecorder();
        if (!ok) {
            new File(sRecordPath).delete();
            return -1;
        }
        return length;
    }

    /**
     * Stops the recording, if any, and deletes its file.
     */
    public static synchronized void cancelRecord() {
        if (sRecorder != null) {
            try {
                sRecorder.stop();
            } catch (Exception ignored) {
            }
            releaseRecorder();
            new File(sRecordPath).delete();
        }
    }

    private static void releaseRecorder() {
        if (sRecorder != null) {
            sRecorder.release();
            sRecorder = null;
        }
    }
}
