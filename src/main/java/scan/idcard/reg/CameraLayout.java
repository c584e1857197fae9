/*
 * Builds the camera screen as one RelativeLayout holding a CameraPreview, a corner frame overlay,
 * a right-hand column with a shutter, an optional flash toggle and a cancel button, and a hint
 * text at the bottom. Sizes, texts, colours and images come from ScanConfig fields and from image
 * files under ScanConfig.fontDir. The layout reaches its host only through the Handler it is
 * given: the flash toggle sends message 5 and cancel sends message 6. The shutter asks the preview
 * for a photo directly. The static busy flag is shared with the activity and makes the shutter
 * ignore presses until the activity clears it.
 */
package scan.idcard.reg;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/***
 * @category 主要用于照相or停止识别的操作，并调用CatureActivity中的handler来传递消息
 * 
 *  
 ***********************************************************/
public class CameraLayout implements PressableImageView.PressListener {

	/**
	 * Set by the shutter click and by the activity's enter key. CaptureActivity2 clears it on
	 * messages 2, 3, 4, 8 and unknown codes, and in onPause.
	 */
	protected static boolean busy = false;

	private RelativeLayout layout = null;
	private CameraPreview camera = null;
	private PressableImageView shutterButton = null;
	private ImageView flashIcon = null;
	/**
	 * Starts from ScanConfig.flashMode when the flash button is built and flips on each tap; its
	 * value picks the icon and the mode that the next tap sets.
	 */
	private boolean flashOn = false;

	private TextView cancelButton = null;
	protected TextView hintText = null;

	private Handler handler = null;


	/***********************************************************
	 * @description : 创建相机界面
	 * 
	 * 
	 **********************************************************/
	public CameraLayout(Context context, Handler handler) {
		// The flash and cancel listeners created in initViews send through this field when they
		// are clicked.
		this.handler = handler;
		initViews(context, handler);
	}

	public RelativeLayout getLayout() {
		return layout;
	}

	/***********************************************************
	 * @description : 定义快门的状态
	 * 
	 * 
	 **********************************************************/
	public void setShutterPressed(boolean pressed) {
		// Only swaps the shutter's background image. It does not re-enable the button that
		// onPressClick disabled.
		setButtonBackground(shutterButton, pressed);
	}

	/***********************************************************
	 * @description : 设置图像模式
	 * 
	 * 
	 **********************************************************/
	public static void setMode(int mode) {
	}

	/**
	 * Makes the same photo request as the shutter, with argument 2, and passes back the preview's
	 * boolean result.
	 */
	protected boolean isCaptureReady() {
		return camera.takePhoto(2);
	}

	/***********************************************************
	 * @description : 设置各个图层
	 * 
	 * 
	 **********************************************************/
	private void initViews(Context context, Handler handler) {

		layout = new RelativeLayout(context);

		camera = new CameraPreview(context, handler);
		Display display = ((WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		/**屏幕宽度（像素）*/
		int mScreenWidth = display.getWidth();
		/**屏幕高度（像素）*/
		int mScreenHeigth = display.getHeight();
		RelativeLayout.LayoutParams mCameraViewParams;
		// Screens narrower than 740 px get a fixed 720x480 preview; wider ones fill the parent.
		// For example, a 720-px-wide display takes the fixed branch.
		if(mScreenWidth < 740){
			mCameraViewParams = new RelativeLayout.LayoutParams(720,480);
		}else{
			mCameraViewParams = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.FILL_PARENT); 
		}
		// -1 is the value of RelativeLayout.TRUE, so the rule centers the preview in the layout.
		mCameraViewParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1); 
		camera.setLayoutParams(mCameraViewParams);
		layout.addView(camera);
		FrameCornerView screenSetting;
		RelativeLayout.LayoutParams settingParams;
		// The frame overlay uses the same split. In the fixed branch it gets width 720 and height
		// 480 from the params, with margins of 0 because new LayoutParams start with zero margins.
		// Otherwise it is given the real screen size, because FILL_PARENT is the constant -1 and
		// not a pixel count.
		if(mScreenWidth < 740){
			settingParams = new RelativeLayout.LayoutParams(720,480);
			screenSetting = new FrameCornerView(context,
					settingParams.leftMargin,
					settingParams.width,
					settingParams.topMargin, 
					settingParams.height);
		}else{
			settingParams = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.FILL_PARENT); 
			screenSetting = new FrameCornerView(context,
					settingParams.leftMargin,
					mScreenWidth,
					settingParams.topMargin, 
					mScreenHeigth);
		}
		settingParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);  
		screenSetting.setLayoutParams(settingParams);
		layout.addView(screenSetting);

		LinearLayout shutterLL = new LinearLayout(context);
		LinearLayout.LayoutParams shutterLLParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		shutterLL.setLayoutParams(shutterLLParams);
		shutterLL.setGravity(Gravity.CENTER | Gravity.RIGHT);
		shutterLL.setOrientation(LinearLayout.VERTICAL);

		shutterButton = new PressableImageView(context);

		// The shutter is a square whose side is ScanConfig.frameAlpha pixels, the same size as the
		// cancel button.
		RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
				ScanConfig.frameAlpha, ScanConfig.frameAlpha);
		params1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
		params1.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
		
		// The default background is set first, then the camera icon if its file exists. When the
		// icon file is missing the button shows only its background.
		try {
			setButtonBackground(shutterButton, false); 
			File file = new File(ScanConfig.fontDir + ScanConfig.cameraIconPath);
			if(file.exists()){
				InputStream mDrawableIS;
				mDrawableIS = new FileInputStream(file);
				shutterButton.setImageDrawable(new BitmapDrawable(mDrawableIS));
				// The BitmapDrawable constructor has already decoded the stream, so closing it
				// here does not affect the image.
				mDrawableIS.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		shutterButton.setFocusable(true);
		shutterButton.setClickable(true);
		shutterButton.setLayoutParams(params1);
		// This class receives the shutter's press events through the PressListener callbacks
		// below.
		shutterButton.setPressListener(this);

		shutterLL.addView(shutterButton);

		// 模式1、2时生成闪光灯按钮
		if (ScanConfig.recognitionMode == 2. || ScanConfig.recognitionMode == 1) {
			// Only recognition modes 1 and 2 get a flash toggle. In other modes flashIcon stays
			// null and is never added, so the column holds only the shutter and cancel.
			buildFlashButton(context);
			shutterLL.addView(flashIcon);
		}

		// Cancel is added last, so the column reads shutter, flash (if any), cancel from top to
		// bottom.
		buildCancelButton(context);
		shutterLL.addView(cancelButton);

		layout.addView(shutterLL);

		// The hint is added after the button column, so it is drawn above the other views.
		buildHintText(context);
		layout.addView(hintText);
	}


	/**
	 * Press-state changes are ignored; only a completed click in onPressClick acts.
	 */
	@Override
	public void onPressedChanged(PressableImageView button, boolean pressed) {
	}

	@Override
	public void onPressClick(PressableImageView button) {
		// While busy is set, repeat presses do nothing until the activity clears the flag, for
		// example on message 4 or 2.
		if (!busy) {
			busy = true;
			// 按键直接生效
			setButtonBackground(shutterButton, true);
			// The shutter stays disabled until a new CameraLayout is built on message 5, because
			// setShutterPressed(false) restores only the background.
			shutterButton.setEnabled(false); 
			setMode(1);

			System.out.println(" BidcLayout: shutter button clicked");
			camera.takePhoto(2);
			System.out.println(" BidcLayout: request snap ok");
		}
	}

	/***********************************************************
	 * @description : 设置闪光灯
	 * 
	 * 
	 **********************************************************/

	private void buildFlashButton(Context context) {
		flashIcon = new ImageView(context); 
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				ScanConfig.frameAlpha, 48);
		flashIcon.setLayoutParams(params);

		// The initial icon and flashOn follow ScanConfig.flashMode: the off case starts with the
		// off icon, and any other mode starts with the flash shown on.
		if (ScanConfig.flashMode == "off") {
			flashOn = false;
			flashIcon.setImageBitmap(BitmapFactory
					.decodeFile(ScanConfig.fontDir + "/flash_off.png"));
		} else {
			flashOn = true;
			flashIcon.setImageBitmap(BitmapFactory
					.decodeFile(ScanConfig.fontDir + "/flash_on.png"));
		}

		flashIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each tap flips between on, which stores mode "auto", and off, which stores
				// "off", then updates the icon and sends message 5. In CaptureActivity2 that
				// message builds a new CameraLayout, which reads the changed ScanConfig.flashMode
				// again.
				if (!flashOn) {
					flashOn = true;
					flashIcon.setImageBitmap(BitmapFactory
							.decodeFile(ScanConfig.fontDir + "/flash_on.png"));
					ScanConfig.flashMode = "auto";
					handler.sendEmptyMessage(5);
				} else {
					flashOn = false;
					flashIcon.setImageBitmap(BitmapFactory
							.decodeFile(ScanConfig.fontDir + "/flash_off.png"));
					ScanConfig.flashMode = "off";
					handler.sendEmptyMessage(5);
				}
			}
		});

	}

	/***********************************************************
	 * @description : 设置取消按钮
	 * 
	 * 
	 **********************************************************/
	private void buildCancelButton(Context context) {
		// Same square size as the shutter. Its label, text size and colour come from ScanConfig.
		cancelButton = new TextView(context);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				ScanConfig.frameAlpha, ScanConfig.frameAlpha);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
		cancelButton.setLayoutParams(params);
		setButtonBackground(cancelButton, false);
		cancelButton.setTextSize(ScanConfig.exitTextSize);
		cancelButton.setTextColor(ScanConfig.exitTextColor);
		cancelButton.setText(ScanConfig.exitLabel);
		cancelButton.setGravity(Gravity.CENTER);
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The button is disabled right away, so a second tap cannot queue another message
				// 6. CaptureActivity2 finishes with result 0 when it gets that message.
				setButtonBackground(cancelButton, true);
				cancelButton.setEnabled(false);
				Message message = new Message();
				message.what = 6;
				handler.sendMessage(message);
			}
		});
	}

	/***********************************************************
	 * @description : 设置按钮背景
	 * 
	 * 
	 **********************************************************/
	protected void setButtonBackground(View view, boolean isClick) {
		try {
			String path = null;
			// A null view stands for the shutter; the activity's enter-key path passes null for
			// this reason.
			if (view == null) {
				view = shutterButton;
			}

			// The path is fontDir plus the pressed or default image path. If that file does not
			// exist, the background is left unchanged and nothing is thrown.
			path = ScanConfig.fontDir
					+ (isClick ? ScanConfig.pressedBgPath
							: ScanConfig.defaultBgPath);
			File file = new File(path);
			if (file.exists()) {
				InputStream mDrawableIS;
				mDrawableIS = new FileInputStream(file);
				BitmapDrawable imgDrawable = new BitmapDrawable(mDrawableIS);
				view.setBackgroundDrawable(imgDrawable);
				mDrawableIS.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/***********************************************************
	 * @description : 设置提示文字
	 * 
	 * 
	 **********************************************************/
	private void buildHintText(Context context) {
		hintText = new TextView(context);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
		// The hint is centered and sits 28 px above the bottom edge.
		params.bottomMargin = 28;
		hintText.setLayoutParams(params);
		hintText.setTextSize(ScanConfig.hintTextSize);
		hintText.setTextColor(ScanConfig.hintTextColor);
		hintText.setText(ScanConfig.hintText);
	}

}
