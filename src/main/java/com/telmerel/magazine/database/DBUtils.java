/*
 * Stores and reads back cached list entries in the "mainews" table, each tagged with one of the
 * MAIN_* type codes. The insert methods number _id by hand, and the list methods filter rows by
 * type in Java and rebuild beans. needRefresh checks whether a type's cached rows still match an
 * id and clears them when they do not. Columns are read by position, so the readers depend on the
 * table's column order.
 */
package com.telmerel.magazine.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.telmerel.magazine.bean.BookInfoBean;
import com.telmerel.magazine.bean.WeeksInfoBean;

import java.util.ArrayList;

public class DBUtils {

    /**
     * Codes written to the type column, which the list methods, clear and needRefresh filter on.
     */
    public static int MAIN_NEWS = 1;
    public static int MAIN_HOT = 2;
    public static int MAIN_BOOK = 3;
    public static int MAIN_VIDEO = 4;

    public static void insert(DBHelper helper, BookInfoBean bean, int type) {
        SQLiteDatabase db = helper.getReadableDatabase();
        // _id becomes one more than the last row's _id in cursor order, or 1 on an empty table;
        // rows 1, 2, 3 give 4.
        int _id = 1;
        Cursor cursor = db.query(false, "mainews", null, null, null, null, null, null, null);
        while (cursor.moveToNext()) {
            _id = cursor.getInt(cursor.getColumnIndex("_id")) + 1;
        }

        ContentValues contentValues = new ContentValues();
        contentValues.put("_id", _id);
        contentValues.put("id", bean.getMId());
        contentValues.put("name", bean.getName());
        contentValues.put("content", bean.getContent());
        contentValues.put("views", bean.getNum());
        contentValues.put("time", bean.getTime());
        contentValues.put("likes", bean.getLike());
        contentValues.put("type", type);

        db.insert("mainews", null, contentValues);
        cursor.close();
        db.close();
    }

    /**
     * Uses the same _id numbering as insert, but stores only id, name, views and type, so content,
     * time and likes stay unset.
     */
    public static void insertWeeks(DBHelper helper, WeeksInfoBean bean, int type) {
        SQLiteDatabase db = helper.getReadableDatabase();
        int _id = 1;
        Cursor cursor = db.query(false, "mainews", null, null, null, null, null, null, null);
        while (cursor.moveToNext()) {
            _id = cursor.getInt(cursor.getColumnIndex("_id")) + 1;
        }

        ContentValues contentValues = new ContentValues();
        contentValues.put("_id", _id);
        contentValues.put("id", bean.getMId());
        contentValues.put("name", bean.getName());
        contentValues.put("views", bean.getNum());
        contentValues.put("type", type);

        db.insert("mainews", null, contentValues);
        cursor.close();
        db.close();
    }

    /**
     * Logs each row's first seven columns by position under tag mainewsQuery and returns nothing.
     */
    public static void query(DBHelper helper) {
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor cursor = db.query(false, "mainews", null, null, null,
                null, null, null, null);
        while (cursor.moveToNext()) {
            Log.i("mainewsQuery", "query: _id==" + cursor.getString(0) +
                    "||||id=" + cursor.getString(1) +
                    "||name=" + cursor.getString(2) +
                    "||content=" + cursor.getString(3) +
                    "||views=" + cursor.getString(4) +
                    "||time=" + cursor.getString(5) +
                    "||likes=" + cursor.getString(6)
            );
        }
        cursor.close();
        db.close();
    }

    //不传type id，则清除所有数据；
    //传type id；则清除对应type的数据
    public static void clear(DBHelper helper, String table, Object type) {
        // table and type are joined into the SQL text, and type uses its string form, so 3 gives
        // DELETE FROM mainews WHERE type = 3.
        SQLiteDatabase db = helper.getReadableDatabase();
        if (type == null) {
            db.execSQL("DELETE FROM " + table);
        } else {
            db.execSQL("DELETE FROM " + table + " WHERE type = " + type);
        }
        db.close();
    }

    public static void updateWebUrl(DBHelper helper, String table, int mid, String webUrl) {
        SQLiteDatabase db = helper.getReadableDatabase();
        // webUrl is bound as a parameter, while mid is written into the text, so every row with
        // that id is updated.
        db.execSQL("UPDATE " + table + " SET url = ? WHERE id = " + mid, new Object[]{webUrl});
        db.close();
    }

    public static String getWebUrl(DBHelper helper, String table, int mId) {
        SQLiteDatabase db = helper.getReadableDatabase();
        // Returned unchanged when no row's column 1 equals mId.
        String url = "//";
        Cursor cursor = db.query(false, table, null, null, null,
                null, null, null, null);
        while (cursor.moveToNext()) {
            // Scans the whole table, so when several rows match, the last one's column 8 wins.
            if (cursor.getInt(1) == mId) {
                url = cursor.getString(8);
            }
        }
        // A matching row with no url yields null, which becomes an empty string.
        if (url == null) {
            url = "";
        }
        cursor.close();
        db.close();
        return url;
    }

    /**
     * Relies on the column positions 1 id, 2 name, 3 content, 4 views, 5 time, 6 likes, 7 type.
     */
    public static ArrayList<BookInfoBean> mainLocalList(DBHelper helper, int type) {
        ArrayList<BookInfoBean> beanList = new ArrayList<>();
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor cursor = db.query(false, "mainews", null, null, null, null,
                null, null, null);
        while (cursor.moveToNext()) {
            if (cursor.getInt(7) == type) {
                BookInfoBean bean = new BookInfoBean();
                bean.setMId(cursor.getInt(1));
                bean.setBook_name(cursor.getString(2));
                bean.setContent(cursor.getString(3));
                bean.setTime(cursor.getString(5));
                bean.setLike(cursor.getString(6));
                bean.setNum_looked(cursor.getString(4));
                // Hot entries also get sub -101, while other types keep the bean's default.
                if (type == MAIN_HOT) bean.setSub(-101);
                beanList.add(bean);
            }
        }
        cursor.close();
        db.close();
        return beanList;
    }

    /**
     * Uses the same positional layout as mainLocalList but reads only id, name and views.
     */
    public static ArrayList<WeeksInfoBean> bookLocalList(DBHelper helper, int type) {
        ArrayList<WeeksInfoBean> beanList = new ArrayList<>();
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor cursor = db.query(false, "mainews", null, null, null, null,
                null, null, null);
        while (cursor.moveToNext()) {
            if (cursor.getInt(7) == type) {
                WeeksInfoBean bean = new WeeksInfoBean("", cursor.getString(2),
                        cursor.getString(4), 0);
                bean.setMId(cursor.getInt(1));
                beanList.add(bean);
            }
        }
        cursor.close();
        db.close();
        return beanList;
    }

    /**
     * Returns true when the table is empty, holds no row of this type, or has a row of this type
     * whose id differs from mId.
     */
    public static boolean needRefresh(DBHelper helper, int mId, int type) {
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor cursor = db.query(false, "mainews", null, null, null, null,
                null, null, null);
        if (cursor.getCount() == 0) {
            cursor.close();
            return true;
        } else {
            int i = 0;
            while (cursor.moveToNext()) {
                if (cursor.getInt(7) == type) {
                    i++;
                    // The first mismatch deletes all rows of this type; with stored ids 5, 5, mId
                    // 6 clears them and returns true, while mId 5 returns false.
                    if (cursor.getInt(1) != mId) {
                        clear(helper, "mainews", type);
                        cursor.close();
                        return true;
                    }
                }
            }
            // i counts the rows of this type, and zero means only other types are stored.
            if (i > 0) {
                cursor.close();
                return false;
            } else {
                cursor.close();
                return true;
            }
        }
    }
}
