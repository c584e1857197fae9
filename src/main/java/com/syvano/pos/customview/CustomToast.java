/*
 * Shows a short toast whose inflated view is stretched to the screen's width and height, so the
 * message covers the screen. A textColorRes of 0 keeps the layout's text colour; any other value
 * is resolved through ResourceUtil.
 */
package com.syvano.pos.customview;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syvano.pos.R;
import com.syvano.pos.utils.ResourceUtil;
import com.syvano.pos.utils.UiUtil;

/**
 * 自定义toast
 * */
public class CustomToast {

	/**
	 * 显示全屏Toast
	 * @param context
	 * @param content 显示内容
	 * @param textColorRes 文字颜色资源，0 为默认
	 */
	public static void toast(Activity context, String content , int textColorRes) {
		View view = LayoutInflater.from(context).inflate(R.layout.toast_custom,
				null);

		TextView textView = (TextView) view.findViewById(R.id.mTv_content);
		LinearLayout ll = (LinearLayout) view.findViewById(R.id.mRoot);
		// The cast requires mRoot's parent in toast_custom to be a LinearLayout. Setting its size
		// to the screen size is what makes the toast full-screen.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ll.getLayoutParams();
		params.width = UiUtil.getScreenWidth(context);
		params.height = UiUtil.getScreenHeight(context);
		ll.setLayoutParams(params);
		textView.setText(content);
		if (textColorRes != 0){
			textView.setTextColor(ResourceUtil.getColor(textColorRes));
		}
		Toast toast = new Toast(context);
		toast.setDuration(Toast.LENGTH_SHORT);
		// LEFT gravity with zero offsets anchors the screen-wide view at the left edge.
		toast.setGravity(Gravity.LEFT, 0 , 0);
		toast.setView(view);
		toast.show();
	}
}
