/*
 * Declares four no-argument callbacks an implementer receives for login stages.
 */
package com.syvano.pos.listener;

public interface LoginListener {
	void onLoginStart();
	void onLogining();
	void onLoginFalse();
	void onLoginSuccess();
}
