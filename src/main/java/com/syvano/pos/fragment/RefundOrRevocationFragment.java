/*
 * Screen where the operator enters a transaction serial number and then either opens the refund
 * details or reverses the transaction. Two radio tabs share one button, and each tab change resets
 * the button's label, the tips visibility and the click listener. Refund passes the trimmed number
 * to RefundDetailActivity. Revocation asks for confirmation, posts a BarCodeReversePay request and
 * shows the message the server returns. ButterKnife binds the views in onCreateView and unbinds
 * them in onDestroyView.
 */
package com.syvano.pos.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvano.pos.R;
import com.syvano.pos.activity.RefundDetailActivity;
import com.syvano.pos.customview.ClearEditText;
import com.syvano.pos.dialog.CustomDialog;
import com.syvano.pos.http.HttpUtil;
import com.syvano.pos.http.RequestCallBack;
import com.syvano.pos.http.RequestModel;
import com.syvano.pos.model.base.BaseModel;
import com.syvano.pos.utils.ToastUtil;

public class RefundOrRevocationFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener{

    @Bind(R.id.rgTab)
    RadioGroup rgTab;
    @Bind(R.id.etBatch)
    ClearEditText etBatch;
    @Bind(R.id.tvRevocationTips)
    TextView tvRevocationTips;
    @Bind(R.id.btn)
    Button btn;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with no parent, so layout params from the container are not
        // applied.
        View view = inflater.inflate(R.layout.fragment_refund_or_revocation, null);
        ButterKnife.bind(this,view);
        init();
        return view;
    }

    private void init() {
        initTab();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * tab
     */
    public void initTab(){

        rgTab.setOnCheckedChangeListener(this);
        // The listener is registered before check, so this call fires onCheckedChanged and sets up
        // the button for the refund tab when the screen opens.
        rgTab.check(R.id.rbRefund);
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        switch (checkedId){

            case R.id.rbRefund:
                //退款按钮
                tvRevocationTips.setVisibility(View.GONE);
                btn.setText("退款");
                // The button has a single click listener, and each tab change replaces it. Only
                // the current tab's action runs.
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if(check()){
                            RefundDetailActivity.toActivity(getActivity(),etBatch.getText().toString().trim());
                        }

                    }
                });
                break;

            case R.id.rbRevocation:
                //撤销按钮
                tvRevocationTips.setVisibility(View.VISIBLE);
                btn.setText("撤销");
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        // The input is checked only after the user confirms. An empty number still
                        // shows this dialog first and the toast afterwards.
                        CustomDialog.confirm("是否确认撤销","", new CustomDialog.OnConfirmListener() {
                            @Override
                            public void onConfirmListener() {
                                if(check()){
                                    requestBarCodeReversePay(etBatch.getText().toString().trim());
                                }
                            }
                        });


                    }
                });
                break;

        }
    }

    private boolean check(){

        // The text is trimmed before the test, so a number made only of spaces counts as empty.
        if(TextUtils.isEmpty(etBatch.getText().toString().trim())){
            ToastUtil.showToast("流水号不能为空");
            return false;
        }

        return true;
    }
    /**
     * 请求撤销交易
     */
    private void requestBarCodeReversePay(String org_pos_seq) {
        RequestModel req = new RequestModel();
        req.putAction("BarCodeReversePay");
        req.putParam("org_pos_seq",org_pos_seq);
        // Only the success path is handled here. On success the server's message is shown in an
        // alert.
        HttpUtil.getInstance().post(req, new RequestCallBack<BaseModel>() {
            @Override
            public void onSuccess(BaseModel response) {
                CustomDialog.alert(response.getMsg());
            }
        });
    }
}
