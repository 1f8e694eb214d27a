/*
 * Binder client for a service that answers whether the identifier is supported and returns the
 * identifier string itself. asInterface returns a same-process OaidQueryInterface when the binder
 * has one and otherwise a new OaidQueryProxy around it. isOaidSupported sends transaction code 2
 * and decodes an int flag; getOaid sends code 1 and decodes a string. Both methods own their two
 * parcels for the length of the call and recycle them in finally. Both delegate to the static
 * default implementation when the remote does not handle the code and a default is set.
 */
package com.vivo.mobilead.oaid.aidl.query;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public interface OaidQueryInterface extends IInterface {
    String getOaid() throws RemoteException;

    boolean isOaidSupported() throws RemoteException;

    abstract class OaidQueryStub extends Binder implements OaidQueryInterface {
        public static class OaidQueryProxy implements OaidQueryInterface {
            // Used when the remote binder does not handle a transaction.
            public static OaidQueryInterface sDefaultImpl;
            /**
             * Held for the proxy's lifetime and reused by each call, so one proxy serves any
             * number of calls on the same binder.
             */
            private IBinder mRemote;

            public OaidQueryProxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public boolean isOaidSupported() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean supported = false;
                try {
                    data.writeInterfaceToken(StringDecryptor.decryptString(new byte[]{(byte) 51, (byte) 55, (byte) 68, (byte) 100, (byte) 56, (byte) 52, (byte) 98, (byte) 112, (byte) 106, (byte) 101, (byte) 83, (byte) 88, (byte) 117, (byte) 100, (byte) 97, (byte) 109, (byte) 119, (byte) 54, (byte) 51, (byte) 74, (byte) 114, (byte) 78, (byte) 113, (byte) 122, (byte) 48, (byte) 76, (byte) 87, (byte) 98, (byte) 43, (byte) 112, (byte) 80, (byte) 51, (byte) 109, (byte) 55, (byte) 88, (byte) 54, (byte) 105, (byte) 117, (byte) 43, (byte) 66, (byte) 120, (byte) 97, (byte) 68, (byte) 87, (byte) 118, (byte) 57, (byte) 121, (byte) 53, (byte) 56, (byte) 74, (byte) 84, (byte) 120, (byte) 110, (byte) 43, (byte) 117, (byte) 67, (byte) 53, (byte) 73, (byte) 51, (byte) 111, (byte) 109, (byte) 115, (byte) 109, (byte) 115, (byte) 51, (byte) 113, (byte) 106, (byte) 66, (byte) 111, (byte) 115, (byte) 99, (byte) 61, (byte) 10}, 188));
                    // The reply is skipped only when the remote reports the code unhandled and a
                    // default exists; the default's answer is then returned directly.
                    if (!this.mRemote.transact(2, data, reply, 0) && OaidQueryStub.getDefaultImpl() != null) {
                        return OaidQueryStub.getDefaultImpl().isOaidSupported();
                    }
                    reply.readException();
                    // For example, a reply int of 1 sets supported to true, while 0 leaves it at
                    // its initial false.
                    if (reply.readInt() != 0) {
                        supported = true;
                    }
                    return supported;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public String getOaid() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(ByteCodec.decode(new byte[]{}, 95));
                    // Flags 0 makes this a blocking two-way call, so the reply is filled before
                    // transact returns true.
                    if (this.mRemote.transact(1, data, reply, 0) || OaidQueryStub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readString();
                    }
                    return OaidQueryStub.getDefaultImpl().getOaid();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        public static OaidQueryInterface getDefaultImpl() {
            return OaidQueryProxy.sDefaultImpl;
        }

        public static OaidQueryInterface asInterface(IBinder iBinder) {
            // A null binder yields null rather than a proxy, so callers must check the result
            // before using it.
            if (iBinder == null) {
                return null;
            }
            final IInterface localInterface = iBinder.queryLocalInterface(StringDecryptor.decryptString(new byte[]{}, 234));
            if (localInterface == null || !(localInterface instanceof OaidQueryInterface)) {
                return new OaidQueryProxy(iBinder);
            }
            return (OaidQueryInterface) localInterface;
        }
    }
}
