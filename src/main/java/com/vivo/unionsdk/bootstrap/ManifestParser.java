/*
 * Reads a manifest-style XML stream with a pull parser and turns the tags it knows into a
 * CheckConfig of components, names and intent filters. Tag and attribute names are produced by
 * ByteCodec.decode and StringDecryptor.decryptString rather than written out. Two local variables
 * carry context between tags: the most recently built component and the most recently opened
 * IntentFilter, so child tags attach to whatever came just before them. Parsing stops at the end
 * of the document or at the first exception, and whatever had been collected by then is returned.
 */
package com.vivo.unionsdk.bootstrap;

import android.content.Context;
import android.content.IntentFilter;
import android.os.PatternMatcher;
import android.text.TextUtils;
import android.util.Xml;

import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.io.IOException;
import java.io.InputStream;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

import org.xmlpull.v1.XmlPullParser;

public class ManifestParser {
    /**
     * Returns null only when the stream is null; otherwise returns a config, possibly partly
     * filled, and always closes the stream.
     */
    public static CheckConfig parseManifest(Context context, InputStream inputStream) {
        if (inputStream == null) {
            return null;
        }
        // The current owner for following child tags; every branch that builds an entry reassigns
        // it.
        ComponentInfo activityInfo = null;
        CheckConfig checkConfig = new CheckConfig();
        // Stays null until a filter tag is seen, so action, category and data tags that come
        // before any filter tag throw and end the parse through the catch below.
        IntentFilter intentFilter = null;
        try {
                XmlPullParser xmlPullParser= Xml.newPullParser();
                // The decoded second argument is the input encoding passed to the parser.
                xmlPullParser.setInput(inputStream, ByteCodec.decode(new byte[]{}, 150));
                int eventType= xmlPullParser.getEventType();
                while (true) {
                    if (eventType == XmlPullParser.END_DOCUMENT) {
                        break;
                    }
                    // For events other than start tags the name is usually null, but such events
                    // are skipped before the name is compared.
                    String name=xmlPullParser.getName();
                    if(eventType!=XmlPullParser.START_TAG){
                        eventType=xmlPullParser.next();
                        continue;
                    }else if(ByteCodec.decode(new byte[]{}, 45).equals(name)){
                        String activityName=xmlPullParser.getAttributeValue(null,ByteCodec.decode(new byte[]{}, 21));
                        if (!TextUtils.isEmpty(activityName)) {
                            // A placeholder substring in the name is replaced with the host app's
                            // package name.
                            activityName = activityName.replace(StringDecryptor.decryptString(new byte[]{}, 136), context.getPackageName());
                        }
                        ActivityEntry activityEntry = new ActivityEntry(activityName);
                        activityInfo = activityEntry;
                        // The flag attribute goes through Helpers.stringToBoolean with true as the
                        // second argument; entries whose flag reads true are kept as main
                        // components and get a theme, the rest go to the extra list.
                        if (Helpers.stringToBoolean(xmlPullParser.getAttributeValue(null, StringDecryptor.decryptString(new byte[]{}, 149)), true)) {
                            checkConfig.addComponent(activityEntry);
                            String attrValue = xmlPullParser.getAttributeValue(null, ByteCodec.decode(new byte[]{}, 52));
                            int identifier = 0;
                            if (!TextUtils.isEmpty(attrValue)) {
                                // Takes the text after the last separator; with no separator
                                // lastIndexOf gives -1, so the whole value is kept, and a value
                                // ending in the separator leaves an empty string and identifier 0.
                                String substring = attrValue.substring(attrValue.lastIndexOf(StringDecryptor.decryptString(new byte[]{}, 108)) + 1, attrValue.length());
                                // Resources.getIdentifier returns 0 when no matching resource
                                // exists, so the theme falls back to 0.
                                identifier = !TextUtils.isEmpty(substring) ? context.getResources().getIdentifier(substring, ByteCodec.decode(new byte[]{}, 64), ByteCodec.decode(new byte[]{}, 146)) : 0;
                            }
                            activityEntry.setTheme(identifier);
                        } else {
                            checkConfig.addExtraComponent(activityEntry);
                        }
                    }else if(ByteCodec.decode(new byte[]{}, 209).equals(name)){
                        // This entry becomes the owner for later filter tags even when it is not
                        // stored in the config.
                        ActivityEntry aliasEntry = new ActivityEntry(xmlPullParser.getAttributeValue(null, ByteCodec.decode(new byte[]{}, 210)));
                        activityInfo = aliasEntry;
                        if (!Helpers.stringToBoolean(xmlPullParser.getAttributeValue(null, StringDecryptor.decryptString(new byte[]{}, 11)), true)) {
                            checkConfig.addOtherComponent(aliasEntry);
                        }
                    }else if(StringDecryptor.decryptString(new byte[]{}, 110).equals(name)){
                        String componentName=xmlPullParser.getAttributeValue(null,StringDecryptor.decryptString(new byte[]{}, 106));
                        activityInfo=new ComponentInfo(componentName);
                        if (!Helpers.stringToBoolean(xmlPullParser.getAttributeValue(null, StringDecryptor.decryptString(new byte[]{}, 196)), true)) {
                            checkConfig.addComponent(activityInfo);
                        }
                    }else if(ByteCodec.decode(new byte[]{}, 217).equals(name)){
                        IntentFilter newFilter = new IntentFilter();
                        // Only ActivityEntry owners get the filter attached; for other owners the
                        // filter is still made current and collects its children but stays out of
                        // the config.
                        if (activityInfo instanceof ActivityEntry) {
                            ((ActivityEntry) activityInfo).addIntentFilter(newFilter);
                        }
                        intentFilter=newFilter;
                    }else if(StringDecryptor.decryptString(new byte[]{}, 155).equals(name)){
                        intentFilter.addAction(xmlPullParser.getAttributeValue(null,ByteCodec.decode(new byte[]{}, 33)));
                    }else if(StringDecryptor.decryptString(new byte[]{}, 46).equals(name)){
                        intentFilter.addCategory(xmlPullParser.getAttributeValue(null,ByteCodec.decode(new byte[]{}, 98)));
                    }else if(ByteCodec.decode(new byte[]{}, 224).equals(name)) {
                        String scheme = xmlPullParser.getAttributeValue(null, StringDecryptor.decryptString(new byte[]{}, 49));
                        if (!TextUtils.isEmpty(scheme)) {
                            // The same package-name substitution used for names is applied to the
                            // scheme.
                            intentFilter.addDataScheme(scheme.replace(StringDecryptor.decryptString(new byte[]{}, 16), context.getPackageName()));
                        }
                        String host = xmlPullParser.getAttributeValue(null, StringDecryptor.decryptString(new byte[]{}, 31));
                        if (!TextUtils.isEmpty(host)) {
                            // A null port here means the authority matches any port.
                            intentFilter.addDataAuthority(host, null);
                        }
                        String path = xmlPullParser.getAttributeValue(null, StringDecryptor.decryptString(new byte[]{}, 176));
                        if (!TextUtils.isEmpty(path)) {
                            // PATTERN_LITERAL makes the path match only exactly, without
                            // wildcards.
                            intentFilter.addDataPath(path, PatternMatcher.PATTERN_LITERAL);
                        }
                    }else if(StringDecryptor.decryptString(new byte[]{}, 69).equals(name)){
                        // These entries are always added to the extra list, with no flag check.
                        ComponentInfo receiverEntry = new ComponentInfo(xmlPullParser.getAttributeValue(null, StringDecryptor.decryptString(new byte[]{}, 8)));
                        checkConfig.addExtraComponent(receiverEntry);
                        activityInfo = receiverEntry;
                    }else if(StringDecryptor.decryptString(new byte[]{}, 191).equals(name)) {
                        String key = xmlPullParser.getAttributeValue(null, StringDecryptor.decryptString(new byte[]{}, 230));
                        String value = xmlPullParser.getAttributeValue(null, StringDecryptor.decryptString(new byte[]{}, 113));
                        // When the key equals one decoded constant, the value read from the
                        // attribute is replaced by a fixed decoded value.
                        if (StringDecryptor.decryptString(new byte[]{}, 120).equals(key)) {
                            value = ByteCodec.decode(new byte[]{}, 186);
                        }
                        KeyValueEntry keyValueEntry = new KeyValueEntry(key, value);
                        activityInfo = keyValueEntry;
                        checkConfig.addComponent(keyValueEntry);
                    }else if(StringDecryptor.decryptString(new byte[]{}, 159).equals(name)){
                        // Name-only tags add no entry and leave the current owner unchanged.
                        if (!Helpers.stringToBoolean(xmlPullParser.getAttributeValue(null, StringDecryptor.decryptString(new byte[]{}, 39)), true)) {
                            checkConfig.addName(xmlPullParser.getAttributeValue(null, ByteCodec.decode(new byte[]{}, 163)));
                        }
                    }else if(ByteCodec.decode(new byte[]{}, 33).equals(name)){
                        if (!Helpers.stringToBoolean(xmlPullParser.getAttributeValue(null, StringDecryptor.decryptString(new byte[]{}, 210)), true)) {
                            checkConfig.addExtraName(xmlPullParser.getAttributeValue(null, StringDecryptor.decryptString(new byte[]{}, 72)));
                        }
                    }else if(ByteCodec.decode(new byte[]{}, 79).equals(name)
                            && !Helpers.stringToBoolean(xmlPullParser.getAttributeValue(null, ByteCodec.decode(new byte[]{}, 141)), true)){
                        checkConfig.addOtherName(xmlPullParser.getAttributeValue(null, ByteCodec.decode(new byte[]{}, 255)));
                    }
                    // Advancing happens here for start tags; non-start events advance in the
                    // branch at the top of the loop.
                    eventType=xmlPullParser.next();
                }
        } catch (Exception e) {
            // Any parse or attribute error is only logged, and control continues to return the
            // partly built config.
            LOG.d(StringDecryptor.decryptString(new byte[]{}, 197), ByteCodec.decode(new byte[]{}, 242), e);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
        // Callers cannot tell a complete parse from one that stopped early on an exception.
        return checkConfig;
    }
}
