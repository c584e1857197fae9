/*
 * Gives read access to a bundled table of province, city and town codes. The first getInstance
 * call builds one shared instance. Every call then copies the wangcai_a.db asset into the app's
 * databases directory if no file is there yet, and opens the file if it is not already open. All
 * query methods use the one shared SQLiteDatabase handle and return empty results while that
 * handle is null, which happens when the first copy fails. Rows are told apart by city_level: 1
 * for provinces, 2 for cities and 3 for towns.
 */
package com.syvano.pos.database;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import com.syvano.pos.application.WangCaiApplication;
import com.syvano.pos.bean.AddressBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("ShowToast")
public class CityCodeDao {

	/**
	 * Shared handle set by openDb. It stays null until an open succeeds, and after closeDb it is
	 * still non-null but closed.
	 */
	private SQLiteDatabase database;

	/**
	 * Single instance, created lazily inside the synchronized getInstance.
	 */
	private static CityCodeDao cityCodeDao = null;

	/**
	 * Directory path ending in a slash, so DB_PATH + DB_NAME gives the full file path.
	 */
	String DB_PATH;

	String DB_NAME = "wangcai_a.db";

	private Context context;

	/**
	 * 创建城市信息类的实例
	 */
	private CityCodeDao(Context context) {
		this.context = context;
		// Swaps the files directory for a databases one. For example, /data/user/0/app/files
		// becomes /data/user/0/app/databases/, and the trailing slash lets DB_NAME be appended
		// directly.
		DB_PATH = context.getApplicationContext().getFilesDir()
				.getAbsolutePath().replace("files", "databases/");

	}

	/**
	 * 获取CityCodeDao的实例
	 */
	public synchronized static CityCodeDao getInstance() {
		if (cityCodeDao == null) {
			cityCodeDao = new CityCodeDao(WangCaiApplication.getInstance());
		}
		// Runs on every call, not only the first, so a handle closed by closeDb is reopened before
		// the instance is returned. The result of openDb is ignored, so callers depend on the null
		// checks in the query methods.
		cityCodeDao.openDb();
		return cityCodeDao;
	}

	/**
	 * 关闭数据库 请及时调用
	 */
	public void closeDb() {
		// The handle is closed but not cleared, which is why openDb tests isOpen as well as null.
		if (database != null)
			database.close();
	}

	/**
	 * 打开数据库
	 * 
	 * @return 是|否打开成功
	 */
	private boolean openDb() {
		// The copy must succeed, or the file must already exist, before opening. Otherwise
		// openOrCreateDatabase would create an empty database with no tcity_code table.
		boolean retFlag = checkDb();
		if (!retFlag)
			return retFlag;
		// Opens only when there is no handle or the last one was closed, so repeated getInstance
		// calls reuse the open connection.
		if (database == null || !database.isOpen()) {
			database = SQLiteDatabase.openOrCreateDatabase(DB_PATH + DB_NAME,
					null);
			retFlag = database != null && database.isOpen() ? true : false;
		}
		return retFlag;
	}

	/**
	 * 检查数据库 没有就复制数据库
	 * 
	 * @return 是|否 复制成功
	 */
	private boolean checkDb() {
		// The copy happens only when the file is missing; an existing file is never replaced.
		if (!(new File(DB_PATH + DB_NAME).exists())) {
			File dir = new File(DB_PATH);
			if (!dir.exists()) {
				// mkdir creates only the last directory level and its result is not checked. A
				// failure surfaces as an exception from FileOutputStream below.
				dir.mkdir();
			}
			try {
				InputStream is = context.getAssets().open(DB_NAME);
				OutputStream os = new FileOutputStream(DB_PATH + DB_NAME);
				// Copies in 1 KB chunks until read reports end of stream.
				byte[] buffer = new byte[1024];
				int length;
				while ((length = is.read(buffer)) > 0) {
					os.write(buffer, 0, length);
				}
				os.flush();
				os.close();
				is.close();
			} catch (Exception e) {
				e.printStackTrace();
				// Removes a partly written file so the next call retries the copy instead of
				// opening a truncated database.
				new File(DB_PATH + DB_NAME).delete();
				Toast.makeText(context, "城市代码表创建失败", Toast.LENGTH_LONG).show();
				// Returning false makes openDb skip opening, so the handle stays null.
				return false;
			}
		}
		return true;
	}

	/**
	 * Builds the data for a three-level picker in one call: all provinces, the cities of
	 * provinceCode, and the towns of cityCode within it. Each code list is index-aligned with its
	 * name list, so proviceCodeList.get(i) is the code of proviceList.get(i). All six lists are
	 * put into the map before any query, so a missing database still yields all six keys with
	 * empty lists.
	 */
	public HashMap<String, List> initSelect(String provinceCode, String cityCode) {
		List<String> proviceCodeList = new ArrayList<String>();
		List<String> cityCodeList = new ArrayList<String>();
		List<String> townCodeList = new ArrayList<String>();
		List<String> proviceList = new ArrayList<String>();
		List<String> cityList = new ArrayList<String>();
		List<String> townList = new ArrayList<String>();

		HashMap<String, List> retMap = new HashMap<String, List>();
		retMap.put("proviceCodeList", proviceCodeList);
		retMap.put("cityCodeList", cityCodeList);
		retMap.put("townCodeList", townCodeList);
		retMap.put("proviceList", proviceList);
		retMap.put("cityList", cityList);
		retMap.put("townList", townList);

		// A null code falls back to province 01 and city 010, so the city and town lists are
		// filled for that pair.
		if (provinceCode == null) {
			provinceCode = "01";
		}

		if (cityCode == null) {
			cityCode = "010";
		}

		if (database == null) {
			return retMap;
		}

		Cursor cursor = database
				.rawQuery(
						"SELECT province_code, province FROM tcity_code WHERE city_level = ?",
						new String[] { "1" });
		while (cursor.moveToNext()) {

			String cityProviceCode = cursor.getString(cursor
					.getColumnIndex("province_code"));
			String cityProvice = cursor.getString(cursor
					.getColumnIndex("province"));
			String string = cityProviceCode + " " + cityProvice;
			proviceCodeList.add(cityProviceCode);
			proviceList.add(cityProvice);
			// Each row is also printed to standard output.
			System.out.println(string);
		}
		cursor.close();

		cursor = database
				.rawQuery(
						"SELECT city_code, city FROM tcity_code WHERE province_code = ? and city_level = ?",
						new String[] { provinceCode, "2" });
		while (cursor.moveToNext()) {
			String city_code = cursor
					.getString(cursor.getColumnIndex("city_code"));
			String city = cursor.getString(cursor.getColumnIndex("city"));
			String string = city_code + " " + city;
			cityCodeList.add(city_code);
			cityList.add(city);
			System.out.println(string);
		}
		cursor.close();

		// Matches on both province and city code, so only towns under the chosen province are
		// returned.
		cursor = database
				.rawQuery(
						"SELECT town_code, town FROM tcity_code WHERE province_code = ? and city_code = ? and city_level = ?",
						new String[] { provinceCode, cityCode, "3" });
		while (cursor.moveToNext()) {
			String town_code = cursor.getString(cursor
					.getColumnIndex("town_code"));
			String town = cursor.getString(cursor.getColumnIndex("town"));
			String string = town_code + " " + town;
			townCodeList.add(town_code);
			townList.add(town);
			System.out.println(string);
		}
		cursor.close();

		return retMap;
	}

	/**
	 * Refreshes just the two town lists after a city change. It uses the same level-3 query as
	 * initSelect but applies no default codes.
	 */
	public HashMap<String, List> citySelect(String provinceCode, String cityCode) {
		List<String> townCodeList = new ArrayList<String>();
		List<String> townList = new ArrayList<String>();

		HashMap<String, List> retMap = new HashMap<String, List>();
		retMap.put("townCodeList", townCodeList);
		retMap.put("townList", townList);

		if (database == null) {
			return retMap;
		}
		Cursor cursor = database
				.rawQuery(
						"SELECT town_code, town FROM tcity_code WHERE province_code = ? and city_code = ? and city_level = ?",
						new String[] { provinceCode, cityCode, "3" });
		while (cursor.moveToNext()) {
			String town_code = cursor.getString(cursor
					.getColumnIndex("town_code"));
			String town = cursor.getString(cursor.getColumnIndex("town"));
			String string = town_code + " " + town;
			townCodeList.add(town_code);
			townList.add(town);
		}
		cursor.close();

		return retMap;
	}
	
	/**
	 * Returns one AddressBean per level-1 row, that is, one per province.
	 */
	public List<AddressBean> getProvinceList() {
		// An asset copy that failed leaves no database, and the list stays empty.
		if (database == null) {
			return new ArrayList<AddressBean>();
		}
		Cursor cursor = database
				.rawQuery(
						"SELECT * FROM tcity_code WHERE city_level = ?",
						new String[] { "1" });
		return parseCursor(cursor);
	}

	
	public List<AddressBean> getCityList(String province_code) {
		if (database == null) {
			return new ArrayList<AddressBean>();
		}
		Cursor cursor = database
				.rawQuery(
						"SELECT * FROM tcity_code WHERE province_code = ? and city_level = ?",
						new String[] { province_code, "2" });
		return parseCursor(cursor);
	}

	/**
	 * Filters on city_code alone, unlike the town query in initSelect, so level-3 rows with that
	 * city code are returned under any province.
	 */
	public List<AddressBean> getTownList(String city_code) {
		if (database == null) {
			return new ArrayList<AddressBean>();
		}

		Cursor cursor = database
				.rawQuery(
						"SELECT * FROM tcity_code WHERE city_code = ? and city_level = ?",
						new String[] { city_code, "3" });
		return parseCursor(cursor);
	}
	
	/**
	 * Maps each row of a SELECT * on tcity_code to an AddressBean, reading all seven columns by
	 * name and city_level as an int. The cursor is closed here, so callers must not reuse it, and
	 * a null cursor gives an empty list.
	 */
	private List<AddressBean> parseCursor(Cursor cursor) {
		List<AddressBean> list = new ArrayList<AddressBean>();
		if (cursor != null) {
			while (cursor.moveToNext()) {
				AddressBean addressBean = new AddressBean();
				addressBean.setCity(cursor.getString(cursor.getColumnIndex("city")));
				addressBean.setCity_code(cursor.getString(cursor.getColumnIndex("city_code")));
				addressBean.setLevel(cursor.getInt(cursor.getColumnIndex("city_level")));
				addressBean.setTown(cursor.getString(cursor.getColumnIndex("town")));
				addressBean.setTown_code(cursor.getString(cursor.getColumnIndex("town_code")));
				addressBean.setProvince(cursor.getString(cursor.getColumnIndex("province")));
				addressBean.setProvince_code(cursor.getString(cursor.getColumnIndex("province_code")));
				list.add(addressBean);
			}
			cursor.close();
		}
		return list;
	}
}
