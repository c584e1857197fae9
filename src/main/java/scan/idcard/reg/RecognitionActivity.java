/*
 * Shows a progress dialog that the back key cannot dismiss while recognition runs outside this
 * class, and reacts to that work through its Handler. onCreate builds an image-quality prompt,
 * shows the progress dialog, then publishes the handler in IdCardScanner.resultHandler and only
 * after that releases IdCardScanner.ocrLock, so the handler is in place before the lock opens.
 * Message 1 closes the dialog and finishes; message 2 shows the prompt, whose buttons pass the
 * user's choice to OcrAdapter. The dialog's cancel button sets IdCardScanner.ocrCanceled, calls
 * OcrAdapter.cancelRecognition and finishes.
 */
package scan.idcard.reg;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.view.WindowManager;

public class RecognitionActivity extends Activity {

	private ProgressDialog progressDialog = null;
	private AlertDialog alertDialog = null;



	/***
	 * @category 识别结果
	 * @description : 处理识别结果消息
	 * 
	 * 
	 **********************************************************/
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// 识别完成
				dismissProgressDialog();
				// Clearing the prompt means a message 2 that arrives later shows nothing.
				alertDialog = null;
				finish();
				break;
			case 2:
				// 图像质量有问题
				if (alertDialog != null)
					alertDialog.show();
				break;
			default:
				break;
			}
		}
	};

	/***********************************************************
	 * @description : 创建-开始图像识别
	 * 
	 * 
	 **********************************************************/
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);  
		createAlertDialog();
		showProgressDialog();

		// The handler must be set before ocrLock is released, so that work unblocked by the
		// release has somewhere to report to.
		IdCardScanner.resultHandler = handler;
		IdCardScanner.ocrLock.release();
	}

	/***********************************************************
	 * @description : 显示等待图像识别进度提示框
	 * 
	 * 
	 **********************************************************/
	private void showProgressDialog() {
		progressDialog = new ProgressDialog(this);
		progressDialog.setMax(100);
		progressDialog.incrementProgressBy(1);
		progressDialog.setTitle("身份证识别");
		progressDialog.setMessage("正在识别中,请稍候...");
		// With setCancelable(false), only the cancel button below can leave the dialog.
		progressDialog.setCancelable(false);
		progressDialog.setButton("取消",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						// ocrCanceled is set before cancelRecognition is called, and the activity
						// then finishes whatever that call does.
						IdCardScanner.ocrCanceled = 1;
						OcrAdapter.cancelRecognition();
						dismissProgressDialog();
						alertDialog = null;
						finish();
					}
				});

		progressDialog.show();
	}

	/***********************************************************
	 * @description : 关闭等待图像识别进度提示框
	 * 
	 * 
	 **********************************************************/
	private void dismissProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	/***********************************************************
	 * @description : 创建选择对话框
	 * 
	 * 
	 **********************************************************/
	public void createAlertDialog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setTitle("提示").setMessage("图像模糊，是否继续？").setCancelable(false)
				.setPositiveButton("继续识别",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								// Continue: clears the waiting flag and leaves userConfirmed
								// false.
								OcrAdapter.setWaitingForUser(false);
								OcrAdapter.setUserConfirmed(false);
								dialog.cancel();
							}
						})
				.setNegativeButton("返回",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								// Back: clears the waiting flag and sets userConfirmed to true.
								// Both buttons always write both flags.
								OcrAdapter.setWaitingForUser(false);
								OcrAdapter.setUserConfirmed(true);
								dialog.cancel();
							}
						});
		// The dialog is created once and reused: each message 2 shows the same instance until it
		// is set to null.
		alertDialog = builder.create();
	}

	/***********************************************************
	 * @description : onDestroy
	 * 
	 **********************************************************/
	@Override
	public void onDestroy() {
		super.onDestroy();
		System.out.println(" ARecog: releasing resource");
		// Dismisses a progress dialog that is still open, so that the window does not outlive the
		// activity.
		dismissProgressDialog();
		alertDialog = null;
		ScanConfig.collectGarbage();
	}
}
