/*
 * Keeps a single lazily created instance behind double-checked locking; each getInstance call
 * overwrites the shared static context, and the class defines no other operations.
 */
package com.syvano.pos.device.device.m71;

import android.content.Context;

public class M71Util {
    private final String TAG = getClass().getSimpleName();
    private static Context context;
    private static M71Util m71Util =  null;

    public static M71Util getInstance(Context context){
        M71Util.context = context;
        if(m71Util == null){
            synchronized (M71Util.class){
                if(m71Util == null){
                    m71Util = new M71Util();
                }
            }
        }
        return m71Util;
    }
}
