/*
 * Client-side binder plumbing for a remote service that returns an identifier string. asInterface
 * turns an IBinder into an OaidIdInterface. It returns a same-process implementation directly and
 * otherwise wraps the binder in an OaidIdProxy, whose getOAID sends transaction code 1 and reads a
 * string from the reply. When the remote side does not handle the transaction, the proxy can pass
 * the call to a process-wide default implementation instead.
 */
package com.vivo.mobilead.oaid.aidl.basic;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public interface OaidIdInterface extends IInterface {
    String getOAID() throws RemoteException;

    abstract class OaidIdStub extends Binder implements OaidIdInterface {
        public static class OaidIdProxy implements OaidIdInterface {
            // Used when the remote binder does not handle a transaction.
            public static OaidIdInterface sDefaultImpl;
            private IBinder mRemote;

            public OaidIdProxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getOAID() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringDecryptor.decryptString(new byte[]{}, 75));
                    // transact returning false means the remote did not handle code 1. The reply
                    // is skipped and the call delegated only in that case, and only if a default
                    // implementation is set.
                    if (this.mRemote.transact(1, data, reply, 0) || OaidIdStub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readString();
                    }
                    return OaidIdStub.getDefaultImpl().getOAID();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        public static OaidIdInterface getDefaultImpl() {
            return OaidIdProxy.sDefaultImpl;
        }

        public static OaidIdInterface asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            final IInterface localInterface = iBinder.queryLocalInterface(ByteCodec.decode(new byte[]{}, 211));
            if (localInterface == null || !(localInterface instanceof OaidIdInterface)) {
                return new OaidIdProxy(iBinder);
            }
            return (OaidIdInterface) localInterface;
        }
    }
}
