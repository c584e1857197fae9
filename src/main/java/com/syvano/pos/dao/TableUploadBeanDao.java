/*
 * Stores, lists and removes rows of the t_upload table, each holding an action and its parameters
 * as JSON text. save inserts a TableUploadBean and returns the row id. queryAll reads every row
 * back into beans with its _id, which delete uses to remove that row.
 */
package com.syvano.pos.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.syvano.pos.database.table.TableUploadBean;
import com.syvano.pos.db.MyDbManager;

import java.util.ArrayList;
import java.util.List;

public class TableUploadBeanDao {
    /**
     * 保存对象
     */
    public static long save(TableUploadBean tableUploadBean) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("action", tableUploadBean.getAction());
        contentValues.put("paramsJson", tableUploadBean.getParamsJson());
        SQLiteDatabase db = MyDbManager.getInstance().openDatabase();
        // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails.
        long id = db.insert("t_upload", null, contentValues);
        return id;
    }

    /**
     * 删除对象
     */
    public static long delete(int id) {
        SQLiteDatabase db;
        db = MyDbManager.getInstance().openDatabase();
        // Returns how many rows matched the _id: 1 when found, 0 otherwise.
        return db.delete("t_upload", "_id=?", new String[]{id + ""});
    }

    /**
     * 查询所有的对象
     */
    public static List<TableUploadBean> queryAll() {
        List<TableUploadBean> list = new ArrayList<>();
        SQLiteDatabase db = MyDbManager.getInstance().openDatabase();
        // No selection or order is given, so all rows are read; a null cursor skips straight to
        // returning an empty list.
        Cursor cursor = db.query("t_upload", null, null, null, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                TableUploadBean item = new TableUploadBean();
                item.setAction(cursor.getString(cursor.getColumnIndex("action")));
                // The stored _id is kept on each item so the caller can pass it to delete.
                item.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                item.setParamsJson(cursor.getString(cursor.getColumnIndex("paramsJson")));
                list.add(item);
            }
            cursor.close();
        }
        return list;
    }
}
