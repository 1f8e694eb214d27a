package com.vivo.unionsdk.open.shared;

import android.content.Context;
import android.util.SparseArray;

/** Makes the SDK client: the full one, and the degraded (web-only) one to fall back on. */
public interface IClientPolicy {
    ISdkClient createClient(Context context, String name, SparseArray<ActivityInfo> activities, int useTime);

    ISdkClient createDegradeClient(Context context);
}
