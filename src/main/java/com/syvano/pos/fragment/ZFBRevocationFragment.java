/*
 * Lets the user look up a barcode pre-authorization by its pos_seq and then cancel it. The pos_seq
 * comes from typing on the in-app number keyboard, scanning, or entering an assist code. A valid
 * pos_seq triggers a query request, BarCodePayAuthReqModel8. A query response switches the screen
 * into info mode, fills in the details and stores the queried pos_seq. The cancel button then
 * sends BarCodePayAuthReqModel6 with the shown amount and that stored pos_seq. Both requests share
 * one callback, which tells them apart by response_type. A cancel response produces a dialog and a
 * receipt print.
 */
package com.syvano.pos.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvano.pos.R;
import com.syvano.pos.activity.AssistCodeActivity;
import com.syvano.pos.customview.ClearEditText;
import com.syvano.pos.customview.KeyboardView;
import com.syvano.pos.dialog.CustomDialog;
import com.syvano.pos.http.HttpUtil;
import com.syvano.pos.http.RequestCallBack;
import com.syvano.pos.http.RequestModel;
import com.syvano.pos.http.requestmodel.BarCodePayAuthReqModel6;
import com.syvano.pos.http.requestmodel.BarCodePayAuthReqModel8;
import com.syvano.pos.model.BarCodePayAuthModel;
import com.syvano.pos.utils.CheckUtil;
import com.syvano.pos.utils.IntentUtil;
import com.syvano.pos.utils.PrintUtil;
import com.syvano.pos.utils.TimeUtils;
import com.syvano.pos.zxinglib.activity.CaptureActivity;

/**
 * 支付宝撤销
 */

public class ZFBRevocationFragment extends BaseFragment{

    @Bind(R.id.et_pos_seq)
    ClearEditText etPosSeq;
    @Bind(R.id.btn_select)
    Button btnSelect;
    @Bind(R.id.btn_scan)
    Button btnScan;
    @Bind(R.id.tv_pos_id)
    TextView tvPosId;
    @Bind(R.id.tv_trans_time)
    TextView tvTransTime;
    @Bind(R.id.tv_money)
    TextView tvMoney;
    @Bind(R.id.ll_pos_seq_info)
    LinearLayout llPosSeqInfo;
    @Bind(R.id.sv)
    ScrollView sv;
    @Bind(R.id.btn)
    Button btn;
    @Bind(R.id.back)
    Button back;
    @Bind(R.id.keyboard)
    KeyboardView keyboard;

    /**
     * Set only when a query response succeeds, and null until then. It is kept apart from etPosSeq
     * so the cancel uses the queried value even if the field was edited afterwards. Going back
     * does not reset it.
     */
    private String queriedPosSeq;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_zfb_revocation,container,false);
        // Binding must happen before init, because initEvent touches etPosSeq and keyboard.
        ButterKnife.bind(this,view);
        init();
        return view;
    }

    private void init() {
        initEvent();
    }

    private void initEvent() {
        // Touching the field opens the custom KeyboardView in NUMBER mode for etPosSeq and passes
        // sv along with it.
        etPosSeq.setOnTouchEventListener(new ClearEditText.OnTouchEventListener() {
            @Override
            public void onTouch() {
                keyboard.setInputType(KeyboardView.NUMBER);
                keyboard.showKeyboard(etPosSeq,sv);
            }
        });
    }

    /**
     * Sends either request type and handles both reply types in one callback. The branch is chosen
     * by code "0" plus a non-null data object, and then by response_type. Any other response_type
     * under code "0" is ignored.
     */
    private void requestBarCodePayAuth(RequestModel req) {
        HttpUtil.getInstance().post(req, new RequestCallBack<BarCodePayAuthModel>() {
            @Override
            public void onSuccess(BarCodePayAuthModel response) {
                // A null response is dropped with no dialog.
                if (response == null) return;
                if ("0".equals(response.getCode()) &&  response.getData() != null){
                    //查询流水成功之后
                    if ("barcode_auth_query_response".equals(response.getData().getResponse_type())){
                        // tvPosId is null once onDestroyView has unbound the views. This return
                        // keeps a late reply from writing to views that no longer exist.
                        if (tvPosId == null) return;
                        queriedPosSeq = etPosSeq.getTrimText();
                        showPosSeqInfo(true);
                        tvPosId.setText(response.getData().getPos_id());
                        // trans_time is parsed with the pattern yyyyMMddHHmmss and shown as
                        // yyyy-MM-dd HH:mm:ss.
                        tvTransTime.setText(TimeUtils.timeFormat( TimeUtils.timeFormatData(response.getData().getTrans_time(),"yyyyMMddHHmmss"),"yyyy-MM-dd HH:mm:ss"));
                        // When alipay_res_info is absent, tvMoney is cleared, and the cancel
                        // button sends that empty text as the amount.
                        if (response.getData().getAlipay_res_info() != null){
                            tvMoney.setText(response.getData().getAlipay_res_info().getTotal_freeze_amt());
                        }else {
                            tvMoney.setText("");
                        }
                    }
                    //撤销之后
                    else if ("barcode_auth_cancel_response".equals(response.getData().getResponse_type())){
                        // Shows the message and the detailed description, then prints the shop and
                        // customer receipt data from the same response.
                        CustomDialog.alert(response.getMsg(),response.getData().getDetail_error_desc());
                        new PrintUtil(getActivity()).printBySC(response.getData().getShop_print_json(),
                                response.getData().getCustomer_print_json());
                    }
                }else {
                    //当原始请求失败时，不打印撤销、检索详情页
                    if (response.getData() == null){
                        // Without a data object only the top-level message is available.
                        CustomDialog.alert(response.getMsg());
                    }else {
                        CustomDialog.alert(response.getMsg(),response.getData().getDetail_error_desc());
                    }
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 600 must match the request code used to launch CaptureActivity in onClick.
        if (requestCode == 600){
            if (resultCode == CaptureActivity.RESULT_CODE_INPUT){
                // The user picked manual entry in the scanner, so AssistCodeActivity opens. Its
                // result comes back through the ASSIST_CODE branch below.
                AssistCodeActivity.toActivityForResult(getActivity(),AssistCodeActivity.ASSIST_CODE);
            }else if (resultCode == CaptureActivity.RESULT_CODE_SCAN){
                // The scanned text replaces the field contents, and a query is sent automatically
                // only if checkPosSeq accepts it. An empty or invalid result just stays in the
                // field.
                etPosSeq.setText(IntentUtil.getStringExtra(data,"result",""));
                if (CheckUtil.checkPosSeq(etPosSeq.getTrimText())){
                    requestBarCodePayAuth(new BarCodePayAuthReqModel8(etPosSeq.getTrimText(),"0"));
                }
            }
        }else if (requestCode == AssistCodeActivity.ASSIST_CODE){
            if (resultCode == AssistCodeActivity.RESULT_OK){
                etPosSeq.setText(IntentUtil.getStringExtra(data,"result",""));
                if (CheckUtil.checkPosSeq(etPosSeq.getTrimText())){
                    requestBarCodePayAuth(new BarCodePayAuthReqModel8(etPosSeq.getTrimText(),"0"));
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super and nulls every bound field. The tvPosId check in the callback depends
        // on this.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.btn, R.id.btn_select, R.id.btn_scan,R.id.back})
    public void onClick(View view) {
        // The keyboard is hidden before every button action.
        keyboard.hideKeyboard(sv);
        switch (view.getId()) {
            case R.id.btn:
                // The check runs on the current field text, not on queriedPosSeq. If the field is
                // edited to an invalid value, the cancel is blocked, even though the request would
                // send the stored value.
                if (CheckUtil.checkPosSeq(etPosSeq.getTrimText())){
                    // The cancel sends the amount shown in tvMoney and the pos_seq stored from the
                    // last successful lookup.
                    requestBarCodePayAuth(new BarCodePayAuthReqModel6(tvMoney.getText().toString(), queriedPosSeq));
                }
                break;
            case R.id.btn_select:
                if (CheckUtil.checkPosSeq(etPosSeq.getTrimText())){
                    requestBarCodePayAuth(new BarCodePayAuthReqModel8(etPosSeq.getTrimText(),"0"));
                }
                break;
            case R.id.btn_scan:
                // Launches the scanner; its result arrives in onActivityResult under request code
                // 600.
                CaptureActivity.toActivityForResult(getActivity(),600);
                break;
            case R.id.back:
                // Returns to input mode only. The field text, the shown details and queriedPosSeq
                // all stay as they were.
                showPosSeqInfo(false);
                break;
        }
    }

    /**
     * Switches between two exclusive states. In input mode only select and scan are visible. In
     * info mode the details panel, the cancel button and back are visible.
     */
    private void showPosSeqInfo(boolean isShow)
    {
        if (isShow){
            btnSelect.setVisibility(View.GONE);
            btnScan.setVisibility(View.GONE);
            llPosSeqInfo.setVisibility(View.VISIBLE);
            btn.setVisibility(View.VISIBLE);
            back.setVisibility(View.VISIBLE);
        }else {
            btnSelect.setVisibility(View.VISIBLE);
            btnScan.setVisibility(View.VISIBLE);
            llPosSeqInfo.setVisibility(View.GONE);
            btn.setVisibility(View.GONE);
            back.setVisibility(View.GONE);
        }
    }

}
