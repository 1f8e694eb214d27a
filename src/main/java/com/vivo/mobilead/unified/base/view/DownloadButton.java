package com.vivo.mobilead.unified.base.view;

/** A button that shows an app download's state (the download task updates every registered button). */
public interface DownloadButton {
    void setInstallText(String text);

    CharSequence getText();
}
