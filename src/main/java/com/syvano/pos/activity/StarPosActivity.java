/*
 * Bridge activity with no layout that prepares calls to the XYF card-payment app and handles the
 * results it sends back. The static starters launch it with from = 1 and a pay type. onResume
 * sends those intents to handleForSelf; any intent without that marker is treated as an XYF
 * result. Payment first fetches an order number from the backend, and cancel first checks the
 * order's status, before the XYF app is launched. Settle and goods return launch it directly. A
 * returned result is decrypted and, when successful, reported to the backend. Failed reports are
 * saved as TableStarPosUploadBean rows. Every path ends in finish.
 */
package com.syvano.pos.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.sellalix.xyfcashiersdk.utils.XYFDESCryptUtils;

import com.syvano.pos.dao.TableStarPosUploadBeanDao;
import com.syvano.pos.database.table.TableStarPosUploadBean;
import com.syvano.pos.http.HttpUtil;
import com.syvano.pos.http.RequestCallBack;
import com.syvano.pos.http.RequestModelFactory;
import com.syvano.pos.model.CancelPayModel;
import com.syvano.pos.model.NewOrderModel;
import com.syvano.pos.model.OrderFinishModel;
import com.syvano.pos.model.QueryStarPosOrderModel;
import com.syvano.pos.thirdpayment.starpos.JsonValBean;
import com.syvano.pos.thirdpayment.starpos.XyfManager;
import com.syvano.pos.thirdpayment.starpos.XyfRespData;
import com.syvano.pos.utils.GsonUtil;
import com.syvano.pos.utils.LogUtils;
import com.syvano.pos.utils.NumberUtil;
import com.syvano.pos.utils.ToastUtil;

/**
 * 中间类用于存入信息好,跳星POS activity接受返回信息
 */

public class StarPosActivity extends BaseActivity {

    public static final String NAME_amount = "amount";
    public static final String NAME_payType = "paytype";

    /**
     * Only intents built by the starters below carry this extra. A returning XYF intent lacks it,
     * so getIntExtra yields 0.
     */
    private static final String NAME_from = "from";
    /**
     * This is an Integer, so comparisons such as from == VALUE_from_self unbox it and compare
     * values, not references.
     */
    private static final Integer VALUE_from_self = 1;

    private static final String NAME_reference_no = "reference_no";

    private Intent mHandledIntent;// 已处理过的intent，避免onResume重复处理
    private String mAmount = "0";
    private String mAmountFen;// 以分为单位的金额
    private String mOrderNo = "";// 新建星POS订单会返回
    private String mReference_no = "";//退款用，必须 不可缺少
    private String payMode = "1";//退款用
    /**
     * Static so the pay type chosen before launching XYF outlives this instance, which finishes
     * right after the launch. The return path reads it to tell settle from goods return.
     */
    private static int payType;//订单类型
    private static final Integer VALUE_payType_pospay = 0;//订单类型
    private static final Integer VALUE_payType_cacelpay = 1;
    private static final Integer VALUE_payType_settle = 2;
    private static final Integer VALUE_payType_goodsReturn = 3;


    /**
     * All starters use startActivity rather than startActivityForResult. The XYF result comes back
     * as a new intent to this activity, not through onActivityResult.
     */
    public static void startActivityForPosPay(Activity act, String amount) {
        Intent intent = new Intent(act, StarPosActivity.class);
        intent.putExtra(StarPosActivity.NAME_amount, amount);
        intent.putExtra(StarPosActivity.NAME_payType, StarPosActivity.VALUE_payType_pospay);
        intent.putExtra(NAME_from, VALUE_from_self);
        act.startActivity(intent);
    }


    public static void startActivityForCancelPay(Activity act, String reference_no) {
        Intent intent = new Intent(act, StarPosActivity.class);
        intent.putExtra(NAME_reference_no, reference_no);
        intent.putExtra(StarPosActivity.NAME_payType, StarPosActivity.VALUE_payType_cacelpay);
        intent.putExtra(NAME_from, VALUE_from_self);
        act.startActivity(intent);
    }

    public static void startActivityForSettle(Activity act) {
        Intent intent = new Intent(act, StarPosActivity.class);
        intent.putExtra(StarPosActivity.NAME_payType, StarPosActivity.VALUE_payType_settle);
        intent.putExtra(NAME_from, VALUE_from_self);
        act.startActivity(intent);
    }

    /**
     * 星POS退货功能
     *
     * @param act
     */
    public static void startActivityForGoodsReturn(Activity act) {
        Intent intent = new Intent(act, StarPosActivity.class);
        intent.putExtra(StarPosActivity.NAME_payType, StarPosActivity.VALUE_payType_goodsReturn);
        intent.putExtra(NAME_from, VALUE_from_self);
        act.startActivity(intent);
    }


    /**
     * No content view is set. All the work happens in onResume, once per intent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Back is ignored so the user cannot leave while a request or hand-off is in progress.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        Intent intent = getIntent();
        if(intent != null) {
            // getIntent returns the same object on every resume, so this reference check stops a
            // second resume of one instance from repeating a request or launch.
            if(intent == mHandledIntent) {
                return;
            }
            mHandledIntent = intent;
            int from = intent.getIntExtra(NAME_from, 0);
            if(from == VALUE_from_self) {// 准备跳转到星POS
                handleForSelf(intent);
            } else {// 从星POS返回，跳转到主页面
                handleForStarPosBack(intent);
            }
        } else {
            finish();
        }
    }


    private void handleForSelf(Intent intent) {
        // A missing extra defaults to 0, which equals VALUE_payType_pospay, so such an intent is
        // treated as a payment.
        payType = intent.getIntExtra(NAME_payType, 0);
        if(payType == VALUE_payType_pospay) {
            mAmount = intent.getStringExtra(NAME_amount);
            mAmountFen = NumberUtil.setDoubleToLong(mAmount) + "";
            requestOrderNo();
        } else if(payType == VALUE_payType_cacelpay) {
            // The reference number is not passed to XYF directly. requestQueryOrder hands it to
            // XyfManager only if the order turns out to be paid.
            mReference_no = intent.getStringExtra(NAME_reference_no);
            requestQueryOrder(mReference_no);
        } else if(payType == VALUE_payType_settle) {
            // Settle and goods return need no backend call first. Their outcome arrives later as a
            // returning intent, handled by handleForStarPosBack.
            XyfManager.getInstance().startXyfSettleBill(this);
            finish();//结算不需要返回值，直接退出
        } else if(payType == VALUE_payType_goodsReturn) {
            XyfManager.getInstance().startXyfGoodsReturn(this, 1);
            finish();
        } else
            finish();
    }

    private void handleForStarPosBack(Intent intent) {
        XyfRespData dto = XyfManager.getInstance().resolveBackIntent(intent);

        // A null or empty payload goes straight to the empty-result toast and finish, without
        // decrypting.
        if(dto.getJsonstr() != null && !dto.getJsonstr().equals("")) {
            try {
                // The payload is DES-decrypted with the code returned alongside it. A decrypt or
                // JSON failure lands in the catch below, which shows the parse-error toast.
                String returnJsonVal = XYFDESCryptUtils.decrypt(dto.getJsonstr(), dto.getCode());
                LogUtils.d(StarPosActivity.class.getSimpleName(), "dec returnJsonVal=" + returnJsonVal);
                JsonValBean retmode = GsonUtil.GsonToBean(returnJsonVal, JsonValBean.class);
                if(retmode != null) {
                    ToastUtil.showToast(retmode.getRspMsg());
                    // Only "000000" counts as success. A null RspCod or TradeType throws a
                    // NullPointerException here, which the catch turns into the parse-error toast.
                    if(retmode.getRspCod().equals("000000")) {
                        if(dto.getTradeType().equals("POSPAY")) {
                            // 支付订单
                            requestFinishOrder(retmode.getPRDORDNO(), returnJsonVal, dto.getCode(), dto.getTradeType());
                        } else if(dto.getTradeType().equals("CANCELPAY")) {
                            // 撤销订单
                            requestCancelOrder(XyfManager.getInstance().getCurrentCancelRefNo(), returnJsonVal, dto.getCode(), dto.getTradeType());
                        } else {// 结算或退货
                            // Trade types other than POSPAY and CANCELPAY are told apart by the
                            // static payType set when XYF was launched.
                            if(payType == VALUE_payType_settle) {
                                ToastUtil.showToast("银行卡结算成功");
                            } else if(payType == VALUE_payType_goodsReturn) {
                                // requestGoodsReturn is asynchronous. The finish below does not
                                // wait for it, and the callback saves a retry row on its own if
                                // the report fails.
                                requestGoodsReturn(returnJsonVal);
                            }
                            finish();
                        }
                    } else {
                        finish();
                    }
                } else {
                    ToastUtil.showToast("银行卡支付结果解析异常，请重试");
                    finish();
                }
            } catch(Exception e) {
                e.printStackTrace();
                ToastUtil.showToast("银行卡支付结果解析异常，请重试");
                finish();
            }
        } else {
            ToastUtil.showToast("银行卡支付返回空，请重试");
            finish();
        }
    }

    /**
     * 请求新订单号，成功后赋值并且请求pos支付
     */
    private void requestOrderNo() {

        // The backend creates the order for mAmount and returns its prdordno. That number goes to
        // XYF together with mAmountFen, and the PRDORDNO read from XYF's result is what
        // requestFinishOrder later reports.
        HttpUtil.getInstance().post(RequestModelFactory.buildStarPosNewOrderInfoModel(mAmount), new RequestCallBack<NewOrderModel>() {
            @Override
            public void onSuccess(NewOrderModel response) {
                if(response.isSuccess()) {
                    mOrderNo = response.getData().getPrdordno();
                    //进行pos支付
                    XyfManager.getInstance().startXyfPay(StarPosActivity.this, mAmountFen, mOrderNo);
                    // This instance ends once XYF is launched. The payment result arrives in a new
                    // intent, which the return path handles.
                    finish();// 第二步关闭此页面
                } else {
                    ToastUtil.showToast("操作失败：" + response.getMsg() + "请重试");
                    finish();
                }
            }

            @Override
            public void onFailure(Exception e) {
                super.onFailure(e);
                ToastUtil.showToast("操作失败" + e.getMessage());
                finish();
            }
        });
    }

    /**
     * 请求pos退货
     */
    private void requestGoodsReturn(final String jsonstr) {
        // Reports XYF's decrypted goods-return result to the backend.
        HttpUtil.getInstance().post(RequestModelFactory.buildStarPosGoodsReturnModel(jsonstr), new RequestCallBack<CancelPayModel>() {
            @Override
            public void onSuccess(CancelPayModel response) {
                if(response.isSuccess()) {
                    finish();
                } else {
                    //保存数据库，下次重新请求,
                    TableStarPosUploadBean starPosUploadBean = new TableStarPosUploadBean();
                    starPosUploadBean.setReference_no("");
                    starPosUploadBean.setJsonstr(jsonstr);
                    starPosUploadBean.setCode("");//退款用Code
                    starPosUploadBean.setTradeType("goodsReturn");//交易类型
                    TableStarPosUploadBeanDao.save(starPosUploadBean);
                    finish();
                }
            }

            @Override
            public void onFailure(Exception e) {
                super.onFailure(e);
                //保存数据库，下次重试,
                TableStarPosUploadBean starPosUploadBean = new TableStarPosUploadBean();
                starPosUploadBean.setReference_no("");
                starPosUploadBean.setJsonstr(jsonstr);
                starPosUploadBean.setCode("");//退款用Code
                starPosUploadBean.setTradeType("goodsReturn");//交易类型
                TableStarPosUploadBeanDao.save(starPosUploadBean);
                finish();
            }
        });
    }

    /**
     * 请求星pos取消订单
     */
    private void requestCancelOrder(final String mReference_no, final String jsonstr, final String code, final String tradeType) {
        // The reference number comes from XyfManager's getCurrentCancelRefNo, which
        // requestQueryOrder stored before launching the cancel. The instance handling the return
        // never received it in its intent. The parameter hides the field of the same name, and the
        // callbacks use the parameter.
        HttpUtil.getInstance().post(RequestModelFactory.buildStarPosCancelModel(mReference_no, jsonstr, code, tradeType), new RequestCallBack<CancelPayModel>() {
            @Override
            public void onSuccess(CancelPayModel response) {
                if(response.isSuccess()) {
                    finish();
                } else {
                    //保存数据库，下次重新请求,
                    TableStarPosUploadBean starPosUploadBean = new TableStarPosUploadBean();
                    // The retry row keeps everything needed to resend the same cancel notice: the
                    // reference number, the encrypted result's plain text, its code and the trade
                    // type.
                    starPosUploadBean.setReference_no(mReference_no);
                    starPosUploadBean.setJsonstr(jsonstr);
                    starPosUploadBean.setCode(code);//退款用Code
                    starPosUploadBean.setTradeType(tradeType);//撤销还是支付
                    TableStarPosUploadBeanDao.save(starPosUploadBean);
                    finish();
                }
            }

            @Override
            public void onFailure(Exception e) {
                super.onFailure(e);
                //保存数据库，下次重试,
                TableStarPosUploadBean starPosUploadBean = new TableStarPosUploadBean();
                starPosUploadBean.setReference_no(mReference_no);
                starPosUploadBean.setJsonstr(jsonstr);
                starPosUploadBean.setCode(code);//退款用Code
                starPosUploadBean.setTradeType(tradeType);//撤销还是支付
                TableStarPosUploadBeanDao.save(starPosUploadBean);
                finish();
            }
        });
    }

    /**
     * 查询订单状态，已支付则跳转星pos撤销
     */
    private void requestQueryOrder(final String mReference_no) {
        HttpUtil.getInstance().post(RequestModelFactory.buildStarPosQueryOrderModel(mReference_no), new RequestCallBack<QueryStarPosOrderModel>() {
            @Override
            public void onSuccess(QueryStarPosOrderModel response) {
                if(response.isSuccess()) {
                    String trans_status = response.getData().getTrans_status();
                    // The order's status decides whether XYF is launched at all. Only status "1"
                    // leads to a cancel. The other known statuses just show a toast, and unknown
                    // values do nothing.
                    switch(trans_status) {
                        case "0":
                            ToastUtil.showToast("订单查询失败");
                            break;
                        case "1":
                            // This must precede startXyfCancelPay, because the return path reads
                            // it back from the XyfManager singleton after this instance has
                            // finished.
                            XyfManager.getInstance().setCurrentCancelRefNo(mReference_no);
                            //跳转星pos撤销
                            XyfManager.getInstance().startXyfCancelPay(StarPosActivity.this, response, payMode);
                            break;
                        case "2":
                            ToastUtil.showToast("订单已撤销，无需重复撤销");
                            break;
                        case "3":
                            ToastUtil.showToast("订单未支付");
                            break;
                        default:
                            break;
                    }
                    // Finishes in every case, including right after launching the XYF cancel,
                    // whose result returns as a new intent.
                    finish();// 关闭此页面
                } else {
                    ToastUtil.showToast("操作失败：" + response.getMsg() + "请重试");
                    finish();
                }
            }

            @Override
            public void onFailure(Exception e) {
                super.onFailure(e);
                ToastUtil.showToast("操作失败" + e.getMessage());
                finish();
            }
        });
    }

    /**
     * 支付完成通知后台
     */
    private void requestFinishOrder(final String mOrderNo, final String jsonstr, final String code, final String tradeType) {
        // Tells the backend that XYF's payment for this order number succeeded, passing along the
        // decrypted result, its code and the trade type.
        HttpUtil.getInstance().post(RequestModelFactory.buildStarPosFinishModel(mOrderNo, jsonstr, code, tradeType), new RequestCallBack<OrderFinishModel>() {
            @Override
            public void onSuccess(OrderFinishModel response) {
                if(response.isSuccess()) {
                    finish();
                } else {
                    //保存数据库，下次重新请求POS
                    TableStarPosUploadBean starPosUploadBean = new TableStarPosUploadBean();
                    // Payment retry rows are keyed by prdordno, where cancel rows use
                    // reference_no. Whatever reads these rows back must tell the two apart by
                    // tradeType.
                    starPosUploadBean.setPrdordno(mOrderNo);
                    starPosUploadBean.setJsonstr(jsonstr);
                    starPosUploadBean.setCode(code);//退款用Code
                    starPosUploadBean.setTradeType(tradeType);//撤销还是支付
                    TableStarPosUploadBeanDao.save(starPosUploadBean);
                    finish();
                }
            }

            @Override
            public void onFailure(Exception e) {
                super.onFailure(e);
                //保存数据库，下次重试
                TableStarPosUploadBean starPosUploadBean = new TableStarPosUploadBean();
                starPosUploadBean.setPrdordno(mOrderNo);
                starPosUploadBean.setJsonstr(jsonstr);
                starPosUploadBean.setCode(code);//退款用Code
                starPosUploadBean.setTradeType(tradeType);//撤销还是支付
                TableStarPosUploadBeanDao.save(starPosUploadBean);
                finish();
            }
        });
    }

}
