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

public interface ExecuteServiceAIDL extends IInterface {
    void registerClient(IClient client, String packageName, String appId, int sdkVersion, int version) throws RemoteException;

    void registerCallBack(String packageName, IAccountCallBack accountCallBack, IPayAndRechargeCallBack payCallBack, int orientation, ISinglePayCallBack singlePayCallBack) throws RemoteException;

    void registerProcessDeath(IBinder token, String packageName) throws RemoteException;

    void doCommand(int commandKey, String jsonArg, String packageName, int version) throws RemoteException;

    boolean checkApkAbility(String abilityName, String arg1, String arg2) throws RemoteException;

    abstract class Stub extends Binder implements ExecuteServiceAIDL {
        public static ExecuteServiceAIDL asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface("com.vivo.plugin.aidl.ExecuteServiceAIDL");
            return local instanceof ExecuteServiceAIDL ? (ExecuteServiceAIDL) local : null;
        }

        public Stub() {
            attachInterface(this, "com.vivo.plugin.aidl.ExecuteServiceAIDL");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
