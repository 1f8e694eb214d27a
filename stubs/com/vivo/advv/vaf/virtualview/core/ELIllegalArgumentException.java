/*
 * Stand-in for the virtual-view library's expression error (outside code): a template expression
 * that cannot be evaluated.
 */
package com.vivo.advv.vaf.virtualview.core;

public class ELIllegalArgumentException extends IllegalArgumentException {
    public ELIllegalArgumentException(String message) {
        super(message);
    }
}
