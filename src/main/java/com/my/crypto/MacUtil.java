/*
 * Chooses DES or triple DES CBC by key length and keeps the first 4 bytes of the final cipher
 * block. The data must already be padded to a multiple of 8 bytes.
 */
package com.my.crypto;

public final class MacUtil {
	/**
	 * Encrypts the data in CBC mode with an 8-byte DES or 16-byte triple DES key
	 * and returns the first 4 bytes of the last cipher block.
	 */
	public static byte[] computeMac(byte[] data, byte[] key) {
		byte[] mac;
		
		if(8 == key.length) {
			BlockCipher desCipher = new DesCbcCipher();
			byte[] encrypted = desCipher.encrypt(data, key);
			mac = new byte[4];
			// The last block starts 8 bytes from the end: for 24 bytes of data, the MAC is bytes
			// 16 to 19.
			System.arraycopy(encrypted, encrypted.length - 8, mac, 0, 4);
		}
		else if(16 == key.length) {
			TripleDesCbcCipher tripleDesCipher = new TripleDesCbcCipher();
			byte[] encrypted = tripleDesCipher.encrypt(data, key);
			mac = new byte[4];
			System.arraycopy(encrypted, encrypted.length - 8, mac, 0, 4);
		}
		else {
			throw new CryptoException("mac key should be 8 or 16 bytes!");
		}
		return mac;
	}
}
