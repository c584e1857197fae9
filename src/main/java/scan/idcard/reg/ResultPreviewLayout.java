/*
 * Builds the screen that shows the captured picture, with a right-hand column of two buttons:
 * retake sends message 5 and confirm sends message 7, both through the Handler passed in. The
 * picture comes from ScanConfig.previewBitmap. It is decoded from ScanConfig.testFilePath only
 * when that field is null, and the decoded bitmap is kept there so the activity can recycle it
 * later. Button backgrounds switch between the default and pressed image files under
 * ScanConfig.fontDir. This class keeps no state beyond the layout and the handler.
 */
package scan.idcard.reg;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ResultPreviewLayout {

	private RelativeLayout layout = null;
	private Handler handler = null;

	public ResultPreviewLayout(Context context, Handler handler) {
		this.handler = handler;
		buildLayout(context);
	}

	public RelativeLayout getLayout() {
		return layout;
	}

	private void buildLayout(Context context) {
		layout = new RelativeLayout(context);

		// A full-size SurfaceView is added first, so the picture added next is drawn on top of it.
		SurfaceView surfaceView = new SurfaceView(context);
		RelativeLayout.LayoutParams surfaceViewParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		surfaceViewParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
		surfaceView.setLayoutParams(surfaceViewParams);
		layout.addView(surfaceView); // 设置surfaceView

		ImageView mPic = new ImageView(context); 
		RelativeLayout.LayoutParams mPicLayoutParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT); 
		mPic.setLayoutParams(mPicLayoutParams);

		// BitmapFactory.decodeFile returns null when it cannot decode the file. In that case
		// previewBitmap stays null, no image view is added, and only the buttons appear.
		if (null == ScanConfig.previewBitmap) {
			System.out.println(" AResult: decode jpeg..."); 
				ScanConfig.previewBitmap = BitmapFactory
						.decodeFile(ScanConfig.testFilePath);
		}
		if (null != ScanConfig.previewBitmap) {
			mPic.setImageBitmap(ScanConfig.previewBitmap);
			layout.addView(mPic);
		}

		// 设置position
		LinearLayout linearLayout = new LinearLayout(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		linearLayout.setLayoutParams(params);
		// The vertical column is centered on the right edge, with retake above confirm.
		linearLayout.setGravity(Gravity.CENTER | Gravity.RIGHT);
		linearLayout.setOrientation(LinearLayout.VERTICAL);

		// 重拍
		final TextView takeAgain = new TextView(context);
		RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
				ScanConfig.frameAlpha, ScanConfig.frameAlpha);
		params1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
		params1.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
		takeAgain.setLayoutParams(params1);
		setButtonImage(takeAgain, false);
		takeAgain.setTextSize(ScanConfig.retakeTextSize);
		takeAgain.setTextColor(ScanConfig.retakeTextColor);
		takeAgain.setText(ScanConfig.retakeLabel);
		takeAgain.setGravity(Gravity.CENTER);
		// In paused mode the retake button shows ScanConfig.retryCount instead of its label, for
		// example "0" right after onCreate resets it.
		if (ScanConfig.paused) {
			takeAgain.setText(String.valueOf(ScanConfig.retryCount));
		}
		takeAgain.setFocusable(true);
		takeAgain.setClickable(true);
		takeAgain.setOnClickListener(new View.OnClickListener() { 
			@Override
			public void onClick(View v) {
				// The button is disabled before sending, so a second tap cannot queue another
				// message 5.
				takeAgain.setEnabled(false);
				setButtonImage(takeAgain, true);
				sendMessage(5);// 5：重拍
			}
		});
		linearLayout.addView(takeAgain);

		// 确认
		final TextView takeOk = new TextView(context);
		RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
				ScanConfig.frameAlpha, ScanConfig.frameAlpha);
		params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
		params2.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
		takeOk.setLayoutParams(params2);
		setButtonImage(takeOk, false);
		takeOk.setTextSize(ScanConfig.finishTextSize);
		takeOk.setTextColor(ScanConfig.finishTextColor);
		takeOk.setText(ScanConfig.finishLabel);
		takeOk.setGravity(Gravity.CENTER);
		takeOk.setFocusable(true);
		takeOk.setClickable(true);
		takeOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Disabled the same way; message 7 makes CaptureActivity2 finish with result 1.
				takeOk.setEnabled(false);
				setButtonImage(takeOk, true);
				sendMessage(7);// 7：确认
			}
		});
		linearLayout.addView(takeOk);

		// 将按钮放layout中
		layout.addView(linearLayout);
	}

	/*
	 * 设置button的背景图片
	 */
	private void setButtonImage(View view, boolean isClick) {
		// There is no existence check here. A missing image throws FileNotFoundException, which is
		// an IOException, so the stack trace is printed and the background stays as it was.
		try { 
			String path = null;
			path = ScanConfig.fontDir
					+ (isClick ? ScanConfig.pressedBgPath
							: ScanConfig.defaultBgPath);
			File file = new File(path);
			InputStream mDrawableIS;
			mDrawableIS = new FileInputStream(file);
			BitmapDrawable imgDrawable = new BitmapDrawable(mDrawableIS);
			view.setBackgroundDrawable(imgDrawable);
			mDrawableIS.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/*
	 * 给handler发送消息
	 */
	private void sendMessage(int messageID) {
		// The message carries only its code in what; the activity's handler picks the action from
		// that value.
		Message message = new Message();
		message.what = messageID;
		handler.sendMessage(message);
	}

}
