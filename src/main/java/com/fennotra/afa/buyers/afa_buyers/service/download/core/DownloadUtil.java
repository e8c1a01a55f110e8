/*
 * Builds a per-part temp file name: fileName a.apk with position 2 gives a.apk.temp2.
 */
package com.fennotra.afa.buyers.afa_buyers.service.download.core;

public class DownloadUtil {

	public static String getTempFileName(String fileName, int position) {
		return (fileName + ".temp") + position;
	}
}
