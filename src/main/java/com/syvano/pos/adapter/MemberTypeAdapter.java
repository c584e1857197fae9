/*
 * Lists member card types in the item_membertype layout, showing each card name in red when it is
 * the selected type and in black otherwise; when no selection is set, the first row counts as
 * selected.
 */
package com.syvano.pos.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvano.pos.R;
import com.syvano.pos.model.MemberTypeModel;
import com.syvano.pos.utils.ResourceUtil;
import com.syvano.pos.utils.StringUtils;

import java.util.List;

public class MemberTypeAdapter extends BaseDataAdapter<MemberTypeModel> {
	/**
	 * Card id of the highlighted row, compared with each model's getCardId. The empty default
	 * makes row 0 the highlight, and the list must be redrawn after a change for the colours to
	 * follow.
	 */
	public String mSelectedID="";
	public MemberTypeAdapter(List<MemberTypeModel> mDatas, Context mContext) {
		super(mDatas, mContext);
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		if (view == null) {
			view = mInflater.inflate(R.layout.item_membertype, viewGroup,false);
		}
		TextView mNameTV = (TextView)view.findViewById(R.id.mTv_name);
		MemberTypeModel nodeModel = mDatas.get(i);
		mNameTV.setText(nodeModel.getCardName());

		// Every branch sets a colour, because a converted view comes back with the colour of the
		// row it showed before.
		if(StringUtils.isEmpty(mSelectedID)&&i==0){
			mNameTV.setTextColor(ResourceUtil.getColor(R.color.text_common_red));
		}else if(mSelectedID.equals(nodeModel.getCardId())){
			mNameTV.setTextColor(ResourceUtil.getColor(R.color.text_common_red));
		}else{
			mNameTV.setTextColor(ResourceUtil.getColor(R.color.text_common_black));
		}
		return view;
	}
}
