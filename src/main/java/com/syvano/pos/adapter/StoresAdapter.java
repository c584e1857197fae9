/*
 * Lists stores in the item_store layout using the convert-view pattern. getView creates or reuses
 * a row and caches its child views in a ViewHolder tag; initViewValue then fills the texts and the
 * picture, and initEvent wires the edit and map buttons to that store. The header is visible only
 * above the first row. Edit opens CreateStoreActivity, and the map button opens a web page built
 * from the configured H5 map URL plus the store's id, city and coordinates; both handlers cast the
 * stored context to Activity.
 */
package com.syvano.pos.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvano.pos.R;
import com.syvano.pos.activity.CreateStoreActivity;
import com.syvano.pos.activity.WebViewActivity;
import com.syvano.pos.cachemanager.LoginManager;
import com.syvano.pos.model.StoreModel;
import com.syvano.pos.utils.ImageLoaderManager;
import com.syvano.pos.utils.StringUtils;
import com.syvano.pos.volleyimageco.config.UrlConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StoresAdapter extends BaseDataAdapter<StoreModel> {
    /**
     * Kept for the click handlers, which cast it to Activity; a context that is not an Activity
     * fails with ClassCastException on the first tap.
     */
    Context context;

    public StoresAdapter(List<StoreModel> mDatas, Context mContext) {
        super(mDatas, mContext);
        context = mContext;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The findViewById lookups run only when a row is first inflated, and the tag carries them
        // on every reuse, so the getTag cast below always finds a holder.
        if (view == null) {
            view = mInflater.inflate(R.layout.item_store, viewGroup, false);
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.m_edit = view.findViewById(R.id.mTv_edit_itemstore);
            viewHolder.m_addr = (TextView) view
                    .findViewById(R.id.mTv_addr);
            viewHolder.m_title = (TextView) view
                    .findViewById(R.id.mTv_title);
            viewHolder.m_local = view.findViewById(R.id.mTv_local);
            viewHolder.m_contact = (TextView) view.findViewById(R.id.mTv_contact);
            viewHolder.mHeader = (TextView) view.findViewById(R.id.mTv_header);
            viewHolder.mIv_img = (ImageView) view.findViewById(R.id.mIv_img);
            view.setTag(viewHolder);
        }
        ViewHolder viewHolder = (ViewHolder) view.getTag();

        final StoreModel cardBean = mDatas.get(i);
        // Visibility is set in both branches because a view first used at position 0 may later be
        // reused further down the list.
        if (i == 0) {
            viewHolder.mHeader.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mHeader.setVisibility(View.GONE);
        }

        initViewValue(viewHolder, cardBean);
        initEvent(viewHolder, cardBean);
        return view;
    }

    private void initViewValue(ViewHolder viewHolder, StoreModel cardBean) {
        // For non-managers both buttons become INVISIBLE, so they still take up their space in the
        // row; their listeners are still attached in initEvent.
        if (!LoginManager.getInstance().isManager()) {
            viewHolder.m_edit.setVisibility(View.INVISIBLE);
            viewHolder.m_local.setVisibility(View.INVISIBLE);
        }

        viewHolder.m_title.setText(cardBean.getStore_short_name());
        viewHolder.m_addr.setText(cardBean.getComAddr());
        viewHolder.m_contact.setText(cardBean.getComContact());
        ImageLoaderManager.getImageLoader().displayImage(cardBean.getStore_full_pic(), viewHolder.mIv_img);
    }

    /**
     * The listeners are reassigned on every bind so that they capture the store the row shows now.
     */
    private void initEvent(ViewHolder viewHolder, final StoreModel cardBean) {

        viewHolder.m_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CreateStoreActivity.toCreateStoreActivityForEdit((Activity) context, cardBean);
            }
        });

        viewHolder.m_local.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The four store values go into a map that StringUtils.handlerUrlAddParams
                // combines with the H5 map URL. The resulting address opens in WebViewActivity
                // with an empty second argument.
                Map<String, String> param = new HashMap<>();
                param.put("id", cardBean.getId());
                param.put("city", cardBean.getCity());
                param.put("lbs_x", cardBean.getLbs_x());
                param.put("lbs_y", cardBean.getLbs_y());
                WebViewActivity.toWebActivity((Activity) context, StringUtils.handlerUrlAddParams(UrlConfig.getInstance().getH5MapUrl(), param), "");
            }
        });
    }

    /**
     * Per-row cache of child views. m_edit and m_local stay plain Views because only their
     * visibility and clicks are used.
     */
    private static class ViewHolder {
        ImageView mIv_img;
        TextView m_addr;
        TextView m_title;
        View m_edit;
        TextView m_contact;
        TextView mHeader;
        View m_local;
    }

}
