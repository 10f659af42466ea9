/*
 * Keeps one shared SQLiteOpenHelper for the database "db_ah" at version 1, built on the first
 * getInstance call and reused after that. On first open it creates the lib_pictures_infos table,
 * and onUpgrade does nothing.
 */
package com.lemon.c.bzjl.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 表图片的帮助类。
 */
public final class PicturesDbHelper extends SQLiteOpenHelper {

    private static PicturesDbHelper instance;

    private PicturesDbHelper(Context context) {
        super(context, "db_ah", null, 1);
    }

    /**
     * Synchronized so that two threads calling at once cannot build two helpers; the Context
     * passed on later calls is ignored.
     */
    public static synchronized PicturesDbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new PicturesDbHelper(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE lib_pictures_infos ("
                + "_id INTEGER PRIMARY KEY," 
                + "url TEXT,"
                + "url_org TEXT,"
                + "heat INTEGER," //热度
                + "name TEXT," //图片的名称。
                + "category TEXT"//图片类别。
                +");");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
