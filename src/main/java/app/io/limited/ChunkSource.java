/*
 * Describes a labelled, sized source whose accept passes a Listener and returns an int.
 */
package app.io.limited;

public interface ChunkSource {
    String getLabel();
    int getSize();
    int accept(Listener listener);
}
