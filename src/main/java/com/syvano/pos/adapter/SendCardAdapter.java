/*
 * Shows each card batch from the goods list in the item_send_card layout: short name, custom
 * number, remaining count, an end date reformatted to year-month-day, and a type badge. The
 * badge's text, colour and background all come from the batch class. Tapping a row opens
 * SendCardActivity for that batch id, always with "2" as the second argument.
 */
package com.syvano.pos.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.syvano.pos.R;
import com.syvano.pos.activity.SendCardActivity;
import com.syvano.pos.model.base.OperListGoodsModel;
import com.syvano.pos.utils.ResourceUtil;
import com.syvano.pos.utils.UiUtil;

import java.util.List;

public class SendCardAdapter extends BaseRecyclerViewAdapter<OperListGoodsModel.DataBean.BatchInfoListBean> {

    public SendCardAdapter(Activity activity, List<OperListGoodsModel.DataBean.BatchInfoListBean> list) {
        super(activity, R.layout.item_send_card, list);
    }

    @Override
    public void getItemView(AutoViewHolder holder, final OperListGoodsModel.DataBean.BatchInfoListBean model, int position) {
        holder.setTextView(R.id.tvName, model.getBatch_short_name());
        holder.setTextView(R.id.tvPayMarkNum, model.getCustom_no());
        holder.setTextView(R.id.tvPayNumber, model.getRemain_num());
        // A null end time, or one shorter than eight characters, writes an empty date, which also
        // clears any date left in a reused holder.
        if (model.getEnd_time() != null && model.getEnd_time().length() >= 8) {
            // Only the first 8 characters are kept, for example "12345678xx" becomes "12345678",
            // which the pattern and template turn into "1234-56-78". A shorter end time shows no
            // date.
            String time = model.getEnd_time().substring(0, 8);
            // The pattern accepts only eight digits and splits them 4-2-2 into three groups, which
            // fill the template's three %s slots in order.
            String patten = "^([0-9]{4})([0-9]{2})([0-9]{2})$";
            String temple = "%s-%s-%s";
            time = UiUtil.formatDate2YMD(time, patten, temple);
            holder.setTextView(R.id.tvPayTime, time);
        } else {
            holder.setTextView(R.id.tvPayTime, "");
        }
        TextView tvPayType = (TextView) holder.get(R.id.tvPayType);
        // Classes "0" to "3" each set text, colour and background together. Any other class sets
        // none of the three, so the badge keeps whatever the reused holder last showed.
        if (model.getBatch_class().equalsIgnoreCase("0")) {
            tvPayType.setText(R.string.cardtype_hui);
            tvPayType.setTextColor(ResourceUtil.getColor(R.color.text_card_hui));
            tvPayType.setBackgroundResource(R.drawable.shape_corner_hui);
        } else if (model.getBatch_class().equalsIgnoreCase("1")) {
            tvPayType.setText(R.string.cardtype_dai);
            tvPayType.setTextColor(ResourceUtil.getColor(R.color.text_card_dai));
            tvPayType.setBackgroundResource(R.drawable.shape_corner_dai);
        } else if (model.getBatch_class().equalsIgnoreCase("2")) {
            tvPayType.setText(R.string.cardtype_ti);
            tvPayType.setTextColor(ResourceUtil.getColor(R.color.text_card_ti));
            tvPayType.setBackgroundResource(R.drawable.shape_corner_ti);
        } else if (model.getBatch_class().equalsIgnoreCase("3")) {
            tvPayType.setText(R.string.cardtype_zhe);
            tvPayType.setTextColor(ResourceUtil.getColor(R.color.text_card_zhe));
            tvPayType.setBackgroundResource(R.drawable.shape_corner_zhe);
        }

        // The listener is replaced on every bind and captures this row's model, so the id passed
        // is the id of the batch shown in the row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SendCardActivity.toActivity(activity, model.getId(), "2");
            }
        });
    }
}
