/*
 * Reads a region table named area from the SQLite database that SQLdm opens, to build a province,
 * city and district tree and to turn ids into names. Rows are told apart by areaType (0, 1, 2 for
 * the three levels) and linked to their parent by parentId. getProvince calls getCity for each
 * province, which calls getDistrict for each city, all on the one db field opened in the
 * constructor. getProvince closes that database when it finishes, and so does getAreaName on
 * success, while getCity and getDistrict leave it open.
 */
package com.fennotra.afa.buyers.afa_buyers.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fennotra.afa.buyers.afa_buyers.cityUtil.model.CityModel;
import com.fennotra.afa.buyers.afa_buyers.cityUtil.model.DistrictModel;
import com.fennotra.afa.buyers.afa_buyers.cityUtil.model.ProvinceModel;

import java.util.ArrayList;

/**
 * @description 地区相关的数据操作类
 */
public class DBHelper {
    /**
     * Its openDatabase result becomes the single connection that every query in this class uses.
     */
    private SQLdm opener = new SQLdm();
    private Context context;
    private SQLiteDatabase db;

    public DBHelper(Context context) {
        this.context = context;
        // Opened once here and never reopened, so once getProvince or getAreaName has closed it,
        // further queries on this instance land in their catch blocks.
        db = opener.openDatabase(context);
    }

    /**
     * 获取数据库中的省的信息
     *
     * @param context
     * @return
     */
    public ArrayList<ProvinceModel> getProvince(Context context) {
        ArrayList<ProvinceModel> rn = new ArrayList<ProvinceModel>();
        Cursor cur = null;
        int areaId, parentId, areaType, sort;
        int createTime;
        String areaName;
        try {
            // Top-level rows only: areaType 0 with parentId 0.
            String sql = "select * from area where areaType=0 and parentId= 0 ";
            cur = db.rawQuery(sql, null);
            // The loop stops on the last row without reading it, and the block after the loop
            // reads that row; with 3 rows, rows 0 and 1 are built in the loop and row 2 below it.
            cur.moveToFirst();
            while (!cur.isLast()) {
                areaId = cur.getInt(cur.getColumnIndex("areaId"));
                parentId = cur.getInt(cur.getColumnIndex("parentId"));
                areaName = cur.getString(cur.getColumnIndex("areaName"));
                areaType = cur.getInt(cur.getColumnIndex("areaType"));
                sort = cur.getInt(cur.getColumnIndex("sort"));
                createTime = cur.getInt(cur.getColumnIndex("createTime"));
                ProvinceModel mm = new ProvinceModel();
                mm.setAreaId(areaId);
                // Cities, and through them districts, are loaded by nested queries while this
                // cursor is still open, so one call returns the whole tree.
                mm.setCityList(getCity(areaId));
                mm.setParentId(parentId);
                mm.setAreaName(areaName);
                mm.setAreaType(areaType);
                mm.setSort(sort);
                mm.setCreateTime(createTime);
                rn.add(mm);
                cur.moveToNext();
            }
            // Builds the final row that the loop's isLast check skipped.
            areaId = cur.getInt(cur.getColumnIndex("areaId"));
            parentId = cur.getInt(cur.getColumnIndex("parentId"));
            areaName = cur.getString(cur.getColumnIndex("areaName"));
            areaType = cur.getInt(cur.getColumnIndex("areaType"));
            sort = cur.getInt(cur.getColumnIndex("sort"));
            createTime = cur.getInt(cur.getColumnIndex("createTime"));
            ProvinceModel mm = new ProvinceModel();
            mm.setAreaId(areaId);
            mm.setCityList(getCity(areaId));
            mm.setParentId(parentId);
            mm.setAreaName(areaName);
            mm.setAreaType(areaType);
            mm.setSort(sort);
            mm.setCreateTime(createTime);
            rn.add(mm);
        } catch (Exception e) {
            // Any exception, from the query or from reading a row, closes the cursor and database
            // and yields null rather than a partial list.
            if (cur != null) {
                cur.close();
            }
            db.close();
            return null;
        }
        cur.close();
        db.close();
        return rn;
    }

    /**
     * 获取数据库中的市的信息
     *
     * @param id
     * @return
     */
    public ArrayList<CityModel> getCity(int id) {
        ArrayList<CityModel> rn = new ArrayList<CityModel>();
        Cursor cur = null;
        int areaId, parentId, areaType, sort;
        int createTime;
        String areaName;
        try {
            // Cities whose parentId is the given province id; id is an int concatenated into the
            // SQL.
            String sql = "select * from area where areaType=1 and parentId=" + id;
            cur = db.rawQuery(sql, null);
            if (cur.getCount() > 0) {
                cur.moveToFirst();
                while (!cur.isLast()) {
                    areaId = cur.getInt(cur.getColumnIndex("areaId"));
                    parentId = cur.getInt(cur.getColumnIndex("parentId"));
                    areaName = cur.getString(cur.getColumnIndex("areaName"));
                    areaType = cur.getInt(cur.getColumnIndex("areaType"));
                    sort = cur.getInt(cur.getColumnIndex("sort"));
                    createTime = cur.getInt(cur.getColumnIndex("createTime"));

                    CityModel mm = new CityModel();
                    mm.setAreaId(areaId);
                    mm.setDistrictList(getDistrict(areaId));
                    mm.setParentId(parentId);
                    mm.setAreaName(areaName);
                    mm.setAreaType(areaType);
                    mm.setSort(sort);
                    mm.setCreateTime(createTime);
                    rn.add(mm);
                    cur.moveToNext();
                }
                areaId = cur.getInt(cur.getColumnIndex("areaId"));
                parentId = cur.getInt(cur.getColumnIndex("parentId"));
                areaName = cur.getString(cur.getColumnIndex("areaName"));
                areaType = cur.getInt(cur.getColumnIndex("areaType"));
                sort = cur.getInt(cur.getColumnIndex("sort"));
                createTime = cur.getInt(cur.getColumnIndex("createTime"));

                CityModel mm = new CityModel();
                mm.setAreaId(areaId);
                mm.setDistrictList(getDistrict(areaId));
                mm.setParentId(parentId);
                mm.setAreaName(areaName);
                mm.setAreaType(areaType);
                mm.setSort(sort);
                mm.setCreateTime(createTime);
                rn.add(mm);
            } else {
                // With no cities under id, one placeholder city (areaId 0, name "市") is returned,
                // holding the districts whose parentId is id itself; for province 5 with no
                // cities, the districts with parentId 5 hang under it.
                CityModel mm = new CityModel();
                mm.setAreaId(0);
                mm.setDistrictList(getDistrict(id));
                mm.setParentId(0);
                mm.setAreaName("市");
                mm.setAreaType(1);
                mm.setSort(0);
                mm.setCreateTime(0);
                rn.add(mm);
            }
        } catch (Exception e) {
            // A failure gives null, which getProvince passes on as that province's city list; the
            // cursor is still closed below, but db stays open.
            rn = null;
        }
        if (cur != null) {
            cur.close();
        }
        return rn;
    }

    /**
     * 获取数据库中的县的信息
     *
     * @param id
     * @return
     */
    public ArrayList<DistrictModel> getDistrict(int id) {
        ArrayList<DistrictModel> rn = new ArrayList<DistrictModel>();
        Cursor cur = null;
        int areaId, parentId, areaType, sort;
        int createTime;
        String areaName;
        try {
            // Districts under the city id, read with the same last-row handling as getCity.
            String sql = "select * from area where areaType=2 and parentId=" + id;
            cur = db.rawQuery(sql, null);
            if (cur.getCount() > 0) {
                cur.moveToFirst();
                while (!cur.isLast()) {
                    areaId = cur.getInt(cur.getColumnIndex("areaId"));
                    parentId = cur.getInt(cur.getColumnIndex("parentId"));
                    areaName = cur.getString(cur.getColumnIndex("areaName"));
                    areaType = cur.getInt(cur.getColumnIndex("areaType"));
                    sort = cur.getInt(cur.getColumnIndex("sort"));
                    createTime = cur.getInt(cur.getColumnIndex("createTime"));

                    DistrictModel mm = new DistrictModel();
                    mm.setAreaId(areaId);
                    mm.setParentId(parentId);
                    mm.setAreaName(areaName);
                    mm.setAreaType(areaType);
                    mm.setSort(sort);
                    mm.setCreateTime(createTime);
                    rn.add(mm);
                    cur.moveToNext();
                }
                areaId = cur.getInt(cur.getColumnIndex("areaId"));
                parentId = cur.getInt(cur.getColumnIndex("parentId"));
                areaName = cur.getString(cur.getColumnIndex("areaName"));
                areaType = cur.getInt(cur.getColumnIndex("areaType"));
                sort = cur.getInt(cur.getColumnIndex("sort"));
                createTime = cur.getInt(cur.getColumnIndex("createTime"));

                DistrictModel mm = new DistrictModel();
                mm.setAreaId(areaId);
                mm.setParentId(parentId);
                mm.setAreaName(areaName);
                mm.setAreaType(areaType);
                mm.setSort(sort);
                mm.setCreateTime(createTime);
                rn.add(mm);
            } else {
                // With no districts, a single placeholder named "暂无地区" with areaId 0 stands in, so
                // a successful result is never empty.
                DistrictModel mm = new DistrictModel();
                mm.setAreaId(0);
                mm.setParentId(0);
                mm.setAreaName("暂无地区");
                mm.setAreaType(2);
                mm.setSort(0);
                mm.setCreateTime(0);
                rn.add(mm);
            }
        } catch (Exception e) {
            // This null reaches getCity as the city's district list.
            rn = null;
        }
        if (cur != null) {
            cur.close();
        }
        return rn;
    }

    /**
     * 通过ID获取省市区的名称
     *
     * @param pid //省级ID
     * @param cid //市级ID
     * @param aid //区级ID
     * @return
     */
    public String getAreaName(int pid, int cid, int aid) {
        // s stays null unless every query succeeds, so null means an error, while an empty part
        // means that id had no row.
        String s = null;
        Cursor cur = null;
        String province = "";
        String city = "";
        String area = "";
        try {
            // Each level is looked up by its own areaId alone; parent links aren't compared, so
            // the three ids are resolved independently.
            String psql = "select * from area where areaId=" + pid;
            String csql = "select * from area where areaId=" + cid;
            String asql = "select * from area where areaId=" + aid;
            cur = db.rawQuery(psql, null);
            if (cur.getCount() > 0) {
                cur.moveToFirst();
                province = cur.getString(cur.getColumnIndex("areaName"));
            }
            // Each cursor is closed before cur is reassigned to the next query; only the last one
            // is closed after the try.
            cur.close();
            cur = db.rawQuery(csql, null);
            if (cur.getCount() > 0) {
                cur.moveToFirst();
                city = cur.getString(cur.getColumnIndex("areaName"));
            }
            cur.close();
            cur = db.rawQuery(asql, null);
            if (cur.getCount() > 0) {
                cur.moveToFirst();
                area = cur.getString(cur.getColumnIndex("areaName"));
            }
        } catch (Exception e) {
            return s;
        }
        cur.close();
        db.close();
        // A province name P and district name D with no row for cid give "P,,D".
        s = province + "," + city + "," + area;
        return s;
    }
}
