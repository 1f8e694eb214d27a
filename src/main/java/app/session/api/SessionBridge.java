package app.session.api;

/** Session requests: their listeners and the data they answer with. */
public class SessionBridge {

    public interface FinishListener {
        void onFinish(ResponseData data);
    }

    public interface ResponseListener {
        void onResponse(String type, String key, String value);
    }

    public static class ResponseData {
    }
}
