package com.vivo.unionsdk.p;

import com.vivo.unionsdk.login.LoginSession;

/** The verify flow's view of the login session: ask the vivo app for an ability, or end the verification with a code. */
public class b {
    private static final b INSTANCE = new b();

    public static b OooO0OO() {
        return INSTANCE;
    }

    public boolean OooO00o(String abilityName) {
        return LoginSession.getInstance().checkApkAbility2(abilityName);
    }

    public void OooO0O0(int errorCode) {
        LoginSession.getInstance().onVerifyFailed(errorCode);
    }
}
