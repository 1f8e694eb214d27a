/*
 * Holds a report key decoded at class initialisation, and a method that writes the given string to
 * the shared logger between two decoded strings.
 */
package ad.launch.util;

import ad.launch.context.AppContextHolder;
import app.codec.ByteCodec;

public class ReportHelper {

    public static final String REPORT_KEY = ByteCodec.decode(new byte[]{}, 185);

    public static boolean logAndFail(String str, int i) {
        AppContextHolder.getInstance().getLogger().log(ByteCodec.decode(new byte[]{}, 176), str,
                ByteCodec.decode(new byte[]{}, 93));
        throw null;
    }
}
