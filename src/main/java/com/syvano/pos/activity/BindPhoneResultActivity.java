/*
 * Shows a member's details as a five-row list and lets the user print receipts from a payment
 * model. Callers start the screen through toBindResultActivity, which packs the response, the
 * payment model and the phone number into the intent. onCreate unpacks them before initTitle and
 * initView run, because initView reads response and mPhone. ItemAdapter renders the rows, and the
 * print button passes the shop and customer print JSON from the payment model to PrintUtil.
 */
package com.syvano.pos.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvano.pos.R;
import com.syvano.pos.adapter.BaseDataAdapter;
import com.syvano.pos.bean.ItemBean;
import com.syvano.pos.customview.AutoTextView;
import com.syvano.pos.customview.SimpleTitleBar;
import com.syvano.pos.model.MemberBDModel;
import com.syvano.pos.model.base.BarcodePayModel;
import com.syvano.pos.utils.CommonUtil;
import com.syvano.pos.utils.PrintUtil;

import java.util.ArrayList;
import java.util.List;

public class BindPhoneResultActivity extends  BaseActivity {

    /**
     * toBindResultActivity writes these bundle keys and onCreate reads them, so each value must be
     * read back under the key it was stored with.
     */
    private static final String KEY_RESPONSE = "response";
    private static final String BARCODE_PAY_MODEL = "payModel";
    private static final String KEY_PHONE = "PHONE";

    private final String title = "会员信息";

    @Bind(R.id.mSimpleTitlebar)
    SimpleTitleBar mSimpleTitlebar;
    @Bind(R.id.mLv)
    ListView mLv;
    @Bind(R.id.mBtnPrint)
    Button mBtnPrint;
    //请求参数
    String mPhone;
    //请求响应数据
    MemberBDModel response = null;
    BarcodePayModel barcodePayModel = null;

    /**
     * The two models travel as Serializable extras and the phone as a string. print copes with a
     * null payment model.
     */
    public static void toBindResultActivity(Context context, MemberBDModel response, BarcodePayModel barcodePayModel,String phone) {
        Intent intent = new Intent(context, BindPhoneResultActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_RESPONSE, response);
        bundle.putSerializable(BARCODE_PAY_MODEL, barcodePayModel);
        bundle.putString(KEY_PHONE, phone);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bindphone_res);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // initView calls methods on response, so this screen expects to be started with a response
        // extra, as toBindResultActivity supplies.
        if (intent != null && intent.getExtras() != null) {
            mPhone = intent.getExtras().getString(KEY_PHONE);
            response = (MemberBDModel) intent.getExtras().getSerializable(KEY_RESPONSE);
            barcodePayModel = (BarcodePayModel) intent.getExtras().getSerializable(BARCODE_PAY_MODEL);
        }
        // ButterKnife.bind and the extras must come first, because initTitle and initView use
        // mSimpleTitlebar, mLv, response and mPhone.
        initTitle();
        initView();
    }

    @Override
    public void initEvent() {
        super.initEvent();

    }

    @Override
    public void initTitle() {
        super.initTitle();
        mSimpleTitlebar.setTitle(title);
    }

    @Override
    public void initView() {
        super.initView();
        List<ItemBean> mDatas = new ArrayList<>();

        // The order of the rows here is the order on screen. Row 0 is drawn without its top line
        // by ItemAdapter.getView.
        ItemBean itemBean0 = new ItemBean("会员ID", response.getMember_id());
        ItemBean itemBean1 = new ItemBean("手机号", mPhone);
        ItemBean itemBean2 = new ItemBean("会员卡", response.getCard_type());
        ItemBean itemBean3 = new ItemBean("姓名", response.getMember_name());
        // The points change gets a leading plus sign, so a change of 10 is shown as "+10".
        ItemBean itemBean4 = new ItemBean("赠送积分", "+" + response.getIntegral_change_number());

        mDatas.add(itemBean0);
        mDatas.add(itemBean1);
        mDatas.add(itemBean2);
        mDatas.add(itemBean3);
        mDatas.add(itemBean4);

        ItemAdapter itemAdapter = new ItemAdapter(mDatas, this);
        mLv.setAdapter(itemAdapter);
    }

    @OnClick(R.id.mBtnPrint)
    public void onClick() {
        // Taps that CommonUtil.isFastDoubleClick judges too close together are ignored, so a burst
        // of taps does not start several print jobs.
        if (!CommonUtil.isFastDoubleClick()) {
            print();
        }
    }
    private void print(){
        // Nothing is printed when the payment model or its data is absent, for example when no
        // payModel extra was passed.
        if(barcodePayModel == null || barcodePayModel.getData() == null ){ return;}
        PrintUtil pu = new PrintUtil(this );
            // The shop copy and the customer copy go to printBySC as two separate JSON strings.
            pu.printBySC(barcodePayModel.getData().getShop_print_json(), barcodePayModel .getData( ).getCustomer_print_json());
    }

    public static class ItemAdapter extends BaseDataAdapter<ItemBean> {
        public ItemAdapter(List<ItemBean> mDatas, Context mContext) {
            super(mDatas, mContext);
        }

        /**
         * Recycles rows. A view is inflated and its ViewHolder stored as the tag only when no
         * recycled convertView is offered; otherwise the holder is read back from the tag.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            if (null == convertView) {
                convertView = mInflater.inflate(R.layout.item_common_item, parent, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.mCommonItemAtTag.setText(mDatas.get(position).getTag(), 0.0f);
            viewHolder.mCommonItemTvContent.setText(mDatas.get(position).getContent());
            // Both branches set visibility because a recycled row keeps the state of the position
            // it showed before. Only position 0 hides the line, so the first row has no separator
            // above it.
            if (position == 0) {
                viewHolder.mCommonItemTvLinetop.setVisibility(View.GONE);
            } else {
                viewHolder.mCommonItemTvLinetop.setVisibility(View.VISIBLE);
            }
            return convertView;
        }

        static class ViewHolder {
            @Bind(R.id.mCommonItem_tv_linetop)
            TextView mCommonItemTvLinetop;
            @Bind(R.id.mCommonItem_at_tag)
            AutoTextView mCommonItemAtTag;
            @Bind(R.id.mCommonItem_tv_content)
            TextView mCommonItemTvContent;

            /**
             * Binding happens once per inflated row, and the same fields are reused for every
             * position that row later shows.
             */
            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
