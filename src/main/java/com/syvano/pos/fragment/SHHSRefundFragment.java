/*
 * Lets the user pick a month and day and enter a reference number, looks up the original payment
 * in a detail activity, and on its result sends a bank-card refund. onCreateView binds the views
 * and installs the numeric keyboard and the date picker. Confirming the keyboard starts the detail
 * activity with request code 1000. onActivityResult accepts only result 1001 and passes the
 * returned reference number, transaction time and amount to passToBankHandle. For the SHHS
 * channel, a successful refund opens a signature dialog, and the receipts print when that dialog
 * is dismissed.
 */
package com.syvano.pos.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvano.pos.R;
import com.syvano.pos.activity.SHHSPaymentRefundDetailActivity;
import com.syvano.pos.cachemanager.LoginManager;
import com.syvano.pos.constant.Config;
import com.syvano.pos.customview.ClearEditText;
import com.syvano.pos.customview.KeyboardView;
import com.syvano.pos.dialog.CustomDialog;
import com.syvano.pos.dialog.ElectronicSignDialog;
import com.syvano.pos.model.base.CompleteOrderModel;
import com.syvano.pos.pop.TimePickerPopup;
import com.syvano.pos.presenter.impl.BankCardPresenter;
import com.syvano.pos.shhs.SHHSResult;
import com.syvano.pos.utils.CheckUtil;
import com.syvano.pos.utils.PrintUtil;
import com.syvano.pos.utils.UmsReceiptUtil;

import java.util.Calendar;

public class SHHSRefundFragment extends BaseFragment {
    @Bind(R.id.rlTime) RelativeLayout rlTime;
    @Bind(R.id.tvTime) TextView tvTime;
    @Bind(R.id.etReferenceNo) ClearEditText etReferenceNo;
    @Bind(R.id.llRefund) LinearLayout llRefund;
    @Bind(R.id.keyboard) KeyboardView keyboard;
    private TimePickerPopup tpp;
    /**
     * Zero-padded by initTimePickerPopup, then replaced by whatever the picker returns; month
     * followed by day forms the date sent to the detail activity.
     */
    private String mMonth;//月
    private String mDay;//日
    /**
     * Filled from the detail activity's result; passToBankHandle uses parameters of the same
     * names, which shadow these fields.
     */
    private String mOrdTransTime;
    private String mOriReferenceNo;

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shhs_refund, container, false);
        // Binding must come before init, because init dereferences the bound views and would fail
        // on null fields.
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        initKeyboardPopup();
        initTimePickerPopup();
    }

    private void initKeyboardPopup() {
        keyboard.setInputType(KeyboardView.NUMBER);
        // The keyboard starts attached to the reference-number field inside llRefund.
        keyboard.showKeyboard(etReferenceNo, llRefund);
        keyboard.setOnConfirmListener(new KeyboardView.OnConfirmListener() {
            @Override
            public void onConfirm() {
                // Continues only when checkNull returns true for the trimmed reference number; the
                // message reads that the reference number cannot be empty.
                if (CheckUtil.checkNull(etReferenceNo.getTrimText(), "参考号不能为空")) {
                    // The date is sent without a separator, so 5 March becomes "0305"; request
                    // code 1000 is matched in onActivityResult.
                    SHHSPaymentRefundDetailActivity.toActivityForResult(getActivity(),
                            etReferenceNo.getTrimText(), mMonth + mDay, 1000);
                }
            }
        });
    }

    private void initTimePickerPopup() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, hence the +1; values under 10 get a leading zero, so
        // January gives "01" and November gives "11".
        if (calendar.get(Calendar.MONTH) + 1 < 10) {
            mMonth = "0" + (calendar.get(Calendar.MONTH) + 1);
        } else {
            mMonth = "" + (calendar.get(Calendar.MONTH) + 1);
        }
        // DAY_OF_MONTH is already one-based, so only padding is needed: 7 becomes "07".
        if (calendar.get(Calendar.DAY_OF_MONTH) < 10) {
            mDay = "0" + calendar.get(Calendar.DAY_OF_MONTH);
        } else {
            mDay = "" + calendar.get(Calendar.DAY_OF_MONTH);
        }
        // The label separates month and day with " - ", for example "03 - 05", unlike the value
        // sent.
        tvTime.setText(mMonth + " - " + mDay);
        rlTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is created on the first tap and reused afterwards; onDestroyView
                // releases it.
                if (tpp == null) {
                    tpp = new TimePickerPopup(getActivity());
                }
                tpp.showPopupWindow(v);
                // The selection updates the shared month and day and the label together, so the
                // next confirm sends the picked date.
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
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code or result code, including a cancelled lookup, is ignored.
        if (requestCode == 1000 && resultCode == 1001) {
            mOriReferenceNo = data.getStringExtra("ori_reference_no");
            mOrdTransTime = data.getStringExtra("ord_trans_time");
            String mAmount = data.getStringExtra("amount");
            passToBankHandle(mOriReferenceNo, mOrdTransTime, mAmount);
        }
    }

    private void passToBankHandle(final String mOriReferenceNo, final String mOrdTransTime, String mAmount) {
        // A refund is sent only when the login reports the SHHS channel.
        if (LoginManager.getInstance().isSHHS_channel()) {
            BankCardPresenter.refund(getActivity(), mOriReferenceNo, mOrdTransTime, mAmount,
                    new BankCardPresenter.OnRefundOrderListener() {
                        @Override public void onRefundOrder(final SHHSResult result, final CompleteOrderModel response) {
                            // Printing waits until the signature dialog is dismissed; the dialog's
                            // text comes from the response.
                            new ElectronicSignDialog(getActivity(), Config.getInstance().getUserSignText(response), new
                                    DialogInterface.OnDismissListener() {
                                        @Override public void onDismiss(DialogInterface dialogInterface) {
                                            // Receipts prepared by the server win whenever the
                                            // shop print JSON is present; the customer JSON is
                                            // passed along without its own check.
                                            if (response != null && response.getData() != null && response.getData()
                                                    .getShop_print_json() != null) {
                                                new PrintUtil(getActivity()).printBankCardReceipts(response.getData()
                                                        .getShop_print_json(), response.getData()
                                                        .getCustomer_print_json());
                                            } else {
                                                // Otherwise both copies are built locally from the
                                                // terminal result and the original reference number
                                                // and time; true and false pick the copy for the
                                                // first and second receipt slots.
                                                new PrintUtil(getActivity()).printBankCardReceipts(UmsReceiptUtil
                                                                .getRefundReceipt(getActivity(), result, true,
                                                                        mOriReferenceNo, mOrdTransTime),
                                                        UmsReceiptUtil.getRefundReceipt(getActivity(), result,
                                                                false, mOriReferenceNo, mOrdTransTime));
                                            }
                                        }
                                    });
                        }

                        @Override public void onFailure(String message) {
                            // A failed refund shows the message in an authorisation-failure
                            // dialog.
                            CustomDialog.alertAuthFail(getActivity(), message, false);
                        }
                    });
        } else if (LoginManager.getInstance().isSTARPOS_channel()) {

        }
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        if (tpp != null) {
            // The popup is destroyed, dismissed and dropped, so a recreated view builds a new one.
            tpp.onDestroy();
            tpp.dismiss();
            tpp = null;
        }
    }
}
