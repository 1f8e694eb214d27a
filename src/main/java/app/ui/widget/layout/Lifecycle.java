package app.ui.widget.layout;

/** A lifecycle step passed down a plugin tree. */
public class Lifecycle {
}
