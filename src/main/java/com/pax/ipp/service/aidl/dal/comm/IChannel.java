/*
 * Defines a Binder interface with three calls: turn a channel on, turn it off, and ask whether it
 * is on. Stub is the service-side base class: a service subclasses it and implements the three
 * methods, and onTransact decodes each incoming transaction code and calls the matching method.
 * Proxy is the client-side implementation that asInterface returns for a remote binder. Each Proxy
 * method writes the interface token, sends its transaction code, then reads back the exception
 * marker and any result. Both sides must agree on DESCRIPTOR and on the transaction numbers.
 */
package com.pax.ipp.service.aidl.dal.comm;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IChannel extends IInterface {
    abstract class Stub extends Binder implements IChannel {
        private static final String DESCRIPTOR = "com.pax.ipp.service.aidl.dal.comm.IChannel";
        /**
         * Codes are offsets from FIRST_CALL_TRANSACTION that Stub and Proxy share. Peers built
         * with different values would dispatch calls to the wrong method.
         */
        static final int TRANSACTION_enable = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_disable = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_isEnabled = (IBinder.FIRST_CALL_TRANSACTION + 2);

        public Stub() {
            // Registering this object under DESCRIPTOR lets asInterface, called in the same
            // process, return it directly instead of wrapping it in a Proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.pax.ipp.service.aidl.dal.comm.IChannel object
         */
        public static com.pax.ipp.service.aidl.dal.comm.IChannel asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // A non-null local interface means the binder lives in this process, so calls go
            // straight to the object without marshalling.
            IInterface iInterface = obj.queryLocalInterface(DESCRIPTOR);
            if (iInterface != null && (iInterface instanceof com.pax.ipp.service.aidl.dal.comm.IChannel)) {
                return ((com.pax.ipp.service.aidl.dal.comm.IChannel) iInterface);
            }
            return new com.pax.ipp.service.aidl.dal.comm.IChannel.Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // INTERFACE_TRANSACTION is the framework's descriptor query and carries no
                // interface token to check.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_enable: {
                    // enforceInterface checks that the caller wrote the same DESCRIPTOR token and
                    // throws SecurityException on a mismatch.
                    data.enforceInterface(DESCRIPTOR);
                    this.enable();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_disable: {
                    data.enforceInterface(DESCRIPTOR);
                    this.disable();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_isEnabled: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = this.isEnabled();
                    reply.writeNoException();
                    // The boolean crosses as an int, 1 or 0, and the Proxy reads any non-zero
                    // value as true.
                    reply.writeInt(((_result) ? 1 : 0));
                    return true;
                }
            }
            // Codes not handled here go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements com.pax.ipp.service.aidl.dal.comm.IChannel {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void enable() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_enable, _data, _reply, 0);
                    // readException rethrows on the client any exception the service wrote back in
                    // place of writeNoException.
                    _reply.readException();
                } finally {
                    // Both parcels come from a pool, so they are returned in finally even when
                    // transact or readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void disable() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_disable, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean isEnabled() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_isEnabled, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
    }

    void enable() throws RemoteException;

    void disable() throws RemoteException;

    boolean isEnabled() throws RemoteException;
}
