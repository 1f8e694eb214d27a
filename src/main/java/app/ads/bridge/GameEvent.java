package app.ads.bridge;

/** A game event posted on EventBus; UnityBridgeActivity.event(GameEvent) receives it. */
public class GameEvent {
}
