package ad.sdk.core.internal.feature.model;

/** The request an ad was loaded for; handed on to the click handling. */
public class AdRequest {
}
