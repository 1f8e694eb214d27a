package com.vivo.mobilead.nnative.viewcallback;

import android.graphics.Bitmap;

import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.unified.base.bridge.AdClickListener;

import java.io.File;

/**
 * The view callbacks of an ending card (style S15): what the card shows of the app and its button.
 * Every callback has an empty default: a card takes the ones it shows (the five-elements row takes none).
 */
public interface S15View {
    default void setTitle(String title) {
    }

    default void setDesc(String desc) {
    }

    default void setIcon(Bitmap icon) {
    }

    default void setScore(float score) {
    }

    default void setScoreState(boolean valid) {
    }

    default void setDownloadCount(String text) {
    }

    default void setAppSize(long appSize) {
    }

    default void setBtnClick(AdClickListener listener) {
    }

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
