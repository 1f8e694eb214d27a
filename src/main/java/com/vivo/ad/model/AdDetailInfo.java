/*
 * Builds an ad detail record from one JSON object, reading each field under a key produced at run
 * time by ByteCodec.decode or StringDecryptor.decryptString. AdDetail receives the same object
 * first, then the fields are filled in a fixed order. The type argument only changes the fallback
 * display mode. Permission entries are parsed one at a time into a list that exists even when the
 * JSON has none. After construction no field is reassigned, and the getters return the stored
 * values.
 */
package com.vivo.ad.model;

import com.vivo.ad.model.Permission;
import com.vivo.ic.jsonparser.JsonParserUtil;

import java.util.ArrayList;
import java.util.List;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdDetailInfo extends AdDetail {

    private String appName;
    private long appSize;
    private int versionCode;
    private String appIconUrl;
    private String packageName;
    private String downloadUrl;
    private int displayMode;
    private float rating;
    private String description;
    private int minSdk;
    private String md5;
    /**
     * Starts at -1, the same value the constructor passes as adType's default.
     */
    private int adType =-1;
    private int flag;
    /**
     * A new list is built on each constructor call. getPermissions returns this same instance, so
     * edits a caller makes change this object.
     */
    private List<Permission> permissions;
    private int autoInstall;
    private String category;
    private String source;
    private String adId;
    private String brand;
    private String landingPage;
    private int deepLink;
    private String tag;

    public AdDetailInfo(JSONObject json, int type) {
        super(json);
        appName = JsonParserUtil.getString(ByteCodec.decode(new byte[]{}, 194), json);
        appSize = JsonParserUtil.getLong(ByteCodec.decode(new byte[]{}, 136), json);
        versionCode = JsonParserUtil.getInt(StringDecryptor.decryptString(new byte[]{}, 122), json);
        appIconUrl = JsonParserUtil.getString(StringDecryptor.decryptString(new byte[]{}, 179), json);
        packageName = JsonParserUtil.getString(StringDecryptor.decryptString(new byte[]{}, 153), json);
        JsonParserUtil.getString(StringDecryptor.decryptString(new byte[]{}, 196), json);
        downloadUrl = JsonParserUtil.getString(StringDecryptor.decryptString(new byte[]{}, 237), json);

        // Type 2 falls back to a narrower default display mode
        int builtDisplay = type == 2 ? 0x7f : 0x1ff;

        // Worked example: type 2 gives 0x7f (127) as the default, and any other type, such as 0 or
        // 1, gives 0x1ff (511).
        displayMode = JsonParserUtil.getInt(ByteCodec.decode(new byte[]{}, 39), json, builtDisplay);
        rating = JsonParserUtil.getFloat(StringDecryptor.decryptString(new byte[]{}, 181), json, 0);
        description = JsonParserUtil.getString(ByteCodec.decode(new byte[]{}, 198), json);
        minSdk = JsonParserUtil.getInt(ByteCodec.decode(new byte[]{}, 203), json);
        md5 = JsonParserUtil.getString(ByteCodec.decode(new byte[]{}, 10), json);
        adType = JsonParserUtil.getInt(ByteCodec.decode(new byte[]{}, 143), json,-1);
        // The flag, deepLink and autoInstall reads pass 0 as their default. isDeepLink and
        // isAutoInstall later test the raw ints.
        flag = JsonParserUtil.getInt(StringDecryptor.decryptString(new byte[]{}, 120), json,0);
        deepLink = JsonParserUtil.getInt(ByteCodec.decode(new byte[]{}, 49), json,0);
        adId = JsonParserUtil.getString(ByteCodec.decode(new byte[]{}, 33), json);
        source = JsonParserUtil.getString(StringDecryptor.decryptString(new byte[]{}, 57), json);
        category = JsonParserUtil.getString(StringDecryptor.decryptString(new byte[]{}, 150), json);
        brand = JsonParserUtil.getString(StringDecryptor.decryptString(new byte[]{}, 62), json);
        landingPage = JsonParserUtil.getString(ByteCodec.decode(new byte[]{}, 68), json);
        tag = JsonParserUtil.getString(ByteCodec.decode(new byte[]{}, 95), json);
        // The list is created before the array lookup, so getPermissions returns an empty list,
        // not null, when the JSON carries no permission array.
        permissions = new ArrayList<Permission>();
        JSONArray permissionJsons = JsonParserUtil.getJSONArray(ByteCodec.decode(new byte[]{}, 172), json);
        if (permissionJsons != null) {
            for (int i = 0; i < permissionJsons.length(); i++) {
                // Each element is handled on its own. If element 1 of three fails to parse,
                // elements 0 and 2 are still added and the list holds two entries.
                try {
                    permissions.add(new Permission(permissionJsons.getJSONObject(i)));

                } catch (Exception e) {

                }
            }
        }

        // This is read last, after the permission loop. It uses 0 as its default, which
        // isAutoInstall treats as false.
        autoInstall = JsonParserUtil.getInt(ByteCodec.decode(new byte[]{}, 64), json,0);
    }

    public String getLandingPage() {
        return landingPage;
    }

    public String getMd5() {
        return md5;
    }

    public String getAppIconUrl() {
        return appIconUrl;
    }

    public String getCategory() {
        return category;
    }

    public String getBrand() {
        return brand;
    }

    public int getAdType() {
        return adType;
    }

    public int getDisplayMode() {
        return displayMode;
    }

    /**
     * Returns this class's own description field. That differs from the inherited getDescription
     * used at the end of toString.
     */
    public String getAppDescription() {
        return description;
    }

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getFlag() {
        return flag;
    }

    public List<Permission> getPermissions() {
        return permissions;
    }

    public String getSource() {
        return source;
    }

    public String getAdId() {
        return adId;
    }

    public float getRating() {
        return rating;
    }

    public long getSize() {
        return appSize;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getTag() {
        return tag;
    }

    public boolean isDeepLink() {
        // Any non-zero value counts, so 1, 2 or -1 all give true.
        return deepLink != 0;
    }

    public boolean isAutoInstall(){
        // Only exactly 1 counts. A value of 2 gives false here, even though isDeepLink treats 2 as
        // true.
        return autoInstall==1;
    }

    @Override
    public String toString() {
        // Joins labels from the run-time decoders with field values. adType, permissions,
        // category, source, adId, brand, landingPage, tag and the other later fields are left out,
        // and the last part comes from the inherited getDescription() rather than the description
        // field.
        return StringDecryptor.decryptString(new byte[]{}, 42)+appName+"'"+
                ByteCodec.decode(new byte[]{}, 122)+appSize+ByteCodec.decode(new byte[]{}, 235)+versionCode+
                StringDecryptor.decryptString(new byte[]{}, 216)+packageName+"'"+
                StringDecryptor.decryptString(new byte[]{}, 178)+downloadUrl+"'"+
                StringDecryptor.decryptString(new byte[]{}, 120)+displayMode+
                StringDecryptor.decryptString(new byte[]{}, 214)+rating+
                StringDecryptor.decryptString(new byte[]{}, 243)+description+
                StringDecryptor.decryptString(new byte[]{}, 143)+minSdk+
                ByteCodec.decode(new byte[]{}, 137)+md5+
                StringDecryptor.decryptString(new byte[]{}, 39)+flag+
                StringDecryptor.decryptString(new byte[]{}, 81)+getDescription()+'}';
    }
}
