// Part of the in-process replacement for the IM SDK (not to be had here): see com.netease.nimlib.local.ImCloud.
package com.netease.nimlib.sdk.auth;

public class LoginInfo {
    public static final int AUTH_TYPE_DEFAULT = 0;
    public static final int AUTH_TYPE_DYNAMIC = 1;

    private final String account;
    private final String token;
    private final int authType;
    private final String appKey;

    private LoginInfo(String account, String token, int authType, String appKey) {
        this.account = account;
        this.token = token;
        this.authType = authType;
        this.appKey = appKey;
    }

    public String getAccount() {
        return account;
    }

    public String getToken() {
        return token;
    }

    public int getAuthType() {
        return authType;
    }

    public String getAppKey() {
        return appKey;
    }

    public static class LoginInfoBuilder {
        private final String account;
        private final String token;
        private final int authType;
        private String appKey;

        private LoginInfoBuilder(String account, String token, int authType) {
            this.account = account;
            this.token = token;
            this.authType = authType;
        }

        public static LoginInfoBuilder loginInfoDefault(String account, String token) {
            return new LoginInfoBuilder(account, token, AUTH_TYPE_DEFAULT);
        }

        public static LoginInfoBuilder loginInfoDynamic(String account, String token) {
            return new LoginInfoBuilder(account, token, AUTH_TYPE_DYNAMIC);
        }

        public LoginInfoBuilder withAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public LoginInfo build() {
            return new LoginInfo(account, token, authType, appKey);
        }
    }
}
