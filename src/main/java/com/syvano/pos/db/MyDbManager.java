/*
 * Keeps one shared helper for the upload database, created lazily from the application object.
 * When a new file is opened for the first time, onCreate runs the two tables' create statements.
 * openDatabase returns the writable handle, which creates and opens the file on first use.
 */
package com.syvano.pos.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.syvano.pos.application.WangCaiApplication;
import com.syvano.pos.database.table.TableStarPosUploadBean;
import com.syvano.pos.database.table.TableUploadBean;

/**
 * 待上传记录的数据库（t_starpos_upload、t_upload）。单独一个库文件：DbOpenHelper 的库每天会被清空。
 */
public class MyDbManager extends SQLiteOpenHelper {

    private static final String DB_NAME = "wangcai_upload.db";
    private static final int DB_VERSION = 1;
    private static MyDbManager instance;

    private MyDbManager() {
        // Takes its context from the application instance, so callers pass no context.
        super(WangCaiApplication.getInstance(), DB_NAME, null, DB_VERSION);
    }

    public static synchronized MyDbManager getInstance() {
        if (instance == null) {
            instance = new MyDbManager();
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(TableStarPosUploadBean.sql_create);
        db.execSQL(TableUploadBean.sql_create);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public SQLiteDatabase openDatabase() {
        return getWritableDatabase();
    }
}
