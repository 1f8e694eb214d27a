/*
 * Checks a server host name against the subject alternative names of the peer's certificate, never
 * its subject name. verify takes the first peer certificate and passes it to verifyHostname. A
 * host matching IP_ADDRESS_PATTERN must equal an iPAddress entry, ignoring case. Any other host is
 * lower-cased and tried against each dNSName entry through matchesHostname, which handles exact
 * and single-label wildcard patterns. The strict flag affects only wildcard patterns.
 */
package com.vivo.unionsdk.ssl;

import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public final class StrictHostnameVerifier implements HostnameVerifier {
    /**
     * Compiled once; matches() requires the whole host string to fit the pattern, not just part of
     * it.
     */
    private static final Pattern IP_ADDRESS_PATTERN = Pattern.compile(StringDecryptor.decryptString(new byte[0], 148));
    private final boolean strict;

    /**
     * When true, a wildcard pattern is rejected unless the text after its first two characters
     * contains a dot.
     */
    public StrictHostnameVerifier(boolean strict) {
        this.strict = strict;
    }

    public static boolean isIpAddress(String host) {
        return IP_ADDRESS_PATTERN.matcher(host).matches();
    }

    private boolean verifyIpAddress(String ipAddress, X509Certificate certificate) {
        // 7 = iPAddress entry of the subject alternative names
        List<String> subjectAltNames = getSubjectAltNames(certificate, 7);
        int size = subjectAltNames.size();
        for (int i = 0; i < size; i++) {
            if (ipAddress.equalsIgnoreCase(subjectAltNames.get(i))) {
                return true;
            }
        }
        return false;
    }

    public boolean verifyHostname(String host, X509Certificate certificate) {
        return isIpAddress(host) ? verifyIpAddress(host, certificate) : verifyDnsName(host, certificate);
    }

    @Override // javax.net.ssl.HostnameVerifier
    public boolean verify(String host, SSLSession session) {
        try {
            // Index 0 is the peer's own certificate. An SSLException, such as an unverified peer,
            // makes the host fail rather than propagate.
            return verifyHostname(host, (X509Certificate) session.getPeerCertificates()[0]);
        } catch (SSLException e) {
            return false;
        }
    }

    private boolean verifyDnsName(String host, X509Certificate certificate) {
        if (!isValidHostname(host)) {
            return false;
        }
        String lowerCase = host.toLowerCase(Locale.US);
        // 2 = dNSName entry of the subject alternative names
        List<String> subjectAltNames = getSubjectAltNames(certificate, 2);
        int size = subjectAltNames.size();
        for (int i = 0; i < size; i++) {
            if (matchesHostname(lowerCase, subjectAltNames.get(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each entry from getSubjectAltNames is a list whose element 0 is an Integer type and element
     * 1 the value, a String for types 2 and 7. Entries that are shorter, of another type or have a
     * null value are skipped. A certificate with no such extension, or one that fails to parse,
     * gives an empty list, so no name matches.
     */
    private static List<String> getSubjectAltNames(X509Certificate certificate, int type) {
        Integer num;
        ArrayList arrayList = new ArrayList();
        try {
            Collection<List<?>> subjectAlternativeNames = certificate.getSubjectAlternativeNames();
            if (subjectAlternativeNames == null) {
                return Collections.emptyList();
            }
            for (List<?> list : subjectAlternativeNames) {
                if (list != null && list.size() >= 2 && (num = (Integer) list.get(0)) != null && num.intValue() == type) {
                    String name = (String) list.get(1);
                    if (name != null) {
                        arrayList.add(name);
                    }
                }
            }
            return arrayList;
        } catch (CertificateParsingException e) {
            return Collections.emptyList();
        }
    }

    private boolean matchesHostname(String host, String pattern) {
        // Empty or null host and pattern values, and those starting or ending with the tested
        // strings, are rejected before any comparison.
        if (host == null || host.length() == 0 || host.startsWith(ByteCodec.decode(new byte[]{108}, 66)) || host.endsWith(ByteCodec.decode(new byte[0], 207)) || pattern == null || pattern.length() == 0 || pattern.startsWith(StringDecryptor.decryptString(new byte[0], 138)) || pattern.endsWith(ByteCodec.decode(new byte[]{-124, -86}, 170))) {
            return false;
        }
        // Each side is given a trailing "." when it lacks the tested ending, so both are compared
        // in the same form.
        if (!host.endsWith(StringDecryptor.decryptString(new byte[0], 87))) {
            host = host + ".";
        }
        if (!pattern.endsWith(StringDecryptor.decryptString(new byte[0], 155))) {
            pattern = pattern + ".";
        }
        if (!isValidHostname(pattern)) {
            return false;
        }
        String lowerCase = pattern.toLowerCase(Locale.US);
        if (lowerCase.contains(StringDecryptor.decryptString(new byte[0], 95))) {
            // A wildcard pattern is accepted only if it starts with the tested prefix, has no '*'
            // (42) after index 0, is not longer than the host and is not one particular rejected
            // pattern.
            if (!lowerCase.startsWith(ByteCodec.decode(new byte[]{-60, -22}, 238)) || lowerCase.indexOf(42, 1) != -1 || host.length() < lowerCase.length() || StringDecryptor.decryptString(new byte[0], 241).equals(lowerCase)) {
                return false;
            }
            // The checked part runs from index 2 up to the trailing dot; for a 10-character
            // pattern that is indices 2 to 8, and it must contain a '.' (46).
            if (this.strict && lowerCase.substring(2, lowerCase.length() - 1).indexOf(46) < 0) {
                return false;
            }
            // Dropping the first character leaves the fixed suffix that the host must end with.
            String substring = lowerCase.substring(1);
            if (!host.endsWith(substring)) {
                return false;
            }
            // length counts the host characters covered by the wildcard; the match holds only if
            // none of them is a '.', so the wildcard spans one label. For example, a host of 16
            // characters against a 13-character suffix gives length 3, and a dot found at index 0
            // to 2 fails the match.
            int length = host.length() - substring.length();
            if (length <= 0 || host.lastIndexOf(46, length - 1) == -1) {
                return true;
            }
            return false;
        }
        // Without a wildcard the names must be equal; the host was already lower-cased in
        // verifyDnsName.
        return host.equals(lowerCase);
    }

    /**
     * Only a character check: it rejects spaces, control characters (up to code 32) and any code
     * of 127 or more, but it does not check label structure, and an empty string passes.
     */
    public static boolean isValidHostname(String host) {
        if (host == null) {
            return false;
        }
        for (char c : host.toCharArray()) {
            if (c <= ' ' || c >= 127) {
                return false;
            }
        }
        return true;
    }
}
