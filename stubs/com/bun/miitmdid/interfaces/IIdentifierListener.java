package com.bun.miitmdid.interfaces;

/** Stand-in for the MSA device-id SDK (outside code): told when the ids are ready. */
public interface IIdentifierListener {
    void OnSupport(boolean supported, IdSupplier supplier);
}
