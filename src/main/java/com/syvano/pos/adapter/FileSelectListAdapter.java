/*
 * Lists files by name in a RecyclerView and reports a tapped row, together with its file model, to
 * the listener given to the constructor.
 */
package com.syvano.pos.adapter;

import android.app.Activity;
import android.view.View;

import com.syvano.pos.R;
import com.syvano.pos.model.FileModel;

import java.util.List;

public class FileSelectListAdapter extends BaseRecyclerViewAdapter<FileModel> {
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onClick(View v, FileModel model);
    }

    public FileSelectListAdapter(Activity activity,List<FileModel> model,OnItemClickListener onItemClickListener) {
        // The row layout is fixed, so callers pass no layout id.
        super(activity, R.layout.item_file_select, model);
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public void getItemView(AutoViewHolder holder,final  FileModel model, int position) {
        holder.setTextView(R.id.tv, model.getFileName());
        // A new click listener is set on each bind and replaces the one left by the row's previous
        // item. A null listener makes taps do nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener!=null){
                    mOnItemClickListener.onClick(v,model);
                }
            }
        });
    }
}
