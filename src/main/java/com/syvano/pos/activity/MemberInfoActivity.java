/*
 * Shows a member's details and offers points actions. Either of two toActivity overloads opens it,
 * and each one stores a single serializable extra under its own key. getIntentData reads both
 * keys, and initView fills the views from whichever value is present. The bean block runs second,
 * so for fields that both set, the bean's values overwrite the model's. In model mode the screen
 * also shows trade details and can print. In bean mode the trade block is hidden. The give-points
 * and exchange-points clicks check permission, then take member id and phone from the model when
 * it has data, otherwise from the bean.
 */
package com.syvano.pos.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvano.pos.R;
import com.syvano.pos.bean.MemberInfoBean;
import com.syvano.pos.cachemanager.LoginManager;
import com.syvano.pos.customview.SimpleTitleBar;
import com.syvano.pos.model.base.VerifyMembershipModel;
import com.syvano.pos.utils.DialogUtil;
import com.syvano.pos.utils.PrintUtil;
import com.syvano.pos.utils.StringUtils;
import com.syvano.pos.utils.UsePermissionUtil;

import java.io.Serializable;

public class MemberInfoActivity extends BaseActivity {
    /**
     * Each bundle key selects one display mode; each overload of toActivity writes exactly one of
     * these two keys.
     */
    private static final String  MODEL        = "model";
    private static final String  KEY_BEAN     = "memberinfobean";

    private final String memberTitle = "会员";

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

    @Bind(R.id.mTvGiveInteral)
    TextView mTvGiveInteral;

    @Bind(R.id.btnPrint)
    Button btnPrint;

    @Bind(R.id.mLinearLayout_trade)
    LinearLayout mLinearLayoutTrade;

    @Bind(R.id.tvCreditsExchange)
    TextView tvCreditsExchange;


    /**
     * Non-null only when the screen was launched with the MODEL extra; it drives the trade fields
     * and printing.
     */
    private VerifyMembershipModel mVerifyMembershipModel;
    /**
     * Non-null only when the KEY_BEAN extra was supplied.
     */
    private MemberInfoBean mMemberInfoBean = null;

    /**
     * 提供跳转接口
     * @param activity
     * @param verifyMembershipModel
     */
    public static void toActivity(Activity activity, VerifyMembershipModel verifyMembershipModel){
        Intent intent = new Intent(activity,MemberInfoActivity.class);
        Bundle bundle = new Bundle();
        // Stored under MODEL, so getIntentData fills mVerifyMembershipModel and the screen shows
        // trade details and allows printing.
        bundle.putSerializable(MODEL, verifyMembershipModel);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    public static void toActivity(Activity activity, MemberInfoBean bean){
        Intent intent = new Intent(activity,MemberInfoActivity.class);
        Bundle bundle = new Bundle();
        // Stored under KEY_BEAN: the trade layout is hidden and print does nothing, because print
        // only reads the model.
        bundle.putSerializable(KEY_BEAN, bean);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_info);
        // Binding must come before init, because initTitle and initView read the bound view
        // fields.
        ButterKnife.bind(this);
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        // Intent data must be read first, because initView branches on the two fields this call
        // sets.
        getIntentData();
        initTitle();
        initView();
    }

    /**
     * 获取activity间传的值
     */
    private void getIntentData() {
        Intent intent = getIntent();
        // Each step is null-checked, so missing extras leave both fields null and initView changes
        // nothing except possibly the give-points control.
        if(intent != null){
            Bundle bundle = intent.getExtras();
            if(bundle != null){
                Serializable obj = bundle.getSerializable(MODEL);
                if(obj!=null){
                    mVerifyMembershipModel = (VerifyMembershipModel)obj;
                }

                Serializable temp = bundle.getSerializable(KEY_BEAN);
                if (temp != null) {
                    mMemberInfoBean = (MemberInfoBean) temp;
                }
            }
        }
    }

    /**
     * 初始化标题
     */
    @Override
    public void initTitle() {
        title.setTitle(memberTitle);
    }

    /**
     * 初始化视图
     */
    @Override
    public void initView() {
        // Needs both the model and its data; a model whose data is null contributes nothing to the
        // screen.
        if(mVerifyMembershipModel != null && mVerifyMembershipModel.getData() != null) {
            VerifyMembershipModel.DataBean dataBean = mVerifyMembershipModel.getData();
            // The member id goes through hideMiddlePart before display, while the phone number is
            // shown as received.
            tvId.setText(StringUtils.hideMiddlePart(dataBean.getMember_id()));
            tvCurrentIntegral.setText(dataBean.getResidual_integral());
            tvPhoneNo.setText(dataBean.getMember_phone());
            // An empty member name falls back to a fixed label instead of leaving the field blank.
            if (StringUtils.isEmpty(dataBean.getMember_name())) {
                tvName.setText("会员姓名");
            } else {
                tvName.setText(dataBean.getMember_name());
            }
            tvCardType.setText(dataBean.getCard_type());
            // Store name and terminal number come from the login session, not from the
            // verification response.
            tvStoreName.setText(LoginManager.getInstance().getStore_name());
            tvTerminalNumber.setText(LoginManager.getInstance().getPosId());
            tvTradingType.setText(dataBean.getTrade_type());
            tvSerialNumber.setText(dataBean.getPos_seq());
            tvTradingHours.setText(dataBean.getTrade_time());
        }

        // Runs after the model block, so if both sources exist the bean overwrites points, phone,
        // name and card type; tvId is left as the model set it.
        if(mMemberInfoBean != null) {
            mLinearLayoutTrade.setVisibility(View.GONE);

            // Appending "" turns the points value into a String before it is passed to setText.
            tvCurrentIntegral.setText(mMemberInfoBean.getInteral() + "");
            tvPhoneNo.setText(mMemberInfoBean.getPhone());
            if (StringUtils.isEmpty(mMemberInfoBean.getName())) {
                tvName.setText("会员姓名");
            } else {
                tvName.setText(mMemberInfoBean.getName());
            }
            tvCardType.setText(mMemberInfoBean.getTypeDes());
        }

        // Disabling depends on the send permission only; onClick separately checks
        // isHaveJfPermission before it acts.
        if(!UsePermissionUtil.isHaveJfSendPermission(this)){
            mTvGiveInteral.setEnabled(false);
        }
    }

    @OnClick({R.id.tvCreditsExchange, R.id.mTvGiveInteral, R.id.btnPrint})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.btnPrint:
                print();
                break;
            case R.id.mTvGiveInteral:
                // With permission granted but neither source present, the click does nothing.
                if (UsePermissionUtil.isHaveJfPermission(this)) {
                    if (mVerifyMembershipModel != null && mVerifyMembershipModel.getData() != null) {
                        MemberGiveInteralActivity.toMemberCreditGiveActivity(this, mVerifyMembershipModel.getData().getMember_id(), mVerifyMembershipModel.getData().getMember_phone());
                    } else if (mMemberInfoBean != null) {
                        MemberGiveInteralActivity.toMemberCreditGiveActivity(this, mMemberInfoBean.getMemberId(), mMemberInfoBean.getPhone());
                    }
                } else {
                    // Without permission the user gets an explanatory dialog instead of
                    // navigation.
                    DialogUtil.showDialogNoteForJF(this);
                }
                break;
            case R.id.tvCreditsExchange:
                // Same source precedence as the give-points branch: model data first, then the
                // bean.
                if (UsePermissionUtil.isHaveJfPermission(this)) {
                    if (mVerifyMembershipModel != null && mVerifyMembershipModel.getData() != null) {
                        MemberExchangeInteralActivity.toActivity(this, mVerifyMembershipModel.getData().getMember_id(), mVerifyMembershipModel.getData().getMember_phone());
                    } else if (mMemberInfoBean != null) {
                        MemberExchangeInteralActivity.toActivity(this, mMemberInfoBean.getMemberId(), mMemberInfoBean.getPhone());
                    }
                } else {
                    DialogUtil.showDialogNoteForJF(this);
                }
                break;
            default:
        }
    }


    private void print(){
        // Printing happens only in model mode; the model's data supplies two print payloads, and
        // both go to printBySC.
        if(mVerifyMembershipModel != null
                && mVerifyMembershipModel.getData() != null) {
            new PrintUtil(this).printBySC(mVerifyMembershipModel.getData().getShop_print_json(),
                    mVerifyMembershipModel.getData().getCustomer_print_json());
        }
    }
}
