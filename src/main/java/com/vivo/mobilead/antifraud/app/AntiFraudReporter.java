/*
 * Builds a JSON failure report as a string. It fills a ReportInfo with the OS release, the device
 * model, the media and app ids from the captured option, and three identifiers from
 * DeviceIdentifiers. It then attaches the throwable's stack text, serializes and encodes that
 * record with StreamUtils, and wraps the result in an outer JSONObject next to the combined id and
 * app id. Callers reach one shared instance through getInstance, which returns the object
 * SingletonHolder creates in its static initializer.
 */
package com.vivo.mobilead.antifraud.app;

import android.os.Build;

import com.vivo.mobilead.antifraud.VivoAntiFraud;
import com.vivo.mobilead.antifraud.deviceid.ReportInfo;
import com.vivo.mobilead.antifraud.deviceid.DeviceIdentifiers;
import com.vivo.mobilead.antifraud.logging.StreamUtils;

import java.io.PrintWriter;
import java.io.StringWriter;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

import org.json.JSONObject;

final public class AntiFraudReporter {
    /**
     * The static option is read once, when the instance is built, so reassigning it later is not
     * seen by the singleton; a null option leaves media id and app id unset.
     */
    private VivoAntiFraud.VivoOption option = VivoAntiFraud.option;

    private AntiFraudReporter() {
    }

    /**
     * Public route to the private constructor, used only by SingletonHolder; the byte argument is
     * ignored.
     */
    public AntiFraudReporter(byte unused) {
        this();
    }

    public static AntiFraudReporter getInstance() {
        return SingletonHolder.getInstance();
    }

    private ReportInfo createReportInfo() {
        ReportInfo reportInfo = new ReportInfo();
        reportInfo.setReportType(ByteCodec.decode(new byte[0], 36));
        reportInfo.setSourceName(StringDecryptor.decryptString(new byte[0], 58));
        reportInfo.setEventName(ByteCodec.decode(new byte[0], 58));
        reportInfo.setOsVersion(Build.VERSION.RELEASE);
        reportInfo.setModel(Build.MODEL);
        if (option != null) {
            reportInfo.setMediaId(option.getMediaId());
            reportInfo.setAppId(option.getAppId());
        }
        reportInfo.setPrefixedId(DeviceIdentifiers.getInstance().getPrefixedId());
        reportInfo.setExternalId(DeviceIdentifiers.getInstance().getExternalId());
        reportInfo.setCombinedId(DeviceIdentifiers.getInstance().getCombinedId());
        return reportInfo;
    }

    /**
     * Prints each throwable along the cause chain into one buffer, in order, so a chain of three
     * gives three traces; null input or an exception while printing yields an empty string.
     */
    private static String stackTraceToString(Throwable throwable) {
        if (throwable == null) {
            return "";
        }
        try {
            StringWriter sw = new StringWriter();

            PrintWriter pw = new PrintWriter(sw);

            do {
                throwable.printStackTrace(pw);

                throwable = throwable.getCause();
            } while (throwable != null);

            // Closing flushes the PrintWriter, so the StringWriter holds all the text before
            // toString reads it.
            pw.close();

            String result = sw.toString();

            // The text is capped at 4096 chars, so a 5000-char trace keeps only its first 4096.
            if (result.length() > 4096) {
                return result.substring(0, 4096);
            }

            return result;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Any Throwable raised while building is caught and its toString is returned in place of the
     * report, so the caller gets a string either way.
     */
    public final String buildReport(Throwable throwable) {
        try {
            ReportInfo reportInfo = new ReportInfo();
            reportInfo.setReportType(StringDecryptor.decryptString(new byte[0], 139));
            reportInfo.setSourceName(ByteCodec.decode(new byte[0], 2));
            reportInfo.setEventName(StringDecryptor.decryptString(new byte[0], 68));
            reportInfo.setOsVersion(Build.VERSION.RELEASE);
            reportInfo.setModel(Build.MODEL);
            if (option != null) {
                reportInfo.setMediaId(option.getMediaId());
                reportInfo.setAppId(option.getAppId());
            }
            reportInfo.setPrefixedId(DeviceIdentifiers.getInstance().getPrefixedId());
            reportInfo.setExternalId(DeviceIdentifiers.getInstance().getExternalId());
            reportInfo.setCombinedId(DeviceIdentifiers.getInstance().getCombinedId());
            reportInfo.setStackTrace(stackTraceToString(throwable));
            // The inner record is turned into JSON by StreamUtils.toJson, converted to bytes in
            // the platform default charset, then encoded; only this encoded form goes into the
            // outer object.
            String ciphertext = StreamUtils.encode(StreamUtils.toJson(reportInfo).toString().getBytes());

            // Outer envelope: each key comes from a ByteCodec or StringDecryptor call, one value
            // is the integer 1 and the last two are empty strings.
            JSONObject o = new JSONObject();
            o.put(ByteCodec.decode(new byte[0], 36), reportInfo.getCombinedId());

            o.put(ByteCodec.decode(new byte[0], 20), ByteCodec.decode(new byte[0], 84));
            if (option != null) {
                o.put(ByteCodec.decode(new byte[0], 253), option.getAppId());
            }
            o.put(StringDecryptor.decryptString(new byte[0], 192), 1);
            o.put(StringDecryptor.decryptString(new byte[0], 160), ciphertext);
            o.put(ByteCodec.decode(new byte[0], 144), "");
            o.put(ByteCodec.decode(new byte[0], 21), "");
            String report = o.toString();
            return report;
        } catch (Throwable thr) {
            return thr.toString();
        }
    }

    public final static class SingletonHolder {
        private final static AntiFraudReporter INSTANCE;

        static {
            // The JVM runs this initializer once, when the holder class is first used, so
            // concurrent getInstance calls all see the same object.
            INSTANCE = new AntiFraudReporter((byte) 0);
        }

        private SingletonHolder() {
        }

        public static AntiFraudReporter getInstance() {
            return INSTANCE;
        }
    }
}
