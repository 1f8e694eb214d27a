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

public interface IAccountCallBack extends IInterface {
    void loginResult(String openId, String userName, String authToken) throws RemoteException;

    void updateCancel() throws RemoteException;

    void loginCancel() throws RemoteException;

    abstract class Stub extends Binder implements IAccountCallBack {
        public static IAccountCallBack asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface("com.vivo.plugin.aidl.IAccountCallBack");
            return local instanceof IAccountCallBack ? (IAccountCallBack) local : null;
        }

        public Stub() {
            attachInterface(this, "com.vivo.plugin.aidl.IAccountCallBack");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
