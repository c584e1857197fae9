/*
 * Public entry points that hand payment, revocation, settlement, history, order-detail and
 * goods-return requests to the separate cashier app package through Android intents. Each call
 * parses the caller's JSON string with org.json, checks the required fields, checks that the
 * cashier app has a logged-in user, encrypts the untouched original JSON string with
 * XYFDESCryptUtils, passing companyId as the second argument, and starts the target activity with
 * the ciphertext and companyId as extras. The login check reads the cashier app's shared
 * preferences through a package context. When no user is logged in, most entry points call
 * toFinish, which sends a fixed encrypted response to the caller's own action and closes the
 * calling activity.
 */
package cn.sellalix.xyfcashiersdk.service;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.widget.Toast;

import cn.sellalix.xyfcashiersdk.utils.CalendarUtil;
import cn.sellalix.xyfcashiersdk.utils.XYFDESCryptUtils;

import java.util.Date;

import org.json.JSONObject;

/**
 * Holds no fields, so each call is independent and one instance can serve any number of
 * activities.
 */
public class XyfPay {

	/**
	 * 
	 * @param jsonParam
	 *            {actionName:用户自定义,agency:机构代码,amount:订单金额,code,prdordno:订单号,companyId,sign}
	 * @param payType
	 *            0-用户自己选择支付,1-刷卡支付,2-二维码支付,3-扫码支付
	 */
	public void goXyfPay(Activity aty, String jsonParam, int payType) {
		// Every later Toast, login check and startActivity call uses this activity, so the method
		// stops here before touching the JSON.
		if (aty == null || aty.equals("")) {
			Toast.makeText(aty, "activity不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		String appid;
		String jsonT;
		try {
			// org.json's getString throws JSONException when a key is absent, so a missing field
			// ends in the catch block below with the generic parse-error toast, not in one of the
			// field-specific null toasts.
			JSONObject json = new JSONObject(jsonParam);
			String actionName = json.getString("actionName");
			String disOrg = json.getString("agency");
			String orderAmount = json.getString("amount");
			String backUrl = json.getString("code");
			String prdordno = json.getString("prdordno");
			appid = json.getString("companyId");
			String sign = json.getString("sign");
			if (actionName == null) {
				Toast.makeText(aty, "actionName不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
			if (disOrg == null) {
				Toast.makeText(aty, "agency不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
			if (orderAmount == null) {
				Toast.makeText(aty, "amount不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
			if (backUrl == null) {
				Toast.makeText(aty, "code不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
			if (prdordno == null) {
				Toast.makeText(aty, "prdordno不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
			if (appid == null) {
				Toast.makeText(aty, "companyId不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
			if (sign == null) {
				Toast.makeText(aty, "sign不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
			// Only 0 to 3 are accepted, matching the four cases of the action switch below, so the
			// default branch there is never reached with valid input.
			if (payType < 0 || payType > 3) {
				Toast.makeText(aty, "payType错误", Toast.LENGTH_SHORT).show();
				return;
			}

			// The login check comes before encryption, so a logged-out user never causes an
			// encrypt call for the request. The code value is forwarded to toFinish as its
			// tradeType argument.
			if (!isLoginXYF(aty)) {
				toFinish(aty, actionName, appid, backUrl);
				return;
			}
			// The raw jsonParam string is encrypted, not a re-serialised JSONObject, so the
			// cashier app receives the caller's exact text, including any fields this method does
			// not read.
			jsonT = XYFDESCryptUtils.encrypt(jsonParam, appid);
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(aty, "json数据解析异常", Toast.LENGTH_SHORT).show();
			return;
		}

		Intent intent = new Intent();
		// Selects which cashier screen handles the payment, and with it the payment mode. For
		// example, payType 2 gives the action "cn.xyf.qrcode.pay".
		switch (payType) {
		case 0:
			intent.setAction("cn.xyf.pay");// 接入方跳转示例通支付页面
			break;
		case 1:
			intent.setAction("cn.xyf.card.pay");// 接入方跳转示例通刷卡支付页面
			break;
		case 2:
			intent.setAction("cn.xyf.qrcode.pay");// 接入方跳转示例通二维码生成页面
			break;
		case 3:
			intent.setAction("cn.xyf.scan.pay");// 接入方跳转示例通商户扫码页面
			break;
		default:
			break;
		}
		// setPackage limits intent resolution to the cashier package, so another app declaring the
		// same action cannot receive the encrypted payload.
		intent.setPackage("cn.sellalix.xyfcashier");
		intent.putExtra("jsonParam", jsonT);
		intent.putExtra("companyId", appid);
		intent.putExtra("isClose", true);
		aty.startActivity(intent);
	}

	/**
	 * 
	 * @param jsonParam
	 *            {actionName:用户自定义,agency:机构代码,createDate:订单创建时间,amount:订单金额,code,prdordno:订单号,payNo:支付订单号,companyId,sign}
	 * @param payType
	 *            ：0-用户自己选择支付,1-刷卡支付,2-微信支付,3-支付宝支付,4-银联扫码支付
	 */
	public void cancelPay(Activity aty, String jsonParam, int payType) {
		if (aty == null || aty.equals("")) {
			Toast.makeText(aty, "activity不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		String appid;
		String jsonT;
		try {
			JSONObject json = new JSONObject(jsonParam);
			String actionName = json.getString("actionName");
			String disOrg = json.getString("agency");
			String date = json.getString("createDate");
			String orderAmount = json.getString("amount");
			String backUrl = json.getString("code");
			String prdordno = json.getString("prdordno");
			String payNo = json.getString("payNo");
			appid = json.getString("companyId");
			String sign = json.getString("sign");
			if (actionName == null) {
				Toast.makeText(aty, "actionName不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
			if (disOrg == null) {
				Toast.makeText(aty, "agency不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
			if (date == null) {
				Toast.makeText(aty, "createDate不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
			if (orderAmount == null) {
				Toast.makeText(aty, "amount不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
			if (backUrl == null) {
				Toast.makeText(aty, "code不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
			if (prdordno == null) {
				Toast.makeText(aty, "prdordno不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
			if (payNo == null) {
				Toast.makeText(aty, "payNo不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
			if (appid == null) {
				Toast.makeText(aty, "companyId不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
			if (sign == null) {
				Toast.makeText(aty, "sign不能为空", Toast.LENGTH_SHORT).show();
				return;
			}

			// Revocation allows one more type than payment, 0 to 4, matching the five cases of the
			// label switch below.
			if (payType < 0 || payType > 4) {
				Toast.makeText(aty, "payType错误", Toast.LENGTH_SHORT).show();
				return;
			}
			if (!isLoginXYF(aty)) {
				toFinish(aty, actionName, appid, backUrl);
				return;
			}
			jsonT = XYFDESCryptUtils.encrypt(jsonParam, appid);
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(aty, "json数据解析异常", Toast.LENGTH_SHORT).show();
			return;
		}

		Intent intent = new Intent();
		// Turns the numeric type into the text label the revoke screen receives. Types 0 and 1
		// both map to the same consumption label, so the cashier app cannot tell them apart from
		// this extra.
		switch (payType) {
		case 0:
			intent.putExtra("payType", "消费");
			break;
		case 1:
			intent.putExtra("payType", "消费");
			break;
		case 2:
			intent.putExtra("payType", "微信");
			break;
		case 3:
			intent.putExtra("payType", "支付宝");
			break;
		case 4:
			intent.putExtra("payType", "银联扫码");
			break;
		default:
			break;
		}
		// A single revoke action is used for every payType, and the type travels only in the
		// payType extra set above.
		intent.setAction("cn.xyf.revoked");
		intent.setPackage("cn.sellalix.xyfcashier");
		intent.putExtra("jsonParam", jsonT);
		intent.putExtra("companyId", appid);
		aty.startActivity(intent);
	}

	/**
	 * 判断示例通是否登录
	 */
	public boolean isLoginXYF(Activity aty) {
		boolean isLogin = false;
		try {
			// createPackageContext throws NameNotFoundException when the cashier package is not
			// installed. That exception is caught below and the method returns false, so "not
			// installed" and "not logged in" give the same result.
			Context c = aty.createPackageContext("cn.sellalix.xyfcashier", Context.CONTEXT_IGNORE_SECURITY);
			if (c != null) {
				// MODE_MULTI_PROCESS asks Android to reload the file rather than serve a cached
				// copy, so a login made in the cashier app's own process is seen here.
				SharedPreferences sp = c.getSharedPreferences("sharedpref", Context.MODE_MULTI_PROCESS);
				String userno = sp.getString("USERNO", "00000000000");
				// A user counts as logged in only when USERNO holds something other than the
				// default passed to getString. A missing key and a stored value equal to that
				// default both count as logged out.
				if (!userno.equals("00000000000")) {
					isLogin = true;
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isLogin;
	}

	/**
	 * 登录示例通
	 */
	public void xyfLogin(Activity aty) {
		try {
			if (aty == null || aty.equals("")) {
				Toast.makeText(aty, "activity不能为空", Toast.LENGTH_SHORT).show();
				return;
			}

			PackageManager packageManager = aty.getPackageManager();
			// getLaunchIntentForPackage returns null when the package is absent or has no launcher
			// entry, so it doubles as the installed check before the component is replaced.
			Intent intent = packageManager.getLaunchIntentForPackage("cn.sellalix.xyfcashier"); // 目标应用的包名
			if (intent == null) {
				Toast.makeText(aty, "未安装示例通收银APP", Toast.LENGTH_SHORT).show();
			} else {
				// The launch intent is used only as a base. Its component is overwritten so the
				// login screen opens instead of the app's main screen.
				ComponentName cName = new ComponentName("cn.sellalix.xyfcashier", "cn.sellalix.xyfcashier.view.LoginActivity");
				intent.setComponent(cName);
				// FLAG_ACTIVITY_CLEAR_TOP means that if the target activity is already in its
				// task, the activities above it are closed and that instance is brought forward.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				aty.startActivity(intent);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 进入示例通结算页面
	 * 
	 * @param jsonParam
	 *            {actionName:用户自定义,agency:机构代码,companyId:appid,timestamps:yyyyMMddHHmmss,sign}
	 */
	public void goSettleBill(Activity aty, String jsonParam) {
		try {
			if (aty == null || aty.equals("")) {
				Toast.makeText(aty, "activity不能为空", Toast.LENGTH_SHORT).show();
				return;
			}

			PackageManager packageManager = aty.getPackageManager();
			Intent intent = packageManager.getLaunchIntentForPackage("cn.sellalix.xyfcashier"); // 目标应用的包名
			if (intent == null) {
				Toast.makeText(aty, "未安装示例通收银APP", Toast.LENGTH_SHORT).show();
			} else {
				// JSON parsing happens only after the installed check. A parse failure or missing
				// key is caught by the outer catch, which only prints the stack trace, so the user
				// sees no toast, unlike in goXyfPay.
				JSONObject json = new JSONObject(jsonParam);
				String actionName = json.getString("actionName");
				String disOrg = json.getString("agency");
				String appid = json.getString("companyId");
				String sign = json.getString("sign");
				String timestamps = json.getString("timestamps");

				if (actionName == null) {
					Toast.makeText(aty, "actionName不能为空", Toast.LENGTH_SHORT).show();
					return;
				}
				if (disOrg == null) {
					Toast.makeText(aty, "agency不能为空", Toast.LENGTH_SHORT).show();
					return;
				}
				if (appid == null) {
					Toast.makeText(aty, "companyId不能为空", Toast.LENGTH_SHORT).show();
					return;
				}
				if (sign == null) {
					Toast.makeText(aty, "sign不能为空", Toast.LENGTH_SHORT).show();
					return;
				}
				if (timestamps == null) {
					Toast.makeText(aty, "timestamps不能为空", Toast.LENGTH_SHORT).show();
					return;
				}
				// Only the format yyyyMMddHHmmss is checked here, through a null result from
				// CalendarUtil. The timestamp's age is not limited in this method.
				Date date = CalendarUtil.string2Date(timestamps, "yyyyMMddHHmmss");
				if (date == null) {
					Toast.makeText(aty, "timestamps格式不正确", Toast.LENGTH_SHORT).show();
					return;
				}
				// An empty tradeType is passed, so toFinish leaves that extra off the reply.
				if (!isLoginXYF(aty)) {
					toFinish(aty, actionName, appid, "");
					return;
				}
				// The encrypted request is built only after every check passes, and it is sent to
				// an explicit settlement component rather than to an implicit action.
				String jsonT = XYFDESCryptUtils.encrypt(jsonParam, appid);
				ComponentName cName = new ComponentName("cn.sellalix.xyfcashier", "cn.sellalix.xyfcashier.view.SettleBillActivity");
				intent.setComponent(cName);
				intent.putExtra("jsonParam", jsonT);
				intent.putExtra("companyId", appid);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				aty.startActivity(intent);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 进入示例通交易记录页
	 * 
	 * @param jsonParam
	 *            {agency:机构代码,companyId:appid,timestamps:yyyyMMddHHmmss,sign}
	 */
	public void goHistory(Activity aty, String jsonParam) {
		try {
			if (aty == null || aty.equals("")) {
				Toast.makeText(aty, "activity不能为空", Toast.LENGTH_SHORT).show();
				return;
			}

			PackageManager packageManager = aty.getPackageManager();
			Intent intent = packageManager.getLaunchIntentForPackage("cn.sellalix.xyfcashier"); // 目标应用的包名
			if (intent == null) {
				Toast.makeText(aty, "未安装示例通收银APP", Toast.LENGTH_SHORT).show();
			} else {
				JSONObject json = new JSONObject(jsonParam);
				String disOrg = json.getString("agency");
				String appid = json.getString("companyId");
				String sign = json.getString("sign");
				String timestamps = json.getString("timestamps");

				if (disOrg == null) {
					Toast.makeText(aty, "agency不能为空", Toast.LENGTH_SHORT).show();
					return;
				}
				if (appid == null) {
					Toast.makeText(aty, "companyId不能为空", Toast.LENGTH_SHORT).show();
					return;
				}
				if (sign == null) {
					Toast.makeText(aty, "sign不能为空", Toast.LENGTH_SHORT).show();
					return;
				}
				if (timestamps == null) {
					Toast.makeText(aty, "timestamps不能为空", Toast.LENGTH_SHORT).show();
					return;
				}
				Date date = CalendarUtil.string2Date(timestamps, "yyyyMMddHHmmss");
				if (date == null) {
					Toast.makeText(aty, "timestamps格式不正确", Toast.LENGTH_SHORT).show();
					return;
				}
				// Unlike the other entry points, history shows a toast when no user is logged in
				// and leaves the calling activity open instead of calling toFinish, since its JSON
				// has no actionName to reply to.
				if (!isLoginXYF(aty)) {
					Toast.makeText(aty, "未登录示例通，请先登录", Toast.LENGTH_SHORT).show();
					return;
				}
				String jsonT = XYFDESCryptUtils.encrypt(jsonParam, appid);
				ComponentName cName = new ComponentName("cn.sellalix.xyfcashier", "cn.sellalix.xyfcashier.view.HistoryRecordOrderXActivity");
				intent.setComponent(cName);
				intent.putExtra("jsonParam", jsonT);
				intent.putExtra("companyId", appid);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				aty.startActivity(intent);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 跳转示例通查询订单界面
	 * 
	 * @param jsonParam
	 *            {actionName,agency:机构代码,companyId:appid,payNo,prdordno,orderDate:yyyyMMddHHmmss,payType,timestamps:yyyyMMddHHmmss,sign}
	 */
	public void queryOrderDetail(Activity aty, String jsonParam) {
		try {
			if (aty == null || aty.equals("")) {
				Toast.makeText(aty, "activity不能为空", Toast.LENGTH_SHORT).show();
				return;
			}

			PackageManager packageManager = aty.getPackageManager();
			Intent intent = packageManager.getLaunchIntentForPackage("cn.sellalix.xyfcashier"); // 目标应用的包名
			if (intent == null) {
				Toast.makeText(aty, "未安装示例通收银APP", Toast.LENGTH_SHORT).show();
			} else {
				JSONObject json = new JSONObject(jsonParam);
				String disOrg = json.getString("agency");
				String actionName = json.getString("actionName");
				String appid = json.getString("companyId");
				String payNo = json.getString("payNo");
				String prdordno = json.getString("prdordno");
				String orderDate = json.getString("orderDate");
				String orderType = json.getString("payType");
				String sign = json.getString("sign");
				String timestamps = json.getString("timestamps");
				if (actionName == null) {
					Toast.makeText(aty, "actionName不能为空", Toast.LENGTH_SHORT).show();
					return;
				}
				if (disOrg == null) {
					Toast.makeText(aty, "agency不能为空", Toast.LENGTH_SHORT).show();
					return;
				}
				if (appid == null) {
					Toast.makeText(aty, "companyId不能为空", Toast.LENGTH_SHORT).show();
					return;
				}
				// payNo must be neither empty nor the literal text "null", which is what a JSON
				// null can become once read as a string.
				if (payNo == null || "".equals(payNo) || "null".equals(payNo)) {
					Toast.makeText(aty, "payNo不能为空", Toast.LENGTH_SHORT).show();
					return;
				}
				// Writes the order number to standard output, which Android routes to logcat.
				System.out.println("payNo--->" + payNo + "");
				if (prdordno == null) {
					Toast.makeText(aty, "prdordno不能为空", Toast.LENGTH_SHORT).show();
					return;
				}
				// The merchant order number may have at most 19 characters. For example, a
				// 20-character prdordno is rejected here.
				if (prdordno.length() > 19) {
					Toast.makeText(aty, "prdordno长度超过19位", Toast.LENGTH_SHORT).show();
					return;
				}
				if (orderDate == null) {
					Toast.makeText(aty, "orderDate不能为空", Toast.LENGTH_SHORT).show();
					return;
				}
				Date orderDateDate = CalendarUtil.string2Date(orderDate, "yyyyMMddHHmmss");
				if (orderDateDate == null) {
					Toast.makeText(aty, "orderDate格式不正确", Toast.LENGTH_SHORT).show();
					return;
				}
				Date nowDate = new Date();
				// Integer division by 86,400,000 ms gives whole elapsed days, and 2 or more is
				// rejected. For example, an order 47 hours old gives 1 and passes, one 48 hours
				// old gives 2 and is refused. A future orderDate gives a negative result and
				// passes.
				if ((nowDate.getTime() - orderDateDate.getTime()) / (1000 * 60 * 60 * 24) >= 2) {
					Toast.makeText(aty, "只支持查询2天内的数据", Toast.LENGTH_SHORT).show();
					return;
				}
				if (orderType == null) {
					Toast.makeText(aty, "orderType不能为空", Toast.LENGTH_SHORT).show();
					return;
				}
				if (sign == null) {
					Toast.makeText(aty, "sign不能为空", Toast.LENGTH_SHORT).show();
					return;
				}
				if (timestamps == null) {
					Toast.makeText(aty, "timestamps不能为空", Toast.LENGTH_SHORT).show();
					return;
				}
				// timestamps is checked for format only, like orderDate above, but it has no age
				// limit.
				Date date = CalendarUtil.string2Date(timestamps, "yyyyMMddHHmmss");
				if (date == null) {
					Toast.makeText(aty, "timestamps格式不正确", Toast.LENGTH_SHORT).show();
					return;
				}
				if (!isLoginXYF(aty)) {
					toFinish(aty, actionName, appid, "");
					return;
				}
				String jsonT = XYFDESCryptUtils.encrypt(jsonParam, appid);
				ComponentName cName = new ComponentName("cn.sellalix.xyfcashier", "cn.sellalix.xyfcashier.view.ThirdOrderDetailActivity");
				intent.setComponent(cName);
				intent.putExtra("jsonParam", jsonT);
				intent.putExtra("companyId", appid);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				aty.startActivity(intent);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 未登录时回调
	 */
	private void toFinish(Activity aty, String thirdActionName, String appid,
			String tradeType) {
		// No package is set, so the reply resolves to whichever activity declares the caller's
		// actionName.
		Intent intent = new Intent();
		 intent.setAction(thirdActionName);
		// A fixed response code and message, encrypted with the same companyId-based call as the
		// outgoing requests, so the caller can decode it the same way it decodes other cashier
		// replies.
		String jsonStr = "{\"RspCod\":\"000009\",\"RspMsg\":\"未登录示例通，请先登录\"}";
		String jsonT = XYFDESCryptUtils.encrypt(jsonStr, appid);
		intent.putExtra("jsonStr", jsonT);
		// The code extra carries companyId, not the code field from the request.
		intent.putExtra("code", appid);
		// tradeType is added only when it is non-empty. Pay and revoke calls pass the request's
		// code value here, while the other entry points pass an empty string.
		if (tradeType != null && !"".equals(tradeType)) {
			intent.putExtra("tradeType", tradeType);// 交易方式
		}
		aty.startActivity(intent);
		// The calling activity is closed right after the reply is started, so the user lands on
		// the reply screen instead of returning to the screen that made the request.
		aty.finish();
	}

	/**
	 * 退货
	 * 
	 * @param jsonParam
	 *            {actionName:用户自定义,agency:机构代码,returnType:退货方式1刷卡,companyId:appid,timestamps:yyyyMMddHHmmss,sign}
	 */
	public void goodsReturn(Activity aty, String jsonParam) {
		try {
			if (aty == null || aty.equals("")) {
				Toast.makeText(aty, "activity不能为空", Toast.LENGTH_SHORT).show();
				return;
			}

			PackageManager packageManager = aty.getPackageManager();
			Intent intent = packageManager.getLaunchIntentForPackage("cn.sellalix.xyfcashier"); // 目标应用的包名
			if (intent == null) {
				Toast.makeText(aty, "未安装示例通收银APP", Toast.LENGTH_SHORT).show();
			} else {
				JSONObject json = new JSONObject(jsonParam);
				String actionName = json.getString("actionName");
				String disOrg = json.getString("agency");
				String returnType = json.getString("returnType");
				String appid = json.getString("companyId");
				String sign = json.getString("sign");
				String timestamps = json.getString("timestamps");

				if (actionName == null) {
					Toast.makeText(aty, "actionName不能为空", Toast.LENGTH_SHORT).show();
					return;
				}
				if (disOrg == null) {
					Toast.makeText(aty, "agency不能为空", Toast.LENGTH_SHORT).show();
					return;
				}
				if (appid == null) {
					Toast.makeText(aty, "companyId不能为空", Toast.LENGTH_SHORT).show();
					return;
				}
				if (sign == null) {
					Toast.makeText(aty, "sign不能为空", Toast.LENGTH_SHORT).show();
					return;
				}
				if (returnType == null) {
					Toast.makeText(aty, "退货类型不能为空", Toast.LENGTH_SHORT).show();
					return;
				}
				if (timestamps == null) {
					Toast.makeText(aty, "timestamps不能为空", Toast.LENGTH_SHORT).show();
					return;
				}
				Date date = CalendarUtil.string2Date(timestamps, "yyyyMMddHHmmss");
				if (date == null) {
					Toast.makeText(aty, "timestamps格式不正确", Toast.LENGTH_SHORT).show();
					return;
				}
				if (!isLoginXYF(aty)) {
					toFinish(aty, actionName, appid, "");
					return;
				}
				String jsonT = XYFDESCryptUtils.encrypt(jsonParam, appid);
				ComponentName cName;
				// Only returnType "1" opens the card-reading return screen. Any other value,
				// including unexpected ones, goes to the general return screen.
				if ("1".equals(returnType)) {
					cName = new ComponentName("cn.sellalix.xyfcashier", "cn.sellalix.xyfcashier.view.ReturnGoodsReadCardActivity");
				} else {
					cName = new ComponentName("cn.sellalix.xyfcashier", "cn.sellalix.xyfcashier.view.DealReturnGoodsActivity");
				}

				intent.setComponent(cName);
				intent.putExtra("jsonParam", jsonT);
				intent.putExtra("companyId", appid);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				aty.startActivity(intent);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
