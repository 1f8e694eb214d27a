/*
 * Holds the package name, deeplink, action type and version code read from one JSON object at
 * construction. The getters only return those stored values, and nothing changes them afterwards.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

import org.json.JSONObject;

public class ActionInfo implements Serializable {
    private String packageName;
    private String deeplink;
    private int actionType;
    private int versionCode = -1;


    public ActionInfo(JSONObject object) {
        packageName = JsonParserUtil.getString(StringDecryptor.decode(new byte[]{}, 30), object);
        actionType = JsonParserUtil.getInt(ByteCodec.decode(new byte[]{}, 97), object, -1);
        deeplink = JsonParserUtil.getString(StringDecryptor.decode(new byte[]{}, 170), object);
        // The -1 fallback passed here matches the field's initial value, so a missing version code
        // reads as -1 either way.
        versionCode = JsonParserUtil.getInt(ByteCodec.decode(new byte[]{}, 227), object, -1);
    }

    public int getActionType() {
        return actionType;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getVersionCode() {
        return versionCode;
    }
}
