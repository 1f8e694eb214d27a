/*
 * Runs one HTTP request on a SafetyTask and reports to a DataLoadListener. doTask opens the
 * connection and picks the method from requestMethod. It adds a signing pair to the params and
 * writes them as a form-encoded or JSON body. It then parses a 200 response through DataParser, or
 * hands the raw stream to a StreamLoadListener. Failures reach the listener as DataLoadError
 * codes: 2 for a response it cannot use, 1 for parse errors and 0 for other exceptions. The
 * finally block closes the stream and disconnects.
 */
package com.vivo.unionsdk.request;

import android.text.TextUtils;

import com.vivo.unionsdk.login.SdkInitializer2;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

import org.json.JSONObject;

public class HttpTask extends SafetyTask {
    /**
     * UTF-8 is used both to URL-encode the body and to decode the response.
     */
    private static final Charset CHARSET = StandardCharsets.UTF_8;
    private HashMap<String, String> params;
    private String url;
    private DataLoadListener listener;
    private DataParser parser;
    /**
     * 1 selects one request method; any other value selects the other.
     */
    private int requestMethod = 0;
    private boolean json = false;

    public HttpTask(HashMap<String, String> params, int requestMethod, String url, DataLoadListener listener, DataParser parser) {
        this.params = params;
        this.url = url;
        this.listener = listener;
        this.parser = parser;
        this.requestMethod = requestMethod;
    }

    /**
     * Writes each pair as key=value followed by '&', including after the last one. For example {a:
     * "x y"} gives "a=x+y&". A null value becomes empty, and order follows the map's iteration.
     * UTF-8 is always supported, so the empty-string branch is not expected.
     */
    private String encodeParams(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                String key = entry.getKey();
                sb.append(URLEncoder.encode(key, CHARSET.name()));
                sb.append('=');
                String value = entry.getValue();
                sb.append(value == null ? "" : URLEncoder.encode(value, CHARSET.name()));
                sb.append('&');
            }
        } catch (UnsupportedEncodingException e) {
            return "";
        }
        return sb.toString();
    }

    @Override
    public void doTask() {
        // When disabled, the task returns without notifying the listener at all.
        if (!SdkInitializer2.getInstance().isEnabled())
            return;

        InputStream inputStream = null;
        HttpURLConnection httpConn = null;
        // 0: left by an uncaught throwable, 1: finished, 2: failed with a caught exception
        int outcome = 0;
        try {
            URL url = new URL(this.url);
            httpConn = (HttpURLConnection) url.openConnection();
            if (requestMethod == 1) {
                httpConn.setRequestMethod(ByteCodec.decode(new byte[]{}, 236));
            } else {
                httpConn.setRequestMethod(StringDecryptor.decryptString(new byte[]{}, 63));
            }
            // 5000 ms applies to connecting only; no read timeout is set, so reads use the
            // connection default.
            httpConn.setConnectTimeout(5000);
            httpConn.setDoInput(true);
            httpConn.setInstanceFollowRedirects(true);
            if (json) {
                httpConn.setRequestProperty(ByteCodec.decode(new byte[]{}, 44), ByteCodec.decode(new byte[]{}, 15));
            }
            if (null != this.params) {
                // The signature is computed over the params before the pair is added. The pair is
                // put into the caller's own map, and only when the array has two elements and both
                // are non-empty.
                String[] sign = UrlHelpers.getSignParamForPostRequest(this.params);
                if (sign.length > 1) {
                    String name = sign[0];
                    String value = sign[1];
                    if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(value)) {
                        this.params.put(name, value);
                    }
                }
                // A body is sent only when params is non-null.
                PrintWriter writer = new PrintWriter(httpConn.getOutputStream());
                if (json) {
                    writer.write(new JSONObject(params).toString());
                } else {
                    writer.write(encodeParams(this.params));
                }
                writer.flush();
                writer.close();
            }

            // The parsing path needs both a 200 status and a parser. Anything else falls to the
            // listener-specific handling below.
            if (httpConn.getResponseCode() == HttpURLConnection.HTTP_OK
                    && parser != null) {
                inputStream = httpConn.getInputStream();
            } else {
                if (listener instanceof StreamLoadListener) {
                    // For status codes of 400 and up, HttpURLConnection throws an IOException
                    // here, so the outer catch reports code 0.
                    inputStream = httpConn.getInputStream();
                }

                // Non-stream listeners get code 2 for a status other than 200 or a missing parser.
                if (inputStream == null) {
                    if (listener != null)
                        listener.onDataLoadFailed(new DataLoadError(2));
                    outcome = 1;
                    return;
                } else {
                    ((StreamLoadListener) listener).onStreamLoaded(inputStream);
                    outcome = 1;
                    return;
                }
            }

            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(inputStream, HttpTask.CHARSET));
            StringBuilder sb = new StringBuilder();

            String line;
            // readLine strips line terminators, so a separator is appended after each line.
            while (null != (line = reader.readLine())) {
                sb.append(line).append(StringDecryptor.decryptString(new byte[]{}, 197));
            }

            // Parse failures report code 1, which keeps them apart from the connection failures
            // reported as code 0.
            try {
                JSONObject jObject = new JSONObject(sb.toString());
                DataResult result = parser.parseData(jObject);
                if (null != listener)
                    listener.onDataLoadSucceeded(result);
            } catch (Exception e) {
                if (null != listener)
                    listener.onDataLoadFailed(new DataLoadError(1));
                LOG.e(StringDecryptor.decryptString(new byte[]{}, 184), StringDecryptor.decryptString(new byte[]{}, 218), e);
            }
            outcome = 1;
        } catch (Exception ex) {
            if (null != listener)
                listener.onDataLoadFailed(new DataLoadError(0));

            LOG.e(ByteCodec.decode(new byte[]{}, 25), StringDecryptor.decryptString(new byte[]{}, 191), ex);
            outcome = 2;
        } finally {
            // A failed close logs according to the outcome. It then calls the failure callback
            // with a null error, even if the listener was already notified.
            if (null != inputStream) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    if (outcome == 1) {
                        LOG.e(ByteCodec.decode(new byte[]{}, 48), ByteCodec.decode(new byte[]{}, 217), e);
                    } else if (outcome == 2) {
                        LOG.e(StringDecryptor.decryptString(new byte[]{}, 227), ByteCodec.decode(new byte[]{}, 60), e);
                    } else {
                        LOG.e(StringDecryptor.decryptString(new byte[]{}, 102), ByteCodec.decode(new byte[]{}, 55), e);
                    }
                    if (null != listener)
                        listener.onDataLoadFailed(null);
                }
            }

            if (null != httpConn) {
                // Releases the connection on every exit path, including the early returns above.
                httpConn.disconnect();
            }
        }
    }
}
