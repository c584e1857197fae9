/*
 * Takes an amount on an on-screen numeric keypad, then launches the scanner to read a payment code
 * and passes the code and amount to the host BarCodePayActivity's presenter. The host's isPaying
 * flag and the keypad's confirm label together mark a payment in progress, and every cancelled or
 * unexpected result resets both. The fragment casts its activity to BarCodePayActivity, so it only
 * works inside that host. A channel icon and the tip are shown only when UsePermissionUtil grants
 * that channel.
 */
package com.syvano.pos.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvano.pos.R;
import com.syvano.pos.activity.AssistCodeActivity;
import com.syvano.pos.activity.BarCodePayActivity;
import com.syvano.pos.customview.KeyboardView;
import com.syvano.pos.dialog.CustomDialog;
import com.syvano.pos.utils.CheckUtil;
import com.syvano.pos.utils.IntentUtil;
import com.syvano.pos.utils.UsePermissionUtil;
import com.syvano.pos.zxinglib.activity.CaptureActivity;

public class BarCodePayCollectionFragment extends BaseFragment {
    @Bind(R.id.etCollectionMoney)
    EditText etCollectionMoney;
    @Bind(R.id.ivCk03)
    ImageView ivCk03;
    @Bind(R.id.ivCk06)
    ImageView ivCk06;
    @Bind(R.id.ivCk09)
    ImageView ivCk09;
    @Bind(R.id.ivCk12)
    ImageView ivCk12;
    @Bind(R.id.keyboard)
    KeyboardView keyboard;
    @Bind(R.id.tvTip)
    TextView tvTip;
    private Dialog transparentDialog;

    /**
     * Exposes the keypad to the host activity.
     */
    public KeyboardView getKeyboardView() {
        return keyboard;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_collection,container,false);
        ButterKnife.bind(this,view);
        init();
        return view;
    }

    private void init() {
        // tvTip is made visible as soon as any one channel is permitted. With no permission, the
        // icons and tip keep their layout visibility.
        if(UsePermissionUtil.getZfbPermission(getActivity())) {
            ivCk06.setVisibility(View.VISIBLE);
            tvTip.setVisibility(View.VISIBLE);
        }
        if (UsePermissionUtil.getWxPermission(getActivity())) {
            ivCk12.setVisibility(View.VISIBLE);
            tvTip.setVisibility(View.VISIBLE);
        }
        if (UsePermissionUtil.getYzfPermission(getActivity())) {
            ivCk09.setVisibility(View.VISIBLE);
            tvTip.setVisibility(View.VISIBLE);
        }
        if(UsePermissionUtil.getYlemfPermission(getActivity())) {
            ivCk03.setVisibility(View.VISIBLE);
            tvTip.setVisibility(View.VISIBLE);
        }
        initKeyboardPopup();
    }

    private void initKeyboardPopup() {
        // Decimal input allows amounts with a fractional part to be typed.
        keyboard.setInputType(KeyboardView.NUMBER_DECIMAL);
        keyboard.showKeyboard(etCollectionMoney);
        keyboard.setOnConfirmListener(new KeyboardView.OnConfirmListener() {
            @Override
            public void onConfirm() {
                // Spaces are stripped before the amount check. The isPaying guard stops repeated
                // confirm taps from opening the scanner a second time.
                if (CheckUtil.checkMoney(etCollectionMoney.getText().toString().replaceAll(" ", "")) && !((BarCodePayActivity)getActivity()).isPaying) {
                    ((BarCodePayActivity)getActivity()).isPaying = true;
                    keyboard.setConfirmText("正在支付");
                    // Request code 600 identifies the scanner result in onActivityResult.
                    CaptureActivity.toActivityForResult(getActivity(), 600);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if(transparentDialog==null) {
            transparentDialog = CustomDialog.transparent();
        }
        new Handler().postDelayed(new Runnable(){
            public void run() {
                if(transparentDialog!=null){
                    transparentDialog.dismiss();
                    transparentDialog=null;
                }
            }
        }, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Scanner results take one of three paths. RESULT_CODE_INPUT opens manual code entry and
        // keeps isPaying set. RESULT_CODE_SCAN pays with the "result2" extra and "098" as the
        // third argument. Anything else, including a cancel, resets the payment state.
        if(requestCode == 600) {
            if (resultCode == CaptureActivity.RESULT_CODE_INPUT) {
                AssistCodeActivity.toActivityForResult(getActivity(), AssistCodeActivity.ASSIST_CODE);
            } else if (resultCode == CaptureActivity.RESULT_CODE_SCAN) {
                ((BarCodePayActivity)getActivity()).mIBarCodePayPresenter.requestBarCodePay(IntentUtil.getStringExtra(data,"result2",""), etCollectionMoney.getText().toString().trim(), "098");
            } else {
                ((BarCodePayActivity)getActivity()).isPaying = false;
                // Restoring the label and clearing isPaying lets the user confirm again.
                keyboard.setConfirmText("确定");
            }
        } else if(requestCode == AssistCodeActivity.ASSIST_CODE) {
            // A manually entered code arrives in the "result" extra and is paid with "099" as the
            // third argument. Any other result code resets the payment state the same way as a
            // cancelled scan.
            if (resultCode == AssistCodeActivity.RESULT_OK) {
                ((BarCodePayActivity)getActivity()).mIBarCodePayPresenter.requestBarCodePay(IntentUtil.getStringExtra(data,"result",""), etCollectionMoney.getText().toString().trim(), "099");
            } else {
                ((BarCodePayActivity)getActivity()).isPaying = false;
                keyboard.setConfirmText("确定");
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // The transparent dialog is dismissed here as well as in the delayed runnable, so it
        // cannot outlive the view.
        if(transparentDialog!=null){
            transparentDialog.dismiss();
            transparentDialog=null;
        }
    }
}
