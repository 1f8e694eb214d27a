package app.bridge;

/**
 * Has no members. Implementing the marker interface is all it provides.
 */
public class NativeEngineMarker implements NativeEngine.Marker {
}
