// Part of the in-process replacement for the IM SDK (not to be had here): see com.netease.nimlib.local.ImCloud.
package com.netease.nimlib.sdk;

import kotlin.jvm.functions.Function1;

public class SDKOptions {
    public String appKey;
    public String sdkStorageRootPath;
    public ServerAddresses serverConfig;
    public boolean disableAwake;
    public String loginCustomTag;
    /** Gives the token of a dynamic login, for the account. */
    public Function1<String, String> authProvider;
}
