/*
 * Displays a verified member's details and lets the operator print a receipt or open the points
 * exchange. toActivity passes the membership model as a Serializable extra. onCreate binds the
 * views, then init reads the model back, sets the title and fills the fields. Member data comes
 * from the model, while store name, terminal number and operator come from the logged-in session
 * in LoginManager.
 */
package com.syvano.pos.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvano.pos.R;
import com.syvano.pos.cachemanager.LoginManager;
import com.syvano.pos.customview.SimpleTitleBar;
import com.syvano.pos.model.base.VerifyMembershipModel;
import com.syvano.pos.utils.PrintUtil;
import com.syvano.pos.utils.StringUtils;

public class VerifyMemberActivity extends BaseActivity {


    private static final String MODEL = "model";
    private VerifyMembershipModel mVerifyMembershipModel;


    @Bind(R.id.title)
    SimpleTitleBar title;
    @Bind(R.id.tvId)
    TextView tvId;
    @Bind(R.id.tvCurrentIntegral)
    TextView tvCurrentIntegral;
    @Bind(R.id.tvPhoneNo)
    TextView tvPhoneNo;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvCardType)
    TextView tvCardType;
    @Bind(R.id.tvStoreName)
    TextView tvStoreName;
    @Bind(R.id.tvTerminalNumber)
    TextView tvTerminalNumber;
    @Bind(R.id.tvTradingType)
    TextView tvTradingType;
    @Bind(R.id.tvSerialNumber)
    TextView tvSerialNumber;
    @Bind(R.id.tvTradingHours)
    TextView tvTradingHours;
    @Bind(R.id.tvCreditOperator)
    TextView tvCreditOperator;

    /**
     * 跳转
     */
    public static void toActivity(Activity activity, VerifyMembershipModel model) {
        // A fresh intent carries only the model, and the calling screen is not finished, so it
        // stays underneath.
        Intent intent = new Intent(activity, VerifyMemberActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(MODEL, model);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_member);
        ButterKnife.bind(this);

        init();

    }

    private void init() {
        // Must run before initView, which reads the model this sets.
        getIntentData();
        initTitle();
        initView();

    }

    private void getIntentData() {
        Intent intent = getIntent();
        // A missing intent or missing extras leave the model null, and initView then leaves every
        // field at its layout default.
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                mVerifyMembershipModel = (VerifyMembershipModel) bundle.getSerializable(MODEL);
            }
        }
    }

    @Override
    public void initTitle() {
        title.setTitle("验证会员");
    }

    @Override
    public void initView() {
        if (null != mVerifyMembershipModel) {
            if (null != mVerifyMembershipModel.getData()) {
                VerifyMembershipModel.DataBean data = mVerifyMembershipModel.getData();
                tvId.setText(StringUtils.subString(data.getMember_id()));
                tvCurrentIntegral.setText(data.getResidual_integral());
                tvPhoneNo.setText(data.getMember_phone());
                tvName.setText(data.getMember_name());
                tvCardType.setText(data.getCard_type());
                // These session values reflect whoever is logged in when the screen opens, not the
                // verification response.
                tvStoreName.setText(LoginManager.getInstance().getStore_name());

                tvTerminalNumber.setText(LoginManager.getInstance().getPosId());

                tvTradingType.setText(data.getTrade_type());
                tvSerialNumber.setText(data.getPos_seq());
                tvTradingHours.setText(data.getTrade_time());
                tvCreditOperator.setText(LoginManager.getInstance().getUserName());

            }
        }
    }

    @OnClick({R.id.tvCreditsExchange, R.id.btnPrint})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvCreditsExchange:
                // Hands the member id and phone from the model to the exchange screen.
                MemberExchangeInteralActivity.toActivity(this, mVerifyMembershipModel.getData().getMember_id(), mVerifyMembershipModel.getData().getMember_phone());
                break;
            case R.id.btnPrint:
                print();
                break;
            default:
                break;
        }
    }

    private void print() {
        // Prints only when the model and its data are present, handing over the shop and customer
        // receipt payloads from the verification response.
        if (null != mVerifyMembershipModel && null != mVerifyMembershipModel.getData()) {
            new PrintUtil(VerifyMemberActivity.this).printBySC(mVerifyMembershipModel.getData().getShop_print_json(), mVerifyMembershipModel.getData().getCustomer_print_json());
        }

    }
}
