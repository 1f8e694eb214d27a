/*
 * Waits for broadcasts until the device reports a nonzero network type, then unregisters through
 * ReportManager and flushes cached reports.
 */
package com.vivo.mobilead.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vivo.mobilead.manager.ReportManager;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.util.NetworkUtils;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public class NetworkReportReceiver extends BroadcastReceiver {

    /**
     * This per-instance flag blocks a second flush if more broadcasts arrive before unregistration
     * takes effect.
     */
    private boolean reported = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        VADLog.i(StringDecryptor.decryptString(new byte[0], 58), ByteCodec.decode(new byte[0], 222));
        if (reported) {
            VADLog.w(StringDecryptor.decryptString(new byte[0], 88), ByteCodec.decode(new byte[0], 55));
            return;
        }
        int networkType = NetworkUtils.getNetworkType(GalbeTecHelper.from().getContext());
        // A type of 0 leaves the flag unset, so a later broadcast retries.
        if (networkType != 0) {
            VADLog.i(ByteCodec.decode(new byte[0], 75), StringDecryptor.decryptString(new byte[0], 246));
            reported = true;
            ReportManager.getInstance().unregisterNetworkReceiver();
            ReportManager.getInstance().flushCachedReports();
        }
    }

}
