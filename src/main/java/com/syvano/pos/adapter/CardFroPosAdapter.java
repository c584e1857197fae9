/*
 * Shows a list of cards for the point-of-sale flow using the same row layout as the store card
 * list, but driven by a different model. Edit and restock controls are hidden on every bind, so
 * each row offers only the send action, which opens the send screen for the item's id. A row's
 * views are kept in a holder stored in the view's tag and rebound when the row is reused.
 */
package com.syvano.pos.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvano.pos.R;
import com.syvano.pos.activity.SendCardActivity;
import com.syvano.pos.model.CardItemForPosModel;
import com.syvano.pos.utils.ImageLoaderManager;
import com.syvano.pos.utils.ResourceUtil;
import com.syvano.pos.utils.TimeUtils;

import java.util.List;

public class CardFroPosAdapter extends BaseDataAdapter<CardItemForPosModel> {
	public CardFroPosAdapter(List<CardItemForPosModel> mDatas, Context mContext) {
		super(mDatas, mContext);
	}

	@Override
	public View getView(int i, View convertView, ViewGroup viewGroup) {
		// The holder is made only for a fresh row, and the getTag cast below depends on that.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_card, viewGroup, false);
			ViewHolder mHolder = new ViewHolder();
			mHolder.m_edit = convertView.findViewById(R.id.mTv_edit_itemcard);
			mHolder.m_send = convertView.findViewById(R.id.mBtn_send_itemcard);
			mHolder.m_replenish = convertView.findViewById(R.id.mBtn_replenishstock_itemcard);
			mHolder.mHeader = convertView.findViewById(R.id.mTv_header);
			mHolder.mIv = (ImageView) convertView.findViewById(R.id.itemcard_iv_);
			mHolder.mTvName = (TextView) convertView.findViewById(R.id.itemcard_tv_name);
			mHolder.mTvCreateTime = (TextView) convertView.findViewById(R.id.itemcard_tv_createtime);
			mHolder.mTvType = (TextView) convertView.findViewById(R.id.itemcard_tv_type);
			mHolder.mTvRemainNum = (TextView) convertView.findViewById(R.id.itemcard_tv_remainnum);
			convertView.setTag(mHolder);
		}

		ViewHolder mHolder = (ViewHolder) convertView.getTag();
		final CardItemForPosModel mDataBean = mDatas.get(i);
		// The header shows only above the first row. It is set both ways because rows are
		// recycled.
		if (i == 0) {
			mHolder.mHeader.setVisibility(View.VISIBLE);
		} else {
			mHolder.mHeader.setVisibility(View.GONE);
		}

		initViewValue(mHolder, mDataBean);
		initEvent(mHolder, mDataBean);
		return convertView;
	}

	private void initViewValue(ViewHolder mHolder, CardItemForPosModel mDataBean) {
		// The batch class code picks the badge style with the same mapping that the store card
		// list uses for goods type. Unmatched codes leave the previous style in place.
		switch (mDataBean.getBatch_class()) {
			case "1":
				mHolder.mTvType.setText(R.string.cardtype_dai);
				mHolder.mTvType.setTextColor(ResourceUtil.getColor(R.color.text_card_dai));
				mHolder.mTvType.setBackgroundResource(R.drawable.shape_corner_dai);
				break;
			case "0":
				mHolder.mTvType.setText(R.string.cardtype_hui);
				mHolder.mTvType.setTextColor(ResourceUtil.getColor(R.color.text_card_hui));
				mHolder.mTvType.setBackgroundResource(R.drawable.shape_corner_hui);
				break;
			case "3":
				mHolder.mTvType.setText(R.string.cardtype_zhe);
				mHolder.mTvType.setTextColor(ResourceUtil.getColor(R.color.text_card_zhe));
				mHolder.mTvType.setBackgroundResource(R.drawable.shape_corner_zhe);
				break;
			case "2":
				mHolder.mTvType.setText(R.string.cardtype_ti);
				mHolder.mTvType.setTextColor(ResourceUtil.getColor(R.color.text_card_ti));
				mHolder.mTvType.setBackgroundResource(R.drawable.shape_corner_ti);
				break;
		}
		// Hidden on every bind, whatever the user's role.
		mHolder.m_edit.setVisibility(View.INVISIBLE);
		mHolder.m_replenish.setVisibility(View.INVISIBLE);
		mHolder.mTvName.setText(mDataBean.getBatch_short_name());
		// Shows the end time rather than the creation time, through the same time formatter.
		mHolder.mTvCreateTime.setText("结束时间 " + TimeUtils.getTimeDesc(mDataBean.getEnd_time()));
		// Converted to text so that setText does not read the number as a resource id. There is no
		// unlimited case here, so the value is shown as it is.
		mHolder.mTvRemainNum.setText(mDataBean.getRemain_num() + "");
		ImageLoaderManager.getImageLoader().displayImage(mDataBean.getGoods_image(),mHolder.mIv);

	}

	private void initEvent(ViewHolder mHolder,final CardItemForPosModel mDataBean) {
		// Only send gets a listener. It is set again on each bind so that a recycled row acts on
		// its current item.
		mHolder.m_send.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
				// The context is cast to Activity, and the item's id is passed with the same "2"
				// argument as in the store card list.
				SendCardActivity.toActivityWithJudge((Activity)mContext, mDataBean.getId(),"2");
            }
        });
	}

	private static class ViewHolder {

		View m_edit;
		View m_send;
		View m_replenish;
		View mHeader;

		ImageView mIv;
		TextView mTvName;
		TextView mTvCreateTime;
		TextView mTvType;
		TextView mTvRemainNum;

	}
}
