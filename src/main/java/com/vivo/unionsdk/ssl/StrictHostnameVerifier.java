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
    private static final Pattern IP_ADDRESS_PATTERN = Pattern.compile(StringDecryptor.decryptString(new byte[0], 148));
    private final boolean strict;

    public StrictHostnameVerifier(boolean z) {
        this.strict = z;
    }

    public static boolean isIpAddress(String str) {
        return IP_ADDRESS_PATTERN.matcher(str).matches();
    }

    private boolean verifyIpAddress(String str, X509Certificate x509Certificate) {
        // 7 = iPAddress entry of the subject alternative names
        List<String> subjectAltNames = getSubjectAltNames(x509Certificate, 7);
        int size = subjectAltNames.size();
        for (int i = 0; i < size; i++) {
            if (str.equalsIgnoreCase(subjectAltNames.get(i))) {
                return true;
            }
        }
        return false;
    }

    public boolean verifyHostname(String str, X509Certificate x509Certificate) {
        return isIpAddress(str) ? verifyIpAddress(str, x509Certificate) : verifyDnsName(str, x509Certificate);
    }

    @Override // javax.net.ssl.HostnameVerifier
    public boolean verify(String str, SSLSession sSLSession) {
        try {
            return verifyHostname(str, (X509Certificate) sSLSession.getPeerCertificates()[0]);
        } catch (SSLException e) {
            return false;
        }
    }

    private boolean verifyDnsName(String str, X509Certificate x509Certificate) {
        if (!isValidHostname(str)) {
            return false;
        }
        String lowerCase = str.toLowerCase(Locale.US);
        // 2 = dNSName entry of the subject alternative names
        List<String> subjectAltNames = getSubjectAltNames(x509Certificate, 2);
        int size = subjectAltNames.size();
        for (int i = 0; i < size; i++) {
            if (matchesHostname(lowerCase, subjectAltNames.get(i))) {
                return true;
            }
        }
        return false;
    }

    private static List<String> getSubjectAltNames(X509Certificate x509Certificate, int i) {
        Integer num;
        ArrayList arrayList = new ArrayList();
        try {
            Collection<List<?>> subjectAlternativeNames = x509Certificate.getSubjectAlternativeNames();
            if (subjectAlternativeNames == null) {
                return Collections.emptyList();
            }
            for (List<?> list : subjectAlternativeNames) {
                if (list != null && list.size() >= 2 && (num = (Integer) list.get(0)) != null && num.intValue() == i) {
                    String str = (String) list.get(1);
                    if (str != null) {
                        arrayList.add(str);
                    }
                }
            }
            return arrayList;
        } catch (CertificateParsingException e) {
            return Collections.emptyList();
        }
    }

    private boolean matchesHostname(String str, String str2) {
        if (str == null || str.length() == 0 || str.startsWith(ByteCodec.decode(new byte[]{108}, 66)) || str.endsWith(ByteCodec.decode(new byte[0], 207)) || str2 == null || str2.length() == 0 || str2.startsWith(StringDecryptor.decryptString(new byte[0], 138)) || str2.endsWith(ByteCodec.decode(new byte[]{-124, -86}, 170))) {
            return false;
        }
        if (!str.endsWith(StringDecryptor.decryptString(new byte[0], 87))) {
            str = str + ".";
        }
        if (!str2.endsWith(StringDecryptor.decryptString(new byte[0], 155))) {
            str2 = str2 + ".";
        }
        if (!isValidHostname(str2)) {
            return false;
        }
        String lowerCase = str2.toLowerCase(Locale.US);
        if (lowerCase.contains(StringDecryptor.decryptString(new byte[0], 95))) {
            if (!lowerCase.startsWith(ByteCodec.decode(new byte[]{-60, -22}, 238)) || lowerCase.indexOf(42, 1) != -1 || str.length() < lowerCase.length() || StringDecryptor.decryptString(new byte[0], 241).equals(lowerCase)) {
                return false;
            }
            if (this.strict && lowerCase.substring(2, lowerCase.length() - 1).indexOf(46) < 0) {
                return false;
            }
            String substring = lowerCase.substring(1);
            if (!str.endsWith(substring)) {
                return false;
            }
            int length = str.length() - substring.length();
            if (length <= 0 || str.lastIndexOf(46, length - 1) == -1) {
                return true;
            }
            return false;
        }
        return str.equals(lowerCase);
    }

    public static boolean isValidHostname(String str) {
        if (str == null) {
            return false;
        }
        for (char c : str.toCharArray()) {
            if (c <= ' ' || c >= 127) {
                return false;
            }
        }
        return true;
    }
}
