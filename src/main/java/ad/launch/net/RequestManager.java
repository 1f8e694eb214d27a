package ad.launch.net;

import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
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
                callback.onSuccess(request, response);
            }
        });
    }

    /** Sends the request, its parameters added to the URL's query, and reads the whole answer. */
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
            if (request.getBody() != null) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(request.getBody());
                }
            }
            int status = connection.getResponseCode();
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream stream = in) {
                    byte[] buffer = new byte[4096];
                    for (int n; (n = stream.read(buffer)) != -1; ) {
                        body.write(buffer, 0, n);
                    }
                }
            }
            return new Response(status, body.toByteArray());
        } finally {
            connection.disconnect();
        }
    }
}
