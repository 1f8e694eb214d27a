/*
 * Stand-in for the SDK event-report module, outside code that the project does not hold. Only the
 * listener types that the game's glue implements.
 */
package com.event;

public class EventReporter {

    public interface ResponseListener {
        void onResponse(String value, int code, int type);
    }
}
