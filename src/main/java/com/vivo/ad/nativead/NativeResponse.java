package com.vivo.ad.nativead;

/** A loaded native ad as the media sees it: its bid price and the win/loss notices. */
public interface NativeResponse {
    int getPrice();

    String getPriceLevel();

    void sendWinNotification(int price);

    void sendLossNotification(int price, int reason, int winBidder, String winBidderName);
}
