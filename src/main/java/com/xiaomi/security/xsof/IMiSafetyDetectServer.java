/*
 * Binder interface for a remote safety detection service with three calls, plus a client-side
 * Proxy that turns each call into a synchronous transaction on the remote IBinder. Every Proxy
 * call writes the interface token first, then its arguments in a fixed order, then the callback
 * binder. The receiving side must read them back in that same order.
 */
package com.xiaomi.security.xsof;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IMiSafetyDetectServer extends IInterface {
    void startDetect(String clientPackageName, String nonce, int apiCode, RiskAppCallback callback) throws RemoteException;
    void registerCallback(String clientPackageName, TrustDeviceCallback callback) throws RemoteException;
    void reportAppInfo(String detectId, long info, SimulatedTouchCallback callback) throws RemoteException;
    /**
     * Transaction codes are derived from DEFAULT_CODE: startDetect uses 1, registerCallback 2 and
     * reportAppInfo 3.
     */
    abstract class Stub extends Binder implements IMiSafetyDetectServer {
        public static final int DEFAULT_CODE = 0;

        /**
         * Wraps an IBinder obtained from the service, and asBinder returns it unchanged.
         */
        public static final class Proxy implements IMiSafetyDetectServer {
            public IBinder remote;
            public Proxy(IBinder remote) {
                this.remote = remote;
            }
            @Override
            public final IBinder asBinder() {
                return this.remote;
            }

            @Override
            public final void startDetect(String packageName, String nonce, int apiCode, RiskAppCallback callback) throws RemoteException {
                // Parcels come from a shared pool and are recycled in the finally block, even when
                // transact throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The descriptor string goes first so the server can check that the caller
                    // targets this interface.
                    data.writeInterfaceToken("com.xiaomi.security.xsof.IMiSafetyDetectServer");
                    data.writeString(packageName);
                    data.writeString(nonce);
                    data.writeInt(apiCode);
                    data.writeStrongBinder(callback);
                    // Flag 0 makes this a blocking call that waits for the reply parcel.
                    if (!this.remote.transact(Stub.DEFAULT_CODE + 1, data, reply, 0)) {
                        int defaultCode = Stub.DEFAULT_CODE;
                    }

                    // Rethrows any exception the server wrote into the reply, so remote failures
                    // surface here as exceptions.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public final void registerCallback(String packageName, TrustDeviceCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.xiaomi.security.xsof.IMiSafetyDetectServer");
                    data.writeString(packageName);
                    data.writeStrongBinder(callback);
                    if (!this.remote.transact(Stub.DEFAULT_CODE + 2, data, reply, 0)) {
                        int defaultCode = Stub.DEFAULT_CODE;
                    }

                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public final void reportAppInfo(String detectId,  long info, SimulatedTouchCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.xiaomi.security.xsof.IMiSafetyDetectServer");
                    data.writeString(detectId);
                    // The long is written after the id and before the callback, so the server has
                    // to read a long in that slot.
                    data.writeLong(info);
                    data.writeStrongBinder(callback);
                    if (!this.remote.transact(Stub.DEFAULT_CODE + 3, data, reply, 0)) {
                        int defaultCode = Stub.DEFAULT_CODE;
                    }

                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }
        }
    }
}
