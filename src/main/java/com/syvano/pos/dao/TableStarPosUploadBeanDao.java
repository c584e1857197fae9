/*
 * Stores, lists and removes rows of the t_starpos_upload table through a SQLiteDatabase handle
 * from MyDbManager. save maps a TableStarPosUploadBean onto the jsonstr, code, tradeType,
 * reference_no and prdordno columns. queryAll reads every row back into beans, including the
 * generated _id, and delete removes one row by that _id.
 */
package com.syvano.pos.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.syvano.pos.database.table.TableStarPosUploadBean;
import com.syvano.pos.db.MyDbManager;

import java.util.ArrayList;
import java.util.List;

public class TableStarPosUploadBeanDao {


    public static long save(TableStarPosUploadBean bean){
        ContentValues contentValues=new ContentValues();
        contentValues.put("jsonstr",bean.getJsonstr());
        contentValues.put("code",bean.getCode());
        contentValues.put("tradeType",bean.getTradeType());
        contentValues.put("reference_no",bean.getReference_no());
        contentValues.put("prdordno",bean.getPrdordno());

        SQLiteDatabase db = MyDbManager.getInstance().openDatabase();
        // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails.
        long id = db.insert("t_starpos_upload", null, contentValues);
        return id;

    }


    public static long delete(int id) {
        SQLiteDatabase db = MyDbManager.getInstance().openDatabase();
        // The int id becomes the text of the _id argument; the result is the number of rows
        // removed, 1 for a match and 0 when none matches.
        return db.delete("t_starpos_upload", "_id=?", new String[]{id + ""});
    }

    public static List<TableStarPosUploadBean> queryAll() {
        List<TableStarPosUploadBean> list = new ArrayList<>();
        SQLiteDatabase db = MyDbManager.getInstance().openDatabase();
        // With no selection and no order given, every row comes back in the order the query yields
        // it.
        Cursor cursor = db.query("t_starpos_upload", null, null, null, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                TableStarPosUploadBean bean = new TableStarPosUploadBean();
                bean.setJsonstr(cursor.getString(cursor.getColumnIndex("jsonstr")));
                // The _id is read into the bean so a later delete(bean.getId()) can remove the
                // same row.
                bean.setId(cursor.getInt(cursor.getColumnIndex("_id")));//ID
                bean.setCode(cursor.getString(cursor.getColumnIndex("code")));
                bean.setTradeType(cursor.getString(cursor.getColumnIndex("tradeType")));
                bean.setReference_no(cursor.getString(cursor.getColumnIndex("reference_no")));
                bean.setPrdordno(cursor.getString(cursor.getColumnIndex("prdordno")));
                list.add(bean);
            }
            // The cursor is closed after the loop; an empty table or a null cursor gives an empty
            // list.
            cursor.close();
        }
        return list;
    }

}
