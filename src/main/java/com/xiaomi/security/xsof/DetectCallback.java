package com.xiaomi.security.xsof;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Result callback handed to the security center's detect service: it answers with a result text and a status code.
 */
public interface DetectCallback extends IInterface {
    String DESCRIPTOR = "com.xiaomi.security.xsof.DetectCallback";

    void onResult(String result, int code) throws RemoteException;

    abstract class DetectCallbackStub extends Binder implements DetectCallback {
        public static final int TRANSACTION_ON_RESULT = IBinder.FIRST_CALL_TRANSACTION;

        public DetectCallbackStub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_ON_RESULT) {
                data.enforceInterface(DESCRIPTOR);
                onResult(data.readString(), data.readInt());
                if (reply != null) {
                    reply.writeNoException();
                }
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }
    }
}
