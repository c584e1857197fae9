/*
 * Shows an amount entry screen with an on-screen decimal keypad and starts a bank-card
 * pre-authorization for the entered amount. onCreateView binds the views before init, so the
 * keypad and input field exist when their listeners are set up. Confirming on the keypad checks
 * the amount and, on the SHHS channel, passes it to the bank presenter, whose callback opens the
 * detail screen or shows a failure alert. The bound views are released again in onDestroyView.
 */
package com.syvano.pos.fragment.managerfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvano.pos.R;
import com.syvano.pos.cachemanager.LoginManager;
import com.syvano.pos.customview.ClearEditText;
import com.syvano.pos.customview.KeyboardView;
import com.syvano.pos.dialog.CustomDialog;
import com.syvano.pos.fragment.BaseFragment;
import com.syvano.pos.model.base.CompleteOrderModel;
import com.syvano.pos.presenter.impl.BankCardPresenter;
import com.syvano.pos.shhs.SHHSResult;
import com.syvano.pos.utils.CheckUtil;

/**
 * 创建描述：SHHS渠道 预授权
 */
public class SHHSAuthorizationFragment extends BaseFragment {

    @Bind(R.id.etAuthorization_money)
    ClearEditText etAuthorizationMoney;
    @Bind(R.id.keyboard)
    KeyboardView keyboard;
    @Bind(R.id.l_authorization)
    LinearLayout lAuthorization;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shhsauthorization, container, false);
        ButterKnife.bind(this, view);
        init();

        return view;
    }

    private void init() {
        initKeyboardPopup();
        initEvent();
    }

    private void initKeyboardPopup() {
        keyboard.setInputType(KeyboardView.NUMBER_DECIMAL);
        // Opens the keypad for the amount field as soon as the view is built, so entry can begin
        // without touching the field first.
        keyboard.showKeyboard(etAuthorizationMoney, lAuthorization);
        keyboard.setOnConfirmListener(new KeyboardView.OnConfirmListener() {
            @Override
            public void onConfirm() {
                // Only an amount that passes the money check is sent on; otherwise confirming does
                // nothing here.
                if (CheckUtil.checkMoney(etAuthorizationMoney.getTrimText())) {
                    passToBankhandle();
                }
            }
        });
    }

    /**
     * 传递到银行处理
     */
    private void passToBankhandle() {
        // Only the SHHS channel starts a request here; on success both the bank result and the
        // server's order model are handed to the detail screen.
        if (LoginManager.getInstance().isSHHS_channel()) {
            BankCardPresenter.authorization(getActivity(), etAuthorizationMoney.getTrimText(), new BankCardPresenter.OnBankCardPayPreAuthListener() {
                @Override
                public void onBankCardPayPreAuth(SHHSResult result, CompleteOrderModel response) {
                    SHHSAuthorizationDetailActivity.
                            toActivity(getActivity(), result, response);
                }

                @Override
                public void onFailure(String msg) {
                    CustomDialog.alertAuthFail(getActivity(), msg, false);

                }
            });


        } else if (LoginManager.getInstance().isSTARPOS_channel()) {
        }
    }

    private void initEvent() {
        etAuthorizationMoney.setOnTouchEventListener(new ClearEditText.OnTouchEventListener() {
            @Override
            public void onTouch() {
                // Touching the field reopens the keypad with the same call used at startup.
                keyboard.showKeyboard(etAuthorizationMoney, lAuthorization);
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Unbinding after the superclass call nulls the three view fields through the binder.
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
