/*
 * Lists terminals in the item_terminal_for_setdefault layout and marks the one whose pos id equals
 * the pos id held by LoginManager. It uses the same ButterKnife holder, header rule and text
 * filling as TerminalAdapter. In initEvent, every other terminal gets one fixed label and forwards
 * taps to the OnClickBindListener; the matching terminal gets another fixed label and ignores
 * taps.
 */
package com.syvano.pos.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvano.pos.R;
import com.syvano.pos.cachemanager.LoginManager;
import com.syvano.pos.model.TerminalItemModel;

import java.util.List;

public class TerminalAdapterForDefault extends BaseDataAdapter<TerminalItemModel>{
	OnClickBindListener onClickBindListener;
	/**
	 * True when the two-argument constructor is used; false hides the button on every row of this
	 * adapter.
	 */
	boolean isCanEdit = true;

	public TerminalAdapterForDefault(List<TerminalItemModel> mDatas, Context mContext) {
		super(mDatas, mContext);
	}

	public TerminalAdapterForDefault(boolean isCanEdit,List<TerminalItemModel> mDatas, Context mContext) {
		super(mDatas, mContext);
		this.isCanEdit = isCanEdit;
	}

	@Override
	public Object getItem(int i) {
		return super.getItem(i);
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		if (view == null) {
			view = mInflater.inflate(R.layout.item_terminal_for_setdefault, viewGroup,false);
			ViewHolder viewHolder = new ViewHolder(view);
			view.setTag(viewHolder);
		}
		ViewHolder viewHolder = (ViewHolder) view.getTag();
		final TerminalItemModel terminalItemModel = mDatas.get(i);
		if(i==0){
			viewHolder.mTvHeader.setVisibility(View.VISIBLE);
		}else{
			viewHolder.mTvHeader.setVisibility(View.GONE);
		}
		// The pos id is shown after a fixed literal prefix and a space.
		viewHolder.mTvPosid.setText("终端号 "+ terminalItemModel.getPos_id());
		viewHolder.mTvType.setText(terminalItemModel.getTypeDes());
		viewHolder.mTvStorename.setText(terminalItemModel.getStore_name());
		viewHolder.mTvDesc.setText(terminalItemModel.getFunc_desc());
		if(!isCanEdit){
			viewHolder.mlTvStop.setVisibility(View.INVISIBLE);
		}
		initEvent(viewHolder,terminalItemModel);
		return view;
	}

	private void initEvent(ViewHolder viewHolder,final TerminalItemModel terminalItemModel) {
		// equals is called on the model's pos id, so that value must be non-null, while a null
		// LoginManager pos id simply never matches. Example: with login pos id "A1", the row for
		// "A1" gets the second label and a row for "B2" gets the first.
		if(!terminalItemModel.getPos_id().equals(LoginManager.getInstance().getPosId())){
			viewHolder.mlTvStop.setText("绑定");
			viewHolder.mlTvStop.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(onClickBindListener!=null){
						onClickBindListener.onClickStop(terminalItemModel);
					}
				}
			});
		}else{
			viewHolder.mlTvStop.setText("已绑定");
			// An empty listener replaces any listener a recycled row carried, so tapping the
			// matched terminal does nothing.
			viewHolder.mlTvStop.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});
		}

	}

	static class ViewHolder {
		@Bind(R.id.mTv_header)
		TextView mTvHeader;
		@Bind(R.id.itemterminal_tv_posid)
		TextView mTvPosid;
		@Bind(R.id.itemterminal_tv_stop)
		TextView mlTvStop;
		@Bind(R.id.itemterminal_tv_type)
		TextView mTvType;
		@Bind(R.id.itemterminal_tv_storename)
		TextView mTvStorename;
		@Bind(R.id.itemterminal_tv_desc)
		TextView mTvDesc;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	/**
	 * The callback keeps the name onClickStop even here, where it reports a tap on a terminal that
	 * does not match.
	 */
	public static interface OnClickBindListener{
		void onClickStop(TerminalItemModel terminalItemModel);
	}

	/**
	 * The field is read when a row is tapped, so setting it after rows are bound still takes
	 * effect.
	 */
	public void setOnClickBindListener(OnClickBindListener onClickBindListener) {
		this.onClickBindListener = onClickBindListener;
	}
}
