/*
 * Stand-in for the Newland terminal payment app's AIDL interface IPaymentService: the payment app
 * (another program on the terminal) is not rebuilt. As an AIDL stub, Stub is the service's Binder
 * and Stub.asInterface hands out the interface of the service bound (in tests, a Stub played by the
 * test); with no binder (no payment app) it hands out one that answers every getParam with "".
 */
package com.newland.payment.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IPaymentService extends IInterface {

    String getParam(String key) throws RemoteException;

    abstract class Stub extends Binder implements IPaymentService {
        private static final String DESCRIPTOR = "com.newland.payment.aidl.IPaymentService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public static IPaymentService asInterface(IBinder obj) {
            if (obj == null) {
                return new Stub() {
                    @Override
                    public String getParam(String key) {
                        return "";
                    }
                };
            }
            return (IPaymentService) obj.queryLocalInterface(DESCRIPTOR);
        }
    }
}
