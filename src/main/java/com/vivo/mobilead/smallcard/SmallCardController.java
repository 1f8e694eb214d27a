/*
 * Guards creation and one-time loading of a small-card ad. The constructor checks the activity,
 * params, position id and SDK initialization, and reports each failure through ReportUtil. It
 * creates the SmallCardAd only when every check passes. load starts that ad at most once, and
 * destroy forwards to it when it exists.
 */
package com.vivo.mobilead.smallcard;

import android.app.Activity;
import android.text.TextUtils;

import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.small.VivoNativeSmallCardListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.util.VOpenLog;
import com.vivo.mobilead.util.ReportUtil;
import com.vivo.mobilead.util.NetworkUtils2;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

/**
 * 小卡片广告加载类.
 */
public class SmallCardController {

    /**
     * volatile so a load call on any thread sees that an earlier call has started.
     */
    private volatile boolean started = false;

    private SmallCardAd loader;

    private String positionId;

    private String requestId;

    public SmallCardController(Activity activity, AdParams adParams, VivoNativeSmallCardListener listener, SmallCardOptions options) {
        // Computed before validation so that every error report carries the position id, or an
        // empty string when params are null.
        positionId = (adParams == null) ? "" : adParams.getPositionId();
        requestId = NetworkUtils2.getRequestId();

        if (activity == null || adParams == null || TextUtils.isEmpty(adParams.getPositionId())) {
            VOpenLog.e(StringDecryptor.decryptString(new byte[]{}, 0), StringDecryptor.decryptString(new byte[]{}, 46));
            // A single call can report both a missing activity and missing params. An empty
            // position id on its own is only logged.
            if (activity == null) {
                ReportUtil.reportError(positionId, requestId,
                        ByteCodec.decode(new byte[]{}, 145), "1", "1", String.valueOf(5));
            }
            if (adParams == null) {
                ReportUtil.reportError(positionId, requestId,
                        StringDecryptor.decryptString(new byte[]{}, 91), "1", "1", String.valueOf(5));
            }
        } else if (!GalbeTecHelper.from().isInitialized()) {
            ReportUtil.reportError(positionId, requestId,
                    StringDecryptor.decryptString(new byte[]{}, 23), "1", "1", String.valueOf(5));
        } else {
            // loader stays null whenever a check fails, which makes load and destroy no-ops.
            loader = new SmallCardAd(activity, adParams, listener, options);
        }
    }

    public void destroy() {
        if (loader != null) {
            loader.destroy();
        }
    }

    public void load() {
        if (started) {
            // A repeated call is reported here and then skipped by the check below.
            ReportUtil.reportError(positionId, requestId,
                    StringDecryptor.decryptString(new byte[]{}, 191), "1", "1", String.valueOf(5));
        }

        if (!started) {
            started = true;
            if (loader != null) {
                // Load type 2 is set on the shared helper immediately before every load this
                // controller starts.
                GalbeTecHelper.from().setLoadType(2);
                loader.loadAd();
            }
        }
    }
}
