/*
 * RecyclerView adapter for the home grid of function cells, working on a list that the page owns
 * and reorders while dragging. onCreateViewHolder gives every cell the height passed to the
 * constructor. onBindViewHolder fills the icon and name and binds the click and long-click
 * handlers, and the two setters route those events to the page. Because the list is shared, the
 * page changes it and then notifies this adapter so that positions and cells stay in line.
 */
package com.syvano.pos.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvano.pos.R;
import com.syvano.pos.bean.DragItemBean;

import java.util.List;

/**
 * 首页功能格子：图标 + 名称，每格固定高度；点击和长按（开始拖动排序）回调给页面。
 */
public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.ViewHolder> {
    /**
     * Not copied: the page moves items inside this same list.
     */
    private final List<DragItemBean> mDatas;
    private final int mItemHeight;
    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;

    /**
     * @param datas        格子数据（页面拖动时直接改这份列表）
     * @param itemHeightPx 每格高度(px)
     */
    public HomeAdapter(List<DragItemBean> datas, int itemHeightPx) {
        mDatas = datas;
        mItemHeight = itemHeightPx;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home, parent, false);
        // Overrides the height from the layout so every cell is the same size; for example, an
        // itemHeightPx of 200 makes each cell 200 px tall.
        view.getLayoutParams().height = mItemHeight;
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        DragItemBean bean = mDatas.get(position);
        holder.tvName.setText(bean.getName());
        int icon = bean.getIcon();
        // -1 marks a cell without an icon; clearing the image stops a recycled holder from still
        // showing the icon of its previous cell.
        if (icon != -1) {
            holder.ivIcon.setImageResource(icon);
        } else {
            holder.ivIcon.setImageDrawable(null);
        }
        // The handlers capture the holder rather than the bound position, so they stay valid after
        // the cell is dragged elsewhere.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current position, which changes after a drag.
                if (mOnItemClickListener != null) {
                    // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the item is
                    // removed and layout is pending, and that value is passed on unchanged.
                    mOnItemClickListener.onItemClick(holder, holder.getAdapterPosition());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnItemLongClickListener != null) {
                    mOnItemLongClickListener.onItemLongClick(holder);
                }
                // Returns true even when no listener is set, so a long press never also fires the
                // click.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder and then reused on every bind.
            ivIcon = (ImageView) itemView.findViewById(R.id.ivIcon);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(ViewHolder holder, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(ViewHolder holder);
    }
}
