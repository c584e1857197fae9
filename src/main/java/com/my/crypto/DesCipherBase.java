/*
 * Base for the triple DES ciphers that brings their keys to 24 bytes.
 */
package com.my.crypto;

public abstract class DesCipherBase implements BlockCipher {
	public DesCipherBase() {
	}
	
	/**
	 * Expands a 16-byte key to 24 bytes by repeating its first 8 bytes;
	 * 24-byte keys are returned as they are.
	 */
	protected byte[] normalizeKey(byte[] key) {
		byte[] normalizedKey;
		
		int keyLength = key.length;
		if(16 == keyLength) {
			normalizedKey = new byte[24];
			System.arraycopy(key, 0, normalizedKey, 0, keyLength);
			// A 16-byte key K1|K2 becomes K1|K2|K1.
			System.arraycopy(key, 0, normalizedKey, keyLength, 8);
		}
		else if(24 == keyLength) {
			// Returns the caller's own array, not a copy.
			normalizedKey = key;
		}
		else {
			throw new CryptoException("kye must be 16 0r 24 byte!");
		}
		
		return normalizedKey;
	}
}
