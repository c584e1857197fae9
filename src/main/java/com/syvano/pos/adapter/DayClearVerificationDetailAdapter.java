/*
 * Fills each item_day_clear_verification row from one goods verification entry of a daily account
 * platform list, writing the goods name, the validated amount and count, and the cancelled amount
 * and count into five text views.
 */
package com.syvano.pos.adapter;

import android.content.Context;
import android.view.View;

import com.syvano.pos.R;
import com.syvano.pos.model.base.AccountDailyModel;

import java.util.List;

public class DayClearVerificationDetailAdapter extends BaseAutoAdapter<AccountDailyModel.DataBean.PlatformValidateListBean.GoodsValidateListBean> {

    public DayClearVerificationDetailAdapter(Context context, List<AccountDailyModel.DataBean.PlatformValidateListBean.GoodsValidateListBean> list) {
        super(context, list, R.layout.item_day_clear_verification);
    }

    @Override
    public void getItemView(int position, View v, ViewHolderUtils.ViewHolder vh, AccountDailyModel.DataBean.PlatformValidateListBean.GoodsValidateListBean model) {
        vh.setTextView(R.id.tvName, model.getGoods_name());
        vh.setTextView(R.id.tvMoney, model.getAct_validate_amt());
        vh.setTextView(R.id.tvMoneyN, model.getAct_validate_num());
        vh.setTextView(R.id.tvCancelMoney, model.getCancel_amt());
        vh.setTextView(R.id.tvCancel, model.getCancel_num());
    }
}
