// Part of the stand-in for the RTC engine (a device and a renderer, not to be had here): see com.netease.lava.nertc.sdk.NERtcEx.
package com.netease.lava.webrtc;

import javax.microedition.khronos.egl.EGLContext;

public final class EglBase10 {
    private EglBase10() {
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
