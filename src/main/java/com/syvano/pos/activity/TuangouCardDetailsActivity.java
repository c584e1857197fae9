/*
 * Shows the outcome of a coupon check that the caller already made and passed in as a serialized
 * model; this screen sends no request. init reads the model from the extras, sets the title and
 * fills the views. A successful model fills the details, channel label and icon. Otherwise the
 * status reads as failed and an alert closes the screen on confirm.
 */
package com.syvano.pos.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvano.pos.R;
import com.syvano.pos.customview.SimpleTitleBar;
import com.syvano.pos.dialog.CustomDialog;
import com.syvano.pos.model.base.GroupCouponCheckModel;
import com.syvano.pos.utils.PrintUtil;

public class TuangouCardDetailsActivity extends BaseActivity{
    private static final String MODEL = "model";
    @Bind(R.id.title)
    SimpleTitleBar title;
    @Bind(R.id.tvStatus)
    TextView tvStatus;
    @Bind(R.id.tvCardName)
    TextView tvCardName;
    @Bind(R.id.ivIcon)
    ImageView ivIcon;
    @Bind(R.id.tvChannel)
    TextView tvChannel;
    @Bind(R.id.tvVerifyCommodityNumber)
    TextView tvVerifyCommodityNumber;
    @Bind(R.id.tvStoreId)
    TextView tvStoreId;
    @Bind(R.id.tvStoreName)
    TextView tvStoreName;
    @Bind(R.id.tvTradeSerialNumber)
    TextView tvTradeSerialNumber;
    @Bind(R.id.tvVerifyTime)
    TextView tvVerifyTime;
    @Bind(R.id.tvCreditOperator)
    TextView tvCreditOperator;
    private GroupCouponCheckModel mGroupCouponCheckModel;

    private String cardTypeText;
    private int resource=0;

    /**
     * The model travels as a Serializable in the extras under MODEL, so GroupCouponCheckModel and
     * everything it holds must be serializable.
     */
    public static void toActivity(Activity activity, GroupCouponCheckModel model) {
        Intent intent = new Intent(activity, TuangouCardDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(MODEL, model);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tuangoucard_details);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // getIntentData must run before initView, which dereferences the model it sets.
        getIntentData();
        initTitle();
        initView();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        // If the intent or its extras are missing, the model stays null.
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                mGroupCouponCheckModel = (GroupCouponCheckModel) bundle.getSerializable(MODEL);
            }
        }
    }

    @Override
    public void initTitle() {
        title.setTitle("卡券详情");
    }

    @Override
    public void initView() {
        if ("0".equals(mGroupCouponCheckModel.getCode()) && mGroupCouponCheckModel.getData() != null) {
            tvStatus.setText("验证成功");
            GroupCouponCheckModel.DataBean data=mGroupCouponCheckModel.getData();
            // Name and count are joined with "*"; for example, name "A" and count 2 give "A*2".
            tvCardName.setText(data.getProduct_name() + "*" + data.getVerify_count());
            tvVerifyCommodityNumber.setText(data.getProduct_no());
            tvStoreId.setText(data.getStore_id());
            tvStoreName.setText(data.getStore_name());
            tvCreditOperator.setText(data.getUser_id());
            tvVerifyTime.setText(data.getTrans_time());
            tvTradeSerialNumber.setText(data.getPos_id());

            // card_type is parsed as an integer, so it must be a numeric string. The values 1, 2
            // and 3 each pick a channel label and an icon. Any other number leaves cardTypeText
            // and resource at their earlier values, which are null and 0 on the first run.
            switch (Integer.valueOf(data.getCard_type())) {
                case 1:
                    cardTypeText="美团";
                    resource=R.mipmap.tuangoucard_1;
                    break;
                case 2:
                    cardTypeText="糯米";
                    resource=R.mipmap.tuangoucard_2;
                    break;
                case 3:
                    cardTypeText="点评";
                    resource=R.mipmap.tuangoucard_3;
                    break;
            }
            ivIcon.setImageResource(resource);
            tvChannel.setText(cardTypeText);
        } else {
            tvStatus.setText("验证失败");
            // Confirming the alert finishes the activity, so the failed details do not stay open.
            CustomDialog.alert(mGroupCouponCheckModel.getMsg(), new CustomDialog.OnConfirmListener() {
                @Override
                public void onConfirmListener() {
                    finish();
                }
            });
        }
    }

    @OnClick(R.id.btnPrint)
    public void onClick() {
        // Printing is skipped when no model or no data was received.
        if(mGroupCouponCheckModel==null||mGroupCouponCheckModel.getData()==null)return;
        new PrintUtil(this).printByString(mGroupCouponCheckModel.getData().getPrint_text());
    }
}
