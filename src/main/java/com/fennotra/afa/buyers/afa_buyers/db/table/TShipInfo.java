/*
 * Holds one row of the shipment lookup cache and supplies its SQLite schema. CREATE_SQL is built
 * from the name constants, so renaming a constant renames the column. ship_no is the primary key,
 * so the table keeps one row per tracking number.
 */
package com.fennotra.afa.buyers.afa_buyers.db.table;

/**
 * A cached kuaidi100 answer: tracking number, time saved (ms) and the raw JSON result.
 */
public class TShipInfo {
    public static final String TABLE_NAME = "t_ship_info";
    public static final String SHIP_NO = "ship_no";
    public static final String TIME = "time";
    public static final String RESULT = "result";
    /**
     * IF NOT EXISTS lets this run on every open without failing, but it will not add a new column
     * to a table that already exists.
     */
    public static final String CREATE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ("
            + SHIP_NO + " TEXT PRIMARY KEY, " + TIME + " INTEGER, " + RESULT + " TEXT)";

    private String shipNo;
    /**
     * A long is needed because millisecond times exceed int range.
     */
    private long time;
    private String result;

    public String getShipNo() {
        return shipNo;
    }

    public void setShipNo(String shipNo) {
        this.shipNo = shipNo;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
