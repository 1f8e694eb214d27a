/*
 * Chooses one identifier provider by checking the lowercased device manufacturer against an
 * ordered series of substrings, then reads the identifier through that provider. The constructor
 * makes the choice once and stores it in provider, so getOaid only delegates. selectProvider runs
 * its own ordered chain of substring checks and returns a new provider instead of storing one.
 * getBatteryInfo is static and independent of the chosen provider: it reads integer extras from a
 * sticky broadcast through the application context held in AppContextHolder.
 */
package com.vivo.mobilead.antifraud.identifier;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.vivo.mobilead.antifraud.app.AppContextHolder;

import java.util.HashMap;
import java.util.Map;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public class IdentifierManager {
    /**
     * Fixed value passed unchanged to the provider on every getOaid call; nothing in this class
     * measures time against it.
     */
    private static final long timeoutMillis = 150;
    private Context context;
    private IdentifierProvider provider;

    /**
     * Leaves context and provider null, so getOaid on an instance built this way always returns an
     * empty string.
     */
    public IdentifierManager() {
    }

    // Picks the vendor-specific provider that matches the device manufacturer.
    public IdentifierManager(Context context) {
        // Checks run in order and the first contained substring wins, so a manufacturer name
        // containing two of them gets the earlier provider. When none matches, or when context is
        // null, provider stays null.
        this.context = context;
        if (context != null) {
            // Lowercasing before matching means only lowercase characters in the decoded
            // substrings can ever match.
            String manufacturer = Build.MANUFACTURER.toLowerCase();
            if (manufacturer.contains(StringDecryptor.decryptString(new byte[]{}, 100))) {
                provider = new VendorProviderA(context);
            } else {
                if (manufacturer.contains(ByteCodec.decode(new byte[]{}, 197))) {
                    provider = new VendorProviderB(context);
                } else {
                    if (manufacturer.contains(StringDecryptor.decryptString(new byte[]{}, 177))) {
                        provider = new VendorProviderC(context);
                    } else {
                        if (manufacturer.contains(ByteCodec.decode(new byte[]{}, 186))) {
                            provider = new ProviderIdentifier(context);
                        } else {
                            if (manufacturer.contains(ByteCodec.decode(new byte[]{}, 132))) {
                                provider = new ProviderClientIdentifier(context);
                            } else {
                                if (manufacturer.contains(StringDecryptor.decryptString(new byte[]{}, 220))) {
                                    provider = new VendorProviderE(context);
                                } else {
                                    if (manufacturer.contains(ByteCodec.decode(new byte[]{}, 227))) {
                                        provider = new VendorProviderG(context);
                                    } else {
                                        if (manufacturer.contains(ByteCodec.decode(new byte[]{}, 224))) {
                                            provider = new VendorProviderH(context);
                                        } else {
                                            if (manufacturer.contains(StringDecryptor.decryptString(new byte[]{}, 137))) {
                                                provider = new ContentResolverProvider(context);
                                            } else {
                                                if (manufacturer.contains(StringDecryptor.decryptString(new byte[]{}, 117))) {
                                                    provider = new ReflectiveProvider(context);
                                                } else {
                                                    if (manufacturer.contains(StringDecryptor.decryptString(new byte[]{}, 75))) {
                                                        provider = new ServiceBindingProvider(context);
                                                    } else {
                                                        provider = null;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else {
            provider = null;
        }
    }

    /**
     * Builds a fresh provider on each call instead of caching one. It returns null for a null
     * context or when no substring matches.
     */
    private IdentifierProvider selectProvider() {
        if (context == null) {
            return null;
        }
        String manufacturer = Build.MANUFACTURER.toLowerCase();
        if (manufacturer.contains(StringDecryptor.decryptString(new byte[]{}, 184))) {
            return new VendorProviderA(context);
        }
        if (manufacturer.contains(ByteCodec.decode(new byte[]{}, 144))) {
            return new VendorProviderB(context);
        }
        if (manufacturer.contains(StringDecryptor.decryptString(new byte[]{}, 92))) {
            return new VendorProviderC(context);
        }
        if (manufacturer.contains(ByteCodec.decode(new byte[]{}, 167))) {
            return new ProviderIdentifier(context);
        }
        if (manufacturer.contains(StringDecryptor.decryptString(new byte[]{}, 252))) {
            return new ProviderClientIdentifier(context);
        }
        if (manufacturer.contains(StringDecryptor.decryptString(new byte[]{}, 104))) {
            return new VendorProviderE(context);
        }
        if (manufacturer.contains(ByteCodec.decode(new byte[]{}, 74))) {
            return new VendorProviderG(context);
        }
        if (manufacturer.contains(StringDecryptor.decryptString(new byte[]{}, 197))) {
            return new VendorProviderH(context);
        }
        if (manufacturer.contains(StringDecryptor.decryptString(new byte[]{}, 220))) {
            return new ContentResolverProvider(context);
        }
        if (manufacturer.contains(StringDecryptor.decryptString(new byte[]{}, 143))) {
            return new ReflectiveProvider(context);
        }
        if (manufacturer.contains(StringDecryptor.decryptString(new byte[]{}, 171))) {
            return new ServiceBindingProvider(context);
        }
        return null;
    }

    // Reads values from a sticky broadcast; stops filling the map at the first failure.
    public static Map<String, Integer> getBatteryInfo() {
        // This same map is returned on every path, possibly empty or partial, so callers never
        // receive null.
        Map<String, Integer> map = new HashMap<>();
        Context appContext = AppContextHolder.context;
        if (appContext == null) {
            return map;
        }
        int intExtra;
        int intExtra2;
        int intExtra3;
        int intExtra4;
        int intExtra5;
        try {
            // Registering a null receiver subscribes to nothing. It only returns the last sticky
            // intent matching the filter, or null if none exists, and then the map stays empty.
            Intent stickyIntent = appContext.registerReceiver(null, new IntentFilter(ByteCodec.decode(new byte[]{}, 196)));
            if (stickyIntent == null) {
                return map;
            }
            // All five extras are read before any is stored, so a failure here leaves the map
            // empty. Missing extras fall back to 0, except the third, which defaults to 100.
            intExtra = stickyIntent.getIntExtra(ByteCodec.decode(new byte[]{}, 203), 0);
            intExtra2 = stickyIntent.getIntExtra(ByteCodec.decode(new byte[]{}, 132), 0);
            intExtra3 = stickyIntent.getIntExtra(ByteCodec.decode(new byte[]{}, 12), 100);
            intExtra4 = stickyIntent.getIntExtra(ByteCodec.decode(new byte[]{}, 146), 0);
            intExtra5 = stickyIntent.getIntExtra(StringDecryptor.decryptString(new byte[]{}, 132), 0);
        } catch (Exception e) {
            return map;
        }
        // Each put has its own try block that returns at the first exception, keeping only what
        // was stored before it. For example, a failure on the third put leaves just the first two
        // values in the map.
        String key = StringDecryptor.decryptString(new byte[]{}, 252);
        try {
            map.put(key, intExtra);
        } catch (Exception e) {
            return map;
        }
        key = StringDecryptor.decryptString(new byte[]{}, 126);
        try {
            map.put(key, intExtra2);
        } catch (Exception e) {
            return map;
        }
        key = ByteCodec.decode(new byte[]{}, 202);
        try {
            map.put(key, intExtra3);
        } catch (Exception e) {
            return map;
        }
        key = ByteCodec.decode(new byte[]{}, 101);
        try {
            map.put(key, intExtra4);
        } catch (Exception e) {
            return map;
        }
        key = StringDecryptor.decryptString(new byte[]{}, 105);
        try {
            // No early return is needed here, because the map is returned next either way.
            map.put(key, intExtra5);
        } catch (Exception e) {
        }
        return map;
    }

    /**
     * An empty string stands for "no provider chosen". Otherwise the result comes straight from
     * the provider's getOaid, called with timeoutMillis.
     */
    public final String getOaid() {
        return provider == null ? "" : provider.getOaid(timeoutMillis);
    }
}
