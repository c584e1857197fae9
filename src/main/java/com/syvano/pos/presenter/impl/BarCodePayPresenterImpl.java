/*
 * Sends barcode pay, status-query, reversal, remaining-amount and refund requests through HttpUtil
 * and passes their results to an IBarCodePayView. Pay and query responses both go through
 * update(), which reports success, starts a polling round for pending codes, or reports failure
 * with a dialog. poll() counts down ten seconds in a PayPollDialog and then calls
 * requestBarCodeQuery, whose response re-enters update(). That loop runs until a final code
 * arrives or six rounds have passed. The round counter and the lazily created dialog are shared
 * across one payment's rounds, and setKeyboardView restores the paying screen whenever a payment
 * ends.
 */
package com.syvano.pos.presenter.impl;

import android.app.Activity;
import android.os.CountDownTimer;

import com.syvano.pos.activity.BarCodePayActivity;
import com.syvano.pos.activity.WebViewActivity;
import com.syvano.pos.cachemanager.LoginManager;
import com.syvano.pos.dialog.CustomDialog;
import com.syvano.pos.dialog.PayPollDialog;
import com.syvano.pos.fragment.BarCodePayCollectionFragment;
import com.syvano.pos.http.HttpUtil;
import com.syvano.pos.http.RequestCallBack;
import com.syvano.pos.http.RequestModel;
import com.syvano.pos.model.BarCodeReversePayModel;
import com.syvano.pos.model.PayRefundModel;
import com.syvano.pos.model.base.BarCodeRemainModel;
import com.syvano.pos.model.base.BarcodePayModel;
import com.syvano.pos.presenter.IBarCodePayPresenter;
import com.syvano.pos.presenter.iview.IBarCodePayView;
import com.syvano.pos.utils.FragmentUtil;
import com.syvano.pos.utils.ToastUtil;
import com.syvano.pos.volleyimageco.config.UrlConfig;

/**
 * 功能：条码支付Presenter实现类
 */
public class BarCodePayPresenterImpl implements IBarCodePayPresenter {

    /**
     * Can be null; every callback checks it before use, so a missing view only loses
     * notifications.
     */
    private IBarCodePayView mIBarCodePayView;

    /**
     * Hosts the poll dialog and any web pages launched from here, and setKeyboardView only acts
     * when this is a BarCodePayActivity.
     */
    private Activity mActivity;
    /**
     * Created on the first poll round and then reused, so later rounds show and dismiss the same
     * dialog.
     */
    private PayPollDialog myDialog;
    /**
     * Counts query rounds started by poll(). Each new payment resets it, so the six-round limit
     * covers one payment.
     */
    private int number = 0;

    public BarCodePayPresenterImpl(Activity _Activity, IBarCodePayView barCodePayView) {
        this.mActivity = _Activity;
        this.mIBarCodePayView = barCodePayView;
    }

    /**
     * 功能：请求条码支付
     */
    @Override
    public void requestBarCodePay(String barcode_info, String order_amt, String trans_type) {
        // Starts each new payment at round zero so that it gets its full six polling rounds.
        number = 0;
        RequestModel req = new RequestModel();
        req.putAction("BarCodePay");
        req.putParam("barcode_info", barcode_info);
        req.putParam("order_amt", order_amt);
        req.putParam("trans_type", trans_type);

        HttpUtil.getInstance().post(req, new RequestCallBack<BarcodePayModel>() {
            @Override
            public void onSuccess(BarcodePayModel response) {
                // A pay response can already be final or still pending; update() decides which,
                // and a pending one starts polling.
                update(response);
            }

            @Override
            public void onFailure(Exception e) {
                // A transport failure ends the payment, so the keyboard is restored before the
                // view hears about it.
                if (mIBarCodePayView != null) {
                    setKeyboardView();
                    mIBarCodePayView.requestBarCodePayFailure(e.getMessage());
                    mIBarCodePayView.requestFailure("支付失败");
                }
            }
        });
    }

    /**
     * 功能：请求条码支付状态查询
     */
    @Override
    public void requestBarCodeQuery(String orgPosSeq) {
        RequestModel req = new RequestModel();
        req.putAction("BarCodeQuery");
        req.putParam("org_pos_seq", orgPosSeq);

        HttpUtil.getInstance().post(req, new RequestCallBack<BarcodePayModel>() {
            @Override
            public void onSuccess(BarcodePayModel response) {
                // Query responses take the same path as pay responses, so a still-pending result
                // schedules the next round and a final one ends the loop. A direct call here does
                // not reset number, so it continues the current count.
                update(response);
            }

            @Override
            public void onFailure(Exception e) {
                if (mIBarCodePayView != null) {
                    setKeyboardView();
                    mIBarCodePayView.requestBarCodePayFailure(e.getMessage());
                    mIBarCodePayView.requestFailure("支付失败");
                }
            }
        });
    }

    @Override
    public void requestBarCodeReversePay(String org_pos_seq,String passkey) {
        RequestModel req = new RequestModel();
        req.putAction("BarCodeReversePay");
        req.putParam("org_pos_seq", org_pos_seq);
        req.putParam("passkey",passkey);

        HttpUtil.getInstance().post(req, new RequestCallBack<BarCodeReversePayModel>() {
            // Reversal, remaining-amount and refund results go straight to the view without
            // update() or setKeyboardView, so they never start polling.
            @Override
            public void onSuccess(BarCodeReversePayModel response) {
                if (mIBarCodePayView != null) {
                    mIBarCodePayView.requestBarCodeReversePaySuccess(response);
                }
            }

            @Override
            public void onFailure(Exception e) {
                if (mIBarCodePayView != null) {
                    mIBarCodePayView.requestFailure("撤销失败");
                }
            }
        });
    }

    @Override
    public void requestBarCodeRemain(String org_pos_seq) {
        RequestModel req = new RequestModel();
        req.putAction("BarCodeRemain");
        req.putParam("org_pos_seq", org_pos_seq);
        HttpUtil.getInstance().post(req, new RequestCallBack<BarCodeRemainModel>() {
            @Override
            public void onSuccess(BarCodeRemainModel response) {
                if (mIBarCodePayView != null) {
                    mIBarCodePayView.requestBarCodeRemainSuccess(response);
                }
            }

            @Override
            public void onFailure(Exception e) {
                if (mIBarCodePayView != null) {
                    mIBarCodePayView.requestFailure("暂无响应");
                }
            }
        });
    }

    @Override
    public void requestBarCodeRefund(String org_pos_seq, String remain_amt, String tx_amt, String passkey) {
        RequestModel req = new RequestModel();
        req.putParam("a", "BarCodeRefund");
        req.putParam("org_pos_seq", org_pos_seq);
        req.putParam("remain_amt", remain_amt);
        req.putParam("tx_amt", tx_amt);
        req.putParam("passkey", passkey);
        // The parameters are forwarded exactly as given; a failure only reports a fixed message to
        // the view.
        HttpUtil.getInstance().post(req, new RequestCallBack<PayRefundModel>() {
            @Override
            public void onSuccess(PayRefundModel response) {
                if (mIBarCodePayView != null) {
                    mIBarCodePayView.requestBarCodeRefundSuccess(response);
                }
            }

            @Override
            public void onFailure(Exception e) {
                if (mIBarCodePayView != null) {
                    mIBarCodePayView.requestFailure("退款失败");
                }
            }
        });
    }

    /**
     * Maps the server code to an outcome: "0" is success, "9998" and "4071" are pending, "4070"
     * gets special handling, and any other code is a failure whose alert closes the screen.
     */
    private void update(BarcodePayModel response) {

        if ("0".equals(response.getCode())) {
            setKeyboardView();
            if (mIBarCodePayView != null) {
                mIBarCodePayView.requestBarCodePaySuccess(response);
            }
        } else if ("9998".equals(response.getCode()) || "4071".equals(response.getCode())) {
            // Polling needs the pos_seq from the response data; without data nothing can be
            // queried, so the payment ends as unpaid.
            if (response.getData() != null) {
                poll(response.getData().getPos_seq());
            } else {
                setKeyboardView();
                ToastUtil.showToastShort("交易未支付,请在数据模块中查询！");
                if (mIBarCodePayView != null) {
                    mIBarCodePayView.requestBarCodePayFailure(response.getMsg());
                }
            }
        } else if ("4070".equals(response.getCode())) {
            setKeyboardView();
            if (mIBarCodePayView != null) {
                mIBarCodePayView.requestBarCodePayFailure(response.getMsg());
            }
            // For pay_type "502", the user is sent to a web page instead of an alert; managers and
            // other users get different URLs from UrlConfig.
            if (response.getData() != null && "502".equals(response.getData().getPay_type())) {
                if (LoginManager.getInstance().isManager()) {
                    WebViewActivity.toWebActivity(mActivity, UrlConfig.getInstance().getWap_salipay(), "");
                } else {
                    WebViewActivity.toWebActivity(mActivity, UrlConfig.getInstance().getWap_alipay(), "");
                }
                ToastUtil.showToast("支付宝支付为未绑定");
            } else {
                if (response.getData() != null) {
                    CustomDialog.alert(response.getMsg(), response.getData().getDetail_error_desc());
                } else {
                    CustomDialog.alert(response.getMsg());
                }
            }
        } else {
            // Unlike the 4070 case, dismissing this alert finishes the activity through the view.
            setKeyboardView();
            if (mIBarCodePayView != null) {
                mIBarCodePayView.requestBarCodePayFailure(response.getMsg());
            }
            if (response.getData() != null) {
                CustomDialog.alert(response.getMsg(), response.getData().getDetail_error_desc(), new CustomDialog.OnConfirmListener() {
                    @Override
                    public void onConfirmListener() {
                        if (mIBarCodePayView != null) {
                            mIBarCodePayView.finishActivity();
                        }
                    }
                });
            } else {
                CustomDialog.alert(response.getMsg(), new CustomDialog.OnConfirmListener() {
                    @Override
                    public void onConfirmListener() {
                        if (mIBarCodePayView != null) {
                            mIBarCodePayView.finishActivity();
                        }
                    }
                });
            }
        }
    }

    /**
     * Each call is one round. The timer runs 10,000 ms with 1,000 ms ticks, and each tick shows
     * whole seconds left. For example, round 2 at 7,400 ms shows 7 and 2 because of integer
     * division. When the timer ends, the dialog closes and a query is sent.
     */
    private void poll(final String orgPosSeq) {
        if (myDialog == null) {
            myDialog = new PayPollDialog(mActivity);
        }
        // number goes from 1 to 6 across six rounds. The seventh call, made after the sixth query
        // is still pending, falls to the else branch and ends the payment.
        if (number < 6) {
            number++;
            myDialog.show();
            new CountDownTimer(1000 * 10, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String titleText = "等待客户支付中！";
                    String contentText = String.format("%s秒后进行第%s次轮询，请稍等...", millisUntilFinished / 1000, number);
                    myDialog.setTitleAndContent(titleText, contentText);
                }

                @Override
                public void onFinish() {
                    myDialog.dismiss();
                    requestBarCodeQuery(orgPosSeq);
                }
            }.start();
        } else {
            // The round limit is reached: close the dialog, restore the keyboard and finish the
            // screen, leaving the transaction to be looked up elsewhere.
            myDialog.dismiss();
            setKeyboardView();
            ToastUtil.showToastShort("交易未支付,请在数据模块中查询！");
            if (mIBarCodePayView != null) {
                mIBarCodePayView.finishActivity();
            }
        }
    }

    /**
     * Called on every ending outcome but not before a polling round, so isPaying stays true while
     * polling. The confirm text is reset only when the current fragment is a
     * BarCodePayCollectionFragment.
     */
    private void setKeyboardView() {
        if (mActivity instanceof BarCodePayActivity) {
            ((BarCodePayActivity) mActivity).isPaying = false;
            if (FragmentUtil.getCurrentFragment() != null && FragmentUtil.getCurrentFragment() instanceof BarCodePayCollectionFragment) {
                BarCodePayCollectionFragment barCodePayCollectionFragment = (BarCodePayCollectionFragment) FragmentUtil.getCurrentFragment();
                barCodePayCollectionFragment.getKeyboardView().setConfirmText("确定");
            }
        }
    }

}
