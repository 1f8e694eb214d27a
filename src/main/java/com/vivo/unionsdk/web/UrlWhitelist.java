/*
 * Decides whether a URL may be opened by checking its scheme prefix and whether its host ends with
 * one of two built-in domains. isAllowedUrl rejects empty URLs and URLs lacking both of two
 * prefixes, then passes the URL to matchesHost. matchesHost swaps the characters listed in
 * ESCAPE_MAP, parses the result as a URI and tests each domain as a suffix of the host. Any
 * exception during that check makes isAllowedUrl return false.
 */
package com.vivo.unionsdk.web;

import android.text.TextUtils;

import com.vivo.unionsdk.utils.LOG;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

/**
 * URL白名单校验工具类
 *
 */
public final class UrlWhitelist {

    /**
     * Maps ten characters, most of which java.net.URI does not accept unescaped, to replacement
     * strings, so matchesHost can parse the URL; it is filled once in the static block.
     */
    private static final HashMap<Character, String> ESCAPE_MAP = new HashMap<>();
    
    static {
        ESCAPE_MAP.put('|', ByteCodec.decode(new byte[]{}, 170));
        ESCAPE_MAP.put('>', ByteCodec.decode(new byte[]{}, 129));
        ESCAPE_MAP.put('<', StringDecryptor.decryptString(new byte[]{}, 144));
        ESCAPE_MAP.put('%', ByteCodec.decode(new byte[]{}, 72));
        ESCAPE_MAP.put('{', ByteCodec.decode(new byte[]{}, 124));
        ESCAPE_MAP.put('}', ByteCodec.decode(new byte[]{}, 240));
        ESCAPE_MAP.put('^', ByteCodec.decode(new byte[]{}, 154));
        ESCAPE_MAP.put('`', ByteCodec.decode(new byte[]{}, 87));
        ESCAPE_MAP.put(' ', StringDecryptor.decryptString(new byte[]{}, 105));
        ESCAPE_MAP.put('"', StringDecryptor.decryptString(new byte[]{}, 215));
    }

    /**
     * 检查域名是否匹配白名单
     *
     * @param url URL字符串
     * @param list 允许的域名列表
     * @return 是否匹配
     */
    public static boolean matchesHost(String url, ArrayList<String> list) throws URISyntaxException {
        // This prefix test is separate from the ones in isAllowedUrl; a URL that fails it is
        // rejected before any parsing.
        if (!url.startsWith(ByteCodec.decode(new byte[]{}, 232))) {
            return false;
        }
        
        String decodedUrl = decodeEscapes(url);
        URI uri = new URI(decodedUrl);
        String host = uri.getHost();
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        
        String fullUrl = StringDecryptor.decryptString(new byte[]{}, 20) + host;
        for (String domain : list) {
            // A domain without the leading prefix gets another prefix added, and the host is
            // prefixed as well, so matching compares suffixes of the prefixed host; a suffix
            // shorter than two characters never matches.
            String suffix = domain.startsWith(ByteCodec.decode(new byte[]{}, 106)) ? domain : ByteCodec.decode(new byte[]{}, 125) + domain;
            if (fullUrl.endsWith(suffix) && suffix.length() >= 2) {
                return true;
            }
        }
        return false;
    }

    /**
     * 按映射表替换URL中的特殊字符
     *
     * @param url URL字符串
     * @return 替换后的字符串
     */
    private static String decodeEscapes(String url) {
        // Walks the URL one char at a time; characters not in the map are copied unchanged.
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < url.length(); i++) {
            char c = url.charAt(i);
            if (ESCAPE_MAP.containsKey(c)) {
                result.append(ESCAPE_MAP.get(c));
            } else {
                result.append(c);
            }
        }
        return result.toString();
    }

    /**
     * 判断URL是否在允许访问的域名列表中
     *
     * @param url 要校验的URL
     * @return 是否允许访问
     */
    public static boolean isAllowedUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        if (!url.startsWith(StringDecryptor.decryptString(new byte[]{}, 96)) && !url.startsWith(ByteCodec.decode(new byte[]{}, 225))) {
            return false;
        }

        ArrayList<String> allowedDomains = new ArrayList<>();
        allowedDomains.add(ByteCodec.decode(new byte[]{}, 213));
        allowedDomains.add(StringDecryptor.decryptString(new byte[]{}, 230));

        try {
            return matchesHost(url, allowedDomains);
        } catch (Exception e) {
            LOG.e(ByteCodec.decode(new byte[]{}, 120), ByteCodec.decode(new byte[]{}, 126), e);
            return false;
        }
    }
}
