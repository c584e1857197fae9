/*
 * Lists terminals in the item_terminal layout, with a ViewHolder bound through ButterKnife.
 * getView reuses or inflates a row, shows the header only on row 0, and fills pos id, type, store
 * name and description. initEvent then sets the stop button's text and click behaviour from the
 * terminal's stopped flag. On a running terminal a tap goes to the OnClickStopListener the owner
 * registered; on a stopped one it only shows a toast.
 */
package com.syvano.pos.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvano.pos.R;
import com.syvano.pos.model.TerminalItemModel;
import com.syvano.pos.utils.ResourceUtil;
import com.syvano.pos.utils.ToastUtil;

import java.util.List;

public class TerminalAdapter extends BaseDataAdapter<TerminalItemModel>{
	OnClickStopListener onClickStopListener ;
	/**
	 * True when the two-argument constructor is used; false hides the stop button on every row.
	 */
	boolean isCanEdit = true;

	public TerminalAdapter(List<TerminalItemModel> mDatas, Context mContext) {
		super(mDatas, mContext);
	}

	public TerminalAdapter(boolean isCanEdit,List<TerminalItemModel> mDatas, Context mContext) {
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
			view = mInflater.inflate(R.layout.item_terminal, viewGroup,false);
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
		// The flag is set only by a constructor, so every row of one adapter gets the same button
		// visibility.
		if(!isCanEdit){
			viewHolder.mlTvStop.setVisibility(View.INVISIBLE);
		}
		initEvent(viewHolder,terminalItemModel);
		return view;
	}

	private void initEvent(ViewHolder viewHolder,final TerminalItemModel terminalItemModel) {
		// Both branches set the text and the listener, so a recycled row never keeps the state of
		// the terminal it showed before. If no listener is registered, tapping a running terminal
		// does nothing.
		if(!terminalItemModel.isStoped()){
			viewHolder.mlTvStop.setText(ResourceUtil.getString(R.string.terminal_status_normal));
			viewHolder.mlTvStop.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(onClickStopListener!=null){
						onClickStopListener.onClickStop(terminalItemModel);
					}
				}
			});
		}else{
			viewHolder.mlTvStop.setText(ResourceUtil.getString(R.string.terminal_status_stoped));
			viewHolder.mlTvStop.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ToastUtil.showToastShort(ResourceUtil.getString(R.string.note_banstart_epos));
				}
			});
		}

	}

	/**
	 * The ids and field names here are mirrored in TerminalAdapter$ViewHolder$$ViewBinder, so a
	 * change here must be made there as well.
	 */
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

	public static interface OnClickStopListener{
		void onClickStop(TerminalItemModel terminalItemModel);
	}

	/**
	 * Can be called at any time: the field is read when a row is tapped, so rows bound earlier
	 * also reach the new listener.
	 */
	public void setOnClickStopListener(OnClickStopListener onClickStopListener) {
		this.onClickStopListener = onClickStopListener;
	}
}
