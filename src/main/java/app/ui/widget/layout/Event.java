package app.ui.widget.layout;

/** An event passed down a plugin tree. */
public class Event {
}
