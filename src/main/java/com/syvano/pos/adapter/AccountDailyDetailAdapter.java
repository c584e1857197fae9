/*
 * Binds one row of a daily account detail list, choosing which fields to show from the layout id
 * the adapter was built with rather than from each item. The same item type serves two layouts, so
 * each branch reads only the getters its layout displays.
 */
package com.syvano.pos.adapter;

import android.app.Activity;

import com.syvano.pos.R;
import com.syvano.pos.model.base.AccountDailyDetailModel;

import java.util.List;

public class AccountDailyDetailAdapter extends BaseRecyclerViewAdapter<AccountDailyDetailModel.DataBean.ListBean> {
    /**
     * Kept here because the base class holds its own copy privately.
     */
    private int layoutId;

    public AccountDailyDetailAdapter(Activity activity, int layoutId, List<AccountDailyDetailModel.DataBean.ListBean> model) {
        super(activity, layoutId, model);
        this.layoutId = layoutId;
    }

    @Override
    public void getItemView(AutoViewHolder holder, AccountDailyDetailModel.DataBean.ListBean model, int position) {
        // Any other layout id leaves the row's views untouched. Amounts and counts are wrapped in
        // fixed label and unit text.
        if (layoutId == R.layout.item_account_daily_detail_group_coupon) {
            holder.setTextView(R.id.tv_batch_desc, model.getBatch_desc());
            holder.setTextView(R.id.tv_verify_times, model.getVerify_times());
            holder.setTextView(R.id.tv_verify_amt, "验证金额: " + model.getVerify_amt() + "元");
        } else if (layoutId == R.layout.item_account_daily_detail_syvano_card) {
            holder.setTextView(R.id.tvGoodsName, model.getGoods_name());
            holder.setTextView(R.id.tvValidateNum, model.getValidate_num());
            holder.setTextView(R.id.tvSendAmt, "代金券面额: " + model.getSend_amt() + "元");
            holder.setTextView(R.id.tvValidateAmt, "验证金额: " + model.getValidate_amt() + "元");
            holder.setTextView(R.id.tvCancelNum, "撤销数量: " + model.getCancel_num() + "次");
        }
    }
}
