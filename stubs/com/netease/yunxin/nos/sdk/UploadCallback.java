// Part of the replacement for the file upload service (com.netease.yunxin.nos.sdk, not to be had):
// how an upload reports back; `object` is the key the caller gave the upload.
package com.netease.yunxin.nos.sdk;

public interface UploadCallback {

    void onSuccess(Object object, String url);

    void onFailure(Object object, int errorCode, String errorMsg);

    void onProgress(Object object, long uploadSize, long totalSize);

    void onCanceled(Object object);
}
