/*
 * Bank-card screen for the N900 terminal that switches between three modes picked from the
 * title-bar menu: collecting a payment, revoking a transaction and starting a refund. The selected
 * menu index is kept in tag, which decides the fields that initView shows and what the confirm key
 * of the on-screen keypad does. Collection and revocation hand off to an external payment app
 * through an implicit intent and come back in onActivityResult. That method either forwards the
 * read card to N900BankcardCollectionActivity or reports the revocation to the server as
 * CancelOrder. Refund forwards the reference number and the chosen month and day to
 * N900BankcardRefundDetailActivity.
 */
package com.syvano.pos.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvano.pos.R;
import com.syvano.pos.cachemanager.LoginManager;
import com.syvano.pos.constant.SHHSConfig;
import com.syvano.pos.customview.SimpleTitleBar;
import com.syvano.pos.dialog.CustomDialog;
import com.syvano.pos.http.HttpUtil;
import com.syvano.pos.http.RequestCallBack;
import com.syvano.pos.http.RequestModel;
import com.syvano.pos.model.base.BaseModel;
import com.syvano.pos.pop.BankcardMenuPopup;
import com.syvano.pos.customview.KeyboardView;
import com.syvano.pos.pop.InputConfirmPop;
import com.syvano.pos.pop.TimePickerPopup;
import com.syvano.pos.utils.ToastUtil;
import com.syvano.pos.utils.UiUtil;
import com.syvano.pos.utils.UsePermissionUtil;

import java.util.Calendar;

public class N900BankcardActivity extends BaseActivity{
    /**
     * Implicit intent action that the external payment app must handle;
     * N900BankcardCollectionActivity reuses it, so changing it affects both screens.
     */
    public static String Action = "android.intent.action.NEWLAND.PAYMENT";
    @Bind(R.id.title)
    SimpleTitleBar title;
    @Bind(R.id.batchNum)
    EditText batchNum;
    @Bind(R.id.tip4)
    LinearLayout tip4;

    @Bind(R.id.time)
    TextView time;
    @Bind(R.id.tip3)
    LinearLayout tip3;
    @Bind(R.id.tip)
    TextView tip;
    @Bind(R.id.yuan)
    TextView yuan;
    @Bind(R.id.num)
    EditText num;
    @Bind(R.id.tip2)
    TextView tip2;
    /**
     * Keypad inside kpPop; the touch listeners and initView switch which EditText it writes to,
     * and its confirm listener dispatches on tag.
     */
    private KeyboardView kp;
    private InputConfirmPop kpPop;
    private BankcardMenuPopup bmp;
    /**
     * Menu index set by bmp: 0 is collection, 1 revocation, 2 refund; any other value makes
     * confirm do nothing.
     */
    private int tag = 0;
    /**
     * Two-digit month and day, defaulted to today and replaced by the time picker; refundDetai
     * sends them joined, e.g. "03" and "07" become "0307".
     */
    private String month;
    private String day;
    private TimePickerPopup tpp;
    /**
     * Text of batchNum captured when a revocation starts and read back when the revocation result
     * arrives.
     */
    private String org_batch_no;

    public static void toActivity(Activity activity) {
        Intent intent = new Intent(activity, N900BankcardActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_n900_bankcard);
        ButterKnife.bind(this);
        init();
    }

    /**
     * The menu popup must exist before initKeyboardPopup, whose posted task calls
     * bmp.setSelectIndex. The server check runs only for managers who hold both the pay and the
     * bank permission.
     */
    private void init() {
        initTitle();
        initBankcardMenuPopup();
        initKeyboardPopup();
        initTimePickerPopup();
        if (UsePermissionUtil.getPayPermission(this) && UsePermissionUtil.getBankPermission(this) && LoginManager.getInstance().isManager()) {
            requestCheckDefaultEpos();//检测用户是否存在删除的或者不可用的收款码
        }
    }

    @Override
    public void initTitle() {
        // The arrow points down while the menu is closed; the click below turns it up, and the
        // dismiss listener on bmp turns it back.
        title.mTvCenter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.triangle_down, 0);
        title.mTvCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                title.mTvCenter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.triangle_top, 0);
                bmp.showPopupWindow(v);
            }
        });
    }

    private void initKeyboardPopup() {
        // InputConfirmPop supplies the single keypad view that serves both input fields.
        kpPop = new InputConfirmPop(this, num);
        kp = (KeyboardView) kpPop.getContentView().findViewById(R.id.keyboard);
        kpPop.setOutsideTouchable(true);
        // Both fields are cleared of the system keyboard so that entry goes only through the
        // custom keypad.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(batchNum.getWindowToken(), 0); //强制隐藏键盘
        imm.hideSoftInputFromWindow(num.getWindowToken(), 0); //强制隐藏键盘
        // Returning false lets the EditText still handle the touch itself, after the keypad has
        // been pointed at it.
        batchNum.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                kp.setEditText(batchNum);
                return false;
            }
        });
        num.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                kp.setEditText(num);
                return false;
            }
        });
        // Posted so the popup is shown once num is attached to its window; the confirm listener
        // and the initial menu selection are also set here, so they exist only after this task
        // runs.
        num.post(new Runnable() {
            @Override
            public void run() {
                kp.setEditText(num);
                kpPop.showPop();
                kp.setOnConfirmListener(new KeyboardView.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Dispatches on the current mode. Any exception, such as no app handling
                        // Action, shows a toast asking the user to install the payment app.
                        try {
                            switch (tag) {
                                case 0:
                                    getCardNum();
                                    break;
                                case 1:
                                    revocation();
                                    break;
                                case 2:
                                    refundDetai();
                                    break;
                            }
                        } catch (Exception e){
                            ToastUtil.showToast("刷卡支付功能需要调用上海华势APP，请先安装。");
                        }

                    }
                });
                // Marks the collection item as selected, matching the initial tag of 0.
                bmp.setSelectIndex(0);
            }
        });
    }

    private void initBankcardMenuPopup() {
        // The index is stored in tag before initView rebuilds the screen, so the next confirm uses
        // the new mode.
        bmp = new BankcardMenuPopup(this, BankcardMenuPopup.POSCHANNEL_HUASHI);
        bmp.setOnItemClickListener(new BankcardMenuPopup.OnItemClickListener() {
            @Override
            public void onItemClick(int index) {
                tag = index;
                initView(index);
            }
        });
        bmp.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                title.mTvCenter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.triangle_down, 0);
            }
        });
    }

    private void initTimePickerPopup() {
        // Calendar.MONTH counts from zero, hence the +1; both parts are zero-padded, e.g. March 7
        // gives "03" and "07", shown as "03 - 07".
        Calendar c = Calendar.getInstance();
        if (c.get(Calendar.MONTH) + 1 < 10) {
            month = "0" + (c.get(Calendar.MONTH) + 1);
        } else {
            month = "" + (c.get(Calendar.MONTH) + 1);
        }
        if (c.get(Calendar.DAY_OF_MONTH) < 10) {
            day = "0" + c.get(Calendar.DAY_OF_MONTH);
        } else {
            day = "" + c.get(Calendar.DAY_OF_MONTH);
        }
        time.setText(month + " - " + day);
        tip3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker is created on the first tap and reused; its listener is set again on
                // every open and overwrites month and day.
                if (tpp == null) {
                    tpp = new TimePickerPopup(N900BankcardActivity.this);
                }
                tpp.showPopupWindow(v);
                tpp.setOnSelectTimeListener(new TimePickerPopup.OnSelectTimeListener() {
                    @Override
                    public void onSelectTime(String month, String day) {
                        N900BankcardActivity.this.month = month;
                        N900BankcardActivity.this.day = day;
                        time.setText(month + " - " + day);
                    }
                });
            }
        });
    }

    /**
     * Mode 0 focuses num and shows the yuan unit; mode 1 focuses batchNum and shows tip2 and tip4;
     * mode 2 focuses num and shows the date row tip3, whose value refundDetai sends.
     */
    private void initView(int index) {
        switch (index) {
            case 0://收款
                initView("收款", "收款", "本次收款金额", num);
                yuan.setVisibility(View.VISIBLE);
                tip2.setVisibility(View.GONE);
                tip3.setVisibility(View.GONE);
                tip4.setVisibility(View.GONE);
                break;
            case 1://撤销
                initView("撤销", "确定", "请输入凭证号", batchNum);
                yuan.setVisibility(View.GONE);
                tip2.setVisibility(View.VISIBLE);
                tip3.setVisibility(View.GONE);
                tip4.setVisibility(View.VISIBLE);
                break;
            case 2://退款
                initView("退款", "确定", "请输入参考号", num);
                yuan.setVisibility(View.GONE);
                tip2.setVisibility(View.GONE);
                tip3.setVisibility(View.VISIBLE);
                tip4.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Both fields are cleared on every mode switch so input from one mode never carries over to
     * another; the given field then gets focus and keypad input.
     */
    private void initView(String titleBarText, String keyboradConfirmText, String tipText, EditText et) {
        num.getText().clear();
        batchNum.getText().clear();
        et.requestFocus();
        kp.setEditText(et);
        kp.setConfirmText(keyboradConfirmText);
        title.setTitle(titleBarText);
        tip.setText(tipText);
    }

    /**
     * Asks the external app for transType 200 with request code 200; the card data comes back in
     * onActivityResult.
     */
    private void getCardNum() {
        UiUtil.saveCrashInfo2File("newland200");
        Intent intent = new Intent(Action);
        intent.putExtra("transType", 200);
        startActivityForResult(intent, 200);
    }

    /**
     * Request code 7 routes the result to the CancelOrder branch. The text of num goes out as
     * oriTraceNo, and the text of batchNum is kept in org_batch_no for that report.
     */
    private void revocation() {
        org_batch_no = batchNum.getText().toString();
        UiUtil.saveCrashInfo2File("newland7");
        Intent intent = new Intent(Action);
        intent.putExtra("transType", SHHSConfig.TRANS_TYPE_REVOCATION);
        intent.putExtra("operatorNo", "01");
        intent.putExtra("oriTraceNo", num.getText().toString());
        startActivityForResult(intent, 7);
    }

    /**
     * Refund skips the external app here; it hands over the text of num and the month-day string,
     * then finishes this screen.
     */
    private void refundDetai() {
        Intent intent = new Intent(this, N900BankcardRefundDetailActivity.class);
        intent.putExtra("oriReferenceNo", num.getText().toString());
        intent.putExtra("ordTransTime", month + day);
        startActivity(intent);
        finish();
    }

    /**
     * resultCode is never checked, and a null data simply closes the screen. Request 200 continues
     * only when cardNo is present and not empty.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            if (requestCode == 200) { //获取银行卡号
                if (data.hasExtra("cardNo") && !TextUtils.isEmpty(data.getStringExtra("cardNo"))) {
                    Intent intent = new Intent(this, N900BankcardCollectionActivity.class);
                    intent.putExtra("cardNo", data.getStringExtra("cardNo"));
                    intent.putExtra("track2", data.getStringExtra("track2"));
                    intent.putExtra("track3", data.getStringExtra("track3"));
                    // The amount travels as the raw text of num; N900BankcardCollectionActivity
                    // reads these four keys through its own constants.
                    intent.putExtra("order_amt", num.getText().toString());
                    startActivity(intent);
                    finish();
                } else {
                    UiUtil.saveCrashInfo2File("获取银行卡号为空");
                    ToastUtil.showToast("获取银行卡号为空");
                }
            } else if (requestCode == 7) {
                // CancelOrder reads the current text of num again as org_trace_no, so the field
                // has to keep the value it had when the revocation started.
                RequestModel model = new RequestModel();
                model.putAction("CancelOrder");
                model.putParam("org_trace_no", num.getText().toString());
                model.putParam("org_batch_no", org_batch_no);
                // If responseCode is missing, equals throws on null and the catch leaves status
                // unset, while the three ids already put stay in the request. A responseCode of
                // "00" maps to status "1", anything else to "0".
                try {
                    model.putParam("trace_no", data.getStringExtra("traceNo"));
                    model.putParam("batch_no", data.getStringExtra("batchNum"));
                    model.putParam("reference_no", data.getStringExtra("referenceNo"));
                    if (data.getStringExtra("responseCode").equals("00")) {
                        model.putParam("status", "1");
                    } else {
                        model.putParam("status", "0");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // On success the server message is shown and the screen stays open; on failure the
                // screen closes.
                HttpUtil.getInstance().post(model, new RequestCallBack<BaseModel>() {
                    @Override
                    public void onSuccess(BaseModel response) {
                        CustomDialog.alert(response.getMsg());
                    }

                    @Override
                    public void onFailure(Exception e) {
                        finish();
                    }
                });
            }
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses whichever popups were created so none stays attached to the window of the
        // destroyed activity.
        if (kpPop != null) {
            kpPop.dismiss();
        }
        if (tpp != null) {
            tpp.dismiss();
        }
        if (bmp != null) {
            bmp.dismiss();
        }
        super.onDestroy();
    }

    /**
     * 检测用户是否存在删除的或者不可用的收款码
     */
    private void requestCheckDefaultEpos() {
        RequestModel req = new RequestModel();
        req.putAction("CheckDefaultEpos");
        HttpUtil.getInstance().post(req, new RequestCallBack<BaseModel>() {
            @Override
            public void onSuccess(BaseModel response) {
                // Any code other than "0" shows the server message and closes the screen once it
                // is confirmed; "0" leaves the screen as it is.
                if (!"0".equals(response.getCode())) {
                    CustomDialog.alert(response.getMsg(), new CustomDialog.OnConfirmListener() {
                        @Override
                        public void onConfirmListener() {
                            finish();
                        }
                    });
                }
            }
        });
    }
}
