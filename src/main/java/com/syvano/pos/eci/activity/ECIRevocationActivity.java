/*
 * Collects the original transaction's identifiers for a reversal or refund on an on-screen
 * keyboard and hands them back to the calling activity. A caller starts it through
 * toActivityForResult with transName and transType extras. onCreate binds the views, then init
 * reads those extras, sets the title from transType and picks the input fields from transName. The
 * keyboard's confirm button checks the fields by the same transName and, once they are filled,
 * returns them with RESULT_OK and finishes.
 */
package com.syvano.pos.eci.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvano.pos.R;
import com.syvano.pos.customview.ClearEditText;
import com.syvano.pos.customview.KeyboardView;
import com.syvano.pos.customview.SimpleTitleBar;
import com.syvano.pos.utils.IntentUtil;
import com.syvano.pos.utils.ToastUtil;

/**
 * 外接接口(消费撤销界面)
 */
public class ECIRevocationActivity extends Activity {

	public static final int ECI_REVOCATION_CODE = 0x190;
	/**
	 * This field hides Activity.RESULT_OK inside this class, so setResult below sends 0x191 and
	 * callers must compare against ECIRevocationActivity.RESULT_OK.
	 */
	public static final int RESULT_OK = 0x191;

	@Bind(R.id.title)
	SimpleTitleBar title;
	@Bind(R.id.batchNum)
	ClearEditText batchNum;
	@Bind(R.id.tip4)
	LinearLayout tip4;
	@Bind(R.id.tip)
	TextView tip;
	@Bind(R.id.num)
	ClearEditText num;
	@Bind(R.id.tip2)
	TextView tip2;
	@Bind(R.id.keyboard)
	KeyboardView keyboard;
	/**
	 * Each holds either a digit code or the matching Chinese name, and every comparison below
	 * accepts both forms.
	 */
	private String mTransName;
	private String mTransType;

	/**
	 * activity跳转
	 * @param activity
	 * @param transName 交易方式
	 * @param transType 交易类型
	 * @param requestCode 请求码
	 */
	public static void toActivityForResult(Activity activity, String transName, String transType, int requestCode) {
		Intent intent = new Intent(activity, ECIRevocationActivity.class);
		intent.putExtra("transName", transName);
		intent.putExtra("transType", transType);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_eci_revocation);
		ButterKnife.bind(this);
		init();
	}

	/**
	 * getIntentData must run first because the title and view setup read the two fields it fills.
	 */
	private void init() {
		getIntentData();
		initTitle();
		initView();
		initKeyboardPopup();
	}

	private void getIntentData() {
		Intent intent = getIntent();
		if (intent != null) {
			mTransName = (String) IntentUtil.getExtra(intent, "transName", "");
			mTransType = (String) IntentUtil.getExtra(intent, "transType", "");
		}
	}

	public void initTitle() {
		// A transType matching none of the three pairs leaves the title unchanged.
		if ("1".equals(mTransType) || "消费".equals(mTransType)) {
			title.setTitle("消费");
		} else if ("2".equals(mTransType) || "消费撤销".equals(mTransType)) {
			title.setTitle("消费撤销");
		} else if ("3".equals(mTransType) || "退款".equals(mTransType)) {
			title.setTitle("退款");
		}
	}

	public void initView() {
		// Barcode payment uses only num, which gets focus and the keyboard; tip4 is hidden and
		// tip2 shows unless the type is a refund. Bank card collection shows tip4 and starts focus
		// on batchNum. Any other transName changes nothing here.
		if ("1".equals(mTransName) || "条码支付".equals(mTransName)) {
			num.requestFocus();
			keyboard.setEditText(num);
			tip4.setVisibility(View.GONE);
			tip.setText("请输入交易流水号");
			if ("3".equals(mTransType) || "退款".equals(mTransType)) {
				tip2.setVisibility(View.GONE);
			} else {
				tip2.setVisibility(View.VISIBLE);
			}
		} else if ("2".equals(mTransName) || "银行卡收款".equals(mTransName)) {
			batchNum.requestFocus();
			keyboard.setEditText(batchNum);
			tip4.setVisibility(View.VISIBLE);
			tip.setText("请输入凭证号");
			tip2.setVisibility(View.VISIBLE);
		}
	}

	private void initKeyboardPopup() {
		keyboard.setVisibility(View.VISIBLE);
		batchNum.setOnTouchEventListener(new ClearEditText.OnTouchEventListener() {
			@Override
			public void onTouch() {
				keyboard.showKeyboard(batchNum);
			}
		});
		num.setOnTouchEventListener(new ClearEditText.OnTouchEventListener() {
			@Override
			public void onTouch() {
				keyboard.showKeyboard(num);
			}
		});
		keyboard.setOnConfirmListener(new KeyboardView.OnConfirmListener() {
			@Override
			public void onConfirm() {
				// Barcode payment needs only num, returned as oriTraceNo; bank card collection
				// needs batchNum and then num, returned as batchNum and oriTraceNo. An empty field
				// shows a toast and keeps the screen open.
				if ("1".equals(mTransName) || "条码支付".equals(mTransName)) {
					if (TextUtils.isEmpty(num.getTrimText())) {
						ToastUtil.showToast("交易流水号不能为空");
					} else {
						Intent data = new Intent();
						data.putExtra("oriTraceNo", num.getTrimText());
						setResult(RESULT_OK, data);
						finish();
					}
				} else if ("2".equals(mTransName) || "银行卡收款".equals(mTransName)) {
					if (TextUtils.isEmpty(batchNum.getTrimText())) {
						ToastUtil.showToast("批次号不能为空");
					} else if (TextUtils.isEmpty(num.getTrimText())) {
						ToastUtil.showToast("凭证号不能为空");
					} else {
						Intent data = new Intent();
						data.putExtra("batchNum", batchNum.getTrimText());
						data.putExtra("oriTraceNo", num.getTrimText());
						setResult(RESULT_OK, data);
						finish();
					}
				} else {
					ToastUtil.showToast("请传入正确的交易方式(例:条码支付, 银行卡收款)");
				}

			}
		});
	}

}
