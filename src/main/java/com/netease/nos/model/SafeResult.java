/*
 * Wraps a Flutter method-call result so every reply reaches it on the Android main thread. It runs
 * the reply inline when already on that thread and otherwise posts it through HandlerUtils.
 */
package com.netease.nos.model;

import android.os.Looper;

import com.netease.nos.thread.HandlerUtils;

import io.flutter.plugin.common.MethodChannel;

public class SafeResult implements MethodChannel.Result {

    private final MethodChannel.Result unsafeResult;

    public SafeResult(MethodChannel.Result unsafeResult) {
        this.unsafeResult = unsafeResult;
    }

    private void runOnMainThread(Runnable runnable) {
        // Running inline avoids an extra hop, so the reply completes before this call returns.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            runnable.run();
        } else {
            HandlerUtils.runOnUiThread(runnable);
        }
    }

    @Override
    public void error(String code, String message, Object details) {
        runOnMainThread(() -> unsafeResult.error(code, message, details));
    }

    @Override
    public void notImplemented() {
        runOnMainThread(unsafeResult::notImplemented);
    }

    @Override
    public void success(final Object result) {
        runOnMainThread(() -> unsafeResult.success(result));
    }
}
