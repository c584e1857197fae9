/*
 * Cancels a pre-authorization from an authorization code and a month-day date. The in-app keyboard
 * opens as soon as the screen is created. Its confirm key checks that the code is not empty and
 * then hands the code and date to BankCardPresenter. On success the result detail activity opens;
 * on failure an alert dialog is shown. The date starts as today's month and day, and the time
 * picker popup can replace it. mMonth and mDay are shared between the picker callback and the
 * request, which joins them into one MMdd string.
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
import com.syvano.pos.utils.ToastUtil;

import java.util.Calendar;

public class SHHSAuthorizationCancleFragment extends BaseFragment {
    @Bind(R.id.etAuthorization_pwd)
    ClearEditText etAuthorizationPwd;
    @Bind(R.id.l_authorizationCancle)
    LinearLayout lAuthorizationCancle;
    @Bind(R.id.keyboard)
    KeyboardView keyboard;
    @Bind(R.id.tvTime)
    TextView tvTime;
    @Bind(R.id.rlTime)
    RelativeLayout rlTime;
    /**
     * Two-digit month and day strings. The request concatenates them with no separator, unlike the
     * " - " shown in tvTime.
     */
    private String mMonth;
    private String mDay;
    /**
     * Created lazily on the first date click and reused afterwards. It is dismissed whenever the
     * code field is touched and destroyed in onDestroyView.
     */
    private TimePickerPopup tpp;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shhsauthorization_cancle, container, false);
        ButterKnife.bind(this,view);
        init();
        return view;
    }

    private void init() {
        initKeyboardPopup();
        initEvent();
        initKeyboardPopup();
        initTimePickerPopup();

    }
    private void initEvent(){
        etAuthorizationPwd.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Closes an open date picker before the keyboard appears. Returning false lets the
                // field still handle the touch normally.
                if (tpp!=null){
                    tpp.dismiss();
                }
                keyboard.showKeyboard(etAuthorizationPwd, lAuthorizationCancle);
                return false;
            }
        });
    }
    private void initTimePickerPopup() {
        Calendar c = Calendar.getInstance();
        // Calendar.MONTH is zero-based, hence the +1. Values under 10 get a leading zero, for
        // example index 2 becomes 3 and then "03".
        if ((c.get(Calendar.MONTH) + 1) < 10){
            mMonth = "0" + (c.get(Calendar.MONTH) + 1);
        }else{
            mMonth = "" + (c.get(Calendar.MONTH) + 1);
        }

        // DAY_OF_MONTH is one-based and is padded the same way, for example 7 becomes "07".
        if (c.get(Calendar.DAY_OF_MONTH) < 10){
            mDay = "0" + c.get(Calendar.DAY_OF_MONTH);
        }else{
            mDay = "" + c.get(Calendar.DAY_OF_MONTH);
        }
        tvTime.setText(mMonth + " - " + mDay);
        rlTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tpp==null) {
                    tpp = new TimePickerPopup(getActivity());
                }
                tpp.showPopupWindow(v);
                // A fresh listener is attached on every click. The picker's strings are stored as
                // given, with none of the padding applied above.
                tpp.setOnSelectTimeListener(new TimePickerPopup.OnSelectTimeListener(){
                    @Override
                    public void onSelectTime(String month, String day) {
                        mMonth = month;
                        mDay = day;
                        tvTime.setText(mMonth+ " - " +mDay);
                    }
                });
            }
        });
    }

    private void initKeyboardPopup() {
        // The keyboard is shown as soon as the screen is created. Its confirm key is the only path
        // that submits the cancel.
        keyboard.showKeyboard(etAuthorizationPwd, lAuthorizationCancle);
        keyboard.setOnConfirmListener(new KeyboardView.OnConfirmListener() {
            @Override
            public void onConfirm() {
                if (checkPwd()){
                    passToBankhandle();
                }
            }
        });

    }

    private void passToBankhandle() {
        // Only the isSHHS_channel branch sends a request.
        if (LoginManager.getInstance().isSHHS_channel()){
            // The date argument is month followed by day, for example "03" and "07" give "0307".
            BankCardPresenter.authorizationCancel(getActivity(), etAuthorizationPwd.getTrimText(), mMonth+mDay, new BankCardPresenter.OnBankCardPayPreAuthReverseListener() {
                @Override
                public void onBankCardPayPreAuthReverse(SHHSResult result, CompleteOrderModel response) {
                    // Reads the code from the field again at callback time and passes it to the
                    // detail screen together with the result and the response.
                    SHHSAuthorizationDetailActivity.toActivity(getActivity(),result,response,etAuthorizationPwd.getTrimText());
                }

                @Override
                public void onFailure(String message) {
                    CustomDialog.alertAuthFail(getActivity(),message,false);
                }
            });
        }else if (LoginManager.getInstance().isSTARPOS_channel()){

        }

    }

    /**
     * The code is trimmed before the empty check, so whitespace-only input is rejected with a
     * toast.
     */
    private boolean checkPwd(){
        if(TextUtils.isEmpty(etAuthorizationPwd.getTrimText())){
            ToastUtil.showToast("授权码不能为空");
            return false;
        }
        return true;
    }

    @Override
    public void onDestroyView() {
        // The popup is destroyed before the views are unbound, because it was created against this
        // fragment's activity and anchored to rlTime.
        if(tpp!=null){

            tpp.onDestroy();
        }
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
    

}
