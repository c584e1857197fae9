/*
 * Screen for undoing a barcode payment by its transaction serial number, with a radio tab that
 * chooses between refund and revocation. Selecting a tab rewires the single button:
 * onCheckedChanged changes its label, its click handler and whether the revocation tip is visible.
 * Refund checks the serial with CheckUtil.checkPosSeq and asks the hosting activity's presenter
 * for the remaining amount. Revocation requires a non-empty serial and builds a password dialog
 * whose input drives the reverse-pay request. Both handlers cast getActivity() to
 * BarCodePayActivity, so the fragment must be hosted by that activity.
 */
package com.syvano.pos.fragment;

import android.content.DialogInterface;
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
import com.syvano.pos.activity.BarCodePayActivity;
import com.syvano.pos.customview.ClearEditText;
import com.syvano.pos.dialog.PwdConfirmDialog;
import com.syvano.pos.utils.CheckUtil;
import com.syvano.pos.utils.ToastUtil;

public class BarCodePayRefundOrRevocationFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener {
    @Bind(R.id.rgTab)
    RadioGroup rgTab;
    @Bind(R.id.etBatch)
    ClearEditText etBatch;
    @Bind(R.id.tvRevocationTips)
    TextView tvRevocationTips;
    @Bind(R.id.btn)
    Button btn;
    /**
     * Kept so that repeated revocation clicks reuse one dialog. It is reset to null on dismiss, so
     * the next click builds a new one.
     */
    PwdConfirmDialog pwdConfirmDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_refund_or_revocation, container, false);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        initTab();
    }


    /**
     * The listener is registered before check(R.id.rbRefund). When that call changes the group's
     * selection, onCheckedChanged runs and the button starts out wired for refund.
     */
    public void initTab() {
        rgTab.setOnCheckedChangeListener(this);
        rgTab.check(R.id.rbRefund);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        switch (checkedId) {
            case R.id.rbRefund:
                //退款
                tvRevocationTips.setVisibility(View.GONE);
                btn.setText("退款");
                // The field is read again on every click. The presenter is called only when
                // checkPosSeq returns true for the trimmed serial; otherwise this handler does
                // nothing more.
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //退款
                        if (CheckUtil.checkPosSeq(etBatch.getText().toString().trim())) {
                            ((BarCodePayActivity) getActivity()).mIBarCodePayPresenter.requestBarCodeRemain(etBatch.getTrimText());
                        }
                    }
                });
                break;
            case R.id.rbRevocation:
                //撤销
                tvRevocationTips.setVisibility(View.VISIBLE);
                btn.setText("撤销");
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //撤销

                        if (TextUtils.isEmpty(etBatch.getText().toString().trim())) {
                            ToastUtil.showToast("交易流水号不能为空");
                        } else {

                            // The trimmed serial is passed in when the dialog is constructed. The
                            // password callback, however, reads etBatch again, so the reverse-pay
                            // request uses the field's text at the moment the password is entered.
                            if (pwdConfirmDialog == null) {
                                pwdConfirmDialog = new PwdConfirmDialog(getActivity(), etBatch.getText().toString().trim(), new PwdConfirmDialog.OnDialogListener() {
                                    @Override
                                    public void onInputFinish(String password) {
                                        ((BarCodePayActivity) getActivity()).mIBarCodePayPresenter.requestBarCodeReversePay(etBatch.getText().toString().trim(), password);
                                    }

                                    @Override
                                    public void onFinish() {

                                    }
                                });
                                // Clearing the reference on dismiss lets a later click create a
                                // fresh dialog rather than keep the closed one.
                                pwdConfirmDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        pwdConfirmDialog = null;
                                    }
                                });
                            }
                        }
                    }
                });
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls all four view fields, so nothing may touch them after this point.
        ButterKnife.unbind(this);
    }
}
