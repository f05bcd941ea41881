/*
 * Describes one upload's status for a key, built only through four static factories that each set
 * the state plus the fields that state uses, then flattened by toJson into a builder for the
 * Flutter side. Fields a state does not use keep Java defaults: 0, 0.0 or null.
 */
package com.netease.nos.model;

import com.netease.nos.NosPlugin;

public class NosUploadState {

    int code; //错误码, 只在uploadFail生效
    double percent; //进度比例 (已上传/总大小), 只在uploading状态生效
    String response; //服务端返回, 只在uploadFail生效
    String url; //上传成功后的 url, 只在uploadOK生效
    State state; //状态
    String key;

    private NosUploadState(State state, String key) {
        this.state = state;
        this.key = key;
    }

    public static NosUploadState cancelState(String key) {
        return new NosUploadState(State.uploadCancel, key);
    }

    public static NosUploadState failState(String key, int code, String response) {
        NosUploadState nosUploadState = new NosUploadState(State.uploadFail, key);
        nosUploadState.code = code;
        nosUploadState.response = response;
        return nosUploadState;
    }

    public static NosUploadState progressState(String key, long uploadSize, long fileSize) {
        NosUploadState nosUploadState = new NosUploadState(State.uploading, key);
        // Ratio of bytes sent to total size; for example, 512 of 2048 gives 0.25. A fileSize of 0
        // yields Infinity, or NaN when uploadSize is also 0.
        nosUploadState.percent = uploadSize * 1.0 / fileSize;
        return nosUploadState;
    }

    public static NosUploadState successState(String key, String url) {
        NosUploadState nosUploadState = new NosUploadState(State.uploadOK, key);
        nosUploadState.url = url;
        return nosUploadState;
    }

    public NosPlugin.MapBuilder toJson(NosPlugin.MapBuilder builder) {
        builder.put("key", key);
        // Sent as the ordinal, so State's declaration order defines these numbers.
        builder.put("state", state.ordinal());
        builder.put("percent", percent);
        builder.put("url", url);
        builder.put("code", code);
        builder.put("response", response);
        return builder;
    }
}
