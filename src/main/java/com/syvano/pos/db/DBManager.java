/*
 * Stores plain Java objects in SQLite through reflection, using one shared DbOpenHelper. Each
 * class maps to a table named by its simple class name, with an autoincrement _ID, an
 * _UPDATED_TIME column and one text column per primitive or String field. Fields of other types,
 * or Lists of them, go to child tables named "<parent>_<Child>" that link back through a
 * "<parent>_ID" column. The public get, getAll, save and saveList methods catch failures and call
 * createTable, and the two save methods then retry once, so tables are created on first use. Reads
 * rebuild object graphs recursively with buildEntity, and deleteTable removes child rows before
 * their parent.
 */
package com.syvano.pos.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DBManager {
	
	/**
	 * Singleton slot; closeDB clears it so the next getInstance builds a fresh manager.
	 */
	private static DBManager dbMgr;
	/**
	 * Static, and reassigned by every constructor run, so a manager built after closeDB replaces
	 * the helper.
	 */
	private static DbOpenHelper dbHelper;

	private DBManager(Context context) {
		dbHelper = DbOpenHelper.getInstance(context);
	}

	/**
	 * Double-checked creation: the Context is used only when no manager exists yet.
	 */
	public static DBManager getInstance(Context context) {
		if (dbMgr == null) {
			synchronized (DBManager.class) {
				if (dbMgr == null) {
					dbMgr = new DBManager(context);
				}
			}
		}
		return dbMgr;
	}

	/**
	 * Only the singleton reference is cleared; dbHelper stays until a later getInstance constructs
	 * a new manager.
	 */
	public void closeDB() {
		if (dbHelper != null) {
			dbHelper.closeDatabase();
		}
		dbMgr = null;
	}

	/**
	 * Returns null when no row has that _ID or when the query fails; a failure also triggers
	 * createTable so a missing table exists for later calls.
	 */
	public <T> T get(Class<T> clazz, String id) {
		T entity = null;
		try {
			Cursor cursor = dbHelper.getWritableDatabase().query(clazz.getSimpleName(), null, "_ID = ?",
					new String[] { id }, null, null, null);
			if (cursor.moveToFirst()) {
				entity = clazz.newInstance();
				buildEntity(cursor, entity, "");
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
			try {
				createTable(clazz, "");
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			entity = null;
		}
		return entity;
	}

	/**
	 * The query has no ORDER BY, so "last" is the last row in the cursor's order.
	 */
	public <T> Map<Long, T> getLast(Class<T> clazz) {
		List<Map<Long, T>> ls = getAll(clazz);
		// Each map holds one entry keyed by _ID. An empty table returns null.
		if (ls.isEmpty()) {
			return null;
		}
		return ls.get(ls.size() - 1);
	}

	/**
	 * One single-entry map per row, in cursor order; on failure the table is created and whatever
	 * rows were collected before the error are returned, often an empty list.
	 */
	public <T> List<Map<Long, T>> getAll(Class<T> clazz) {
		List<Map<Long, T>> lists = new ArrayList<Map<Long, T>>();
		T entity = null;
		Map<Long, T> map = null;
		try {
			Cursor cursor = dbHelper.getWritableDatabase().query(clazz.getSimpleName(), null, null, null, null, null,
					null);
			while (cursor.moveToNext()) {
				map = new HashMap<Long, T>();
				// _ID is an integer primary key, so its text form always parses with Long.valueOf.
				String _ID = cursor.getString(cursor.getColumnIndex("_ID"));
				entity = (T) clazz.newInstance();
				buildEntity(cursor, entity, "");
				map.put(Long.valueOf(_ID), entity);
				lists.add(map);
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
			try {
				createTable(clazz, "");
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
		return lists;
	}

	/**
	 * Returns the new row id, or -1 for a null entity or when both the first attempt and the retry
	 * after createTable fail.
	 */
	public long save(Object entity) {
		long _id = -1;
		try {
			if (entity != null) {
				_id = save(entity, "", "");
			}
		} catch (Exception e) {
			e.printStackTrace();
			try {
				createTable(entity.getClass(), "");
				_id = save(entity, "", "");
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
		return _id;
	}

	/**
	 * Returns null for a null or empty list; the retry creates only the table of the first
	 * element's class.
	 */
	public List<Long> saveList(List<?> entities) {
		List<Long> ids = null;
		try {
			if (entities != null && entities.size() > 0) {
				ids = saveList(entities, "", "");
			}
		} catch (Exception e) {
			e.printStackTrace();
			try {
				createTable(entities.get(0).getClass(), "");
				ids = saveList(entities, "", "");
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
		return ids;
	}

	/**
	 * Inserting a placeholder row first is what produces the _ID that child rows must reference;
	 * the remaining columns are written afterwards by an update. Example: saving a Sale with
	 * List<Item> inserts Sale row 7, saves each Item into "Sale_Item" with Sale_ID "7", then
	 * updates row 7 with Sale's own columns.
	 */
	private long save(Object entity, String superTable, String superId) throws NoSuchMethodException,
			IllegalAccessException, InvocationTargetException {
		long _id = -1;
		if (entity != null) {
			// Nested entities are stored in tables named "<parentTable>_<ClassName>"
			String table = entity.getClass().getSimpleName();
			if (!TextUtils.isEmpty(superTable)) {
				table = superTable + "_" + table;
			}
			ContentValues cValue = new ContentValues();
			cValue.put("_UPDATED_TIME", System.currentTimeMillis() + "");
			String _ID = String.valueOf(dbHelper.getWritableDatabase().insert(table, null, cValue));
			// The parent link is added after the insert, so it reaches the row through the update
			// rather than the placeholder.
			if (!TextUtils.isEmpty(superTable)) {
				cValue.put(superTable + "_ID", superId);
			}
			// Here table and _ID are handed on as the parent table and id for any child entities
			// saved inside.
			ContentValues values = buildSaveSqlInfo(entity, table, _ID, cValue);
			// The new _ID is kept when the update reaches the placeholder row.
			if (dbHelper.getWritableDatabase().update(table, values, "_ID = ?", new String[] { _ID }) > 0) {
				_id = Long.parseLong(_ID);
			}
		}
		return _id;
	}

	/**
	 * Ids come back in list order; a null element yields -1, and any exception stops the loop and
	 * propagates.
	 */
	private List<Long> saveList(List<?> entities, String superTable, String superId) throws NoSuchMethodException,
			IllegalAccessException, InvocationTargetException {
		List<Long> ids = new ArrayList<Long>();
		if (entities != null && entities.size() > 0) {
			long _id = -1;
			for (Object o : entities) {
				_id = save(o, superTable, superId);
				ids.add(_id);
			}
		}
		return ids;
	}

	/**
	 * Top level: superTable is empty, so the lookup column is plain "_ID" and the row with that id
	 * is updated; the result is the affected-row count of the last update, or -1.
	 */
	public long update(Object entity, String id) {
		long _id = -1;
		try {
			if (entity != null) {
				_id = update(entity, "", id, 1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return _id;
	}

	/**
	 * Updates every row whose "<superTable>_ID" equals superId, starting at the size-th match
	 * (1-based) in cursor order. For a three-element list, element 1 writes rows 1–3, element 2
	 * rows 2–3, and element 3 row 3, so row k ends up holding element k.
	 */
	private long update(Object entity, String superTable, String superId, int size) throws NoSuchMethodException,
			IllegalAccessException, InvocationTargetException {
		long _id = -1;
		if (entity != null) {
			String table = entity.getClass().getSimpleName();
			if (!TextUtils.isEmpty(superTable)) {
				table = superTable + "_" + table;
			}
			Cursor cursor = dbHelper.getWritableDatabase().query(table, null, superTable + "_ID = ?",
					new String[] { superId }, null, null, null);
			int num = 0;
			while (cursor.moveToNext()) {
				num++;
				if (num >= size) {
					String _ID = cursor.getString(cursor.getColumnIndex("_ID"));
					// Children are updated first, with this row's table and _ID as their parent,
					// before the row itself.
					ContentValues values = buildUpdateSqlInfo(entity, table, _ID);
					_id = dbHelper.getWritableDatabase().update(table, values, "_ID = ?", new String[] { _ID });
				}
			}
		}

		return _id;
	}

	public void dropDatabase() {
		dbHelper.dropDatabase(dbHelper.getWritableDatabase());
	}

	/**
	 * Deletes the row with _ID = id and, recursively, all its child rows; errors are printed and
	 * swallowed.
	 */
	public void deleteTable(Class<?> clazz, String id) {
		try {
			deleteTable(clazz, "", id);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * At top level superTable is empty, so the filter column is "_ID"; nested calls filter by
	 * "<parent>_ID". clazz needs a no-argument constructor because newInstance is called.
	 */
	private void deleteTable(Class<?> clazz, String superTable, String id) throws IllegalAccessException,
			InstantiationException, NoSuchMethodException {
		if (clazz != null) {
			Object entity = clazz.newInstance();
			String table = entity.getClass().getSimpleName();
			String tableName;
			if (TextUtils.isEmpty(superTable)) {
				tableName = table;
			} else {
				tableName = superTable + "_" + table;
			}
			String superTableId = superTable + "_ID";
			Cursor cursor = dbHelper.getWritableDatabase().query(tableName, null, superTableId + "=?",
					new String[] { "" + id }, null, null, null);
			while (cursor.moveToNext()) {
				String _ID = cursor.getString(cursor.getColumnIndex("_ID"));
				Field[] fields = entity.getClass().getDeclaredFields();
				for (Field field : fields) {
					field.setAccessible(true);
					// Primitive and String fields are plain columns, not child tables; names
					// containing characters such as '$' are skipped.
					if (!field.getName().matches("[A-Za-z0-9_]+") || checkFieldTypeIsPrimitive(field)) {
						continue;
					}
					Method getMethod = entity.getClass().getMethod("get" + getMethodName(field.getName()));
					if (getMethod.getReturnType() == List.class) {
						Type genericType = getMethod.getGenericReturnType();
						if (genericType instanceof ParameterizedType) {
							ParameterizedType pt = (ParameterizedType) genericType;
							Class<?> genericClazz = (Class) pt.getActualTypeArguments()[0];
							deleteTable(genericClazz, tableName, "" + _ID);
						}
					} else {
						deleteTable(getMethod.getReturnType(), tableName, "" + _ID);
					}
				}
				// Deleted only after the recursion above, so no child row outlives its parent.
				dbHelper.getWritableDatabase().delete(tableName, "_ID=?", new String[] { "" + _ID });
			}
			cursor.close();
		}
	}

	/**
	 * Every field column is declared as text. For a nested class the link column is added, e.g.
	 * "Sale_Item(_ID …, Sale_ID text, _UPDATED_TIME text, …)". Child tables are created inside
	 * buildCreateTableSqlInfo, before this table's execSQL runs.
	 */
	private void createTable(Class<?> clazz, String superTable) {
		try {
			if (clazz != null) {
				Object entity = clazz.newInstance();
				StringBuilder createTableSql = new StringBuilder("create table if not exists ");
				String table = entity.getClass().getSimpleName();
				if (!TextUtils.isEmpty(superTable)) {
					table = superTable + "_" + table;
				}
				createTableSql.append(table);
				createTableSql.append("(");
				createTableSql.append("_ID integer primary key autoincrement, ");
				if (!TextUtils.isEmpty(superTable)) {
					createTableSql.append(superTable).append("_ID text, ");
				}
				createTableSql.append("_UPDATED_TIME text, ");
				createTableSql.append(buildCreateTableSqlInfo(entity, table));
				// Drop the trailing comma of the last column definition
				createTableSql.deleteCharAt(createTableSql.length() - 2);
				createTableSql.append(")");
				dbHelper.getWritableDatabase().execSQL(createTableSql.toString());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Setters are found with getDeclaredMethod and the exact field type, so each non-static field
	 * needs a matching set method declared in the entity's own class. Values come back from text
	 * columns and are converted per type; other fields are filled from child tables keyed by this
	 * row's _ID.
	 */
	private <T> void buildEntity(Cursor cursor, T entity, String superTable) throws NoSuchMethodException,
			InvocationTargetException, IllegalAccessException, InstantiationException, ClassNotFoundException {
		Field[] fields = entity.getClass().getDeclaredFields();
		Method setMethod;
		for (Field field : fields) {
			field.setAccessible(true);
			if (Modifier.isStatic(field.getModifiers())) {
				continue;
			}
			setMethod = entity.getClass().getDeclaredMethod("set" + getMethodName(field.getName()), field.getType());
			if (checkFieldTypeIsPrimitive(field)) {
				if (field.getType() == boolean.class) {
					// Booleans were stored as "true" or "false"; Boolean.valueOf yields true only
					// for "true", ignoring case.
					setMethod.invoke(entity, Boolean.valueOf(cursor.getString(cursor.getColumnIndex(field.getName()))));
				} else if (field.getType() == byte.class) {
					setMethod.invoke(entity, (byte) cursor.getInt(cursor.getColumnIndex(field.getName())));
				} else if (field.getType() == char.class) {
					// A char was stored as one-character text, so its first character restores it.
					setMethod.invoke(entity, cursor.getString(cursor.getColumnIndex(field.getName())).charAt(0));
				} else if (field.getType() == double.class) {
					setMethod.invoke(entity, cursor.getDouble(cursor.getColumnIndex(field.getName())));
				} else if (field.getType() == float.class) {
					setMethod.invoke(entity, cursor.getFloat(cursor.getColumnIndex(field.getName())));
				} else if (field.getType() == int.class) {
					setMethod.invoke(entity, cursor.getInt(cursor.getColumnIndex(field.getName())));
				} else if (field.getType() == long.class) {
					setMethod.invoke(entity, cursor.getLong(cursor.getColumnIndex(field.getName())));
				} else if (field.getType() == short.class) {
					setMethod.invoke(entity, cursor.getShort(cursor.getColumnIndex(field.getName())));
				} else if (field.getType() == String.class) {
					setMethod.invoke(entity, cursor.getString(cursor.getColumnIndex(field.getName())));
				}
			} else {
				// The column read is "_ID", the row's own id, which is what its children store
				// in "<table>_ID".
				String superId = cursor.getString(cursor.getColumnIndex("_ID"));
				if (TextUtils.isEmpty(superId)) {
					continue;
				}
				String table;
				if (TextUtils.isEmpty(superTable)) {
					table = entity.getClass().getSimpleName();
				} else {
					table = superTable + "_" + entity.getClass().getSimpleName();
				}
				Method getMethod = entity.getClass().getMethod("get" + getMethodName(field.getName()));
				Cursor c;
				if (getMethod.getReturnType() == List.class) {
					Type genericType = getMethod.getGenericReturnType();
					if (genericType instanceof ParameterizedType) {
						ParameterizedType pt = (ParameterizedType) genericType;
						Class<?> genericClazz = (Class) pt.getActualTypeArguments()[0];
						// Same "<table>_<Child>" naming that save and createTable use.
						String tableName = table + "_" + genericClazz.getSimpleName();
						c = dbHelper.getWritableDatabase().query(tableName, null, table + "_ID=?",
								new String[] { superId }, null, null, null);
						List<T> lists = new ArrayList<T>();
						while (c.moveToNext()) {
							T o = (T) genericClazz.newInstance();
							// Passing table on makes grandchildren resolve to
							// "<table>_<Child>_<Grandchild>".
							buildEntity(c, o, table);
							lists.add(o);
						}
						setMethod.invoke(entity, lists);
						c.close();
					}
				} else {
					String tableName = table + "_" + field.getType().getSimpleName();
					c = dbHelper.getWritableDatabase().query(tableName, null, table + "_ID=?",
							new String[] { superId }, null, null, null);
					// The setter runs once per matching row, so if several rows match, the last
					// one read is kept.
					while (c.moveToNext()) {
						T o = (T) getMethod.getReturnType().newInstance();
						buildEntity(c, o, table);
						setMethod.invoke(entity, o);
					}
					c.close();
				}
			}
		}
	}

	/**
	 * superTable and superId here are the entity's own table and new _ID, as passed by save.
	 * Primitive fields are written as "" + value, so a null String becomes the text "null". Child
	 * objects are saved immediately with this row as their parent.
	 */
	private ContentValues buildSaveSqlInfo(Object entity, String superTable, String superId, ContentValues cValue)
			throws NoSuchMethodException, IllegalAccessException, InvocationTargetException {
		Field[] fields = entity.getClass().getDeclaredFields();
		Method m;
		List<?> entities;
		for (Field field : fields) {
			field.setAccessible(true);
			if(field.getName().matches("[A-Za-z0-9_]+")){
				if (checkFieldTypeIsPrimitive(field)) {
					cValue.put(field.getName(), "" + field.get(entity));
				} else {
					m = entity.getClass().getMethod("get" + getMethodName(field.getName()));
					if(m.invoke(entity) instanceof List){
						entities = (List<?>) m.invoke(entity);
						saveList(entities, superTable, superId);
					}else{
						save(m.invoke(entity), superTable, superId);
					}
				}
			}
		}
		return cValue;
	}

	/**
	 * Same walk as buildSaveSqlInfo, but children update existing rows; list element i is given
	 * position i+1, and null children are skipped.
	 */
	private ContentValues buildUpdateSqlInfo(Object entity, String superTable, String superId)
			throws NoSuchMethodException, IllegalAccessException, InvocationTargetException {
		ContentValues cValue = new ContentValues();
		Field[] fields = entity.getClass().getDeclaredFields();
		Method m;
		Object obj;
		for (Field field : fields) {
			field.setAccessible(true);
			if(field.getName().matches("[A-Za-z0-9_]+")){
				if (checkFieldTypeIsPrimitive(field)) {
					cValue.put(field.getName(), "" + field.get(entity));
				} else {
					m = entity.getClass().getMethod("get" + getMethodName(field.getName()));
					obj = m.invoke(entity);
					if (obj != null) {
						if (obj instanceof List) {
							@SuppressWarnings("unchecked")
							List<Object> os = (List<Object>) obj;
							int size = os.size();
							for (int i = 0; i < size; i++) {
								update(os.get(i), superTable, superId, i + 1);
							}
						} else {
							update(obj, superTable, superId, 1);
						}
					}
				}
			}
		}
		return cValue;
	}

	/**
	 * Returns only "<name> text, " definitions for this entity's own columns; child tables are
	 * created as a side effect with superTable as their prefix. A List field without a type
	 * argument gets no table.
	 */
	private String buildCreateTableSqlInfo(Object entity, String superTable) throws InvocationTargetException,
			IllegalAccessException, NoSuchMethodException, InstantiationException {
		StringBuilder sqlBuilder = new StringBuilder();
		Field[] fields = entity.getClass().getDeclaredFields();
		for (Field field : fields) {
			field.setAccessible(true);
			if(field.getName().matches("[A-Za-z0-9_]+")){
				if (checkFieldTypeIsPrimitive(field)) {
					sqlBuilder.append(field.getName()).append(" text, ");
				} else {
					Method getMethod = entity.getClass().getMethod("get" + getMethodName(field.getName()));
					if (getMethod.getReturnType() == List.class) {
						Type genericType = getMethod.getGenericReturnType();
						if (genericType instanceof ParameterizedType) {
							ParameterizedType pt = (ParameterizedType) genericType;
							Class<?> genericClazz = (Class) pt.getActualTypeArguments()[0];
							createTable(genericClazz, superTable);
						}
					} else {
						createTable(getMethod.getReturnType(), superTable);
					}
				}
			}
		}
		return sqlBuilder.toString();
	}

	/**
	 * String counts alongside the eight primitives; boxed types such as Integer do not, so they
	 * are treated as child entities.
	 */
	private boolean checkFieldTypeIsPrimitive(Field field) {
		return field.getType() == boolean.class || field.getType() == byte.class || field.getType() == char.class
				|| field.getType() == double.class || field.getType() == float.class || field.getType() == int.class
				|| field.getType() == long.class || field.getType() == short.class || field.getType() == String.class;
	}

	// Upper-cases the first ASCII letter to form getter/setter names
	private String getMethodName(String fieldName) {
		// Only the first byte is checked, e.g. "price" becomes "Price" for "getPrice"/"setPrice";
		// a name starting with a non-ASCII letter is left unchanged.
		byte[] items = fieldName.getBytes();
		if (items[0] >= 'a' && items[0] <= 'z') {
			items[0] = (byte) (items[0] - ('a' - 'A'));
		}
		return new String(items);
	}
}
