package com.vivo.mobilead.net;

/** Base of the tasks that send one HTTP request. */
public abstract class HttpRequestTask {
}
