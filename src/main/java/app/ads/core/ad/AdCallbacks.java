/*
 * Two listener contracts for ads: AdLoadListener follows one ad from loading to shown or failed,
 * and AdStatusListener reports clicks, native loads, open results and status changes for one
 * AdData.
 */
package app.ads.core.ad;

import ad.core.AdData;

/** Listeners for ad loading and ad status. */
public class AdCallbacks {

    public interface AdLoadListener {
        void onAdLoading();

        /**
         * Failure comes with an int code and no message.
         */
        void onAdOpenFail(int code);

        void onAdOpenSuccess();

        void onAdShow();
    }

    public interface AdStatusListener {
        void onClicked(AdData adData);

        void onNativeLoaded(AdData adData);

        void onOpenResult(AdData adData, AdOpenResult adOpenResult, AdOpenExtra adOpenExtra);

        void onStatusChanged(AdData adData, int status);
    }
}
