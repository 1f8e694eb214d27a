/*
 * Sends one HTTP request described by a RequestParams object and returns whatever that object
 * parses from a successful response. execute first checks the network and the request's
 * restriction flags, encodes the parameters into a query for method 2, opens the connection (HTTPS
 * connections are configured through HttpUtils), applies timeouts and the request's own setup,
 * writes the body, and passes a 200 response to parseResponse and onResult. Each handled failure
 * ends as an AdRequestException carrying a numeric code, after the streams and the connection are
 * closed. executeWithRetry repeats execute up to a given number of attempts.
 */
package com.vivo.mobilead.net;

import android.net.Uri;

import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.util.NetworkUtils;

import java.io.BufferedOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

import org.apache.http.conn.ConnectTimeoutException;

public class AdHttpExecutor extends HttpRequestTask {
    private String tag;
    /**
     * Supplies the URL, method, parameters, charset, connection setup, response parsing and result
     * callback; execute dereferences it unconditionally.
     */
    private com.vivo.mobilead.net.RequestParams request;

    /**
     * Leaves request null, so execute can only run on instances built with the other constructor.
     */
    public AdHttpExecutor() {
        tag = StringDecryptor.decryptString(new byte[]{}, 121);
    }

    public AdHttpExecutor(com.vivo.mobilead.net.RequestParams request) {
        tag = StringDecryptor.decryptString(new byte[]{}, 254);
        this.request = request;
    }

    /**
     * HTTPS connections are passed to HttpUtils.setupHttps before being returned, while plain HTTP
     * connections are returned as opened; a malformed URL throws here and ends in the IOException
     * branch of execute with code 40216.
     */
    private HttpURLConnection openConnection(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) (new URL(url)).openConnection();
        if (connection instanceof HttpsURLConnection) {
            HttpUtils.setupHttps((HttpsURLConnection) connection);
        }

        return connection;
    }

    /**
     * Returns the parsed result only for status 200; any other status or handled exception is
     * turned into an AdRequestException after cleanup, with 40213 for the two timeout types and
     * 40216 otherwise.
     */
    public Object execute() throws AdRequestException {

        // When no context is available the network check is skipped and the request is attempted
        // anyway.
        if (GalbeTecHelper.from().getContext() != null && NetworkUtils.isNetworkUnavailable(GalbeTecHelper.from().getContext())) {
            throw new AdRequestException(40216, StringDecryptor.decryptString(new byte[]{}, 3));
        }

        String url = this.request.getUrl();
        // A restricted request that is not allowed fails with 402127 before anything is logged or
        // opened.
        if (this.request.isRestricted() && !this.request.isAllowed()) {
            throw new AdRequestException(402127, ByteCodec.decode(new byte[]{}, 134));
        }
        String urlLog = ByteCodec.decode(new byte[]{}, 36) + url + ByteCodec.decode(new byte[]{}, 149);
        VADLog.d(ByteCodec.decode(new byte[]{}, 136), urlLog);
        // Method 2 sends the parameters as the body, method 1 sets a request method explicitly,
        // and any other value keeps the HttpURLConnection default.
        int method = this.request.getMethod();
        Uri.Builder nvs = new Uri.Builder();
        if (method == 2) {
            // POST请求获取参数 Get request parameters
            Map<String, String> params = this.request.getParams();
            if (params == null) {
                params = new HashMap<>();
            }

            // 添加请求参数 Add Request Parameters
            for (Map.Entry<String, String> entry : params.entrySet()) {
                nvs.appendQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        // The builder percent-encodes keys and values and joins them with ampersands, so
        // parameters {a: "x y", b: "1"} yield "a=x%20y&b=1", in the map's iteration order.
        String query = nvs.build().getEncodedQuery();
        if (query == null) {
            // a builder without parameters has no query; send an empty body
            query = "";
        }

        String requestLog = ByteCodec.decode(new byte[]{}, 113) + url;
        VADLog.d(StringDecryptor.decryptString(new byte[]{}, 180), requestLog);
        // Default message for non-200 and non-timeout failures; only the two timeout branches
        // replace it.
        String errorMsg = StringDecryptor.decryptString(new byte[]{}, 178);
        int errorCode;
        HttpURLConnection connection = null;
        OutputStream os = null;
        BufferedOutputStream writer = null;
        InputStream inputStream = null;
        try {
            try {
                connection = this.openConnection(url);
                // Both timeouts are 10000 ms and are set before setupConnection, so the request's
                // own setup runs after them.
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                this.request.setupConnection(connection);
                if (method == 2) {
                    // the encoded parameters are sent as the request body
                    connection.setDoOutput(true);
                    // A fixed length stops the body from being sent chunked, and the connection
                    // expects exactly this many bytes to be written.
                    connection.setFixedLengthStreamingMode(query.getBytes().length);
                    connection.setRequestMethod(ByteCodec.decode(new byte[]{}, 20));
                    os = connection.getOutputStream();
                    writer = new BufferedOutputStream(os);
                    writer.write(query.getBytes(this.request.getCharset()));
                    writer.flush();
                    // Each stream is nulled right after closing so the cleanup in the catch blocks
                    // does not close it a second time.
                    writer.close();
                    writer = null;
                    os.close();
                    os = null;
                } else if (method == 1) {
                    connection.setRequestMethod(ByteCodec.decode(new byte[]{}, 157));
                }

                // Reading the header fields makes the connection send the request and read the
                // response headers, so the body has to be written before this point.
                Map<String, String> headerMap = HttpUtils.toHeaderMap(connection.getHeaderFields());
                String responseTag = ByteCodec.decode(new byte[]{}, 135);
                VADLog.d(responseTag, StringDecryptor.decryptString(new byte[]{}, 241) + connection.getResponseCode());
                // Only status 200 counts as success; any other status, including other 2xx codes
                // such as 204, falls through to code 40216.
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    inputStream = connection.getInputStream();
                    HttpResponse httpResponse = new HttpResponse(inputStream, headerMap);
                    // A null result skips onResult but is still returned to the caller as the
                    // outcome of a successful request.
                    Object result = this.request.parseResponse(httpResponse);
                    if (result != null) {
                        this.request.onResult(result);
                    }

                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (Exception closeError) {
                            String closeLog = ByteCodec.decode(new byte[]{}, 1) + closeError;
                            VADLog.e(ByteCodec.decode(new byte[]{}, 38), closeLog);
                        }
                    }

                    if (connection != null) {
                        connection.disconnect();
                    }

                    return result;
                }

                String failTag = StringDecryptor.decryptString(new byte[]{}, 204);
                VADLog.d(failTag, StringDecryptor.decryptString(new byte[]{}, 43) + "false");
                // This path leaves the try normally with no stream open and reaches the disconnect
                // and throw after the try.
                errorCode = 40216;
            } catch (AdRequestException e) {
                throw e;
            } catch (SocketTimeoutException e) {
                VADLog.e(StringDecryptor.decryptString(new byte[]{}, 241), StringDecryptor.decryptString(new byte[]{}, 0), e);
                errorCode = 40213;
                errorMsg = StringDecryptor.decryptString(new byte[]{}, 184);
                if (writer != null) {
                    try {
                        writer.close();
                    } catch (Exception closeError) {
                        String closeLog = ByteCodec.decode(new byte[]{}, 115) + closeError;
                        VADLog.e(ByteCodec.decode(new byte[]{}, 131), closeLog);
                    }
                }
                if (os != null) {
                    try {
                        os.close();
                    } catch (Exception closeError) {
                        String closeLog = ByteCodec.decode(new byte[]{}, 123) + closeError;
                        VADLog.e(ByteCodec.decode(new byte[]{}, 189), closeLog);
                    }
                }
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Exception closeError) {
                        String closeLog = StringDecryptor.decryptString(new byte[]{}, 232) + closeError;
                        VADLog.e(ByteCodec.decode(new byte[]{}, 82), closeLog);
                    }
                }
            } catch (ConnectTimeoutException e) {
                VADLog.e(StringDecryptor.decryptString(new byte[]{}, 101), StringDecryptor.decryptString(new byte[]{}, 231), e);
                errorCode = 40213;
                errorMsg = ByteCodec.decode(new byte[]{}, 146);
                if (writer != null) {
                    try {
                        writer.close();
                    } catch (Exception closeError) {
                        String closeLog = StringDecryptor.decryptString(new byte[]{}, 249) + closeError;
                        VADLog.e(ByteCodec.decode(new byte[]{}, 243), closeLog);
                    }
                }
                if (os != null) {
                    try {
                        os.close();
                    } catch (Exception closeError) {
                        String closeLog = ByteCodec.decode(new byte[]{}, 219) + closeError;
                        VADLog.e(ByteCodec.decode(new byte[]{}, 16), closeLog);
                    }
                }
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Exception closeError) {
                        String closeLog = ByteCodec.decode(new byte[]{}, 80) + closeError;
                        VADLog.e(StringDecryptor.decryptString(new byte[]{}, 11), closeLog);
                    }
                }
            } catch (EOFException e) {
                VADLog.e(StringDecryptor.decryptString(new byte[]{}, 108), StringDecryptor.decryptString(new byte[]{}, 90), e);
                if (writer != null) {
                    try {
                        writer.close();
                    } catch (Exception closeError) {
                        String closeLog = StringDecryptor.decryptString(new byte[]{}, 190) + closeError;
                        VADLog.e(ByteCodec.decode(new byte[]{}, 247), closeLog);
                    }
                }
                if (os != null) {
                    try {
                        os.close();
                    } catch (Exception closeError) {
                        String closeLog = StringDecryptor.decryptString(new byte[]{}, 71) + closeError;
                        VADLog.e(ByteCodec.decode(new byte[]{}, 97), closeLog);
                    }
                }
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Exception closeError) {
                        String closeLog = StringDecryptor.decryptString(new byte[]{}, 126) + closeError;
                        VADLog.e(ByteCodec.decode(new byte[]{}, 99), closeLog);
                    }
                }
                errorCode = 40216;
            } catch (IOException e) {
                VADLog.e(StringDecryptor.decryptString(new byte[]{}, 215), StringDecryptor.decryptString(new byte[]{}, 83), e);
                if (writer != null) {
                    try {
                        writer.close();
                    } catch (Exception closeError) {
                        String closeLog = ByteCodec.decode(new byte[]{}, 11) + closeError;
                        VADLog.e(ByteCodec.decode(new byte[]{}, 10), closeLog);
                    }
                }
                if (os != null) {
                    try {
                        os.close();
                    } catch (Exception closeError) {
                        String closeLog = ByteCodec.decode(new byte[]{}, 50) + closeError;
                        VADLog.e(StringDecryptor.decryptString(new byte[]{}, 53), closeLog);
                    }
                }
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Exception closeError) {
                        String closeLog = StringDecryptor.decryptString(new byte[]{}, 123) + closeError;
                        VADLog.e(StringDecryptor.decryptString(new byte[]{}, 38), closeLog);
                    }
                }
                errorCode = 40216;
            } catch (Exception e) {
                VADLog.e(StringDecryptor.decryptString(new byte[]{}, 110), StringDecryptor.decryptString(new byte[]{}, 85), e);
                if (writer != null) {
                    try {
                        writer.close();
                    } catch (Exception closeError) {
                        String closeLog = StringDecryptor.decryptString(new byte[]{}, 46) + closeError;
                        VADLog.e(StringDecryptor.decryptString(new byte[]{}, 120), closeLog);
                    }
                }
                if (os != null) {
                    try {
                        os.close();
                    } catch (Exception closeError) {
                        String closeLog = StringDecryptor.decryptString(new byte[]{}, 189) + closeError;
                        VADLog.e(ByteCodec.decode(new byte[]{}, 214), closeLog);
                    }
                }
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Exception closeError) {
                        String closeLog = ByteCodec.decode(new byte[]{}, 2) + closeError;
                        VADLog.e(ByteCodec.decode(new byte[]{}, 11), closeLog);
                    }
                }
                errorCode = 40216;
            }
        } catch (Throwable t) {
            if (writer != null) {
                try {
                    writer.close();
                } catch (Exception closeError) {
                    String closeLog = ByteCodec.decode(new byte[]{}, 141) + closeError;
                    VADLog.e(ByteCodec.decode(new byte[]{}, 112), closeLog);
                }
            }

            if (os != null) {
                try {
                    os.close();
                } catch (Exception closeError) {
                    String closeLog = StringDecryptor.decryptString(new byte[]{}, 11) + closeError;
                    VADLog.e(StringDecryptor.decryptString(new byte[]{}, 67), closeLog);
                }
            }

            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception closeError) {
                    String closeLog = ByteCodec.decode(new byte[]{}, 145) + closeError;
                    VADLog.e(StringDecryptor.decryptString(new byte[]{}, 93), closeLog);
                }
            }

            if (connection != null) {
                connection.disconnect();
            }
            throw t;
        }

        // Reached after a non-200 response or a handled exception; the catch blocks have already
        // closed the streams, so only the connection is left.
        if (connection != null) {
            connection.disconnect();
        }
        throw new AdRequestException(errorCode, errorMsg);
    }

    /**
     * Makes at most time attempts and returns the first successful result, so a count of 3 with
     * two failures returns the third attempt's result.
     */
    public Object executeWithRetry(int time) throws AdRequestException {
        for (int i = 0; i < time; ++i) {
            String attemptLog = ByteCodec.decode(new byte[]{}, 197) + i;
            VADLog.d(ByteCodec.decode(new byte[]{}, 39), attemptLog);

            try {
                // Only AdRequestException is caught, so an Error or an unchecked exception thrown
                // before the inner try of execute ends the loop at once.
                return this.execute();
            } catch (AdRequestException e) {
                // The failure is logged and dropped, so its code and message do not reach the
                // caller.
                VADLog.e(ByteCodec.decode(new byte[]{}, 181), StringDecryptor.decryptString(new byte[]{}, 174));
            }
        }

        // Thrown after every attempt has failed, or immediately when time is zero or negative,
        // always with code 40216 whatever the last failure was.
        throw new AdRequestException(40216, StringDecryptor.decryptString(new byte[]{}, 75));
    }

}
