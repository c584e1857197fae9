/*
 * Fills a list of address choices at one level of the hierarchy (province, city or town) and
 * highlights the entry that matches the currently selected address. Callers set the level and the
 * current selection, then redraw the list. Both fields are read again on every getView call, so
 * new colors appear only after a redraw.
 */
package com.syvano.pos.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvano.pos.R;
import com.syvano.pos.bean.AddressBean;
import com.syvano.pos.utils.ResourceUtil;
import com.syvano.pos.utils.StringUtils;

import java.util.List;

public class AddressAdapter extends BaseDataAdapter<AddressBean> {
	/**
	 * Selected address used for highlighting; null or an empty code at the current level means no
	 * entry is highlighted.
	 */
	private AddressBean addressBeanCurrent;
	/**
	 * Level 1 compares province codes, 2 city codes and 3 town codes; any other value leaves the
	 * row's text and color as they were.
	 */
	private int mLevelCurrent = 1;
	
	public AddressAdapter(List<AddressBean> mDatas, Context mContext) {
		super(mDatas, mContext);
	}
	
	public void setCurrentAddressBean(AddressBean currentBean){
		this.addressBeanCurrent = currentBean;
	}
	
	public void setCurrentLevel(int level){
		mLevelCurrent = level;
	}

	@Override
	public View getView(int i, View convertView, ViewGroup viewGroup) {
		// Reuses a recycled row when the list supplies one and inflates only when it does not.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_address, viewGroup, false);
		}
		TextView mTv = (TextView) convertView.findViewById(R.id.itemaddress_tv);
		AddressBean mBean = mDatas.get(i);
		initViewValue(mTv, mBean);
		return convertView;
	}

	private void initViewValue(TextView mTv, AddressBean mBean) {
		// Each case turns an entry red only when the current address has a non-empty code at that
		// level equal to the entry's code, and black otherwise. For example, a current province
		// code "11" makes the entry with code "11" red and all others black. Both colors are set
		// on every bind because a recycled row may still carry the previous color.
		switch (mLevelCurrent) {
		case 1: if(addressBeanCurrent == null || StringUtils.isEmpty(addressBeanCurrent.getProvince_code() )){
					mTv.setTextColor(ResourceUtil.getColor(R.color.text_common_black));
				}else{
					if(mBean.getProvince_code().equals(addressBeanCurrent.getProvince_code() )){
						mTv.setTextColor(ResourceUtil.getColor(R.color.text_common_red));
					}else{
						mTv.setTextColor(ResourceUtil.getColor(R.color.text_common_black));
					}
				}
				mTv.setText(mBean.getProvince());
				break;
		case 2: if(addressBeanCurrent == null || StringUtils.isEmpty(addressBeanCurrent.getCity_code() )){
					mTv.setTextColor(ResourceUtil.getColor(R.color.text_common_black));
				}else{
					if(mBean.getCity_code().equals(addressBeanCurrent.getCity_code() )){
						mTv.setTextColor(ResourceUtil.getColor(R.color.text_common_red));
					}else{
						mTv.setTextColor(ResourceUtil.getColor(R.color.text_common_black));
					}
				}
				mTv.setText(mBean.getCity());
				break;
		case 3: if(addressBeanCurrent == null || StringUtils.isEmpty(addressBeanCurrent.getTown_code() )){
					mTv.setTextColor(ResourceUtil.getColor(R.color.text_common_black));
				}else{
					if(mBean.getTown_code().equals(addressBeanCurrent.getTown_code() )){
						mTv.setTextColor(ResourceUtil.getColor(R.color.text_common_red));
					}else{
						mTv.setTextColor(ResourceUtil.getColor(R.color.text_common_black));
					}
				}
				mTv.setText(mBean.getTown());
				break;
		}
	}
	
}
