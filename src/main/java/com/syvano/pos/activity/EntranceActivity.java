/*
 * Offers the choice between logging in and registering. Each button starts its screen and finishes
 * this one, so going back from there does not return here.
 */
package com.syvano.pos.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvano.pos.R;

public class EntranceActivity extends BaseActivity {

    @Bind(R.id.mBtnRegist)
    Button mBtnRegist;
    @Bind(R.id.mBtnLogin)
    Button mBtnLogin;

    /**
     * Starts the screen without extras, and the caller stays on the back stack unless it finishes
     * itself.
     */
    public static void toActivity(Activity act) {
        Intent i = new Intent(act, EntranceActivity.class);
        act.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entrance);
        ButterKnife.bind(this);
        // Must follow bind, since it sets listeners on the bound buttons.
        initEvent();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        mBtnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoginActivity.toActivity(EntranceActivity.this);
                finish();
            }
        });

        mBtnRegist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RegisterActivity.toActivity(EntranceActivity.this);
                finish();
            }
        });
    }
}
