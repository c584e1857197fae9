/*
 * Manages the lifetime of a registered Neptune user obtained through A920Device and hands out its
 * printer. getNeptuneUser creates and registers the user once, getPrinter triggers that on first
 * use, and unRegister releases the user and clears all three static fields so the next getInstance
 * starts over.
 */
package com.syvano.pos.device.device.a920;

import android.content.Context;

import com.pax.ippi.dal.interfaces.IPrinter;
import com.pax.ippi.impl.NeptuneUser;

public class A920Util{
    private static Context context;
    private static A920Util a920Util = null;

    private static A920Device getObj;
    public static NeptuneUser neptuneUser;

    private A920Util() {}

    public static A920Util getInstance(Context context) {
        A920Util.context = context;
        synchronized (A920Util.class) {
            if(a920Util == null) {
                a920Util = new A920Util();
            }
        }
        return a920Util;
    }

    public void getNeptuneUser() {
        try {
            if(getObj == null){
                getObj = A920Device.getInstance(context);
            }
            if(neptuneUser == null) {
                neptuneUser = getObj.getNeptuneUser();
                // Registration happens only when the user is first obtained, so repeated calls do
                // not register twice.
                neptuneUser.register();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void unRegister() {
        try {
            if(neptuneUser != null) {
                neptuneUser.unRegister();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        a920Util = null;
        getObj = null;
        neptuneUser = null;
    }

    public IPrinter getPrinter() {
        IPrinter printer = null;
        try {
            if(neptuneUser == null) {
                getNeptuneUser();
            }
            // If registration failed and neptuneUser is still null, the resulting exception is
            // caught and null is returned.
            printer = neptuneUser.getService().getDal().getPrinter();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return printer;
    }


}
