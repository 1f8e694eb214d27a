/*
 * Runs Request objects over HttpURLConnection on one of two executors chosen by priority. Each
 * outcome goes to a RequestCallback on the worker thread. execute builds the final URL, sets
 * method and headers, and returns only the HTTP status.
 */
package ad.launch.net;

import android.net.Uri;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ad.launch.net.request.Request;
import ad.launch.net.request.Response;

/** Runs queued HTTP requests: high priority on its own thread, the rest one after another. */
public class RequestManager {
    private static final RequestManager INSTANCE = new RequestManager();

    private final ExecutorService high = Executors.newCachedThreadPool();
    /**
     * One worker thread: Low requests run strictly in the order they were submitted, and a slow
     * one holds up every later Low request.
     */
    private final ExecutorService low = Executors.newSingleThreadExecutor();

    public static RequestManager getInstance() {
        return INSTANCE;
    }

    public void enqueue(final Request request, RequestPriority.Level level, final RequestCallback callback) {
        (level == RequestPriority.Level.High ? high : low).execute(new Runnable() {
            @Override
            public void run() {
                Response response;
                try {
                    response = execute(request);
                } catch (Exception e) {
                    callback.onFailure(request, e);
                    return;
                }
                // This is called outside the try, so an exception thrown by onSuccess is not
                // turned into an onFailure call.
                callback.onSuccess(request, response);
            }
        });
    }

    /** Sends the request, its parameters added to the URL's query, and reads the answer's status. */
    public Response execute(Request request) throws Exception {
        Uri.Builder builder = Uri.parse(request.getUrl()).buildUpon();
        if (request.getParams() != null) {
            for (Map.Entry<String, String> param : request.getParams().entrySet()) {
                builder.appendQueryParameter(param.getKey(), param.getValue());
            }
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(builder.build().toString()).openConnection();
        try {
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod(request.getMethod().name());
            for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            // getResponseCode sends the request and waits for the status. The body is never read,
            // and the finally disconnects even when this throws.
            return new Response(connection.getResponseCode());
        } finally {
            connection.disconnect();
        }
    }
}
