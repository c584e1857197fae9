/*
 * Shows the result of a points exchange and prints it on request. toActivity passes an
 * ExchangeIntegralModel as a serializable extra. onCreate binds the views, then init reads the
 * model back, sets the title and fills the text views. Most of those values come from the model's
 * data; the terminal, store and operator values come from LoginManager. The print button sends the
 * shop and customer print JSON from the same data to PrintUtil. If the model or its data is
 * missing, the views keep their layout contents and printing does nothing.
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
import com.syvano.pos.model.base.ExchangeIntegralModel;
import com.syvano.pos.utils.PrintUtil;
import com.syvano.pos.utils.StringUtils;

public class CreditsExchangeActivity extends BaseActivity {

    /**
     * The extra key shared by toActivity, which writes the model, and getIntentData, which reads
     * it.
     */
    private static final String EXCHANGEINTEGRALMODEL ="ExchangeIntegralModel";
    @Bind(R.id.title)
    SimpleTitleBar title;
    @Bind(R.id.tvIntegralChange)
    TextView tvIntegralChange;
    @Bind(R.id.tvMemberID)
    TextView tvMemberID;
    @Bind(R.id.tvMemberName)
    TextView tvMemberName;
    @Bind(R.id.tvMemberPhone)
    TextView tvMemberPhone;
    @Bind(R.id.tvCardType)
    TextView tvCardType;
    @Bind(R.id.tvResidualIntegral)
    TextView tvResidualIntegral;
    @Bind(R.id.tvSerialNumber)
    TextView tvSerialNumber;
    @Bind(R.id.tvTradeTime)
    TextView tvTradeTime;
    @Bind(R.id.tvTerminalNumber)
    TextView tvTerminalNumber;
    @Bind(R.id.tvStoreName)
    TextView tvStoreName;
    @Bind(R.id.tvCreditOperator)
    TextView tvCreditOperator;

    /**
     * Stays null when the intent carries no extras; initView and print both check for this.
     */
    private ExchangeIntegralModel mExchangeIntegralModel;

    public static void toActivity(Activity context, ExchangeIntegralModel exchangeIntegralModel) {
        Intent intent = new Intent(context, CreditsExchangeActivity.class);
        Bundle bundle=new Bundle();
        bundle.putSerializable(EXCHANGEINTEGRALMODEL,exchangeIntegralModel);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credits_exchange);
        ButterKnife.bind(this);
        init();
    }

    private void init(){
        // Must come first, because initView reads mExchangeIntegralModel, which this call fills
        // in.
        getIntentData();
        initTitle();
        initView();
    }

    private void getIntentData(){
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                mExchangeIntegralModel = (ExchangeIntegralModel) bundle.getSerializable(EXCHANGEINTEGRALMODEL);
            }
        }
    }

    @Override
    public void initTitle() {
        title.setTitle("积分兑换");
    }

    @Override
    public void initView() {
        if(mExchangeIntegralModel!=null&&mExchangeIntegralModel.getData()!=null){
            ExchangeIntegralModel.DataBean data=mExchangeIntegralModel.getData();
            tvIntegralChange.setText(data.getIntegral_change_number());
            // Only the member id is masked, through hideMiddlePart; every other model value is
            // shown as given.
            tvMemberID.setText(StringUtils.hideMiddlePart(data.getMember_id()));
            tvMemberName.setText(data.getMember_name());
            tvMemberPhone.setText(data.getMember_phone());
            tvCardType.setText(data.getCard_type());
            tvResidualIntegral.setText(data.getResidual_integral());
            tvSerialNumber.setText(data.getPos_seq());
            tvTradeTime.setText(data.getTrade_time());
            // The terminal, store and operator shown are those of the current login, not values
            // carried in the exchange model.
            tvTerminalNumber.setText(LoginManager.getInstance().getPosId());
            tvStoreName.setText(LoginManager.getInstance().getStore_name());
            tvCreditOperator.setText(LoginManager.getInstance().getUserName());
        }
    }


    @OnClick(R.id.btnPrint)
    public void onClick() {
        print();
    }

    private void print() {
        if(mExchangeIntegralModel!=null&&mExchangeIntegralModel.getData()!=null){
            PrintUtil printUtil=new PrintUtil(this);
            // The shop receipt JSON is passed first and the customer receipt JSON second.
            printUtil.printBySC(mExchangeIntegralModel.getData().getShop_print_json(),mExchangeIntegralModel.getData().getCustomer_print_json());
        }
    }
}
