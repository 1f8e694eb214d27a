package com.vivo.mobilead.unified;

/** Client-side bidding of one loaded ad: its price and the win or loss notices. */
public interface IBidding {
    int getPrice();

    String getPriceLevel();

    void sendWinNotification(int price);

    void sendLossNotification(int price, int winPrice, int lossReason, String adnId);
}
