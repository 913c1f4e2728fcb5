/*
 * Holds the SQL that creates the mainews cache table; its _id INTEGER PRIMARY KEY column aliases
 * SQLite's rowid, so inserts may leave it out.
 */
package com.telmerel.magazine.base;

public class DBSQL {
    //本地缓存表：首页资讯、热点、杂志、视频（列顺序与 DBUtils 按下标读取的一致）
    public static String mainSql = "CREATE TABLE mainews (" +
            "_id INTEGER PRIMARY KEY," +
            "id INTEGER," +
            "name TEXT," +
            "content TEXT," +
            "views TEXT," +
            "time TEXT," +
            "likes TEXT," +
            "type INTEGER," +
            "url TEXT)";
}
