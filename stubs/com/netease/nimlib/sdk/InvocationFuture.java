// Part of the in-process replacement for the IM SDK (not to be had here): see com.netease.nimlib.local.ImCloud.
package com.netease.nimlib.sdk;

/** The result of a call, handed to the callback on the main thread, even one set after the call ended. */
public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
