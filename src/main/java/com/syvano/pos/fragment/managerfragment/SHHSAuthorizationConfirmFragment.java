/*
 * Screen for confirming a card pre-authorization. The operator enters an amount and an
 * authorization code on an on-screen keypad and, on the STARPOS channel, can pick a month and day.
 * onCreateView binds the views and then runs init, which sets up the keypad, the field touch
 * handlers and the date row in that order. The keypad's confirm button validates both inputs and
 * passes the amount, the code and the month-day string to BankCardPresenter. Its callback either
 * opens SHHSAuthorizationDetailActivity or shows a failure dialog.
 */
package com.syvano.pos.fragment.managerfragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvano.pos.R;
import com.syvano.pos.cachemanager.LoginManager;
import com.syvano.pos.customview.ClearEditText;
import com.syvano.pos.customview.KeyboardView;
import com.syvano.pos.dialog.CustomDialog;
import com.syvano.pos.fragment.BaseFragment;
import com.syvano.pos.model.base.CompleteOrderModel;
import com.syvano.pos.pop.TimePickerPopup;
import com.syvano.pos.presenter.impl.BankCardPresenter;
import com.syvano.pos.shhs.SHHSResult;
import com.syvano.pos.utils.CheckUtil;
import com.syvano.pos.utils.ToastUtil;

import java.util.Calendar;

/**
 * 预授权确认
 */
public class SHHSAuthorizationConfirmFragment extends BaseFragment implements View.OnTouchListener {

    @Bind(R.id.etAuthorization_money)
    ClearEditText etAuthorizationMoney;
    @Bind(R.id.etAuthorization_pwd)
    ClearEditText etAuthorizationPwd;
    @Bind(R.id.l_authorizationConfirm)
    LinearLayout lAuthorizationConfirm;
    @Bind(R.id.keyboard)
    KeyboardView keyboard;
    @Bind(R.id.tvTime)
    TextView tvTime;
    @Bind(R.id.rlTime)
    RelativeLayout rlTime;
    /**
     * Created the first time the date row is tapped and reused after that; onDestroyView releases
     * it only if it exists.
     */
    private TimePickerPopup tpp;
    /**
     * Two-digit month and day kept as strings and joined without a separator when sent, so March 5
     * is sent as "0305".
     */
    private String mMonth;
    private String mDay;
    /**
     * Label shown beside the date row, made visible only for the STARPOS channel.
     */
    @Bind(R.id.tv_dateTag)
    View mTv_dateTag;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shhsauthorization_confirm, container, false);
        // Binding must come before init, because every init step reads bound fields.
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        initKeyboardPopup();
        initEvent();
        initTimePickerPopup();
    }

    private void initTimePickerPopup() {
        Calendar c = Calendar.getInstance();
        // Calendar.MONTH counts from zero, so one is added, and values below 10 get a leading
        // zero; MONTH 2 becomes "03" and day 5 becomes "05".
        if (c.get(Calendar.MONTH) + 1 < 10) {
            mMonth = "0" + (c.get(Calendar.MONTH) + 1);
        } else {
            mMonth = "" + (c.get(Calendar.MONTH) + 1);
        }
        if (c.get(Calendar.DAY_OF_MONTH) < 10) {
            mDay = "0" + c.get(Calendar.DAY_OF_MONTH);
        } else {
            mDay = "" + c.get(Calendar.DAY_OF_MONTH);
        }
        // Shows today's date as the default, in the same "MM - DD" form that a picked date uses.
        tvTime.setText(mMonth + " - " + mDay);
        rlTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tpp == null) {
                    tpp = new TimePickerPopup(getActivity());
                }
                tpp.showPopupWindow(v);
                // A picked date overwrites mMonth and mDay, and the confirm handler reads them
                // later, so the date sent is the one last shown.
                tpp.setOnSelectTimeListener(new TimePickerPopup.OnSelectTimeListener() {
                    @Override
                    public void onSelectTime(String month, String day) {
                        mMonth = month;
                        mDay = day;
                        tvTime.setText(mMonth + " - " + mDay);
                    }
                });
            }
        });
        // The date row and its label are made visible only on the STARPOS channel; on other
        // channels they keep the visibility set in the layout.
        if (LoginManager.getInstance().isSTARPOS_channel()) {//GL-信用卡预授权 客户指定预授权完成的时间
            rlTime.setVisibility(View.VISIBLE);
            mTv_dateTag.setVisibility(View.VISIBLE);
        }
    }

    private void initEvent() {
        etAuthorizationMoney.setOnTouchListener(this);
        etAuthorizationPwd.setOnTouchListener(this);
    }

    private void initKeyboardPopup() {
        // The amount field is attached to a decimal keypad first, so the screen opens ready for
        // the amount.
        keyboard.setInputType(KeyboardView.NUMBER_DECIMAL);
        keyboard.showKeyboard(etAuthorizationMoney, lAuthorizationConfirm);
        // checkPwd runs first and shows its own toast on failure. Because of the short-circuit,
        // the amount is checked only when a code is present, and the request is sent only when
        // both checks pass.
        keyboard.setOnConfirmListener(new KeyboardView.OnConfirmListener() {
            @Override
            public void onConfirm() {
                //检测参数
                if (checkPwd() && CheckUtil.checkMoney(etAuthorizationMoney.getTrimText())) {
                    passToBankhandle();
                }
            }
        });
    }


    /**
     * 交给银行卡接口 处理（最终页面会跳转到 SHHSAuthorizationDetailActivity 详情）
     */
    private void passToBankhandle() {
        // Only the SHHS channel sends a request here. The amount and code are sent as trimmed
        // text, and the date is sent as month then day, for example "0305".
        if (LoginManager.getInstance().isSHHS_channel()) {//上海66 信用卡预授权
            BankCardPresenter.authorizationConfirm(getActivity(), etAuthorizationMoney.getTrimText(), etAuthorizationPwd.getTrimText(), mMonth + mDay, new BankCardPresenter.OnBankCardPayPreAuthConfListener() {
                @Override
                public void onBankCardPayPreAuthConf(SHHSResult result, CompleteOrderModel response) {
                    // The result and the response are handed on unchanged to the detail screen,
                    // which displays and prints them.
                    SHHSAuthorizationDetailActivity.toActivity(getActivity(), result, response);
                }

                @Override
                public void onFailure(String message) {
                    // The presenter's failure message is shown in the authorization-failure
                    // dialog.
                    CustomDialog.alertAuthFail(getActivity(), message, false);
                }
            });
        } else if (LoginManager.getInstance().isSTARPOS_channel()) {//GL-信用卡预授权
        }
    }

    /**
     * 效验 授权码
     */
    private boolean checkPwd() {
        // Text that is empty after trimming, such as only spaces, counts as a missing code.
        if (TextUtils.isEmpty(etAuthorizationPwd.getTrimText())) {
            ToastUtil.showToast("授权码不能为空");
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onDestroyView() {
        // The popup is released before the base teardown; tpp is still null if the date row was
        // never tapped.
        if (tpp != null) {
            tpp.onDestroy();
        }
        super.onDestroyView();
        // Unbinding last clears the view fields, so nothing after this point may use them.
        ButterKnife.unbind(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The keypad is hidden and then shown again for the touched field. This resets its mode:
        // decimal input for the amount, and input type NONE for the code.
        keyboard.setVisibility(View.GONE);
        switch (v.getId()) {
            case R.id.etAuthorization_money:
                keyboard.setInputType(KeyboardView.NUMBER_DECIMAL);
                keyboard.showKeyboard(etAuthorizationMoney, lAuthorizationConfirm);
                break;
            case R.id.etAuthorization_pwd:
                keyboard.setInputType(KeyboardView.NONE);
                keyboard.showKeyboard(etAuthorizationPwd, lAuthorizationConfirm);
                break;
        }
        // Returning false leaves the touch unconsumed, so the edit text still receives it as
        // usual.
        return false;
    }
}
