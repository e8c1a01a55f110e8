/*
 * Lifecycle notifications for one download, each receiving its current DownloadFile state.
 */
package com.fennotra.afa.buyers.afa_buyers.service.download.core;

public interface DownloadCallback {
	
	void onStart(DownloadFile downloadFile);

	void onDownload(DownloadFile downloadFile);

	void onFinish(DownloadFile downloadFile);

	void onPausing(DownloadFile downloadFile);
	
	void onPause(DownloadFile downloadFile);
}
