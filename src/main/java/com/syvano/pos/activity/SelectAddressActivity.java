/*
 * Builds a store address in steps: the user picks a province, then a city, then a district from
 * CityCodeDao lists, and then types the street. mCurrentUI records the step. Each list tap copies
 * the picked name and code into mAddressBeanCurrent and advances the step; initView then reloads
 * the list for the new step, and showAll switches to street entry. The confirm button returns the
 * bean under the "data" key with RESULT_OK. A bean passed in through toSelectActivity seeds
 * mAddressBeanCurrent.
 */
package com.syvano.pos.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvano.pos.R;
import com.syvano.pos.adapter.AddressAdapter;
import com.syvano.pos.bean.AddressBean;
import com.syvano.pos.customview.SimpleTitleBar;
import com.syvano.pos.database.CityCodeDao;
import com.syvano.pos.utils.StringUtils;
import com.syvano.pos.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectAddressActivity extends BaseActivity {

    @Bind(R.id.mSimpleTitlebar)
    SimpleTitleBar mSimpleTitleBar;
    @Bind(R.id.mTv_level)
    TextView mTvLevel;
    @Bind(R.id.mLv)
    ListView mLv;
    @Bind(R.id.mViewGroup_select)
    LinearLayout mViewGroupSelect;
    @Bind(R.id.mViewGroup_all)
    LinearLayout mViewGroupAll;
    @Bind(R.id.mTv_addr)
    TextView mTvAddr;
    @Bind(R.id.mIv_to_select)
    ImageView mIvToSelect;
    @Bind(R.id.mEdit_addr_all)
    EditText mEditAddrAll;
    @Bind(R.id.mBtn_sure)
    Button mBtnSure;

    /**
     * 三级,选择省，城市，区
     * 最后一个界面输入详细地址
     */
    private final int UI_TYPE_PROVINCE = 0;
    /**
     * A tap moves forward one step, the title back button moves back one, and the select arrow
     * returns to province.
     */
    private final int UI_TYPE_CITY = 1;
    private final int UI_TYPE_TOWN = 2;
    private final int UI_TYPE_ALL = 3;
    int mCurrentUI = UI_TYPE_PROVINCE;

    /**
     * 当前选择的地址
     */
    AddressBean mAddressBeanCurrent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectaddress);
        ButterKnife.bind(this);
        // initIntent must run before initView, because the province adapter is given
        // mAddressBeanCurrent as its current selection.
        initIntent();
        initTitle();
        initView();
        initEvent();
    }

    private void initIntent() {
        Intent i = getIntent();
        if (i != null) {
            Bundle bundle = i.getExtras();
            if (bundle != null) {
                AddressBean addressBean = (AddressBean) bundle.getSerializable("data");
                mAddressBeanCurrent = addressBean;
            }
        }
    }

    @Override
    public void initTitle() {
        super.initTitle();
        mSimpleTitleBar.setTitle("门店地址");
        mSimpleTitleBar.setLeftTextView(R.mipmap.arrows_left, new SimpleTitleBar.OnLeftButtonClickListener() {
            @Override
            public void onLeftBtnClick(View v) {
                // From city or district the screen goes back one list. From province or street
                // entry it leaves the activity without a result.
                switch (mCurrentUI) {
                    case UI_TYPE_PROVINCE:
                        onBackPressed();
                        break;
                    case UI_TYPE_CITY:
                        mCurrentUI = UI_TYPE_PROVINCE;
                        initView();
                        break;
                    case UI_TYPE_TOWN:
                        mCurrentUI = UI_TYPE_CITY;
                        initView();
                        break;
                    case UI_TYPE_ALL:
                        onBackPressed();
                        break;
                }
            }
        });
    }

    @Override
    public void initEvent() {
        super.initEvent();
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // mList holds the list that initView loaded last, so position indexes the rows
                // currently shown.
                AddressBean bean = mList.get(position);
                // The bean is created on the first tap when none arrived with the intent.
                if (null == mAddressBeanCurrent) {
                    mAddressBeanCurrent = new AddressBean();
                }
                switch (mCurrentUI) {
                    case UI_TYPE_PROVINCE:
                        // Only this level's name and code are written, so picking a new province
                        // keeps the old city and district in the bean until they are picked again.
                        mAddressBeanCurrent.setProvince(bean.getProvince());
                        mAddressBeanCurrent.setProvince_code(bean.getProvince_code());
                        mCurrentUI = UI_TYPE_CITY;
                        initView();
                        break;
                    case UI_TYPE_CITY:
                        mAddressBeanCurrent.setCity(bean.getCity());
                        mAddressBeanCurrent.setCity_code(bean.getCity_code());
                        mCurrentUI = UI_TYPE_TOWN;
                        initView();
                        break;
                    case UI_TYPE_TOWN:
                        mAddressBeanCurrent.setTown(bean.getTown());
                        mAddressBeanCurrent.setTown_code(bean.getTown_code());
                        mCurrentUI = UI_TYPE_ALL;
                        showAll();
                        break;
                }
            }
        });

        mIvToSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restarts at the province list while keeping the picked values in the bean.
                mCurrentUI = UI_TYPE_PROVINCE;
                initView();
            }
        });

        mBtnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveAddressAll();
            }
        });
    }

    private void saveAddressAll() {

        String address = mEditAddrAll.getText().toString();
        // stree is written before the empty check, so empty text still overwrites it, but a result
        // is only returned when the text is not empty.
        mAddressBeanCurrent.stree = address;

        if (StringUtils.isEmpty(address)) {
            ToastUtil.showToastShort("请输入详细地址");
        } else {
            Intent i = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", mAddressBeanCurrent);
            i.putExtras(bundle);
            setResult(Activity.RESULT_OK, i);
            finish();
        }
    }

    /**
     * 显示已选择的省市区，并手动输入详细地址
     */
    private void showAll() {
        mViewGroupSelect.setVisibility(View.GONE);
        mViewGroupAll.setVisibility(View.VISIBLE);
        // The three names are joined without separators; a null name is printed as "null" by
        // string concatenation.
        mTvAddr.setText(mAddressBeanCurrent.getProvince() + mAddressBeanCurrent.getCity() + mAddressBeanCurrent.getTown());
    }

    /**
     * initView replaces both fields at each step with a new list and adapter.
     */
    AddressAdapter mAdapter = null;
    List<AddressBean> mList = new ArrayList<>();

    @Override
    public void initView() {
        super.initView();
        // Showing the list group and hiding the entry group also undoes showAll when the user goes
        // back to selecting.
        mViewGroupSelect.setVisibility(View.VISIBLE);
        mViewGroupAll.setVisibility(View.GONE);
        switch (mCurrentUI) {
            case UI_TYPE_PROVINCE:
                mTvLevel.setText("请选择省份");
                mList = CityCodeDao.getInstance().getProvinceList();
                mAdapter = new AddressAdapter(mList, this);
                mAdapter.setCurrentLevel(1);
                mAdapter.setCurrentAddressBean(mAddressBeanCurrent);
                mLv.setAdapter(mAdapter);
                break;
            case UI_TYPE_CITY:
                mTvLevel.setText("请选择城市");
                // Cities are looked up by the chosen province code; this step is reached only
                // after a province tap or a step back, so the bean exists.
                mList = CityCodeDao.getInstance().getCityList(mAddressBeanCurrent.getProvince_code());
                mAdapter = new AddressAdapter(mList, this);
                mAdapter.setCurrentLevel(2);
                mAdapter.setCurrentAddressBean(mAddressBeanCurrent);
                mLv.setAdapter(mAdapter);
                break;
            case UI_TYPE_TOWN:
                mTvLevel.setText("请选择区县");
                // Districts are looked up by the city code chosen in the previous step.
                mList = CityCodeDao.getInstance().getTownList(mAddressBeanCurrent.getCity_code());
                mAdapter = new AddressAdapter(mList, this);
                mAdapter.setCurrentAddressBean(mAddressBeanCurrent);
                mAdapter.setCurrentLevel(3);
                mLv.setAdapter(mAdapter);
                break;
        }
    }

    /**
     * The bean is attached under "data" only when it is not null; the result comes back under the
     * same key.
     */
    public static void toSelectActivity(int requestCode, Activity activity, AddressBean addressBean) {
        Intent i = new Intent(activity, SelectAddressActivity.class);
        if (null != addressBean) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", addressBean);
            i.putExtras(bundle);
        }
        activity.startActivityForResult(i, requestCode);
    }
}
