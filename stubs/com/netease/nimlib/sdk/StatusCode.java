// Part of the in-process replacement for the IM SDK (not to be had here): see com.netease.nimlib.local.ImCloud.
package com.netease.nimlib.sdk;

/** The client's online status. */
public enum StatusCode {
    UNLOGIN, LOGINING, LOGINED, KICKOUT, KICK_BY_OTHER_CLIENT, FORBIDDEN, PWD_ERROR
}
