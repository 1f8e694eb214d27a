package ad.launch.report;

import java.util.HashMap;

/** Extra key/value pairs of a report. */
public class ReportParams extends HashMap<String, String> {
}
