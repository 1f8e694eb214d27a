/*
 * Defines the contract an ad view implements: a method taking a container, a no-argument method, a
 * click handler and a method taking a CloseListener.
 */
package app.sdk.ad.widget.view;

import ad.core.AdContainer;

public interface AdViewListener {
    void o0OO0O0(AdContainer adContainer);

    void ooooO();

    void onClick();

    void oo0O0OO(CloseListener listener);
}
