/*
 * Opens the SQLite database "Main" at version 1 and runs DBSQL.mainSql on first creation.
 * onUpgrade is empty, so raising the version leaves existing tables unchanged.
 */
package com.telmerel.magazine.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.telmerel.magazine.base.DBSQL;

public class DBHelper extends SQLiteOpenHelper {

    public DBHelper(Context context) {
        super(context, "Main", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(DBSQL.mainSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
