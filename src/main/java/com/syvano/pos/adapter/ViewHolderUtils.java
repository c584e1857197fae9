/*
 * Caches the child views of one list row by id, so findViewById runs once per id per row.
 * BaseAutoAdapter keeps one ViewHolder in each row's tag.
 */
package com.syvano.pos.adapter;

import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * ListView 行的控件缓存（BaseAutoAdapter 用）
 */
public class ViewHolderUtils {

    public static class ViewHolder {
        private final SparseArray<View> mViews = new SparseArray<>();
        private final View mConvertView;

        public ViewHolder(View convertView) {
            mConvertView = convertView;
        }

        @SuppressWarnings("unchecked")
        public <T extends View> T get(int viewId) {
            // An id that is missing from the row is cached as null and looked up again on the next
            // call; a wrong T makes the unchecked cast fail where the result is used.
            View view = mViews.get(viewId);
            if (view == null) {
                view = mConvertView.findViewById(viewId);
                mViews.put(viewId, view);
            }
            return (T) view;
        }

        /**
         * null 显示为空串
         */
        public void setTextView(int viewId, String text) {
            TextView textView = get(viewId);
            textView.setText(TextUtils.isEmpty(text) ? "" : text);
        }
    }
}
