package sdk.core.platform.feed.common.model;

/** A feed ad's creative: its id and image. */
public class Material {
    public String id;
    public String imageUrl;

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
