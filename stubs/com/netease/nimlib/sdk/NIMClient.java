// Part of the in-process replacement for the IM SDK (not to be had here): the SDK's entry point,
// serving this app's device, com.netease.nimlib.local.ImClient.app(); see ImCloud.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.local.ImClient;
import com.netease.nimlib.sdk.auth.LoginInfo;

public final class NIMClient {
    private NIMClient() {
    }

    /** Configures the SDK; with login info, it signs in at once. */
    public static void config(Context context, LoginInfo info, SDKOptions options) {
        ImClient.app().configure(options);
        if (info != null) {
            ImClient.app().login(info);
        }
    }

    public static void initSDK() {
        ImClient.app().initSDK();
    }

    /** A service of the SDK, by its interface. */
    public static <T> T getService(Class<T> clazz) {
        return clazz.cast(ImClient.app());
    }

    public static StatusCode getStatus() {
        return ImClient.app().getStatus();
    }

    /**
     * Fixed here; the real SDK gives its own version.
     */
    public static String getSDKVersion() {
        return "1.0.0-local";
    }
}
