/*
 * Shows the store's card list in a ListView, one row per item, with a type badge, name, creation
 * time, remaining stock and image. A row's views are found once, kept in a holder in the view's
 * tag, and rebound when the row is reused. Button actions depend on the logged-in role. Edit and
 * restock are hidden for non-managers. Send goes to a detail screen for managers who pass the pay
 * permission check, and to a send screen for everyone else. Restock taps are reported to a
 * listener set by the host.
 */
package com.syvano.pos.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvano.pos.R;
import com.syvano.pos.activity.CardSendDetailActivity;
import com.syvano.pos.activity.CreateCardActivity;
import com.syvano.pos.activity.SendCardActivity;
import com.syvano.pos.cachemanager.LoginManager;
import com.syvano.pos.model.CardItemModel;
import com.syvano.pos.utils.ImageLoaderManager;
import com.syvano.pos.utils.ResourceUtil;
import com.syvano.pos.utils.TimeUtils;
import com.syvano.pos.utils.UsePermissionUtil;

import java.util.List;

public class CardAdapter extends BaseDataAdapter<CardItemModel> {
	/**
	 * Optional restock callback; while it is null, restock taps do nothing after the permission
	 * check.
	 */
	OnClickReplenishListener onClickReplenishListener;
	OnClickSendListener onClickSendListener;

	public CardAdapter(List<CardItemModel> mDatas, Context mContext) {
		super(mDatas, mContext);
	}

	@Override
	public View getView(int i, View convertView, ViewGroup viewGroup) {
		// The holder is created only for a fresh row and stored in its tag, and the getTag cast
		// below relies on this.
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
		final CardItemModel mDataBean = mDatas.get(i);
		// Only the first row shows the header. Visibility is set both ways because rows are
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

	private void initViewValue(ViewHolder mHolder, CardItemModel mDataBean) {
		// The goods type code picks the badge text, color and background, with a style for each of
		// "1", "0", "3" and "2". Any other code leaves the badge as it was last bound.
		switch (mDataBean.getGoods_type()) {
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
		mHolder.mTvName.setText(mDataBean.getGoods_name());
		mHolder.mTvCreateTime.setText("创建时间 " + TimeUtils.getTimeDesc(mDataBean.getAdd_time()));
		// A remaining count of -1 shows a text resource instead of the number.
		if(mDataBean.getRemain_num() == -1){
			mHolder.mTvRemainNum.setText(ResourceUtil.getString(R.string.cardnum_unlimit));
		}else{
			// Appending an empty string turns the int into text, because setText with a bare int
			// would treat it as a resource id.
			mHolder.mTvRemainNum.setText(mDataBean.getRemain_num() + "");
		}
		ImageLoaderManager.getImageLoader().displayImage(mDataBean.getNum_image(),mHolder.mIv);

		/**
		 * 非店长隐藏编辑和补货按钮
		 * */
		if (!LoginManager.getInstance().isManager()) {
			mHolder.m_edit.setVisibility(View.INVISIBLE);
			mHolder.m_replenish.setVisibility(View.INVISIBLE);
		}
	}

	private void initEvent(ViewHolder mHolder, final CardItemModel mDataBean) {
		// Listeners are attached again on every bind so that a recycled row acts on the item it
		// now shows. mDataBean is final so the anonymous classes can capture it.
		mHolder.m_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter's context is cast to Activity for navigation, so the adapter must be
                // built with an Activity.
                CreateCardActivity.toCreateCardActivityForEdit((Activity) mContext, mDataBean);
            }
        });
		mHolder.m_send.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
            	// Managers reach the send detail screen only if the permission check passes.
            	// Non-managers open the send screen with the item's b_id and the argument "2".
            	if(LoginManager.getInstance().isManager()){
            		if(UsePermissionUtil.isHavePayPermission((Activity) mContext)){
						CardSendDetailActivity.toCardSendDetailActivity(mDataBean,(Activity)mContext);
            		}
            	}else{
            		SendCardActivity.toActivityWithJudge((Activity)mContext, mDataBean.getB_id(),"2");
            	}
            }
        });
		mHolder.m_replenish.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
            	// The pay permission check must pass before the listener is told about a restock
            	// tap.
            	if(UsePermissionUtil.isHavePayPermission((Activity) mContext)){
                	if(onClickReplenishListener != null){
            			onClickReplenishListener.onClickReplenish(mDataBean);
            		}
            	}
            }
        });
	}

	/**
	 * 补货点击回调
	 * */
	public interface OnClickReplenishListener{
		/**
		 * Receives the item whose restock button was tapped.
		 */
		public void onClickReplenish(CardItemModel mItem);
	}
	
	/**
	 * 发券点击回调
	 * */
	public interface OnClickSendListener{
		public void onClickSend(CardItemModel mItem);
	}
	
	public void setOnClickReplenishListener(OnClickReplenishListener onClickListener){
		this.onClickReplenishListener = onClickListener;
	}
	
	public void setOnClickSendListener(OnClickSendListener onClickListener){
		this.onClickSendListener = onClickListener;
	}
	
	/**
	 * Holds the row's child views so that rebinding avoids repeated findViewById calls.
	 */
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
