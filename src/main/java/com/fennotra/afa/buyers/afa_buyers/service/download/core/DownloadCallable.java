/*
 * Downloads one byte range of a file on a worker thread and appends it to that range's save file.
 * call requests bytes mStartPos through mEndPos with a Range header, requires a 206 Partial
 * Content reply, and streams the body through readStream, passing each chunk length to the
 * FileDownloader via append. exit may be called from another thread: it sets the volatile flag
 * checked in the read loop and disconnects the connection, after which call returns false.
 */
package com.fennotra.afa.buyers.afa_buyers.service.download.core;

import android.os.Build;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

public class DownloadCallable implements Callable<Boolean> {

	private static final int BUFFER_SIZE = 8192;
	private URL mUrl;
	private File mSaveFile;
	private long mStartPos;
	private long mEndPos;
	private int index;
	private FileDownloader mFileDownloader;
	/**
	 * Written by exit() on another thread and read by the download thread, hence volatile.
	 */
	private volatile boolean mIsExit;
	private volatile HttpURLConnection mConnection;

	public void exit() {
		this.mIsExit = true;
		if (mConnection != null) {
			mConnection.disconnect();
		}
	}

	public DownloadCallable(FileDownloader fileDownloader, int index, URL url,
			File saveFile, long startPos, long endPos) {
		this.mFileDownloader = fileDownloader;
		this.index = index;
		this.mUrl = url;
		this.mSaveFile = saveFile;
		this.mStartPos = startPos;
		this.mEndPos = endPos;
		Log.v("fileDownloader", "thread" + index + "--startPosition="
				+ startPos + "--endPosition=" + endPos);
	}

	public Boolean call() throws Exception {
		// The end is inclusive, so a range is finished when start is one past it: start 1024 with
		// end 1023 means nothing is left, and the part counts as done.
		if (this.mStartPos == (1 + this.mEndPos)) {
			return Boolean.valueOf(true);
		}
		if (!mFileDownloader.isConnected(mFileDownloader.getContext())) {
			return false;
		} else {

			if (!mIsExit) {

				mConnection = (HttpURLConnection) mUrl.openConnection();
				mConnection.setRequestMethod("GET");
				mConnection.setConnectTimeout(10000);
				mConnection.setRequestProperty("Connection", "keep-alive");
				// Inclusive range: start 0 and end 1023 request 1024 bytes as bytes=0-1023.
				mConnection.setRequestProperty("Range", "bytes="
						+ this.mStartPos + "-" + this.mEndPos);
				if (Build.VERSION.SDK_INT > 13) {
					// On SDK levels above 13 this replaces the keep-alive value set above.
					mConnection.setRequestProperty("Connection", "close");
				}
				mConnection.connect();
				int code = mConnection.getResponseCode();
				// Any other status, including a full 200 response, leaves the part undownloaded
				// and falls through to return false.
				if (code == 206) {
					mFileDownloader.setStartTime(System.currentTimeMillis());
					InputStream inputStream = mConnection.getInputStream();
					int errorCode = readStream(inputStream);
					if (mIsExit) {
						Log.v("fileDownloader", "thread " + index
								+ "--isExit--" + mIsExit + "--errorCode="
								+ errorCode);
						return false;
					}
					mConnection.disconnect();
					// A read or close failure reaches whoever collects this Callable's result as
					// an IOException.
					if (errorCode != 0) {
						Log.v("fileDownloader", "error");
						throw new IOException("io exception");
					} else {
						Log.v("fileDownloader", "thread " + index
								+ "--isExit--" + mIsExit + "--errorCode="
								+ errorCode);
						return !mIsExit;
					}
				}
				mConnection.disconnect();
			}
			Log.v("fileDownloader", "thread " + index + "--isExit--" + mIsExit);
			return false;
		}
	}

	private int readStream(InputStream inputStream) {
		int errorCode = 0;
		BufferedOutputStream bufferedOutputStream = null;
		BufferedInputStream bufferedInputStream = null;
		try {
			bufferedOutputStream = new BufferedOutputStream(
					new FileOutputStream(this.mSaveFile, true));
			bufferedInputStream = new BufferedInputStream(inputStream,
					BUFFER_SIZE);
			int len = 0;
			byte[] buffer = new byte[BUFFER_SIZE];
			while (!mIsExit && (len = bufferedInputStream.read(buffer)) != -1) {
				bufferedOutputStream.write(buffer, 0, len);
				mFileDownloader.append(len);
			}
		} catch (Exception e) {
			e.printStackTrace();
			errorCode = -1;
		} finally {
			try {
				if (bufferedOutputStream != null) {
					bufferedOutputStream.close();
				}
				if (bufferedInputStream != null) {
					bufferedInputStream.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
				errorCode = -1;
			}
		}
		return errorCode;
	}
}
