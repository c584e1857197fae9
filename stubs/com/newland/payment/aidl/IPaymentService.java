/*
 * Stand-in for the Newland terminal payment app's AIDL interface IPaymentService: the payment app
 * (another program on the terminal) is not rebuilt. Stub.asInterface hands out a stand-in that
 * holds no parameters and answers every getParam with "".
 */
package com.newland.payment.aidl;

import android.os.IBinder;
import android.os.RemoteException;

public interface IPaymentService {

    String getParam(String key) throws RemoteException;

    abstract class Stub {
        /**
         * The binder is not used: the payment app is not present.
         */
        public static IPaymentService asInterface(IBinder obj) {
            return new IPaymentService() {
                @Override
                public String getParam(String key) {
                    return "";
                }
            };
        }
    }
}
