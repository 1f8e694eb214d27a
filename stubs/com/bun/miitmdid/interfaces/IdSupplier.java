package com.bun.miitmdid.interfaces;

/** Stand-in for the MSA device-id SDK (outside code): the ids it supplies. */
public interface IdSupplier {
    String getOAID();

    String getVAID();
}
