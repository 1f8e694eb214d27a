/*
 * Contract for a dialog bound to one T, given a title and scene, with taps sent to a
 * CardActionListener and its showing and dismissal observed through the two listeners.
 */
package com.vivo.mobilead.unified.base.card.contract;

import android.content.DialogInterface;

/** A card dialog that shows one ad of type T. */
public interface AdCardDialog<T> {
    void bindData(T data);

    void setTitle(String title);

    void refreshDesc();

    void setScene(int scene);

    void setActionListener(com.vivo.mobilead.unified.base.card.contract.listener.CardActionListener listener);

    void setOnShowListener2(DialogInterface.OnShowListener listener);

    void setOnDismissListener2(DialogInterface.OnDismissListener listener);
}
