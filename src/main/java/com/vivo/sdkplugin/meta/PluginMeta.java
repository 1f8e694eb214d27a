/*
 * Holds descriptive fields of a plugin and copies them to and from a string map. fillMap writes
 * each non-empty field under its own decoded key. fromMap reads keys back through the setters and
 * leaves fields alone when a value is missing or empty. The tag list travels as one joined string,
 * built by joinTags and parsed by splitTags. resolveVersion and resolveFallbackName prefer the
 * entry PluginRegistry holds for pluginPackage over this object's own value.
 */
package com.vivo.sdkplugin.meta;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public class PluginMeta {
    public String appName;
    public String channel;
    public String description;
    public String fallbackName;
    public String label;
    public String packageId;
    public String pluginName;
    /**
     * Also the key that resolveVersion and resolveFallbackName use to look up PluginRegistry.
     */
    public String pluginPackage;
    public String sdkId;
    public String signature;
    public String sourceId;
    /**
     * May be null; joinTags treats a null list and an empty one alike.
     */
    public ArrayList<String> tagList;
    public String version;

    public void setPluginName(String pluginName) {
        this.pluginName = pluginName;
    }

    public String getVersion() {
        return this.version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getSdkId() {
        return this.sdkId;
    }

    public String getLabel() {
        return this.label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setSdkId(String sdkId) {
        this.sdkId = sdkId;
    }

    public String getPluginPackage() {
        return this.pluginPackage;
    }

    public void setPluginPackage(String pluginPackage) {
        this.pluginPackage = pluginPackage;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setDescription(String description) {
        // Null or empty descriptions are ignored and the earlier value is kept; the other setters
        // store null as given.
        if (TextUtils.isEmpty(description)) {
            return;
        }
        this.description = description;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setFallbackName(String fallbackName) {
        this.fallbackName = fallbackName;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    /**
     * Empty or null fields are skipped, so entries already in the map under those keys are kept
     * rather than cleared. put overwrites any value already stored under the same key.
     */
    public void fillMap(Map<String, String> map) {
        if (!TextUtils.isEmpty(this.sdkId)) {
            map.put(ByteCodec.decode(new byte[]{}, 211), this.sdkId);
        }
        if (!TextUtils.isEmpty(this.pluginPackage)) {
            map.put(ByteCodec.decode(new byte[]{}, 185), this.pluginPackage);
        }
        if (!TextUtils.isEmpty(this.sourceId)) {
            map.put(ByteCodec.decode(new byte[]{}, 254), this.sourceId);
        }
        if (!TextUtils.isEmpty(this.channel)) {
            map.put(ByteCodec.decode(new byte[]{}, 49), this.channel);
        }
        if (!TextUtils.isEmpty(this.version)) {
            map.put(StringDecryptor.decryptString(new byte[]{}, 62), this.version);
        }
        if (!TextUtils.isEmpty(this.description)) {
            map.put(ByteCodec.decode(new byte[]{}, 110), this.description);
        }
        if (!TextUtils.isEmpty(this.fallbackName)) {
            map.put(StringDecryptor.decryptString(new byte[]{}, 142), this.fallbackName);
        }
        if (!TextUtils.isEmpty(this.pluginName)) {
            map.put(StringDecryptor.decryptString(new byte[]{}, 1), this.pluginName);
        }
        if (!TextUtils.isEmpty(this.appName)) {
            map.put(StringDecryptor.decryptString(new byte[]{}, 234), this.appName);
        }
        if (!TextUtils.isEmpty(this.signature)) {
            map.put(ByteCodec.decode(new byte[]{}, 86), this.signature);
        }
        if (!TextUtils.isEmpty(this.packageId)) {
            map.put(StringDecryptor.decryptString(new byte[]{}, 160), this.packageId);
        }
        // joinTags returns null for a missing list and an empty string when every tag is empty;
        // both are skipped here.
        String joinTags = joinTags(this.tagList);
        if (!TextUtils.isEmpty(joinTags)) {
            map.put(StringDecryptor.decryptString(new byte[]{}, 84), joinTags);
        }
        if (!TextUtils.isEmpty(this.label)) {
            map.put(ByteCodec.decode(new byte[]{}, 213), this.label);
        }
    }

    /**
     * Uses the registry entry's version when the registry knows pluginPackage and that version is
     * non-empty. Otherwise, including when pluginPackage is empty, it falls back to this object's
     * version.
     */
    public String resolveVersion() {
        PluginMeta plugin;
        if (!TextUtils.isEmpty(this.pluginPackage) && (plugin = PluginRegistry.getInstance().getPlugin(this.pluginPackage)) != null) {
            String version = plugin.getVersion();
            return !TextUtils.isEmpty(version) ? version : this.version;
        }
        return this.version;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String resolveFallbackName() {
        PluginMeta plugin;
        // Unlike resolveVersion, a registry entry wins even when its fallbackName is null or
        // empty.
        return (TextUtils.isEmpty(this.pluginPackage) || (plugin = PluginRegistry.getInstance().getPlugin(this.pluginPackage)) == null) ? this.fallbackName : plugin.fallbackName;
    }

    public void setTagList(ArrayList<String> tagList) {
        this.tagList = tagList;
    }

    /**
     * Appends a decoded separator after every non-empty tag, so a non-empty result ends with it.
     * For tags a, "", b the result is a, separator, b, separator.
     */
    private static String joinTags(ArrayList<String> tags) {
        if (tags == null || tags.size() <= 0) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        Iterator<String> it = tags.iterator();
        while (it.hasNext()) {
            String next = it.next();
            if (!TextUtils.isEmpty(next)) {
                sb.append(next);
                sb.append(StringDecryptor.decryptString(new byte[]{}, 219));
            }
        }
        return sb.toString();
    }

    private static ArrayList<String> splitTags(String tags) {
        if (TextUtils.isEmpty(tags)) {
            return null;
        }
        ArrayList<String> tagList = new ArrayList<>();
        // String.split takes a regular expression and drops trailing empty strings; empty parts
        // left inside are filtered below. The result can be an empty list, but not null here.
        String[] split = tags.split(ByteCodec.decode(new byte[]{}, 124));
        if (split != null && split.length > 0) {
            for (String part : split) {
                if (!TextUtils.isEmpty(part)) {
                    tagList.add(part);
                }
            }
        }
        return tagList;
    }

    /**
     * Returns at once for a null or empty map, leaving pluginMeta untouched; otherwise pluginMeta
     * must be non-null.
     */
    public static void fromMap(Map<String, String> map, PluginMeta pluginMeta) {
        if (map == null || map.size() <= 0) {
            return;
        }
        // Each key is read separately, and only a non-empty value reaches its setter.
        String sdkId = map.get(StringDecryptor.decryptString(new byte[]{}, 155));
        if (!TextUtils.isEmpty(sdkId)) {
            pluginMeta.setSdkId(sdkId);
        }
        String pluginPackage = map.get(StringDecryptor.decryptString(new byte[]{}, 3));
        if (!TextUtils.isEmpty(pluginPackage)) {
            pluginMeta.setPluginPackage(pluginPackage);
        }
        String sourceId = map.get(ByteCodec.decode(new byte[]{}, 59));
        if (!TextUtils.isEmpty(sourceId)) {
            pluginMeta.setSourceId(sourceId);
        }
        String channel = map.get(StringDecryptor.decryptString(new byte[]{}, 173));
        if (!TextUtils.isEmpty(channel)) {
            pluginMeta.setChannel(channel);
        }
        String version = map.get(ByteCodec.decode(new byte[]{}, 90));
        if (!TextUtils.isEmpty(version)) {
            pluginMeta.setVersion(version);
        }
        String description = map.get(ByteCodec.decode(new byte[]{}, 114));
        if (!TextUtils.isEmpty(description)) {
            pluginMeta.setDescription(description);
        }
        String fallbackName = map.get(ByteCodec.decode(new byte[]{}, 125));
        if (!TextUtils.isEmpty(fallbackName)) {
            pluginMeta.setFallbackName(fallbackName);
        }
        String pluginName = map.get(ByteCodec.decode(new byte[]{}, 100));
        if (!TextUtils.isEmpty(pluginName)) {
            pluginMeta.setPluginName(pluginName);
        }
        String appName = map.get(ByteCodec.decode(new byte[]{}, 23));
        if (!TextUtils.isEmpty(appName)) {
            pluginMeta.setAppName(appName);
        }
        String signature = map.get(StringDecryptor.decryptString(new byte[]{}, 220));
        if (!TextUtils.isEmpty(signature)) {
            pluginMeta.setSignature(signature);
        }
        String packageId = map.get(StringDecryptor.decryptString(new byte[]{}, 12));
        if (!TextUtils.isEmpty(packageId)) {
            pluginMeta.setPackageId(packageId);
        }
        String tags = map.get(StringDecryptor.decryptString(new byte[]{}, 71));
        if (!TextUtils.isEmpty(tags)) {
            ArrayList<String> splitTags = splitTags(tags);
            // A tags string made only of separators splits to an empty list, which is not stored,
            // so tagList keeps its earlier value.
            if (splitTags != null && splitTags.size() > 0) {
                pluginMeta.setTagList(splitTags);
            }
        }
        String label = map.get(ByteCodec.decode(new byte[]{}, 10));
        // The early return on an empty label is the last step, so nothing is skipped by it.
        if (TextUtils.isEmpty(label)) {
            return;
        }
        pluginMeta.setLabel(label);
    }
}
