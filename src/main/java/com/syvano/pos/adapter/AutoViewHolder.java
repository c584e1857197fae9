/*
 * View holder that looks up child views by id on first use and caches them, so rebinding a
 * recycled row skips findViewById. Its setters combine that lookup with setting text or images.
 */
package com.syvano.pos.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvano.pos.utils.ViewBinder;

public class AutoViewHolder extends RecyclerView.ViewHolder{
    /**
     * Id-to-view cache, filled lazily by get.
     */
    SparseArray<View> mViews;
    View mConvertView;

    public AutoViewHolder(View itemView) {
        super(itemView);
        mConvertView = itemView;
        mViews = new SparseArray<>();
    }


    public <T extends View> T get(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // Unchecked cast: the type the caller expects must match the real view, or a
        // ClassCastException is thrown at the caller's assignment.
        return (T) view;
    }

    public View getView(int viewId) {
        return get(viewId);

    }

    public void setTextView(int resId, String text) {
        TextView textView = get(resId);
        // Null or empty text is normalised to an empty string before it is set.
        if (TextUtils.isEmpty(text))
            text = "";
        textView.setText(text);
    }

    public void setImageView(int resId, String url) {
        ImageView imageView = get(resId);
        ViewBinder.setImageView(imageView, url);
    }

    public void setImageResource(int resId, int resources) {
        ImageView imageView = get(resId);
        imageView.setImageResource(resources);
    }
}
