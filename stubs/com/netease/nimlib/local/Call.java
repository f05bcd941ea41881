// Part of the in-process replacement for the IM SDK (not to be had here): see ImCloud.
package com.netease.nimlib.local;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.RequestCallback;

/** A call's future: its outcome goes to the callback on the main thread, whenever the callback is set. */
final class Call<T> implements AbortableFuture<T> {
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    private RequestCallback<T> callback;
    private boolean done;
    private boolean aborted;
    private T value;
    private int code;
    private Throwable exception;

    static <T> Call<T> succeeded(T value) {
        Call<T> call = new Call<>();
        call.succeed(value);
        return call;
    }

    static <T> Call<T> failed(int code) {
        Call<T> call = new Call<>();
        call.fail(code);
        return call;
    }

    synchronized void succeed(T value) {
        this.value = value;
        finish();
    }

    synchronized void fail(int code) {
        this.code = code;
        finish();
    }

    synchronized void fail(Throwable exception) {
        this.exception = exception;
        finish();
    }

    synchronized boolean isAborted() {
        return aborted;
    }

    @Override
    public synchronized void setCallback(RequestCallback<T> callback) {
        this.callback = callback;
        if (done) {
            deliver();
        }
    }

    /**
     * Abort only marks the call done, so its outcome never reaches the callback; unlike an SDK
     * request, nothing is cancelled here, and work goes on unless it polls isAborted, as
     * downloadAttachment's copy does.
     */
    @Override
    public synchronized boolean abort() {
        if (done) {
            return false;
        }
        aborted = true;
        done = true;
        return true;
    }

    private void finish() {
        if (!done) {
            done = true;
            deliver();
        }
    }

    private void deliver() {
        RequestCallback<T> target = callback;
        if (target == null || aborted) {
            return;
        }
        callback = null;
        T result = value;
        int failure = code;
        Throwable error = exception;
        MAIN.post(() -> {
            if (error != null) {
                target.onException(error);
            } else if (failure != 0) {
                target.onFailed(failure);
            } else {
                target.onSuccess(result);
            }
        });
    }
}
