/*
 * Screen that sends card coupons from one batch to a phone number. A caller starts it through
 * toActivity or toActivityWithJudge with a batch id and user type. onCreate binds the views, reads
 * those extras, sets the title, attaches the numeric keyboard to the phone field and loads the
 * batch details (OperGoodsSendDetail) into the labels and image. The btn click posts SendGoods
 * with the trimmed phone number and count. After a successful send the user can confirm the result
 * dialog, which reloads the details so the counts refresh.
 */
package com.syvano.pos.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvano.pos.R;
import com.syvano.pos.customview.ClearEditText;
import com.syvano.pos.customview.KeyboardView;
import com.syvano.pos.customview.SimpleTitleBar;
import com.syvano.pos.dialog.CustomDialog;
import com.syvano.pos.http.HttpUtil;
import com.syvano.pos.http.RequestCallBack;
import com.syvano.pos.http.RequestModel;
import com.syvano.pos.model.base.OperGoodsSendDetailModel;
import com.syvano.pos.model.base.SendGoodsModel;
import com.syvano.pos.utils.UiUtil;
import com.syvano.pos.utils.UsePermissionUtil;
import com.syvano.pos.utils.ViewBinder;

/**
 * 发送卡券
 */

public class SendCardActivity extends BaseActivity implements View.OnTouchListener {
    /**
     * ID and USER_TYPE are the intent extra keys that both launch methods write and getIntentData
     * reads.
     */
    private final static String ID = "id";
    public final static String IS_ECI = "is_eci";
    private final static String USER_TYPE = "User_type";
    public final static String USER_TYPE_EPOS = "2";
    @Bind(R.id.title)
    SimpleTitleBar title;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.ivImg)
    ImageView ivImg;
    @Bind(R.id.tvPayMarkNum)
    TextView tvPayMarkNum;
    @Bind(R.id.tvPayTime)
    TextView tvPayTime;
    @Bind(R.id.tvSend)
    TextView tvSend;
    @Bind(R.id.tvPayNumber)
    TextView tvPayNumber;
    @Bind(R.id.etPhoneNo)
    ClearEditText etPhoneNo;
    @Bind(R.id.etSendNum)
    ClearEditText etSendNum;
    @Bind(R.id.keyboard)
    KeyboardView keyboard;
    @Bind(R.id.l_send)
    LinearLayout lSend;
    /**
     * Batch id from the intent, sent as batch_info_id in both requests; it stays null if the extra
     * was absent.
     */
    private String mId;
    private String mUser_type;

    public static void toActivity(Activity activity, String id, String user_type) {
        Intent intent = new Intent(activity, SendCardActivity.class);
        intent.putExtra(ID, id);
        intent.putExtra(USER_TYPE, user_type);
        activity.startActivity(intent);
    }

    /**
     * When the pay-permission check fails this returns without starting the screen and without
     * telling the caller.
     */
    public static void toActivityWithJudge(Activity activity, String id, String user_type) {
        if(!UsePermissionUtil.isHavePayPermission(activity)) return;
        Intent intent = new Intent(activity, SendCardActivity.class);
        intent.putExtra(ID, id);
        intent.putExtra(USER_TYPE, user_type);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_card);

        ButterKnife.bind(this);
        init();
    }

    /**
     * getIntentData has to run before initView, because initView sends the detail request with
     * mId.
     */
    private void init() {
        getIntentData();
        initTile();
        initView();
        initEvent();
    }

    private void getIntentData() {
        Intent intent = this.getIntent();
        if (intent != null) {
            mId = intent.getStringExtra(ID);
            mUser_type = intent.getStringExtra(USER_TYPE);
        }
    }

    public void initTile() {
        title.setTitle("发送卡券");
    }

    @Override
    public void initView() {
        // The keyboard starts out targeting the phone field; onTouch later switches it between the
        // two inputs.
        keyboard.setInputType(KeyboardView.NUMBER);
        keyboard.showKeyboard(etPhoneNo, lSend);
        // The initial load passes false as RequestCallBack's flag. The refresh after a send passes
        // true.
        requestOperGoodsSendDetail(mId, false);
    }

    @Override
    public void initEvent() {
        etPhoneNo.setOnTouchListener(this);
        etSendNum.setOnTouchListener(this);
    }

    @OnClick(R.id.btn)
    public void onClick() {
        // Both inputs go out trimmed but otherwise unchecked, so any empty or malformed value is
        // left for the server to reject.
        requestSendGoods(mId, etPhoneNo.getText().toString().trim(), etSendNum.getText().toString().trim(), mUser_type);
    }

    private void requestOperGoodsSendDetail(String goods_id, boolean showDialog) {
        RequestModel req = new RequestModel();
        req.putAction("OperGoodsSendDetail");
        req.putParam("batch_info_id", goods_id);
        HttpUtil.getInstance().post(req, new RequestCallBack<OperGoodsSendDetailModel>(showDialog) {

            @Override
            public void onSuccess(OperGoodsSendDetailModel response) {
                // A response counts as success only when its code is "0" and its data is non-null;
                // in every other case the server's msg is shown.
                if ("0".equals(response.getCode()) && response.getData() != null) {
                    tvName.setText(response.getData().getBatch_short_name());
                    tvPayMarkNum.setText(response.getData().getCustom_no());
                    tvPayNumber.setText(response.getData().getRemain_num());
                    tvSend.setText(response.getData().getSend_num_sum());

                    String endTime = response.getData().getEnd_time();
                    // end_time is expected to start with YYYYMMDD. The first eight characters are
                    // split by the regex into three groups and rejoined as YYYY-MM-DD. A null or
                    // shorter value leaves the expiry label unchanged.
                    if (endTime != null && endTime.length() >= 8) {
                        String originDateString =endTime.substring(0, 8);
                        String regPattern = "^([0-9]{4})([0-9]{2})([0-9]{2})$";
                        String format = "%s-%s-%s";
                        String time = UiUtil.formatDate2YMD(originDateString, regPattern, format);
                        tvPayTime.setText(time);
                    }

                    ViewBinder.setImageView(ivImg, response.getData().getImg_url());
                } else {
                    CustomDialog.alert(response.getMsg());
                }
            }

        });
    }

    private void requestSendGoods(String batch_info_id, String mobile, String send_num, String user_type) {
        RequestModel req = new RequestModel();
        req.putAction("SendGoods");
        req.putParam("batch_info_id", batch_info_id);
        req.putParam("mobile", mobile);
        req.putParam("send_num", send_num);
        req.putParam("user_type", user_type);
        HttpUtil.getInstance().post(req, new RequestCallBack<SendGoodsModel>() {
            @Override
            public void onSuccess(SendGoodsModel response) {
                if ("0".equals(response.getCode()) && response.getData() != null) {
                    // Any positive succ_num, even a partial success, takes the success dialog;
                    // zero falls through to err_info.
                    if (response.getData().getSucc_num() > 0) {
                        // The name and phone in this message are read from the views when the
                        // response arrives, not when the request was sent.
                        CustomDialog.alert(Html.fromHtml("<font color=\"#4AAA45\">发送成功</font>")
                                , Html.fromHtml("<font color=\"#ED3F41\">" + response.getData().getSucc_num() +
                                        "</font>张<font color=\"#333333\">" + tvName.getText().toString() + "</font>已成功发送至手机" +
                                        "<font color=\"#333333\">" + etPhoneNo.getText().toString().trim() + "</font>")
                                ,"返回",new CustomDialog.OnConfirmListener() {
                                    @Override
                                    public void onConfirmListener() {
                                        // Reloading the details brings the remaining and sent
                                        // counts up to date after the send.
                                        requestOperGoodsSendDetail(mId, true);
                                    }
                                }
                        );
                    } else {
                        CustomDialog.alert(response.getData().getErr_info());

                    }
                } else {
                    // On a failure code the message carries detail_error_desc as a second line
                    // when data is present, and only msg otherwise.
                    if (response.getData() != null) {
                        CustomDialog.alert(response.getMsg(), response.getData().getDetail_error_desc());
                    } else {
                        CustomDialog.alert(response.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Exception e) {
                // The superclass handling runs first, then the alert shows the helpline string.
                super.onFailure(e);
                CustomDialog.alert("暂无响应",
                        getString(R.string.text_helpline_num2));
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The touched view's id decides which field the shared keyboard types into.
        switch (v.getId()) {
            case R.id.etPhoneNo:
                keyboard.showKeyboard(etPhoneNo, lSend);
                break;
            case R.id.etSendNum:
                keyboard.showKeyboard(etSendNum, lSend);
                break;
            default:
                break;
        }
        // Returning false leaves the event unconsumed, so the field still handles the touch
        // itself, for example focus and cursor placement.
        return false;
    }
}
