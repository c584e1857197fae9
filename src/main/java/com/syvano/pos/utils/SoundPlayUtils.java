/*
 * Keeps one process-wide SoundPool with a payment-success clip and a payment-failure clip loaded
 * in advance. The pool is created by init, or lazily by getInstance, which falls back to the
 * application context. Callers then use playSuccess or playFalse to play the matching clip once at
 * full volume.
 */
package com.syvano.pos.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.syvano.pos.R;
import com.syvano.pos.application.WangCaiApplication;

/**
 * 播放支付结果声音
 *
 */
public class SoundPlayUtils {

	private static SoundPlayUtils soundPlayUtils;

	private SoundPool mSoundPlayer;
	private int soundID_success = 0;// 成功铃声
	private int soundID_false = 0;// 失败铃声

	private SoundPlayUtils(Context context) {
		// Allows up to two overlapping plays on the system audio stream.
		mSoundPlayer = new SoundPool(2, AudioManager.STREAM_SYSTEM, 5);
		soundID_success = mSoundPlayer.load(context, R.raw.payment_success,1);
		soundID_false = mSoundPlayer.load(context, R.raw.payment_failure,1);
	}

	public static synchronized SoundPlayUtils getInstance() {
		if (soundPlayUtils == null) {
			SoundPlayUtils.init(WangCaiApplication.getInstance());
		}
		return soundPlayUtils;
	}

	public static synchronized SoundPlayUtils init(Context context) {
		if (soundPlayUtils == null) {
			soundPlayUtils = new SoundPlayUtils(context.getApplicationContext());
		}
		return soundPlayUtils;
	}

	public void playSuccess() {
		// Full left and right volume, lowest priority, no looping, normal playback speed.
		mSoundPlayer.play(soundID_success, 1, 1, 0, 0, 1);
	}

	public void playFalse() {
		mSoundPlayer.play(soundID_false, 1, 1, 0, 0, 1);
	}
}
