/*
 * A single no-argument callback, implemented by CloseCallback and accepted by AdViewListener.
 */
package app.sdk.ad.widget.view;

public interface CloseListener {
    void onClose();
}
