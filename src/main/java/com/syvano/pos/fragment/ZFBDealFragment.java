/*
 * Looks up an earlier authorization by its sequence number and then sends a pay request for an
 * amount against it. The sequence can be typed, scanned or entered through the manual-code screen;
 * each path validates it before sending a query request. A query response switches the screen into
 * a detail view and remembers the queried sequence. The pay button then posts that sequence with
 * the typed amount, and the pay response shows the result and prints receipts. One shared handler
 * tells the two response kinds apart by their response_type field.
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
import com.syvano.pos.http.requestmodel.BarCodePayAuthReqModel5;
import com.syvano.pos.http.requestmodel.BarCodePayAuthReqModel8;
import com.syvano.pos.model.BarCodePayAuthModel;
import com.syvano.pos.utils.CheckUtil;
import com.syvano.pos.utils.IntentUtil;
import com.syvano.pos.utils.PrintUtil;
import com.syvano.pos.utils.TimeUtils;
import com.syvano.pos.zxinglib.activity.CaptureActivity;

public class ZFBDealFragment extends BaseFragment {
    @Bind(R.id.et_pos_seq)
    ClearEditText etPosSeq;
    @Bind(R.id.btn_select)
    Button        btnSelect;
    @Bind(R.id.btn_scan)
    Button        btnScan;
    @Bind(R.id.tv_pos_id)
    TextView      tvPosId;
    @Bind(R.id.tv_trans_time)
    TextView      tvTransTime;
    @Bind(R.id.tv_money)
    TextView      tvMoney;
    @Bind(R.id.ll_pos_seq_info)
    LinearLayout  llPosSeqInfo;
    @Bind(R.id.et_authorization_money)
    ClearEditText etAuthorizationMoney;
    @Bind(R.id.ll_authorization_money)
    LinearLayout  llAuthorizationMoney;
    @Bind(R.id.sv)
    ScrollView    sv;
    @Bind(R.id.btn)
    Button        btn;
    @Bind(R.id.back)
    Button        back;
    @Bind(R.id.keyboard)
    KeyboardView  keyboard;

    /**
     * Holds the sequence that was in etPosSeq when a query answered successfully; the btn click
     * sends it with the amount.
     */
    private String queriedPosSeq;

    @Override
    public View onCreateView(LayoutInflater inflater , @Nullable ViewGroup container , @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_zfb_deal, container, false);
        ButterKnife.bind(this, view);

        init();
        return view;
    }

    private void init() {
        initEvent();
    }
    
    private void initEvent() {
        etPosSeq.setOnTouchEventListener(new ClearEditText.OnTouchEventListener() {
            @Override
            public void onTouch() {
                // One keyboard serves both fields, so each touch sets the input type first: whole
                // digits for the sequence, decimals for the money.
                keyboard.setInputType(KeyboardView.NUMBER);
                keyboard.showKeyboard(etPosSeq, sv);
            }
        });
        etAuthorizationMoney.setOnTouchEventListener(new ClearEditText.OnTouchEventListener() {
            @Override
            public void onTouch() {
                keyboard.setInputType(KeyboardView.NUMBER_DECIMAL);
                keyboard.showKeyboard(etAuthorizationMoney, sv);
            }
        });
    }

    private void requestBarCodePayAuth(RequestModel req) {
        HttpUtil.getInstance().post(req, new RequestCallBack<BarCodePayAuthModel>() {
            @Override
            public void onSuccess(BarCodePayAuthModel response) {
                if (response != null) {
                    // A code of "0" with data is split by response_type; any other response_type
                    // in this case shows nothing.
                    if ("0".equals(response.getCode()) && response.getData() != null) {
                        if ("barcode_auth_query_response".equals(response.getData().getResponse_type())) {
                            // The answer may arrive after ButterKnife.unbind has nulled the
                            // fields, so the view must be checked first.
                            if (etPosSeq == null) return;
                            // The sequence is read from the field, not the response, and only once
                            // the query has succeeded.
                            queriedPosSeq = etPosSeq.getTrimText();
                            showPosSeqInfo(true);
                            tvPosId.setText(response.getData().getPos_id());
                            // Parses trans_time with the compact 14-digit pattern and rewrites it
                            // with separators, turning yyyyMMddHHmmss into yyyy-MM-dd HH:mm:ss.
                            tvTransTime.setText(TimeUtils.timeFormat(TimeUtils.timeFormatData(response.getData().getTrans_time(), "yyyyMMddHHmmss"), "yyyy-MM-dd HH:mm:ss"));
                            // Without alipay_res_info, tvMoney is cleared.
                            if (response.getData().getAlipay_res_info() != null)
                                tvMoney.setText(response.getData().getAlipay_res_info().getRest_amt());
                            else
                                tvMoney.setText("");
                        } else if ("barcode_auth_pay_response".equals(response.getData().getResponse_type())) {
                            CustomDialog.alert(response.getMsg(), response.getData().getDetail_error_desc());


                            // The alert is shown even if the activity is gone; only printing needs
                            // the activity.
                            if (getActivity() == null) return;
                            PrintUtil util = new PrintUtil(getActivity());
                            util.printBySC(response.getData().getShop_print_json(), response.getData().getCustomer_print_json());
                        }
                    }else if(response.getData() == null){
                        CustomDialog.alert(response.getMsg());
                    } else {
                        CustomDialog.alert(response.getMsg(), response.getData().getDetail_error_desc());
                    }
                }
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode , int resultCode , Intent data) {
        // 600: scanner (601 scanned code, 603 switch to manual entry); 100/101: manual code entry
        if (requestCode == 600) {
            if (resultCode == CaptureActivity.RESULT_CODE_INPUT) {
                AssistCodeActivity.toActivityForResult(getActivity(), AssistCodeActivity.ASSIST_CODE);
            } else if (resultCode == CaptureActivity.RESULT_CODE_SCAN) {
                // The scanned text goes into the field first, so the user sees it and it passes
                // the same validation as a typed entry.
                etPosSeq.setText(IntentUtil.getStringExtra(data, "result", ""));
                if (CheckUtil.checkPosSeq(etPosSeq.getTrimText())) {
                    // Sends the same request as the manual query in onClick, and the answer
                    // returns through the shared handler as a query response.
                    requestBarCodePayAuth(new BarCodePayAuthReqModel8(etPosSeq.getTrimText(), "0"));
                }
            }
        } else if (requestCode == AssistCodeActivity.ASSIST_CODE) {
            if (resultCode == AssistCodeActivity.RESULT_OK) {
                etPosSeq.setText(IntentUtil.getStringExtra(data, "result", ""));
                if (CheckUtil.checkPosSeq(etPosSeq.getTrimText())) {
                    requestBarCodePayAuth(new BarCodePayAuthReqModel8(etPosSeq.getTrimText(), "0"));
                }
            }
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // There is no timer or dialog to clean up here; unbinding nulls the views, which the
        // callback's null check relies on.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.btn_select, R.id.btn_scan, R.id.btn, R.id.back})
    public void onClick(View view) {
        // Runs before the switch, so every button hides the keyboard.
        keyboard.hideKeyboard(sv);
        switch (view.getId()) {
            case R.id.btn_select:
                if (CheckUtil.checkPosSeq(etPosSeq.getTrimText())) {
                    requestBarCodePayAuth(new BarCodePayAuthReqModel8(etPosSeq.getTrimText(), "0"));
                }
                break;
            case R.id.btn_scan:
                CaptureActivity.toActivityForResult(getActivity(), 600);
                break;
            case R.id.btn:
                if (CheckUtil.checkMoney(etAuthorizationMoney.getTrimText())) {
                    // The pos_seq is the one stored from the last successful query.
                    requestBarCodePayAuth(new BarCodePayAuthReqModel5(etAuthorizationMoney.getTrimText(), queriedPosSeq));
                }
                break;
            case R.id.back:
                // Returns to the entry view; the remembered sequence and typed texts stay as they
                // are.
                showPosSeqInfo(false);
                break;
        }
    }

    /**
     * Toggles the two screen states together. True shows the query details, amount entry and the
     * pay and back buttons while hiding the query and scan buttons; false does the reverse.
     */
    private void showPosSeqInfo(boolean showInfo) {
        if(showInfo) {
            btnSelect.setVisibility(View.GONE);
            btnScan.setVisibility(View.GONE);
            llPosSeqInfo.setVisibility(View.VISIBLE);
            llAuthorizationMoney.setVisibility(View.VISIBLE);
            btn.setVisibility(View.VISIBLE);
            back.setVisibility(View.VISIBLE);
        } else {
            btnSelect.setVisibility(View.VISIBLE);
            btnScan.setVisibility(View.VISIBLE);
            llPosSeqInfo.setVisibility(View.GONE);
            llAuthorizationMoney.setVisibility(View.GONE);
            btn.setVisibility(View.GONE);
            back.setVisibility(View.GONE);
        }
    }
}
