/*
 * Collects a discounted card payment in two steps that share state across an activity round trip.
 * On keyboard confirm it checks the total against the excluded amount, reads the bank card on the
 * SHHS channel, and asks the server to create an order. The order sequence and transaction amount
 * from the response are stored, and a confirmation activity is launched with request code 900. A
 * 901 result completes the payment with the stored values and prints receipts after signing; any
 * other result passes only the sequence on.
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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvano.pos.R;
import com.syvano.pos.activity.SHHSPaymentActivity;
import com.syvano.pos.activity.SHHSPaymentFavorableActivity;
import com.syvano.pos.cachemanager.LoginManager;
import com.syvano.pos.constant.Config;
import com.syvano.pos.customview.ClearEditText;
import com.syvano.pos.customview.KeyboardView;
import com.syvano.pos.dialog.CustomDialog;
import com.syvano.pos.dialog.ElectronicSignDialog;
import com.syvano.pos.http.HttpUtil;
import com.syvano.pos.http.RequestCallBack;
import com.syvano.pos.http.RequestModel;
import com.syvano.pos.http.RequestModelFactory;
import com.syvano.pos.model.base.CompleteOrderModel;
import com.syvano.pos.model.base.CreateOrderModel;
import com.syvano.pos.presenter.impl.BankCardPresenter;
import com.syvano.pos.shhs.BankCardInfo;
import com.syvano.pos.shhs.SHHSResult;
import com.syvano.pos.utils.CheckUtil;
import com.syvano.pos.utils.PrintUtil;
import com.syvano.pos.utils.ToastUtil;
import com.syvano.pos.utils.UmsReceiptUtil;

/**
 * 优惠收款
 */
public class SHHSFavorableCollectionFragment extends BaseFragment {
    /**
     * Order sequence from the create-order response; onActivityResult reads it on both the 901
     * path and the other-result path.
     */
    private String mPos_seq;
    /**
     * Transaction amount taken from the create-order response rather than from the typed total; it
     * is what the 901 path passes on for completion.
     */
    private String mAmount;
    /**
     * Card read before the order was created; its number went into the order request, and the
     * whole object is reused on completion.
     */
    private BankCardInfo.CardInfo mCardInfo;

    @Bind(R.id.tvNonDiscount)
    TextView tvNonDiscount;

    @Bind(R.id.etAllNum)
    ClearEditText etAllNum;

    @Bind(R.id.etOtherNum)
    ClearEditText etOtherNum;

    @Bind(R.id.llCollection)
    LinearLayout llCollection;

    @Bind(R.id.keyboard)
    KeyboardView keyboard;


    public SHHSFavorableCollectionFragment() {}

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shhs_favorable_collection, container, false);
        ButterKnife.bind(this, view);

        // Unlike the plain collection fragment, listeners here are attached once per created view,
        // not on every resume.
        init();
        return view;
    }

    private void init(){
        initKeyboardPopup();
        initEvent();
    }

    private void initKeyboardPopup() {
        keyboard.setInputType(KeyboardView.NUMBER_DECIMAL);
        keyboard.showKeyboard(etAllNum, llCollection);
        keyboard.setOnConfirmListener(new KeyboardView.OnConfirmListener() {
            @Override
            public void onConfirm() {
                if (CheckUtil.checkMoney(etAllNum.getTrimText())) {
                    // Both values start at zero, so a failed parse leaves that value at 0. For
                    // example, with a total of 100 and an empty excluded field, parseDouble
                    // throws, other stays 0, and 100 >= 0 lets the payment continue.
                    Double all = 0d, other = 0d;
                    try {
                        all = Double.parseDouble(etAllNum.getTrimText());
                        other = Double.parseDouble(etOtherNum.getTrimText());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Equal amounts are allowed; a total of 50 with 80 excluded stops here with
                    // the toast.
                    if (all >= other) {
                        // 读取银行卡信息
                        if (LoginManager.getInstance().isSHHS_channel()){
                            new BankCardInfo(getActivity(), new BankCardInfo.OnCardInfoListener() {
                                @Override
                                public void onCardInfo(BankCardInfo.CardInfo cardInfo) {
                                    // Kept in a field because onActivityResult needs it after the
                                    // confirmation activity returns.
                                    mCardInfo = cardInfo;
                                    // 请求服务端创建订单
                                    requestCreateOrder(mCardInfo.getCardNo());
                                }
                            });
                        }else if (LoginManager.getInstance().isSTARPOS_channel()){
                        }

                    } else {
                        ToastUtil.showToast("不参与优惠金额不能大于本次消费总金额！");
                    }
                }
            }
        });
    }

    private void initEvent() {
        // Casts the host to SHHSPaymentActivity, so the click throws if the fragment sits in
        // another activity. The click selects index 1 on that activity's mBmp.
        tvNonDiscount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SHHSPaymentActivity) getActivity()).mBmp.setSelectIndex(1);
            }
        });

        etAllNum.setOnTouchEventListener(new ClearEditText.OnTouchEventListener() {
            @Override
            public void onTouch() {
                keyboard.showKeyboard(etAllNum, llCollection);
            }
        });

        etOtherNum.setOnTouchEventListener(new ClearEditText.OnTouchEventListener() {
            @Override
            public void onTouch() {
                keyboard.showKeyboard(etOtherNum, llCollection);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 900 is the request code passed when launching the confirmation activity in
        // requestCreateOrder, and 901 is the result code that goes on to completion.
        if (requestCode == 900) {
            if (resultCode == 901){
                if (LoginManager.getInstance().isSHHS_channel()){
                    // Depends on mPos_seq, mAmount and mCardInfo having been set by the earlier
                    // card read and order creation; without those steps they are still null here.
                    BankCardPresenter.favorableCollection(getActivity(), mPos_seq, mAmount, mCardInfo, new BankCardPresenter.OnCompleteOrderListener() {
                        @Override
                        public void onCompleteOrder(final SHHSResult result, final CompleteOrderModel response) {
                            new ElectronicSignDialog(getActivity(), Config.getInstance().getUserSignText(response), new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialogInterface) {
                                    // Same choice as in the plain collection: server JSON when the
                                    // shop copy exists, otherwise both copies built from the
                                    // payment result.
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
                }
            }else {
                // Any result other than 901, whatever the channel, calls the two-argument overload
                // with only the stored sequence.
                BankCardPresenter.favorableCollection(getActivity(), mPos_seq);
            }
        }
    }

    /**
     * 创建订单（附带优惠）
     */
    private void requestCreateOrder(String cardNo){
        RequestModel req = RequestModelFactory.buildCreateOrderModel(etAllNum.getTrimText(), etOtherNum.getTrimText(), cardNo);
        HttpUtil.getInstance().post(req, new RequestCallBack<CreateOrderModel>() {
            @Override
            public void onSuccess(CreateOrderModel response) {
                // The fields are set only on a successful response that has data. Otherwise the
                // server message is shown and the earlier values are left unchanged.
                if (response.isSuccess() && response.getData() != null){
                    mPos_seq = response.getData().getPos_seq();
                    mAmount = response.getData().getTransAmt();
                    // Passes the server's order, discount and transaction amounts to the
                    // confirmation activity, with 900 as the request code that onActivityResult
                    // checks.
                    SHHSPaymentFavorableActivity.toActivityForResult(getActivity(),response.getData().getOrderAmt(),
                            response.getData().getDiscountAmt(), response.getData().getTransAmt(),
                            900);
                }else {
                    CustomDialog.alert(response.getMsg());
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
