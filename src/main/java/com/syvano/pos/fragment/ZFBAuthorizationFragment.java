/*
 * Takes an authorization amount on a custom numeric keyboard, gets a payment code by scanning or
 * manual entry, and posts a request with the amount and code. The response code decides what
 * follows. "0" shows the result and prints shop and customer receipts, "9998" starts a timed
 * re-query loop, and anything else shows the error. The loop shares the number counter and
 * org_pos_seq field with the response handler. Each keyboard confirm resets the counter, so every
 * payment gets its own series of at most six re-queries.
 */
package com.syvano.pos.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvano.pos.R;
import com.syvano.pos.activity.AssistCodeActivity;
import com.syvano.pos.customview.ClearEditText;
import com.syvano.pos.customview.KeyboardView;
import com.syvano.pos.dialog.CustomDialog;
import com.syvano.pos.dialog.PayPollDialog;
import com.syvano.pos.http.HttpUtil;
import com.syvano.pos.http.RequestCallBack;
import com.syvano.pos.http.RequestModel;
import com.syvano.pos.http.requestmodel.BarCodePayAuthReqModel4;
import com.syvano.pos.http.requestmodel.BarCodePayAuthReqModel8;
import com.syvano.pos.model.BarCodePayAuthModel;
import com.syvano.pos.utils.CheckUtil;
import com.syvano.pos.utils.IntentUtil;
import com.syvano.pos.utils.PrintUtil;
import com.syvano.pos.utils.ToastUtil;
import com.syvano.pos.zxinglib.activity.CaptureActivity;

public class ZFBAuthorizationFragment extends BaseFragment{

    @Bind(R.id.etAuthorization_money)
    ClearEditText               etAuthorizationMoney;
    @Bind(R.id.keyboard)
    KeyboardView                keyboard;
    @Bind(R.id.l_authorization)
    LinearLayout                lAuthorization;

    /**
     * Created on the first poll and reused for every later round; it is dismissed before each
     * re-query and when the view is destroyed.
     */
    private PayPollDialog       myDialog;
    private CountDownTimer      pollTimer;
    /**
     * Counts re-query rounds for the current payment: 0 before any, raised by poll up to 6, and
     * reset to 0 on each keyboard confirm.
     */
    private int                 number    = 0;
    /**
     * Sequence taken from the first "9998" response of a series and reused by every later re-query
     * of the same payment.
     */
    private String              org_pos_seq;
    
    @Override
    public View onCreateView(LayoutInflater inflater , @Nullable ViewGroup container , @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_zfb_authorization ,container , false);
        ButterKnife.bind(this, view);

        init();

        return view;
    }
    
    private void init() {
        initKeyboardPopup();
        initEvent();
    }
    
    private void initKeyboardPopup(){
        keyboard.setInputType(KeyboardView.NUMBER_DECIMAL);
        // The keyboard is shown at once, so the amount can be typed without tapping the field
        // first.
        keyboard.showKeyboard(etAuthorizationMoney, lAuthorization);
        keyboard.setOnConfirmListener(new KeyboardView.OnConfirmListener() {
            @Override
            public void onConfirm() {
                // Only a valid amount leads to the scanner; the scan result comes back to
                // onActivityResult under request code 600.
                if(CheckUtil.checkMoney(etAuthorizationMoney.getTrimText())){
                    number = 0;
                    CaptureActivity.toActivityForResult(getActivity(),600);
                }
            }
        });
    }
    
    private void initEvent(){
        etAuthorizationMoney.setOnTouchEventListener(new ClearEditText.OnTouchEventListener() {
            @Override
            public void onTouch() {
                keyboard.showKeyboard(etAuthorizationMoney,lAuthorization);
            }
        });
    }

    /**
     * 查询交易结果，最多查询6次，每次查询间隔10秒
     */
    private void poll(final String org_pos_seq){
        // A response can arrive after the view is gone; returning here ends the loop without
        // touching the dialog or starting a timer.
        if(getView() == null){
            return;
        }
        if(myDialog == null){
            myDialog = new PayPollDialog(getActivity());
        }
        // Trace: the first "9998" answer finds number at 0, so poll raises it to 1 and waits. Each
        // later "9998" answer calls poll again, so rounds 1 to 6 each send one re-query. The
        // seventh "9998" lands in the else branch and shows the toast.
        if(number < 6){
            number++;
            myDialog.show();
            // Ticks once a second for ten seconds; integer division turns, say, 9500 remaining
            // milliseconds into 9 in the dialog text. The timer is kept in a field so
            // onDestroyView can cancel it.
            pollTimer = new CountDownTimer(10000, 1000) {
                public void onTick(long millisUntilFinished) {
                    String content = String.format("%s秒后进行第%s次轮询，请稍等..." , millisUntilFinished / 1000,number);
                    myDialog.setTitleAndContent("等待客户支付中！",content);
                }
                public void onFinish() {
                    myDialog.dismiss();
                    // The re-query's response re-enters the same handler, which either finishes,
                    // shows an error or calls poll again.
                    requestBarCodePayAuth(new BarCodePayAuthReqModel8(org_pos_seq,"1"));
                }
            }.start();
        } else {
            myDialog.dismiss();
            ToastUtil.showToastShort("交易未支付,请在数据模块中查询！");
        }
    }
    
    private void requestBarCodePayAuth(RequestModel req){
        HttpUtil.getInstance().post(req ,new RequestCallBack<BarCodePayAuthModel>() {
            @Override
            public void onSuccess(BarCodePayAuthModel response) {
                // A null response is ignored without any message.
                if(response == null){
                    return;
                }
                if(response.getData() != null){
                    if("0".equals(response.getCode())){
                        CustomDialog.alert(response.getMsg(),response.getData().getDetail_error_desc());

                        PrintUtil util = new PrintUtil(getActivity());
                        util.printBySC(response.getData().getShop_print_json(),response.getData().getCustomer_print_json());
                    } else if("9998".equals(response.getCode())) {
                        // Only the first "9998" answer of a series supplies the sequence; later
                        // rounds keep querying that same sequence.
                        if(number == 0)
                            org_pos_seq = response.getData().getPos_seq();
                        poll(org_pos_seq);
                    } else {
                        CustomDialog.alert(response.getMsg(),response.getData().getDetail_error_desc());
                    }
                } else {
                    CustomDialog.alert(response.getMsg());
                }
            }
        });
    }
    
    
    @Override
    public void onActivityResult(int requestCode , int resultCode , Intent date) {
        // 600: scanner (601 scanned code, 603 switch to manual entry); 100/101: manual code entry
        if(requestCode == 600){
            // The scanner offers a switch to manual entry; that result continues under
            // AssistCodeActivity.ASSIST_CODE below.
            if(resultCode == CaptureActivity.RESULT_CODE_INPUT) {
                AssistCodeActivity.toActivityForResult(getActivity(), AssistCodeActivity.ASSIST_CODE);
            } else if(resultCode == CaptureActivity.RESULT_CODE_SCAN) {
                String code = IntentUtil.getStringExtra(date ,"result" ,"");
                // The amount is read from the field when the scan returns, not saved at confirm
                // time, so whatever the field holds now is sent.
                requestBarCodePayAuth(new BarCodePayAuthReqModel4(etAuthorizationMoney.getTrimText(),code));
            }
        } else if (requestCode == AssistCodeActivity.ASSIST_CODE){
            if(resultCode == AssistCodeActivity.RESULT_OK) {
                String code = IntentUtil.getStringExtra(date ,"result" ,"");
                requestBarCodePayAuth(new BarCodePayAuthReqModel4(etAuthorizationMoney.getTrimText(),code));
            }
        }
        
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling stops a pending onFinish from sending a re-query after the view is destroyed.
        if(pollTimer != null){
            pollTimer.cancel();
            pollTimer = null;
        }
        if(myDialog != null){
            myDialog.dismiss();
        }
        // Nulls the bound views; code running after this must not use them.
        ButterKnife.unbind(this);
    }
}
