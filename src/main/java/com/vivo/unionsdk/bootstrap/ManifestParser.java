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
    public static CheckConfig parseManifest(Context context, InputStream inputStream) {
        if (inputStream == null) {
            return null;
        }
        ComponentInfo activityInfo = null;
        CheckConfig checkConfig = new CheckConfig();
        IntentFilter intentFilter = null;
        try {
                XmlPullParser xmlPullParser= Xml.newPullParser();
                xmlPullParser.setInput(inputStream, ByteCodec.decode(new byte[]{}, 150));
                int eventType= xmlPullParser.getEventType();
                while (true) {
                    if (eventType == XmlPullParser.END_DOCUMENT) {
                        break;
                    }
                    String name=xmlPullParser.getName();
                    if(eventType!=XmlPullParser.START_TAG){
                        eventType=xmlPullParser.next();
                        continue;
                    }else if(ByteCodec.decode(new byte[]{}, 45).equals(name)){
                        String name2=xmlPullParser.getAttributeValue(null,ByteCodec.decode(new byte[]{}, 21));
                        if (!TextUtils.isEmpty(name2)) {
                            name2 = name2.replace(StringDecryptor.decryptString(new byte[]{}, 136), context.getPackageName());
                        }
                        ActivityEntry activityEntry3 = new ActivityEntry(name2);
                        activityInfo = activityEntry3;
                        if (Helpers.stringToBoolean(xmlPullParser.getAttributeValue(null, StringDecryptor.decryptString(new byte[]{}, 149)), true)) {
                            checkConfig.addComponent(activityEntry3);
                            String attrValue = xmlPullParser.getAttributeValue(null, ByteCodec.decode(new byte[]{}, 52));
                            int identifier = 0;
                            if (!TextUtils.isEmpty(attrValue)) {
                                String substring = attrValue.substring(attrValue.lastIndexOf(StringDecryptor.decryptString(new byte[]{}, 108)) + 1, attrValue.length());
                                identifier = !TextUtils.isEmpty(substring) ? context.getResources().getIdentifier(substring, ByteCodec.decode(new byte[]{}, 64), ByteCodec.decode(new byte[]{}, 146)) : 0;
                            }
                            activityEntry3.setResourceId(identifier);
                        } else {
                            checkConfig.addExtraComponent(activityEntry3);
                        }
                    }else if(ByteCodec.decode(new byte[]{}, 209).equals(name)){
                        ActivityEntry aliasEntry = new ActivityEntry(xmlPullParser.getAttributeValue(null, ByteCodec.decode(new byte[]{}, 210)));
                        activityInfo = aliasEntry;
                        if (!Helpers.stringToBoolean(xmlPullParser.getAttributeValue(null, StringDecryptor.decryptString(new byte[]{}, 11)), true)) {
                            checkConfig.addOtherComponent(aliasEntry);
                        }
                    }else if(StringDecryptor.decryptString(new byte[]{}, 110).equals(name)){
                        String name3=xmlPullParser.getAttributeValue(null,StringDecryptor.decryptString(new byte[]{}, 106));
                        activityInfo=new ComponentInfo(name3);
                        if (!Helpers.stringToBoolean(xmlPullParser.getAttributeValue(null, StringDecryptor.decryptString(new byte[]{}, 196)), true)) {
                            checkConfig.addComponent(activityInfo);
                        }
                    }else if(ByteCodec.decode(new byte[]{}, 217).equals(name)){
                        IntentFilter intentFilter2 = new IntentFilter();
                        ((ActivityEntry) activityInfo).addIntentFilter(intentFilter2);
                        intentFilter=intentFilter2;
                    }else if(StringDecryptor.decryptString(new byte[]{}, 155).equals(name)){
                        intentFilter.addAction(xmlPullParser.getAttributeValue(null,ByteCodec.decode(new byte[]{}, 33)));
                    }else if(StringDecryptor.decryptString(new byte[]{}, 46).equals(name)){
                        intentFilter.addCategory(xmlPullParser.getAttributeValue(null,ByteCodec.decode(new byte[]{}, 98)));
                    }else if(ByteCodec.decode(new byte[]{}, 224).equals(name)) {
                        String name5 = xmlPullParser.getAttributeValue(null, StringDecryptor.decryptString(new byte[]{}, 49));
                        if (!TextUtils.isEmpty(name5)) {
                            intentFilter.addDataScheme(name5.replace(StringDecryptor.decryptString(new byte[]{}, 16), context.getPackageName()));
                        }
                        String attrValue2 = xmlPullParser.getAttributeValue(null, StringDecryptor.decryptString(new byte[]{}, 31));
                        if (!TextUtils.isEmpty(attrValue2)) {
                            intentFilter.addDataAuthority(attrValue2, null);
                        }
                        String attrValue3 = xmlPullParser.getAttributeValue(null, StringDecryptor.decryptString(new byte[]{}, 176));
                        if (!TextUtils.isEmpty(attrValue3)) {
                            intentFilter.addDataPath(attrValue3, PatternMatcher.PATTERN_LITERAL);
                        }
                    }else if(StringDecryptor.decryptString(new byte[]{}, 69).equals(name)){
                        ComponentInfo receiverEntry = new ComponentInfo(xmlPullParser.getAttributeValue(null, StringDecryptor.decryptString(new byte[]{}, 8)));
                        checkConfig.addExtraComponent(receiverEntry);
                        activityInfo = receiverEntry;
                    }else if(StringDecryptor.decryptString(new byte[]{}, 191).equals(name)) {
                        String key = xmlPullParser.getAttributeValue(null, StringDecryptor.decryptString(new byte[]{}, 230));
                        String value = xmlPullParser.getAttributeValue(null, StringDecryptor.decryptString(new byte[]{}, 113));
                        if (StringDecryptor.decryptString(new byte[]{}, 120).equals(key)) {
                            value = ByteCodec.decode(new byte[]{}, 186);
                        }
                        KeyValueEntry keyValueEntry = new KeyValueEntry(key, value);
                        activityInfo = keyValueEntry;
                        checkConfig.addComponent(keyValueEntry);
                    }else if(StringDecryptor.decryptString(new byte[]{}, 159).equals(name)){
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
                    eventType=xmlPullParser.next();
                }
        } catch (Exception e2) {
            LOG.d(StringDecryptor.decryptString(new byte[]{}, 197), ByteCodec.decode(new byte[]{}, 242), e2);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e4) {
                }
            }
        }
        return checkConfig;
    }
}
