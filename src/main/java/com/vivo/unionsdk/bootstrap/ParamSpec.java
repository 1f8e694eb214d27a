package com.vivo.unionsdk.bootstrap;

/** A meta-data entry the app must declare: its name and expected value. */
public interface ParamSpec {
    String getName();

    String getValue();
}
