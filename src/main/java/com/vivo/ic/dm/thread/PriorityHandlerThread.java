/*
 * HandlerThread that picks its priority from the shared PriorityThread.priorityBoost flag when no
 * priority is given.
 */
package com.vivo.ic.dm.thread;

import android.os.HandlerThread;
import android.os.Process;

import com.vivo.ic.VLog;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public class PriorityHandlerThread extends HandlerThread {
	private static final String TAG = null;

	private static boolean isPriorityBoostEnabled(String name) {
		boolean boost = PriorityThread.priorityBoost;
		VLog.d(ByteCodec.decode(new byte[]{}, 129), StringDecryptor.decryptString(new byte[]{}, 111) + boost + StringDecryptor.decryptString(new byte[]{}, 94) + name);
		return boost;
	}

	public PriorityHandlerThread(String name) {
		// The flag is read and logged as each thread is built: true gives
		// THREAD_PRIORITY_BACKGROUND and false gives THREAD_PRIORITY_DEFAULT.
		super(name, isPriorityBoostEnabled(name) ? Process.THREAD_PRIORITY_BACKGROUND : Process.THREAD_PRIORITY_DEFAULT);
	}
	public PriorityHandlerThread(String name, int priority) {
		super(name, priority);
	}
}
