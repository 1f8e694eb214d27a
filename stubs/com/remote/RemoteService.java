/*
 * Stand-in for the SDK remote-config service, outside code that the project does not hold. Only the
 * listener types that the game's glue implements.
 */
package com.remote;

public class RemoteService {

    public interface ResponseListener {
        void onResponse(int code, String message, String data);
    }
}
