/*
 * Binder client for a service exposing an identifier string and a support flag. It uses the same
 * proxy pattern as the other OAID interfaces but its own transaction codes: getOAID sends code 3
 * and isSupport sends code 1. asInterface either returns a same-process implementation found under
 * the descriptor from ByteCodec.decode or wraps the binder in a new OaidProxy. Each call marshals
 * a request Parcel, reads the reply, and falls back to the static default implementation when the
 * remote does not handle the code.
 */
package com.vivo.mobilead.oaid.aidl.full;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public interface OaidInterface extends IInterface {
    String getOAID() throws RemoteException;

    boolean isSupport() throws RemoteException;

    abstract class OaidStub extends Binder implements OaidInterface {
        public static class OaidProxy implements OaidInterface {
            // Used when the remote binder does not handle a transaction.
            public static OaidInterface sDefaultImpl;
            private IBinder mRemote;

            public OaidProxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getOAID() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(ByteCodec.decode(new byte[]{}, 124));
                    // Code 3 must match the number the remote side assigns to this method; this
                    // interface numbers its methods differently from OaidSupportInterface.
                    if (this.mRemote.transact(3, data, reply, 0) || OaidStub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readString();
                    }
                    return OaidStub.getDefaultImpl().getOAID();
                } finally {
                    // Recycling runs after any return, including the delegated one, and after
                    // exceptions, giving both parcels back to the pool. They must not be used
                    // after this point.
                    reply.recycle();
                    data.recycle();
                }
            }

            public boolean isSupport() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean supported = false;
                try {
                    data.writeInterfaceToken(StringDecryptor.decryptString(new byte[]{(byte) 50, (byte) 114, (byte) 88, (byte) 89, (byte) 57, (byte) 112, (byte) 102, (byte) 107, (byte) 107, (byte) 101, (byte) 76, (byte) 77, (byte) 111, (byte) 100, (byte) 75, (byte) 122, (byte) 110, (byte) 99, (byte) 54, (byte) 55, (byte) 121, (byte) 55, (byte) 118, (byte) 88, (byte) 115, (byte) 116, (byte) 43, (byte) 54, (byte) 49, (byte) 75, (byte) 68, (byte) 66, (byte) 115, (byte) 56, (byte) 113, (byte) 79, (byte) 120, (byte) 52, (byte) 79, (byte) 116, (byte) 53, (byte) 75, (byte) 68, (byte) 74, (byte) 114, (byte) 101, (byte) 121, (byte) 70, (byte) 52, (byte) 89, (byte) 51, (byte) 69, (byte) 113, (byte) 116, (byte) 54, (byte) 55, (byte) 121, (byte) 97, (byte) 47, (byte) 79, (byte) 114, (byte) 99, (byte) 103, (byte) 61, (byte) 10}, 185));
                    if (!this.mRemote.transact(1, data, reply, 0) && OaidStub.getDefaultImpl() != null) {
                        return OaidStub.getDefaultImpl().isSupport();
                    }
                    reply.readException();
                    // A reply int of 0 gives false; 1 or any other nonzero value gives true.
                    if (reply.readInt() != 0) {
                        supported = true;
                    }
                    return supported;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        public static OaidInterface getDefaultImpl() {
            return OaidProxy.sDefaultImpl;
        }

        public static OaidInterface asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            // A non-null local interface of another type still falls to the proxy path. A
            // same-process binder is used directly only when it really implements OaidInterface.
            final IInterface localInterface = iBinder.queryLocalInterface(ByteCodec.decode(new byte[]{}, 111));
            if (localInterface == null || !(localInterface instanceof OaidInterface)) {
                return new OaidProxy(iBinder);
            }
            return (OaidInterface) localInterface;
        }
    }
}
