/*
 * Binder interface through which a client hands an IEncryptCallback to an anti-cheat service.
 * Callers turn an IBinder into an IAntiCheat with asInterface, which returns the in-process object
 * when one is attached, or else a proxy that sends registerCallback as a single transaction.
 */
package com.vivo.safecenter.anticheat;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.codec.ByteCodec;

public interface IAntiCheat extends IInterface {

    void registerCallback(IEncryptCallback callback) throws RemoteException;

    abstract class AntiCheatStub extends Binder implements IAntiCheat {

        public static IAntiCheat asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            } else {
                IInterface iInterface = binder.queryLocalInterface(ByteCodec.decode(new byte[]{}, 89));
                // queryLocalInterface gives a non-null result only when the binder's object lives
                // in this process; otherwise calls go through the proxy.
                return iInterface != null && iInterface instanceof IAntiCheat ? (IAntiCheat) iInterface : new AntiCheatProxy(binder);
            }
        }

        public static class AntiCheatProxy implements IAntiCheat {
            private IBinder remote;

            public AntiCheatProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public void registerCallback(IEncryptCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(ByteCodec.decode(new byte[]{}, 70));
                    // The callback is written as a binder object, so the remote side can call back
                    // into this process through it.
                    data.writeStrongInterface(callback);
                    this.remote.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
                    // Rethrows any exception the remote side wrote into the reply.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }
        }
    }
}
