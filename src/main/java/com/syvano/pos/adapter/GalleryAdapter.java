/*
 * Title strip in a RecyclerView that marks one entry as selected with red text and a red line
 * view. Selection is tracked by title name in mCurrentTitle. A tap stores the name, redraws every
 * row, and then notifies the listener. Before any tap, the first row counts as selected.
 */
package com.syvano.pos.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvano.pos.R;
import com.syvano.pos.bean.TitleBean;
import com.syvano.pos.utils.ResourceUtil;

import java.util.List;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    private List<TitleBean> mDatas;
    /**
     * Empty until the first tap. Because matching is by name, every entry sharing the tapped name
     * shows as selected.
     */
    private String mCurrentTitle = "";

    public GalleryAdapter(Context context, List<TitleBean> datats) {
        mInflater = LayoutInflater.from(context);
        mDatas = datats;
    }

    @Override
    public int getItemCount() {
        // mDatas is read directly, so the constructor must receive a non-null list.
        return mDatas.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.item_title, viewGroup,
                false);
        ViewHolder holder = new ViewHolder(view);
        // Child views are looked up once here and kept in the holder for later binds.
        holder.mTxt = (TextView) view
                .findViewById(R.id.tvTitle);
        holder.mLine = (TextView)view.findViewById(R.id.mTvLine);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int i) {
        viewHolder.mTxt.setText(mDatas.get(i).name);
        // The click handler captures this bind's position i. The full redraw after each tap
        // rebinds every row, which refreshes the captured positions.
        viewHolder.mParent.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mCurrentTitle = mDatas.get(i).name;
                // A full redraw is needed because the previously selected row, wherever it is,
                // must go back to black.
                notifyDataSetChanged();
                if(null != onRecyclerViewItemClickListener){
                    onRecyclerViewItemClickListener.onItemClick(viewHolder.mTxt,mDatas.get(i));
                }
            }
        });

        // Example: before any tap, row 0 is red. After a tap on "B", only rows named "B" are red.
        // Every branch sets both the line and the text color because rows are recycled.
        if(TextUtils.isEmpty(mCurrentTitle) && i == 0){
            viewHolder.mLine.setBackgroundResource(R.color.text_common_red);
            viewHolder.mTxt.setTextColor(ResourceUtil.getColor(R.color.text_common_red));
        }else if(mCurrentTitle.equals(mDatas.get(i).name)){
            viewHolder.mLine.setBackgroundResource(R.color.text_common_red);
            viewHolder.mTxt.setTextColor(ResourceUtil.getColor(R.color.text_common_red));
        }else{
            viewHolder.mLine.setBackgroundResource(R.color.white);
            viewHolder.mTxt.setTextColor(ResourceUtil.getColor(R.color.text_common_black));
        }

    }



    public static class ViewHolder extends RecyclerView.ViewHolder {
        View mParent;
        TextView mTxt;
        TextView mLine;


        public ViewHolder(View view) {
            super(view);
            mParent = view;
        }
    }


    /**
     * Null until setOnItemClick is called; taps still change the selection without it.
     */
    OnRecyclerViewItemClickListener onRecyclerViewItemClickListener = null;

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, TitleBean titleBean);
    }

    public void setOnItemClick(OnRecyclerViewItemClickListener listener) {
        this.onRecyclerViewItemClickListener = listener;
    }
}
