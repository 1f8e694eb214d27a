package app.ad.widget;

/** Holds a native ad's bound views; its Builder collects them. */
public class AdHolder {

    public static class Builder {
    }
}
