/*
 * Builds modal dialogs over an Activity and returns each one already showing. Each factory creates
 * an AlertDialog from a builder, calls show(), swaps in an inflated layout (or an ImageView), and
 * then adjusts the window: dim 0.3, zero offsets, centre or bottom gravity, and a transparent
 * background. The public show* wrappers supply fixed message text and titles, then pass them to
 * createDialogTwoBtnMiddleTitle, createDialogNoTitleTwoBtn or createDialogNote. Buttons report
 * back through the listener interfaces declared here, and cancel buttons only dismiss.
 */
package com.syvano.pos.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvano.pos.R;
import com.syvano.pos.cachemanager.LoginManager;

/**
 * 自定义对话框的工具类
 * */
public class DialogUtil {

	/**
	 * Precondition: LoginManager must already hold a manager login model with pos info, because
	 * the getter chain is dereferenced directly to read the store name and the EPOS count.
	 */
	public static Dialog showDialogFirstLoginBindPos(final Activity activity, OnClickSureListener listener) {

		String content = "当前您已设置了%s个EPOS终端账户，系统已为您绑定了EPOS终端账户，使用当前账号的验证数据,将记录在[%s]";
		String storeName = LoginManager.getInstance().getManagerLoginInfoModel().getPos_info().getStore_name();
		// Fills the two %s slots in order: first the EPOS count, then the store name. For example,
		// count 2 and store name S produce "...设置了2个EPOS...将记录在[S]".
		content = String.format(content, LoginManager.getInstance().getManagerLoginInfoModel().getEpos_count(), storeName);
		return createDialogTwoBtnMiddleTitle(activity, content, "绑定终端账户", "绑定其他终端", "我知道了", listener);
	}

	/**
	 * Passes a SpannableString straight to the Spannable overload, which skips the String wrapper.
	 */
	public static Dialog showDialogCreateTerminalSuccess(final Activity activity, OnClickSureListener listener) {

		SpannableString ssMsg = new SpannableString("相关信息已发送至所属门店负责人的邮箱。请稍候刷新列表");
		return createDialogTwoBtnMiddleTitle(activity, ssMsg, "创建成功", "返回列表", "继续创建", listener);
	}

	public static Dialog showDialogCreatePosNoStore(final Activity activity, OnClickSureListener listener) {

		String content = "使用旺财APP需先绑定终端，您当前还没有任何门店及终端，请先前往创建门店及终端后绑定。";
		return createDialogTwoBtnMiddleTitle(activity, content, "创建门店", "创建", "我知道了", listener);
	}

	public static Dialog showDialogCreatePosNoEpos(final Activity activity, OnClickSureListener listener) {

		String content = "使用旺财APP需先绑定终端，您当前还没有任何终端，请先前往创建后绑定。";
		return createDialogTwoBtnMiddleTitle(activity, content, "创建终端", "创建", "我知道了", listener);
	}

	public static Dialog showDialogToBindPos(final Activity activity, OnClickSureListener listener) {

		String content = "使用旺财APP需先绑定终端，您当前还没有绑定任何终端。";
		return createDialogTwoBtnMiddleTitle(activity, content, "绑定终端", "去绑定", "我知道了", listener);
	}

	/**
	 * Both button texts are null, so the buttons keep the labels from the dialog_notitle_twobtn
	 * layout. The builder only overwrites a label when StringUtils.isEmpty reports that the text
	 * is not empty.
	 */
	public static Dialog showDialogStopTerminal(final Activity activity, OnClickSureListener listener) {

		return createDialogNoTitleTwoBtn(activity, "确定停用该终端？", null, null, listener);
	}

	public static Dialog showDialogSetDefaultTerminal(final Activity activity, OnClickSureListener listener) {

		// Null button texts leave the layout's default labels in place, just as in
		// showDialogStopTerminal.
		return createDialogTwoBtnMiddleTitle(activity, "确定设置该终端为默认终端？", "提示", null, null, listener);
	}

	public static Dialog showDialogNoteForLogin(final Activity activity, String msg) {

		return createDialogNote(activity, "登录失败", msg);
	}

	public static Dialog showDialogNoteForJF(final Activity activity) {

		return createDialogNote(activity, "提示", "您尚未开通多赢积分，请登录网页版开通");
	}

	/**
	 * Shows a loading indicator that neither the back key nor an outside touch can cancel, so the
	 * caller must keep the returned Dialog and dismiss it itself.
	 */
	public static Dialog showLoadingDialog(final Activity activity) {

		AlertDialog.Builder customDia = new AlertDialog.Builder(activity);
		final AlertDialog mWaitDialog = customDia.create();
		mWaitDialog.setCancelable(false);
		mWaitDialog.setCanceledOnTouchOutside(false);
		// The dialog is shown before its content is set. AlertDialog installs its own layout when
		// it is first shown, so calling setContentView afterwards replaces that layout with this
		// view.
		mWaitDialog.show();

		ImageView iv = new ImageView(activity);
		iv.setImageResource(R.drawable.anim_global_loading);
		Window dWindow = mWaitDialog.getWindow();
		mWaitDialog.setContentView(iv);
		WindowManager.LayoutParams lp = dWindow.getAttributes();
		lp.dimAmount = 0.3f;
		lp.x = 0;
		lp.gravity = Gravity.CENTER;
		// Unlike the other dialogs, both dimensions wrap content, so the window is only as large
		// as the image.
		lp.width = LayoutParams.WRAP_CONTENT;
		lp.height = LayoutParams.WRAP_CONTENT;
		lp.y = 0;
		dWindow.setAttributes(lp);
		// A transparent window background removes the default dialog frame, so only the supplied
		// view is drawn over the 0.3 dim.
		dWindow.setBackgroundDrawableResource(R.color.transparent);
		return mWaitDialog;
	}

	/**
	 * Builds a single-button notice whose button only dismisses the dialog. Back and outside
	 * touches also close it.
	 */
	private static Dialog createDialogNote(final Activity activity, String title, String msg) {

		View view = LayoutInflater.from(activity).inflate(R.layout.dialog_common_note, null);
		AlertDialog.Builder customDia = new AlertDialog.Builder(activity);
		final AlertDialog mWaitDialog = customDia.create();
		mWaitDialog.setCancelable(true);
		mWaitDialog.setCanceledOnTouchOutside(true);
		mWaitDialog.show();

		TextView tvTitle = ((TextView) view.findViewById(R.id.tv_title_dialog_commong_note_));
		TextView tvMsg = ((TextView) view.findViewById(R.id.tv_msg_dialog_commong_note_));
		TextView tvBtnSure = ((TextView) view.findViewById(R.id.btn_sure_dialog_commong_note_));
		// TextUtils.isEmpty is true for both null and "", so either value shows the default title
		// "提示".
		tvTitle.setText(TextUtils.isEmpty(title) ? "提示" : title);
		tvMsg.setText(msg);
		tvBtnSure.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				mWaitDialog.dismiss();
			}
		});

		Window dWindow = mWaitDialog.getWindow();
		mWaitDialog.setContentView(view);
		WindowManager.LayoutParams lp = dWindow.getAttributes();
		lp.dimAmount = 0.3f;
		lp.x = 0;
		lp.gravity = Gravity.CENTER;
		lp.width = LayoutParams.MATCH_PARENT;
		lp.height = LayoutParams.WRAP_CONTENT;
		lp.y = 0;
		dWindow.setAttributes(lp);
		dWindow.setBackgroundDrawableResource(R.color.transparent);
		return mWaitDialog;
	}

	/**
	 * Builds a message with two buttons and no title. Confirm calls the listener and cancel
	 * dismisses the dialog.
	 */
	private static Dialog createDialogNoTitleTwoBtn(final Activity activity, String msg, String btnsure_txt,
			String btncancel_txt, final OnClickSureListener listener) {

		View view = LayoutInflater.from(activity).inflate(R.layout.dialog_notitle_twobtn, null);
		AlertDialog.Builder customDia = new AlertDialog.Builder(activity);
		final AlertDialog mWaitDialog = customDia.create();
		mWaitDialog.setCancelable(true);
		mWaitDialog.setCanceledOnTouchOutside(true);
		mWaitDialog.show();

		TextView tvMsg = ((TextView) view.findViewById(R.id.tv_msg_dialog_commong_note_));
		TextView tvBtnSure = ((TextView) view.findViewById(R.id.btn_sure));
		TextView tvBtnCancel = ((TextView) view.findViewById(R.id.btn_cancel));
		// Each label is replaced only when a non-empty text is passed; otherwise the label from
		// the layout stays.
		if (!StringUtils.isEmpty(btncancel_txt)) {

			tvBtnCancel.setText(btncancel_txt);
		}
		if (!StringUtils.isEmpty(btnsure_txt)) {

			tvBtnSure.setText(btnsure_txt);
		}
		tvMsg.setText(msg);
		tvBtnSure.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// The listener is called without a null check, so callers must pass one. This
				// click does not dismiss the dialog, so the listener must close the returned
				// Dialog if that is wanted.
				listener.onClickSure();
			}
		});
		tvBtnCancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				mWaitDialog.dismiss();
			}
		});

		Window dWindow = mWaitDialog.getWindow();
		mWaitDialog.setContentView(view);
		WindowManager.LayoutParams lp = dWindow.getAttributes();
		lp.dimAmount = 0.3f;
		lp.x = 0;
		lp.gravity = Gravity.CENTER;
		lp.width = LayoutParams.MATCH_PARENT;
		lp.height = LayoutParams.WRAP_CONTENT;
		lp.y = 0;
		dWindow.setAttributes(lp);
		dWindow.setBackgroundDrawableResource(R.color.transparent);
		return mWaitDialog;
	}

	/**
	 * Wraps the plain String in a SpannableString so that both overloads share the single builder
	 * below.
	 */
	private static Dialog createDialogTwoBtnMiddleTitle(final Activity activity, String content, String title,
			String btnsure_txt, String btncancel_txt, final OnClickSureListener listener) {
		SpannableString ss = new SpannableString(content);
		return createDialogTwoBtnMiddleTitle(activity, ss, title, btnsure_txt, btncancel_txt, listener);
	}

	/**
	 * Main builder for titled two-button dialogs, shared by most public wrappers. Its button
	 * handling matches createDialogNoTitleTwoBtn.
	 */
	private static Dialog createDialogTwoBtnMiddleTitle(final Activity activity, SpannableString ssMsg, String title,
			String btnsure_txt, String btncancel_txt, final OnClickSureListener listener) {

		View view = LayoutInflater.from(activity).inflate(R.layout.dialog_common_twobtn_middletitle, null);
		AlertDialog.Builder customDia = new AlertDialog.Builder(activity);
		final AlertDialog mWaitDialog = customDia.create();
		mWaitDialog.setCancelable(true);
		mWaitDialog.setCanceledOnTouchOutside(true);
		mWaitDialog.show();

		TextView tvTitle = ((TextView) view.findViewById(R.id.tv_title_dialog_commong_note_));
		TextView tvMsg = ((TextView) view.findViewById(R.id.tv_msg_dialog_commong_note_));
		TextView tvBtnSure = ((TextView) view.findViewById(R.id.btn_sure));
		TextView tvBtnCancel = ((TextView) view.findViewById(R.id.btn_cancel));
		if (!StringUtils.isEmpty(btncancel_txt)) {

			tvBtnCancel.setText(btncancel_txt);
		}
		if (!StringUtils.isEmpty(btnsure_txt)) {

			tvBtnSure.setText(btnsure_txt);
		}
		// The title is set as given, with no default text, unlike createDialogNote.
		tvTitle.setText(title);
		tvMsg.setText(ssMsg);
		tvBtnSure.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// As in createDialogNoTitleTwoBtn, the listener must be non-null, and confirming
				// leaves the dialog open.
				listener.onClickSure();
			}
		});
		tvBtnCancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				mWaitDialog.dismiss();
			}
		});

		Window dWindow = mWaitDialog.getWindow();
		mWaitDialog.setContentView(view);
		WindowManager.LayoutParams lp = dWindow.getAttributes();
		lp.dimAmount = 0.3f;
		lp.x = 0;
		lp.gravity = Gravity.CENTER;
		lp.width = LayoutParams.MATCH_PARENT;
		lp.height = LayoutParams.WRAP_CONTENT;
		lp.y = 0;
		dWindow.setAttributes(lp);
		dWindow.setBackgroundDrawableResource(R.color.transparent);
		return mWaitDialog;

	}

	/**
	 * Callback for confirm buttons in the two-button dialogs.
	 */
	public interface OnClickSureListener {

		void onClickSure();
	}

	/**
	 * Receives the integer parsed from the input dialog's text field.
	 */
	public interface OnClickSureWithParamListener {

		void onClickSure(int number);
	}

	/**
	 * Receives a card type code from createDialogSelectCardType, always one of "0" to "3".
	 */
	public interface OnSelectTypeListener {
		void onSelectType(String type);
	}

	/**
	 * Receives a limit type code (0 or 1) together with the displayed text of the option that was
	 * tapped.
	 */
	public interface OnSelectLimitTypeListener {
		void onSelectType(int type, String value);
	}

	/**
	 * Asks for a whole number. The confirm click parses the field and reports the value, while
	 * cancel, back or an outside touch dismisses the dialog.
	 */
	public static Dialog createDialogInputParam(final Activity activity, final OnClickSureWithParamListener listener) {

		View view = LayoutInflater.from(activity).inflate(R.layout.dialog_input_param, null);
		AlertDialog.Builder customDia = new AlertDialog.Builder(activity);
		final AlertDialog mWaitDialog = customDia.create();
		mWaitDialog.setCancelable(true);
		mWaitDialog.setCanceledOnTouchOutside(true);
		mWaitDialog.setTitle("11111111111");
		mWaitDialog.show();

		// Declared final so the confirm handler can read the field's current text at click time.
		final EditText editParam = ((EditText) view.findViewById(R.id.edit_param));
		TextView tvBtnSure = ((TextView) view.findViewById(R.id.btn_sure));
		TextView tvBtnCancel = ((TextView) view.findViewById(R.id.btn_cancel));

		tvBtnSure.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String s = editParam.getText().toString();
				int number;
				try {
					// Integer.valueOf accepts only an optional sign followed by digits within int
					// range. "42" gives 42, while "", "4.2", " 42" and "3000000000" all throw.
					number = Integer.valueOf(s);
				} catch (Exception e) {
					// On a parse failure a toast asks for a number and the handler returns early,
					// so the dialog stays open for another try.
					ToastUtil.showToastShort("请输入数字");
					return;
				}
				// A successful parse calls the listener without a null check and does not dismiss
				// the dialog.
				listener.onClickSure(number);
			}
		});
		tvBtnCancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				mWaitDialog.dismiss();
			}
		});

		Window dWindow = mWaitDialog.getWindow();
		mWaitDialog.setContentView(view);
		WindowManager.LayoutParams lp = dWindow.getAttributes();
		lp.dimAmount = 0.3f;
		lp.x = 0;
		lp.gravity = Gravity.CENTER;
		lp.width = LayoutParams.MATCH_PARENT;
		lp.height = LayoutParams.WRAP_CONTENT;
		lp.y = 0;
		dWindow.setAttributes(lp);
		dWindow.setBackgroundDrawableResource(R.color.transparent);
		// AlertDialog sets FLAG_ALT_FOCUSABLE_IM when it finds no text editor among its default
		// views. Clearing that flag lets the soft keyboard open for the EditText in the swapped-in
		// layout.
		dWindow.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

		return mWaitDialog;

	}

	/**
	 * Four-option bottom picker. Each option sends a fixed code string and then dismisses: mTv_hui
	 * sends "0", mTv_dai "1", mTv_ti "2" and mTv_zhe "3".
	 */
	public static Dialog createDialogSelectCardType(final Activity activity, final OnSelectTypeListener listener) {

		View view = LayoutInflater.from(activity).inflate(R.layout.dialog_selectcardtype, null);
		AlertDialog.Builder customDia = new AlertDialog.Builder(activity);
		final AlertDialog mWaitDialog = customDia.create();
		mWaitDialog.setCancelable(true);
		mWaitDialog.setCanceledOnTouchOutside(true);
		mWaitDialog.show();

		TextView mTv_dai = ((TextView) view.findViewById(R.id.mTv_dai));
		TextView mTv_hui = ((TextView) view.findViewById(R.id.mTv_hui));
		TextView mTv_ti = ((TextView) view.findViewById(R.id.mTv_ti));
		TextView mTv_zhe = ((TextView) view.findViewById(R.id.mTv_zhe));

		mTv_dai.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// A null listener is allowed here; the tap still dismisses the dialog.
				if (listener != null) {
					listener.onSelectType("1");
				}
				mWaitDialog.dismiss();
			}
		});
		mTv_hui.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				if (listener != null) {
					listener.onSelectType("0");
				}
				mWaitDialog.dismiss();
			}
		});
		mTv_ti.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				if (listener != null) {
					listener.onSelectType("2");
				}
				mWaitDialog.dismiss();
			}
		});
		mTv_zhe.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				if (listener != null) {
					listener.onSelectType("3");
				}
				mWaitDialog.dismiss();
			}
		});

		Window dWindow = mWaitDialog.getWindow();
		mWaitDialog.setContentView(view);
		WindowManager.LayoutParams lp = dWindow.getAttributes();
		lp.dimAmount = 0.3f;
		lp.x = 0;
		// Bottom gravity with full width and wrapped height anchors the picker along the lower
		// edge of the screen.
		lp.gravity = Gravity.BOTTOM;
		lp.width = LayoutParams.MATCH_PARENT;
		lp.height = LayoutParams.WRAP_CONTENT;
		lp.y = 0;
		dWindow.setAttributes(lp);
		dWindow.setBackgroundDrawableResource(R.color.transparent);
		// Clears the input-method restriction in the same way as createDialogInputParam, so any
		// editable view in this layout could raise the keyboard.
		dWindow.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

		return mWaitDialog;

	}

	/**
	 * Two-option bottom picker. mTv_byMoney reports code 1 and mTv_byCountOne reports code 0, each
	 * with its own displayed label as the value.
	 */
	public static Dialog createDialogSelectCardLimitType(final Activity activity, final OnSelectLimitTypeListener listener) {

		View view = LayoutInflater.from(activity).inflate(R.layout.dialog_selectlimittype, null);
		AlertDialog.Builder customDia = new AlertDialog.Builder(activity);
		final AlertDialog mWaitDialog = customDia.create();
		mWaitDialog.setCancelable(true);
		mWaitDialog.setCanceledOnTouchOutside(true);
		mWaitDialog.show();

		// Both views are final so the click handlers can read their current text when tapped, not
		// when the dialog is built.
		final TextView mTv_one = ((TextView) view.findViewById(R.id.mTv_byCountOne));
		final TextView mTv_money = ((TextView) view.findViewById(R.id.mTv_byMoney));

		mTv_money.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				if (listener != null) {
					// The value passed is the label as displayed at click time, so changing the
					// text in the layout changes what the listener receives.
					listener.onSelectType(1, mTv_money.getText().toString());
				}
				mWaitDialog.dismiss();
			}
		});
		mTv_one.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				if (listener != null) {
					listener.onSelectType(0, mTv_one.getText().toString());
				}
				mWaitDialog.dismiss();
			}
		});

		Window dWindow = mWaitDialog.getWindow();
		mWaitDialog.setContentView(view);
		WindowManager.LayoutParams lp = dWindow.getAttributes();
		lp.dimAmount = 0.3f;
		lp.x = 0;
		lp.gravity = Gravity.BOTTOM;
		lp.width = LayoutParams.MATCH_PARENT;
		lp.height = LayoutParams.WRAP_CONTENT;
		lp.y = 0;
		dWindow.setAttributes(lp);
		dWindow.setBackgroundDrawableResource(R.color.transparent);
		// Same input-method flag clearing as in the other picker and the input dialog.
		dWindow.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

		return mWaitDialog;

	}
}
