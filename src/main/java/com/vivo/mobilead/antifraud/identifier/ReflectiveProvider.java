/*
 * Reads an identifier string by reflection and turns any failure into an empty string.
 */
package com.vivo.mobilead.antifraud.identifier;

import android.content.Context;

import app.codec.StringDecryptor;

public final class ReflectiveProvider extends IdentifierProvider {
    private Context context;

    public ReflectiveProvider(Context context) {
        this.context = context;
    }

    // Instantiates a class by name and calls a method on it that takes a Context.
    @Override
    public final String getOaid() {
        Class cls;
        Object instance;
        try {
            // If the class fails to load or construct, the method returns an empty string before
            // any method lookup.
            cls = Class.forName(StringDecryptor.decryptString(new byte[]{}, 242));
            instance = cls.newInstance();
        } catch (Exception e) {
            return "";
        }
        String methodName = StringDecryptor.decryptString(new byte[]{}, 183);
        try {
            // Lookup, invocation and the cast share one try block. A missing method, an exception
            // thrown inside it or a non-String result all give an empty string, while a null
            // result is returned as null.
            return (String) cls.getMethod(
                    methodName,
                    new Class[]{Context.class}
            ).invoke(instance, this.context);
        } catch (Exception e) {
            return "";
        }
    }
}
