/*
 * Lets the user edit and activate the current POS terminal. onCreate takes the terminal info from
 * LoginManager and closes at once if there is none. Otherwise monitor fills the id, name and
 * address fields and wires the buttons, and loadSpinner fills the province, city and town spinners
 * from CityCodeDao. Spinner choices and the edited name and address are written into the shared
 * posInfo object, and request sends that same object for activation. On success the app moves to
 * MainActivity and this screen finishes.
 */
package com.syvano.pos.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvano.pos.R;
import com.syvano.pos.cachemanager.LoginManager;
import com.syvano.pos.database.CityCodeDao;
import com.syvano.pos.http.HttpUtil;
import com.syvano.pos.http.RequestCallBack;
import com.syvano.pos.http.RequestModel;
import com.syvano.pos.http.RequestModelFactory;
import com.syvano.pos.model.TerminalInfoForEposModel;
import com.syvano.pos.model.base.BaseModel;
import com.syvano.pos.utils.ToastUtil;
import com.syvano.pos.volleyimageco.imagecorequest.ActivateRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 终端激活界面的activity
 */
@SuppressLint("NewApi")
public class ActivateActivity extends BaseActivity {

	@Bind(R.id.ivBack)
	ImageView ivBack;
	@Bind(R.id.tvTop)
	TextView tvTop;
	@Bind(R.id.tvId)
	TextView tvId;
	@Bind(R.id.etName)
	EditText etName;
	@Bind(R.id.provinceSpinner)
	Spinner provinceSpinner;
	@Bind(R.id.citySpinner)
	Spinner citySpinner;
	@Bind(R.id.townSpinner)
	Spinner townSpinner;
	@Bind(R.id.etAddress)
	EditText etAddress;
	@Bind(R.id.btYes)
	Button btYes;

	/**
	 * Names and codes are kept in parallel lists, so the code for a spinner row is read from the
	 * code list at the same position.
	 */
	private List<String> provinceList = new ArrayList<String>();
	private List<String> cityList = new ArrayList<String>();
	private List<String> provinceCodeList = new ArrayList<String>();
	private List<String> cityCodeList = new ArrayList<String>();
	private List<String> townList = new ArrayList<String>();
	private List<String> townCodeList = new ArrayList<String>();
	// 定义省市区三级联动的下拉框的适配器
	private ArrayAdapter<String> procinceAdapter;
	private ArrayAdapter<String> cityAdapter;
	private ArrayAdapter<String> townAdapter;
	// 加载下拉框的map
	private HashMap<String, List> map = new HashMap<String, List>();
	/**
	 * Pos机的信息的Vo类
	 */
	private TerminalInfoForEposModel posInfo;

	public static void toActivity(Activity activity) {
		Intent i = new Intent(activity, ActivateActivity.class);
		activity.startActivity(i);
	}

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_activate);
		ButterKnife.bind(this);

		posInfo = LoginManager.getInstance().getPosInfo();
		// Without terminal info nothing can be shown or sent, so the screen closes before any view
		// is filled.
		if (posInfo == null) {
			finish();
		} else {
			monitor();
			loadSpinner();
		}
	}

	private void request() {
		// Params are built from posInfo at send time, so they carry the name, address and region
		// the user chose.
		ActivateRequest.ActivateParams params = new ActivateRequest.ActivateParams(posInfo);
		RequestModel requestModel = RequestModelFactory.buildActivateModel(params);
		HttpUtil.getInstance().post(requestModel, new RequestCallBack<BaseModel>(false) {
			@Override
			public void onSuccess(BaseModel response) {
				if(response.isSuccess()){
					ToastUtil.showToastShort("激活成功");
					MainActivity.toActivity(ActivateActivity.this);
					ActivateActivity.this.finish();
				}else {
					ToastUtil.showToastShort(response.getMsg());
				}
			}
			@Override
			public void onFailure(Exception e) {
				ToastUtil.showToastShort(e.toString());
			}
		});
	}

	public void monitor() {
		tvId.setText(posInfo.getPOS_ID());
		etAddress.setText(posInfo.getADDRESS());
		etName.setText(posInfo.getPOS_NAME());

		btYes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Name and address are checked in that order; only when both are non-empty are
				// they copied into posInfo and the request sent.
				if (TextUtils.isEmpty(etName.getText().toString())) {
					ToastUtil.showToastShort("终端名称不能为空");
				} else if (TextUtils.isEmpty(etAddress.getText().toString())) {
					ToastUtil.showToastShort("地址不能为空");
				} else {
					posInfo.getPOS_NAME();
					posInfo.setPOS_NAME(etName.getText().toString());
					posInfo.setADDRESS(etAddress.getText().toString());
					request();
				}
			}
		});
		ivBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Back opens the login screen and closes this one.
				Intent intent = new Intent();
				intent.setClass(ActivateActivity.this, LoginActivity.class);
				startActivity(intent);
				finish();
			}
		});
	}

	/**
	 * 加载列表
	 */
	public void loadSpinner() {
		// 获取数据
		final CityCodeDao dao = CityCodeDao.getInstance();
		// initSelect takes the current province and city codes and returns every list in one map
		// under fixed keys such as proviceList; the province lists are read only here, while the
		// city and town lists are reloaded by the listeners below.
		map = dao.initSelect(posInfo.getPROVINCE_CODE(), posInfo.getCITY_CODE());
		provinceList = map.get("proviceList");
		provinceCodeList = map.get("proviceCodeList");
		cityList = map.get("cityList");
		cityCodeList = map.get("cityCodeList");
		townCodeList = map.get("townCodeList");
		townList = map.get("townList");
		// Each index is the position of the stored code in its code list, and since names share
		// positions with codes it selects the matching name; indexOf gives -1 when the code is
		// absent.
		int provinceIndex = provinceCodeList.indexOf(posInfo.getPROVINCE_CODE());
		int cityIndex = cityCodeList.indexOf(posInfo.getCITY_CODE());
		int townIndex = townCodeList.indexOf(posInfo.getTOWN_CODE());

		// 为省市区下拉选项框创建适配器
		procinceAdapter = new ArrayAdapter<>(this,R.layout.item_simple_provincesp, provinceList);
		procinceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// 为下拉框设置适配器
		provinceSpinner.setAdapter(procinceAdapter);
		provinceSpinner.setSelection(provinceIndex, true);
		cityAdapter = new ArrayAdapter<>(this, R.layout.item_simple_citysp, cityList);
		cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		citySpinner.setAdapter(cityAdapter);
		citySpinner.setSelection(cityIndex, true);
		townAdapter = new ArrayAdapter<>(this, R.layout.item_simple_townsp, townList);
		townAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		townSpinner.setAdapter(townAdapter);
		townSpinner.setSelection(townIndex, true);

		// The listeners are chained: the city listener is set only after a province is chosen and
		// the town listener only after a city is chosen, and each choice reloads the lists below
		// it.
		provinceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				posInfo.setPROVINCE_CODE(provinceCodeList.get(provinceSpinner.getSelectedItemPosition()));
				posInfo.setPROVINCE_NAME(provinceSpinner.getSelectedItem().toString());
				// The city and town lists are reloaded for the new province using the city code
				// still stored in posInfo.
				map = dao.initSelect(posInfo.getPROVINCE_CODE(), posInfo.getCITY_CODE());
				cityList = map.get("cityList");
				cityCodeList = map.get("cityCodeList");
				townCodeList = map.get("townCodeList");
				townList = map.get("townList");
				cityAdapter = new ArrayAdapter<>(ActivateActivity.this, R.layout.item_simple_citysp, cityList);
				cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				citySpinner.setAdapter(cityAdapter);
				citySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
						// The selected position indexes the parallel code list, for example row 2
						// of the city spinner takes cityCodeList.get(2).
						posInfo.setCITY_CODE(cityCodeList.get(citySpinner.getSelectedItemPosition()));
						posInfo.setCITY_NAME(citySpinner.getSelectedItem().toString());
						map = dao.initSelect(posInfo.getPROVINCE_CODE(), posInfo.getCITY_CODE());
						townCodeList = map.get("townCodeList");
						townList = map.get("townList");
						townAdapter = new ArrayAdapter<>(ActivateActivity.this, R.layout.item_simple_townsp, townList);
						townAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						townSpinner.setAdapter(townAdapter);
						townSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
							@Override
							public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

								// A town choice rewrites all three names from the spinners'
								// current items and stores the matching town code.
								posInfo.setPROVINCE_NAME(provinceSpinner.getSelectedItem().toString());
								posInfo.setCITY_NAME(citySpinner.getSelectedItem().toString());
								posInfo.setTOWN_NAME(townSpinner.getSelectedItem().toString());
								posInfo.setTOWN_CODE(townCodeList.get(townSpinner.getSelectedItemPosition()));
							}

							@Override
							public void onNothingSelected(AdapterView<?> parent) {

							}
						});
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}
				});
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
	}
}
