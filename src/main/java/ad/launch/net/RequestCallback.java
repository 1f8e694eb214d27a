package ad.launch.net;

import ad.launch.net.request.Request;
import ad.launch.net.request.Response;

/** Told how a queued request ended. */
public interface RequestCallback {
    void onSuccess(Request request, Response response);

    void onFailure(Request request, Exception exception);
}
