/*
 * Keeps one lazily created KeyBoard through the holder idiom. getInstance ignores its service
 * argument and always returns that same object.
 */
package com.pax.ippi.impl;

import com.pax.ipp.service.aidl.dal._IDal;
import com.pax.ippi.dal.interfaces.IKeyBoard;

/**
 * Keyboard module. IKeyBoard has no function yet, so no service handle is fetched.
 */
class KeyBoard implements IKeyBoard {

    public static KeyBoard getInstance(_IDal svrAidl) {
        return holder.instance;
    }

    private KeyBoard() {
    }

    private static class holder {
        public static final KeyBoard instance = new KeyBoard();
    }
}
