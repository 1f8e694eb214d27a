/*
 * Stand-in for the SDK resource loader, outside code that the project does not hold. Only the
 * listener types that the game's glue implements.
 */
package com.loader;

public class ResourceLoader {

    public interface LoadListener {
        void onLoaded();

        void onResult(int code);
    }
}
