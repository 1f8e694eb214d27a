/*
 * Turns the result of a unified interstitial action into a numeric report code and sends it
 * through ReportDispatcher. On failure it also attaches the exception message.
 */
package ad.launch.util;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;
import ad.launch.type.ClickParams;
import ad.launch.report.NetworkTypeCode;
import ad.launch.report.ReportDispatcher;
import ad.launch.report.ReportParams;

public class ErrorReporter {
    public static void reportError(ClickParams clickParams, boolean isSuccess, NetworkTypeCode type, int orderId, Exception e) {
        int code = 0;
        // For example, UNIFIED_INTERSTITIAL with isSuccess false reports 1031008. Any other
        // ClickParams value returns without reporting.
        if (clickParams == ClickParams.UNIFIED_INTERSTITIAL_FULLSCREEN) {
            code = isSuccess ? 1030009 : 1030007;
        } else if (clickParams == ClickParams.UNIFIED_INTERSTITIAL) {
            code = isSuccess ? 1031007 : 1031008;
        } else {
            return;
        }
        ReportParams params = null;
        if (!isSuccess) {
            params = buildError(e, null);
        }
        ReportDispatcher.reportWithParams(code, type, orderId, params);
    }

    /**
     * Both inputs are optional; when both are null the result is an empty ReportParams, not null.
     */
    public static ReportParams buildError(Exception e, String msg) {
        ReportParams params = new ReportParams();
        if (e != null) {
            params.put(ByteCodec.decode(new byte[]{-79, -59}, 222), e.getMessage());
        }
        if (msg != null) {
            params.put(StringDecryptor.decryptString(new byte[]{}, 230), msg);
        }
        return params;
    }

}
