/*
 * Encrypts and decrypts with single DES in CBC mode without padding, so the data must be whole
 * 8-byte blocks and the key an 8-byte DES key. A new Cipher is built on every call, and no state
 * is kept between calls.
 */
package com.my.crypto;

import android.util.Log;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class DesCbcCipher implements BlockCipher {
	private static final String LOG_TAG = "ExcepDESCBC";
	/**
	 * The same eight zero bytes start every chain, so the output depends only on the data and the
	 * key.
	 */
	private static byte[] zeroIv = new byte[8];

	public DesCbcCipher() {
	}

	@Override
	public byte[] encrypt(byte[] data, byte[] key) {
		try {
			IvParameterSpec ivSpec = new IvParameterSpec(zeroIv);
			SecretKeySpec secretKeySpec = new SecretKeySpec(key, "DES");
			Cipher cipher = Cipher.getInstance("DES/CBC/NoPadding");
			cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivSpec);
			return cipher.doFinal(data);
		} catch (Exception e) {
			// The cause goes only to the log, and the thrown exception has an empty message.
			Log.e(LOG_TAG, e.toString());
			throw new CryptoException();
		}
	}

	@Override
	public byte[] decrypt(byte[] data, byte[] key) {
		try {
			IvParameterSpec ivSpec = new IvParameterSpec(zeroIv);
			SecretKeySpec secretKeySpec = new SecretKeySpec(key, "DES");
			Cipher cipher = Cipher.getInstance("DES/CBC/NoPadding");

			cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivSpec);
			return cipher.doFinal(data);
		} catch (Exception e) {
			Log.e(LOG_TAG, e.toString());
			throw new CryptoException();
		}
	}	
}
