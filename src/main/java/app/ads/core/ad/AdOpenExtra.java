package app.ads.core.ad;

/** Extra data that comes with an ad's open result. */
public class AdOpenExtra {
}
