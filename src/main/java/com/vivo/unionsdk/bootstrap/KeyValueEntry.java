package com.vivo.unionsdk.bootstrap;

/** A meta-data entry read from the SDK's required-components file. */
public class KeyValueEntry extends ComponentInfo implements ParamSpec {
    private final String value;

    public KeyValueEntry(String name, String value) {
        super(name);
        this.value = value;
    }

    @Override
    public String getValue() {
        return value;
    }
}
