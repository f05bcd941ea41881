// Part of the stand-in for the RTC engine (a device and a renderer, not to be had here): see com.netease.lava.nertc.sdk.NERtcEx.
package com.netease.lava.webrtc;

/** An EGL context to share with the renderers; the stand-in's context is a handle that draws nothing. */
public abstract class EglBase {

    public static EglBase create() {
        EglBase14.Context context = new EglBase14.Context(EglBase14.newHandle());
        return new EglBase() {
            @Override
            public Context getEglBaseContext() {
                return context;
            }
        };
    }

    public abstract Context getEglBaseContext();

    public interface Context {
        Object getEglContext();
    }
}
