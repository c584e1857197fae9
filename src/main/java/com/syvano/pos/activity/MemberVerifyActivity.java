/*
 * Lets staff identify a member either by typing a phone number on an on-screen numeric keyboard or
 * by scanning a code, then posts a verification request. onCreate binds the views, sets the title
 * and its scan button, shows the keyboard against the phone field, and wires the confirm handler.
 * Both input paths end in requestVerifyMembership, where member_type "1" means phone and "0" means
 * scan. A response code of "0" opens MemberInfoActivity with the response. Other codes show the
 * server message. For phone lookups, a failure also opens the member-add screen prefilled with the
 * typed number.
 */
package com.syvano.pos.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvano.pos.R;
import com.syvano.pos.customview.ClearEditText;
import com.syvano.pos.customview.CustomToast;
import com.syvano.pos.customview.KeyboardView;
import com.syvano.pos.customview.SimpleTitleBar;
import com.syvano.pos.http.HttpUtil;
import com.syvano.pos.http.RequestCallBack;
import com.syvano.pos.http.requestmodel.MemberVerifyReqModel;
import com.syvano.pos.model.base.VerifyMembershipModel;
import com.syvano.pos.utils.ToastUtil;
import com.syvano.pos.zxinglib.activity.CaptureActivity;

public class MemberVerifyActivity extends BaseActivity {

    @Bind(R.id.mSimpleTitlebar)
    SimpleTitleBar mSimpleTitlebar;

    @Bind(R.id.mEdit_phonenumber)
    ClearEditText mEditPhonenumber;

    @Bind(R.id.mKeyboardView)
    KeyboardView mKeyboardView;

    public static void toMemberNewActivity(Context context){
        Intent intent = new Intent(context, MemberVerifyActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_memebernew);
        ButterKnife.bind(this);
        initTitle();
        initView();
        initEvent();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // Limits the keyboard to numeric input; confirm then reads whatever text the phone field
        // holds.
        mKeyboardView.setInputType(KeyboardView.NUMBER);
        mKeyboardView.setOnConfirmListener(new KeyboardView.OnConfirmListener() {
            @Override
            public void onConfirm() {
                String phone = mEditPhonenumber.getText().toString();
                // Accepts only 11-character input starting with "1"; a 10-character entry or one
                // starting with another digit gets a toast and no request.
                if (phone.length() == 11 && phone.startsWith("1")) {
                    requestVerifyMembership("1", phone, "");
                } else {
                    ToastUtil.showToastShort("请输入正确手机号");
                }
            }
        });
    }

    /**
     * 验证会员（1：手机号/0：扫码）
     * @param member_type
     * @param member_phone
     * @param member_num
     */
    private void requestVerifyMembership(final String member_type, String member_phone, String member_num) {
        MemberVerifyReqModel req = new MemberVerifyReqModel( member_type, member_phone,  member_num);
        HttpUtil.getInstance().post(req, new RequestCallBack<VerifyMembershipModel>() {
            @Override
            public void onSuccess(VerifyMembershipModel response) {
                // Code "0" means the member was found, and the whole response is passed on for
                // display.
                if ("0".equals(response.getCode())) {
                    MemberInfoActivity.toActivity(MemberVerifyActivity.this, response);
                } else if(response!=null && member_type.equals("0")){
                    ToastUtil.showToastShort(response.getMsg());
                } else {
                    // Phone lookups that fail reach here: the message is shown and the add screen
                    // opens with the field's current text.
                    CustomToast.toast(MemberVerifyActivity.this, response.getMsg(), Toast.LENGTH_SHORT);
                    MemberAddActivity.toMemberAddActivity(MemberVerifyActivity.this, mEditPhonenumber.getText().toString());
                }
            }
        });
    }


    @Override
    public void initView() {
        super.initView();
        // Shows the keyboard attached to the phone field as soon as the view is set up.
        initKeyboardPopup();
    }

    /**
     * 初始化软键盘
     */
    private void initKeyboardPopup(){
        mKeyboardView.showKeyboard(mEditPhonenumber);
    }

    @Override
    public void initTitle() {
        super.initTitle();
        mSimpleTitlebar.setTitle("会员");
        mSimpleTitlebar.setRight1TextView(R.mipmap.i_scan, new SimpleTitleBar.OnRightButton1ClickListener() {
            @Override
            public void onRightBtnClick(View view) {
                // Request code 600 is the value onActivityResult matches to recognize the
                // scanner's reply.
                CaptureActivity.toActivityForResult(MemberVerifyActivity.this, 600, "扫码验证", true);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results carrying request code 600 and the scanner's result code continue; the
        // scanned text is sent as member_num with an empty phone.
        if(requestCode == 600 && resultCode == CaptureActivity.RESULT_CODE_SCAN){
            String result = data.getStringExtra("result");
            requestVerifyMembership("0",  "", result);
        }
    }
}
