/*
 * Reads and writes cached courier answers, keyed by tracking number, through a private
 * SQLiteOpenHelper whose table comes from TShipInfo. query returns null for a null number, for a
 * missing row or after any database error, so null means no usable entry. insert skips entries
 * without a number, and its INSERT OR REPLACE overwrites a row that clashes on a unique column.
 */
package com.fennotra.afa.buyers.afa_buyers.db.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fennotra.afa.buyers.afa_buyers.db.table.TShipInfo;

/**
 * Local SQLite cache of courier answers, one row per tracking number.
 */
public class ShipInfoDao {
    private static final String DB_NAME = "ship_info.db";
    private static final int DB_VERSION = 1;

    private DBOpenHelper helper;

    public ShipInfoDao(Context context) {
        // The application context keeps the helper from holding on to a passed activity.
        helper = new DBOpenHelper(context.getApplicationContext());
    }

    public TShipInfo query(String shipNo) {
        if (shipNo == null) {
            return null;
        }
        TShipInfo info = null;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = helper.getReadableDatabase();
            // The number is bound as a parameter, and this column order fixes the indexes 0, 1 and
            // 2 read below.
            cursor = db.rawQuery("SELECT " + TShipInfo.SHIP_NO + ", " + TShipInfo.TIME + ", " + TShipInfo.RESULT
                    + " FROM " + TShipInfo.TABLE_NAME + " WHERE " + TShipInfo.SHIP_NO + " = ?", new String[]{shipNo});
            // Only the first matching row is read.
            if (cursor.moveToFirst()) {
                info = new TShipInfo();
                info.setShipNo(cursor.getString(0));
                info.setTime(cursor.getLong(1));
                info.setResult(cursor.getString(2));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The cursor closes even after a failed read; the helper keeps the database open for
            // later calls.
            if (cursor != null) {
                cursor.close();
            }
        }
        return info;
    }

    public void insert(TShipInfo info) {
        if (info == null || info.getShipNo() == null) {
            return;
        }
        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            db.execSQL("INSERT OR REPLACE INTO " + TShipInfo.TABLE_NAME + " (" + TShipInfo.SHIP_NO + ", "
                            + TShipInfo.TIME + ", " + TShipInfo.RESULT + ") VALUES (?, ?, ?)",
                    new Object[]{info.getShipNo(), info.getTime(), info.getResult()});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static class DBOpenHelper extends SQLiteOpenHelper {

        DBOpenHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(TShipInfo.CREATE_SQL);
        }

        /**
         * Any version change drops the table and builds it anew, so raising DB_VERSION clears
         * every cached answer.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            db.execSQL("DROP TABLE IF EXISTS " + TShipInfo.TABLE_NAME);
            onCreate(db);
        }
    }
}
