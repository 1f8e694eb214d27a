/*
 * Obtains an OAID by binding to one specific service component and making a single Binder
 * transaction on the IBinder it returns. The ServiceConnection callback puts the binder into a
 * one-slot blocking queue. getOaid waits on that queue once bindService succeeds. Android delivers
 * connection callbacks on the main thread, so getOaid has to run on another thread or the wait
 * never ends.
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

public final class ServiceIdentifier extends IdentifierProvider {
    /**
     * Capacity 1 holds the binder from onServiceConnected until getOaid takes it, and a second put
     * blocks until that take happens.
     */
    private final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);
    private ServiceConnection connection;
    private Context context;

    public ServiceIdentifier(Context context) {
        connection = new ServiceConnection() {
            @Override
            public final void onServiceConnected(ComponentName name, IBinder service) {
                try {
                    // An InterruptedException from a blocking put is swallowed, so the binder is
                    // then never queued.
                    ServiceIdentifier.getBinderQueue(ServiceIdentifier.this).put(service);
                } catch (Exception e) {
                }
            }

            @Override
            public final void onServiceDisconnected(ComponentName name) {
            }
        };
        this.context = context;
    }

    public static LinkedBlockingQueue getBinderQueue(ServiceIdentifier serviceIdentifier) {
        return serviceIdentifier.binderQueue;
    }

    @Override
    public final String getOaid() {
        String oaid = "";
        Intent intent = new Intent();
        intent.setAction(ByteCodec.decode(new byte[]{}, 122));
        intent.setComponent(new ComponentName(ByteCodec.decode(new byte[]{}, 115), ByteCodec.decode(new byte[]{}, 178)));
        // If the bind is refused, nothing is queued and the empty default is returned without
        // waiting.
        if (this.context.bindService(intent, this.connection, Context.BIND_AUTO_CREATE)) {
            try {
                // Waits until the service connection delivers its binder
                IBinder binder = this.binderQueue.take();
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringDecryptor.decryptString(new byte[]{}, 114));
                    // Transaction code 3 with flags 0 is a synchronous call, and readException
                    // rethrows any exception from the remote side before the reply string is read.
                    binder.transact(3, data, reply, 0);
                    reply.readException();
                    oaid = reply.readString();
                    this.context.unbindService(this.connection);
                } catch (Throwable th) {
                }
                // The parcels are recycled after the inner catch, so they go back to the pool
                // whether or not the transaction succeeded.
                data.recycle();
                reply.recycle();
            } catch (Exception e) {
            }
        }
        return oaid;
    }
}
