/*
 * Voids a bank-card payment. The SHHS channel uses a batch number and a trace number; the STARPOS
 * channel uses a reference number, which it hands to StarPosActivity. init runs on every resume:
 * it hides the other channel's views, places the keyboard and attaches the field touch handlers.
 * Confirming the keyboard dispatches by channel, and an unknown channel only gets a toast. An SHHS
 * void opens a signature dialog and prints receipts when it is dismissed.
 */
package com.syvano.pos.fragment;

import android.content.DialogInterface;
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
import com.syvano.pos.activity.StarPosActivity;
import com.syvano.pos.cachemanager.LoginManager;
import com.syvano.pos.constant.Config;
import com.syvano.pos.customview.ClearEditText;
import com.syvano.pos.customview.KeyboardView;
import com.syvano.pos.dialog.CustomDialog;
import com.syvano.pos.dialog.ElectronicSignDialog;
import com.syvano.pos.model.base.CompleteOrderModel;
import com.syvano.pos.presenter.impl.BankCardPresenter;
import com.syvano.pos.shhs.SHHSResult;
import com.syvano.pos.utils.CheckUtil;
import com.syvano.pos.utils.PrintUtil;
import com.syvano.pos.utils.ResourceUtil;
import com.syvano.pos.utils.ToastUtil;
import com.syvano.pos.utils.UmsReceiptUtil;

public class SHHSRevocationFragment extends BaseFragment {
    @Bind(R.id.etBatchNum) ClearEditText etBatchNum;
    @Bind(R.id.etTraceNo) ClearEditText etTraceNo;
    @Bind(R.id.llRevocation) LinearLayout llRevocation;
    @Bind(R.id.keyboard) KeyboardView keyboard;
    @Bind(R.id.etReferenceNo) ClearEditText etReferenceNo;
    /**
     * The guotong views stay visible only for STARPOS; the huashi views are hidden only for
     * STARPOS.
     */
    @Bind(R.id.view_guotong1) View view_guotong1;
    @Bind(R.id.view_huashi4) TextView viewHuashi4;
    @Bind(R.id.view_huashi3) RelativeLayout viewHuashi3;
    @Bind(R.id.view_huashi2) TextView viewHuashi2;
    @Bind(R.id.view_huashi1) RelativeLayout viewHuashi1;
    @Bind(R.id.view_guotong2) RelativeLayout viewGuotong2;

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shhs_revocation, container, false);
        // Only binding happens here; all channel-dependent setup is left to onResume.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        // init runs before super.onResume on every resume, so visibility, the keyboard and the
        // listeners are set again, for example after returning from StarPosActivity.
        init();
        super.onResume();
    }

    private void init() {
        if (LoginManager.getInstance().isSHHS_channel()) {
            view_guotong1.setVisibility(View.GONE);
            viewGuotong2.setVisibility(View.GONE);
        } else if (LoginManager.getInstance().isSTARPOS_channel()) {
            viewHuashi1.setVisibility(View.GONE);
            viewHuashi2.setVisibility(View.GONE);
            viewHuashi3.setVisibility(View.GONE);
            viewHuashi4.setVisibility(View.GONE);
        } else {
            view_guotong1.setVisibility(View.GONE);
            viewGuotong2.setVisibility(View.GONE);
        }


        initKeyboardPopup();
        initEvent();
    }

    private void initKeyboardPopup() {
        keyboard.setInputType(KeyboardView.NUMBER);
        // The field the keyboard first types into matches the channel's visible input.
        if (LoginManager.getInstance().isSTARPOS_channel()) {
            keyboard.showKeyboard(etReferenceNo, llRevocation);
        } else {
            keyboard.showKeyboard(etBatchNum, llRevocation);
        }

        keyboard.setOnConfirmListener(new KeyboardView.OnConfirmListener() {
            @Override
            public void onConfirm() {
                if (LoginManager.getInstance().isSHHS_channel()) {
                    // The && stops at an empty batch number, so only one message appears; the
                    // messages say the batch number and the voucher number cannot be empty.
                    if (CheckUtil.checkNull(etBatchNum.getTrimText(), "批次号不能为空") && CheckUtil.checkNull(etTraceNo.getTrimText(), "凭证号不能为空")) {
                        passToBankHandle(etBatchNum.getTrimText(), etTraceNo.getTrimText());
                    }
                } else if (LoginManager.getInstance().isSTARPOS_channel()) {
                    if (CheckUtil.checkNull(etReferenceNo.getTrimText(), "参考号不能为空")) {
                        passToStarPosHandle(etReferenceNo.getTrimText());
                        // The reference field is cleared after the activity starts, so the next
                        // void begins empty.
                        etReferenceNo.setText("");
                    }
                } else {
                    // The toast appends the current channel name to the channel-error text.
                    ToastUtil.showToast(ResourceUtil.getString(R.string.note_bank_channelerror) + LoginManager.getInstance().getBankChannel());
                }

            }
        });
    }

    private void passToBankHandle(final String batchNo, final String traceNo) {
        // Only the batch and trace numbers identify the payment to void.
        BankCardPresenter.revocation(getActivity(), batchNo, traceNo, new BankCardPresenter.OnCancelOrderListener() {
            @Override public void onCancelOrder(final SHHSResult result, final CompleteOrderModel response) {
                new ElectronicSignDialog(getActivity(), Config.getInstance().getUserSignText(response), new
                        DialogInterface.OnDismissListener() {
                            @Override public void onDismiss(DialogInterface dialogInterface) {
                                // Same precedence as the refund flow: server print JSON first,
                                // local receipts otherwise.
                                if (response != null && response.getData() != null && response.getData()
                                        .getShop_print_json() != null) {
                                    new PrintUtil(getActivity()).printBankCardReceipts(response.getData()
                                            .getShop_print_json(), response.getData()
                                            .getCustomer_print_json());
                                } else {
                                    // The batch and trace numbers are read from the fields at
                                    // dismissal time, not from the method's parameters.
                                    new PrintUtil(getActivity()).printBankCardReceipts(UmsReceiptUtil
                                                    .getVoidReceipt(getActivity(), result, true, etBatchNum
                                                                    .getTrimText(),
                                                            etTraceNo.getTrimText()),
                                            UmsReceiptUtil.getVoidReceipt(getActivity(), result, false,
                                                    etBatchNum.getTrimText(), etTraceNo.getTrimText()));
                                }
                            }
                        });
            }

            @Override public void onFailure(String message) {
                CustomDialog.alertAuthFail(getActivity(), message, false);
            }
        });
    }

    private void passToStarPosHandle(String refNo) {
        // The STARPOS void is delegated entirely to the activity, with the reference number as its
        // only input.
        StarPosActivity.startActivityForCancelPay(getActivity(), refNo);
    }

    private void initEvent() {
        // Touching a field moves the keyboard's input to that field; these handlers are attached
        // again on each resume.
        etBatchNum.setOnTouchEventListener(new ClearEditText.OnTouchEventListener() {
            @Override
            public void onTouch() {
                keyboard.showKeyboard(etBatchNum, llRevocation);
            }
        });
        etTraceNo.setOnTouchEventListener(new ClearEditText.OnTouchEventListener() {
            @Override
            public void onTouch() {
                keyboard.showKeyboard(etTraceNo, llRevocation);
            }
        });
        etReferenceNo.setOnTouchEventListener(new ClearEditText.OnTouchEventListener() {
            @Override
            public void onTouch() {
                keyboard.showKeyboard(etReferenceNo, llRevocation);
            }
        });
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Unlike the refund screen, there is no popup to release, so only the views are unbound.
        ButterKnife.unbind(this);
    }
}
