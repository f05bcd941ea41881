// Part of the in-process replacement for the IM SDK (not to be had here): see com.netease.nimlib.local.ImCloud.
package com.netease.nimlib.sdk;

public enum NimHandshakeType {
    V0, V1
}
