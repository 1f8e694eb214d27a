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
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(StringDecryptor.decryptString(new byte[]{}, 75));
                    if (this.mRemote.transact(1, obtain, obtain2, 0) || OaidIdStub.getDefaultImpl() == null) {
                        obtain2.readException();
                        String readString = obtain2.readString();
                        return readString;
                    }
                    String oaid = OaidIdStub.getDefaultImpl().getOAID();
                    return oaid;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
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
            final IInterface queryLocalInterface = iBinder.queryLocalInterface(ByteCodec.decode(new byte[]{}, 211));
            if (queryLocalInterface == null || !(queryLocalInterface instanceof OaidIdInterface)) {
                return new OaidIdProxy(iBinder);
            }
            return (OaidIdInterface) queryLocalInterface;
        }
    }
}
