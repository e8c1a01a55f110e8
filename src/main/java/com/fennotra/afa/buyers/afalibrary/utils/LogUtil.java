/*
 * Sends log calls to Logcat or to a daily file. When isDebug is true and the message is non-empty,
 * each call goes to the matching android.util.Log method. Otherwise it falls to writeLog, which
 * appends a three-line entry to a file named after the current day, under the path
 * FileUtils.getLogsPath builds from the context given to setContext. Info-level entries never
 * reach the file.
 */
package com.fennotra.afa.buyers.afalibrary.utils;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LogUtil {
	
	/**
	 * True sends non-empty messages to Logcat; false sends every call to the file fallback.
	 */
	public static boolean isDebug = true;
	
	/**
	 * Read only by writeLog to find the log directory, so setContext must run before any file
	 * write.
	 */
	private static Context mContext = null;
	
	/**
	 * Each entry records these numbers as "level:N"; writeLog drops info (1), so only 2 to 5 reach
	 * disk.
	 */
	private static class LogLevel {
		static int info = 1;

		static int debug = 2;
		static int warn = 3;
		static int verbose = 4;
		static int error = 5;
	}

	public static void i(String tag, String msg) {
		// An empty message falls through to writeLog even in debug mode; at info level that means
		// nothing is recorded.
		if (isDebug && !StringUtil.isEmpty(msg)) {
			Log.i(tag, msg);
		} else {
			writeLog(LogLevel.info, tag, msg);
		}
	}

	public static void i(String tag, String msg, Throwable tr) {
		if (isDebug && !StringUtil.isEmpty(msg)) {
			Log.i(tag, msg, tr);
		} else {
			// This fallback writes tr.getMessage() in place of msg, so tr must be non-null here.
			writeLog(LogLevel.info, tag, tr.getMessage());
		}
	}

	public static void d(String tag, String msg) {
		if (isDebug && !StringUtil.isEmpty(msg)) {
			Log.d(tag, msg);
		} else {
			writeLog(LogLevel.debug, tag, msg);
		}
	}

	public static void d(String tag, String msg, Throwable tr) {
		if (isDebug && !StringUtil.isEmpty(msg)) {
			Log.d(tag, msg, tr);
		} else {
			writeLog(LogLevel.debug, tag, tr.getMessage());
		}
	}

	public static void w(String tag, String msg) {
		if (isDebug && !StringUtil.isEmpty(msg)) {
			Log.w(tag, msg);
		} else {
			writeLog(LogLevel.warn, tag, msg);
		}
	}

	public static void w(String tag, Throwable tr) {
		// This overload has no message, so isDebug alone picks Logcat.
		if (isDebug) {
			Log.w(tag, tr);
		} else {
			writeLog(LogLevel.warn, tag, tr.getMessage());
		}
	}

	public static void w(String tag, String msg, Throwable tr) {
		if (isDebug && !StringUtil.isEmpty(msg)) {
			Log.w(tag, msg, tr);
		} else {
			writeLog(LogLevel.warn, tag, tr.getMessage());
		}
	}

	public static void v(String tag, String msg) {
		if (isDebug && !StringUtil.isEmpty(msg)) {
			Log.v(tag, msg);
		} else {
			writeLog(LogLevel.verbose, tag, msg);
		}
	}

	public static void e(String tag, String msg) {
		if (isDebug && !StringUtil.isEmpty(msg)) {
			Log.e(tag, msg);
		} else {
			writeLog(LogLevel.error, tag, msg);
		}
	}

	public static void e(String tag, String msg, Throwable tr) {
		if (isDebug && !StringUtil.isEmpty(msg)) {
			Log.e(tag, msg, tr);
		} else {
			writeLog(LogLevel.error, tag, tr.getMessage());
		}
	}

	public static void setContext(Context context) {
		mContext = context;
	}
	
	/**
	 * 把日志写到本地
	 * @param level
	 * @param tag
	 * @param msg
	 */
	private static void writeLog(int level, String tag, String msg) {
		if (level != LogLevel.info) {
			FileUtils.createIfNotExist(FileUtils.getLogsPath(mContext));
			SimpleDateFormat dataFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String time = dataFormat.format(new Date());
			// The yyyy-MM-dd part before the space names the file, so all entries from one day
			// share one file.
			String date = time.split(" ")[0];
			// The date is appended straight to the returned path string, with no separator added.
			File logPathFile = new File(FileUtils.getLogsPath(mContext) + date + ".log");
			if (!logPathFile.exists()) {
				try {
					// A failed create is ignored, because the append-mode FileWriter below creates
					// the file if it is missing.
					logPathFile.createNewFile();
				} catch (IOException e) {
				}
			}
			
			FileWriter fw = null;
			try {
				fw = new FileWriter(logPathFile, true);
				// Each entry is a time, level and tag line, then the message, then a separator
				// line.
				fw.append(time + "---level:"+ level +"---tag:" + tag + "\n");
				fw.append(msg + "\n");
				fw.append("=====================\n");
				fw.flush();
				fw.close();
			} catch (IOException e) {
			} finally {
				// This covers the exception path; closing a writer that was already closed has no
				// effect.
				if (fw != null) {
					try {
						fw.close();
					} catch (IOException e) {
					}
				}
			}
		}
	}
}
