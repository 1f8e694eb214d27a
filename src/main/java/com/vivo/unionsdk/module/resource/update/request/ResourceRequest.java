/*
 * Gathers device, system and network details and the version of the locally installed resource
 * into a parameter map, then sends the map through NetworkReporter. The parser turns the reply
 * JSON into an UpdateResult. The listener casts the loaded result back to that type and filters
 * it. The ResourceCallback is invoked only for a newer, not yet installed package that the server
 * marks as having an update. Load failures are only logged, so the callback never hears about
 * them.
 */
package com.vivo.unionsdk.module.resource.update.request;

import android.content.Context;

import com.vivo.unionsdk.module.resource.PluginManager;
import com.vivo.unionsdk.module.resource.ResourceInfo;
import com.vivo.unionsdk.module.resource.update.model.UpdateResult;
import com.vivo.unionsdk.report.DeviceInfoReporter;
import com.vivo.unionsdk.request.DataLoadError;
import com.vivo.unionsdk.request.DataLoadListener;
import com.vivo.unionsdk.request.DataParser;
import com.vivo.unionsdk.request.DataResult;
import com.vivo.unionsdk.request.NetworkReporter;
import com.vivo.unionsdk.utils.Device;
import com.vivo.unionsdk.utils.JsonParser;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.NetworkUnit;

import java.util.HashMap;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

import org.json.JSONObject;

public class ResourceRequest {

    public interface ResourceCallback {
        void onResult(UpdateResult updateResult);
    }


    public static void requestUpdate(final Context context, final ResourceCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        String uuid = DeviceInfoReporter.getInstance(context).getUuid();
        params.put(StringDecryptor.decrypt(new byte[]{}, 170), uuid);

        String model = Device.getProductName();
        params.put(StringDecryptor.decrypt(new byte[]{}, 217), model);
        params.put(ByteCodec.decode(new byte[]{}, 109), StringDecryptor.decrypt(new byte[]{}, 77));

        String systemVersion = android.os.Build.VERSION.RELEASE;
        params.put(StringDecryptor.decrypt(new byte[]{}, 124), systemVersion);

        String sdkVersion = String.valueOf(android.os.Build.VERSION.SDK_INT);
        params.put(StringDecryptor.decrypt(new byte[]{}, 221), sdkVersion);

        String network = NetworkUnit.getConnectionType(context);
        params.put(StringDecryptor.decrypt(new byte[]{}, 52), network);

        // A fixed constant is sent as the apk code with every request; it is not read from the
        // package.
        String apkCode = String.valueOf(4771);
        params.put(ByteCodec.decode(new byte[]{}, 125), apkCode);
        ResourceInfo localInfo = PluginManager.getInstance(context).getLocalInfo();
        // With no local resource the version sent is 0; otherwise the local version is sent, for
        // example 3.
        String version = String.valueOf(0L);
        if (localInfo != null) {
            version = String.valueOf(localInfo.version);
        }
        params.put(StringDecryptor.decrypt(new byte[]{}, 183), version);
        DataLoadListener listener = new DataLoadListener() {
            @Override
            public void onDataLoadSucceeded(DataResult result) {
                UpdateResult updateResult = (UpdateResult) result;
                // Rejects results that are not newer than the local copy: with local version 3, a
                // server version of 3 or 2 stops here, while 4 goes on. The comparison uses the
                // localInfo read when the request was built, not a fresh read at reply time.
                if (localInfo != null && localInfo.version >= updateResult.version) {
                    LOG.d(StringDecryptor.decrypt(new byte[]{}, 241), ByteCodec.decode(new byte[]{}, 99));
                    return;
                }
                // A package that is already installed is skipped even when its version is newer.
                if (PluginManager.getInstance(context).isInstalled(updateResult.packageName)) {
                    LOG.d(StringDecryptor.decrypt(new byte[]{}, 243), StringDecryptor.decrypt(new byte[]{}, 9) + updateResult.packageName);
                    return;
                }
                // The server flag is checked only after both local checks pass; a reply with
                // hasUpdate false is only logged.
                if (updateResult.hasUpdate) {
                    callback.onResult(updateResult);
                } else {
                    LOG.d(ByteCodec.decode(new byte[]{}, 129), ByteCodec.decode(new byte[]{}, 135));
                }
            }

            @Override
            public void onDataLoadFailed(DataLoadError dataLoadError) {
                LOG.e(StringDecryptor.decrypt(new byte[]{}, 103), StringDecryptor.decrypt(new byte[]{}, 102));
            }
        };

        DataParser parser = new DataParser() {
            @Override
            public DataResult parseData(JSONObject json) {
                UpdateResult updateResult = new UpdateResult();

                // A null reply still produces a result object, with hasUpdate false and every
                // other field left at its default.
                if (json == null) {
                    updateResult.hasUpdate = false;
                    return updateResult;
                }
                updateResult.hasUpdate = JsonParser.getBoolean(json, StringDecryptor.decrypt(new byte[]{}, 90));
                // key and packageName both receive the string read from the same JSON field.
                updateResult.key = updateResult.packageName = JsonParser.getString(json, StringDecryptor.decrypt(new byte[]{}, 141));
                updateResult.version = JsonParser.getInt(json, StringDecryptor.decrypt(new byte[]{}, 200));
                updateResult.url = JsonParser.getString(json, StringDecryptor.decrypt(new byte[]{}, 82));
                JsonParser.getLong(json, ByteCodec.decode(new byte[]{}, 3));
                // digest and hash are both set to the same string read from the reply.
                updateResult.digest = updateResult.hash = JsonParser.getString(json, StringDecryptor.decrypt(new byte[]{}, 211));
                return updateResult;
            }
        };
        NetworkReporter.request(ByteCodec.decode(new byte[]{}, 152), params, listener, parser);
    }

}
