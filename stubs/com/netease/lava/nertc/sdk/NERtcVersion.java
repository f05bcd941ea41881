// Part of the stand-in for the RTC engine (a device and a renderer, not to be had here): see NERtcEx.
package com.netease.lava.nertc.sdk;

public class NERtcVersion {
    public final String versionName;

    NERtcVersion(String versionName) {
        this.versionName = versionName;
    }
}
