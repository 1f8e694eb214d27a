/*
 * Carries one report's fields for ReportDispatcher, which sends each field as a query parameter.
 */
package ad.launch.report;

/** One event to report: its code and what came with it. */
public class ReportEvent {
    public final int code;
    public NetworkTypeCode networkType;
    public int seconds;
    /**
     * 0 means unset; the dispatcher then stamps the current time in milliseconds.
     */
    public long timestamp;
    /**
     * A null value here goes out as an empty string.
     */
    public Integer param1;
    public Integer param2;
    public ReportParams params;

    public ReportEvent(int code) {
        this.code = code;
    }

    public void setNetworkType(NetworkTypeCode networkType) {
        this.networkType = networkType;
    }

    public void setSeconds(int seconds) {
        this.seconds = seconds;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
