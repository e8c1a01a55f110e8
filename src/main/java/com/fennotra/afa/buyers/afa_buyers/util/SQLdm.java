/*
 * Builds a read-only SQLite copy of the area table from the CSV resource, then opens it.
 * openDatabase looks for area.db under the app's database path and, when it is absent, runs build
 * first. build fills a .tmp database inside one transaction and renames it to area.db only after
 * every row went in. The file's existence therefore also marks a finished build, so later calls
 * just open it.
 */
package com.fennotra.afa.buyers.afa_buyers.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.fennotra.afa.buyers.afa_buyers.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Opens the area database (table area: provinces, cities, districts) that DBHelper reads. On first
 * use it is built from the CSV resource raw/area.csv (areaId,parentId,areaName,areaType,sort;
 * areaType 0 province, 1 city, 2 district).
 */
public class SQLdm {
    private static final String DB_NAME = "area.db";

    public SQLiteDatabase openDatabase(Context context) {
        File file = context.getDatabasePath(DB_NAME);
        // The lock spans both the check and the build: a second caller waits, then finds the
        // renamed file and does not build again.
        synchronized (SQLdm.class) {
            if (!file.exists()) {
                build(context, file);
            }
        }
        // After a failed build no file exists, so the next call tries the build again.
        return SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
    }

    /**
     * Writes the database to a temporary file first, so a failed build leaves no half-filled
     * database behind.
     */
    private static void build(Context context, File file) {
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        File tmp = new File(file.getPath() + ".tmp");
        // Drops a temporary file left by an earlier failed run, so CREATE TABLE starts on an empty
        // database.
        tmp.delete();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(tmp, null);
        BufferedReader reader = null;
        boolean built = false;
        try {
            db.execSQL("CREATE TABLE area (areaId INTEGER PRIMARY KEY, parentId INTEGER NOT NULL, "
                    + "areaName TEXT NOT NULL, areaType INTEGER NOT NULL, sort INTEGER NOT NULL DEFAULT 0, "
                    + "createTime INTEGER NOT NULL DEFAULT 0)");
            SQLiteStatement insert = db.compileStatement(
                    "INSERT INTO area (areaId, parentId, areaName, areaType, sort) VALUES (?, ?, ?, ?, ?)");
            reader = new BufferedReader(new InputStreamReader(
                    context.getResources().openRawResource(R.raw.area), "UTF-8"));
            db.beginTransaction();
            try {
                // The first line holds the column names and is read and thrown away.
                String line = reader.readLine(); // header
                while ((line = reader.readLine()) != null) {
                    String[] cols = line.trim().split(",");
                    // Rows with fewer than five fields are skipped, blank lines among them; e.g.
                    // "12,1,X,1,3" binds areaId 12, parentId 1, name X, areaType 1 (city), sort 3,
                    // and createTime keeps its default 0.
                    if (cols.length < 5) {
                        continue;
                    }
                    // A field that is not a number throws NumberFormatException; the transaction
                    // then ends without being marked successful, every row rolls back and built
                    // stays false.
                    insert.bindLong(1, Long.parseLong(cols[0].trim()));
                    insert.bindLong(2, Long.parseLong(cols[1].trim()));
                    insert.bindString(3, cols[2].trim());
                    insert.bindLong(4, Long.parseLong(cols[3].trim()));
                    insert.bindLong(5, Long.parseLong(cols[4].trim()));
                    insert.executeInsert();
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
            built = true;
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            db.close();
        }
        // Only a complete build takes the name area.db; otherwise the temporary file is removed.
        if (built) {
            tmp.renameTo(file);
        } else {
            tmp.delete();
        }
    }
}
