/*
 * Starts an asynchronous update check and, once the request layer reports an available resource,
 * passes it to PluginInstaller for installation, but only while Wi-Fi is connected. checkUpdate
 * drives the flow through a ResourceCallback. handleResource is the public entry point for
 * installing an UpdateResult obtained some other way.
 */
package com.vivo.unionsdk.module.resource.update;

import android.content.Context;

import com.vivo.unionsdk.module.resource.update.model.UpdateResult;
import com.vivo.unionsdk.module.resource.update.request.PluginInstaller;
import com.vivo.unionsdk.module.resource.update.request.ResourceRequest;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.NetworkUnit;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public class ResourceManager {

    public static void handleResource(Context context, UpdateResult updateResult) {
        dispatchResource(context, updateResult);
    }

    private static void dispatchResource(Context context, UpdateResult updateResult) {
        PluginInstaller.installPlugin(context, updateResult);
    }


    public static void checkUpdate(final Context context) {
        ResourceRequest.requestUpdate(context, new ResourceRequest.ResourceCallback() {
            @Override
            public void onResult(UpdateResult updateResult) {
                // A null result is logged and dropped before any field is read.
                if (updateResult == null) {
                    LOG.d(ByteCodec.decode(new byte[]{}, 64), StringDecryptor.decrypt(new byte[]{}, 181));
                    return;
                }
                LOG.d(StringDecryptor.decrypt(new byte[]{}, 196), ByteCodec.decode(new byte[]{}, 216) + updateResult.packageName);
                // Off Wi-Fi the result is logged and discarded without being queued, so the
                // install only happens if a later checkUpdate call returns it again.
                if (NetworkUnit.isWifiConnected(context)) {
                    LOG.d(ByteCodec.decode(new byte[]{}, 64), ByteCodec.decode(new byte[]{}, 117));
                    handleResource(context, updateResult);
                }
            }
        });
    }


}
