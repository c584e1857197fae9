/*
 * Triple DES version of DesCbcCipher, with the same zero IV, CBC chaining and no padding. The 16-
 * or 24-byte key is first brought to 24 bytes by normalizeKey, so both key sizes reach the cipher
 * as DESede keys.
 */
package com.my.crypto;

import android.util.Log;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class TripleDesCbcCipher extends DesCipherBase {
	private static final String LOG_TAG = "ExcepTripleDESCBC";
	private static byte[] zeroIv = new byte[8];

	public TripleDesCbcCipher() {
	}

	@Override
	public byte[] encrypt(byte[] data, byte[] key) {
		try {
			// A key of the wrong length throws CryptoException here, and the catch below replaces
			// it with one that has no message.
			key = normalizeKey(key);
			IvParameterSpec ivSpec = new IvParameterSpec(zeroIv);
			SecretKeySpec secretKeySpec = new SecretKeySpec(key, "DESede");
			Cipher cipher = Cipher.getInstance("DESede/CBC/NoPadding");
			cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivSpec);
			return cipher.doFinal(data);
		} catch (Exception e) {
			Log.e(LOG_TAG, e.toString());
			throw new CryptoException();
		}
	}

	@Override
	public byte[] decrypt(byte[] data, byte[] key) {
		try {
			key = normalizeKey(key);
			IvParameterSpec ivSpec = new IvParameterSpec(zeroIv);
			SecretKeySpec secretKeySpec = new SecretKeySpec(key, "DESede");
			Cipher cipher = Cipher.getInstance("DESede/CBC/NoPadding");

			cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivSpec);
			return cipher.doFinal(data);
		} catch (Exception e) {
			Log.e(LOG_TAG, e.toString());
			throw new CryptoException();
		}
	}
}
