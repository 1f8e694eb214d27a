/*
 * Stand-in for the SDK query service, outside code that the project does not hold. Only the
 * listener types that the game's glue implements.
 */
package com.query;

public class QueryService {

    public interface ResponseListener {
        void onResponse(int code, String message, String data);
    }
}
