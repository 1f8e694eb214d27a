/*
 * Client-side binder proxy for a remote service that offers an identifier string and a support
 * flag. asInterface returns a same-process OaidSupportInterface when the binder provides one and
 * otherwise wraps the binder in an OaidSupportProxy. Each proxy method obtains a request and a
 * reply Parcel, writes an interface token, sends a fixed code (1 for getOAID, 3 for isSupport) and
 * decodes the reply, recycling both parcels in a finally block. If the remote does not handle a
 * transaction and the proxy's static default is set, the call goes there instead.
 */
package com.vivo.mobilead.oaid.aidl.basic;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public interface OaidSupportInterface extends IInterface {
    String getOAID() throws RemoteException;

    boolean isSupport() throws RemoteException;

    abstract class OaidSupportStub extends Binder implements OaidSupportInterface {
        public static class OaidSupportProxy implements OaidSupportInterface {
            // Used when the remote binder does not handle a transaction.
            public static OaidSupportInterface sDefaultImpl;
            /**
             * The binder every transaction is sent to; asBinder exposes it as this proxy's
             * identity.
             */
            private IBinder mRemote;

            public OaidSupportProxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getOAID() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringDecryptor.decryptString(new byte[]{}, 19));
                    if (this.mRemote.transact(1, data, reply, 0) || OaidSupportStub.getDefaultImpl() == null) {
                        // readException rethrows any exception the service wrote into the reply,
                        // so the string is read only on a normal reply.
                        reply.readException();
                        return reply.readString();
                    }
                    return OaidSupportStub.getDefaultImpl().getOAID();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public boolean isSupport() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean supported = false;
                try {
                    data.writeInterfaceToken(ByteCodec.decode(new byte[]{(byte) -4, (byte) -109, (byte) -2, (byte) -48, (byte) -86, (byte) -33, (byte) -74, (byte) -104, (byte) -4, (byte) -103, (byte) -17, (byte) -122, (byte) -27, (byte) -128, (byte) -23, (byte) -115, (byte) -2, (byte) -101, (byte) -23, (byte) -97, (byte) -10, (byte) -107, (byte) -16, (byte) -34, (byte) -105, (byte) -45, (byte) -74, (byte) -64, (byte) -87, (byte) -54, (byte) -81, (byte) -58, (byte) -94, (byte) -21, (byte) -123, (byte) -15, (byte) -108, (byte) -26, (byte) -128, (byte) -31, (byte) -126, (byte) -25}, 159));
                    // This check is the inverse of getOAID's. Delegation happens only when the
                    // remote rejected code 3 and a default exists; every other path falls through
                    // to decode the reply.
                    if (!this.mRemote.transact(3, data, reply, 0) && OaidSupportStub.getDefaultImpl() != null) {
                        return OaidSupportStub.getDefaultImpl().isSupport();
                    }
                    reply.readException();
                    // The flag arrives as an int: 0 yields false, and any other value, such as 1,
                    // yields true.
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

        public static OaidSupportInterface getDefaultImpl() {
            return OaidSupportProxy.sDefaultImpl;
        }

        public static OaidSupportInterface asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            final IInterface localInterface = iBinder.queryLocalInterface(ByteCodec.decode(new byte[]{}, 167));
            if (localInterface == null || !(localInterface instanceof OaidSupportInterface)) {
                return new OaidSupportProxy(iBinder);
            }
            return (OaidSupportInterface) localInterface;
        }
    }
}
