package com.vivo.mobilead.nnative.viewcallback;

import android.graphics.Bitmap;

import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.unified.base.bridge.AdClickListener;

import java.io.File;

/**
 * The view callbacks of an ending card (style S15): what the card shows of the app and its button.
 * The callbacks only some cards take have empty defaults.
 */
public interface S15View {
    void setTitle(String title);

    void setDesc(String desc);

    void setIcon(Bitmap icon);

    void setScore(float score);

    void setScoreState(boolean valid);

    void setDownloadCount(String text);

    void setAppSize(long appSize);

    void setBtnClick(AdClickListener listener);

    default void setIconBytes(byte[] iconBytes, File cacheFile) {
    }

    default void setButtonText(String buttonText, int status) {
    }

    default void setDefaultButtonText() {
    }

    default void setAdItemData(AdModel ad) {
    }

    default void updateAdInfo(AdModel ad, String requestId) {
    }
}
