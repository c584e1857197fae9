/*
 * Unchecked exception that every cipher failure in this package is reported as.
 */
package com.my.crypto;

public class CryptoException extends RuntimeException {
	
	public CryptoException() {
		this("");
	}
	
	public CryptoException(String msg) {
		super(msg);
	}
}
