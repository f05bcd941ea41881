// Part of the in-process replacement for the IM SDK (not to be had here): see com.netease.nimlib.local.ImCloud.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.AbortableFuture;

public interface AuthService {
    AbortableFuture<LoginInfo> login(LoginInfo info);

    void logout();
}
