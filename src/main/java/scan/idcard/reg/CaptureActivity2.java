/*
 * Runs the capture flow in one activity that swaps between a camera screen (CameraLayout) and a
 * preview of the taken picture (ResultPreviewLayout). Every change goes through one Handler keyed
 * on message codes: 5 builds the camera screen, 2 shows the preview, 4 resets the shutter, and 1,
 * 3, 6, 7 and 8 finish the activity. onCreate queues message 5, so the first camera screen appears
 * only after creation. Each finish() call here goes through finishWithResult, which frees the
 * preview bitmap, stores a byte result in IdCardScanner and releases IdCardScanner.captureLock.
 */
package scan.idcard.reg;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import java.io.File;

/***
 * 描述：照相及图像处理
 * 
 *  
 ***********************************************************/
public class CaptureActivity2 extends Activity {

	// // Activity ///////////////////////////////////////////////////
	private CameraLayout cameraLayout = null;
	/**
	 * At most one of cameraLayout and previewLayout is non-null, because messages 2 and 5 each
	 * clear one and set the other. onKeyDown uses this to tell which screen is showing.
	 */
	private ResultPreviewLayout previewLayout = null;

	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) { 
			// The camera could not start: a toast is shown and the activity finishes with result
			// 0.
			case 1:
				// 相机未正常开启，请重启设备后重试
				Toast.makeText(CaptureActivity2.this, "相机未正常开启，请重启设备后重试！",
						Toast.LENGTH_SHORT).show();
				finishWithResult((byte) 0);
				break;
			case 2:
				// 图像处理成功
				CameraLayout.setMode(0);
				// Clears busy and drops the camera screen before the preview is built. The preview
				// takes its picture from ScanConfig.previewBitmap, or decodes
				// ScanConfig.testFilePath when that field is null.
				CameraLayout.busy = false;
				cameraLayout = null;
				previewLayout = new ResultPreviewLayout(
						CaptureActivity2.this, handler);
				setContentView(previewLayout.getLayout());
				// With ScanConfig.paused set, message 5 is queued one second later from a
				// background thread, so the flow goes back to the camera screen without a tap.
				if (ScanConfig.paused) {
					new Thread() {
						@Override
						public void run() {
							try {
								Thread.sleep(1000);
								CaptureActivity2.this.sendMessage(5);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}.start();
				}
				break;
			case 3:
				// 退出
				CameraLayout.busy = false;
				finishWithResult((byte) 0);
				// These cases use return instead of break, which skips the super.handleMessage
				// call that the other cases reach.
				return;
			case 4:
				// 重置快门
				try {
					// Clears busy. The shutter's background is restored only when a camera screen
					// exists, and the shutter stays disabled.
					CameraLayout.busy = false;
					if (cameraLayout != null) {
						cameraLayout.setShutterPressed(false);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 5:
				// 重拍
				// A retake queued before the activity finished builds no camera view.
				if (isFinishing()) {
					break;
				}
				// A fresh CameraLayout reads the flash mode again and comes with an enabled
				// shutter. The old preview bitmap is recycled and cleared, so the next preview
				// decodes the new picture file.
				previewLayout = null;
				cameraLayout = new CameraLayout(CaptureActivity2.this,
						handler);
				setContentView(cameraLayout.getLayout());
				if (ScanConfig.previewBitmap != null) {
					ScanConfig.previewBitmap.recycle();
					ScanConfig.previewBitmap = null;
				}
				ScanConfig.collectGarbage();

				// 延时后自动拍照
				if (ScanConfig.paused) {
					new Thread() {
						@Override
						public void run() {
							try {
								Thread.sleep(3000);
								if (cameraLayout != null) {
									cameraLayout.isCaptureReady();
								}
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}.start();
				}

				break;
			case 6:
				// 取消
				finishWithResult((byte) 0);
				break;
			case 7:
				// 图像识别
				finishWithResult((byte) 1);
				break;
			case 8:
				// 强制调用
				CameraLayout.busy = false;
				// A forced finish returns result 2 and, like case 3, skips super.handleMessage.
				finishWithResult((byte) 2);
				return;
			default:
				// Any unknown code only clears busy.
				CameraLayout.busy = false;
				break;
			}
			super.handleMessage(msg);
		}
	};

	/***********************************************************
	 * @category start
	 * @description : 创建方法，获取参数、开机快照操作
	 * 
	 * 
	 **********************************************************/
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		System.out.println(" BIDC: onCreate... ");

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// The crop size is the full display size in pixels, for example 1280x720 on such a screen.
		ScanConfig.cropX = dm.widthPixels;
		ScanConfig.cropY = dm.heightPixels;
		System.out.println(" BIDC: width=" + ScanConfig.cropX
				+ ", height=" + ScanConfig.cropY);

		Window window = getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // 将屏幕设置为常亮

		window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// Creates the working directories and resets the retry counter before the first camera
		// screen is requested.
		createDirectories();
		ScanConfig.retryCount = 0;
		// The message is queued rather than handled directly, so the camera view is built by the
		// handler after onCreate returns.
		sendMessage(5); // startCameraSnap
	}

	/***********************************************************
	 * @category onPause
	 * @description : 在onPause这一生命周期，重置拍照状态
	 * 
	 * 
	 **********************************************************/
	@Override
	protected void onPause() { 
		super.onPause();

		System.out.println(" BIDC: onPause...");

		// 取消capture
		CameraLayout.busy = false;
	}

	/***********************************************************
	 * @description : 创建路径
	 * 
	 * 
	 **********************************************************/
	private void createDirectories() {
		// 如果testDir不存在，创建
		File file = new File(ScanConfig.testDir);
		if (!file.exists()) {
			file.mkdirs();
		}

		// 如果cameraDir不存在，创建
		file = new File(ScanConfig.cameraDir);
		if (!file.exists()) {
			file.mkdirs();
		}
	}

	/***********************************************************
	 * @description : 发送消息
	 * 
	 * 
	 **********************************************************/
	private void sendMessage(int messageID) {
		Message message = new Message();
		message.what = messageID;
		handler.sendMessage(message);
	}

	/***********************************************************
	 * @description : 返回结果
	 * 
	 * 
	 **********************************************************/
	private void finishWithResult(byte value) {
		// Both screens are dropped, so onKeyDown finds neither of them once finishing has started.
		cameraLayout = null;
		previewLayout = null;
		if (ScanConfig.recognitionMode == 2 || ScanConfig.recognitionMode == 1) {
			
		} else if (ScanConfig.recognitionMode == 3) {

		}
		if (ScanConfig.previewBitmap != null) {
			ScanConfig.previewBitmap.recycle();
			ScanConfig.previewBitmap = null;
		}

		// The result code is stored before captureLock is released, so it is already in place when
		// the lock is freed.
		this.finish();
		IdCardScanner.resultCode = value;
		IdCardScanner.captureLock.release();
	}

	/***********************************************************
	 * @description : 确认键和返回健的点击处理
	 * 
	 * 
	 **********************************************************/
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Keys are handled only when recognitionMode is non-zero. In mode 0, result stays true and
		// every key is consumed.
		boolean result = true;

		if (ScanConfig.recognitionMode != 0) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				finishWithResult((byte) 0);
				break;
			case KeyEvent.KEYCODE_ENTER:
				// Enter acts on the current screen. On the camera screen it starts a capture
				// unless busy is set, and passing null to setButtonBackground marks the shutter as
				// pressed. On the preview screen it finishes with result 1, like the confirm
				// button.
				if (cameraLayout != null) {
					if (!CameraLayout.busy) {
						CameraLayout.busy = true;
						// 按键直接生效
						cameraLayout
								.setButtonBackground(null, true);
						cameraLayout.isCaptureReady();
					}
				} else {
					if (previewLayout != null) {
						finishWithResult((byte) 1);// 强制识别
					}
				}
				break;
			default:
				result = super.onKeyDown(keyCode, event);
			}
		}
		return result;
	}

	/***********************************************************
	 * @description : onDestroy
	 * 
	 * 
	 **********************************************************/
	@Override
	public void onDestroy() {
		super.onDestroy();
		System.out.println(" BIDC: onDestroy()");
		// Runs ScanConfig.collectGarbage after the activity's views are released.
		ScanConfig.collectGarbage();
	}
}
