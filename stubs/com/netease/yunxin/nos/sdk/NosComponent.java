// Part of the replacement for the file upload service (com.netease.yunxin.nos.sdk, not to be had):
// the set-up of an uploader for one app key. Uploads are stored under the directory the system
// property nos.upload.dir names, by default the app's files directory, in nos/<appKey>/.
package com.netease.yunxin.nos.sdk;

import android.content.Context;

import java.io.File;

public class NosComponent {
    final String appKey;
    final File storageDir;

    private NosComponent(String appKey, File storageDir) {
        this.appKey = appKey;
        this.storageDir = storageDir;
    }

    public static class Builder {
        private final Context context;
        private final String appKey;

        public Builder(Context context, String appKey) {
            this.context = context;
            this.appKey = appKey;
        }

        public NosComponent build() {
            String root = System.getProperty("nos.upload.dir");
            File base = root != null ? new File(root) : new File(context.getFilesDir(), "nos");
            return new NosComponent(appKey, new File(base, String.valueOf(appKey)));
        }
    }
}
