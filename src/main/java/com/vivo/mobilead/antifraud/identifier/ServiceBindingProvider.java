/*
 * Hands the binder from the connection callback to getOaid through a one-slot queue, because the
 * callback runs separately from the calling code. getOaid then makes one transaction and returns
 * the reply string, or an empty string on failure.
 */
package com.vivo.mobilead.antifraud.identifier;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;

import java.util.concurrent.LinkedBlockingQueue;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public final class ServiceBindingProvider extends IdentifierProvider {
    /**
     * With capacity 1, put in the callback blocks if an earlier binder was never taken.
     */
    private final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            try {
                binderQueue.put(iBinder);
            } catch (InterruptedException e) {
            }
        }

        @Override
        public final void onServiceDisconnected(ComponentName componentName) {
        }
    };
    private final Context context;

    public ServiceBindingProvider(Context context) {
        this.context = context;
    }

    // Binds to a remote service and reads a string through a raw binder transaction.
    @Override
    public final String getOaid() {
        Intent intent = new Intent();
        intent.setClassName(ByteCodec.decode(new byte[]{}, 68), StringDecryptor.decryptString(new byte[]{}, 27));
        intent.setAction(ByteCodec.decode(new byte[]{}, 255));
        String packageName = context.getPackageName();
        intent.putExtra(ByteCodec.decode(new byte[]{}, 66), packageName);
        String result = "";
        // If binding is refused, no callback will follow, so the method returns before it waits on
        // the queue.
        if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            return result;
        }
        try {
            // Waits until onServiceConnected supplies the binder.
            IBinder binder = binderQueue.take();
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(ByteCodec.decode(new byte[]{}, 207));
                binder.transact(3, data, reply, 0);
                // readException rethrows an exception written by the service. A remote failure,
                // like a local one, therefore releases both parcels, unbinds and returns an empty
                // string.
                reply.readException();
                result = reply.readString();
            } catch (Throwable e) {
                data.recycle();
                reply.recycle();
                context.unbindService(connection);
                return "";
            }
            // On success the same cleanup runs before returning, so once a binder has arrived the
            // binding does not outlive the call.
            data.recycle();
            reply.recycle();
            context.unbindService(connection);
            return result;
        } catch (Exception e) {
        }
        return "";
    }
}
