// Part of the replacement for the file upload service (com.netease.yunxin.nos.sdk, not to be had):
// uploads a file by storing a copy of it in the component's storage directory, reporting progress
// as the bytes are copied, then success with the stored file's URL. A file that can't be read, or
// an upload before set-up, ends in onFailure.
package com.netease.yunxin.nos.sdk;

import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.UUID;

public final class NosFacade {
    private static final String TAG = "NosFacade";
    public static final int CODE_NOT_SET_UP = 400;
    public static final int CODE_FILE_NOT_FOUND = 404;
    public static final int CODE_IO_ERROR = 500;
    private static final int CHUNK = 64 * 1024;

    private static volatile NosComponent component;
    private static volatile boolean logEnabled;

    private NosFacade() {
    }

    /** Sets the uploader up once; later calls keep the first component. */
    public static synchronized void setupOnce(NosComponent nosComponent, boolean enableLog) {
        if (component == null) {
            component = nosComponent;
            logEnabled = enableLog;
        }
    }

    /** Uploads each of the paths in turn, on the calling thread, reporting under the key object; extra is not used here. */
    public static void uploadSync(String sdkType, String sdkVersionName, List<String> paths, Object object,
            Object extra, UploadCallback callback) {
        NosComponent current = component;
        if (current == null) {
            callback.onFailure(object, CODE_NOT_SET_UP, "upload service is not set up");
            return;
        }
        for (String path : paths) {
            File source = path == null ? null : new File(path);
            if (source == null || !source.isFile()) {
                callback.onFailure(object, CODE_FILE_NOT_FOUND, "file not found: " + path);
                continue;
            }
            File target = new File(current.storageDir, UUID.randomUUID() + "-" + source.getName());
            if (logEnabled) {
                Log.i(TAG, sdkType + "/" + sdkVersionName + " uploads " + source + " to " + target);
            }
            try {
                copy(source, target, object, callback);
                callback.onSuccess(object, Uri.fromFile(target).toString());
            } catch (IOException e) {
                target.delete();
                callback.onFailure(object, CODE_IO_ERROR, String.valueOf(e.getMessage()));
            }
        }
    }

    private static void copy(File source, File target, Object object, UploadCallback callback) throws IOException {
        File dir = target.getParentFile();
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("can't create " + dir);
        }
        long total = source.length();
        long done = 0;
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[CHUNK];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
                done += n;
                callback.onProgress(object, done, total);
            }
        }
    }
}
