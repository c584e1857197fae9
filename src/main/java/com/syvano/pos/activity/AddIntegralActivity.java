/*
 * Shows the receipt of a points grant to a member and lets the operator print it. A caller starts
 * the screen through toActivity, which puts a GiveInteralModel and the transaction amount into the
 * intent extras. onCreate binds the views, then init reads those extras, sets the title and fills
 * each text view from three sources: the model, the amount string and the LoginManager session.
 * The print button reuses the same model and passes its shop and customer print data to PrintUtil.
 */
package com.syvano.pos.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvano.pos.R;
import com.syvano.pos.cachemanager.LoginManager;
import com.syvano.pos.customview.SimpleTitleBar;
import com.syvano.pos.model.GiveInteralModel;
import com.syvano.pos.utils.PrintUtil;
import com.syvano.pos.utils.StringUtils;

public class AddIntegralActivity extends BaseActivity {

    /**
     * These bundle keys are shared by toActivity and getIntentData. Both sides must use the same
     * constants or the extras come back null.
     */
    private static final String MODEL = "model";
    private static final String TX_AMT = "tx_amt";
    @Bind(R.id.title)
    SimpleTitleBar title;//标题栏

    @Bind(R.id.tvIntegralChangeNumber)
    TextView tvIntegralChangeNumber;// 积分变动数
    @Bind(R.id.tvMemberID)
    TextView tvMemberID;// 会员ID
    @Bind(R.id.tvMemberName)
    TextView tvMemberName;// 会员昵称
    @Bind(R.id.tvMemberPhone)
    TextView tvMemberPhone;// 会员手机号
    @Bind(R.id.tvConsumptionAmount)
    TextView tvConsumptionAmount;// 消费金额（元）
    @Bind(R.id.tvcardType)
    TextView tvCardType;// 会员卡类型
    @Bind(R.id.tvResidualIntegral)
    TextView tvResidualIntegral;// 积分余额
    @Bind(R.id.tvSerialNumber)
    TextView tvSerialNumber;// 流水编号
    @Bind(R.id.tvTradTime)
    TextView tvTradTime;// 交易时间
    @Bind(R.id.tvTerminalNumber)
    TextView tvTerminalNumber;// 终端编号
    @Bind(R.id.tvStoreName)
    TextView tvStoreName;// 门店名称
    @Bind(R.id.tvOperator)
    TextView tvOperator;// 操作员

    private GiveInteralModel mGiveIntegralModel;
    private String mTx_amt;

    /**
     * The model travels through putSerializable, so GiveInteralModel has to stay Serializable to
     * be written here and read back in getIntentData.
     */
    public static void toActivity(Activity activity, GiveInteralModel model, String tx_amt) {
        Intent intent = new Intent(activity, AddIntegralActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(TX_AMT, tx_amt);
        bundle.putSerializable(MODEL, model);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_integral);
        // Binding must come before init, because initTitle and initView write to the bound fields.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        getIntentData();
        initTitle();
        initView();
    }

    /**
     * With no intent or no extras, both fields stay null. initView and print then return without
     * doing anything.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                mGiveIntegralModel = (GiveInteralModel) bundle.getSerializable(MODEL);
                mTx_amt = bundle.getString(TX_AMT);
            }
        }
    }

    @Override
    public void initTitle() {
        title.setTitle("赠送积分");
    }

    @Override
    public void initView() {
        // Without a model the views keep the texts from the layout. The amount is not shown
        // either, even when tx_amt was passed.
        if (mGiveIntegralModel == null) {
            return;
        }
        if (mGiveIntegralModel == null) {
            return;
        }
        GiveInteralModel data = mGiveIntegralModel;
        tvIntegralChangeNumber.setText(data.getIntegral_change_number());
        // Only the member id goes through StringUtils.subString before display; the other model
        // fields are shown as they come.
        tvMemberID.setText(StringUtils.subString(data.getMember_id()));
        tvMemberName.setText(data.getMember_name());
        tvMemberPhone.setText(data.getMember_phone());
        // The consumption amount comes from the separate tx_amt extra, not from the model.
        tvConsumptionAmount.setText(mTx_amt);
        tvCardType.setText(data.getCard_type());
        tvResidualIntegral.setText(data.getResidual_integral());
        tvSerialNumber.setText(data.getPos_seq());
        tvTradTime.setText(data.getTrade_time());
        // Terminal, store and operator are read from the current login session when the screen is
        // shown, not from values stored with the grant.
        tvTerminalNumber.setText(LoginManager.getInstance().getPosId());
        tvStoreName.setText(LoginManager.getInstance().getStore_name());
        tvOperator.setText(LoginManager.getInstance().getUserName());
    }


    @OnClick(R.id.btnPrint)
    public void onClick() {
        print();
    }

    /**
     * With no model the print button does nothing.
     */
    private void print(){
        if(mGiveIntegralModel == null){
            return;
        }
        new PrintUtil(this).printBySC(mGiveIntegralModel.getShop_print_json(), mGiveIntegralModel.getCustomer_print_json());
    }
}
