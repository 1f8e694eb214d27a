package ad.launch.report;

/** The network an ad event was reported for; carried into the report as it is. */
public class NetworkTypeCode {
}
