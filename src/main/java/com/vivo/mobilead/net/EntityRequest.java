/*
 * Builds an HTTP request with a parameter map and turns its response into a parsed object. The
 * constructor adds common parameters to the map. getUrl runs once to build the final URL and lets
 * NativeManager rewrite the parameters, placing them in the URL for method 1. parseResponse reads
 * the body, decodes it, parses it as JSON and passes it to the ResponseParser.
 */
package com.vivo.mobilead.net;

import android.text.TextUtils;

import com.vivo.mobilead.manager.ReportManager;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.parser.ResponseParser;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.util.VOpenLog;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

public class EntityRequest extends BaseRequest {

    /**
     * Replaced by the map that NativeManager returns the first time getUrl runs.
     */
    public HashMap<String, String> requestParams;
    private ResponseParser parser;
    private String decodeKey;
    /**
     * Once non-empty, later getUrl calls return it without rebuilding.
     */
    private String cachedUrl;// 取缓存着用下一次用

    public EntityRequest() {
        super(2, null, null);
        decodeKey = StringDecryptor.decryptString(new byte[]{}, 128);
    }

    /**
     * A null entity becomes an empty map, so common parameters can always be added.
     */
    public EntityRequest(int method, String url, HashMap<String, String> entity, RequestPolicy policy, ResponseParser parser) {
        super(method, url, policy);
        decodeKey = StringDecryptor.decryptString(new byte[]{}, 53);
        this.requestParams = entity;
        this.parser = parser;
        setHasEntity(true);
        if (requestParams == null) {
            requestParams = new HashMap<>();
        }
        ParamUtils.addCommonParams(requestParams);
    }

    @Override
    public Object parseResponse(NetResponse response) throws AdRequestException {
        try {
            byte[] body = new byte[]{};
            String text;
            try {
                // On an IOException the trace is printed and the body stays empty, which then
                // fails JSON parsing with 402120.
                body = ResponseUtils.readBody(response.data);
            } catch (IOException e) {
                e.printStackTrace();
            }

            // The charset comes from the headers, with the decoded name used as the fallback.
            text = new String(body, ResponseUtils.parseCharset(response.headers, ByteCodec.decode(new byte[]{}, 190)));
            JSONObject json;
            try {
                text = ResponseUtils.decodeBody(text);
                // Invalid JSON gives code 402120; any other decoding or parsing failure gives
                // 402121.
                json = new JSONObject(text);
            } catch (JSONException e) {
                VADLog.e(ByteCodec.decode(new byte[]{}, 80), StringDecryptor.decryptString(new byte[]{}, 51), e);
                throw new AdRequestException(402120, StringDecryptor.decryptString(new byte[]{}, 56));
            } catch (Exception e) {
                VADLog.e(ByteCodec.decode(new byte[]{}, 72), StringDecryptor.decryptString(new byte[]{}, 11), e);
                throw new AdRequestException(402121, ByteCodec.decode(new byte[]{}, 50));
            }
            // Without a parser, a valid response still returns null.
            return parser != null ? parser.parse(json) : null;
        } catch (UnsupportedEncodingException | JSONException e) {
            VADLog.e(StringDecryptor.decryptString(new byte[]{}, 152), ByteCodec.decode(new byte[]{}, 164), e);
            throw new AdRequestException(402121, StringDecryptor.decryptString(new byte[]{}, 77));
        }
    }

    @Override
    public Map<String, String> getParams() {
        return requestParams;
    }

    @Override
    public String getUrl() {
        if (TextUtils.isEmpty(cachedUrl)) {
            boolean cache = true;
            String baseUrl = super.getUrl();
            boolean isGet = getMethod() == 1;
            // For method 1 the rewritten parameters go into the query string; exceptions from this
            // branch propagate to the caller.
            if (isGet) {
                cachedUrl = ParamUtils.appendParams(baseUrl, this.requestParams = NativeManager.getInstance().getParams(GalbeTecHelper.from().getContext(), this.requestParams, baseUrl));
            } else {
                // Other methods keep the base URL and send the parameters as the body.
                cachedUrl = baseUrl;
                try {
                    this.requestParams = NativeManager.getInstance().getParams(GalbeTecHelper.from().getContext(), this.requestParams, cachedUrl);
                } catch (Throwable e) {
                    String firstParam = "", secondParam = "", thirdParam = "";
                    if (null != requestParams) {
                        firstParam = requestParams.get(StringDecryptor.decryptString(new byte[]{}, 181));
                        secondParam = requestParams.get(StringDecryptor.decryptString(new byte[]{}, 32));
                        thirdParam = requestParams.get(StringDecryptor.decryptString(new byte[]{}, 169));
                    }
                    // Three parameter values are read for the exception report, as empty strings
                    // when the map is null.
                    ReportManager.getInstance().reportException(e, true, firstParam, secondParam, thirdParam);
                    String msg = StringDecryptor.decryptString(new byte[]{}, 95) + e.getMessage();
                    VOpenLog.w(StringDecryptor.decryptString(new byte[]{}, 34), msg);
                    // After a failure the request is marked not cacheable, and the URL is still
                    // returned.
                    cache = false;
                }
            }
            setShouldCache(cache);
        }
        return cachedUrl;
    }
}
