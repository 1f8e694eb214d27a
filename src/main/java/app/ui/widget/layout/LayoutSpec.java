/*
 * Groups attach, detach, enable, visibility and state reset hooks for a layout spec into one
 * public class that holds no fields.
 */
package app.ui.widget.layout;

public class LayoutSpec {

    public void onAttach ( ) {
        throw null;
    }

    public void onDetach ( ) {
        throw null;
    }

    public void setEnabledFlag ( boolean enabled ) {
        throw null;
    }

    public void setVisibleFlag ( boolean visible ) {
        throw null;
    }

    public void clearState ( ) {
        throw null;
    }

    public void resetState ( ) {
        throw null;
    }
}
