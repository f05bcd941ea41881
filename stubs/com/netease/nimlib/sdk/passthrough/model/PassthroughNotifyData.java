// Part of the in-process replacement for the IM SDK (not to be had here): see com.netease.nimlib.local.ImCloud.
package com.netease.nimlib.sdk.passthrough.model;

/** A notification a server pushed through to this account. */
public class PassthroughNotifyData {
    private final String body;

    public PassthroughNotifyData(String body) {
        this.body = body;
    }

    public String getBody() {
        return body;
    }
}
