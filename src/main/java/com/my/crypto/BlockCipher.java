/*
 * Contract for block ciphers that take the key with each call.
 */
package com.my.crypto;

public interface BlockCipher {
	byte[] encrypt(byte[] data, byte[] key);
	
	byte[] decrypt(byte[] data, byte[] key);
}
