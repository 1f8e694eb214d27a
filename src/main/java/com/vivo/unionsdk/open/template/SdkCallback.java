package com.vivo.unionsdk.open.template;

import java.util.Map;

/** Told the result of an SdkCall, as named values. */
public interface SdkCallback {
    void onSdkResult(Map<String, String> result);
}
