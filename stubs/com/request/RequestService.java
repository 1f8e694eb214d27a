/*
 * Stand-in for the SDK request service, outside code that the project does not hold. Only the
 * listener types that the game's glue implements.
 */
package com.request;

public class RequestService {

    public interface ResponseListener {
        void onResponse(int code, String message, String data);
    }
}
