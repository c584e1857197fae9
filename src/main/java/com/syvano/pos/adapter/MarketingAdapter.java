/*
 * Binds each marketing send-list entry to a row of the item_marketing_list layout through the
 * shared recycler adapter base. For each row it fills the name, end date and type name, picks an
 * icon resource from the batch type code, and opens a QRDialog with the batch name and URL when
 * the row is tapped. The base class supplies the holder, the activity field read by the click
 * handler, and the row layout passed to its constructor.
 */
package com.syvano.pos.adapter;

import android.app.Activity;
import android.view.View;

import com.syvano.pos.R;
import com.syvano.pos.dialog.QRDialog;
import com.syvano.pos.model.base.OperMarketingModel;

import java.util.List;

public class MarketingAdapter extends BaseRecyclerViewAdapter<OperMarketingModel.DataBean.SendListBean> {

    /**
     * Hands the activity, row layout and backing list to the base adapter; getItemView is later
     * called with one model from this list per bound position.
     */
    public MarketingAdapter(Activity activity, List<OperMarketingModel.DataBean.SendListBean> list) {
        super(activity, R.layout.item_marketing_list, list);
    }

    /**
     * Called for each bound row with that row's model. Every call sets the texts, the icon and the
     * click listener again, so a reused holder never shows values left over from an earlier row.
     */
    @Override
    public void getItemView(AutoViewHolder holder, final OperMarketingModel.DataBean.SendListBean model, int position) {
        holder.setTextView(R.id.tvName, model.getBatch_name());

        holder.setTextView(R.id.tvEndDate, model.getEnd_date());
        holder.setTextView(R.id.tvType, model.getBatch_type_name());

        // Icon chosen by batch type, default icon otherwise
        int image = R.mipmap.defaulticon;
        // Codes are compared as strings with the literal first, so a null batch type matches no
        // branch and keeps the default icon without throwing. For example, "9" selects yhq, while
        // an unlisted code such as "4" stays on defaulticon.
        if ("2".equals(model.getBatch_type())) {
            image = R.mipmap.weichoujiang;
        } else if ("3".equals(model.getBatch_type())) {
            image = R.mipmap.scdy;
        } else if ("8".equals(model.getBatch_type())) {
            image = R.mipmap.lbmb;
        } else if ("9".equals(model.getBatch_type())) {
            image = R.mipmap.yhq;
        } else if ("11".equals(model.getBatch_type())) {
            image = R.mipmap.msyhb;
        } else if ("12".equals(model.getBatch_type())) {
            image = R.mipmap.tsyd;
        } else if ("13".equals(model.getBatch_type())) {
            image = R.mipmap.wgw;
        } else if ("15".equals(model.getBatch_type())) {
            image = R.mipmap.nrwzd;
        } else if ("16".equals(model.getBatch_type())) {
            image = R.mipmap.zjdmx;
        } else if ("18".equals(model.getBatch_type())) {
            image = R.mipmap.mqj;
        } else if ("20".equals(model.getBatch_type())) {
            image = R.mipmap.tp;
        } else if ("28".equals(model.getBatch_type())) {
            image = R.mipmap.qx;
        } else if ("29".equals(model.getBatch_type())) {
            image = R.mipmap.wcxd;
        } else if ("35".equals(model.getBatch_type())) {
            image = R.mipmap.sdj;
        } else if ("42".equals(model.getBatch_type())) {
            image = R.mipmap.dpzdy;
        } else if ("44".equals(model.getBatch_type())) {
            image = R.mipmap.ssdw;
        } else if ("45".equals(model.getBatch_type())) {
            image = R.mipmap.ldzgr;
        } else if ("46".equals(model.getBatch_type())) {
            image = R.mipmap.mmwan;
        } else if ("53".equals(model.getBatch_type())) {
            image = R.mipmap.xydzp;
        } else if ("50".equals(model.getBatch_type())) {
            image = R.mipmap.zlxt;
        } else if ("56".equals(model.getBatch_type())) {
            image = R.mipmap.wssqs;
        } else if ("59".equals(model.getBatch_type())) {
            image = R.mipmap.ysdszf;
        } else if ("60".equals(model.getBatch_type())) {
            image = R.mipmap.jhnxc;
        } else if ("61".equals(model.getBatch_type())) {
            image = R.mipmap.ozb;
        }
        // Applied once, after the whole chain, so each row gets exactly one icon.
        holder.setImageResource(R.id.iv, image);


        // A new listener is created on every bind and captures the final model, so a tap uses the
        // item the row shows now, not one it showed before being reused.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is not stored and no method is called on it afterwards, so all of its
                // work with the name and URL starts in its constructor.
                new QRDialog(activity, model.getBatch_name(), model.getBatch_url());
            }
        });
    }
}
