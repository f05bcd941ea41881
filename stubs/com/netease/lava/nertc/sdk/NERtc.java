// Part of the stand-in for the RTC engine (a device and a renderer, not to be had here): see NERtcEx.
package com.netease.lava.nertc.sdk;

public abstract class NERtc {
    static final String VERSION_NAME = "1.0.0-standin";

    /** The engine's version. */
    public static NERtcVersion version() {
        return new NERtcVersion(VERSION_NAME);
    }
}
