/*
 * Receives a PayGiveModel through the launching intent, pulls a URL out of its URL info text,
 * renders it as a QR code and lets the user print it. initView sets codeUrl and memo from the
 * model, and the print button reuses both fields to build a list of typed print items for
 * PrintUtil. The order init follows matters: the model has to be read from the intent before
 * initView can use it.
 */
package com.syvano.pos.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvano.pos.R;
import com.syvano.pos.customview.SimpleTitleBar;
import com.syvano.pos.model.base.PayGiveModel;
import com.syvano.pos.model.base.PrintJsonModel;
import com.syvano.pos.utils.PrintUtil;
import com.syvano.pos.utils.UiUtil;
import com.syvano.pos.zxinglib.encoding.EncodingUtils;

import java.util.ArrayList;
import java.util.List;

public class FullGiveCodeActivity extends BaseActivity {
    @Bind(R.id.title)
    SimpleTitleBar title;
    @Bind(R.id.ivCode)
    ImageView ivCode;
    private PayGiveModel mPayGiveModel;
    private static final String PAY_GIVE_MODEL = "pay_give_model";
    private Bitmap mBitmap;
    /**
     * Set in initView and reused by the print button; it stays null when no model or data arrived.
     */
    private String codeUrl;
    private String memo;

    public static void toActivity(Activity activity, PayGiveModel model) {
        Intent intent = new Intent(activity, FullGiveCodeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(PAY_GIVE_MODEL, model);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_give_code);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        getIntentData();
        initTitle();
        initView();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // A missing intent or missing extras leave mPayGiveModel null, and initView then
                // skips drawing and leaves codeUrl and memo null.
                mPayGiveModel = (PayGiveModel) bundle.getSerializable(PAY_GIVE_MODEL);
            }
        }
    }

    @Override
    public void initTitle() {
        title.setTitle("二维码");
    }

    @Override
    public void initView() {
        if (mPayGiveModel != null && mPayGiveModel.getData() != null) {
            codeUrl = mPayGiveModel.getData().getURLInfo();
            if(!TextUtils.isEmpty(codeUrl)){
                try {
                    // extract the URL wrapped in a CDATA section
                    int start = codeUrl.indexOf("http");
                    int end = codeUrl.indexOf("]]>");
                    codeUrl = codeUrl.substring(start, end);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }else{
                codeUrl = null;
            }
            // Width and height are both 200dp converted to pixels, so the code stays square at any
            // screen density.
            mBitmap = EncodingUtils.createQRCode(codeUrl, UiUtil.dp2px(this, 200.0F), UiUtil.dp2px(this, 200.0F), null);
            ivCode.setImageBitmap(mBitmap);
            memo = mPayGiveModel.getData().getMemo();
        }
    }

    @OnClick(R.id.btnPrint)
    public void onClick() {
        // Items print in list order: the heading, the QR code, the optional memo section, then
        // blank lines.
        List<PrintJsonModel> printModels = new ArrayList<>();
        PrintJsonModel titleModel = new PrintJsonModel();
        titleModel.setType("String");
        titleModel.setValue("扫码参与活动");
        printModels.add(titleModel);

        PrintJsonModel codeModel = new PrintJsonModel();
        codeModel.setType("qrCode");
        codeModel.setValue(codeUrl);
        printModels.add(codeModel);

        // The memo section is added only when memo text exists, so no empty label is printed.
        if (!TextUtils.isEmpty(memo)) {
            PrintJsonModel memoModel = new PrintJsonModel();
            memoModel.setType("String");
            memoModel.setValue("活动说明:\n" + memo + "\n");
            printModels.add(memoModel);
        }

        PrintJsonModel emptyModel = new PrintJsonModel();
        emptyModel.setType("String");
        // The trailing newlines add blank space after the last printed item.
        emptyModel.setValue("\n\n\n\n ");
        printModels.add(emptyModel);

        PrintUtil printUtil = new PrintUtil(this);
        printUtil.printBySC(printModels, null);
    }
}
