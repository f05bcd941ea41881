// Part of the stand-in for the RTC engine (a device and a renderer, not to be had here): see com.netease.lava.nertc.sdk.NERtcEx.
package com.netease.lava.webrtc;

import android.opengl.EGLContext;

import java.lang.reflect.Constructor;
import java.util.concurrent.atomic.AtomicLong;

public final class EglBase14 {
    private static final AtomicLong HANDLES = new AtomicLong();

    private EglBase14() {
    }

    /** A new EGL14 context handle: the framework gives no public way to make one without a display. */
    static EGLContext newHandle() {
        try {
            Constructor<EGLContext> constructor = EGLContext.class.getDeclaredConstructor(long.class);
            constructor.setAccessible(true);
            // A counter value, not a context from eglCreateContext as WebRTC makes.
            return constructor.newInstance(HANDLES.incrementAndGet());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no EGL context", e);
        }
    }

    public static class Context implements EglBase.Context {
        private final EGLContext eglContext;

        public Context(EGLContext eglContext) {
            this.eglContext = eglContext;
        }

        @Override
        public EGLContext getEglContext() {
            return eglContext;
        }
    }
}
