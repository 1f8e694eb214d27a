/*
 * Thread that lowers itself to the Android background priority before running its target when the
 * public priorityBoost flag is set. The constructors only pass through to Thread.
 */
package com.vivo.ic.dm.thread;

import android.os.Process;

import com.vivo.ic.VLog;

import app.codec.ByteCodec;

public class PriorityThread extends Thread {
	public static boolean priorityBoost = false;
	private static final String TAG = ByteCodec.decode(new byte[]{}, 185);

	public PriorityThread() {
		super();
	}

	public PriorityThread(Runnable target, String name) {
		super(target, name);
	}

	public PriorityThread(String name) {
		super(name);
	}

	public PriorityThread(ThreadGroup group, Runnable target) {
		super(group, target);
	}

	public PriorityThread(ThreadGroup group, Runnable target, String name) {
		super(group, target, name);
	}

	public PriorityThread(ThreadGroup group, Runnable target, String name, long stackSize) {
		super(group, target, name, stackSize);
	}

	public PriorityThread(ThreadGroup group, String name) {
		super(group, name);
	}

	public PriorityThread(Runnable target) {
		super(target);
	}

	@Override
	public void run() {
		// The flag is read when the thread starts running, not when it is built. A failure to set
		// the priority is only logged, and the target still runs.
		if (priorityBoost) {
			try {
				Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
			} catch (Exception e) {
				VLog.i(ByteCodec.decode(new byte[]{}, 126), ByteCodec.decode(new byte[]{}, 34) + e.getMessage());
			}
		}
		super.run();
	}
}
