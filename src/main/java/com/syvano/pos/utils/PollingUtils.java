/*
 * Schedules and cancels a repeating AlarmManager alarm that starts the given Service with a
 * "POLLING" extra and the caller's Bundle. The first run is due at once and then repeats every
 * tiemInterval minutes, converted to milliseconds in int arithmetic: 5 gives 300000, and values
 * above 35791 wrap. Stopping rebuilds an equal PendingIntent so the alarm can be found and
 * cancelled.
 */
package com.syvano.pos.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class PollingUtils {
	/**
	 * 开启轮询服务
	 * @param context
	 * @param tiemInterval 时间间隔（分钟）
	 * @param cls 服务
	 * @param data 传递到服务的数据
	 */
	public static void startPollingService(Context context, int tiemInterval,
			Class<?> cls, Bundle data) {
		// 获取AlarmManager系统服务
		AlarmManager manager = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);

		Intent intent = new Intent(context, cls);
		intent.putExtra("POLLING", 1);
		intent.putExtra("Bundle", data);
		// Request code 0 with FLAG_UPDATE_CURRENT gives one PendingIntent per service class; a
		// repeat call replaces its extras and its alarm.
		PendingIntent pendingIntent = PendingIntent.getService(context, 0,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);
		// 触发服务的起始时间
		long triggerAtTime = System.currentTimeMillis();  

		// 使用AlarmManger的setRepeating方法设置定期执行的时间间隔（分钟）和需要执行的Service
		manager.setRepeating(AlarmManager.RTC, triggerAtTime, tiemInterval * 60  * 1000, pendingIntent);
	}

	/**
	 * 停止轮询服务
	 * @param context
	 * @param cls 服务
	 * @param data 传递到服务的数据
	 */
	public static void stopPollingService(Context context, Class<?> cls, Bundle data) {
		AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(context, cls);
		intent.putExtra("POLLING", 1);
		intent.putExtra("Bundle", data);
		PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		// Intent matching ignores extras, so data need not equal the Bundle used to start.
		manager.cancel(pendingIntent);
	}
}
