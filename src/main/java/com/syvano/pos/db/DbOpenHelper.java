/*
 * Keeps one shared SQLiteOpenHelper for the main database file, built once from the application
 * context. onCreate and onUpgrade are empty, so opening the database creates no schema.
 * dropDatabase reads the table names from sqlite_master and drops each one, leaving an empty file
 * at the same version.
 */
package com.syvano.pos.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * DBManager 的数据库。表按实体类名由 DBManager 在首次使用时建立，所以这里不建表。
 */
public class DbOpenHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "wangcai.db";
    private static final int DB_VERSION = 1;
    private static DbOpenHelper instance;

    private DbOpenHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    public static synchronized DbOpenHelper getInstance(Context context) {
        if (instance == null) {
            // Using the application context means the static instance does not keep an activity
            // alive.
            instance = new DbOpenHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void closeDatabase() {
        close();
    }

    /**
     * 删除所有表（DBManager 之后按需重建）
     */
    public void dropDatabase(SQLiteDatabase db) {
        // All names are collected and the cursor is closed before any DROP, so the schema is not
        // changed while sqlite_master is still being read. The internal tables android_metadata
        // and sqlite_sequence are excluded.
        List<String> tables = new ArrayList<>();
        Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table'"
                + " AND name NOT IN ('android_metadata', 'sqlite_sequence')", null);
        while (cursor.moveToNext()) {
            tables.add(cursor.getString(0));
        }
        cursor.close();
        for (String table : tables) {
            db.execSQL("DROP TABLE IF EXISTS \"" + table + "\"");
        }
    }
}
