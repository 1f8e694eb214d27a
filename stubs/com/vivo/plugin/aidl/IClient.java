/*
 * Stand-in for the AIDL interface of the vivo game-service app (com.vivo.plugin.aidl), which the
 * union SDK binds to; the app is not part of this project. Stub.asInterface answers null for a
 * binder that is not a local object of this interface (no remote app to talk to).
 */
package com.vivo.plugin.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IClient extends IInterface {
    void doCommandCallback(int commandId, String json) throws RemoteException;

    abstract class Stub extends Binder implements IClient {
        public static IClient asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface("com.vivo.plugin.aidl.IClient");
            return local instanceof IClient ? (IClient) local : null;
        }

        public Stub() {
            attachInterface(this, "com.vivo.plugin.aidl.IClient");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
