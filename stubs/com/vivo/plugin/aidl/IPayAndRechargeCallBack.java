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

public interface IPayAndRechargeCallBack extends IInterface {
    void payResult(String transNo, boolean success, String msg, String param1, String param2) throws RemoteException;

    void rechargeResult(String transNo, boolean success, String msg, String param1, String param2) throws RemoteException;

    abstract class Stub extends Binder implements IPayAndRechargeCallBack {
        public static IPayAndRechargeCallBack asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface("com.vivo.plugin.aidl.IPayAndRechargeCallBack");
            return local instanceof IPayAndRechargeCallBack ? (IPayAndRechargeCallBack) local : null;
        }

        public Stub() {
            attachInterface(this, "com.vivo.plugin.aidl.IPayAndRechargeCallBack");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
