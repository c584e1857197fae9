/*
 * Confirmation screen shown after a Bluetooth printer connects. It displays the device name passed
 * in through toActivity and offers two exits: back_main closes the whole connection flow, and
 * r_choose closes only this screen.
 */
package com.syvano.pos.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvano.pos.R;
import com.syvano.pos.customview.SimpleTitleBar;
import com.syvano.pos.utils.ActivityManager;

public class ConnectSuccessActivity extends BaseActivity {

    @Bind(R.id.title)
    SimpleTitleBar title;
    @Bind(R.id.txt)
    TextView txt;
    @Bind(R.id.back_main)
    Button backMain;
    @Bind(R.id.r_choose)
    Button rChoose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.connect_success_activity);
        ButterKnife.bind(this);
        initTitle();
    }

    @Override
    public void initTitle() {
        title.setTitle("已连接");
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if(bundle!=null) {
                // The key must match the one written by toActivity. When the key is absent the
                // name is empty; with no extras at all, the layout's own text stays.
                String bluetoothName = bundle.getString("bluetoothName", "");
                txt.setText("你已成功连接蓝牙打印设备" + bluetoothName + "，可返回主界面进行打印了。");
            }
        }

    }

    public static void toActivity(Activity activity, String bluetoothName) {
        Intent intent = new Intent(activity, ConnectSuccessActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("bluetoothName", bluetoothName);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @OnClick(R.id.back_main)
    public void onClickBackMain() {
        // Closes this screen plus the device and settings screens through ActivityManager, so the
        // user lands on whatever lies beneath them.
        finish();
        ActivityManager.getInstance().finishActivity(ConnectPrintDevicesActivity.class);
        ActivityManager.getInstance().finishActivity(SettingActivity.class);
    }

    @OnClick(R.id.r_choose)
    public void onClickRChoose() {
        // Closing only this screen returns to the activity that started it, such as the device
        // list, where another printer can be picked.
        finish();
    }

}
