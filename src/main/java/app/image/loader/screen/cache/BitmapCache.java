package app.image.loader.screen.cache;

/** The ad views' image cache; its listener is the image-load listener. */
public class BitmapCache {

    public interface LoadListener extends app.image.loader.screen.cache.LoadListener {
    }
}
