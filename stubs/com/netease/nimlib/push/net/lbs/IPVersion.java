// Part of the in-process replacement for the IM SDK (not to be had here): see com.netease.nimlib.local.ImCloud.
package com.netease.nimlib.push.net.lbs;

public enum IPVersion {
    IPV4, IPV6, ANY
}
