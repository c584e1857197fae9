/*
 * Full-screen electronic-signature pad started for a result, optionally prefilled with text passed
 * in the intent. The confirm button saves the drawing to Config's image path and closes, but only
 * after the pad has been touched. The clear button wipes the pad. Both the title-bar back button
 * and the hardware back key ask before leaving, and confirming deletes the image through Config
 * before the screen closes.
 */
package com.syvano.pos.fragment.managerfragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvano.pos.R;
import com.syvano.pos.activity.BaseActivity;
import com.syvano.pos.constant.Config;
import com.syvano.pos.customview.LinePathView;
import com.syvano.pos.customview.SimpleTitleBar;
import com.syvano.pos.dialog.CustomDialog;

public class ElectronicSignActivity extends BaseActivity {

    /**
     * Request codes in net/local pairs for the different flows; callers pass one of them to
     * toActivity.
     */
    public final static int requestCode_favorableCollection_net = 101; //优惠券电子签名
    public final static int requestCode_favorableCollection_local = 102; //优惠券电子签名

    public final static int requestCode_collection_net = 103;
    public final static int requestCode_collection_local = 104;
    public final static int requestCode_revocation_net = 105;
    public final static int requestCode_revocation_local = 106;
    public final static int requestCode_refund_net = 107;
    public final static int requestCode_refund_local = 108;
    public final static int requestCode_auth_net = 109;
    public final static int requestCode_auth_local = 110;
    @Bind(R.id.title)
    SimpleTitleBar title;
    @Bind(R.id.l_title)
    LinearLayout lTitle;
    @Bind(R.id.sign_view)
    LinePathView signView;
    @Bind(R.id.btn_sure)
    Button btnSure;
    @Bind(R.id.btn_clean)
    Button btnClean;
    @Bind(R.id.linearLayout2)
    LinearLayout linearLayout2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIsExitApp = false;
        setContentView(R.layout.dialog_clecctronic_sign);
        // Must run after setContentView, because binding looks the views up in the inflated
        // layout.
        ButterKnife.bind(this);
        initTitle();
        initView();
    }

    /**
     * The caller receives the result in onActivityResult under requestCode; the text is stored
     * under Config's UserSign key, which initView reads back.
     */
    public static void toActivity(Activity activity, String singText, int requestCode) {
        Intent intent = new Intent(activity, ElectronicSignActivity.class);
        intent.putExtra(Config.getInstance().UserSign, singText);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initTitle() {
        title.setTitle("电子签名");
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            String singText = intent.getStringExtra(Config.getInstance().UserSign);
            // A null or empty text leaves the pad blank instead of calling init.
            if (!TextUtils.isEmpty(singText)) {
                signView.init(singText);
            }
        }
        title.setLeftTextView(new SimpleTitleBar.OnLeftButtonClickListener() {
            @Override
            public void onLeftBtnClick(View v) {
                backPrompt();
            }
        });
    }

    private void backPrompt() {
        // Leaving only happens if the user confirms; dismissing the dialog keeps the activity open
        // with the pad unchanged.
        CustomDialog.confirm("是否放弃签名?", new CustomDialog.OnConfirmListener() {
            @Override
            public void onConfirmListener() {
                finish();
                // Discards the image through Config, so abandoning the signature does not leave a
                // file behind.
                Config.getInstance().deleteImage();
            }

        });
    }

    @OnClick({R.id.btn_sure, R.id.btn_clean})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_sure:
                // Saving is refused until the pad has been touched; a failed save keeps the pad.
                if (signView.getTouched()) {
                    // The save uses Config.imageSavePath; the activity closes only when save
                    // returns true.
                    if (signView.save(Config.getInstance().imageSavePath, true, 10)) {
                        finish();
                    } else {
                        Toast.makeText(this, "签名保存失败", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "您还没有签名", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_clean:
                signView.clear();
                break;
        }
    }

    /**
     * 重写返回事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the activity only closes through the confirm
        // dialog; every other key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backPrompt();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
