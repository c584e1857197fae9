/*
 * Shows the details of one barcode payment and lets the operator bind a member phone number for
 * points, reprint receipts or start a reversal. toActivity passes the payment model through the
 * intent. onCreate binds the views, then init reads the model, sets the title, fills the views and
 * installs listeners, in that order, because initView and initEvent use both the bound views and
 * the model. A successful bind request refreshes the member section and replaces the model's print
 * JSON, so later prints include the binding. When AppUtil.isN9XX() or isN550() is true, receipts
 * print automatically.
 */
package com.syvano.pos.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.syvano.pos.R;
import com.syvano.pos.application.WangCaiApplication;
import com.syvano.pos.constant.Config;
import com.syvano.pos.customview.SimpleTitleBar;
import com.syvano.pos.dialog.CustomDialog;
import com.syvano.pos.dialog.PwdConfirmDialog;
import com.syvano.pos.http.HttpUtil;
import com.syvano.pos.http.RequestCallBack;
import com.syvano.pos.http.RequestModel;
import com.syvano.pos.model.MemberBDModel;
import com.syvano.pos.model.base.BarcodePayModel;
import com.syvano.pos.model.base.BaseModel;
import com.syvano.pos.pop.InputConfirmPop;
import com.syvano.pos.utils.AppUtil;
import com.syvano.pos.utils.GsonUtil;
import com.syvano.pos.utils.PrintUtil;
import com.syvano.pos.utils.ResourceUtil;
import com.syvano.pos.utils.StringUtils;
import com.syvano.pos.utils.TimeUtils;
import com.syvano.pos.utils.ToastUtil;
import com.syvano.pos.volleyimageco.config.VolleyErrorTool;
import com.syvano.pos.volleyimageco.imagecorequest.MemberBDReuqest;
import com.syvano.pos.volleyimageco.model.CommonResp;
import com.syvano.pos.volleyimageco.volleytool.ParseTool;

/**
 * 条码支付、积分绑定详情
 */
public class BarCodePayOrderDetailActivity extends BaseActivity implements View.OnTouchListener {
	/**
	 * Extras key shared by toActivity and getIntentData; the model travels as a Serializable under
	 * it.
	 */
	private static final String BARCODE_PAY_MODEL = "barcode_pay_model";
	@Bind(R.id.title)
	SimpleTitleBar title;
	@Bind(R.id.tvOrderAmount)
	TextView tvOrderAmount;  //订单金额
	@Bind(R.id.ivIcon)
	ImageView ivIcon;        //支付方式图标
	@Bind(R.id.tvChannel)
	TextView tvChannel;      //支付方式名称
	@Bind(R.id.tvBand)
	TextView tvBand;         //积分绑定
	@Bind(R.id.etBoundNumber)
	EditText etBoundNumber;  //输入绑定手机号码
	@Bind(R.id.llBound)
	LinearLayout llBound;    //绑定布局
	@Bind(R.id.tvPhoneNumber)
	TextView tvPhoneNumber;  //返回会员手机号
	@Bind(R.id.tvGetPoints)
	TextView tvGetPoints;    //获得积分
	@Bind(R.id.tvMemberID)
	TextView tvMemberID;     //返回会员id
	@Bind(R.id.tvMemberName)
	TextView tvMemberName;   //返回会员姓名
	@Bind(R.id.llMember)
	LinearLayout llMember;   //绑定成功后的会员内容布局
	@Bind(R.id.tvDealSerialNumber)
	TextView tvDealSerialNumber;   //交易流水号
	@Bind(R.id.tvYZFSerialNumber)
	TextView tvYZFSerialNumber;   //翼支付绑定时返回翼支付流水号
	@Bind(R.id.llYZFSerialNumber)
	LinearLayout llYZFSerialNumber;   //翼支付绑定时返回翼支付流水号
	@Bind(R.id.vYZFSerialNumber)
	View vYZFSerialNumber;        //翼支付绑定时返回翼支付流水号间隔线
	@Bind(R.id.tvDealDate)
	TextView tvDealDate;     //交易日期
	@Bind(R.id.tvTradeSerialNumber)
	TextView tvTradeSerialNumber;      //终端编号
	@Bind(R.id.tvStoreName)
	TextView tvStoreName;    //所属门店
	@Bind(R.id.tvCreditOperator)
	TextView tvCreditOperator;   //操作员
	@Bind(R.id.btBound)
	Button btBound;    //绑定按钮
	@Bind(R.id.btnRevocation)
	Button btnRevocation;    //撤销按钮
	private BarcodePayModel mBarcodePayModel;
	private final String titleName = "交易详情";
	/**
	 * Compared with the payment data's status_code: 2003 opens the bind form, and 0000 shows the
	 * member section.
	 */
	private final String CODE_MEMBER_NO_BAND="2003";//未绑定
	private final String CODE_MEMBER_OK="0000";//绑定成功
	/**
	 * Tracks whether llBound is currently visible; the tvBand click flips it and swaps the arrow
	 * icon to match.
	 */
	private boolean isOpenBand;  //绑定布局是否展开
	private String payTypeText;
	/**
	 * Kept only while its dialog is alive; the dismiss listener resets it to null, so the next
	 * revocation click builds a new one.
	 */
	PwdConfirmDialog pwdConfirmDialog;
	InputConfirmPop inputConfirmPop;//键盘
	/**
	 * 进入其他页面的方法
	 *
	 */
	public static void toActivity(Activity activity, BarcodePayModel barcodeModel) {
		// The calling activity is finished right after this one starts, so going back does not
		// return to the caller.
		Intent intent = new Intent(activity, BarCodePayOrderDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable(BARCODE_PAY_MODEL, barcodeModel);
		intent.putExtras(bundle);
		activity.startActivity(intent);
		activity.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_orderdetail);
		ButterKnife.bind(this);
		init();
	}

	/**
	 * getIntentData must run first because initView reads mBarcodePayModel; initEvent comes last
	 * and only wires the phone field.
	 */
	private void init() {
		getIntentData();
		initTitle();
		initView();
		initEvent();
	}

	private void getIntentData() {
		Intent intent = getIntent();
		// A missing intent or missing extras leaves mBarcodePayModel null, and initView and print
		// then return early.
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				mBarcodePayModel = (BarcodePayModel) bundle.getSerializable(BARCODE_PAY_MODEL);
			}
		}
	}

	@Override
	public void initTitle() {
		title.setTitle(titleName);
	}

	@Override
	public void initEvent() {
		super.initEvent();
		etBoundNumber.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// An empty field disables and greys btBound. Any character, even a space, enables
				// it, although the click handler trims the text before validating it.
				if (s.length()<1){
					btBound.setEnabled(false);
					btBound.setBackgroundResource(R.color.gray);
					btBound.setTextColor(ResourceUtil.getColor(R.color.text_common_black_2));
				}else{
					btBound.setEnabled(true);
					btBound.setBackgroundResource(R.color.text_common_red);
					btBound.setTextColor(ResourceUtil.getColor(R.color.white));
				}
			}
		});
	}

	@Override
	public void initView() {
		// Created before the null check, so the keypad popup works even without payment data.
		inputConfirmPop = new InputConfirmPop(BarCodePayOrderDetailActivity.this, etBoundNumber);
		etBoundNumber.setOnTouchListener(this);
		if (mBarcodePayModel==null || mBarcodePayModel.getData()==null)return;
		BarcodePayModel.DataBean data = mBarcodePayModel.getData();
		//交易金额
		tvOrderAmount.setText(data.getOrder_amt());
		//交易流水号
		tvDealSerialNumber.setText(data.getPos_seq());
		//交易日期
		long d_time = TimeUtils.timeFormatData(data.getTrans_time(), "yyyyMMddHHmmss");
		String d_date = TimeUtils.timeFormat(d_time);
		String d_time_ = TimeUtils.timeFormat(d_time,"HH:mm:ss");
		tvDealDate.setText(d_date+" "+d_time_);
		//终端编号
		tvTradeSerialNumber.setText(data.getPos_id());
		//所属门店
		tvStoreName.setText(data.getPos_name());
		//操作员
		tvCreditOperator.setText(data.getOperator());
		//手机号码
		tvPhoneNumber.setText(data.getMember_phone());
		//获得积分
		tvGetPoints.setText(data.getReceive_rewards());
		//会员id
		tvMemberID.setText(StringUtils.hideMiddlePart(data.getMember_id()));
		//会员姓名
		tvMemberName.setText(data.getMember_name());
		//支付方式
		int payType = Integer.valueOf(data.getPay_type());
		String memberCode = data.getStatus_code();
		int icon=0;
		switch (payType){
			case 502:  //支付宝
				icon=R.mipmap.pay_502;
				payTypeText="支付宝支付";
				// Only pay types 502 and 503 go through showBandUI, so only they can show the bind
				// form or the member section.
				showBandUI(memberCode);
				break;
			case 503://微信
				icon=R.mipmap.pay_503;
				payTypeText="微信支付";
				showBandUI(memberCode);
				break;
			case 504://翼支付
				icon=R.mipmap.pay_504;
				payTypeText="翼支付";
				// Pay type 504 instead fills and shows the out_trade_no row and its divider.
				tvYZFSerialNumber.setText(data.getOut_trade_no());
				llYZFSerialNumber.setVisibility(View.VISIBLE);
				vYZFSerialNumber.setVisibility(View.VISIBLE);
				break;
			case 505://QQ
				icon=R.mipmap.pay_505;
				payTypeText="QQ钱包";
				break;
			case 506://银联
				icon=R.mipmap.pay_506;
				payTypeText="银联支付";
				break;
			case 512://银联二维码
				icon=R.mipmap.pay_506;
				payTypeText="银联二维码支付";
				break;
		}
		ivIcon.setImageResource(icon);
		//支付方式
		tvChannel.setText(payTypeText);
		//N9XX/N550 自动打印，支付宝、微信未绑定会员时除外
		int isn9xx = AppUtil.isN9XX() || AppUtil.isN550() ? 1 : 0;
		// && binds tighter than ||, so this prints unless the pay type is 502 or 503 with status
		// 2003. For 503 with 2003 it is false || false, so no print; for 504 with 2003 it is true;
		// for 502 with 0000 it is false || true, so it prints.
		if (isn9xx==1 && (payType!=502 && 503!=payType || !CODE_MEMBER_NO_BAND.equals(memberCode))){
			print();
		}
	}

	private void showBandUI(String memberCode){//绑定UI操作
		// The two checks are independent; any other code leaves all three views as the layout set
		// them.
		if (CODE_MEMBER_OK.equals(memberCode)){  //返回码 0000 表示已有会员，绑定成功；
			llMember.setVisibility(View.VISIBLE);
			llBound.setVisibility(View.GONE);
			tvBand.setVisibility(View.GONE);
		}
		if(CODE_MEMBER_NO_BAND.equals(memberCode)){//返回码 2003 表示未绑定
			llMember.setVisibility(View.GONE);
			llBound.setVisibility(View.VISIBLE);
			tvBand.setVisibility(View.VISIBLE);
			//切换Drawable
			tvBand.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.arrow_top, 0);
			isOpenBand=true;
		}
	}

	@OnClick({R.id.btnPrint, R.id.tvBand, R.id.btBound, R.id.btnRevocation})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btnPrint:
				print();
				break;
			case R.id.tvBand:   //会员绑定展开或者缩回
				if (isOpenBand){
					llBound.setVisibility(View.GONE);
					tvBand.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.arrow_down, 0);
					isOpenBand = false;
				}else{
					llBound.setVisibility(View.VISIBLE);
					tvBand.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.arrow_top, 0);
					isOpenBand = true;
				}
				break;
			case R.id.btBound: //绑定会员按钮
				// Reads from mBarcodePayModel.getData(), which must be non-null at this point, and
				// passes the trimmed phone text.
				requestMemberBD(
						mBarcodePayModel.getData().getPos_seq(),  //交易流水号
						mBarcodePayModel.getData().getOut_trade_no(),      //交易单号
						mBarcodePayModel.getData().getOpen_id(),     //买家标识
						etBoundNumber.getText().toString().trim());    //手机号码
				break;
			case R.id.btnRevocation:   //撤销
				// Builds the password dialog only when none exists; finishing password entry sends
				// a reversal for this payment's pos_seq.
				if (pwdConfirmDialog==null){
					pwdConfirmDialog = new PwdConfirmDialog(this, mBarcodePayModel.getData().getPos_seq(), new PwdConfirmDialog.OnDialogListener() {
						@Override
						public void onInputFinish(String password) {
							requestBarCodeReversePay(mBarcodePayModel.getData().getPos_seq(), password);
						}

						@Override
						public void onFinish() {

						}
					});
					pwdConfirmDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
						@Override
						public void onDismiss(DialogInterface dialog) {
							pwdConfirmDialog = null;
						}
					});
				}
				break;
		}
	}
	/* 绑定会员
     *
     * @param pos_seq       交易流水号
     * @param trade_no      交易单号
     * @param open_id       买家标识
     * @param mobile        手机
     */
	private void requestMemberBD(String pos_seq,String trade_no,String open_id,String mobile)
	{
		// An invalid number is rejected with a toast before any progress dialog is shown or any
		// request is sent.
		if (!StringUtils.isPhoneNum(mobile)){
			ToastUtil.showToastShort(ResourceUtil.getString(R.string.note_phonenum_error));
			return;
		}
		MemberBDReuqest memberBDReuqest=new MemberBDReuqest(pos_seq, trade_no, open_id, mobile, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Both callbacks dismiss the progress dialog shown before sending, whatever the
				// outcome.
				dismissDialog();
				ToastUtil.showToastShort(VolleyErrorTool.getRequestErrorDesc(error));
			}
		}, new Response.Listener<JsonObject>() {
			@Override
			public void onResponse(JsonObject response) {
				dismissDialog();
				CommonResp parseToCommonResp = ParseTool.parseToCommonResp(response);
				// On success respData is converted to MemberBDModel; on failure only resp_desc is
				// shown and the screen stays unchanged.
				if (parseToCommonResp.isSuccess()){
					//解析json
					MemberBDModel memberBDModel = GsonUtil.GsonToBean(parseToCommonResp.getRespData().toString(), MemberBDModel.class);
					//绑定成功显示执行显示UI操作
					showBDsuccessUI(memberBDModel);
					ToastUtil.showToastShort("绑定成功");
					//打印支付会员绑定后自动打印
					int isn9xx = AppUtil.isN9XX()||AppUtil.isN550() ? 1 : 0;
					if (isn9xx==1){
						print();
					}
				}else{
					ToastUtil.showToastShort(parseToCommonResp.getResp_desc());
				}
			}
		});
		// Shown before the request is queued, so either callback can dismiss it.
		showDialog();
		WangCaiApplication.sendRequest(memberBDReuqest, this);
	}

	/**
	 * 显示绑定成功后
	 */
	private void showBDsuccessUI(MemberBDModel memberBDModel) {
		//会员手机号码
		tvPhoneNumber.setText(etBoundNumber.getText().toString().trim());
		//获得积分
		tvGetPoints.setText(memberBDModel.getIntegral_change_number());
		//会员id
		tvMemberID.setText(StringUtils.hideMiddlePart(memberBDModel.getMember_id()));
		//会员姓名
		tvMemberName.setText(memberBDModel.getMember_name());
		//UI操作切换成"绑定成功"
		showBandUI(CODE_MEMBER_OK);
		// The phone shown above comes from the input field, not from the response. Replacing both
		// print payloads makes later print calls output receipts that carry the binding.
		mBarcodePayModel.getData().setCustomer_print_json(memberBDModel.getCustomer_print_json());
		mBarcodePayModel.getData().setShop_print_json(memberBDModel.getShop_print_json());
	}

	/**
	 * 撤销操作
	 */
	private void requestBarCodeReversePay(String org_pos_seq,String passkey){
		// The reversal is posted through HttpUtil under action BarCodeReversePay, with the
		// original pos_seq and the entered password.
		RequestModel req=new RequestModel();
		req.putAction("BarCodeReversePay");
		req.putParam("org_pos_seq",org_pos_seq);
		req.putParam("passkey",passkey);
		HttpUtil.getInstance().post(req, new RequestCallBack<BaseModel>() {
			@Override
			public void onSuccess(BaseModel response) {

				// Code "0" means the reversal succeeded, and confirming the alert closes this
				// screen; any other code only shows the server message and keeps the screen open.
				if("0".equals(response.getCode())) {
					CustomDialog.alert(response.getMsg(), new CustomDialog.OnConfirmListener() {
						@Override
						public void onConfirmListener() {
							finish();
						}
					});
				}else {
					CustomDialog.alert(response.getMsg());
				}

			}
		});
	}

	/**
	 * 进入打印方法
	 */
	private void print(){
		// Does nothing without payment data; otherwise hands the shop JSON and then the customer
		// JSON to PrintUtil.printBySC.
		if (mBarcodePayModel==null||mBarcodePayModel.getData()==null)return;
		new PrintUtil(this).printBySC(mBarcodePayModel.getData().getShop_print_json(), mBarcodePayModel.getData().getCustomer_print_json());
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Reapplies the input type on every touch, and shows the keypad popup only when it is not
		// already showing.
		Config.getInstance().initInputType(this, etBoundNumber);
		if (!inputConfirmPop.isShowing()) {
			inputConfirmPop.showPop();
		}
		// Returning false lets the EditText still handle the touch itself, such as focus and
		// cursor placement.
		return false;
	}
}
