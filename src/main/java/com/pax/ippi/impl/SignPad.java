/*
 * Exposes a remote signature-pad proxy as ISignPad through a lazily created singleton, with the
 * proxy fetched once from _IDal and cached in a static field. Each call forwards its arguments to
 * the proxy and runs AidlManager's checkExceptions only when the call returns normally. On a
 * RemoteException the stack trace is printed and a fallback is returned: null from signStart, and
 * 0 from displayWord and cancel.
 */
package com.pax.ippi.impl;

import android.os.RemoteException;

import com.pax.ipp.service.aidl.Exceptions;
import com.pax.ipp.service.aidl.dal._IDal;
import com.pax.ipp.service.aidl.dal.signpad.SignPadResp;
import com.pax.ipp.service.aidl.dal.signpad._ISignPad;
import com.pax.ippi.dal.interfaces.ISignPad;
import com.pax.utils.log;

public class SignPad implements ISignPad{

    private static _ISignPad aidlSignPad = null;

    private static class holder {
        public static final SignPad instance = new SignPad();
    }

    /**
     * svrAidl is used only while no proxy is cached. The instance is returned even if getSignPad()
     * threw, which leaves the proxy null.
     */
    public static SignPad getInstance(_IDal svrAidl) {
        if (null == aidlSignPad) {
            try {
                aidlSignPad = svrAidl.getSignPad();
            } catch (RemoteException e) {
                log.e(e);
            }
        }
        return holder.instance;
    }

    @Override
    public SignPadResp signStart(String userlang) throws Exceptions {
        SignPadResp resp;
        try {
            resp = aidlSignPad.signStart(userlang);
            AidlManager.getInstance().checkExceptions();
        } catch (RemoteException e) {
            e.printStackTrace();
            // Callers must handle a null response on binder failure.
            resp = null;
        }
        return resp;
    }

    @Override
    public int displayWord(int textX, int textY, byte textSize, byte inverse, byte direction, int timeout)throws Exceptions{
        int displayWord;
        try {
            displayWord = aidlSignPad.displayWord(textX, textY, textSize, inverse, direction, timeout);
            AidlManager.getInstance().checkExceptions();
        } catch (RemoteException e) {
            e.printStackTrace();
            displayWord = 0;
        }
        return displayWord;
    }

    @Override
    public int cancel()throws Exceptions{
        int cancel;
        try {
           cancel =  aidlSignPad.cancel();
            AidlManager.getInstance().checkExceptions();
        } catch (RemoteException e) {
            e.printStackTrace();
            cancel = 0;
        }
        return cancel;
    }
}
