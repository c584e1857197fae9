/*
 * Takes a plain card-payment amount from an on-screen numeric keyboard and hands it to the bank
 * channel of the logged-in account. Views are bound in onCreateView, and the keyboard and touch
 * listeners are attached again on every onResume. Confirming the keyboard validates the amount,
 * starts the payment and clears the field. For the SHHS channel a signature dialog follows the
 * recorded order, and receipts print when that dialog is dismissed. The STARPOS channel starts an
 * activity instead, and any other channel only shows a toast.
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

/**
 * 普通收款
 */
public class SHHSCollectionFragment extends BaseFragment {
    @Bind(R.id.etAllNum)
    ClearEditText etAllNum;

    @Bind(R.id.llCollection)
    LinearLayout llCollection;

    @Bind(R.id.keyboard)
    KeyboardView keyboard;

    public SHHSCollectionFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shhs_collection, container, false);
        // Fills the @Bind fields from the inflated view; init, run later in onResume, depends on
        // them being set.
        ButterKnife.bind(this, view);

        return view;
    }

    private void init() {
        initKeyboardPopup();
        initEvent();
    }

    @Override
    public void onResume() {
        // Because init runs on every resume, the listeners are reattached and the keyboard is
        // shown again each time the fragment returns to the foreground.
        init();
        super.onResume();
    }

    private void initKeyboardPopup() {
        keyboard.setInputType(KeyboardView.NUMBER_DECIMAL);
        keyboard.showKeyboard(etAllNum, llCollection);
        keyboard.setOnConfirmListener(new KeyboardView.OnConfirmListener() {
            @Override
            public void onConfirm() {
                // The text is used only when CheckUtil.checkMoney accepts it; otherwise nothing
                // happens and the field keeps its text.
                if (CheckUtil.checkMoney(etAllNum.getTrimText())) {
                    passToBankHandle(etAllNum.getTrimText());
                    // Cleared once the payment has been handed off, so the next sale starts from
                    // an empty field.
                    etAllNum.setText("");
                }
            }
        });
    }

    /**
     * 调用银行程序
     */
    private void passToBankHandle(String amount) {
        // Channels are tested in this order: SHHS first, then STARPOS. If neither flag is set, the
        // toast appends the raw channel value to the error text.
        if (LoginManager.getInstance().isSHHS_channel()){
            BankCardPresenter.collection(getActivity(), amount, new BankCardPresenter.OnRecordOrderListener() {
                @Override
                public void onRecordOrder(final SHHSResult result, final CompleteOrderModel response) {
                    new ElectronicSignDialog(getActivity(), Config.getInstance().getUserSignText(response), new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            // Server receipt JSON is used only when the shop copy is present, and
                            // only that copy is checked, so the customer JSON is passed as is.
                            // Otherwise both copies are built locally from the payment result and
                            // differ only in the boolean flag.
                            if (response != null && response.getData() != null && response.getData().getShop_print_json() != null){
                                // 打印客户、商戶联小票
                                new PrintUtil(getActivity()).printBankCardReceipts(response.getData().getShop_print_json(),
                                        response.getData().getCustomer_print_json());
                            }else {
                                // 打印客户、商戶联小票
                                new PrintUtil(getActivity()).printBankCardReceipts(UmsReceiptUtil.getSaleReceipt(getActivity(), result, true),
                                        UmsReceiptUtil.getSaleReceipt(getActivity(), result, false));
                            }
                        }
                    });
                }

                @Override
                public void onFailure(String message) {
                    CustomDialog.alertAuthFail(getActivity(), message, false);
                }
            });
        }else if (LoginManager.getInstance().isSTARPOS_channel()){
            StarPosActivity.startActivityForPosPay(getActivity(), amount);
        }else {
            ToastUtil.showToast(ResourceUtil.getString(R.string.note_bank_channelerror) + LoginManager.getInstance().getBankChannel());
        }
    }

    private void initEvent() {
        etAllNum.setOnTouchEventListener(new ClearEditText.OnTouchEventListener() {
            @Override
            public void onTouch() {
                keyboard.showKeyboard(etAllNum, llCollection);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields once the view is destroyed, so later callbacks that touch
        // them would see null.
        ButterKnife.unbind(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
