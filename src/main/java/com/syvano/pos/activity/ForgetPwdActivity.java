/*
 * Sets up the password reset screen: onCreate inflates the layout and binds the title bar, inputs,
 * check-code text and confirm button. initView then titles the bar, applies the title bar's common
 * setup and attaches a click listener to the check-code text.
 */
package com.syvano.pos.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvano.pos.R;
import com.syvano.pos.customview.ClearEditText;
import com.syvano.pos.customview.SimpleTitleBar;

public class ForgetPwdActivity extends BaseActivity {

    @Bind(R.id.mSimpleTitlebar)
    SimpleTitleBar mSimpleTitleBar;
    @Bind(R.id.mEditPhoneNum)
    ClearEditText mEditPhoneNum;
    @Bind(R.id.mEditCheckCode)
    ClearEditText mEditCheckCode;
    @Bind(R.id.mTvGetCheckCode)
    TextView mTvGetCheckCode;
    @Bind(R.id.mEditPwd)
    ClearEditText mEditPwd;
    @Bind(R.id.mBtnSure)
    Button mBtnSure;

    public static void toActivity(Activity act) {
        Intent i = new Intent(act, ForgetPwdActivity.class);
        act.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgetpwd);
        ButterKnife.bind(this);
        // Runs after bind because it calls methods on the bound title bar and text view.
        initView();
    }

    @Override
    public void initView() {
        // The base setup runs before this screen applies its own title.
        super.initView();
        mSimpleTitleBar.setTitle("重置密码");
        mSimpleTitleBar.initForCommon();
        mTvGetCheckCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }
}
