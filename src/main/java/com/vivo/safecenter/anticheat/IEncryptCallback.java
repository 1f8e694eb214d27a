/*
 * Binder interface for delivering a result code and a reason string back to whoever registered the
 * callback. The stub attaches itself under a descriptor and unpacks incoming transactions in
 * onTransact. The proxy packs the same two values into a parcel and sends them as transaction 1.
 * The int is written and read before the string, and both sides must keep that order.
 */
package com.vivo.safecenter.anticheat;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public interface IEncryptCallback extends IInterface {

    void encryptCallBack(int result, String reason) throws RemoteException;

    abstract class EncryptCallbackStub extends Binder implements IEncryptCallback {
        public static final int TRANSACTION_encryptCallBack = 1;

        public EncryptCallbackStub() {
            // Attaching makes queryLocalInterface return this object for in-process callers, so
            // asInterface skips the proxy.
            attachInterface(this, StringDecryptor.decryptString(new byte[]{}, 89));
        }

        public static IEncryptCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            } else {
                IInterface iInterface = binder.queryLocalInterface(ByteCodec.decode(new byte[]{}, 224));
                return iInterface != null && iInterface instanceof IEncryptCallback ? (IEncryptCallback) iInterface : new EncryptCallbackProxy(binder);
            }
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        public static class EncryptCallbackProxy implements IEncryptCallback {
            private IBinder remote;

            public EncryptCallbackProxy(IBinder binder) {
                this.remote = binder;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.remote;
            }

            @Override // com.vivo.safecenter.anticheat.IEncryptCallback
            public void encryptCallBack(int result, String reason) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(ByteCodec.decode(new byte[]{}, 84));
                    data.writeInt(result);
                    data.writeString(reason);
                    // Flags 0 makes the call synchronous, so the reply is filled before
                    // readException runs.
                    this.remote.transact(TRANSACTION_encryptCallBack, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = ByteCodec.decode(new byte[]{}, 96);
            // enforceInterface throws unless the interface token the caller wrote matches this
            // descriptor. It is checked only for call codes.
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface(descriptor);
            }
            // INTERFACE_TRANSACTION asks for the descriptor. Unknown codes fall through to
            // Binder's default handling.
            if (code == IBinder.INTERFACE_TRANSACTION) {
                reply.writeString(descriptor);
                return true;
            } else if (code != TRANSACTION_encryptCallBack) {
                return super.onTransact(code, data, reply, flags);
            } else {
                // Reads the int and then the string, mirroring the order in which the proxy wrote
                // them.
                encryptCallBack(data.readInt(), data.readString());
                reply.writeNoException();
                return true;
            }
        }
    }
}
