package com.vivo.mobilead.util.thread;

/** Runs tasks on the main thread or in the background. */
public class ThreadHelper {
}
