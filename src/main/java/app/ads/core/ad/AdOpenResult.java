package app.ads.core.ad;

/** The outcome of opening an ad. */
public class AdOpenResult {
}
