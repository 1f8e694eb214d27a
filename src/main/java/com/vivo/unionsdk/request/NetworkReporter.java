package com.vivo.unionsdk.request;

import com.vivo.unionsdk.utils.ThreadUtils;

import java.util.HashMap;
import java.util.Map;

/** Sends the SDK's requests: each one is an HttpTask run on a worker thread. */
public class NetworkReporter {
    /** HttpTask's method switch: 1 for one request method, anything else for the other. */
    private static final int POST = 0;
    private static final int GET = 1;

    private static void run(String url, int method, Map<String, String> params, DataLoadListener listener, DataParser parser) {
        HashMap<String, String> copy = params == null ? null : new HashMap<>(params);
        ThreadUtils.runOnWorkerThread(new HttpTask(copy, method, url, listener, parser));
    }

    public static void load(String url, Map<String, String> params, DataLoadListener listener, DataParser parser) {
        run(url, POST, params, listener, parser);
    }

    public static void request(String url, HashMap<String, String> params, DataLoadListener listener, DataParser parser) {
        run(url, POST, params, listener, parser);
    }

    public static void sendRequest(String url, HashMap<String, String> params, DataLoadListener listener, DataParser parser) {
        run(url, POST, params, listener, parser);
    }

    public static void report(String url, HashMap<String, String> params, DataLoadListener listener, DataParser parser) {
        run(url, POST, params, listener, parser);
    }

    public static void sendReport(String url, HashMap<String, String> params, DataLoadListener listener, DataParser parser) {
        run(url, POST, params, listener, parser);
    }

    /** Downloads url and hands the answer stream to the listener. */
    public static void loadStream(String url, int method, HashMap<String, String> params, StreamLoadListener listener, DataParser parser) {
        run(url, method == GET ? GET : POST, params, listener, parser);
    }
}
