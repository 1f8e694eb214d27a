package ad.launch.net.request;

/** What a request got back: the HTTP status. */
public class Response {
    private final int statusCode;

    public Response(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
