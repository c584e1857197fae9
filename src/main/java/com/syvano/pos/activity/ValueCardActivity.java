/*
 * Runs the recharge screen. It requests the "GetRechargeCardPayConfig" action, builds one tappable
 * amount tile per returned rule in llRecharge, and keeps exactly one tile highlighted through
 * mCurrentIndex while showing that rule's bonus amount and coupon count. The card number is typed
 * on the on-screen keyboard or filled from a scan result. Confirming passes the selected rule's
 * amounts and the card number to DValueCardActivity. Selection depends on the request having
 * finished, since mCurrentIndex stays -1 until setSelectIndex first succeeds.
 */
package com.syvano.pos.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvano.pos.R;
import com.syvano.pos.customview.ClearEditText;
import com.syvano.pos.customview.KeyboardView;
import com.syvano.pos.customview.SimpleTitleBar;
import com.syvano.pos.dialog.CustomDialog;
import com.syvano.pos.http.HttpUtil;
import com.syvano.pos.http.RequestCallBack;
import com.syvano.pos.http.RequestModel;
import com.syvano.pos.model.GetRechargeCardPayConfigModel;
import com.syvano.pos.utils.IntentUtil;
import com.syvano.pos.utils.ToastUtil;
import com.syvano.pos.utils.UiUtil;
import com.syvano.pos.zxinglib.activity.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public class ValueCardActivity extends BaseActivity {
    @Bind(R.id.title)SimpleTitleBar title;
    @Bind(R.id.tvGiveAmt)TextView tvGiveAmt;
    @Bind(R.id.tvCouponNum)TextView tvCouponNum;
    @Bind(R.id.etNo)ClearEditText etNo;
    @Bind(R.id.keyboard)KeyboardView keyboard;
    @Bind(R.id.llRecharge)LinearLayout llRecharge;

    /**
     * Kept in step with mItems: the tile at position i of mItems shows rule i of this list, so one
     * index serves both.
     */
    private List<GetRechargeCardPayConfigModel.DataBean.RuleInfoBean> mList;
    private List<TextView> mItems = new ArrayList<>();
    /**
     * -1 means no tile is selected yet.
     */
    private int mCurrentIndex = -1;

    public static void toActivity(Activity activity){
        Intent intent = new Intent(activity,ValueCardActivity.class);
        activity.startActivity(intent);
    }
    @Override
    protected  void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_value_card);
        ButterKnife.bind(this);
        init();
    }

    public void init(){
        initView();
        requestGetRechargeCardPayConfig();
    }

    @Override
    public void initView(){
        title.setTitle("充值");
        keyboard.showKeyboard(etNo);
        keyboard.setOnConfirmListener(new KeyboardView.OnConfirmListener() {
            @Override
            public void onConfirm() {
                // nothing is selected while the rule list is missing or empty
                if (mList != null && mCurrentIndex != -1) {
                    DValueCardActivity.toActivity(ValueCardActivity.this, mList.get(mCurrentIndex).getRecharge_amt(), mList.get(mCurrentIndex).getGive_amt(), mList.get(mCurrentIndex).getCoupon_num(), etNo.getTrimText());
                }
            }
        });
    }

    @OnClick({R.id.ivPseudoScanCode})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.ivPseudoScanCode:
                // Request code 600 must match the check in onActivityResult or the scanned number
                // is never filled in.
                CaptureActivity.toActivityForResult(ValueCardActivity.this,600,"",true);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a result for code 600 carrying the scanner's result code fills the field, so a
        // cancelled scan leaves the typed number as it was.
        if(requestCode == 600 && resultCode == CaptureActivity.RESULT_CODE_SCAN){
            etNo.setText(IntentUtil.getStringExtra(data,"result",""));
        }
    }

    private void requestGetRechargeCardPayConfig(){
        RequestModel requestModel = new RequestModel();
        requestModel.putAction("GetRechargeCardPayConfig");
        HttpUtil.getInstance().post(requestModel,new RequestCallBack<GetRechargeCardPayConfigModel>(){
            @Override
            public void onSuccess(GetRechargeCardPayConfigModel response) {
                // Without data no tiles are built; the alert's confirm button closes the screen.
                if(response.getData() == null) {
                    CustomDialog.alert("获取充值卡支付配置失败","请检查后台配置是否正常", new CustomDialog.OnConfirmListener() {
                        @Override
                        public void onConfirmListener() {
                            finish();
                        }
                    });
                } else {
                    if(response.getData() != null) {
                        mList  = response.getData().getRule_info();
                        if(mList !=null){
                            for (int i = 0; i < mList.size(); i++) {
                                final TextView tv = new TextView(ValueCardActivity.this);
                                // Zero width plus weight 1 makes every tile take an equal share of
                                // the row, so the tiles shrink as the rule count grows.
                                final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.MATCH_PARENT);
                                lp.setMargins(UiUtil.dp2px(ValueCardActivity.this,10f),0,UiUtil.dp2px(ValueCardActivity.this,10f),0);
                                lp.weight = 1;
                                tv.setLayoutParams(lp);
                                // The tag stores the tile's position so the click handler can pass
                                // it to setSelectIndex.
                                tv.setTag(i);
                                tv.setTextColor(Color.WHITE);
                                tv.setGravity(Gravity.CENTER);
                                // Tiles start gray; setSelectIndex uses R.color.gray when it
                                // deselects a tile.
                                tv.setBackgroundColor(Color.GRAY);
                                tv.setText(mList.get(i).getRecharge_amt() + "元");
                                tv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        setSelectIndex((int) tv.getTag());
                                    }
                                });
                                llRecharge.addView(tv);
                                mItems.add(tv);
                            }
                        }
                    }else{
                        ToastUtil.showToast(response.getMsg());
                    }
                    // Preselects the first rule. With no tiles, setSelectIndex rejects index 0, so
                    // mCurrentIndex stays -1 and confirm stays inactive.
                    setSelectIndex(0);
                }
            }
        });
    }

    /**
     * Highlights the tile at index, shows that rule's give amount and coupon count, and restores
     * the previously selected tile to gray. It returns false and changes nothing when there are no
     * tiles, when index is past the end, or when index is already selected. For example, with
     * three rules and tile 0 selected, setSelectIndex(2) colours tile 2, resets tile 0 and stores
     * 2; calling setSelectIndex(2) again returns false.
     */
    private boolean setSelectIndex(int index){
        boolean result = false;
        if(mItems != null && mItems.size() > 0 && index < mItems.size() && index != mCurrentIndex){
            mItems.get(index).setBackgroundColor(getResources().getColor(R.color.theme_color));
            tvGiveAmt.setText(mList.get(index).getGive_amt()+ "元");
            tvCouponNum.setText(mList.get(index).getCoupon_num() + "张");
            // On the first selection there is no previous tile to reset.
            if(mCurrentIndex != -1){
                mItems.get(mCurrentIndex).setBackgroundColor(getResources().getColor(R.color.gray));
            }
            mCurrentIndex = index;
            result = true;
        }
        return result;
    }
}
